/*
 * Decides per screen whether ads may appear and forwards each decision to an AdDisplay. AdManager2
 * supplies the enabled flag, the interstitial and rewarded delays, the per-screen placements and
 * the last gravity. setListener or setEnabled must run first, because several methods read adState
 * without a null check. Interstitials are rate-limited by lastInterstitialTime, which only
 * recordShowTime and delayInterstitial move, so callers must report shows themselves.
 */
package com.selvalor.stroke.drawing.puzzle.game.ads;

public class AdManager {

    /**
     * Time of the last counted interstitial. It starts at 0, so the first delay test passes.
     */
    private long lastInterstitialTime;
    private AdDisplay listener;
    private AdManager2 adState;

    public void setListener(AdDisplay listener) {
        if (adState == null) adState = new AdManager2();

        this.listener = listener;
        // The listener is handed over on every call, and an AdManager2 already created by
        // setEnabled is reused rather than replaced.
        adState.start2(listener);
    }

    /**
     * All three conditions must hold: the delay since lastInterstitialTime has passed, AdManager2
     * allows this screen, and ads are enabled.
     */
    public boolean canShowInterstitial(String screenName) {
        return System.currentTimeMillis() - lastInterstitialTime >= adState.interstitialDelay &&
                adState.shouldShow(screenName) &&
                adState.enabled;
    }

    /**
     * This does not move lastInterstitialTime, so recordShowTime must be called once the ad is
     * really shown, or the delay never takes effect.
     */
    public boolean tryShowInterstitial(String screenName) {
        if (listener != null && canShowInterstitial(screenName)) {
            listener.showInterstitial(screenName);
            AdUtils.log("interstitial must be shown at " + screenName);
            return true;
        }
        return false;
    }

    public boolean updateBanner(String screenName) {
        if (listener != null) {
            // When ads are disabled, the display still receives HIDE, yet the method returns
            // false. True means a placement was computed and sent.
            if (!adState.enabled) {
                listener.showBanner(screenName, AdManager2.BannerPlacement.HIDE, adState.lastPlacement);
                AdUtils.log("banner must be deleted at "+screenName);

            } else {
                AdManager2.BannerPlacement placement = adState.getBannerPlacement(screenName);
                listener.showBanner(screenName, placement, adState.lastPlacement);
                AdUtils.log("banner at " + screenName + " has state " + placement.toString() + " with gravity " + adState.lastPlacement);
                return true;
            }
        }
        return false;
    }

    /**
     * Follows the same flow as updateBanner, but takes placements from getMrecPlacement.
     */
    public boolean updateMrec(String screenName) {
        if (listener != null) {
            if (!adState.enabled) {
                listener.showMrec(screenName, AdManager2.BannerPlacement.HIDE, adState.lastPlacement);
                AdUtils.log("banner must be deleted at "+screenName);

            } else {
                AdManager2.BannerPlacement placement = adState.getMrecPlacement(screenName);
                listener.showMrec(screenName, placement, adState.lastPlacement);
                AdUtils.log("mrec at " + screenName + " has state " + placement.toString() + " with gravity " + adState.lastPlacement);
                return true;
            }
        }
        return false;
    }

    /**
     * Resumes only while no ad is visible, and pauseAds pauses only while one is, so each call is
     * ignored in the other state.
     */
    public void resumeAds() {
        if (listener != null && !listener.isAdVisible()) listener.resumeAds();
    }

    public void pauseAds() {
        if (listener != null && listener.isAdVisible()) listener.pauseAds();
    }

    public boolean isAdVisible() {
        return listener == null ? false : listener.isAdVisible();
    }

    public void recordShowTime() {
        lastInterstitialTime = System.currentTimeMillis();
    }

    /**
     * Back-dates the timestamp so the next interstitial is allowed after rewardedDelay instead of
     * interstitialDelay. For example, delays of 60000 and 20000 set it to now minus 40000, so the
     * 60000 gap is reached 20000 from now.
     */
    public void delayInterstitial() {
        lastInterstitialTime = System.currentTimeMillis() - adState.interstitialDelay + adState.rewardedDelay;
    }

    public void request() {
        if (listener != null) listener.requestRewardedVideo();
    }

    public boolean isRewardedVideoLoaded() {
        return listener != null && listener.isRewardedVideoLoaded();
    }

    public void showRewardedVideo() {
        if (listener != null) listener.showRewardedVideo();
    }

    public BannerSettings getBannerSettings() {
        return adState.bannerSettings;
    }

    public void setDebug(boolean debugMode) {
        AdUtils.debug = debugMode;
    }

    /**
     * Without adState, this creates one holding the given flag. With adState present, only a
     * change from enabled to disabled takes effect, and it hides the banner. Once disabled, later
     * calls leave it disabled.
     */
    public void setEnabled(boolean enabled) {
        if (adState == null) {
            adState = new AdManager2();
            adState.enabled = enabled;
        } else {
            if (adState.enabled) {
                adState.enabled = enabled;
                if (!enabled) {
                    updateBanner("any");
                }
            }
        }
    }

    /**
     * Returns true only when ads are enabled and at least one MREC placement value is 1, 2 or 3. A
     * null or empty map, or a map with only other values, gives false.
     */
    public boolean hasVisibleAds() {
        return adState != null &&
                adState.enabled && adState.mrecPlacements != null && !adState.mrecPlacements.isEmpty()
                && (adState.mrecPlacements.values().contains(2) || adState.mrecPlacements.values().contains(1)
                || adState.mrecPlacements.values().contains(3));
    }
}
