// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk): a banner size.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);
    private AdSize(int width, int height) {
    }

    public static AdSize fromWidthAndHeight(int width, int height) {
        return new AdSize(width, height);
    }
}
