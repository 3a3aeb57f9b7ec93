/*
 * Draws a region taken from the game's controller on a scene2d widget and may run one pooled
 * particle effect over it. createEffect takes an effect from the pool, calling g() on any previous
 * one. The overridden a(Batch, float) advances the effect each frame and drops it once its e()
 * check turns true, and stopEffect drops it on demand. Scene2d Actions drive the entrance, exit
 * and completion animations, and the text and game are kept for callers.
 */
package com.selvalor.stroke.drawing.puzzle.game.hints;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.Log2;

public class ParticleActor extends Widget {

    private TextureRegion region;
    private float size;
    private ParticleEffectPool.PooledEffect effect;
    private PuzzleGame game;
    private String text;
    private float animDuration = 0.3f;

    public ParticleActor(PuzzleGame game, float x, float y, String text) {
        this.game = game;
        this.text = text;

        region = game.controller.glowRegion;
        size = region.d() / 2.0f;
        a(Theme.defaultColor);

        // The values are derived from size. With size 10 at (100, 100), the call receives 82, 82,
        // 36 and 36.
        a(x - 1.8f*size, y - 1.8f*size, 1.8f*2.0f*size, 1.8f*2.0f*size);

        c(1);
    }

    public ParticleEffectPool.PooledEffect createEffect(ParticleEffectPool assets, boolean doles) {
        // Only one effect is held: an existing one gets g() and is dropped before the pool is
        // asked for a new one.
        if (effect != null) {
            effect.g();
            effect = null;
        }

        Log2.log("particle added");

        effect = assets.c();
        effect.d();

        effect.a(a(1), b(1));

        // tint every emitter with the actor's color
        for (int index = 0; index < effect.f().b; index++) {
            effect.f().a(index).f().a(new float[]{w().I, w().J, w().K});
        }

        effect.a();

        return effect;
    }

    @Override
    public void a(Batch batch, float parentAlpha) {
        // The value read here is passed back at the end, after the region and effect are drawn.
        float alpha = batch.e();
        batch.a(w().I, w().J, w().K, w().L * parentAlpha);
        batch.a(region, a(1) - region.d() / 2.0f * t(),
                b(1) - region.e() / 2.0f * u(), r(),
                s(), region.d() * t(),
                region.e() * u(), t(),
                u(), v());

        if (effect != null) {
            // The effect is advanced only while e() is false. When e() turns true after this
            // frame, g() is called and the field is cleared so later frames skip it.
            if (!effect.e()) {
                effect.a(batch, Gdx.b.f());

                if (effect.e()) {
                    effect.g();
                    effect = null;
                    Log2.log("particle deleted");
                }
            }
        }

        batch.a(alpha);
    }

    /**
     * The comparisons are strict, so a point exactly on an edge counts as outside.
     */
    public boolean containsPoint(float x, float y) {
        return k() < x && x < a(16) && l() < y && y < b(2);
    }

    public void playEntrance(float delay) {
        b(w().I, w().J, w().K, 0);
        f(1.4f);
        a(Actions.a(Actions.a(Actions.c(delay),
                Actions.b(Actions.b(1.0f, 1.0f, 0.375f),
                Actions.b(0.375f)), Actions.b(1.1f, 1.1f, 0.167f),
                Actions.b(1.0f, 1.0f, 0.125f))));
    }

    public void playExit() {

        a (Actions.d(Actions.a(Actions.c(0.3f),
                Actions.b(1.2f, 1.2f, 0.3f), Actions.b(1f, 1f, 0.3f))));
    }

    public void resetScale() {
        d();
        e(1.0f, 1.0f);
    }

    public float getSize() {
        return size;
    }

    public String getText() {
        return text;
    }

    public void stopEffect() {
        if (effect != null) {
            effect.g();
            effect = null;
        }
    }

    public PuzzleGame getGame() {
        return game;
    }

    /**
     * Affects only markCompleted calls made afterwards.
     */
    public void setAnimDuration(float duration) {
        animDuration = duration;
    }

    /** The stroke is complete: the stone pulses once. */
    public void markCompleted() {
        // Two steps, each lasting half of animDuration: 0.15 each with the default 0.3.
        a(Actions.a(Actions.b(1.2f, 1.2f, animDuration / 2),
                Actions.b(1.0f, 1.0f, animDuration / 2)));
    }
}
