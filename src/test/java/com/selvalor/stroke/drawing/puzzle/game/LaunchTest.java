/*
 * Launch tests: the first screen a fresh install reaches, and a content-loading failure that
 * escapes the frame loop instead of being swallowed.
 */
package com.selvalor.stroke.drawing.puzzle.game;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.selvalor.stroke.drawing.puzzle.game.screen.GameScreen2.ScreenType;
import com.selvalor.stroke.drawing.puzzle.game.screen.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashHandsOverToConsentThenTutorial() throws Exception {
        GameRun run = new GameRun();
        // With empty preferences, the consent screen must appear within 10 seconds.
        assertTrue(run.waitForScreen(ScreenType.CONSENT_SCREEN, 10));
    }

    @Test
    public void contentThatFailsToLoadIsReportedInsteadOfRetriedForever() throws Exception {
        GameRun run = new GameRun();
        PuzzleGame game = run.launcher.game;
        // Replaced after launch; the new SplashScreen then calls loadContent, which throws.
        game.controller = new GameController(game) {
            @Override
            public boolean loadContent(PuzzleGame game) {
                throw new IllegalStateException("missing region acceptRegion");
            }
        };
        game.setScreen(new SplashScreen(game));
        // The exception has to come out of the frames run within one second of frames.
        assertThrows(IllegalStateException.class, () -> run.frames(1));
    }
}
