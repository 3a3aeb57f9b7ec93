/*
 * Platform tests run against the ApiServer and AdConfigServer that GameRun starts. They cover
 * request posting, server tuning, caching of the ad configuration, banner rotation, rewarded
 * videos, purchases and restore. Purchases go through Billing, whose paid answer is static state
 * shared across tests. Most tests first seed a returning player, then call start().
 */
package com.selvalor.stroke.drawing.puzzle.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selvalor.stroke.drawing.puzzle.game.ads.Banner;
import com.selvalor.stroke.drawing.puzzle.game.ads.BannerManager;
import com.selvalor.stroke.drawing.puzzle.game.hints.GameSettings;
import com.selvalor.stroke.drawing.puzzle.game.screen.GameScreen2.ScreenType;
import com.selvalor.stroke.drawing.puzzle.game.server.AdConfigServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/** The game's platform from the start: its servers, ads, rewarded videos and purchases. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    /**
     * Runs after every test, so a paid answer set by one test cannot make purchases succeed in
     * later ones.
     */
    @After
    public void unpaid() {
        Billing.setAnswerPaid(false);
    }

    private GameRun start() throws Exception {
        // Waits up to 10 seconds for the splash to be left, then runs half a second of frames
        // before returning the run.
        GameRun run = new GameRun();
        assertTrue(run.waitFor(() -> run.screen().getScreenType() != ScreenType.SPLASH_SCREEN, 10));
        run.frames(0.5f);
        return run;
    }

    private boolean received(GameRun run, String action, String subAction) throws InterruptedException {
        // Polls the recorded requests for up to 5 seconds, holding the api object's lock while
        // iterating them. A request matches on action and, unless subAction is null, on
        // sub_action. Its guid must equal the stored one. A request without a guid also matches,
        // because getOrDefault falls back to the stored guid itself.
        return run.waitFor(() -> {
            synchronized (GameRun.api) {
                for (Map<String, String> request : GameRun.api.requests)
                    if (action.equals(request.get("action")) && Prefs.getString("guid").equals(request.getOrDefault("guid",
                            Prefs.getString("guid"))) && (subAction == null || subAction.equals(request.get("sub_action"))))
                        return true;
            }
            return false;
        }, 5);
    }

    @Test
    public void consentAndSessionStartReachTheServerAndItsTuningIsApplied() throws Exception {
        GameRun run = start();
        // The install is posted before consent is given.
        assertTrue(received(run, "install_new", null));
        run.tap(GameRun.field(run.screen(), "acceptButton"));
        assertTrue(received(run, "confirm_new", null));
        // The server's consent map is keyed by the player's guid.
        assertEquals("true", GameRun.api.consents.get(Prefs.getString("guid")));
        assertTrue(run.waitFor(() -> Prefs.getBoolean("confirm_end"), 5));
        run.stop();
        run.start();
        assertTrue(received(run, "session_start", null));
        // Expected from TUNING: prize_fairy_hint 3, prize_daily_hint 2, timingBonusShowTime 7000
        // and initial_hint 4.
        assertTrue(run.waitFor(() -> GameSettings.getInstance().getFairyPrize() == 3, 5));
        assertEquals(2, GameSettings.getInstance().getDailyPrize());
        assertEquals(7000, GameSettings.getInstance().getBonusShowTime());
        assertEquals(4, GameSettings.getInstance().getHintCount());
    }

    @Test
    public void aLevelsStartAndFinishArePosted() throws Exception {
        GameRun.returningPlayer(0, 0);
        // "confirm_end" is set here as well as the solved level.
        GameRun.prefs().edit().putBoolean("confirm_end", true).commit();
        GameRun run = start();
        assertTrue(received(run, "game", "start"));
        // The board's segments give the stones in stroke order, and one drag draws them all.
        run.stroke(GameRun.solution(GameRun.field(run.screen(), "board")));
        assertTrue(received(run, "game", "finish"));
    }

    @Test
    public void theAdConfigurationIsDownloadedCachedAndObeyed() throws Exception {
        GameRun.returningPlayer(0, 0);
        GameRun run = start();
        assertTrue(run.waitFor(() -> Gdx.files.c("config").exists(), 5));
        // The cached file holds AdConfigServer.encode of the configuration, not the plain JSON.
        assertEquals(AdConfigServer.encode(GameRun.AD_CONFIG), Gdx.files.c("config").readString());
        assertTrue(GameRun.adConfig.query.contains("&package_name="));
        assertTrue(run.waitFor(() -> run.launcher.game.adManager.hasVisibleAds(), 5));
        // GAME_SCREEN's placement in AD_CONFIG is "bottom"; the test expects gravity 2 for the
        // banner it produces.
        run.launcher.game.adManager.updateBanner("GAME_SCREEN");
        run.frames(0.1f);
        com.selvalor.stroke.drawing.puzzle.game.ads.BannerManager banners = GameRun.field(run.launcher, "bannerManager");
        Banner banner = banners.getCurrentBanner();
        assertEquals(2, banner.gravity);
        assertTrue(banner.isLoaded());
        // 31 seconds is past banner_time_show of 30000, so another banner must have taken its
        // place.
        run.frames(31);
        assertTrue(banners.getCurrentBanner() != banner);
        assertTrue(run.launcher.game.adManager.canShowInterstitial("game_complete"));
        run.stroke(GameRun.solution(GameRun.field(run.screen(), "board")));
        assertTrue(run.waitForScreen(ScreenType.WIN_SCREEN, 5));
        // Right after the win screen appears, interstitials are refused even for placements with
        // chance 100.
        assertFalse(run.launcher.game.adManager.canShowInterstitial("game_complete"));
        assertFalse(run.launcher.game.adManager.canShowInterstitial("restart_game"));
    }

    @Test
    public void aRewardedVideoGrantsHints() throws Exception {
        GameRun.returningPlayer(0, 0);
        // Zero coins, so pressing the hint button opens the rewarded screen instead of using a
        // hint.
        GameRun.prefs().edit().putLong("coins", 0).commit();
        GameRun run = start();
        assertTrue(run.waitFor(() -> run.launcher.game.adManager.isRewardedVideoLoaded(), 5));
        run.tap(GameRun.field(run.screen(), "hintButton"));
        assertEquals(ScreenType.SHOW_REWARDED_SCREEN, run.screen().getScreenType());
        run.frames(1);
        run.tap(GameRun.field(run.screen(), "watchAdButton"));
        run.frames(0.1f);
        assertEquals(ScreenType.GAME_SCREEN, run.screen().getScreenType());
        // Expected to be one above the rewarded hint amount.
        assertEquals(1 + GameSettings.getInstance().getRewardHints(), GameSettings.getInstance().getHintCount());
    }

    @Test
    public void purchasesAnswerUnpaidAndAPaidAnswerUnlocksWhatWasBought() throws Exception {
        GameRun.returningPlayer(0, 0);
        GameRun run = start();
        // The first purchase is answered unpaid and must not grant premium; the same call after
        // setAnswerPaid(true) must.
        run.launcher.purchase(PuzzleGame.storeCode, "");
        run.frames(0.1f);
        assertFalse(GameSettings.getInstance().isPremium());
        Billing.setAnswerPaid(true);
        run.launcher.purchase(PuzzleGame.storeCode, "");
        run.frames(0.1f);
        assertTrue(GameSettings.getInstance().isPremium());
        run.back();
        run.back();
        assertEquals(ScreenType.LEVELPACK_SCREEN, run.screen().getScreenType());
        // Pack index 3 bought through hintNames[3] sets "levelpack_open_3".
        run.launcher.purchase(PuzzleGame.hintNames[3], "3");
        run.frames(0.1f);
        assertTrue(Prefs.getBoolean("levelpack_open_3"));
        run.launcher.purchaseRemoveAds();
        run.frames(0.1f);
        // isVisible is the flag the settings screen reads to leave the remove-ads row out.
        assertTrue(run.launcher.game.isVisible);
    }

    @Test
    public void restoreOnTheIphoneSettingsBringsBackRemoveAdsPremiumAndPacksOnlyWhenPaid() throws Exception {
        GameRun.returningPlayer(0, 3);
        GameRun run = start();
        assertTrue(run.waitFor(() -> run.launcher.game.adManager.isAdVisible(), 5));
        // Set before the settings screen is built, because only then does it add the restore row.
        run.launcher.game.platform = PuzzleGame.Platform.IPHONE;
        run.tap(GameRun.field(run.screen(), "menuButton"));
        Actor restore = GameRun.field(run.screen(), "restoreButton"), removeAds = GameRun.field(run.screen(), "removeAdsButton");
        run.tap(restore);
        run.frames(0.1f);
        // An unpaid restore must grant nothing, and the remove-ads row keeps its parent.
        assertFalse(GameSettings.getInstance().isPremium() || run.launcher.game.isVisible || Prefs.getBoolean("levelpack_open_3"));
        assertNotNull(removeAds.h());
        Billing.setAnswerPaid(true);
        run.tap(restore);
        run.frames(0.1f);
        assertTrue(GameSettings.getInstance().isPremium());
        assertTrue(Prefs.getBoolean("levelpack_open_3"));
        // After a paid restore, the row is detached from the list, as onPurchaseResult removes it
        // on a successful remove_ads result.
        assertNull(removeAds.h());
        // Back returns to the game screen that was current when the settings screen was built,
        // with ads switched off.
        run.back();
        run.frames(0.1f);
        assertEquals(ScreenType.GAME_SCREEN, run.screen().getScreenType());
        assertFalse(run.launcher.game.adManager.isAdVisible());
    }

    @Test
    public void anAdConfigurationArrivingLateAppliesTheShownScreensPlacement() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        // GAME_SCREEN is renamed so the game screen has no banner placement in this configuration.
        byte[] config = AdConfigServer.encode(GameRun.AD_CONFIG.replace("GAME_SCREEN", "NO_SCREEN")).getBytes(StandardCharsets.UTF_8);
        // Port 0 picks a free port. The handler holds each answer until the latch is counted down.
        HttpServer late = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        late.createContext("/", exchange -> {
            try {
                answer.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, config.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(config);
            }
        });
        late.start();
        System.setProperty("puzzle.adConfigUrl", "http://127.0.0.1:" + late.getAddress().getPort() + "/ad.php");
        try {
            GameRun.returningPlayer(0, 3);
            GameRun run = start();
            // The game screen is shown while the configuration is still held back.
            assertEquals(ScreenType.GAME_SCREEN, run.screen().getScreenType());
            answer.countDown();
            assertTrue(run.waitFor(() -> Gdx.files.c("config").exists(), 5));
            run.frames(0.5f);
            BannerManager banners = GameRun.field(run.launcher, "bannerManager");
            // Once the late configuration arrives, the banner on the game screen already shown
            // must be hidden.
            assertEquals(View.GONE, banners.getCurrentBanner().getVisibility());
        } finally {
            // Restores the usual configuration URL and stops the server, so later tests are not
            // pointed at it.
            System.setProperty("puzzle.adConfigUrl", GameRun.adConfig.url());
            late.stop(0);
        }
    }

    @Test
    public void bannersDoNotSwapWhileTheLauncherIsPaused() throws Exception {
        GameRun.returningPlayer(0, 3);
        GameRun run = start();
        assertTrue(run.waitFor(() -> run.launcher.game.adManager.isAdVisible(), 5));
        BannerManager banners = GameRun.field(run.launcher, "bannerManager");
        Banner shown = banners.getCurrentBanner();
        // While paused, 31 seconds of frames must keep the same banner; after resume, the same
        // time must swap it.
        run.controller.pause();
        run.frames(31);
        assertSame(shown, banners.getCurrentBanner());
        run.controller.resume();
        run.frames(31);
        assertNotSame(shown, banners.getCurrentBanner());
    }
}
