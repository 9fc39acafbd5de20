// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): its dp to px helper.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkUtils {
    public static int dpToPx(Context context, int dp) {
        return (int) Math.ceil(dp * context.getResources().getDisplayMetrics().density);
    }
}
