// Engine stand-in (libGDX GL20): the GL calls the game makes. The backend keeps the clear colour,
// which is what a screen capture reads; nothing else is drawn.
package com.badlogic.gdx.graphics;

public interface GL20 {
    int GL_COLOR_BUFFER_BIT = 16384;
    int GL_BLEND = 3042;
    int GL_RGBA = 6408;
    int GL_UNSIGNED_BYTE = 5121;

    void glClearColor(float red, float green, float blue, float alpha);

    void glClear(int mask);

    void glEnable(int cap);

    void glDisable(int cap);

    void glColorMask(boolean red, boolean green, boolean blue, boolean alpha);

    /** Reads RGBA bytes of a screen rectangle into the buffer. */
    void glReadPixels(int x, int y, int width, int height, int format, int type, java.nio.Buffer pixels);
}
