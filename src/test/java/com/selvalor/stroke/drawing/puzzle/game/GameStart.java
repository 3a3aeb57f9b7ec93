package com.selvalor.stroke.drawing.puzzle.game;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The start command's main class: runs the game in Robolectric (StartRun) with the stand-in
 * servers, printing the game's log, then exits (Robolectric's main thread would keep the JVM up).
 */
public class GameStart {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartRun.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
