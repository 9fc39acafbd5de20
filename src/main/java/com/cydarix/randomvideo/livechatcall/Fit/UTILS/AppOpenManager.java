package com.cydarix.randomvideo.livechatcall.Fit.UTILS;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.h0;
import androidx.annotation.i0;
import androidx.lifecycle.j_2;
import androidx.lifecycle.m_2;
import androidx.lifecycle.v;
import androidx.lifecycle.w;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.cydarix.randomvideo.livechatcall.CommonClass.Application_RvcS_;

import java.util.Date;

/**
 * Shows an app open ad each time the app comes to the foreground. It follows activity lifecycle
 * callbacks to know which activity should host the ad.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, m_2 {

    /**
     * Static, so all instances share it; it stops a second show while one is on screen.
     */
    private static boolean isShowingAd = false;
    private static final String LOG_TAG = "AppOpenManager";

    /**
     * Read once when the class loads; a unit id saved to preferences later does not change this
     * field.
     */
    private static final String AD_UNIT_ID = My_AppPreference.getInstance().getStringPreference(My_Constants.OPEN_ADS);

    private final Application_RvcS_ myApplication;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private Activity currentActivity;

    private long loadTime = 0;

    public AppOpenManager(Application_RvcS_ myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        w.h().getLifecycle().a(this);
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Example: loaded 5 hours ago gives 18,000,000 ms, which is not under 4 × 3,600,000 =
     * 14,400,000, so this returns false.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public void fetchAd() {

        // Skips loading while a fresh ad is held, so at most one ad is cached.
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(@h0 LoadAdError loadAdError) {

                        Log.e("onAdFailedToLoad", "====>>>>" + loadAdError.getMessage());
                    }

                    @Override
                    public void onAdLoaded(@h0 AppOpenAd ad) {
                        appOpenAd = ad;
                        // Restarts the four-hour expiry window.
                        loadTime = (new Date()).getTime();

                    }
                };
        AdRequest request = getAdRequest();
        Log.e("AppOpenManager", "fetchAd: " + My_AppPreference.getInstance().getStringPreference(My_Constants.OPEN_ADS));
        AppOpenAd.load(
                myApplication, AD_UNIT_ID, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * An ad older than four hours counts as unavailable and is replaced by the next fetchAd.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    @Override
    public void onActivityCreated(@h0 Activity activity, @i0 Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@h0 Activity activity) {
        // Both started and resumed update currentActivity, so the ad shows over the visible
        // activity.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@h0 Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@h0 Activity activity) {

    }

    @Override
    public void onActivityPaused(@h0 Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@h0 Activity activity, @h0 Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@h0 Activity activity) {
        currentActivity = null;
    }

    /**
     * Runs on the ON_START event, through the lifecycle adapter.
     */
    @v(j_2.a.ON_START)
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

                            // Clearing the ad must come before fetchAd. Otherwise isAdAvailable
                            // would still be true and fetchAd would return without loading.
                            appOpenAd = null;
                            isShowingAd = false;
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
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
            // When no ad is ready, loads one for the next foreground.
            fetchAd();
        }
    }
}
