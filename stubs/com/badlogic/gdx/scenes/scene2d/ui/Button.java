// Engine stand-in (libGDX Button). The shrunk build's name for it is f.a.b.a_2, a thin subclass
// that also holds the style class a_3. A button draws its style's background and tracks whether
// it is pressed; a disabled button still passes clicks to its listeners.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.f.a.b.a_2;
import com.badlogic.gdx.f.a.b.i;
import com.badlogic.gdx.f.a.c.d_2;

public class Button extends i {
    public static class ButtonStyle extends a_2.a_3 {
    }

    private final a_2.a_3 style;
    private final d_2 clickListener = new d_2();
    private boolean disabled;

    public Button(a_2.a_3 style) {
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
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        com.badlogic.gdx.f.a.c.l background = H() && style.b != null ? style.b : style.a;
        if (background != null) background.a(batch, k(), l(), m(), n());
        super.a(batch, parentAlpha);
    }
}
