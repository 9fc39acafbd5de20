// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): the show callback of full
// screen ads (never called here: no ad loads).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
