/*
 * Shows an age selection screen with three choices and a Continue step. Each age image shows its
 * own marker and hides the other two, so at most one marker is visible, and it also reveals the
 * enabled Continue image. The selection is recorded only through view visibility; nothing in this
 * class stores it. Continue opens My_SelectBodyTypeActivity, after an interstitial ad when the
 * ADS_VC preference is on. A banner ad is loaded into the screen under the same preference.
 */
package com.cydarix.randomvideo.livechatcall.Fit.ACTIVITY;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.cydarix.randomvideo.livechatcall.CommonClass.ManageAds;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_AppPreference;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_Constants;
import com.cydarix.randomvideo.livechatcall.R;

public class My_SelectAgeActivity extends AppCompatActivity {
    private ImageView imgAge1_vc, imgAge2_vc, randomcall_selage_imgAge3_vc, imgAge11_vc, imgAge21_vc, imgAge31_vc, imgContinueDisable_vc, randomcall_selage_imgContinueEnable_vc;
    private LinearLayout banner_vc, lage_banner_vc;
    private NativeAdLayout native_banner_ad_container_vc;
    private static String TAG = "SelectAgeActivity";

    private void Age_act_initView() {
        // The banner containers are looked up before the ad loads, and age_loadFacebookBannerAd
        // finds the same two views again by id.
        lage_banner_vc = findViewById(R.id.id_bbanner);
        banner_vc = findViewById(R.id.id_banner);
        native_banner_ad_container_vc = findViewById(R.id.id_native_banner_ad_container);
        if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.ADS_VC)) {
            age_loadFacebookBannerAd();
        }
        imgAge1_vc = findViewById(R.id.id_img_age_1);
        imgAge2_vc = findViewById(R.id.id_img_age_2);
        randomcall_selage_imgAge3_vc = findViewById(R.id.id_img_age_3);
        imgAge11_vc = findViewById(R.id.id_img_age_1_1);
        imgAge21_vc = findViewById(R.id.id_img_age_2_1);
        imgAge31_vc = findViewById(R.id.id_img_age_3_1);
        imgContinueDisable_vc = findViewById(R.id.id_img_continue_disable);
        randomcall_selage_imgContinueEnable_vc = findViewById(R.id.id_img_continue_enable);
        // For example, tapping the first age image shows marker 1_1, hides 2_1 and 3_1, and
        // reveals the enabled Continue image. The other two handlers follow the same pattern with
        // their own markers.
        imgAge1_vc.setOnClickListener(view -> {
            imgAge11_vc.setVisibility(View.VISIBLE);
            imgAge21_vc.setVisibility(View.GONE);
            imgAge31_vc.setVisibility(View.GONE);
            randomcall_selage_imgContinueEnable_vc.setVisibility(View.VISIBLE);
        });
        imgAge2_vc.setOnClickListener(view -> {
            imgAge21_vc.setVisibility(View.VISIBLE);
            imgAge11_vc.setVisibility(View.GONE);
            imgAge31_vc.setVisibility(View.GONE);
            randomcall_selage_imgContinueEnable_vc.setVisibility(View.VISIBLE);
        });
        randomcall_selage_imgAge3_vc.setOnClickListener(view -> {
            imgAge31_vc.setVisibility(View.VISIBLE);
            imgAge11_vc.setVisibility(View.GONE);
            imgAge21_vc.setVisibility(View.GONE);
            randomcall_selage_imgContinueEnable_vc.setVisibility(View.VISIBLE);
        });
        // With ads on, the next screen is opened from the ManageAds callback; with ads off it
        // opens immediately.
        randomcall_selage_imgContinueEnable_vc.setOnClickListener(view -> {
            if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.ADS_VC)) {
                ManageAds.getInstance(My_SelectAgeActivity.this).displayInterstitialAd(new ManageAds.InterstitialDismissCallback() {
                    @Override
                    public void callbackCall() {
                        Age_nextActivity();
                    }
                });
            } else {
                Age_nextActivity();
            }
        });
        // This toast appears only while no age has been picked, because the first selection
        // reveals the enabled image and nothing here hides it again.
        imgContinueDisable_vc.setOnClickListener(view -> Toast.makeText(My_SelectAgeActivity.this, "Please Select Age", Toast.LENGTH_SHORT).show());
    }

    final void Age_nextActivity() {
        // SINGLE_TOP avoids stacking a second copy of the body-type screen if it is already on
        // top. This screen stays in the back stack.
        Intent intent = new Intent(this, My_SelectBodyTypeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    private void age_loadFacebookBannerAd() {
        // Hands the id_bbanner and id_banner views to ManageAds, which places the banner in them.
        ManageAds.getInstance(My_SelectAgeActivity.this).showInBanner(findViewById(R.id.id_bbanner), findViewById(R.id.id_banner));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_activity_select_age);
        Age_act_initView();
    }
}
