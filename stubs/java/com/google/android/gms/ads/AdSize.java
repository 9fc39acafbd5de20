// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): a banner size.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public AdSize(int width, int height) {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
