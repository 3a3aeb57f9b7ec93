// Stand-in for the shrunk org.json JSONException; unchecked here, it carries org.json's message.
package org.json.a;

public class b_2 extends RuntimeException {
    public b_2(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
