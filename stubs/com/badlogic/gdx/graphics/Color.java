// Engine stand-in (libGDX Color): an RGBA colour with float channels I (red), J (green), K (blue),
// L (alpha).
package com.badlogic.gdx.graphics;

public class Color {
    public static final Color b = new Color(0, 0, 0, 1);
    public static final Color c = new Color(1, 1, 1, 1);

    public float I, J, K, L;

    public Color() {
    }

    public Color(float r, float g, float b, float a) {
        c(r, g, b, a);
    }

    /** From a packed 0xRRGGBBAA value. */
    public Color(int rgba8888) {
        this(((rgba8888 >>> 24) & 0xff) / 255f, ((rgba8888 >>> 16) & 0xff) / 255f,
                ((rgba8888 >>> 8) & 0xff) / 255f, (rgba8888 & 0xff) / 255f);
    }

    public Color(Color other) {
        this(other.I, other.J, other.K, other.L);
    }

    /** Sets all four channels, clamped to 0..1. */
    public Color c(float r, float g, float b, float a) {
        I = r;
        J = g;
        K = b;
        L = a;
        return clamp();
    }

    public Color a(Color other) {
        return c(other.I, other.J, other.K, other.L);
    }

    /** Adds to each channel. */
    public Color b(float r, float g, float b, float a) {
        return c(I + r, J + g, K + b, L + a);
    }

    /** Multiplies every channel by the value. */
    public Color a(float value) {
        return c(I * value, J * value, K * value, L * value);
    }

    public Color d() {
        return new Color(this);
    }

    private Color clamp() {
        I = Math.max(0, Math.min(1, I));
        J = Math.max(0, Math.min(1, J));
        K = Math.max(0, Math.min(1, K));
        L = Math.max(0, Math.min(1, L));
        return this;
    }
}
