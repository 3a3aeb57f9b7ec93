// Engine stand-in (libGDX Stage): a root group in world units, fed with screen
// touches through its viewport. A touch goes to the deepest actor hit and bubbles up to the root;
// a listener that takes the touch down keeps that pointer's drags and release (touch focus).
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;

public class Stage implements InputProcessor {
    private static class TouchFocus {
        ClickListener listener;
        Actor listenerActor, target;
        int pointer, button;
    }

    private final Viewport viewport;
    private final Batch batch;
    private final Group root = new Group();
    private final ArrayList<TouchFocus> touchFocuses = new ArrayList<TouchFocus>();
    private boolean debugAll;

    public Stage(Viewport viewport, Batch batch) {
        this.viewport = viewport;
        this.batch = batch;
        root.setStage(this);
        root.c(viewport.getWorldWidth(), viewport.getWorldHeight());
    }

    public Group getRoot() {
        return root;
    }

    /** addActor */
    public void b(Actor actor) {
        root.b(actor);
    }

    /** addListener, on the root */
    public boolean a(ClickListener listener) {
        return root.a(listener);
    }

    /** setDebugAll: the stand-in draws no debug lines either way. */
    public void a(boolean debugAll) {
        this.debugAll = debugAll;
    }

    /** act */
    public void a(float delta) {
        root.a(delta);
    }

    /** draw */
    public void a() {
        if (!root.isVisible()) return;
        batch.a();
        root.a(batch, 1);
        batch.b();
    }

    /** dispose */
    public void c() {
        root.f();
        touchFocuses.clear();
    }

    public boolean a(int keycode) {
        return false;
    }

    public boolean b(int keycode) {
        return false;
    }

    private InputEvent event(InputEvent.Type type, int screenX, int screenY, int pointer, int button) {
        InputEvent event = new InputEvent();
        event.type = type;
        event.stageX = viewport.toWorldX(screenX);
        event.stageY = viewport.toWorldY(screenY);
        event.pointer = pointer;
        event.button = button;
        return event;
    }

    public Actor hit(float stageX, float stageY) {
        return root.hit(stageX, stageY, true);
    }

    public boolean a(int screenX, int screenY, int pointer, int button) {
        InputEvent event = event(InputEvent.Type.touchDown, screenX, screenY, pointer, button);
        Actor target = hit(event.stageX, event.stageY);
        (target == null ? root : target).fire(event);
        return event.handled;
    }

    public boolean a(int screenX, int screenY, int pointer) {
        InputEvent event = event(InputEvent.Type.touchDragged, screenX, screenY, pointer, 0);
        for (TouchFocus focus : new ArrayList<TouchFocus>(touchFocuses)) {
            if (focus.pointer != pointer || !touchFocuses.contains(focus)) continue;
            deliver(focus, event);
        }
        return event.handled;
    }

    public boolean b(int screenX, int screenY, int pointer, int button) {
        InputEvent event = event(InputEvent.Type.touchUp, screenX, screenY, pointer, button);
        for (TouchFocus focus : new ArrayList<TouchFocus>(touchFocuses)) {
            if (focus.pointer != pointer || focus.button != button || !touchFocuses.remove(focus)) continue;
            deliver(focus, event);
        }
        return event.handled;
    }

    private void deliver(TouchFocus focus, InputEvent event) {
        event.setActors(focus.target, focus.listenerActor);
        focus.listener.handle(event);
    }

    /** Called by a listener that took a touch down. */
    public void addTouchFocus(ClickListener listener, Actor listenerActor, Actor target, int pointer, int button) {
        TouchFocus focus = new TouchFocus();
        focus.listener = listener;
        focus.listenerActor = listenerActor;
        focus.target = target;
        focus.pointer = pointer;
        focus.button = button;
        touchFocuses.add(focus);
    }

    /** Takes the pointer's touches from every other listener, telling each it was cancelled. */
    public void cancelTouchFocusExcept(ClickListener keep, int pointer) {
        for (TouchFocus focus : new ArrayList<TouchFocus>(touchFocuses)) {
            if (focus.listener == keep || focus.pointer != pointer) continue;
            touchFocuses.remove(focus);
            focus.listener.cancel();
        }
    }
}
