// Engine stand-in (libGDX Group): an actor holding child actors, drawn and hit in
// its own coordinates.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;

public class Group extends Actor {
    private final Array<Actor> children = new Array<Actor>();

    /** addActor */
    public void b(Actor actor) {
        // A child of this group is removed and appended again here, which moves it to the end;
        // libGDX addActor returns without change for such a child.
        if (actor.h() != null) actor.h().removeActor(actor);
        children.a(actor);
        attach(actor);
    }

    public void addActor(Actor actor) {
        b(actor);
    }

    private void attach(Actor actor) {
        actor.setParent(this);
        actor.setStage(getStage());
        childrenChanged();
    }

    public boolean removeActor(Actor actor) {
        if (!children.c(actor)) return false;
        // The stage's touch and keyboard focus on the actor are kept here; libGDX removeActor
        // unfocuses the actor first.
        actor.setParent(null);
        actor.setStage(null);
        childrenChanged();
        return true;
    }

    /** Moves the child to the end (drawn last, on top) or to the start. */
    public void moveChild(Actor actor, boolean toFront) {
        if (children.c(actor)) {
            if (toFront) children.a(actor);
            else children.a(0, actor);
        }
    }

    protected void childrenChanged() {
    }

    /** getChildren */
    public Array<Actor> E() {
        return children;
    }

    public Array<Actor> getChildren() {
        return E();
    }

    /** clearChildren */
    public void f() {
        while (children.b > 0) removeActor(children.a(children.b - 1));
    }

    /** setTransform: children are always drawn in the group's coordinates here. */
    public void c(boolean transform) {
    }

    @Override
    public void setStage(Stage stage) {
        super.setStage(stage);
        for (int index = 0; index < children.b; index++) children.a(index).setStage(stage);
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        Object[] snapshot = snapshot();
        for (Object child : snapshot) ((Actor) child).a(delta);
    }

    @Override
    public void a(Batch batch, float parentAlpha) {
        for (Object child : snapshot())
            if (((Actor) child).isVisible()) ((Actor) child).a(batch, parentAlpha * w().L);
    }

    private Object[] snapshot() {
        Object[] items = new Object[children.b];
        for (int index = 0; index < items.length; index++) items[index] = children.a(index);
        return items;
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && getTouchable() == Touchable.disabled) return null;
        if (!isVisible()) return null;
        float[] point = new float[2];
        for (int index = children.b - 1; index >= 0; index--) {
            Actor child = children.a(index);
            point[0] = x;
            point[1] = y;
            Actor hit = child.hit(child.parentToLocal(point)[0], point[1], touchable);
            if (hit != null) return hit;
        }
        if (touchable && getTouchable() == Touchable.childrenOnly) return null;
        return super.hit(x, y, touchable);
    }
}
