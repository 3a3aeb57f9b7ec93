// Engine stand-in (libGDX ParticleEmitter): holds its tint colours.
package com.badlogic.gdx.graphics.g2d;

public class ParticleEmitter {
    public static class Tint {
        public float[] colors = {1, 1, 1};

        public void a(float[] colors) {
            this.colors = colors;
        }
    }

    private final Tint tint = new Tint();

    public Tint f() {
        return tint;
    }
}
