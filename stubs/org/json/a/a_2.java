// Stand-in for the shrunk org.json JSONArray: hands each call on to org.json.
package org.json.a;

import org.json.JSONArray;
import org.json.JSONException;

public class a_2 {
    final JSONArray json;

    public a_2() {
        this(new JSONArray());
    }

    a_2(JSONArray json) {
        this.json = json;
    }

    /** length */
    public int a() {
        return json.length();
    }

    /** get */
    public Object a(int index) {
        try {
            return json.get(index);
        } catch (JSONException e) {
            throw new b_2(e);
        }
    }

    /** put */
    public a_2 d(int value) {
        json.put(value);
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
