// Stand-in for the native ad calls (ad network, not rebuilt): each load succeeds at once and is
// counted.
package com.selvalor.stroke.drawing.puzzle.game;

import android.app.Activity;
import android.util.Log;

public class FBNAd {
    public static int levelsAdsLoaded, tipsAdsLoaded;

    public static void loadFbNativeLevelsAd(Activity activity) {
        levelsAdsLoaded++;
        Log.i("FBNAd", "levels native ad loaded");
    }

    public static void loadFbNativeTipsAd(Activity activity) {
        tipsAdsLoaded++;
        Log.i("FBNAd", "tips native ad loaded");
    }
}
