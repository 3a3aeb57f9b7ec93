// Engine stand-in (libGDX ScrollPane): shows its widget through its own bounds, scrolled
// vertically by a drag that then takes the touch from the widgets under it, or by scrollTo.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ScrollPane extends WidgetGroup {
    private static final float DRAG_START = 20;
    private final Actor widget;
    private float scrollY;

    public ScrollPane(Actor widget) {
        this.widget = widget;
        b(widget);
        a(new ClickListener() {
            private float downY, lastY;
            private boolean dragging;

            @Override
            public boolean a(InputEvent event, float x, float y, int pointer, int button) {
                downY = lastY = y;
                dragging = false;
                return true;
            }

            @Override
            public void a(InputEvent event, float x, float y, int pointer) {
                if (!dragging && Math.abs(y - downY) > DRAG_START) {
                    dragging = true;
                    getStage().cancelTouchFocusExcept(this, pointer);
                }
                if (dragging) p(scrollY + y - lastY);
                lastY = y;
            }
        });
    }

    private float maxScrollY() {
        return Math.max(0, prefHeight(widget) - n());
    }

    /** setScrollY */
    public void p(float value) {
        scrollY = Math.max(0, Math.min(maxScrollY(), value));
        place();
    }

    /** setSmoothScrolling: scrolling here is always immediate. */
    public void d(boolean smooth) {
    }

    /** scrollTo: scrolls as little as needed to show the rectangle, in the widget's coordinates. */
    public void d(float x, float y, float width, float height) {
        j_();
        float widgetHeight = widget.n();
        float visibleTop = widgetHeight - scrollY, visibleBottom = visibleTop - n();
        if (y + height > visibleTop) p(widgetHeight - (y + height));
        else if (y < visibleBottom) p(widgetHeight - y - n());
    }

    @Override
    protected void layout() {
        widget.c(Math.max(prefWidth(widget), m()), prefHeight(widget));
        if (widget instanceof WidgetGroup) ((WidgetGroup) widget).j_();
        p(scrollY);
    }

    private void place() {
        widget.a(0, n() - widget.n() + scrollY);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (x < 0 || x >= m() || y < 0 || y >= n()) return null;
        return super.hit(x, y, touchable);
    }
}
