// Engine stand-in: the plain name of the click listener d_2, whose methods take InputEvent.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.f.a.c.d_2;
import com.badlogic.gdx.f.a.f_2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ClickListener extends d_2 {
    @Override
    public boolean a(f_2 event, float x, float y, int pointer, int button) {
        return a((InputEvent) event, x, y, pointer, button);
    }

    public boolean a(InputEvent event, float x, float y, int pointer, int button) {
        return super.a((f_2) event, x, y, pointer, button);
    }

    @Override
    public void b(f_2 event, float x, float y, int pointer, int button) {
        b((InputEvent) event, x, y, pointer, button);
    }

    public void b(InputEvent event, float x, float y, int pointer, int button) {
        super.b((f_2) event, x, y, pointer, button);
    }

    @Override
    public void b(f_2 event, float x, float y) {
        b((InputEvent) event, x, y);
    }

    public void b(InputEvent event, float x, float y) {
    }
}
