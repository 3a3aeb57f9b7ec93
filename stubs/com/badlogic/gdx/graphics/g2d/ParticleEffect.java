// Engine stand-in (libGDX ParticleEffect): one emitter that runs for a fixed duration after
// start and then reports itself complete; drawing draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.utils.Array;

public class ParticleEffect {
    public final float duration;
    private float elapsed;
    private boolean started;
    private float x, y;
    private final Array<ParticleEmitter> emitters = new Array<ParticleEmitter>();

    public ParticleEffect(float duration) {
        this.duration = duration;
        emitters.a(new ParticleEmitter());
    }

    /** start */
    public void a() {
        started = true;
        elapsed = 0;
    }

    /** reset: stopped, ready to start again */
    public void b() {
        started = false;
        elapsed = 0;
    }

    public void d() {
        b();
    }

    public void a(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Advances the effect by delta and draws it. */
    public void a(Batch batch, float delta) {
        if (started) elapsed += delta;
    }

    /** complete: started and run for its whole duration */
    public boolean e() {
        return started && elapsed >= duration;
    }

    public Array<ParticleEmitter> f() {
        return emitters;
    }
}
