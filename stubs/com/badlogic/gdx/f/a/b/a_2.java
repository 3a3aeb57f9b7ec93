// Engine stand-in: the shrunk name of Button, with its style a_3 (up a, down b, checked c).
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.c.l;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

public class a_2 extends Button {
    public static class a_3 {
        public l a, b, c;

        public a_3() {
        }

        public a_3(l up, l down, l checked) {
            a = up;
            b = down;
            c = checked;
        }
    }

    public a_2(a_3 style) {
        super(style);
    }
}
