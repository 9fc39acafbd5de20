/*
 * Wraps the app's private SharedPreferences file "LivU_pref" with typed getters and setters behind
 * a lazily created singleton. getInstance uses the no-argument constructor, so init must be called
 * with a Context before any getter or setter, or the fields are still null. Setters write through
 * commit, which saves synchronously.
 */
package com.cydarix.randomvideo.livechatcall.Fit.UTILS;

import android.content.Context;
import android.content.SharedPreferences;

public class My_AppPreference {

    private SharedPreferences pref_appSharedPrefs_vc;
    private SharedPreferences.Editor prefsEditor_vc;

    public My_AppPreference(Context context) {
        pref_appSharedPrefs_vc = context.getSharedPreferences("LivU_pref", Context.MODE_PRIVATE);
        prefsEditor_vc = pref_appSharedPrefs_vc.edit();
    }

    /**
     * Being volatile, together with the double-checked lock in getInstance, makes every thread see
     * one fully built instance.
     */
    private static volatile My_AppPreference mInstance_vc = null;

    public My_AppPreference() {

    }

    public static My_AppPreference getInstance() {
        if (mInstance_vc == null) {
            synchronized (My_AppPreference.class) {
                if (mInstance_vc == null) {
                    mInstance_vc = new My_AppPreference();
                }
            }
        }
        return mInstance_vc;
    }

    /********************************** CHECKER FUNCTION *****************************************/

    public boolean checkPreferenceSet(String key) {
        return pref_appSharedPrefs_vc.contains(key);
    }

    /**
     * Missing keys read as 0 here, -1 for longs, true for booleans, and "" or the caller's default
     * for strings.
     */
    public int getIntPreference(String key) {
        return pref_appSharedPrefs_vc.getInt(key, 0);
    }

    public long getLongPreference(String key) {
        return pref_appSharedPrefs_vc.getLong(key, -1);
    }

    public String getStringPreference(String key, String defaultString) {
        return pref_appSharedPrefs_vc.getString(key, defaultString);
    }

    public void init(Context context) {
        if (context == null) {
            pref_appSharedPrefs_vc = context.getSharedPreferences("LivU_pref", Context.MODE_PRIVATE);
            prefsEditor_vc = pref_appSharedPrefs_vc.edit();
        }
        // Opens the file only while no SharedPreferences is held, so repeated calls keep the first
        // one.
        if (pref_appSharedPrefs_vc == null) {
            pref_appSharedPrefs_vc = context.getSharedPreferences("LivU_pref", Context.MODE_PRIVATE);
            prefsEditor_vc = pref_appSharedPrefs_vc.edit();
        }
    }

    public boolean isBooleanPreference(String key) {
        // Default is true, so an unset flag such as the ads key counts as on.
        return pref_appSharedPrefs_vc.getBoolean(key, true);
    }

    /******************************** SETTER FUNCTION ***************************************/

    public void setBooleanPreference(String preference, boolean value) {
        // commit blocks until the value is written and returns a success flag, which is ignored
        // here.
        prefsEditor_vc.putBoolean(preference, value).commit();
    }

    public void setIntPreference(String preference, int peramitervalue) {
        prefsEditor_vc.putInt(preference, peramitervalue).commit();
    }

    public void setLongPreference(String preference, Long peramitervalue) {
        // The boxed Long is unboxed for putLong, so a null value throws NullPointerException.
        prefsEditor_vc.putLong(preference, peramitervalue).commit();
    }

    public void setStringPreference(String key, String setString) {
        prefsEditor_vc.putString(key, setString).commit();
    }

    public String getStringPreference(String key) {
        return pref_appSharedPrefs_vc.getString(key, "");
    }

}
