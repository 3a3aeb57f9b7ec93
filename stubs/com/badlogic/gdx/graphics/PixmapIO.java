// Engine stand-in (libGDX PixmapIO): writes and reads pixmaps as CIM (deflated raw
// pixels) and writes PNG through Android's encoder.
package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;

import com.badlogic.gdx.files.FileHandle;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class PixmapIO {
    /** Writes a CIM file: width, height, then one RGBA int per pixel, deflated. */
    public static void a(FileHandle file, Pixmap pixmap) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(new DeflaterOutputStream(bytes))) {
            // No pixel-format int follows the size, unlike libGDX's CIM format, so CIM files
            // written by libGDX and by this stub can't be read by each other.
            out.writeInt(pixmap.width);
            out.writeInt(pixmap.height);
            for (int pixel : pixmap.pixels) out.writeInt(pixel);
        }
        file.writeBytes(bytes.toByteArray(), false);
    }

    public static Pixmap a(FileHandle file) throws IOException {
        try (DataInputStream in = new DataInputStream(new InflaterInputStream(file.read()))) {
            Pixmap pixmap = new Pixmap(in.readInt(), in.readInt());
            for (int i = 0; i < pixmap.pixels.length; i++) pixmap.pixels[i] = in.readInt();
            return pixmap;
        }
    }

    public static void b(FileHandle file, Pixmap pixmap) {
        int[] argb = new int[pixmap.pixels.length];
        for (int i = 0; i < argb.length; i++)
            argb[i] = (pixmap.pixels[i] >>> 8) | (pixmap.pixels[i] << 24);
        Bitmap bitmap = Bitmap.createBitmap(argb, pixmap.width, pixmap.height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        file.writeBytes(bytes.toByteArray(), false);
    }
}
