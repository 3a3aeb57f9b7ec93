package com.selvalor.stroke.drawing.puzzle.game;

/**
 * Other names under which some screens reach Prefs, Log2 and SoundPlayer.
 */
public class Utils {
    public static class Prefs extends com.selvalor.stroke.drawing.puzzle.game.Prefs {
    }

    public static class Log2 extends com.selvalor.stroke.drawing.puzzle.game.Log2 {
    }

    public static class SoundPlayer extends com.selvalor.stroke.drawing.puzzle.game.SoundPlayer {
    }

    public static void playClick() {
        SoundPlayer.playClick();
    }
}
