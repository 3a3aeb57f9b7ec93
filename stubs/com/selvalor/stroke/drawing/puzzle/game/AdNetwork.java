// Stand-in for the ad network behind interstitials and rewarded videos (not rebuilt): each ad
// loads at once when asked; a shown ad is used up, and a shown rewarded video reports its reward.
package com.selvalor.stroke.drawing.puzzle.game;

import android.util.Log;

public class AdNetwork {
    private boolean interstitialLoaded, rewardedLoaded;

    public void loadInterstitial() {
        interstitialLoaded = true;
    }

    public boolean isInterstitialLoaded() {
        return interstitialLoaded;
    }

    /** Shows the loaded interstitial; false when none is loaded. */
    public boolean showInterstitial(String placement) {
        if (!interstitialLoaded) return false;
        interstitialLoaded = false;
        Log.i("AdNetwork", "interstitial shown at " + placement);
        return true;
    }

    public void loadRewarded() {
        rewardedLoaded = true;
    }

    public boolean isRewardedLoaded() {
        return rewardedLoaded;
    }

    /** Plays the loaded rewarded video to its end and reports the reward. */
    public void showRewarded(Runnable onReward) {
        if (!rewardedLoaded) return;
        rewardedLoaded = false;
        Log.i("AdNetwork", "rewarded video watched");
        onReward.run();
    }
}
