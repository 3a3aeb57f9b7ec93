// Engine stand-in (libGDX Button). A button draws its style's background and tracks whether it is
// pressed; a disabled button still passes clicks to its listeners.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Button extends Table {
    /** ButtonStyle: up a, down b, checked c. */
    public static class ButtonStyle {
        public TextureRegionDrawable a, b, c;

        public ButtonStyle() {
        }

        public ButtonStyle(TextureRegionDrawable up, TextureRegionDrawable down, TextureRegionDrawable checked) {
            a = up;
            b = down;
            c = checked;
        }
    }

    private final ButtonStyle style;
    private final ClickListener clickListener = new ClickListener();
    private boolean disabled;

    public Button(ButtonStyle style) {
        this.style = style;
        a(clickListener);
        c(K(), L());
    }

    /** isPressed */
    public boolean H() {
        return clickListener.isPressed();
    }

    /** isDisabled */
    public boolean J() {
        return disabled;
    }

    /** setDisabled */
    public void e(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public float K() {
        return Math.max(super.K(), style.a == null ? 0 : style.a.e());
    }

    @Override
    public float L() {
        return Math.max(super.L(), style.a == null ? 0 : style.a.f());
    }

    @Override
    public void a(Batch batch, float parentAlpha) {
        TextureRegionDrawable background = H() && style.b != null ? style.b : style.a;
        if (background != null) background.a(batch, k(), l(), m(), n());
        super.a(batch, parentAlpha);
    }
}
