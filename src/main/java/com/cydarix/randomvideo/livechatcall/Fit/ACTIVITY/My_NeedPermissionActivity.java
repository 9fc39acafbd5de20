/*
 * Opening screen of the permission flow: with ADS_VC on it loads a banner ad, and its continue
 * image opens My_CameraPermissionActivity, after an interstitial when ads are on and immediately
 * when they are off.
 */
package com.cydarix.randomvideo.livechatcall.Fit.ACTIVITY;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.cydarix.randomvideo.livechatcall.CommonClass.ManageAds;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_AppPreference;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_Constants;
import com.cydarix.randomvideo.livechatcall.R;

public class My_NeedPermissionActivity extends AppCompatActivity {

    private static String TAG = "NeedPermissionActivity";

    private LinearLayout randomcall_needper_banner_vc, randomcall_needper_rl_banner_vc;
    private NativeAdLayout native_banner_ad_container_vc;

    /**
     * Hands the two banner containers from the layout to ManageAds.showInBanner; it is called only
     * when ADS_VC is on.
     */
    private void Per_loadFacebookBannerAd() {
        ManageAds.getInstance(this).showInBanner((ViewGroup) findViewById(R.id.id_bbanner),
                (LinearLayout) findViewById(R.id.id_banner));
    }

    /**
     * Looks up views by id, so it runs from onCreate after setContentView.
     */
    private void act_iniView() {
        randomcall_needper_banner_vc = findViewById(R.id.id_bbanner);
        randomcall_needper_rl_banner_vc = findViewById(R.id.id_banner);
        native_banner_ad_container_vc = findViewById(R.id.id_native_banner_ad_container);


        findViewById(R.id.id_img_continue_enable).setOnClickListener(view -> {

            // With ads on, the next screen opens from callbackCall once the interstitial is
            // dismissed.
            if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.ADS_VC)) {
                ManageAds.getInstance(My_NeedPermissionActivity.this).displayInterstitialAd(new ManageAds.InterstitialDismissCallback() {
                    @Override
                    public void callbackCall() {
                        Per_nextActivity();
                    }
                });
            } else {
                Per_nextActivity();
            }
        });

        // The banner is requested after the continue listener is wired, so the button works while
        // the ad loads.
        if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.ADS_VC)) {
            Per_loadFacebookBannerAd();
        }
    }

    final void Per_nextActivity() {
        Intent intent = new Intent(My_NeedPermissionActivity.this, My_CameraPermissionActivity.class);
        // SINGLE_TOP reuses the camera screen if it is already on top; this screen stays below it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_activity_need_permission);
        act_iniView();
    }
}
