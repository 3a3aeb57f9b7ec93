// Engine stand-in (libGDX BitmapFont): fixed metrics, every glyph sizeFactor of the
// font size wide; drawing draws nothing.
package com.badlogic.gdx.graphics.g2d;

public class BitmapFont {
    private static final float GLYPH_WIDTH = 0.55f;
    public final float size;

    public BitmapFont(float size) {
        this.size = size;
    }

    public float width(CharSequence text) {
        return text.length() * size * GLYPH_WIDTH;
    }

    public float lineHeight() {
        return size * 1.2f;
    }
}
