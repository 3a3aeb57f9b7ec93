// Engine stand-in (libGDX Texture, shrunk name): an image's size; nothing is uploaded.
package com.badlogic.gdx.graphics;

public class m implements com.badlogic.gdx.utils.g {
    public enum a_2 {
        Nearest, Linear
    }

    public final int width, height;

    public m(k pixmap) {
        this(pixmap.width, pixmap.height);
    }

    public m(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Sets the min and mag filters; the stand-in draws nothing, so they change nothing. */
    public void a(a_2 min, a_2 mag) {
    }

    public void c() {
    }
}
