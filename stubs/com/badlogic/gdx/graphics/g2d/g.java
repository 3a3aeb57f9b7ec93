// Engine stand-in (libGDX ParticleEffectPool, shrunk name): hands out copies of one effect and
// takes them back when freed.
package com.badlogic.gdx.graphics.g2d;

import java.util.ArrayList;

public class g {
    public class a_2 extends ParticleEffect {
        a_2() {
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
    private final ArrayList<a_2> free = new ArrayList<a_2>();

    public g(ParticleEffect template, int initialCapacity, int max) {
        this.template = template;
        this.max = max;
    }

    /** obtain */
    public a_2 c() {
        return free.isEmpty() ? new a_2() : free.remove(free.size() - 1);
    }
}
