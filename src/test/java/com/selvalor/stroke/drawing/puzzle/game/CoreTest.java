/*
 * Tests of the core services under Robolectric: stored preferences and their defaults,
 * GameSettings fallbacks for hints and the fairy, and the language picked from the stored locale.
 * Each test starts the launcher through GameRun. GameRun clears the GameSettings singleton first,
 * so getInstance builds a fresh object in every test.
 */
package com.selvalor.stroke.drawing.puzzle.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selvalor.stroke.drawing.puzzle.game.hints.GameSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The services every screen reads: preferences, settings, texts and content. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    @Test
    public void preferencesReadTheirDefaultsAndSurviveARestart() throws Exception {
        GameRun run = new GameRun();
        // Keys never written read as -1, the empty string or false.
        assertEquals(-1, Prefs.getLong("last_lp"));
        assertEquals(-1, Prefs.get("daily_bonus_y"));
        assertEquals("", Prefs.getString("save_0_0"));
        assertEquals(false, Prefs.getBoolean("debug"));
        Prefs.putInteger("animation", 3);
        Prefs.put("large_screen", true);
        // Stop and start rebuild the activity, so the next two reads go through a new launcher on
        // the same preferences.
        run.stop();
        run.start();
        // Written with putInteger and read with getLong, so both accessors are expected to reach
        // one stored number.
        assertEquals(3, Prefs.getLong("animation"));
        assertEquals(true, Prefs.getBoolean("large_screen"));
    }

    @Test
    public void settingsReloadUnsetValuesAndFallBackToDefaults() throws Exception {
        new GameRun();
        GameSettings settings = GameSettings.getInstance();
        assertEquals(2, settings.getHintCount());
        // After the count is set to zero, it is expected to follow the saved coins: 0 set, 6
        // saved, 6 read.
        settings.setHintCount(0);
        Prefs.saveCoins(6);
        assertEquals(6, settings.getHintCount());
        // A zero fairy prize falls back to 2.
        settings.setFairyPrize(0);
        assertEquals(2, settings.getFairyPrize());
        // The show time is 60000 until "used_hint" is stored, then 40000.
        assertEquals(60000, settings.getFairyShowTime());
        Prefs.putBoolean("used_hint", true);
        assertEquals(40000, settings.getFairyShowTime());
    }

    @Test
    public void theInitialHintsReplaceOnlyTheStartingBalanceAndOnlyOnce() throws Exception {
        new GameRun();
        GameSettings settings = GameSettings.getInstance();
        settings.setInitialHint(5);
        assertEquals(5, settings.getHintCount());
        // Once the balance has been set to 2, a later setInitialHint(7) must leave it at 2.
        settings.setHintCount(2);
        settings.setInitialHint(7);
        assertEquals(2, settings.getHintCount());
    }

    @Test
    public void everyRegionLoadsAndTheChosenLanguageApplies() throws Exception {
        // Written straight to the Android preferences before launch, so the texts are loaded with
        // index 1 from the start.
        GameRun.prefs().edit().putLong("_locale", 1).commit();
        GameRun run = new GameRun();
        // levelPacks being non-null is taken as the sign that content has loaded.
        run.waitFor(() -> run.launcher.game.controller.levelPacks != null, 10);
        for (Field field : GameController.class.getFields())
            if (field.getType() == TextureRegion.class) assertNotNull(field.getName(), field.get(run.launcher.game.controller));
        assertEquals("Paquete", Texts.levelPack);
        // Index 0 and a fresh Texts.init must switch the string back to "Pack".
        Prefs.putLong("_locale", 0);
        Texts.init("");
        assertEquals("Pack", Texts.levelPack);
    }
}
