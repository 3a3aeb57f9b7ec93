// Engine stand-in (libGDX ParticleEffectPool): hands out copies of one effect and
// takes them back when freed.
package com.badlogic.gdx.graphics.g2d;

import java.util.ArrayList;

public class ParticleEffectPool {
    public class PooledEffect extends ParticleEffect {
        PooledEffect() {
            super(template.duration);
        }

        /** free: back to the pool */
        public void g() {
            b();
            if (free.size() < max) free.add(this);
        }
    }

    private final ParticleEffect template;
    private final int max;
    private final ArrayList<PooledEffect> free = new ArrayList<PooledEffect>();

    public ParticleEffectPool(ParticleEffect template, int initialCapacity, int max) {
        this.template = template;
        this.max = max;
    }

    /** obtain */
    public PooledEffect c() {
        return free.isEmpty() ? new PooledEffect() : free.remove(free.size() - 1);
    }
}
