// Engine stand-in (libGDX Sprite): a region with a size and an origin.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class Sprite extends TextureRegion {
    private float originX, originY;

    /**
     * Origin stays 0,0 here; libGDX Sprite constructors centre it.
     */
    public Sprite(Texture texture) {
        super(texture);
    }

    public Sprite(TextureRegion region) {
        super(region.texture, region.x, region.y, region.width, region.height);
    }

    public void setOrigin(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    public float getOriginX() {
        return originX;
    }

    public float getOriginY() {
        return originY;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
