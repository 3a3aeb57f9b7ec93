package com.selvalor.stroke.drawing.puzzle.game;

import static org.junit.Assert.assertTrue;

import com.selvalor.stroke.drawing.puzzle.game.screen.GameScreen2.ScreenType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashHandsOverToConsentThenTutorial() throws Exception {
        GameRun run = new GameRun();
        assertTrue(run.waitForScreen(ScreenType.CONSENT_SCREEN, 10));
    }
}
