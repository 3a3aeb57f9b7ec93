/*
 * Sets up the game for Android in onCreate: first PuzzleGame's store codes, the pack SKUs and the
 * AppConfig device fields, then a PuzzleGame wired to this activity as analytics, ads handler,
 * achievements and ad listener before initialize(game) hands it to the engine. A device id is read
 * from the "guid" preference or, on first launch, created, stored and registered with
 * ServerClient, and isInitialized reports when that is done. Views and dialogs are only touched
 * inside ui(...) runnables on the Android UI thread, while purchase results and rewards go back to
 * the game through Gdx.app.postRunnable. Banner and mrec calls do nothing until initAds has built
 * the banner manager.
 */
package com.selvalor.stroke.drawing.puzzle.game;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.Color;
import com.selvalor.stroke.drawing.puzzle.game.ads.AdConfig;
import com.selvalor.stroke.drawing.puzzle.game.ads.AdDisplay;
import com.selvalor.stroke.drawing.puzzle.game.ads.AdManager2;
import com.selvalor.stroke.drawing.puzzle.game.ads.Banner;
import com.selvalor.stroke.drawing.puzzle.game.ads.BannerManager;
import com.selvalor.stroke.drawing.puzzle.game.ads.BannerSettings;
import com.selvalor.stroke.drawing.puzzle.game.hints.GameSettings;
import com.selvalor.stroke.drawing.puzzle.game.platform.AnalyticsListener;
import com.selvalor.stroke.drawing.puzzle.game.platform.PlatformBridge;
import com.selvalor.stroke.drawing.puzzle.game.platform.ScreenNavigator;
import com.selvalor.stroke.drawing.puzzle.game.screen.GameScreen2;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

/**
 * The launcher activity: creates the game for Android, serves it the platform (analytics logged,
 * links, mail, toasts, dialogs, vibration, purchases through billing, ads through the ad network),
 * and hands it to the engine. The system properties puzzle.apiUrl and puzzle.adConfigUrl point
 * the game's servers elsewhere (at stand-ins on this machine in runs and tests).
 */
public class OSDGameLauncher extends AndroidApplication implements PlatformBridge, AnalyticsListener, ScreenNavigator, AdDisplay {
    /**
     * Tag of every line this activity writes to the Android log: events, clicks, levels, screens
     * and sounds.
     */
    public static final String TAG = "OSDGameLauncher";
    /** A boolean intent extra: a launch or a return to the front that asks for the daily challenge. */
    public static final String EXTRA_DAILY_CHALLENGE = "daily_challenge";
    /**
     * Count of pack SKUs made in onCreate, level_pack_0 to level_pack_29, which restorePurchases
     * also walks.
     */
    private static final int PACKS = 30;
    public PuzzleGame game;
    /**
     * Holds the interstitial and rewarded videos; banners are handled by bannerManager and mrec
     * instead.
     */
    private final AdNetwork adNetwork = new AdNetwork();
    /**
     * Null until initAds runs on the UI thread; showBanner, pauseAds, resumeAds and isAdVisible
     * check it, so calls made before the ad configuration is parsed do nothing.
     */
    private BannerManager bannerManager;
    /**
     * The medium rectangle, made in initAds and attached to the layout only while showMrec places
     * it.
     */
    private Banner mrec;
    /**
     * initialized becomes true once the device id is settled; consent keeps the last value given
     * to setConsent.
     */
    private boolean initialized, consent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored first, so MyOSDGameApplication.getActivity() returns this activity for the rest
        // of startup.
        MyOSDGameApplication.setActivity(this);
        // A daily-challenge request in the launch intent is read here; later intents arrive
        // through onNewIntent.
        readDailyRequest(getIntent());
        // System.getProperty returns its second argument when the property is unset, so the
        // built-in server URLs stay unless puzzle.apiUrl or puzzle.adConfigUrl is given.
        PuzzleGame.gdprApiUrl = System.getProperty("puzzle.apiUrl", PuzzleGame.gdprApiUrl);
        AdConfig.serverUrl = System.getProperty("puzzle.adConfigUrl", AdConfig.serverUrl);
        PuzzleGame.storeUrl = "market://details?id=" + getPackageName();
        PuzzleGame.referralCode = "remove_ads";
        PuzzleGame.storeCode = "premium";
        // Both arrays have one entry per pack: for pack 3, hintNames[3] is "level_pack_3", and
        // every levelNames entry is PuzzleGame.unlockPrice.
        PuzzleGame.hintNames = new String[PACKS];
        PuzzleGame.levelNames = new String[PACKS];
        for (int pack = 0; pack < PACKS; pack++) {
            PuzzleGame.hintNames[pack] = "level_pack_" + pack;
            PuzzleGame.levelNames[pack] = PuzzleGame.unlockPrice;
        }
        AppConfig.platform = "android";
        AppConfig.deviceName = Build.MODEL;
        AppConfig.brand = Build.BRAND;
        AppConfig.osVersion = Build.VERSION.RELEASE;
        AppConfig.language = Locale.getDefault().getLanguage();
        AppConfig.bundleIdKey = getPackageName();
        try {
            // If the lookup throws, appVersion keeps its earlier value, the empty string AppConfig
            // starts with unless set before.
            AppConfig.appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // this app's own package is always installed
        }
        AppConfig.storeName = "google";

