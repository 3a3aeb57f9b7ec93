// Stand-in for the banner ad calls (ad network, not rebuilt): shows and hides at once.
package com.selvalor.stroke.drawing.puzzle.game;

import android.util.Log;

public class FBBannerAd {
    public static boolean visible;

    public static void showFBBannerView() {
        visible = true;
        Log.i("FBBannerAd", "banner shown");
    }

    public static void disFBBannerAd() {
        visible = false;
        Log.i("FBBannerAd", "banner hidden");
    }
}
