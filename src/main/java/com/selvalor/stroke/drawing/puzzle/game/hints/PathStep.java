package com.selvalor.stroke.drawing.puzzle.game.hints;

import com.badlogic.gdx.utils.Array;

/**
 * The stroke being drawn: the stones reached so far, the stone it now ends on, and while the
 * finger is down, the point the loose end is dragged to.
 */
public class PathStep {
    private final Array<ParticleActor> stones = new Array<ParticleActor>();
    private ParticleActor point;
    private boolean dragging;
    private float endX, endY;

    public PathStep(ParticleActor start) {
        addStone(start);
    }

    /** The stone the stroke ends on. */
    public ParticleActor getPoint() {
        return point;
    }

    public ParticleActor getLastStone() {
        return point;
    }

    public void setPoint(ParticleActor point) {
        this.point = point;
    }

    public void addStone(ParticleActor stone) {
        stones.a(stone);
        point = stone;
    }

    public Array<ParticleActor> getStones() {
        return stones;
    }

    /** Moves the loose end to the finger, in board coordinates. */
    public void updateEnd(float x, float y) {
        dragging = true;
        endX = x;
        endY = y;
    }

    /** The finger is lifted: the loose end goes. */
    public void release() {
        dragging = false;
    }

    public void cancel() {
        release();
    }

    public boolean isDragging() {
        return dragging;
    }

    public float getEndX() {
        return endX;
    }

    public float getEndY() {
        return endY;
    }
}
