// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): the listener of banner
// and native loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
