// Engine stand-in (libGDX RotateByAction, shrunk name).
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.math.d_2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class m extends TemporalAction {
    private float amount, lastPercent;

    /** setInterpolation */
    public void a(d_2 interpolation) {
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
