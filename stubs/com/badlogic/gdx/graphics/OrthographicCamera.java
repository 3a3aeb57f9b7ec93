// Engine stand-in (libGDX OrthographicCamera): keeps the viewport size it is set to.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;

public class OrthographicCamera {
    public final Matrix4 f = new Matrix4();
    public float viewportWidth, viewportHeight;
    public boolean yDown;

    /** setToOrtho: the visible area, with y pointing down from the top when yDown is set. */
    public void a(boolean yDown, float width, float height) {
        this.yDown = yDown;
        viewportWidth = width;
        viewportHeight = height;
        a();
    }

    /** Recomputes the combined matrix: a plain scale from world units to -1..1. */
    public void a() {
        f.val[0] = 2 / viewportWidth;
        f.val[5] = (yDown ? -2 : 2) / viewportHeight;
        f.val[10] = 1;
        f.val[12] = -1;
        f.val[13] = yDown ? 1 : -1;
        f.val[15] = 1;
    }
}
