// Stand-in for the MoPub SDK's banner view (ad network, not rebuilt): an empty view that loads at
// once, reporting the load to its listener on the next turn of the main looper.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    public interface BannerAdListener {
        void onBannerLoaded(MoPubView view);

        void onBannerFailed(MoPubView view, MoPubErrorCode code);

        void onBannerClicked(MoPubView view);

        void onBannerExpanded(MoPubView view);

        void onBannerCollapsed(MoPubView view);
    }

    private BannerAdListener listener;
    private String adUnitId = "";
    private boolean destroyed;

    public MoPubView(Context context) {
        super(context);
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd() {
        new Handler(getContext().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null || destroyed) return;
                if (adUnitId.isEmpty()) listener.onBannerFailed(MoPubView.this, MoPubErrorCode.NO_FILL);
                else listener.onBannerLoaded(MoPubView.this);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
