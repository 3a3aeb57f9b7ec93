/*
 * Runs the game's top level: it holds the one active screen and forwards the listener callbacks to
 * it, along with shared services and static layout, price and flag values that other code reads.
 * On a(), it turns display metrics into static sizes through computeLayout, builds the
 * GameController and AdManager, then shows the splash screen. Screens change through setScreen,
 * which hides the old screen before it shows and resizes the new one. sendSessionStart copies
 * server tuning values into GameSettings and bannerCover, and applyPlatformLayout attaches one
 * lazily built, platform-specific overlay to each screen it is given.
 */
package com.selvalor.stroke.drawing.puzzle.game;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.a.a.o;
import com.badlogic.gdx.assets.AssetManager;
import com.selvalor.stroke.drawing.puzzle.game.ads.AdManager;
import com.selvalor.stroke.drawing.puzzle.game.hints.GameSettings;
import com.selvalor.stroke.drawing.puzzle.game.screen.AndroidLayout;
import com.selvalor.stroke.drawing.puzzle.game.screen.DailyChallengeScreen;
import com.selvalor.stroke.drawing.puzzle.game.screen.GameScreen;
import com.selvalor.stroke.drawing.puzzle.game.screen.GameScreen2;
import com.selvalor.stroke.drawing.puzzle.game.screen.LoadScreen;
import com.selvalor.stroke.drawing.puzzle.game.screen.SettingsScreen;
import com.selvalor.stroke.drawing.puzzle.game.screen.SettingsListScreen;
import com.selvalor.stroke.drawing.puzzle.game.screen.SplashScreen;
import com.selvalor.stroke.drawing.puzzle.game.platform.AnalyticsListener;
import com.selvalor.stroke.drawing.puzzle.game.platform.PlatformBridge;
import com.selvalor.stroke.drawing.puzzle.game.platform.ScreenNavigator;
import com.selvalor.stroke.drawing.puzzle.game.Log2;
import com.selvalor.stroke.drawing.puzzle.game.Prefs;
import com.selvalor.stroke.drawing.puzzle.game.SoundPlayer;

import org.json.JSONObject;

import java.util.HashMap;

public class PuzzleGame implements ApplicationListener {

    /**
     * Passed to the constructor; it decides which overlay class applyPlatformLayout builds and,
     * for IPHONE, whether a narrow display sets isSmallScreen.
     */
    public static enum Platform {
        ANDROID,
        AMAZON,
        IPHONE,
        DESKTOP,
        HTML
    }

    /**
     * The screen that receives the hide, resume, pause, render and resize calls; it is null until
     * a() shows the splash screen, and each callback below checks it for null first.
     */
    protected GameScreen2 currentScreen;
    /**
     * Built on the first applyPlatformLayout call and reused after that, so the sizes passed on
     * later calls are ignored.
     */
    private GameScreen2.ScreenCallback screenLayout;
    protected o.a_2 viewport;
    public PlatformBridge analytics;
    public AssetManager assetManager;
    public Platform platform;

    /**
     * a() sets controller and assets to the same GameController object.
     */
    public GameController controller;
    public GameController assets;

    public AnalyticsListener adsHandler;
    public ScreenNavigator achievements;
    public boolean isVisible;

    public AdManager adManager;

    public static String mopubPrivacyUrl = "https://www.mopub.com/legal/privacy/";
    public static String mopubPartnersUrl = "https://www.mopub.com/legal/partners/";
    public static String gdprApiUrl = "https://api.studio.example/public/api_gdpr/v_1/index.php";
    public static String unlockPrice = "0.99";
    public static String winPrice = "0.99";
    public static String referralCode = "";
    public static String storeCode = "";
    public static String altId = "";
    public static String storeUrl = "";
    public static String termsUrl = "https://www.studio.example/terms-of-service.html";
    public static String privacyPolicyUrl = "https://www.studio.example/privacy-policy.html";
    public static String userToken = "";
    public static String facebookUrl = "https://www.facebook.com/ExampleCommunity/";
    public static String supportEmail = "support@studio.example";
    public static String[] levelNames;
    public static String[] hintNames;

