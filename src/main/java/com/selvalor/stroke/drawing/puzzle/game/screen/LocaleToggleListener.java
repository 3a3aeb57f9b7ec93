/*
 * Cycles the stored "_locale" index through Texts.languages on each click, wrapping to 0 after the
 * last entry. It then prints the chosen language to the AndroidLayout console and sends an
 * analytics event through layout.game.
 */
package com.selvalor.stroke.drawing.puzzle.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selvalor.stroke.drawing.puzzle.game.Texts;
import com.selvalor.stroke.drawing.puzzle.game.Utils;

class LocaleToggleListener extends ClickListener
{

    final AndroidLayout layout;
    final AndroidLayout.Console console;

    LocaleToggleListener(AndroidLayout layout, AndroidLayout.Console console)
    {
        this.layout = layout;
        this.console = console;
    }

    @Override
    public void b(InputEvent event, float x, float y)
    {
        int userLocaleValue = (int) Utils.Prefs.getLong("_locale") + 1;
        // The long preference is cast to int before adding 1. With three languages, a stored 2
        // becomes 3 and wraps to 0, so only indexes 0 to length minus 1 are written.
        if (userLocaleValue >= Texts.languages.length)
        {
            userLocaleValue = 0;
        }
        Utils.Prefs.putLong("_locale", userLocaleValue);

        String msg = ("language " + Texts.languages[userLocaleValue]);
        console.getOutput().print(msg);

        // The event name is a fixed string. Beyond storing the index and printing it, this
        // listener applies nothing.
        layout.game.analytics.logEvent("!!!!!!!!restart game!!!!!!!!!");


    }
};
