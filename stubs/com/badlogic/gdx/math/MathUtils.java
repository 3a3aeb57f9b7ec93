// Engine stand-in (libGDX MathUtils).
package com.badlogic.gdx.math;

public class MathUtils {
    public static float a(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static boolean c(int value) {
        return value != 0 && (value & value - 1) == 0;
    }
}
