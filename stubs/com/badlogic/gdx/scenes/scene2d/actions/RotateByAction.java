// Engine stand-in (libGDX RotateByAction).
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.math.Interpolation;

public class RotateByAction extends TemporalAction {
    private float amount, lastPercent;

    /** setInterpolation */
    public void a(Interpolation interpolation) {
        this.interpolation = interpolation;
    }

    /** setDuration */
    public void e(float duration) {
        this.duration = duration;
    }

    /** setAmount, in degrees */
    public void d(float amount) {
        this.amount = amount;
    }

    @Override
    protected void begin() {
        lastPercent = 0;
    }

    @Override
    protected void update(float percent) {
        target.g(target.v() + amount * (percent - lastPercent));
        lastPercent = percent;
    }
}
