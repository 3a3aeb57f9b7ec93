package com.selvalor.stroke.drawing.puzzle.game;

import com.selvalor.stroke.drawing.puzzle.game.screen.GameScreen2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the launcher, lets the game run from the splash to its first screen, and reports it. */
@RunWith(RobolectricTestRunner.class)
public class StartRun {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        GameRun run = new GameRun();
        run.waitFor(() -> run.screen().getScreenType() != GameScreen2.ScreenType.SPLASH_SCREEN, 15);
        run.frames(5);
        System.out.println("The game shows " + run.screen().getScreenType());
    }
}
