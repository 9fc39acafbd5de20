// Stand-in for Facebook app events (com.facebook.android:facebook-core): events are only logged.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    public static void activateApp(Application application) {
        Log.i(TAG, "activateApp");
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /**
     * Only logs to logcat; the SDK uploads the event.
     */
    public void logEvent(String eventName) {
        Log.i(TAG, "logEvent " + eventName);
    }
}
