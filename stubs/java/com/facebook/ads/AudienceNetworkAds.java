// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk): SDK start-up; does nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
