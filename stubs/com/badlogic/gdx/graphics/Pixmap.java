// Engine stand-in (libGDX Pixmap): an RGBA8888 pixel buffer.
package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.badlogic.gdx.utils.Disposable;

public class Pixmap implements Disposable {
    public final int width, height;
    /** One 0xRRGGBBAA value per pixel, rows from the top. */
    public final int[] pixels;

    public Pixmap(int width, int height) {
        this.width = width;
        this.height = height;
        pixels = new int[width * height];
    }

    /**
     * Here an x outside the row reads the neighbouring row and a y outside the image throws;
     * libGDX's Pixmap returns 0 for any pixel outside the image.
     */
    public int getPixel(int x, int y) {
        return pixels[y * width + x];
    }

    public void drawPixel(int x, int y, int rgba) {
        pixels[y * width + x] = rgba;
    }

    /** Releases the pixels. */
    public void c() {
    }

    public Pixmap(byte[] data, int offset, int length) {
        this(decode(data, offset, length));
    }

    private Pixmap(Bitmap bitmap) {
        this(bitmap.getWidth(), bitmap.getHeight());
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        for (int i = 0; i < argb.length; i++)
            pixels[i] = (argb[i] << 8) | (argb[i] >>> 24);
    }

    static Pixmap decode(byte[] bytes) {
        return new Pixmap(bytes, 0, bytes.length);
    }

    private static Bitmap decode(byte[] data, int offset, int length) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, offset, length);
        if (bitmap == null) throw new IllegalArgumentException("Couldn't load image");
        return bitmap;
    }

    public void dispose() {
        c();
    }
}
