// Stand-in for MoPub (com.mopub:mopub-sdk): the interstitial ad; load reports no
// fill to the listener, later, on the main thread.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial {
    private InterstitialAdListener listener;

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
        });
    }

    /**
     * This is always false, since nothing ever loads; the real show displays a loaded ad and
     * returns true.
     */
    public boolean show() {
        return false;
    }

    public interface InterstitialAdListener {
        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
