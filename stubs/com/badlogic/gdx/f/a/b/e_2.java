// Engine stand-in (libGDX Image, shrunk name): shows a drawable; its preferred size is the
// drawable's.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.c.k;
import com.badlogic.gdx.f.a.c.l;
import com.badlogic.gdx.utils.ac;

public class e_2 extends m {
    private l drawable;
    private ac scaling = ac.stretch;
    private int alignment = 1;

    public e_2(com.badlogic.gdx.graphics.g2d.l region) {
        drawable = new k(region);
        c(K(), L());
    }

    /** getDrawable */
    public l B() {
        return drawable;
    }

    public void a(l drawable) {
        this.drawable = drawable;
    }

    public void a(com.badlogic.gdx.graphics.g2d.l region) {
        a(new k(region));
    }

    public void a(ac scaling) {
        this.scaling = scaling;
    }

    /** setAlign */
    public void e(int alignment) {
        this.alignment = alignment;
    }

    @Override
    public float K() {
        return drawable == null ? 0 : drawable.e();
    }

    @Override
    public float L() {
        return drawable == null ? 0 : drawable.f();
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        if (drawable != null) drawable.a(batch, k(), l(), m() * t(), n() * u());
    }
}
