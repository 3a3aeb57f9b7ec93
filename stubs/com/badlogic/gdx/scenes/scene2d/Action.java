// Engine stand-in (libGDX Action): something an actor does over time.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
    protected Actor actor, target;

    /** Advances by delta seconds; true once the action is done. */
    public abstract boolean act(float delta);

    /** Sets the action back to its start so it can run again. */
    public void restart() {
    }

    public void setActor(Actor actor) {
        this.actor = actor;
        if (target == null) target = actor;
    }

    public void setTarget(Actor target) {
        this.target = target;
    }
}
