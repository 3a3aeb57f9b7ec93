// Engine stand-in (libGDX HorizontalGroup): children side by side at their
// preferred sizes, centred vertically.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class HorizontalGroup extends WidgetGroup {
    private float space;

    /** space between children */
    public void i(float space) {
        this.space = space;
    }

    @Override
    public float K() {
        float width = 0;
        for (int index = 0; index < E().b; index++) width += prefWidth(E().a(index)) + (index > 0 ? space : 0);
        return width;
    }

    @Override
    public float L() {
        float height = 0;
        for (int index = 0; index < E().b; index++) height = Math.max(height, prefHeight(E().a(index)));
        return height;
    }

    @Override
    protected void layout() {
        float x = 0;
        for (int index = 0; index < E().b; index++) {
            Actor child = E().a(index);
            fit(child);
            child.a(x, (n() - child.n()) / 2);
            x += child.m() + space;
        }
    }
}
