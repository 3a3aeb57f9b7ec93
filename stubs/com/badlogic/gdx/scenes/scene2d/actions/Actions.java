// Engine stand-in (libGDX Actions): factories for the actions the game runs.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;

public class Actions {
    /** sequence */
    public static Action a(Action... actions) {
        SequenceAction sequence = new SequenceAction();
        for (Action action : actions) sequence.a(action);
        return sequence;
    }

    /** parallel */
    public static Action b(Action... actions) {
        SequenceAction parallel = new SequenceAction() {
            @Override
            public boolean act(float delta) {
                // Nothing records completion here, so finished children are acted on again each
                // frame; libGDX ParallelAction returns true at once after it completes, until it
                // is restarted.
                boolean complete = true;
                for (Action action : new java.util.ArrayList<Action>(this.actions)) {
                    if (!action.act(delta)) complete = false;
                    if (actor == null) return true;
                }
                return complete;
            }
        };
        for (Action action : actions) parallel.a(action);
        return parallel;
    }

    /** run */
    public static Action a(final Runnable runnable) {
        return new Action() {
            private boolean ran;

            @Override
            public boolean act(float delta) {
                if (!ran) {
                    ran = true;
                    runnable.run();
                }
                return true;
            }

            @Override
            public void restart() {
                ran = false;
            }
        };
    }

    /** delay */
    public static Action c(final float duration) {
        return new TemporalAction() {
            @Override
            protected void update(float percent) {
            }
        }.set(duration, null);
    }

    /** after: runs the action once the actions queued before it are done */
    public static Action c(Action action) {
        // This is a one-item sequence that waits for nothing; libGDX AfterAction holds the action
        // back until the actions the actor already had are done.
        return a(action);
    }

    /** forever */
    public static Action d(Action action) {
        RepeatAction repeat = new RepeatAction();
        repeat.a(action);
        repeat.a(-1);
        return repeat;
    }

    /** fadeIn */
    public static Action b(float duration) {
        return alpha(1, duration, null);
    }

    /** fadeOut */
    public static Action a(float duration) {
        return alpha(0, duration, null);
    }

    /** fadeOut */
    public static Action a(float duration, Interpolation interpolation) {
        return alpha(0, duration, interpolation);
    }

    /** color */
    public static Action a(final Color color, float duration) {
        return new TemporalAction() {
            private Color start;

            @Override
            protected void begin() {
                start = target.w().d();
            }

            @Override
            protected void update(float t) {
                target.w().c(start.I + (color.I - start.I) * t, start.J + (color.J - start.J) * t,
                        start.K + (color.K - start.K) * t, start.L + (color.L - start.L) * t);
            }
        }.set(duration, null);
    }

    private static Action alpha(final float end, float duration, Interpolation interpolation) {
        return new TemporalAction() {
            private float start;

            @Override
            protected void begin() {
                start = target.w().L;
            }

            @Override
            protected void update(float t) {
                target.w().L = start + (end - start) * t;
            }
        }.set(duration, interpolation);
    }

    /** moveTo */
    public static Action a(float x, float y, float duration) {
        return moveTo(x, y, 8 | 4, duration, null);
    }

    /** moveTo */
    public static Action a(float x, float y, float duration, Interpolation interpolation) {
        return moveTo(x, y, 8 | 4, duration, interpolation);
    }

    /** moveToAligned, at once */
    public static Action a(float x, float y, int alignment) {
        return moveTo(x, y, alignment, 0, null);
    }

    /** moveToAligned */
    public static Action a(float x, float y, int alignment, float duration) {
        return moveTo(x, y, alignment, duration, null);
    }

    /** moveToAligned */
    public static Action a(float x, float y, int alignment, float duration, Interpolation interpolation) {
        return moveTo(x, y, alignment, duration, interpolation);
    }

    private static Action moveTo(final float x, final float y, final int alignment, float duration, Interpolation interpolation) {
        return new TemporalAction() {
            private float startX, startY;

            @Override
            protected void begin() {
                startX = target.a(alignment);
                startY = target.b(alignment);
            }

            @Override
            protected void update(float t) {
                target.a(startX + (x - startX) * t, startY + (y - startY) * t, alignment);
            }
        }.set(duration, interpolation);
    }

    /** moveBy */
    public static Action b(final float amountX, final float amountY, float duration, Interpolation interpolation) {
        return new TemporalAction() {
            private float last;

            @Override
            protected void begin() {
                last = 0;
            }

            @Override
            protected void update(float t) {
                target.b(amountX * (t - last), amountY * (t - last));
                last = t;
            }
        }.set(duration, interpolation);
    }

    /** scaleTo */
    public static Action b(float x, float y, float duration) {
        return c(x, y, duration, null);
    }

    /** scaleTo */
    public static Action c(final float x, final float y, float duration, Interpolation interpolation) {
        return new TemporalAction() {
            private float startX, startY;

            @Override
            protected void begin() {
                startX = target.t();
                startY = target.u();
            }

            @Override
            protected void update(float t) {
                target.e(startX + (x - startX) * t, startY + (y - startY) * t);
            }
        }.set(duration, interpolation);
    }

    public static Action run(Runnable runnable) {
        return a(runnable);
    }
}
