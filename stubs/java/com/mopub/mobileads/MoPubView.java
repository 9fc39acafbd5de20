// Stand-in for MoPub (com.mopub:mopub-sdk): the banner view, a plain view; loadAd
// reports no fill to the listener, later, on the main thread.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    private BannerAdListener listener;

    public MoPubView(Context context) {
        super(context);
    }

    /**
     * The ad unit id and size are ignored, while the real view needs the id to request an ad.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(MoPubAdSize adSize) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onBannerFailed(this, MoPubErrorCode.NO_FILL);
        });
    }

    public enum MoPubAdSize {
        HEIGHT_50, HEIGHT_250
    }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }
}
