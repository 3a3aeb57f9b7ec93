// Engine stand-in: the plain name of the colour class b_2.
package com.badlogic.gdx.graphics;

public class Color extends b_2 {
    public Color(float r, float g, float b, float a) {
        super(r, g, b, a);
    }

    public Color(b_2 other) {
        super(other);
    }
}
