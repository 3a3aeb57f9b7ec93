// Engine stand-in (libGDX ClickListener; it is also the input listener base): takes a touch down,
// follows it while dragged, and reports a click when the touch is released over the actor (or
// within a small square of where it went down).
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ClickListener {
    private static final float TAP_SQUARE = 14;
    private float touchDownX = -1, touchDownY = -1;
    private int pressedPointer = -1, button;
    private boolean pressed;

    /** Passes an event to the matching method, in the listener actor's coordinates. */
    public boolean handle(InputEvent event) {
        float[] point = event.d().stageToLocal(new float[] {event.stageX, event.stageY});
        switch (event.type) {
            case touchDown:
                if (a(event, point[0], point[1], event.pointer, event.button)) {
                    event.handled = true;
                    event.d().getStage().addTouchFocus(this, event.d(), event.getTarget(), event.pointer, event.button);
                }
                break;
            case touchDragged:
                a(event, point[0], point[1], event.pointer);
                break;
            case touchUp:
                b(event, point[0], point[1], event.pointer, event.button);
                break;
        }
        return event.handled;
    }

    /** touchDown */
    public boolean a(InputEvent event, float x, float y, int pointer, int button) {
        if (pressed) return false;
        if (pointer == 0 && button != this.button) return false;
        pressed = true;
        pressedPointer = pointer;
        touchDownX = x;
        touchDownY = y;
        return true;
    }

    /** touchDragged */
    public void a(InputEvent event, float x, float y, int pointer) {
        if (pointer != pressedPointer) return;
        pressed = isOver(event.d(), x, y);
        if (!pressed) touchDownX = -1;
    }

    /** touchUp */
    public void b(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer != pressedPointer) return;
        if (isOver(event.d(), x, y) && !(pointer == 0 && button != this.button)) b(event, x, y);
        pressed = false;
        pressedPointer = -1;
    }

    /** clicked */
    public void b(InputEvent event, float x, float y) {
    }

    /** The mouse button this listener answers to. */
    public int e() {
        return button;
    }

    public boolean isPressed() {
        return pressed;
    }

    /** Another listener took the touch, and its release with it: no click comes of it, and the next touch is taken. */
    public void cancel() {
        pressed = false;
        pressedPointer = -1;
    }

    public boolean isOver(Actor actor, float x, float y) {
        Actor hit = actor.hit(x, y, true);
        if (hit != null && hit.isDescendantOf(actor)) return true;
        return touchDownX != -1 && Math.abs(x - touchDownX) < TAP_SQUARE && Math.abs(y - touchDownY) < TAP_SQUARE;
    }
}
