// Stand-in for MoPub (com.mopub:mopub-sdk): SDK start-up; it only reports that it is
// done, later, on the main thread.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPub {
    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
    }
}
