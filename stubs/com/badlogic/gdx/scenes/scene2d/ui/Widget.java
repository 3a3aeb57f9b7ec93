// Engine stand-in (libGDX Widget): an actor with a preferred size.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Widget extends Actor {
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
