// Engine stand-in (libGDX Actor); the members keep the shrunk names the game calls.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class Actor {
    private float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation;
    private final Color color = new Color(1, 1, 1, 1);
    private boolean visible = true;
    private Touchable touchable = Touchable.enabled;
    private Group parent;
    private Stage stage;
    private final Array<Action> actions = new Array<Action>(0);
    final Array<ClickListener> listeners = new Array<ClickListener>(0);

    public float k() {
        return x;
    }

    public float l() {
        return y;
    }

    public float m() {
        return width;
    }

    public float n() {
        return height;
    }

    /** The x of the point at the alignment. */
    public float a(int alignment) {
        if ((alignment & Align.right) != 0) return x + width;
        if ((alignment & Align.left) != 0) return x;
        return x + width / 2;
    }

    /** The y of the point at the alignment. */
    public float b(int alignment) {
        if ((alignment & Align.top) != 0) return y + height;
        if ((alignment & Align.bottom) != 0) return y;
        return y + height / 2;
    }

    public void a(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Puts the point at the alignment on (x, y). */
    public void a(float x, float y, int alignment) {
        if ((alignment & Align.right) != 0) x -= width;
        else if ((alignment & Align.left) == 0) x -= width / 2;
        if ((alignment & Align.top) != 0) y -= height;
        else if ((alignment & Align.bottom) == 0) y -= height / 2;
        a(x, y);
    }

    /** setY */
    public void b(float y) {
        this.y = y;
    }

    /** moveBy */
    public void b(float dx, float dy) {
        a(x + dx, y + dy);
    }

    public void c(float width, float height) {
        if (this.width == width && this.height == height) return;
        this.width = width;
        this.height = height;
        sizeChanged();
    }

    public void a(float x, float y, float width, float height) {
        a(x, y);
        c(width, height);
    }

    protected void sizeChanged() {
    }

    public void d(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    /** Puts the origin at the alignment. */
    public void c(int alignment) {
        d((alignment & Align.left) != 0 ? 0 : (alignment & Align.right) != 0 ? width : width / 2,
                (alignment & Align.bottom) != 0 ? 0 : (alignment & Align.top) != 0 ? height : height / 2);
    }

    public float r() {
        return originX;
    }

    public float s() {
        return originY;
    }

    public float t() {
        return scaleX;
    }

    public float u() {
        return scaleY;
    }

    public float v() {
        return rotation;
    }

    public Color w() {
        return color;
    }

    public void e(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void f(float scale) {
        e(scale, scale);
    }

    /** setScaleX */
    public void e(float scaleX) {
        this.scaleX = scaleX;
    }

    public void g(float degrees) {
        rotation = degrees;
    }

    public void a(Color color) {
        this.color.a(color);
    }

    public void setColor(Color color) {
        a(color);
    }

    public void b(float r, float g, float b, float a) {
        color.c(r, g, b, a);
    }

    public void a(Action action) {
        action.setActor(this);
        actions.a(action);
    }

    public Array<Action> b() {
        return actions;
    }

    /** clearActions */
    public void d() {
        for (int index = actions.b - 1; index >= 0; index--) actions.a(index).setActor(null);
        actions.d();
    }

    public boolean a(ClickListener listener) {
        if (listeners.d(listener) >= 0) return false;
        listeners.a(listener);
        return true;
    }

    /** remove from the parent */
    public boolean a() {
        return parent != null && parent.removeActor(this);
    }

    public boolean remove() {
        return a();
    }

    public void a(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void a(Touchable touchable) {
        this.touchable = touchable;
    }

    public Touchable getTouchable() {
        return touchable;
    }

    /** toFront */
    public void x() {
        if (parent != null) parent.moveChild(this, true);
    }

    /** toBack */
    public void y() {
        if (parent != null) parent.moveChild(this, false);
    }

    public Group h() {
        return parent;
    }

    protected void a(Group parent) {
        this.parent = parent;
    }

    public void setParent(Group parent) {
        a(parent);
    }

    public Stage getStage() {
        return stage;
    }

    public void setStage(Stage stage) {
        this.stage = stage;
    }

    /** act: runs the actions, dropping each one once it is done. */
    public void a(float delta) {
        for (int index = 0; index < actions.b; index++) {
            Action action = actions.a(index);
            // A finished action that has shifted to another index stays queued here; libGDX finds
            // it with indexOf and removes it wherever it sits.
            if (action.act(delta) && index < actions.b && actions.a(index) == action) {
                actions.b(index--);
                action.setActor(null);
            }
        }
    }

    /** draw: the stand-in renders nothing. */
    public void a(Batch batch, float parentAlpha) {
    }

    /** The deepest actor under the point, in this actor's coordinates, or null. */
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && this.touchable != Touchable.enabled) return null;
        if (!visible) return null;
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }

    public boolean isDescendantOf(Actor actor) {
        // A null actor gives false here, where libGDX throws IllegalArgumentException.
        for (Actor ancestor = this; ancestor != null; ancestor = ancestor.parent)
            if (ancestor == actor) return true;
        return false;
    }

    /** Turns a point in the parent's coordinates into this actor's coordinates, in place. */
    public float[] parentToLocal(float[] point) {
        float px = point[0] - x - originX, py = point[1] - y - originY;
        if (rotation != 0) {
            double radians = Math.toRadians(rotation);
            float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
            float rx = px * cos + py * sin, ry = -px * sin + py * cos;
            px = rx;
            py = ry;
        }
        point[0] = px / scaleX + originX;
        point[1] = py / scaleY + originY;
        return point;
    }

    /** Turns a point in the stage's coordinates into this actor's coordinates, in place. */
    public float[] stageToLocal(float[] point) {
        if (parent != null) parent.stageToLocal(point);
        return parentToLocal(point);
    }

    /** Fires the event at this actor and then at each ancestor in turn. */
    public void fire(InputEvent event) {
        // Only bubbling happens here, to every listener, with no way to stop it; libGDX fire first
        // runs a capture pass from the root down and stops bubbling once the event is stopped.
        event.target = this;
        for (Actor actor = this; actor != null; actor = actor.parent) {
            for (int index = 0; index < actor.listeners.b; index++) {
                event.listenerActor = actor;
                actor.listeners.a(index).handle(event);
            }
        }
    }
}
