package com.cydarix.randomvideo.livechatcall;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers in its own shared preferences file whether the app was launched before. Only the
 * first isFirstTimeLaunch call ever answers true.
 */
public class FirstTimeLaunch {

    private static final String PREF_NAME = "first_time_launch";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private SharedPreferences pref;

    public FirstTimeLaunch(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean isFirstTimeLaunch() {
        boolean firstTime = pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
        if (firstTime) {
            pref.edit().putBoolean(IS_FIRST_TIME_LAUNCH, false).commit();
        }
        return firstTime;
    }
}
