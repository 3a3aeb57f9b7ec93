// Engine stand-in (libGDX WidgetGroup): a group with a preferred size that lays
// its children out when validated, and before it is drawn after a change.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class WidgetGroup extends Group {
    private boolean fillParent, needsLayout = true;

    public float K() {
        return 0;
    }

    public float L() {
        return 0;
    }

    /** pack */
    public void W() {
        c(K(), L());
        j_();
    }

    /** validate: lays the children out now. */
    public void j_() {
        validate(true);
    }

    /** Takes the parent's size when filling it, then lays out if asked to or anything changed. */
    private void validate(boolean force) {
        if (fillParent && h() != null) c(h().m(), h().n());
        if (!force && !needsLayout) return;
        needsLayout = false;
        layout();
    }

    public void f(boolean fillParent) {
        this.fillParent = fillParent;
    }

    protected void layout() {
    }

    @Override
    protected void childrenChanged() {
        needsLayout = true;
    }

    @Override
    protected void sizeChanged() {
        needsLayout = true;
    }

    @Override
    public void a(Batch batch, float parentAlpha) {
        validate(false);
        super.a(batch, parentAlpha);
    }

    /** The preferred width of a widget or group, else its width. */
    public static float prefWidth(Actor actor) {
        return actor instanceof WidgetGroup ? ((WidgetGroup) actor).K() : actor instanceof Widget ? ((Widget) actor).K() : actor.m();
    }

    public static float prefHeight(Actor actor) {
        return actor instanceof WidgetGroup ? ((WidgetGroup) actor).L() : actor instanceof Widget ? ((Widget) actor).L() : actor.n();
    }

    /** Sizes a child to its preferred size and lays it out. */
    protected static void fit(Actor actor) {
        actor.c(prefWidth(actor), prefHeight(actor));
        if (actor instanceof WidgetGroup) ((WidgetGroup) actor).j_();
    }
}
