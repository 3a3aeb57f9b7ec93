// Engine stand-in (libGDX BitmapFont, shrunk name): fixed metrics, every glyph sizeFactor of the
// font size wide; drawing draws nothing.
package com.badlogic.gdx.graphics.g2d;

public class b_2 {
    private static final float GLYPH_WIDTH = 0.55f;
    public final float size;

    public b_2(float size) {
        this.size = size;
    }

    public float width(CharSequence text) {
        return text.length() * size * GLYPH_WIDTH;
    }

    public float lineHeight() {
        return size * 1.2f;
    }
}
