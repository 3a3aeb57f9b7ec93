// Engine stand-in: the plain name of the shape renderer r.
package com.badlogic.gdx.graphics.glutils;

public class ShapeRenderer extends r {
    public static class ShapeType {
        public static final r.a_2 Filled = r.a_2.Filled;
    }
}
