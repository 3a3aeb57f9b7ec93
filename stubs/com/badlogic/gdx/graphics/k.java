// Engine stand-in (libGDX Pixmap, shrunk name): an RGBA8888 pixel buffer.
package com.badlogic.gdx.graphics;

public class k implements com.badlogic.gdx.utils.g {
    public final int width, height;
    /** One 0xRRGGBBAA value per pixel, rows from the top. */
    public final int[] pixels;

    public k(int width, int height) {
        this.width = width;
        this.height = height;
        pixels = new int[width * height];
    }

    public int getPixel(int x, int y) {
        return pixels[y * width + x];
    }

    public void drawPixel(int x, int y, int rgba) {
        pixels[y * width + x] = rgba;
    }

    /** Releases the pixels. */
    public void c() {
    }
}
