// Engine stand-in (libGDX Interpolation): maps progress 0..1 to an eased 0..1.
package com.badlogic.gdx.math;

public abstract class Interpolation {
    public static final Interpolation a = new Interpolation() {
        public float a(float t) {
            return t;
        }
    };
    /** Smooth start and end. */
    public static final Interpolation b = new Interpolation() {
        public float a(float t) {
            return t * t * (3 - 2 * t);
        }
    };
    public static final Interpolation f = b;
    public static final Interpolation h = a;
    /** Slow start. */
    public static final Interpolation w = new Interpolation() {
        public float a(float t) {
            return t * t;
        }
    };
    /** Slow end. */
    public static final Interpolation x = new Interpolation() {
        public float a(float t) {
            return 1 - (1 - t) * (1 - t);
        }
    };
    public static final Interpolation E = b, F = x, G = x;

    public abstract float a(float progress);

    public float a(float start, float end, float progress) {
        return start + (end - start) * a(progress);
    }
}
