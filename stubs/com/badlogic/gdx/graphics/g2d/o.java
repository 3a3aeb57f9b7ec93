// Engine stand-in (libGDX Sprite, shrunk name): a region with a size and an origin.
package com.badlogic.gdx.graphics.g2d;

public class o extends l {
    private float originX, originY;

    public o(com.badlogic.gdx.graphics.m texture) {
        super(texture);
    }

    public o(l region) {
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
