/*
 * Runs the game under Robolectric and follows its screens from launch: consent, resuming on a
 * level, the daily challenge, winning, rating, the pack and level grids, settings for each
 * platform, bonuses and the back key. Most tests set up preferences first, through
 * GameRun.returningPlayer or direct edits, and then call start, which waits past the splash and
 * dismisses a help screen if one appears. Links are checked by reading the intent the Android
 * activity was asked to start. Screens are checked by their ScreenType after taps, drags, back
 * presses or frames. Pack 0 is taken to hold levels 0 to 25, and the resume, unlock and grid tests
 * rely on that.
 */
package com.selvalor.stroke.drawing.puzzle.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Array;
import com.selvalor.stroke.drawing.puzzle.game.calendar.LevelButton;
import com.selvalor.stroke.drawing.puzzle.game.calendar.LevelPackButton;
import com.selvalor.stroke.drawing.puzzle.game.calendar.MonthCalendar;
import com.selvalor.stroke.drawing.puzzle.game.hints.GameSettings;
import com.selvalor.stroke.drawing.puzzle.game.hints.Puzzle;
import com.selvalor.stroke.drawing.puzzle.game.screen.GameScreen2.ScreenType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/** Each screen from the start, joined to the next, on the player's touches and the back key. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Waits up to 10 for the splash to go and runs half a frame span. If a help screen is then
     * showing, it presses back once so callers start on the screen behind it.
     */
    private GameRun start() throws Exception {
        GameRun run = new GameRun();
        assertTrue(run.waitFor(() -> run.screen().getScreenType() != ScreenType.SPLASH_SCREEN, 10));
        run.frames(0.5f);
        if (run.screen().getScreenType() == ScreenType.HELP_SCREEN) run.back();
        return run;
    }

    private String nextUrl(GameRun run) {
        // Robolectric's getNextStartedActivity takes the oldest started intent off its queue, so
        // each call reports the link opened by the tap just before it, or null if none was
        // started.
        Intent intent = shadowOf(run.launcher).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    private void tapField(GameRun run, String name) throws Exception {
        run.tap(GameRun.field(run.screen(), name));
    }

    @Test
    public void consentLinksOpenTheirPagesAndAcceptIsStored() throws Exception {
        // With no returning player set up, launch stops on the consent screen.
        GameRun run = start();
        assertEquals(ScreenType.CONSENT_SCREEN, run.screen().getScreenType());
        tapField(run, "privacyButton");
        assertEquals(PuzzleGame.privacyPolicyUrl, nextUrl(run));
        tapField(run, "termsButton");
        assertEquals(PuzzleGame.termsUrl, nextUrl(run));
        tapField(run, "policyButton");
        assertEquals(PuzzleGame.mopubPrivacyUrl, nextUrl(run));
        // The button held in backButton opens the partners page; it does not go to a previous
        // screen.
        tapField(run, "backButton");
        assertEquals(PuzzleGame.mopubPartnersUrl, nextUrl(run));
        tapField(run, "acceptButton");
        assertTrue(run.waitForScreen(ScreenType.TUTORIAL_SCREEN, 3));
        assertTrue(Prefs.getBoolean("granted_consent"));
    }

    @Test
    public void launchResumesAfterTheLastLevelOrAtTheFirstUnsolvedOne() throws Exception {
        // Level 25 is the last of pack 3, so resuming rolls over to pack 4 level 0.
        GameRun.returningPlayer(3, 25);
        GameRun run = start();
        Puzzle level = GameRun.field(run.screen(), "levelInfo");
        assertEquals(4, level.getPack());
        assertEquals(0, level.getLevel());
        run.stop();
        // With no last level stored, launch picks from the open packs and solved flags: with packs
        // 0 and 1 open and only level 0 of pack 1 solved, it must land on pack 1 level 1.
        GameRun.prefs().edit().remove("last_lp").remove("last_lv").putBoolean("levelpack_open_0", true)
                .putBoolean("levelpack_open_1", true).putBoolean("level_solved_1_0", true).commit();
        level = GameRun.field(start().screen(), "levelInfo");
        assertEquals(1, level.getPack());
        assertEquals(1, level.getLevel());
    }

    @Test
    public void aDailyChallengeRequestOpensItAtLaunch() throws Exception {
        GameRun.returningPlayer(3, 8);
        // The daily challenge intent is passed at construction, so the first screen after the
        // splash must be the challenge.
        GameRun run = new GameRun(GameRun.dailyChallengeIntent());
        assertTrue(run.waitFor(() -> run.screen().getScreenType() != ScreenType.SPLASH_SCREEN, 10));
        assertEquals(ScreenType.DAILY_CHALLENGE, run.screen().getScreenType());
    }

    @Test
    public void aDailyChallengeRequestWhilePausedOpensItOnResumeOnce() throws Exception {
        GameRun.returningPlayer(0, 3);
        GameRun run = start();
        // The intent arrives while the activity is paused and takes effect on resume.
        run.controller.pause().newIntent(GameRun.dailyChallengeIntent()).resume();
        assertEquals(ScreenType.DAILY_CHALLENGE, run.screen().getScreenType());
        run.back();
        ScreenType left = run.screen().getScreenType();
        // A second pause and resume must not open the challenge again, so the request is acted on
        // only once.
        run.controller.pause().resume();
        assertEquals(left, run.screen().getScreenType());
    }

    @Test
    public void winningThePacksLastLevelUnlocksTheNextPackWhichAnimatesOnce() throws Exception {
        // A last played level of 24 puts the run on level 25, the last of pack 0.
        GameRun.returningPlayer(0, 24);
        GameRun run = start();
        run.stroke(GameRun.solution(GameRun.field(run.screen(), "board")));
        assertTrue(run.waitForScreen(ScreenType.WIN_SCREEN, 5));
        assertTrue(Prefs.getBoolean("level_solved_0_25"));
        assertTrue(Prefs.getBoolean("levelpack_open_1"));
        // last_lv must record the level just won.
        assertEquals(25, Prefs.getLong("last_lv"));
        run.frames(2);
        tapField(run, "continueButton");
        assertTrue(run.waitForScreen(ScreenType.LEVELPACK_SCREEN, 2));
        LevelPackButton[] packs = GameRun.field(run.screen(), "packButtons");
        assertTrue(packs[1].J());
        // The animation preference is already -1 when the pack screen appears, and 0.6 of frames
        // later the button states have moved from pack 1 to pack 2, leaving an effect on pack 1.
        assertEquals(-1, Prefs.getLong("animation"));
        run.frames(0.6f);
        assertFalse(packs[1].J());
        assertTrue(packs[2].J());
        assertNotNull(GameRun.field(packs[1], "effect"));
    }

    @Test
    public void levelSelectOpensTheGridAndTheRatePopupComesEveryFewWins() throws Exception {
        GameRun.returningPlayer(0, 1);
        GameSettings.getInstance();
        GameRun run = start();
        run.stroke(GameRun.solution(GameRun.field(run.screen(), "board")));
        assertTrue(run.waitForScreen(ScreenType.WIN_SCREEN, 5));
        run.frames(2);
        tapField(run, "levelSelectButton");
        assertEquals(ScreenType.LEVEL_SCREEN, run.screen().getScreenType());
        // Button 2 reopens level 2, the level just won. The loop then wins it and the next two
        // levels, four wins in all, before the rate popup must appear.
        run.tap(((LevelButton[]) GameRun.field(run.screen(), "levelButtons"))[2]);
        for (int i = 0; i < 3; i++) {
            run.frames(0.5f);
            run.stroke(GameRun.solution(GameRun.field(run.screen(), "board")));
            assertTrue(run.waitForScreen(ScreenType.WIN_SCREEN, 5));
            run.frames(2);
            tapField(run, "continueButton");
        }
        assertEquals(ScreenType.RATE_SCREEN, run.screen().getScreenType());
        // Rating opens the store page, turns off later rate prompts and returns to the board.
        tapField(run, "rateButton");
        assertEquals(PuzzleGame.storeUrl, nextUrl(run));
        assertTrue(Prefs.isRateDisabled());
        assertEquals(ScreenType.GAME_SCREEN, run.screen().getScreenType());
    }

    @Test
    public void lockedPacksOfferTheBuyPopupAndOpenPacksTheirGrid() throws Exception {
        GameRun.returningPlayer(0, 1);
        GameRun run = start();
        // Two back presses lead from the board through the level grid to the pack screen.
        run.back();
        run.back();
        assertEquals(ScreenType.LEVELPACK_SCREEN, run.screen().getScreenType());
        LevelPackButton[] packs = GameRun.field(run.screen(), "packButtons");
        assertEquals(30, packs.length);
        float[] from = GameRun.stagePoint(packs[2], 1);
        // A drag that starts on pack 2 and moves 150 must not count as a tap, so the pack screen
        // stays; the reverse drag below undoes it before pack 0 is tapped.
        run.drag(from[0], from[1], from[0], from[1] + 150);
        assertEquals(ScreenType.LEVELPACK_SCREEN, run.screen().getScreenType());
        // Pack 3 is still locked, so tapping it opens the buy popup and not a grid.
        run.tap(packs[3]);
        assertEquals(ScreenType.BUY_LEVELPACK_SCREEN, run.screen().getScreenType());
        run.frames(1);
        // Tapping buy with no purchase made returns to the pack screen and leaves pack 3 closed.
        tapField(run, "buyButton");
        run.frames(0.2f);
        assertEquals(ScreenType.LEVELPACK_SCREEN, run.screen().getScreenType());
        assertFalse(Prefs.getBoolean("levelpack_open_3"));
        run.drag(from[0], from[1] + 150, from[0], from[1]);
        run.tap(packs[0]);
        assertEquals(ScreenType.LEVEL_SCREEN, run.screen().getScreenType());
    }

    @Test
    public void theGridLocksUnsolvedLevelsAndShowsSolvedOnesWithThumbnails() throws Exception {
        GameRun.returningPlayer(0, 1);
        GameRun run = start();
        run.stroke(GameRun.solution(GameRun.field(run.screen(), "board")));
        assertTrue(run.waitForScreen(ScreenType.WIN_SCREEN, 5));
        run.frames(2);
        tapField(run, "levelSelectButton");
        run.frames(0.1f);
        LevelButton[] buttons = GameRun.field(run.screen(), "levelButtons");
        // There is one button for each of levels 0 to 25. After level 2 is won, its button is
        // solved with a preview, level 3 is open and level 4 stays locked.
        assertEquals(26, buttons.length);
        assertTrue(buttons[2].isSolved());
        assertFalse(buttons[3].isLocked());
        assertTrue(buttons[4].isLocked());
        assertNotNull(GameRun.field(buttons[2], "previewImage"));
        // Tapping a locked level leaves the grid in place.
        run.tap(buttons[4]);
        assertEquals(ScreenType.LEVEL_SCREEN, run.screen().getScreenType());
    }

    @Test
    public void theDailyCalendarPlaysADayAndCelebratesASolvedMonth() throws Exception {
        GameRun.returningPlayer(0, 3);
        // Before launch, confirm_end is set and all thirty days, 0 to 29, of month 1000 are marked
        // solved.
        android.content.SharedPreferences.Editor editor = GameRun.prefs().edit().putBoolean("confirm_end", true);
        for (int day = 0; day < 30; day++) editor.putBoolean("level_solved_1000_" + day, true);
        editor.commit();
        GameRun run = start();
        tapField(run, "challengeButton");
        assertEquals(ScreenType.DAILY_CHALLENGE, run.screen().getScreenType());
        MonthCalendar calendar = GameRun.field(run.screen(), "logic");
        GregorianCalendar today = new GregorianCalendar();
        // Month indices count from 1000 at the month of VersionConstants.CURRENT_VERSION: a date
        // one year and two months later gives 1000 + 12 + 2 = 1014. The current month is the
        // latest, so the calendar cannot move forward.
        assertEquals(1000 + (today.get(Calendar.YEAR) - VersionConstants.CURRENT_VERSION.year) * 12
                + today.get(Calendar.MONTH) - VersionConstants.CURRENT_VERSION.month, calendar.getMonthIndex());
        assertFalse(calendar.canMoveForward());
        // Each tap steps back one month, at most twelve times, stopping early when no earlier
        // month exists; reaching 1000 therefore needs the current month to be within twelve of the
        // first.
        for (int i = 0; i < 12 && calendar.canMoveBackward(); i++) run.tap(GameRun.<Actor>field(run.screen(), "redoButton").h());
        assertEquals(1000, calendar.getMonthIndex());
        assertTrue(calendar.isChallengeSolved());
        assertNotNull(GameRun.field(run.screen(), "confetti"));
        // Waits up to 5 for a request recorded in GameRun.api whose action is month_finished and
        // whose moth_id is 1000.
        assertTrue(run.waitFor(() -> GameRun.api.requests.stream().anyMatch(r -> "month_finished".equals(r.get("action"))
                && "1000".equals(r.get("moth_id"))), 5));
        Array<Actor> days = GameRun.field(calendar, "cells");
        // Taps the cell whose date is day 10, so it becomes the selected date.
        for (int i = 0; i < days.b; i++)
            if (GameRun.<MonthCalendar.CalendarDate>field(days.a(i), "date").day == 10) run.tap(days.a(i));
        assertEquals(10, calendar.getSelectedDate().day);
        tapField(run, "playButton");
        if (run.screen().getScreenType() == ScreenType.HELP_SCREEN) run.back();
        assertEquals(ScreenType.GAME_SCREEN, run.screen().getScreenType());
        assertTrue(((Puzzle) GameRun.field(run.screen(), "levelInfo")).isDaily());
        // Back from the daily game returns to the calendar with day 10 still selected.
        run.back();
        assertEquals(ScreenType.DAILY_CHALLENGE, run.screen().getScreenType());
        assertEquals(10, GameRun.<MonthCalendar>field(run.screen(), "logic").getSelectedDate().day);
    }

    @Test
    public void theCalendarShowsEveryDayOfAMonthWhateverTheLocalesFirstWeek() throws Exception {
        Locale locale = Locale.getDefault();
        // The German locale starts weeks on Monday; the earlier default is put back in finally so
        // other tests keep theirs.
        Locale.setDefault(Locale.GERMANY);
        try {
            GameRun.returningPlayer(0, 3);
            GameRun run = start();
            tapField(run, "challengeButton");
            MonthCalendar calendar = GameRun.field(run.screen(), "logic");
            while (calendar.getMonthIndex() > 1002) run.tap(GameRun.<Actor>field(run.screen(), "redoButton").h());
            assertEquals("August 2026 starts on a Saturday", 31, GameRun.<Array<?>>field(calendar, "cells").b);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void theDailyBonusComesOnceADay() throws Exception {
        GameRun.returningPlayer(0, 3);
        GregorianCalendar yesterday = new GregorianCalendar();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // The bonus is marked as taken yesterday, with 5 coins, so today's launch must grant it.
        GameRun.prefs().edit().putLong("daily_bonus_y", yesterday.get(Calendar.YEAR))
                .putLong("daily_bonus_m", yesterday.get(Calendar.MONTH))
                .putLong("daily_bonus_d", yesterday.get(Calendar.DAY_OF_MONTH)).putLong("coins", 5).commit();
        GameRun run = start();
        assertEquals(ScreenType.DAILY_SCREEN, run.screen().getScreenType());
        // Coins back the hint count, so the prize is added on top of the 5: with a prize of 3 the
        // count becomes 8.
        assertEquals(5 + GameSettings.getInstance().getDailyPrize(), GameSettings.getInstance().getHintCount());
        run.frames(3);
        // After three frames, no effect may remain on the bonus screen.
        assertNull(GameRun.field(run.screen(), "effect"));
        tapField(run, "okLabel");
        assertEquals(ScreenType.GAME_SCREEN, run.screen().getScreenType());
        // Back from the board leads to the level grid.
        run.back();
        assertEquals(ScreenType.LEVEL_SCREEN, run.screen().getScreenType());
    }

    @Test
    public void theMenuOpensTheAndroidSettingsWithItsConsoleToggles() throws Exception {
        GameRun.returningPlayer(0, 3);
        // Developer mode adds a console group to the settings list, and the test turns it off
        // again at the end.
        PuzzleGame.developerMode = true;
        GameRun run = start();
        tapField(run, "menuButton");
        assertEquals(ScreenType.SETTINGS_ANDROID_SCREEN, run.screen().getScreenType());
        tapField(run, "termsButton");
        assertEquals(PuzzleGame.termsUrl, nextUrl(run));
        run.frames(0.1f);
        VerticalGroup list = GameRun.field(run.screen(), "list");
        // The console is taken as the last child of the list. Its first child toggles debug, its
        // second sets the _locale preference to 1, and its third is the label naming that
        // language.
        VerticalGroup console = (VerticalGroup) list.E().a(list.E().b - 1);
        run.tap(console.E().a(0));
        assertTrue(Prefs.getBoolean("debug"));
        run.tap(console.E().a(1));
        assertEquals(1, Prefs.getLong("_locale"));
        assertEquals("language " + Texts.languages[1], ((Label) console.E().a(2)).getText().toString());
        run.back();
        assertEquals(ScreenType.GAME_SCREEN, run.screen().getScreenType());
        PuzzleGame.developerMode = false;
    }

    @Test
    public void onAnIphoneTheMenuOpensItsSettingsScreen() throws Exception {
        GameRun.returningPlayer(0, 3);
        GameRun run = start();
        // The platform is switched after launch, so only the screen that the menu opens changes.
        run.launcher.game.platform = PuzzleGame.Platform.IPHONE;
        tapField(run, "menuButton");
        assertEquals(ScreenType.SETTINGS_IOS_SCREEN, run.screen().getScreenType());
        tapField(run, "policyButton");
        assertEquals(PuzzleGame.privacyPolicyUrl, nextUrl(run));
        tapField(run, "backButton");
        assertEquals(ScreenType.GAME_SCREEN, run.screen().getScreenType());
    }

    @Test
    public void onADesktopTheMenuOpensThePanelThatATouchOutsideCloses() throws Exception {
        GameRun.returningPlayer(0, 3);
        GameRun run = start();
        // On the desktop platform, the menu opens the panel screen typed SETTINGS_IPAD_SCREEN.
        run.launcher.game.platform = PuzzleGame.Platform.DESKTOP;
        tapField(run, "menuButton");
        assertEquals(ScreenType.SETTINGS_IPAD_SCREEN, run.screen().getScreenType());
        tapField(run, "contactButton");
        // Contact starts a chooser intent, not a link.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(run.launcher).getNextStartedActivity().getAction());
        // A touch at 10,1300, outside the panel, must close it.
        run.drag(10, 1300);
        assertEquals(ScreenType.GAME_SCREEN, run.screen().getScreenType());
    }

    @Test
    public void theFairyCountsDownAndItsVideoGrantsBonusHints() throws Exception {
        GameRun.returningPlayer(0, 3);
        // The test starts with one coin, so the bonus hints are added onto 1.
        GameRun.prefs().edit().putBoolean("confirm_end", true).putLong("coins", 1).commit();
        GameRun run = start();
        // Waits for visible ads before timing the fairy.
        assertTrue(run.waitFor(() -> run.launcher.game.adManager.hasVisibleAds(), 10));
        // getFairyShowTime is divided by 1000 to match the frames unit, with 3 more to spare: a
        // show time of 30000 runs 33.
        run.frames(GameSettings.getInstance().getFairyShowTime() / 1000f + 3);
        Actor fairy = GameRun.field(run.screen(), "fairyButton");
        // The fairy's running field must be set before it is tapped.
        assertTrue(GameRun.<Boolean>field(fairy, "running"));
        run.tap(fairy);
        run.frames(0.1f);
        assertEquals(1 + GameSettings.getInstance().getBonusHints(), GameSettings.getInstance().getHintCount());
    }

    @Test
    public void resumingShowsTheLoadScreenAndTheBackKeyLeavesTheGame() throws Exception {
        GameRun.returningPlayer(0, 3);
        // is_not_first marks a later launch, so a pause and resume shows the load screen, which
        // must give way to the board within 3.5.
        GameRun.prefs().edit().putBoolean("is_not_first", true).commit();
        GameRun run = start();
        assertTrue(run.waitFor(() -> run.launcher.game.adManager.hasVisibleAds(), 10));
        run.controller.pause().resume();
        assertEquals(ScreenType.LOAD_SCREEN, run.screen().getScreenType());
        run.frames(3.5f);
        assertEquals(ScreenType.GAME_SCREEN, run.screen().getScreenType());
        run.back();
        // Back goes from the board to the level grid, then to the pack screen, and a third back
        // finishes the activity.
        run.back();
        assertEquals(ScreenType.LEVELPACK_SCREEN, run.screen().getScreenType());
        run.back();
        assertTrue(run.launcher.isFinishing());
    }
}