    public static boolean isSmallScreen = false;
    /**
     * These are defaults; computeLayout replaces bannerHeight, gameWidth, buttonWidth, popupWidth
     * and hasRoomForAds from the display values.
     */
    public static float bannerHeight = 115;
    public static float gameWidth = 1000;
    public static float buttonWidth = 250;
    public static float popupWidth = 300;
    /**
     * Set from the banner_cover field of the session_start answer, where 1 means true and any
     * other number means false.
     */
    public static boolean bannerCover = false;
    public static boolean hasRoomForAds = true;
    public static float scoreOffset = 0;

    public static boolean isDebug = false;
    public static boolean isPaused = false;
    public static boolean developerMode = false;
    /**
     * Read and cleared in d() when the current screen is neither splash nor load, which then opens
     * a DailyChallengeScreen with -1 and -1.
     */
    public static boolean needsTransition = false;
    public static String launchTag = "";
    public static boolean isFirstLaunch = false;

    public PuzzleGame(Platform p) {
        platform = p;
    }

    @Override
    public void a() {
        new Prefs();

        // Runs before setScreen, so GameScreen2's static base sizes and scales are already set
        // when the splash screen is shown and resized.
        computeLayout();

        Texts.init(launchTag);
        controller = new GameController(this);
        assets = controller;

        adManager = new AdManager();
        setScreen(new SplashScreen(this));

        Gdx.d.a(true);

        // analytics is not assigned in this class, so this runs only if outside code set it before
        // a() was called.
        if (analytics != null) {
            analytics.showInterstitial();
        }

        // Written on the first run only, so confirmConsent measures from the first install.
        if (!Prefs.contains("first_launch_time"))
            Prefs.putLong("first_launch_time", System.currentTimeMillis());
    }

