// Engine stand-in (libGDX TextureRegionDrawable): a region drawn to any size; its
// minimum size is the region's size.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureRegionDrawable {
    private final TextureRegion region;

    public TextureRegionDrawable(TextureRegion region) {
        this.region = region;
    }

    /** draw */
    public void a(Batch batch, float x, float y, float width, float height) {
        batch.a(region, x, y, width, height);
    }

    /** minimum width */
    public float e() {
        return region.d();
    }

    /** minimum height */
    public float f() {
        return region.e();
    }

    /** the region */
    public TextureRegion h() {
        return region;
    }
}
