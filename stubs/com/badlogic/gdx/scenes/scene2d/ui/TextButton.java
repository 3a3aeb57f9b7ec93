// Engine stand-in (libGDX TextButton): a button holding a label in its cell; the
// style adds font m, font colour n and pressed font colour o.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class TextButton extends Button {
    public static class TextButtonStyle extends Button.ButtonStyle {
        public BitmapFont m;
        public Color n, o;
    }

    private final Label label;

    public TextButton(String text, TextButtonStyle style) {
        super(style);
        label = new Label(text, new Label.LabelStyle(style.m, style.n));
        label.e(1);
        d(label);
        c(K(), L());
    }

    /** getLabel */
    public Label V() {
        return label;
    }
}
