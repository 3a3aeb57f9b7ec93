package com.selvalor.stroke.drawing.puzzle.game.platform;

import com.badlogic.gdx.graphics.Color;

import java.util.HashMap;

/**
 * Host platform services the shared game code calls into: network and premium state, sound,
 * messages, events, links, ads and purchases.
 */
public interface PlatformBridge {
    boolean isNetworkAvailable();
    boolean isPremium();
    boolean isSoundEnabled();
    void showMessage(String title, String message, String msgId);
    void logEventWithParams(String event, HashMap<String, String> map, boolean flush);
    void setLevel(int level);
    void playSound(String soundFile);
    void openUrl(String url);
    void setMusicEnabled(boolean enabled);
    void showInterstitial();
    void setBackgroundTexture(Color color);
    void restorePurchases();

    void logClick(String name);

    default void logEvent(String event) {
        logEventWithParams(event, null, false);
    }

    default void logEvent(String event, HashMap<String, String> map, boolean flush) {
        logEventWithParams(event, map, flush);
    }

    default void showMessage(String message) {
        showMessage("", message, "");
    }

    void showToast(String message);

    /** Whether the platform has finished starting its services. */
    boolean isInitialized();

    /** Whether the player must still be asked for consent. */
    boolean needsConsent();

    void setConsent(boolean granted);

    /** Starts the platform's own review flow; false when it has none. */
    boolean requestReview();

    boolean supportsNativeRate();

    void sendEmail(String to, String subject, String body);

    void vibrate(int millis);

    void onScreenResumed();
}
