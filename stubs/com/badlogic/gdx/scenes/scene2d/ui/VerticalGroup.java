// Engine stand-in (libGDX VerticalGroup): children stacked from the top at their
// preferred sizes, centred or on the left.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class VerticalGroup extends WidgetGroup {
    private float space, padTop, padBottom;
    private boolean left;

    /** center */
    public VerticalGroup I() {
        left = false;
        return this;
    }

    /** left */
    public VerticalGroup J() {
        left = true;
        return this;
    }

    /** space between children */
    public void i(float space) {
        this.space = space;
    }

    public void j(float padTop) {
        this.padTop = padTop;
    }

    public void k(float padBottom) {
        this.padBottom = padBottom;
    }

    @Override
    public float K() {
        float width = 0;
        for (int index = 0; index < E().b; index++) width = Math.max(width, prefWidth(E().a(index)));
        return width;
    }

    @Override
    public float L() {
        float height = padTop + padBottom;
        for (int index = 0; index < E().b; index++) height += prefHeight(E().a(index)) + (index > 0 ? space : 0);
        return height;
    }

    @Override
    protected void layout() {
        float y = n() - padTop;
        for (int index = 0; index < E().b; index++) {
            Actor child = E().a(index);
            fit(child);
            y -= child.n();
            child.a(left ? 0 : (m() - child.m()) / 2, y);
            y -= space;
        }
    }
}
