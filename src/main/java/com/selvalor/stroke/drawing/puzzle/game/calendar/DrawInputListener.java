/*
 * Turns pointer input into stroke moves on a Board. The five-argument a starts a PathStep on the
 * first stone under the touch, the four-argument a extends it as the pointer crosses stones, and b
 * repeats the check on release. A step from the path's last stone to another stone is tested
 * against the active segments with Segment.match; an EQUAL result on an unmatched segment marks it
 * matched, appends it to the shared segments array and adds the stone to the path. When every
 * active segment is matched, all stones get the trail effect, the path is cleared, and state hears
 * READY_FOR_END at once and WIN through a board action. Every event send checks state, which stays
 * null until setState.
 */
package com.selvalor.stroke.drawing.puzzle.game.calendar;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.utils.Array;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.hints.Board;
import com.selvalor.stroke.drawing.puzzle.game.hints.BoardListener;
import com.selvalor.stroke.drawing.puzzle.game.hints.ParticleActor;
import com.selvalor.stroke.drawing.puzzle.game.hints.PathStep;
import com.selvalor.stroke.drawing.puzzle.game.hints.Segment;
import com.selvalor.stroke.drawing.puzzle.game.Prefs;
import com.selvalor.stroke.drawing.puzzle.game.SoundPlayer;

public class DrawInputListener extends ClickListener {
    private BoardListener state;
    private Board board;
    /**
     * Caller-supplied array that receives each segment as it becomes matched, in match order.
     */
    private Array<Segment> segments;
    /**
     * Time of the last wrong-move vibration during a drag; it starts at 0, so the first wrong move
     * always vibrates.
     */
    private long lastHintTime;
    /**
     * Set only by the drag handler; the release handler uses a local of the same name.
     */
    private boolean allMatched;
    private PuzzleGame screen;
    private ParticleEffectPool hintShape;
    private ParticleEffectPool trailShape;

    public DrawInputListener(final PuzzleGame screen, Board board, Array<Segment> segments) {
        this.board = board;
        this.segments = segments;
        this.screen = screen;

        // Both pools use board.getStones().b as read here, so stones added to the board later are
        // not counted. The hint pool starts with capacity 1 and the trail pool with the full
        // count.
        hintShape = new ParticleEffectPool(screen.controller.hintEffect, 1, board.getStones().b);
        trailShape = new ParticleEffectPool(screen.controller.trailEffect, board.getStones().b, board.getStones().b);

        if (this.state != null) {
            this.state.onEvent(BoardListener.Event.IDLE);
        }
    }

    @Override
    public boolean a(InputEvent event, float x, float y, int pointer, int button) {
        // With no path, a touch starts one only when it lands inside a stone, and the first stone
        // in board order wins. If a path was kept from an earlier release, the touch just moves
        // its loose end, so the stroke resumes from its last stone.
        if (board.getCurrentPath() == null) {
            for (int i = 0; i < board.getStones().b; i++) {
                ParticleActor particle = board.getStones().a(i);
                if (particle.containsPoint(x, y)) {
                    board.setCurrentPath(new PathStep(particle));
                    return true;
                }
            }
            return true;
        }
        else {
            board.getCurrentPath().updateEnd(x, y);
            return true;
        }
    }