        // The listeners are set before initialize(game) hands the game to the engine, so they are
        // in place from the game's first callback.
        game = new PuzzleGame(PuzzleGame.Platform.ANDROID);
        game.analytics = this;
        game.adsHandler = this;
        game.achievements = this;
        initialize(game);
        game.adManager.setListener(this);
        // Prefs.getString returns "" for a key never stored, so an empty id means this device has
        // no id yet and gets a random UUID, saved before the install is registered.
        AppConfig.deviceIdKey = Prefs.getString("guid");
        if (AppConfig.deviceIdKey.isEmpty()) {
            AppConfig.deviceIdKey = UUID.randomUUID().toString();
            Prefs.putString("guid", AppConfig.deviceIdKey);
            // initialized is set whatever the response holds, so it reports only that the
            // registration request has finished.
            ServerClient.registerInstall(new ServerClient.ResponseListener() {
                @Override
                public void onResult(ServerClient.ApiResponse response) {
                    initialized = true;
                }
            }, AppConfig.deviceIdKey);
        } else {
            initialized = true;
            // A returning device sends its session start here only when consent is already stored;
            // needsConsent stays true until "granted_consent" holds true.
            if (!needsConsent()) game.sendSessionStart();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the intent that first launched the
        // activity.
        setIntent(intent);
        readDailyRequest(intent);
    }

    /** The splash (at launch) and the game's resume open the daily challenge while the flag is set. */
    private void readDailyRequest(Intent intent) {
        // The flag is only ever set here, never cleared: an intent without the extra leaves an
        // earlier request standing.
        if (intent.getBooleanExtra(EXTRA_DAILY_CHALLENGE, false)) PuzzleGame.needsTransition = true;
    }

    /** Banners stop rotating and reloading while the app is in the background. */
    @Override
    protected void onPause() {
        super.onPause();
        game.adManager.pauseAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        game.adManager.resumeAds();
    }

    private void ui(Runnable runnable) {
        // Every view change below goes through here, because Android views may only be touched on
        // the UI thread.
        runOnUiThread(runnable);
    }

