// Stand-in for Flurry Analytics (com.flurry.android:analytics): events are only logged.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    public static void logEvent(String eventId) {
        Log.i(TAG, "logEvent " + eventId);
    }

    public static class Builder {
        public Builder withLogEnabled(boolean logEnabled) {
            return this;
        }

        /**
         * The API key is ignored here; Flurry starts its session with it.
         */
        public void build(Context context, String apiKey) {
            Log.i(TAG, "build");
        }
    }
}
