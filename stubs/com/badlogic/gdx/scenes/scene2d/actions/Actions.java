// Engine stand-in: the plain name of the action factories a_2.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class Actions extends com.badlogic.gdx.f.a.a.a_2 {
    public static Action run(Runnable runnable) {
        return a(runnable);
    }
}
