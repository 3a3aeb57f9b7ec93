// Engine stand-in (libGDX RemoveActorAction).
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class RemoveActorAction extends Action {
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
