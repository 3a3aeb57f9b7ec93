// Engine stand-in (libGDX TextureRegionDrawable, shrunk name): a region drawn to any size; its
// minimum size is the region's size.
package com.badlogic.gdx.f.a.c;

public class l {
    private final com.badlogic.gdx.graphics.g2d.l region;

    public l(com.badlogic.gdx.graphics.g2d.l region) {
        this.region = region;
    }

    /** draw */
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float x, float y, float width, float height) {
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
    public com.badlogic.gdx.graphics.g2d.l h() {
        return region;
    }
}
