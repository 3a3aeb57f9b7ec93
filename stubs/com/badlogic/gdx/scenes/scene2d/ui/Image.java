// Engine stand-in (libGDX Image): shows a drawable; its preferred size is the
// drawable's.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

public class Image extends Widget {
    private TextureRegionDrawable drawable;
    private Scaling scaling = Scaling.stretch;
    private int alignment = 1;

    public Image(TextureRegion region) {
        drawable = new TextureRegionDrawable(region);
        c(K(), L());
    }

    /** getDrawable */
    public TextureRegionDrawable B() {
        return drawable;
    }

    public void a(TextureRegionDrawable drawable) {
        this.drawable = drawable;
    }

    public void a(TextureRegion region) {
        a(new TextureRegionDrawable(region));
    }

    public void a(Scaling scaling) {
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
    public void a(Batch batch, float parentAlpha) {
        // Scaling and alignment are kept but ignored: libGDX's Image places the drawable by them,
        // so Scaling.fit draws stretched here.
        if (drawable != null) drawable.a(batch, k(), l(), m() * t(), n() * u());
    }
}
