package com.selvalor.stroke.drawing.puzzle.game.platform;

import com.badlogic.gdx.graphics.b_2;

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
    void setBackgroundTexture(b_2 color);
    void restorePurchases();

}
