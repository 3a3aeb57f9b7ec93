// Engine stand-in (libGDX RemoveActorAction, shrunk name).
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class k extends Action {
    private boolean removed;

    /** setTarget */
    public void a(Actor target) {
        setTarget(target);
    }

    @Override
    public boolean act(float delta) {
        if (!removed) {
            removed = true;
            target.remove();
        }
        return true;
    }

    @Override
    public void restart() {
        removed = false;
    }
}
