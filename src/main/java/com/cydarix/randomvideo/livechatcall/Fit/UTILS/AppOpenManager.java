/*
 * Loads a full-screen app-open ad and shows it when the whole app comes to the foreground. The
 * constructor registers the instance for per-activity callbacks, which keep currentActivity
 * pointing at the latest started or resumed activity. It also registers for process lifecycle
 * events, whose ON_START calls showAdIfAvailable. That method shows a cached ad that is under four
 * hours old. Otherwise, and after each dismissal or failed show, fetchAd loads a new ad and stores
 * it together with its load time.
 */
package com.cydarix.randomvideo.livechatcall.Fit.UTILS;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.cydarix.randomvideo.livechatcall.CommonClass.Application_RvcS_;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Static, so it is shared across instances. It is set when the ad reports it is shown and
     * cleared on dismissal, which keeps a second show from starting while one is on screen.
     */
    private static boolean isShowingAd = false;
    private static final String LOG_TAG = "AppOpenManager";

    /**
     * Read once when the class is initialised, so My_AppPreference must already hold its
     * SharedPreferences by then. Later changes to the stored unit id are not picked up here,
     * although the log in fetchAd reads the preference afresh.
     */
    private static final String AD_UNIT_ID = My_AppPreference.getInstance().getStringPreference(My_Constants.OPEN_ADS);

    private final Application_RvcS_ myApplication;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private Activity currentActivity;

    /**
     * Epoch milliseconds of the last successful load; it stays 0 until then.
     */
    private long loadTime = 0;

    public AppOpenManager(Application_RvcS_ myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * With numHours = 4 the limit is 4 × 3,600,000 = 14,400,000 ms. An ad loaded 3 hours
     * (10,800,000 ms) ago passes; one loaded 5 hours ago does not.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public void fetchAd() {

        // Skips the request while a fresh ad is cached; a missing or stale ad leads to a new load.
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        Log.e("onAdFailedToLoad", "====>>>>" + loadAdError.getMessage());
                    }

                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        // Storing the ad together with its load time is what isAdAvailable later
                        // tests.
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();

                    }
                };
        AdRequest request = getAdRequest();
        Log.e("AppOpenManager", "fetchAd: " + My_AppPreference.getInstance().getStringPreference(My_Constants.OPEN_ADS));
        AppOpenAd.load(
                myApplication, AD_UNIT_ID, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public boolean isAdAvailable() {
        // Needs both a cached ad and an age under four hours.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Tracked so showAdIfAvailable has an activity to present the ad over.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared when any activity is destroyed; the next start or resume sets it again.
        currentActivity = null;
    }

    /**
     * Runs when the process as a whole moves to started, that is, when the app's first activity
     * becomes visible, not on each switch between activities.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }

    public void showAdIfAvailable() {

        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            // After dismissal the used ad is dropped and a replacement load
                            // begins, so the next return to the foreground can show it.
                            appOpenAd = null;
                            isShowingAd = false;
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // A failed show also discards the ad and loads another.
                            appOpenAd = null;
                            fetchAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
            appOpenAd.show(currentActivity);
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);

        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            fetchAd();
        }
    }
}
