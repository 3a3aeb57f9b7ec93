/*
 * Flips the boolean "debug" preference on each click and prints the resulting state, "fast level
 * ON" or "fast level OFF", to the output of the AndroidLayout console it was given.
 */
package com.selvalor.stroke.drawing.puzzle.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selvalor.stroke.drawing.puzzle.game.Utils;

class DebugToggleListener extends ClickListener
{

    final AndroidLayout layout;
    final AndroidLayout.Console console;

    DebugToggleListener(AndroidLayout layout, AndroidLayout.Console console)
    {
        this.layout = layout;
        this.console = console;
    }

    @Override
    public void b(InputEvent event, float x, float y)
    {
        Utils.Prefs.putBoolean("debug", !Utils.Prefs.getBoolean("debug"));

        // The message reads the preference back after writing it, so it reports the stored value.
        String msg = (Utils.Prefs.getBoolean("debug") ? "fast level ON" : "fast level OFF");
        console.getOutput().print(msg);
    }
};