    /** Purchase results reach the current screen on the game's thread. */
    private void deliver(final HashMap<String, String> result) {
        // postRunnable runs the block on the engine's render thread on a later frame; a result
        // that arrives while no screen is set is dropped.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (game.getScreen() != null) game.getScreen().onPurchaseResult(result);
            }
        });
    }

    // --- PlatformBridge

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, which the first test
        // catches before isConnected is called.
        return connectivity.getActiveNetworkInfo() != null && connectivity.getActiveNetworkInfo().isConnected();
    }

    public boolean isPremium() {
        return GameSettings.getInstance().isPremium();
    }

    public boolean isSoundEnabled() {
        // getBoolean reads false for a key never stored, so sound is on until the player turns it
        // off.
        return !Prefs.getBoolean("sound_off");
    }

    public void setMusicEnabled(boolean enabled) {
        Prefs.putBoolean("sound_off", !enabled);
    }

    /** The stand-in device has no speaker: the sound is logged. */
    public void playSound(String soundFile) {
        Log.i(TAG, "sound " + soundFile);
    }

    public void showMessage(final String title, final String message, String msgId) {
        ui(new Runnable() {
            public void run() {
                // The OK button has no listener, so it only closes the dialog.
                new AlertDialog.Builder(OSDGameLauncher.this).setTitle(title).setMessage(message)
                        .setPositiveButton(android.R.string.ok, null).show();
            }
        });
    }

    public void showToast(final String message) {
        ui(new Runnable() {
            public void run() {
                Toast.makeText(OSDGameLauncher.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void logEventWithParams(String event, HashMap<String, String> map, boolean flush) {
        // A null map logs the event name alone.
        Log.i(TAG, "event " + event + (map == null ? "" : " " + map));
    }

    public void logEvent(String id, String value) {
        Log.i(TAG, "event " + id + " = " + value);
    }

    public void logClick(String name) {
        Log.i(TAG, "click " + name);
    }

    public void flush() {
    }

    public void reset() {
    }

    public void setLevel(int level) {
        Log.i(TAG, "level " + level);
    }

    public void openUrl(String url) {
        Gdx.net.a(url);
    }

    /** Gets an interstitial ready at start. */
    public void showInterstitial() {
        // Unlike showInterstitial(String), this never shows an ad; it only starts a load.
        adNetwork.loadInterstitial();
    }

    public void setBackgroundTexture(final Color color) {
        ui(new Runnable() {
            public void run() {
                // Each of the four components is multiplied by 255 and truncated to an int, so 0.5
                // becomes 127.
                getWindow().getDecorView().setBackgroundColor(android.graphics.Color.argb(
                        (int) (color.L * 255), (int) (color.I * 255), (int) (color.J * 255), (int) (color.K * 255)));
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean needsConsent() {
        // A flag never stored reads false, so consent is needed until "granted_consent" is stored
        // as true.
        return !Prefs.getBoolean("granted_consent");
    }

    public void setConsent(boolean granted) {
        consent = granted;
        ServerClient.confirmConsent(granted);
    }

    /** No in-app review here: the caller opens the store page instead. */
    public boolean requestReview() {
        return false;
    }

    public boolean supportsNativeRate() {
        return false;
    }

    public void sendEmail(String to, String subject, String body) {
        // ACTION_SENDTO with a mailto: URI is answered only by mail apps; the subject doubles as
        // the chooser's title.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to))
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(intent, subject));
    }

    public void vibrate(int millis) {
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(millis);
    }

    public void onScreenResumed() {
        game.adManager.resumeAds();
    }

    // --- AnalyticsListener: purchases

    public void purchase(String sku, String value) {
        // Every billing result is delivered, success or not, so the screen receives failures too;
        // restorePurchases filters instead.
        Billing.purchase(sku, value, new Billing.Listener() {
            public void onResult(HashMap<String, String> result) {
                deliver(result);
            }
        });
    }

    public void purchaseRemoveAds() {
        purchase(PuzzleGame.referralCode, "remove_ads");
    }

    /**
     * Asks billing for each item again (remove ads, premium, the packs); what it answers paid comes
     * back as a purchase.
     */
    public void restorePurchases() {
        Billing.Listener paid = new Billing.Listener() {
            public void onResult(HashMap<String, String> result) {
                // Only answers with success "1" reach the screen; a failed or unpaid item is
                // dropped without notice.
                if ("1".equals(result.get("success"))) deliver(result);
            }
        };
        Billing.purchase(PuzzleGame.referralCode, "remove_ads", paid);
        Billing.purchase(PuzzleGame.storeCode, "restore", paid);
        // One request per pack SKU, level_pack_0 to level_pack_29, all sharing the same listener.
        for (String sku : PuzzleGame.hintNames) Billing.purchase(sku, "restore", paid);
    }

    // --- ScreenNavigator: screen views are logged

    public void pushScreen(GameScreen2 screen) {
        Log.i(TAG, "screen " + screen.getScreenType());
    }

    public void replaceScreen(GameScreen2 toReplace, GameScreen2 replacer) {
        // A null toReplace logs as "none".
        Log.i(TAG, "screen " + (toReplace == null ? "none" : toReplace.getScreenType()) + " -> " + replacer.getScreenType());
    }

    // --- AdDisplay

    /** The configuration is parsed: banners and ads are made ready. */
    public void initAds() {
        ui(new Runnable() {
            public void run() {
                // A second call finds the manager already built and does nothing, so banners are
                // never made twice.
                if (bannerManager != null) return;
                BannerSettings settings = game.adManager.getBannerSettings();
                Banner primary = banner(false), secondary = banner(false);
                // A showTime or loadTime of 0 or less falls back to 30000 or 5000.
                bannerManager = new BannerManager(layout, primary, secondary, settings.showTime > 0 ? settings.showTime : 30000,
                        settings.loadTime > 0 ? settings.loadTime : 5000);
                mrec = banner(true);
                // Only the primary banner joins the layout here, at the top: gravity 1 takes the
                // last case of bannerParams.
                layout.addView(primary, bannerParams(1));
                primary.loadAd();
                secondary.loadAd();
                bannerManager.swap();
                adNetwork.loadInterstitial();
                adNetwork.loadRewarded();
                // The screen already shown gets its placement now, as each screen does when shown.
                Gdx.app.postRunnable(new Runnable() {
                    public void run() {
                        // The post runs on the game's thread, where the current screen can be
                        // read; no placement is asked for while PuzzleGame.hasRoomForAds is false.
                        if (game.getScreen() != null && PuzzleGame.hasRoomForAds)
                            game.adManager.updateBanner(game.getScreen().getScreenType().toString());
                    }
                });
            }
        });
    }

    private Banner banner(boolean isMrec) {
        Banner banner = new Banner(this, isMrec);
        banner.setAdUnitId(isMrec ? "mrec" : "banner");
        return banner;
    }

    private static FrameLayout.LayoutParams bannerParams(int gravity) {
        // Gravity 2 is bottom centre, 3 is centred, and any other value, 1 included, is top
        // centre.
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                gravity == 2 ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : gravity == 3 ? Gravity.CENTER
                        : Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    public void showBanner(String screen, final AdManager2.BannerPlacement placement, final int gravity) {
        ui(new Runnable() {
            public void run() {
                // NONE leaves the banner exactly as it is, as does any call made before initAds.
                if (bannerManager == null || placement == AdManager2.BannerPlacement.NONE) return;
                Banner banner = bannerManager.getCurrentBanner();
                // PLACE shows the banner with the new layout and keeps it refreshing; any other
                // placement hides it with GONE and stops refresh, yet still records the gravity.
                boolean show = placement == AdManager2.BannerPlacement.PLACE;
                banner.gravity = gravity;
                if (show) banner.setLayoutParams(bannerParams(gravity));
                banner.setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
                bannerManager.setAutoRefresh(show);
            }
        });
    }

    public void showMrec(String screen, final AdManager2.BannerPlacement placement, final int gravity) {
        ui(new Runnable() {
            public void run() {
                // NONE and a call before initAds change nothing; HIDE detaches the rectangle from
                // the layout rather than hiding it.
                if (mrec == null || placement == AdManager2.BannerPlacement.NONE) return;
                if (placement == AdManager2.BannerPlacement.HIDE) {
                    layout.removeView(mrec);
                    return;
                }
                mrec.gravity = gravity;
                // Adding a view that already has a parent throws, so it is attached only once;
                // each placement still loads a fresh ad.
                if (mrec.getParent() == null) layout.addView(mrec, bannerParams(gravity));
                mrec.loadAd();
            }
        });
    }

    public void showInterstitial(String screen) {
        // The show time is recorded only when an ad actually appeared, and a new interstitial is
        // then loaded to replace the one used.
        if (adNetwork.showInterstitial(screen)) {
            game.adManager.recordShowTime();
            adNetwork.loadInterstitial();
        }
    }

    public boolean isInterstitialReady(String screen) {
        return adNetwork.isInterstitialLoaded();
    }

    public void pauseAds() {
        if (bannerManager != null) bannerManager.pause();
    }

    public void resumeAds() {
        if (bannerManager != null) bannerManager.resume();
    }

    public boolean isAdVisible() {
        // True only when the manager exists, has a current banner and reports it showing.
        return bannerManager != null && bannerManager.getCurrentBanner() != null && bannerManager.isShowing();
    }

    public void requestRewardedVideo() {
        adNetwork.loadRewarded();
    }

    public boolean isRewardedVideoLoaded() {
        return adNetwork.isRewardedLoaded();
    }

    /** Plays the video; its reward reaches the current screen on the game's thread. */
    public void showRewardedVideo() {
        // The callback hands the reward to the game's thread and starts loading the next video
        // right away.
        adNetwork.showRewarded(new Runnable() {
            public void run() {
                Gdx.app.postRunnable(new Runnable() {
                    public void run() {
                        game.onRewardEarned();
                    }
                });
                adNetwork.loadRewarded();
            }
        });
    }
}
