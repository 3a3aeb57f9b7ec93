package com.selvalor.stroke.drawing.puzzle.game.calendar;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The countdown's ring, drawn turned by the share of the countdown that has passed.
 */
public class ProgressRing extends Sprite {
    public ProgressRing(TextureRegion region) {
        super(region);
    }

    /** Draws the ring with its corner at (x, y), turned by angle degrees about its origin. */
    public void draw(SpriteBatch batch, float x, float y, float angle) {
        batch.a(this, x, y, getOriginX(), getOriginY(), getWidth(), getHeight(), 1, 1, angle);
    }
}
