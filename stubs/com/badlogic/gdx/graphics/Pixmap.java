// Engine stand-in: the plain name of the pixmap class k, decoding PNG or JPEG bytes through Android.
package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Pixmap extends k {
    public Pixmap(byte[] data, int offset, int length) {
        this(decode(data, offset, length));
    }

    private Pixmap(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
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
