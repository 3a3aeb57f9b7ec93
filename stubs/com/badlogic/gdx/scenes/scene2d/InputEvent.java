// Engine stand-in (libGDX InputEvent): what the stage fires at listeners.
package com.badlogic.gdx.scenes.scene2d;

public class InputEvent {
    public enum Type {
        touchDown, touchUp, touchDragged
    }

    public Type type;
    public float stageX, stageY;
    public int pointer, button;
    public boolean handled;
    Actor target, listenerActor;

    public void setActors(Actor target, Actor listenerActor) {
        this.target = target;
        this.listenerActor = listenerActor;
    }

    /** The actor the handling listener is attached to. */
    public Actor d() {
        return listenerActor;
    }

    public Actor getTarget() {
        return target;
    }
}
