package com.selvalor.stroke.drawing.puzzle.game.hints;

import com.badlogic.gdx.f.a.b.n;
import com.badlogic.gdx.f.a.i;
import com.badlogic.gdx.graphics.glutils.r;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.a_2;

import java.util.Comparator;

/**
 * The playing field: its stones (child actors), its lines in the order of one solution stroke,
 * and the stroke the player is drawing. Lines and the stroke's loose end are drawn as shapes.
 */
public class Board extends n {
    /** Orders stones by their id. */
    public static final Comparator<ParticleActor> POINT_COMPARATOR = new Comparator<ParticleActor>() {
        @Override
        public int compare(ParticleActor a, ParticleActor b) {
            return Integer.compare(Integer.parseInt(a.getText()), Integer.parseInt(b.getText()));
        }
    };
    public static final Comparator<ParticleActor> defaultParticle = POINT_COMPARATOR;

    private final a_2<ParticleActor> stones = new a_2<ParticleActor>();
    private final a_2<Segment> segments = new a_2<Segment>();
    private PathStep path;

    /** Stones join the stone list as they are added. */
    @Override
    public void b(Actor actor) {
        super.b(actor);
        if (actor instanceof ParticleActor && stones.d((ParticleActor) actor) < 0) stones.a((ParticleActor) actor);
    }

    /** Adds a line; its id is its place in the stroke. */
    public void addSegment(Segment segment) {
        segment.setId(segments.b);
        segments.a(segment);
        super.b(segment);
    }

    public a_2<ParticleActor> getStones() {
        return stones;
    }

    public a_2<ParticleActor> getPoints() {
        return stones;
    }

    public a_2<ParticleActor> getParticles() {
        return stones;
    }

    public a_2<Segment> getSegments() {
        return segments;
    }

    public PathStep getPath() {
        return path;
    }

    public PathStep getCurrentPath() {
        return path;
    }

    public PathStep getPendingStep() {
        return path;
    }

    public void setPath(PathStep path) {
        this.path = path;
    }

    public void setCurrentPath(PathStep path) {
        this.path = path;
    }

    public void setPendingStep(PathStep path) {
        this.path = path;
    }

    public void setInteractive(boolean interactive) {
        a(interactive ? i.enabled : i.disabled);
    }

    /** Moves the board to (x, y) in its parent over the duration. */
    public void animateTo(float x, float y, float duration) {
        a(com.badlogic.gdx.f.a.a.a_2.a(x, y, duration));
    }

    /** The board draws its own lines inside the batch pass where no screen draws them. */
    public boolean isDebugDraw() {
        return true;
    }

    @Override
    public float K() {
        float width = 0;
        for (int index = 0; index < stones.b; index++) width = Math.max(width, stones.a(index).a(16));
        return width;
    }

    @Override
    public float L() {
        float height = 0;
        for (int index = 0; index < stones.b; index++) height = Math.max(height, stones.a(index).b(2));
        return height;
    }

    /** Draws the lines and the stroke's loose end, offset by the board's position. */
    public void drawShapes(r shapes) {
        for (int index = 0; index < segments.b; index++) segments.a(index).drawShapes(shapes, k(), l());
        if (path != null && path.isDragging() && path.getPoint() != null) {
            shapes.a(Theme.primaryColor);
            shapes.a(k() + path.getPoint().a(1), l() + path.getPoint().b(1), k() + path.getEndX(), l() + path.getEndY(), 8);
        }
    }

    public void draw(r shapes) {
        drawShapes(shapes);
    }
}
