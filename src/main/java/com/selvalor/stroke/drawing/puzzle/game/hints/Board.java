package com.selvalor.stroke.drawing.puzzle.game.hints;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import java.util.Comparator;

/**
 * The playing field: its stones (child actors), its lines in the order of one solution stroke,
 * and the stroke the player is drawing. Lines and the stroke's loose end are drawn as shapes.
 */
public class Board extends WidgetGroup {
    /** Orders stones by their id. */
    public static final Comparator<ParticleActor> POINT_COMPARATOR = new Comparator<ParticleActor>() {
        @Override
        public int compare(ParticleActor a, ParticleActor b) {
            return Integer.compare(Integer.parseInt(a.getText()), Integer.parseInt(b.getText()));
        }
    };
    public static final Comparator<ParticleActor> defaultParticle = POINT_COMPARATOR;

    private final Array<ParticleActor> stones = new Array<ParticleActor>();
    private final Array<Segment> segments = new Array<Segment>();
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

    public Array<ParticleActor> getStones() {
        return stones;
    }

    public Array<ParticleActor> getPoints() {
        return stones;
    }

    public Array<ParticleActor> getParticles() {
        return stones;
    }

    public Array<Segment> getSegments() {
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
        a(interactive ? Touchable.enabled : Touchable.disabled);
    }

    /** Moves the board to (x, y) in its parent over the duration. */
    public void animateTo(float x, float y, float duration) {
        a(Actions.a(x, y, duration));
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
    public void drawShapes(ShapeRenderer shapes) {
        for (int index = 0; index < segments.b; index++) segments.a(index).drawShapes(shapes, k(), l());
        if (path != null && path.isDragging() && path.getPoint() != null) {
            shapes.a(Theme.primaryColor);
            shapes.a(k() + path.getPoint().a(1), l() + path.getPoint().b(1), k() + path.getEndX(), l() + path.getEndY(), 8);
        }
    }

    public void draw(ShapeRenderer shapes) {
        drawShapes(shapes);
    }
}
