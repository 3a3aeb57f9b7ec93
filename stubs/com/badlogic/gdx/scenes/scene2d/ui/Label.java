// Engine stand-in (libGDX Label): text sized by its font's fixed metrics.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Label extends Widget {
    /** LabelStyle: font a, colour b. */
    public static class LabelStyle {
        public BitmapFont a;
        public Color b;

        public LabelStyle() {
        }

        public LabelStyle(BitmapFont font, Color color) {
            a = font;
            b = color;
        }

        public LabelStyle(LabelStyle style) {
            this(style.a, style.b);
        }
    }

    private LabelStyle style;
    private CharSequence text;
    private float fontScale = 1;
    private int alignment = 8;
    private boolean wrap;

    public Label(CharSequence text, LabelStyle style) {
        this.style = style;
        this.text = text == null ? "" : text;
        c(K(), L());
    }

    /** setText */
    public void a(CharSequence text) {
        this.text = text == null ? "" : text;
    }

    public CharSequence getText() {
        return text;
    }

    public LabelStyle B() {
        return style;
    }

    /** setAlignment */
    public void e(int alignment) {
        this.alignment = alignment;
    }

    public void c(boolean wrap) {
        this.wrap = wrap;
    }

    /** setFontScale */
    public void i(float scale) {
        fontScale = scale;
    }

    /** Takes the size the text needs. */
    public void H() {
        W();
    }

    private float textWidth() {
        return style.a == null ? 0 : style.a.width(text) * fontScale;
    }

    @Override
    public float K() {
        // libGDX gives a wrapping label a preferred width of 0; here it stays the text width.
        return textWidth();
    }

    @Override
    public float L() {
        if (style.a == null) return 0;
        float wrapWidth = m() > 0 ? m() : K();
        // Lines here are text width over wrap width, rounded up, not broken at words as in libGDX.
        int lines = wrap && wrapWidth > 0 ? Math.max(1, (int) Math.ceil(textWidth() / wrapWidth)) : 1;
        return lines * style.a.lineHeight() * fontScale;
    }
}
