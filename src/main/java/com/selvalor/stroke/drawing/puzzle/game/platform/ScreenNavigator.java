/*
 * Declares how a screen is shown: pushScreen takes a GameScreen2, and replaceScreen takes the
 * screen to swap out and the one that replaces it.
 */
package com.selvalor.stroke.drawing.puzzle.game.platform;

import com.selvalor.stroke.drawing.puzzle.game.screen.GameScreen2;

public interface ScreenNavigator {

    void pushScreen(GameScreen2 screen);
    void replaceScreen(GameScreen2 toReplace, GameScreen2 replacer);
}
