package com.selvalor.stroke.drawing.puzzle.game.calendar;

/**
 * The countdown's ring, drawn turned by the share of the countdown that has passed.
 */
public class ProgressRing extends com.badlogic.gdx.graphics.g2d.o {
    public ProgressRing(com.badlogic.gdx.graphics.g2d.l region) {
        super(region);
    }

    /** Draws the ring with its corner at (x, y), turned by angle degrees about its origin. */
    public void draw(com.badlogic.gdx.graphics.g2d.m batch, float x, float y, float angle) {
        batch.a(this, x, y, getOriginX(), getOriginY(), getWidth(), getHeight(), 1, 1, angle);
    }
}
