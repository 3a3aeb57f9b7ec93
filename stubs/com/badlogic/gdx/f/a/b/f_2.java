// Engine stand-in (libGDX Label, shrunk name): text sized by its font's fixed metrics.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.graphics.b_2;

public class f_2 extends m {
    /** LabelStyle: font a, colour b. */
    public static class a_2 {
        public com.badlogic.gdx.graphics.g2d.b_2 a;
        public b_2 b;

        public a_2() {
        }

        public a_2(com.badlogic.gdx.graphics.g2d.b_2 font, b_2 color) {
            a = font;
            b = color;
        }

        public a_2(a_2 style) {
            this(style.a, style.b);
        }
    }

    private a_2 style;
    private CharSequence text;
    private float fontScale = 1;
    private int alignment = 8;
    private boolean wrap;

    public f_2(CharSequence text, a_2 style) {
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

    public a_2 B() {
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
        return textWidth();
    }

    @Override
    public float L() {
        if (style.a == null) return 0;
        float wrapWidth = m() > 0 ? m() : K();
        int lines = wrap && wrapWidth > 0 ? Math.max(1, (int) Math.ceil(textWidth() / wrapWidth)) : 1;
        return lines * style.a.lineHeight() * fontScale;
    }
}
