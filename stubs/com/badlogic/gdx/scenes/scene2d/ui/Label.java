// Engine stand-in: the plain name of the label f.a.b.f_2.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.f.a.b.f_2;

public class Label extends f_2 {
    public static class LabelStyle extends f_2.a_2 {
        public LabelStyle(com.badlogic.gdx.graphics.g2d.b_2 font, com.badlogic.gdx.graphics.b_2 color) {
            super(font, color);
        }
    }

    public Label(CharSequence text, f_2.a_2 style) {
        super(text, style);
    }
}
