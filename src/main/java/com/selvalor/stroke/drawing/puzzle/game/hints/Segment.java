package com.selvalor.stroke.drawing.puzzle.game.hints;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;

/**
 * A line between two stones, kept in the board's list in the order of one solution stroke. Its
 * state is the number of passes still to draw: 1 for a plain line, 2 for a line drawn twice. A
 * double line's second pass also stands in the list, as an inactive entry that is not drawn
 * (count 0), so the list can be walked as the stroke. A locked line is one-way: it may only be
 * drawn from its start to its end. A pass that a hint has shown counts as drawn, through every
 * reset of the board, so the stroke can go on from where the hint placed it.
 */
public class Segment extends Actor {
    public enum MatchResult {
        EQUAL, NO_EQUAL, WRONG_ORDER
    }

    private final ParticleActor start, end;
    public final int initialState;
    private int state, id, hintedPasses;
    private boolean locked, hinted, done;
    private float animDuration = 0.3f;
    private Theme theme = Theme.DEFAULT_THEME;

    public Segment(ParticleActor start, ParticleActor end, int direction, int count) {
        this.start = start;
        this.end = end;
        locked = direction != 0;
        initialState = count;
        state = count;
    }

    public ParticleActor getStart() {
        return start;
    }

    public ParticleActor getStartParticle() {
        return start;
    }

    public ParticleActor getEnd() {
        return end;
    }

    public ParticleActor getEndParticle() {
        return end;
    }

    public Array<ParticleActor> getPoints() {
        Array<ParticleActor> points = new Array<ParticleActor>(2);
        points.a(start);
        points.a(end);
        return points;
    }

    public int getId() {
        return id;
    }

    void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = Math.min(state, initialState - hintedPasses);
    }

    /** A line on the board; the repeat entry of a double line is not. */
    public boolean isDrawn() {
        return initialState > 0;
    }

    public boolean isActive() {
        return isDrawn();
    }

    public boolean isMatched() {
        return state == 0;
    }

    public boolean isComplete() {
        return isMatched();
    }

    public boolean hasProgress() {
        return state < initialState;
    }

    /** One pass drawn. */
    public void markMatched() {
        if (state > 0) state--;
    }

    /** Takes back one pass. */
    public void undo() {
        if (state < initialState) state++;
    }

    public boolean getDirection() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Whether a move from one stone to another draws this line: EQUAL when it joins its ends
     * (directed: only from start to end), WRONG_ORDER for a directed move from end to start.
     */
    public MatchResult match(ParticleActor from, ParticleActor to, boolean directed) {
        if (from == start && to == end) return MatchResult.EQUAL;
        if (from == end && to == start) return directed ? MatchResult.WRONG_ORDER : MatchResult.EQUAL;
        return MatchResult.NO_EQUAL;
    }

    /** One pass shown by a hint: it is drawn now and after every reset. */
    public void markHinted() {
        hinted = true;
        hintedPasses = Math.min(hintedPasses + 1, initialState);
        setState(state);
    }

    public boolean isHinted() {
        return hinted;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public void setAnimDuration(float duration) {
        animDuration = duration;
    }

    /** Fades the line in after the delay. */
    public void playEntrance(float delay) {
        w().L = 0;
        a(Actions.a(Actions.c(delay), Actions.b(animDuration)));
    }

    /** The win animation on the given stones. */
    public void playWin(Array<ParticleActor> points) {
        for (int i = 0; i < points.b; i++) points.a(i).playExit();
    }

    /** Draws the line: the theme's line colour until a pass is drawn, then the done colour. */
    public void drawShapes(ShapeRenderer shapes, float x, float y) {
        if (!isDrawn()) return;
        shapes.a(done || hasProgress() || hinted ? theme.done : theme.line);
        shapes.a().L *= w().L;
        float width = initialState > 1 && !isMatched() ? 14 : 8;
        shapes.a(x + start.a(1), y + start.b(1), x + end.a(1), y + end.b(1), width);
    }
}
