// Engine stand-in (libGDX Widget, shrunk name): an actor with a preferred size.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.b_2;

public class m extends b_2 {
    private boolean fillParent;

    /** preferred width */
    public float K() {
        return 0;
    }

    /** preferred height */
    public float L() {
        return 0;
    }

    /** pack: takes the preferred size */
    public void W() {
        c(K(), L());
        j_();
    }

    /** validate */
    public void j_() {
        if (fillParent && h() != null) c(h().m(), h().n());
    }

    public void f(boolean fillParent) {
        this.fillParent = fillParent;
    }
}
