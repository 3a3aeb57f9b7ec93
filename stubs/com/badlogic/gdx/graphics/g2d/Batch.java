// Engine stand-in (libGDX Batch): keeps the tint colour, blend functions and
// projection it is given; draw calls draw nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

public class Batch {
    private final Color color = new Color(1, 1, 1, 1);
    private int blendSrc = 770, blendDst = 771;
    private Matrix4 projection = new Matrix4();
    private boolean drawing;

    /** begin */
    public void a() {
        if (drawing) throw new IllegalStateException("end must be called before begin.");
        drawing = true;
    }

    /** end */
    public void b() {
        if (!drawing) throw new IllegalStateException("begin must be called before end.");
        drawing = false;
    }

    public void a(Matrix4 matrix) {
        // The matrix is kept by reference, so later changes to it show through i(); libGDX's
        // SpriteBatch copies the given matrix instead.
        projection = matrix;
    }

    public Matrix4 i() {
        return projection;
    }

    public void a(float r, float g, float b, float a) {
        color.c(r, g, b, a);
    }

    public void a(Color tint) {
        color.a(tint);
    }

    public Color d() {
        return color;
    }

    /** The colour packed into a float, as e() returns it. */
    public float e() {
        return Float.intBitsToFloat(((int) (255 * color.L) << 24 | (int) (255 * color.K) << 16
                | (int) (255 * color.J) << 8 | (int) (255 * color.I)) & 0xfeffffff);
    }

    public void a(float packedColor) {
        int bits = Float.floatToRawIntBits(packedColor);
        color.c((bits & 0xff) / 255f, (bits >>> 8 & 0xff) / 255f, (bits >>> 16 & 0xff) / 255f,
                (bits >>> 25 & 0x7f) / 127f);
    }

    public void a(int srcFunc, int dstFunc) {
        blendSrc = srcFunc;
        blendDst = dstFunc;
    }

    public int g() {
        return blendSrc;
    }

    public int h() {
        return blendDst;
    }

    public void a(TextureRegion region, float x, float y) {
    }

    public void a(TextureRegion region, float x, float y, float width, float height) {
    }

    public void a(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation) {
    }

    public void a(Texture texture, float x, float y, float originX, float originY,
            float width, float height, float scaleX, float scaleY, float rotation, int srcX, int srcY,
            int srcWidth, int srcHeight, boolean flipX, boolean flipY) {
    }
}
