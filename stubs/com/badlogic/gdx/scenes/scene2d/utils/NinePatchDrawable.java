// Engine stand-in (libGDX NinePatchDrawable): drawn stretched from its region.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class NinePatchDrawable extends TextureRegionDrawable {
    public NinePatchDrawable(TextureRegion region) {
        super(region);
    }
}
