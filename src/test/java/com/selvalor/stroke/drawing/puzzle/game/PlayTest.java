/*
 * Drives the whole game through GameRun under Robolectric and checks play on single levels:
 * strokes through board stones, taps on the undo, restart and hint buttons, and the back key. Most
 * tests enter through open, which fakes a returning player so that launch lands on a chosen level
 * of pack 0. They then read the live board and screen fields by name through GameRun.field.
 * Results are judged from segment state, the screen type and stored preferences such as
 * level_solved_<pack>_<level>, so each test depends on the level data behind the indices it opens.
 */
package com.selvalor.stroke.drawing.puzzle.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.selvalor.stroke.drawing.puzzle.game.hints.Board;
import com.selvalor.stroke.drawing.puzzle.game.hints.GameSettings;
import com.selvalor.stroke.drawing.puzzle.game.hints.Segment;
import com.selvalor.stroke.drawing.puzzle.game.screen.GameScreen2.ScreenType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Playing a level from the start: drawing, one-way and double lines, undo, restart, hints, saving. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /** Opens pack 0 at the given level index, as the level after the last one played. */
    private GameRun open(int level) throws Exception {
        // Stores level - 1 as the last level played, so launch resumes on the next one: open(8)
        // records level 7 and lands on level 8.
        GameRun.returningPlayer(0, level - 1);
        GameRun run = new GameRun();
        // Fails unless the splash is replaced within 10; the half frame span after it lets the
        // first screen settle before the board is read.
        assertTrue(run.waitFor(() -> run.screen().getScreenType() != ScreenType.SPLASH_SCREEN, 10));
        run.frames(0.5f);
        return run;
    }

    private Board board(GameRun run) throws Exception {
        return GameRun.field(run.screen(), "board");
    }

    @Test
    public void tutorialIsWonByItsStrokeAndCachesAThumbnail() throws Exception {
        // No returning player is faked here, so launch stops on the consent screen, and accepting
        // it leads into the tutorial.
        GameRun run = new GameRun();
        assertTrue(run.waitForScreen(ScreenType.CONSENT_SCREEN, 10));
        run.tap(GameRun.field(run.screen(), "acceptButton"));
        assertTrue(run.waitForScreen(ScreenType.TUTORIAL_SCREEN, 5));
        run.stroke(GameRun.solution(GameRun.field(run.screen(), "board")));
        assertTrue(run.waitForScreen(ScreenType.WIN_SCREEN, 5));
        // Besides the solved flag, the win writes a cached thumbnail file for pack 0 level 0.
        assertTrue(Gdx.files.c("l0_0.cim").exists());
        assertTrue(Prefs.getBoolean("level_solved_0_0"));
    }

    @Test
    public void aLevelIsWonOnlyWhenEveryLineIsDrawn() throws Exception {
        GameRun run = open(1);
        Actor[] stroke = GameRun.solution(board(run));
        // Drawing every stone but the last leaves the final line undrawn, and three frames show
        // that the game stays on the board instead of winning.
        run.stroke(Arrays.copyOf(stroke, stroke.length - 1));
        run.frames(3);
        assertEquals(ScreenType.GAME_SCREEN, run.screen().getScreenType());
        // Resumes from the second to last stone, where the first stroke stopped, so only the
        // missing line is added.
        run.stroke(stroke[stroke.length - 2], stroke[stroke.length - 1]);
        assertTrue(run.waitForScreen(ScreenType.WIN_SCREEN, 5));
        assertTrue(Prefs.getBoolean("level_solved_0_1"));
    }

    @Test
    public void aMoveThatJoinsNoLineMatchesNothing() throws Exception {
        GameRun run = open(1);
        Board board = board(run);
        for (int a = 0; a < board.getStones().b; a++)
            for (int b = 0; b < board.getStones().b; b++) {
                // A pair made of one stone is skipped, and so is any pair that some segment
                // matches fully or partly; strokes are tried only between stones that no line
                // joins.
                boolean joined = a == b;
                for (int j = 0; j < board.getSegments().b; j++)
                    joined |= board.getSegments().a(j).match(board.getStones().a(a), board.getStones().a(b), false) != Segment.MatchResult.NO_EQUAL;
                if (!joined) run.stroke(board.getStones().a(a), board.getStones().a(b));
            }
        // None of those strokes may leave progress on any segment.
        for (int i = 0; i < board.getSegments().b; i++) assertFalse(board.getSegments().a(i).hasProgress());
    }

    @Test
    public void aOneWayLineRefusesTheWrongDirectionAndItsHelpShowsOnce() throws Exception {
        GameRun run = open(8);
        // Opening level 8 shows a help screen before the board, and back dismisses it.
        assertEquals(ScreenType.HELP_SCREEN, run.screen().getScreenType());
        run.back();
        assertTrue(run.waitForScreen(ScreenType.GAME_SCREEN, 3));
        Board board = board(run);
        Segment oneWay = null;
        // Picks the segment whose getDirection is true; if several are, the last one found is
        // used.
        for (int i = 0; i < board.getSegments().b; i++) if (board.getSegments().a(i).getDirection()) oneWay = board.getSegments().a(i);
        // Drawn from end to start, against its direction, so the segment must stay without
        // progress and the help screen comes up again.
        run.stroke(oneWay.getEnd(), oneWay.getStart());
        assertFalse(oneWay.hasProgress());
        assertEquals(ScreenType.HELP_SCREEN, run.screen().getScreenType());
        run.back();
        run.stroke(GameRun.solution(board));
        assertTrue(run.waitForScreen(ScreenType.WIN_SCREEN, 5));
        // The flag stored after the win keeps this help from returning: level 12 opens straight
        // onto the board.
        assertTrue(Prefs.getBoolean("lock_direction_show2"));
        run.stop();
        assertEquals(ScreenType.GAME_SCREEN, open(12).screen().getScreenType());
    }

    @Test
    public void aDoubleLineTakesTwoPasses() throws Exception {
        GameRun run = open(9);
        run.back();
        Board board = board(run);
        Segment twice = null;
        // Picks a segment whose initialState is 2; if several are, the last one found is used.
        for (int i = 0; i < board.getSegments().b; i++) if (board.getSegments().a(i).initialState == 2) twice = board.getSegments().a(i);
        // The first pass gives progress without a match, and the second pass, drawn back the other
        // way, completes it.
        run.stroke(twice.getStart(), twice.getEnd());
        assertTrue(twice.hasProgress());
        assertFalse(twice.isMatched());
        run.stroke(twice.getEnd(), twice.getStart());
        assertTrue(twice.isMatched());
    }

    @Test
    public void undoTakesBackTheLastLineAndRestartClearsTheBoard() throws Exception {
        GameRun run = open(1);
        Board board = board(run);
        Actor[] stroke = GameRun.solution(board);
        // Three stones draw two lines, segments 0 and 1 in this level's solution, so undo must
        // leave segment 0 matched and move the path back to stroke[1].
        run.stroke(stroke[0], stroke[1], stroke[2]);
        Actor undo = GameRun.field(run.screen(), "undoButton");
        assertSame("the badge hangs below the button", undo, GameRun.<Actor>field(undo, "overlay").h());
        run.tap(undo);
        assertTrue(board.getSegments().a(0).isMatched());
        assertFalse(board.getSegments().a(1).isMatched());
        assertEquals(stroke[1], board.getPath().getPoint());
        // Restart clears every match and drops the path entirely, so getPath returns null.
        run.tap(GameRun.field(run.screen(), "restartButton"));
        assertFalse(board.getSegments().a(0).isMatched());
        assertNull(board.getPath());
    }

    @Test
    public void aHintSpendsOneAndShowsTheTrailOverTheNextLines() throws Exception {
        GameRun run = open(1);
        // The count is read before the tap so the test can check that one tap spends exactly one
        // hint.
        int hints = GameSettings.getInstance().getHintCount();
        run.tap(GameRun.field(run.screen(), "hintButton"));
        assertEquals(hints - 1, GameSettings.getInstance().getHintCount());
        com.selvalor.stroke.drawing.puzzle.game.calendar.StoneTrail trail = GameRun.field(run.screen(), "hintPanel");
        // The trail covers the next lines, up to five, plus the stone they start from: a level
        // with 3 lines gives 4 stones, one with 8 lines gives 6.
        assertEquals(Math.min(5, board(run).getSegments().b) + 1, trail.getStones().b);
    }

    @Test
    public void aSecondHintFollowedToTheEndWinsTheLevel() throws Exception {
        GameRun run = open(10);
        // Level 10 may open on a help screen, which is dismissed only when shown.
        if (run.screen().getScreenType() == ScreenType.HELP_SCREEN) run.back();
        Actor[] stroke = GameRun.solution(board(run));
        run.tap(GameRun.field(run.screen(), "hintButton"));
        // The first six stones draw five lines, and eleven frames pass before the second hint is
        // taken.
        run.stroke(Arrays.copyOf(stroke, 6));
        run.frames(11);
        run.tap(GameRun.field(run.screen(), "hintButton"));
        assertEquals(2, (int) GameRun.field(run.screen(), "hintsUsed"));
        // Starts at index 5, the stone the first stroke ended on, so the path stays joined and
        // runs to the end of the solution.
        run.stroke(Arrays.copyOfRange(stroke, 5, stroke.length));
        assertTrue(run.waitForScreen(ScreenType.WIN_SCREEN, 5));
    }

    @Test
    public void withNoHintsOneIsEarnedAndTheVideoOffered() throws Exception {
        // The coins preference backs the hint count read through GameSettings, as the daily bonus
        // and fairy tests also show, so 0 leaves no hints.
        GameRun.prefs().edit().putLong("coins", 0).commit();
        GameRun run = open(1);
        // With no hints left, a tap grants one and moves on to the rewarded video screen within 2.
        run.tap(GameRun.field(run.screen(), "hintButton"));
        assertEquals(1, GameSettings.getInstance().getHintCount());
        assertTrue(run.waitForScreen(ScreenType.SHOW_REWARDED_SCREEN, 2));
    }

    @Test
    public void leavingALevelSavesItsProgressAndReopeningRestoresIt() throws Exception {
        GameRun run = open(1);
        Actor[] stroke = GameRun.solution(board(run));
        run.tap(GameRun.field(run.screen(), "hintButton"));
        // After one hint, two lines are drawn before leaving; back leads to the level grid, and
        // button 1 reopens the same level.
        run.stroke(stroke[0], stroke[1], stroke[2]);
        run.back();
        assertTrue(run.waitForScreen(ScreenType.LEVEL_SCREEN, 3));
        run.tap(((com.selvalor.stroke.drawing.puzzle.game.calendar.LevelButton[]) GameRun.field(run.screen(), "levelButtons"))[1]);
        assertTrue(run.waitForScreen(ScreenType.GAME_SCREEN, 3));
        Board board = board(run);
        assertTrue(board.getSegments().a(0).isMatched());
        assertTrue(board.getSegments().a(1).isMatched());
        assertFalse(board.getSegments().a(2).isMatched());
        // The restored path must end on the stone the stroke stopped at, compared through its
        // text.
        assertEquals("" + ((com.selvalor.stroke.drawing.puzzle.game.hints.ParticleActor) stroke[2]).getText(), board.getPath().getPoint().getText());
        // The saved history must hold the two moves, and the single hint used must be restored
        // too.
        assertEquals(2, ((Array<?>) GameRun.field(run.screen(), "moveHistory")).b);
        assertEquals(1, (int) GameRun.field(run.screen(), "hintsUsed"));
        assertNotNull(run.screen());
    }
}
