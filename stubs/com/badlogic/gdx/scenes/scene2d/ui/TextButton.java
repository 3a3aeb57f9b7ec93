// Engine stand-in: the plain name of the text button f.a.b.j.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.f.a.b.j;

public class TextButton extends j {
    public static class TextButtonStyle extends j.a_2 {
    }

    public TextButton(String text, j.a_2 style) {
        super(text, style);
    }
}
