// Engine stand-in (libGDX TextureRegion): a rectangle of a texture.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
    protected Texture texture;
    protected int x, y, width, height;
    private boolean flipX, flipY;

    public TextureRegion() {
    }

    public TextureRegion(Texture texture) {
        this(texture, 0, 0, texture.width, texture.height);
    }

    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** Region width. */
    public int d() {
        return width;
    }

    /** Region height. */
    public int e() {
        return height;
    }

    public int r() {
        return x;
    }

    public int s() {
        return y;
    }

    public int t() {
        return width;
    }

    public int u() {
        return height;
    }

    public Texture m() {
        return texture;
    }

    public void a(int width) {
        this.width = width;
    }

    public void b(int height) {
        this.height = height;
    }

    public void a(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Flips the region on each axis given as true. */
    public void a(boolean x, boolean y) {
        // Only the flags toggle here; libGDX flip also swaps the texture coordinates.
        flipX ^= x;
        flipY ^= y;
    }
}