    /**
     * Posts a session_start action and, on a VALID_SUCCESS answer, copies server values into
     * bannerCover and GameSettings; the analytics event is logged at once, without waiting for the
     * answer. Until confirm_end is stored, sendRequest sends the consent request instead and this
     * listener is not called.
     */
    public void sendSessionStart() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "session_start");
        ServerClient.sendRequest(new ServerClient.ResponseListener() {
            @Override
            public void onResult(ServerClient.ApiResponse response) {
                Log2.log(response.json.toString());
                if (response != null && response.result == ServerClient.ResultCode.VALID_SUCCESS) {

                    // If reading banner_cover throws, bannerCover keeps its value and the settings
                    // below are still applied.
                    try {
                        bannerCover = response.json.getInt("banner_cover") == 1;
                    } catch (Exception e) {
                    }

                    // Each group has its own try block, so a missing key in one group does not
                    // stop the others. Inside a group, setters before the missing key have already
                    // run: if fairy_config lacks fairy_show_time, the two bonus timings are set
                    // and the last three are not.
                    try {

                        JSONObject fairyConfig = response.json.getJSONObject("fairy_config");
                        GameSettings.getInstance().setBonusInterval(fairyConfig.getInt("timingBonusInterval"));
                        GameSettings.getInstance().setBonusShowTime(fairyConfig.getInt("timingBonusShowTime"));
                        GameSettings.getInstance().setFairyShowTime(fairyConfig.getInt("fairy_show_time"));
                        GameSettings.getInstance().setFastFairyShowTime(fairyConfig.getInt("fairy_show_time_fast"));
                        GameSettings.getInstance().setBonusRequestTime(fairyConfig.getInt("fairy_request_time"));
                    } catch (Exception e) {
                    }

                    try {
                        GameSettings.getInstance().setFairyPrize(response.json.getInt("prize_fairy_hint"));
                        GameSettings.getInstance().setDailyPrize(response.json.getInt("prize_daily_hint"));
                        GameSettings.getInstance().setWinPrice(response.json.getInt("price_for_win"));
                        GameSettings.getInstance().setRewardedPrize(response.json.getInt("prize_rewarded_hint"));
                        GameSettings.getInstance().setInitialHint(response.json.getInt("initial_hint"));
                    } catch (Exception e) {
                    }
                }
            }
        }, params);

        if (analytics != null) {
            analytics.logEventWithParams("session_start", null, false);
        }
    }

    public void computeLayout() {

        // If b()/c() is below 0.49, the base width is fixed at 750 and the height follows the
        // ratio: 720 and 1600 give 0.45, so baseHeight is 750 / 0.45 = 1666.7. Otherwise the
        // height is fixed at 1336: 1080 and 1920 give baseWidth 1336 / (1920 / 1080) = 751.5.
        if (Gdx.b.b() / (1.0f * Gdx.b.c()) < 0.49f) {

            if (platform == Platform.IPHONE) {
                isSmallScreen = true;
            }

            GameScreen2.baseWidth = 750;
            GameScreen2.baseHeight = GameScreen2.baseWidth / (Gdx.b.b() / (1.0f * Gdx.b.c()));
        } else {
            GameScreen2.baseHeight = 1336;
            GameScreen2.baseWidth = GameScreen2.baseHeight / (Gdx.b.c() / (1.0f * Gdx.b.b()));
        }

        float w = Gdx.b.b();
        float h = Gdx.b.c();

        float xDpi = Gdx.b.g();
        float yDpi = Gdx.b.h();

        float wI = w / xDpi;
        float hI = h / yDpi;

        // diagonal combines w / xDpi and h / yDpi by Pythagoras; at 6 or more the larger sizes 90
        // and 728 are used and AppConfig.debugMode is set, which makes applyPlatformLayout pick
        // SettingsScreen on IPHONE.
        float diagonal = (float) Math.sqrt(Math.pow(wI, 2) + Math.pow(hI, 2));

        // screenScaleX is baseHeight over h and screenScaleY is baseWidth over w, and every size
        // below is multiplied by one of them.
        GameScreen2.screenScaleX = GameScreen2.baseHeight / h;
        GameScreen2.screenScaleY = GameScreen2.baseWidth / w;

        if (diagonal >= 6) {
            AppConfig.debugMode = true;
            bannerHeight = Log2.scale(90) * GameScreen2.screenScaleX + 3;
            gameWidth = Log2.scale(728) * GameScreen2.screenScaleY;
        } else {
            bannerHeight = Log2.scale(50) * GameScreen2.screenScaleX + 3;
            gameWidth = Log2.scale(320) * GameScreen2.screenScaleY;
        }

        buttonWidth = Log2.scale(250) * GameScreen2.screenScaleX;
        popupWidth = Log2.scale(300) * GameScreen2.screenScaleY;

        // True when the popup fits in 90% of the base width; with baseWidth 750 the limit is 675.
        hasRoomForAds = (popupWidth <= GameScreen2.baseWidth * 0.9);
    }

    /**
     * Attaches the shared overlay to screen, building it on the first call from platform: ANDROID
     * and AMAZON use AndroidLayout, DESKTOP uses SettingsScreen, and IPHONE uses SettingsScreen
     * when computeLayout set AppConfig.debugMode and SettingsListScreen otherwise.
     */
    public void applyPlatformLayout(GameScreen2 screen, float screen_width, float screen_height) {
        if (screenLayout == null) {
            switch (platform) {
                case ANDROID:
                    screenLayout = new AndroidLayout(this, screen_width, screen_height);
                    break;
                case AMAZON:
                    screenLayout = new AndroidLayout(this, screen_width, screen_height);
                    break;
                case IPHONE:
                    if (AppConfig.debugMode)
                        screenLayout = new SettingsScreen(this, screen_width, screen_height);
                    else
                        screenLayout = new SettingsListScreen(this, screen_width, screen_height);
                    break;
                case DESKTOP:
                    screenLayout = new SettingsScreen(this, screen_width, screen_height);
                    break;
            }
        }

        // The same overlay object moves to each new screen, and onScreenChange is then passed that
        // screen.
        screen.setOverlay((GameScreen2) screenLayout);
        screenLayout.onScreenChange(screen);
    }

    /**
     * Delays the next interstitial through AdManager and hands the current screen a result map
     * with rewarded set to 1; with no screen, the map is dropped.
     */
    public void onRewardEarned() {
        adManager.delayInterstitial();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("rewarded", "1");
        if (getScreen() != null)
            getScreen().onPurchaseResult(map);
    }

    /**
     * Hides the current screen first, then pauses the controller and stops all sounds; an
     * exception from either is swallowed, and if pause throws, stopAll is skipped.
     */
    @Override
    public void e() {
        if (currentScreen != null) {
            currentScreen.hide();
        }
        try {
            controller.pause(this);
            SoundPlayer.stopAll();
        } catch (Exception e) {
        }
    }

    /**
     * On splash and load screens this only resumes the screen. On any other screen it resets a
     * GameScreen's elapsedTime, resumes the screen, handles needsTransition, and may then cover
     * the result with a LoadScreen.
     */
    @Override
    public void d() {
        if (getScreen() != null && getScreen().getScreenType() == GameScreen2.ScreenType.SPLASH_SCREEN) {
            if (currentScreen != null) {
                currentScreen.resume();
            }
        } else if (getScreen() != null && getScreen().getScreenType() == GameScreen2.ScreenType.LOAD_SCREEN) {
            if (currentScreen != null) {
                currentScreen.resume();
            }
        } else {
            // The cast requires any screen that reports GAME_SCREEN to be a GameScreen;
            // elapsedTime starts again from 0 on each resume.
            if (getScreen() != null && getScreen().getScreenType() == GameScreen2.ScreenType.GAME_SCREEN) {
                ((GameScreen) getScreen()).elapsedTime = 0;
            }

            if (currentScreen != null) {
                currentScreen.resume();
            }

            // When the flag is set, the screen becomes a DailyChallengeScreen, so the LoadScreen
            // check below wraps that new screen, not the one that was just resumed.
            if (needsTransition) {
                needsTransition = false;
                if (getScreen() != null)
                    setScreen(new DailyChallengeScreen(this, -1, -1));
            }
            try {
                // is_not_first must be stored and AdManager must allow "onResume"; any exception
                // here skips the LoadScreen and leaves the current screen in place.
                if (Prefs.getBoolean("is_not_first") && adManager != null && adManager.canShowInterstitial("onResume")) {
                    setScreen(new LoadScreen(getScreen()));
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void c() {
        if (currentScreen != null)
            currentScreen.pause();
    }

    @Override
    public void b() {
        // Called with Gdx.b.f() as the argument; nothing is drawn while no screen is set.
        if (currentScreen != null)
            currentScreen.render(Gdx.b.f());
    }

    @Override
    public void resize(int width, int height) {
        if (currentScreen != null)
            currentScreen.resize(width, height);
    }

    // setScreen is called from screens to apply screen change
    public void setScreen(GameScreen2 changedScreen) {
        // The old screen is hidden before the new one is shown, and the new one is resized at once
        // with Gdx.b.b() and Gdx.b.c(), so it has a size before its first render. Passing null
        // hides the old screen and leaves none active.
        if (currentScreen != null) {
            currentScreen.hide();
        }

        currentScreen = changedScreen;

        if (currentScreen != null) {
            currentScreen.show();
            currentScreen.resize(Gdx.b.b(), Gdx.b.c());
        }
    }

    public GameScreen2 getScreen() {
        return currentScreen;
    }
}
