/*
 * A MoPub banner view that handles its own load, fail and click callbacks. A successful load
 * reports an impression through the launcher, positions the view in its parent FrameLayout by the
 * gravity field, stamps lastLoadTime, sets loaded and calls the onAdShown hook. A failed MREC load
 * is retried after 10000 ms on the main looper, while a failed banner is not retried. The context
 * must be an OSDGameLauncher, since it is cast to one.
 */
package com.selvalor.stroke.drawing.puzzle.game.ads;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.Gdx;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.selvalor.stroke.drawing.puzzle.game.OSDGameLauncher;

import java.util.HashMap;

public class Banner extends MoPubView implements MoPubView.BannerAdListener {

    public static String TAG = "precached_banner";
    protected OSDGameLauncher launcher;
    /**
     * mrec chooses the event names and whether a failure schedules a retry.
     */
    private boolean loaded, mrec, readyToSwap;
    private Handler handler;
    public boolean shown;
    /**
     * Read on each load: -1 hides the view; 1, 2 and 3 give top, bottom and centre; any other
     * value leaves gravity 0.
     */
    public int gravity;
    public long lastLoadTime;

    public Banner(Context context, boolean mrec) {
        super(context);
        launcher = (OSDGameLauncher) context;
        setBannerAdListener(this);
        this.mrec = mrec;

        // Only MREC instances get a handler, and only the MREC failure path uses it.
        if (mrec) handler = new Handler(context.getMainLooper());
    }

    public void attachListener() {
        setBannerAdListener(this);
    }

    public void detachListener() {
        setBannerAdListener(null);
    }

    /**
     * Resets shown and loaded, starts the load, then logs which ad unit is being updated.
     */
    @Override
    public void loadAd() {
        shown = false;
        loaded = false;
        // The flags are cleared before loading starts, so isLoaded stays false until
        // onBannerLoaded runs.
        super.loadAd();

        if (mrec) Gdx.a.a(TAG, "START UPDATE MREC. adunit = " + getAdUnitId());
        else Gdx.a.a(TAG, "START UPDATE BANNER. adunit = " + getAdUnitId());
    }

    @Override
    public void onBannerLoaded(MoPubView view) {
        int gr = 0;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("adUnit", view.getAdUnitId());

        if (mrec) {
            Gdx.a.a(TAG, "mrec load. adunit = " + getAdUnitId());
            launcher.logEventWithParams("ad_mrec_impression", map, false);
        } else {
            Gdx.a.a(TAG, "banner load. adunit = " + getAdUnitId());
            launcher.logEventWithParams("ad_banner_impression", map, false);
        }

        // Layout is applied only when the view has a parent. Without one, loaded is still set and
        // onAdShown still runs.
        if (view.getParent() != null) {
            switch (gravity) {
                // Hides the view and returns early. With gravity -1, loaded stays false,
                // lastLoadTime keeps its old value and onAdShown is not called.
                case -1:
                    if (view != null && view.getParent() != null) {
                        view.setVisibility(View.GONE);
                    }
                    return;
                case 1: // top
                    gr = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    break;
                case 2: // bottom
                    gr = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    break;
                case 3: // center
                    gr = Gravity.CENTER;
                    break;
            }
            // The banner takes the full parent width and its own height, placed by gr.
            final FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, gr);

            view.setLayoutParams(bannerParams);
        }

        lastLoadTime = System.currentTimeMillis();

        loaded = true;

        onAdShown();
    }

    /**
     * Empty hook called after each load that reaches this point, for subclasses to override.
     */
    public void onAdShown() {}

    @Override
    public void onBannerFailed(MoPubView view, MoPubErrorCode code) {

        if (mrec) {
            Gdx.a.a(TAG, "mrec fail load. adunit = " + getAdUnitId());
            // Each failure schedules another load after 10000 ms, so an MREC that keeps failing
            // keeps retrying.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAd();
                    Gdx.a.a(TAG, "mrec restart load. adunit = " + getAdUnitId());
                }
            }, 10000);

        } else {
            Gdx.a.a(TAG, "banner fail load. adunit = " + getAdUnitId());
        }

        loaded = false;
    }

    @Override
    public void onBannerClicked(MoPubView view) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("adUnit", view.getAdUnitId());
        if (mrec) launcher.logEventWithParams("ad_mrec_click", map, false);
        else launcher.logEventWithParams("ad_banner_click", map, false);
    }

    @Override
    public void onBannerExpanded(MoPubView view) {

    }

    @Override
    public void onBannerCollapsed(MoPubView view) {

    }

    /**
     * True only between a load that completes past the gravity check and the next loadAd or
     * failure.
     */
    public boolean isLoaded() {
        return loaded;
    }

    public void setReadyToSwap(boolean readyToSwap) {
        this.readyToSwap = readyToSwap;
    }
}