    @Override
    public void a(InputEvent event, float x, float y, int pointer) {
        if (board.getCurrentPath() != null) {

            board.getCurrentPath().updateEnd(x, y);

            ParticleActor hitStone = null;
            for (int i = 0; i < board.getStones().b; i++) {
                if (board.getStones().a(i).containsPoint(x, y)) {
                    hitStone = board.getStones().a(i);
                    break;
                }
            }

            Segment.MatchResult result = Segment.MatchResult.NO_EQUAL;
            boolean matched = false;

            // Staying on the path's last stone tests nothing. Otherwise active segments are tried
            // in board order, and the first whose match is not NO_EQUAL decides the move.
            if (hitStone != null && !hitStone.equals(board.getCurrentPath().getLastStone())) {
                for (int i = 0; i < board.getSegments().b; i++) {

                    // skip inactive segments
                    if (!board.getSegments().a(i).isActive())
                        continue;

                    Segment segment = board.getSegments().a(i);
                    result = segment.match(board.getCurrentPath().getLastStone(), hitStone, segment.getDirection());

                    if (result == Segment.MatchResult.NO_EQUAL)
                        continue;

                    // A segment already drawn cannot count again: forcing NO_EQUAL makes the move
                    // a plain miss, with no WRONG_ORDER handling.
                    if (board.getSegments().a(i).isMatched()) {
                        result = Segment.MatchResult.NO_EQUAL;
                        break;
                    }

                    // Any other non-NO_EQUAL result, such as WRONG_ORDER, ends the search without
                    // a match and is kept for the feedback below.
                    if (result == Segment.MatchResult.EQUAL) {
                        segment.markMatched();
                        segments.a(segment);

                        board.getCurrentPath().addStone(hitStone);
                        matched = true;
                    }
                    break;
                }

            }

            // Inactive segments never block completion; the win branch still needs a match on this
            // move.
            allMatched = true;
            for (int i = 0; i < board.getSegments().b; i++) {
                if (board.getSegments().a(i).isActive() && !board.getSegments().a(i).isMatched()) {
                    allMatched = false;
                    break;
                }
            }

            if (matched) {
                if (allMatched) {

                    for (int i = 0; i < board.getStones().b; i++) {
                        board.getStones().a(i).createEffect(trailShape, true);
                        board.getStones().a(i).markCompleted();
                    }

                    // Clearing the path first means later drags find no path, and the release
                    // falls through to super.b.
                    board.setCurrentPath((PathStep) null);
                    // WIN waits behind Actions.c(2) on the board, while READY_FOR_END below is
                    // sent at once, so listeners see READY_FOR_END first.
                    board.a(Actions.a(Actions.c(2), Actions.a(new Runnable() {
                        @Override
                        public void run() {
                            if (state != null) {
                                state.onEvent(BoardListener.Event.WIN);
                            }
                        }
                    })));

                    SoundPlayer.play(SoundPlayer.WIN);

                    if (state != null) {
                        state.onEvent(BoardListener.Event.READY_FOR_END);
                    }

                } else {
                    // A match that does not finish the board shows the hint effect on the reached
                    // stone and plays SoundPlayer.MISS.
                    if (hitStone != null) {
                        hitStone.createEffect(hintShape, false);
                    }

                    SoundPlayer.play(SoundPlayer.MISS);
                }
            } else {

                if (hitStone != null && board.getCurrentPath() != null && board.getCurrentPath().getLastStone() != hitStone) {
                    // feedback for a wrong move, at most once per second
                    if (System.currentTimeMillis() - lastHintTime > 1000) {
                        screen.analytics.vibrate(50);
                        lastHintTime = System.currentTimeMillis();

                        // a move against the segment's direction ends the drag as if released
                        if (result == Segment.MatchResult.WRONG_ORDER && !Prefs.getBoolean("lock_direction_show")) {
                            board.getCurrentPath().release();
                            b(event, x, y, pointer, e());
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void b(InputEvent event, float x, float y, int pointer, int button) {
        boolean matched = false;
        boolean allMatched = false;

        if (board.getCurrentPath() != null) {

            board.getCurrentPath().release();

            ParticleActor hitStone = null;
            for (int i = 0; i < board.getStones().b; i++) {
                if (board.getStones().a(i).containsPoint(x, y)) {
                    hitStone = board.getStones().a(i);
                    break;
                }
            }

            Segment.MatchResult result = Segment.MatchResult.NO_EQUAL;

            // Same segment search as the drag handler, so releasing exactly on the next stone
            // still completes a move the drag did not register.
            if (hitStone != null && !hitStone.equals(board.getCurrentPath().getLastStone())) {

                for (int i = 0; i < board.getSegments().b; i++) {

                    if (!board.getSegments().a(i).isActive())
                        continue;

                    Segment segment = board.getSegments().a(i);
                    result = segment.match(board.getCurrentPath().getLastStone(), hitStone, segment.getDirection());

                    if (result == Segment.MatchResult.NO_EQUAL)
                        continue;

                    if (board.getSegments().a(i).isMatched()) {
                        result = Segment.MatchResult.NO_EQUAL;
                        break;
                    }


                    if (result == Segment.MatchResult.EQUAL) {
                        segment.markMatched();
                        segments.a(segment);

                        board.getCurrentPath().addStone(hitStone);
                        matched = true;
                    }
                    break;
                }
            }

            // On a miss, the path is kept while any active segment hasProgress, so the next touch
            // resumes it. With no progress anywhere it is dropped, and the next touch must start
            // on a stone again.
            if (!matched) {

                boolean cleared = true;
                for (int i = 0; i < board.getSegments().b; i++) {
                    if (board.getSegments().a(i).isActive() && board.getSegments().a(i).hasProgress()) {
                        cleared = false;
                        break;
                    }
                }

                if (cleared) {
                    board.setCurrentPath((PathStep) null);
                }

                if (this.state != null) {
                    // SHOW_ERROR is sent only for a reversed move while "lock_direction_show" is
                    // false; other misses end without an event.
                    if (result == Segment.MatchResult.WRONG_ORDER && !Prefs.getBoolean("lock_direction_show")) {
                        this.state.onEvent(BoardListener.Event.SHOW_ERROR);
                    }
                }
                return;
            }

            allMatched = true;
            for (int i = 0; i < board.getSegments().b; i++) {
                if (board.getSegments().a(i).isActive() && !board.getSegments().a(i).isMatched()) {
                    allMatched = false;
                    break;
                }
            }

            if (matched) {
                if (allMatched) {

                    for (int i = 0; i < board.getStones().b; i++) {


                        board.getStones().a(i).createEffect(trailShape, true);
                        board.getStones().a(i).markCompleted();

                    }

                    board.setCurrentPath((PathStep) null);
                    // Same win sequence as the drag handler: READY_FOR_END now, WIN after
                    // Actions.c(2).
                    board.a(Actions.a(Actions.c(2), Actions.a(new Runnable() {
                        @Override
                        public void run() {
                            if (state != null) {
                                state.onEvent(BoardListener.Event.WIN);
                            }
                        }
                    })));

                    SoundPlayer.play(SoundPlayer.WIN);

                    if (state != null) {
                        state.onEvent(BoardListener.Event.READY_FOR_END);
                    }

                    return;
                }

                if (hitStone != null) {
                    hitStone.createEffect(hintShape, false);
                }

                SoundPlayer.play(SoundPlayer.MISS);
            } else {
                if (hitStone != null && board.getCurrentPath() != null && board.getCurrentPath().getLastStone() != hitStone) {
                    screen.analytics.vibrate(50);
                }
            }

            return;
        }

        // Reached only when there is no path, so releases that never started a stroke go to the
        // base class.
        super.b(event, x, y, pointer, button);
    }

    public void setState(BoardListener state) {
        this.state = state;
    }
}
