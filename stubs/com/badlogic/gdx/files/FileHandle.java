// Engine stand-in (libGDX FileHandle): an internal file (the app's assets, read only)
// or a local file (the app's files dir).
package com.badlogic.gdx.files;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class FileHandle {
    private final Context context;
    private final String path;
    private final boolean internal;

    public FileHandle(Context context, String path, boolean internal) {
        this.context = context;
        this.path = path;
        this.internal = internal;
    }

    private File file() {
        return new File(context.getFilesDir(), path);
    }

    public boolean exists() {
        if (!internal) return file().exists();
        try (InputStream in = context.getAssets().open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean d() {
        return exists();
    }

    public InputStream read() {
        try {
            return internal ? context.getAssets().open(path) : new FileInputStream(file());
        } catch (IOException e) {
            throw new UncheckedIOException("Error reading file: " + path, e);
        }
    }

    public byte[] readBytes() {
        try (InputStream in = read()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException("Error reading file: " + path, e);
        }
    }

    public String readString() {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }

    public void writeBytes(byte[] bytes, boolean append) {
        // libGDX throws GdxRuntimeException here and creates missing parent directories before it
        // writes; this stub throws IllegalStateException or UncheckedIOException, and a missing
        // parent directory makes the write fail.
        if (internal) throw new IllegalStateException("Cannot write to an internal file: " + path);
        try (OutputStream out = new FileOutputStream(file(), append)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new UncheckedIOException("Error writing file: " + path, e);
        }
    }

    public void writeString(String text, boolean append) {
        writeBytes(text.getBytes(StandardCharsets.UTF_8), append);
    }

    @Override
    public String toString() {
        return path;
    }
}
