// Engine stand-in (libGDX Texture): an image's size; nothing is uploaded.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;

public class Texture implements Disposable {
    public enum TextureFilter {
        Nearest, Linear
    }

    public final int width, height;

    public Texture(Pixmap pixmap) {
        this(pixmap.width, pixmap.height);
    }

    public Texture(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Sets the min and mag filters; the stand-in draws nothing, so they change nothing. */
    public void a(TextureFilter min, TextureFilter mag) {
    }

    public void c() {
    }

    public Texture(FileHandle file) {
        this(Pixmap.decode(file.readBytes()));
    }

    public void setFilter(TextureFilter min, TextureFilter mag) {
        a(min, mag);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
