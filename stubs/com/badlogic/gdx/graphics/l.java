// Engine stand-in (libGDX PixmapIO, shrunk name): writes and reads pixmaps as CIM (deflated raw
// pixels) and writes PNG through Android's encoder.
package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;

import com.badlogic.gdx.c.a_2;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class l {
    /** Writes a CIM file: width, height, then one RGBA int per pixel, deflated. */
    public static void a(a_2 file, k pixmap) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(new DeflaterOutputStream(bytes))) {
            out.writeInt(pixmap.width);
            out.writeInt(pixmap.height);
            for (int pixel : pixmap.pixels) out.writeInt(pixel);
        }
        file.writeBytes(bytes.toByteArray(), false);
    }

    public static k a(a_2 file) throws IOException {
        try (DataInputStream in = new DataInputStream(new InflaterInputStream(file.read()))) {
            k pixmap = new k(in.readInt(), in.readInt());
            for (int i = 0; i < pixmap.pixels.length; i++) pixmap.pixels[i] = in.readInt();
            return pixmap;
        }
    }

    public static void b(a_2 file, k pixmap) {
        int[] argb = new int[pixmap.pixels.length];
        for (int i = 0; i < argb.length; i++)
            argb[i] = (pixmap.pixels[i] >>> 8) | (pixmap.pixels[i] << 24);
        Bitmap bitmap = Bitmap.createBitmap(argb, pixmap.width, pixmap.height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        file.writeBytes(bytes.toByteArray(), false);
    }
}
