/*
 * Declares the calls the ad logic makes on the platform side to show, hide, pause and query
 * banners, MRECs, interstitials and rewarded videos. AdManager forwards its per-screen decisions
 * here, including placement and gravity.
 */
package com.selvalor.stroke.drawing.puzzle.game.ads;

public interface AdDisplay {
    void showBanner(String screen, AdManager2.BannerPlacement gravity, int adGravity);
    void showMrec(String screen, AdManager2.BannerPlacement gravity, int adGravity);
    void showInterstitial(String screen);
    boolean isInterstitialReady(String screen);
    void initAds();
    void pauseAds();
    void resumeAds();
    boolean isAdVisible();
    void requestRewardedVideo();
    boolean isRewardedVideoLoaded();
    void showRewardedVideo();
}
