// Engine stand-in (libGDX SequenceAction): runs its actions one after another.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

public class SequenceAction extends Action {
    protected final ArrayList<Action> actions = new ArrayList<Action>();
    private int index;

    /** addAction */
    public void a(Action action) {
        actions.add(action);
        if (actor != null) action.setActor(actor);
    }

    @Override
    public void setActor(Actor actor) {
        for (Action action : actions) action.setActor(actor);
        super.setActor(actor);
    }

    @Override
    public boolean act(float delta) {
        if (index >= actions.size()) return true;
        if (actions.get(index).act(delta)) {
            if (actor == null) return true; // an action removed this one
            index++;
        }
        return index >= actions.size();
    }

    @Override
    public void restart() {
        index = 0;
        for (Action action : actions) action.restart();
    }
}
