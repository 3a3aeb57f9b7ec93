// Engine stand-in (libGDX Interpolation, shrunk name): maps progress 0..1 to an eased 0..1.
package com.badlogic.gdx.math;

public abstract class d_2 {
    public static final d_2 a = new d_2() {
        public float a(float t) {
            return t;
        }
    };
    /** Smooth start and end. */
    public static final d_2 b = new d_2() {
        public float a(float t) {
            return t * t * (3 - 2 * t);
        }
    };
    public static final d_2 f = b;
    public static final d_2 h = a;
    /** Slow start. */
    public static final d_2 w = new d_2() {
        public float a(float t) {
            return t * t;
        }
    };
    /** Slow end. */
    public static final d_2 x = new d_2() {
        public float a(float t) {
            return 1 - (1 - t) * (1 - t);
        }
    };
    public static final d_2 E = b, F = x, G = x;

    public abstract float a(float progress);

    public float a(float start, float end, float progress) {
        return start + (end - start) * a(progress);
    }
}
