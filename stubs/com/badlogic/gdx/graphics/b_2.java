// Engine stand-in (libGDX Color, kept under the shrunk build's name): an RGBA colour with float
// channels I (red), J (green), K (blue), L (alpha).
package com.badlogic.gdx.graphics;

public class b_2 {
    public static final b_2 b = new b_2(0, 0, 0, 1);
    public static final b_2 c = new b_2(1, 1, 1, 1);

    public float I, J, K, L;

    public b_2() {
    }

    public b_2(float r, float g, float b, float a) {
        c(r, g, b, a);
    }

    /** From a packed 0xRRGGBBAA value. */
    public b_2(int rgba8888) {
        this(((rgba8888 >>> 24) & 0xff) / 255f, ((rgba8888 >>> 16) & 0xff) / 255f,
                ((rgba8888 >>> 8) & 0xff) / 255f, (rgba8888 & 0xff) / 255f);
    }

    public b_2(b_2 other) {
        this(other.I, other.J, other.K, other.L);
    }

    /** Sets all four channels, clamped to 0..1. */
    public b_2 c(float r, float g, float b, float a) {
        I = r;
        J = g;
        K = b;
        L = a;
        return clamp();
    }

    public b_2 a(b_2 other) {
        return c(other.I, other.J, other.K, other.L);
    }

    /** Adds to each channel. */
    public b_2 b(float r, float g, float b, float a) {
        return c(I + r, J + g, K + b, L + a);
    }

    /** Multiplies every channel by the value. */
    public b_2 a(float value) {
        return c(I * value, J * value, K * value, L * value);
    }

    public b_2 d() {
        return new b_2(this);
    }

    private b_2 clamp() {
        I = Math.max(0, Math.min(1, I));
        J = Math.max(0, Math.min(1, J));
        K = Math.max(0, Math.min(1, K));
        L = Math.max(0, Math.min(1, L));
        return this;
    }

}
