package com.cydarix.randomvideo.livechatcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.ads.MaxAdView;
import com.cydarix.randomvideo.livechatcall.CommonClass.ManageAds;
import com.cydarix.randomvideo.livechatcall.Fit.ACTIVITY.My_SelectAgeActivity;
import com.cydarix.randomvideo.livechatcall.Fit.ACTIVITY.My_SelectBodyTypeActivity;
import com.cydarix.randomvideo.livechatcall.Fit.ACTIVITY.My_StartActivity;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_AppPreference;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;


/** Job 15: ads through ManageAds with every network answering no fill; the app-open ad. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTest {

    @Test
    public void adsFallThroughAndScreensGoOn() {
        Activity start = splashToStart();
        AppHost.run(500);
        // native: no network fills, the place holder stays empty in its visible box
        assertEquals(View.VISIBLE, start.findViewById(R.id.rl_main_view).getVisibility());
        assertEquals(0, ((ViewGroup) start.findViewById(R.id.id_ad_place_holder)).getChildCount());
        // banner: AdMob fails, then the MAX banner view is put in the box
        Activity age = AppHost.start(new Intent(AppHost.app(), My_SelectAgeActivity.class));
        AppHost.run(500);
        ViewGroup banner = age.findViewById(R.id.id_bbanner);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof MaxAdView);
        assertEquals(View.VISIBLE, age.findViewById(R.id.id_banner).getVisibility());
        // interstitial: the screen goes on when the ad flow ends
        age.findViewById(R.id.id_img_age_1).performClick();
        age.findViewById(R.id.id_img_continue_enable).performClick();
        assertTrue(AppHost.follow(2000) instanceof My_SelectBodyTypeActivity);
    }

    @Test
    public void interstitialFallsBackToCallback() {
        My_AppPreference.getInstance().setStringPreference(My_Constants.AD_DISPLAY, "admob");
        Activity a = AppHost.start(new Intent(AppHost.app(), My_StartActivity.class));
        ManageAds.init(a);
        AppHost.run(300); // every preload answers no fill
        ManageAds ads = ManageAds.getInstance(a);
        int[] calls = {0};
        try {
            ManageAds.isMoPupFull = false; // AdMob, then MAX: no interstitial held
            ads.displayInterstitialAd(() -> calls[0]++);
            AppHost.run(100);
            assertEquals(1, calls[0]);
            ManageAds.isMoPupFull = true; // MAX: the held interstitial is not ready
            ads.displayInterstitialAd(() -> calls[0]++);
            AppHost.run(100);
            assertEquals(2, calls[0]);
            ManageAds.appAdShowStatus = 0; // ads off
            ads.displayInterstitialAd(() -> calls[0]++);
            AppHost.run(100);
            assertEquals(3, calls[0]);
        } finally {
            ManageAds.isMoPupFull = false;
            ManageAds.appAdShowStatus = 1;
        }
    }

    @Test
    public void appOpenAdOnForegroundDoesNotBlock() {
        Activity start = splashToStart();
        ShadowLog.clear();
        // the process goes to the background and comes back, as ProcessLifecycleOwner reports it
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        AppHost.run(300);
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").stream().anyMatch(l -> l.msg.equals("Can not show ad.")));
        start.findViewById(R.id.id_checkbox).performClick();
        start.findViewById(R.id.id_img_start).performClick();
        assertEquals(SelectFreeOrPremiumActivity.class.getName(), AppHost.nextStarted(2000).getComponent().getClassName());
    }

    private static Activity splashToStart() {
        AppHost.launch();
        Activity start = AppHost.follow(8000);
        assertTrue(start instanceof My_StartActivity);
        return start;
    }
}
