// Engine stand-in (libGDX TemporalAction): runs over a duration, eased by an interpolation.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;

public abstract class TemporalAction extends Action {
    protected float duration, time;
    protected Interpolation interpolation;
    private boolean began;

    @Override
    public boolean act(float delta) {
        if (!began) {
            begin();
            began = true;
        }
        // Unlike libGDX, later calls after completion update again at 1, and no end() is called.
        time += delta;
        boolean complete = time >= duration;
        float percent = complete ? 1 : time / duration;
        update(interpolation == null ? percent : interpolation.a(percent));
        return complete;
    }

    protected void begin() {
    }

    protected abstract void update(float percent);

    @Override
    public void restart() {
        time = 0;
        began = false;
    }

    public TemporalAction set(float duration, Interpolation interpolation) {
        this.duration = duration;
        this.interpolation = interpolation;
        return this;
    }
}
