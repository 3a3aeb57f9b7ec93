// Engine stand-in (libGDX RepeatAction): runs its action a count of times, or
// forever for -1.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class RepeatAction extends Action {
    private Action action;
    private int count, executed;

    /** setAction */
    public void a(Action action) {
        this.action = action;
        if (actor != null) action.setActor(actor);
    }

    /** setCount */
    public void a(int count) {
        this.count = count;
    }

    @Override
    public void setActor(Actor actor) {
        if (action != null) action.setActor(actor);
        super.setActor(actor);
    }

    @Override
    public boolean act(float delta) {
        if (executed == count) return true;
        if (action.act(delta)) {
            // Stops when the actor is null; libGDX stops on a finish() flag instead, absent here.
            if (actor == null) return true;
            if (count > 0) executed++;
            if (executed == count) return true;
            action.restart();
        }
        return false;
    }

    @Override
    public void restart() {
        executed = 0;
        action.restart();
    }
}
