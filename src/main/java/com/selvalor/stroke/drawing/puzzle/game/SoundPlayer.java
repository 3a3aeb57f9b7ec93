/*
 * Keeps the game given to init and passes each sound path to game.analytics.playSound, checking at
 * every call that a game and its analytics are set and that sound is enabled. playing records the
 * last path sent until stop clears it.
 */
package com.selvalor.stroke.drawing.puzzle.game;

/**
 * Plays the game's sounds through the platform, and none while the player has sound off.
 */
public class SoundPlayer {
    public static final String CLICK = "sound/click.ogg", INTRO = "sound/intro.ogg", HINT = "sound/hint.ogg",
            MISS = "sound/miss.ogg", UNDO = "sound/undo.ogg", WIN = "sound/win.ogg", winSound = "sound/win_popup.ogg",
            unlockSound = "sound/unlock.ogg", rewardSound = "sound/reward.ogg";
    private static PuzzleGame game;
    private static String playing;

    public static void init(PuzzleGame game) {
        SoundPlayer.game = game;
    }

    public static void play(String sound) {
        // A skipped sound, including any played before init, leaves playing unchanged.
        if (game == null || game.analytics == null || !game.analytics.isSoundEnabled()) return;
        playing = sound;
        game.analytics.playSound(sound);
    }

    public static void play() {
        playClick();
    }

    public static void playClick() {
        play(CLICK);
    }

    public static void playIntro(PuzzleGame game) {
        init(game);
        play(INTRO);
    }

    /** The sound last played, until stopped. */
    public static String getPlaying() {
        return playing;
    }

    public static void stop() {
        playing = null;
    }

    public static void stopAll() {
        stop();
    }
}
