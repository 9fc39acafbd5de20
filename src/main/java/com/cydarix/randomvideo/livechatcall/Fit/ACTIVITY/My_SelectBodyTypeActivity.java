/*
 * Shows a body-type picker made of four tappable images, each paired with a highlight view.
 * Tapping one shows its highlight, hides the other three and reveals the enabled Continue button.
 * Until then, a disabled Continue image answers taps with a toast. Continue opens
 * My_ProfileActivity, first through an interstitial when the ADS_VC preference is set. The chosen
 * body type lives only in which highlight is visible, and the intent carries no extra for it.
 */
package com.cydarix.randomvideo.livechatcall.Fit.ACTIVITY;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.cydarix.randomvideo.livechatcall.CommonClass.ManageAds;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_AppPreference;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_Constants;
import com.cydarix.randomvideo.livechatcall.R;

public class My_SelectBodyTypeActivity extends AppCompatActivity {
    private static String TAG = "SelectBodyTypeActivity";

    /**
     * The banner request below looks its containers up again by id instead of using these fields.
     */
    private LinearLayout randomcall_ll_banner_vc, randomcall_ll_rl_banner_vc;
    private NativeAdLayout randomcall_native_banner_ad_container_vc;
    /**
     * imgBodyN is the tap target and imgBodyN1 its highlight; the enabled and disabled Continue
     * images start in whatever visibility the layout gives them.
     */
    private ImageView randomcall_iv_selcbody_imgBody1_vc, randomcall_iv_selcbody_imgBody2_vc, randomcall_iv_selcbody_imgBody3_vc, randomcall_iv_selcbody_imgBody4_vc,
            randomcall_iv_selcbody_imgBody11_vc, randomcall_iv_selcbody_imgBody21_vc, randomcall_iv_selcbody_imgBody31_vc, randomcall_iv_selcbody_imgBody41_vc,
            randomcall_iv_selcbody_imgContinueDisable_vc, randomcall_iv_selcbody_imgContinueEnable_vc;

    /**
     * Must run after setContentView, since every findViewById here reads that layout.
     */
    private void body_act_initView() {
        randomcall_ll_banner_vc = findViewById(R.id.id_bbanner);
        randomcall_ll_rl_banner_vc = findViewById(R.id.id_banner);
        randomcall_native_banner_ad_container_vc = findViewById(R.id.id_native_banner_ad_container);

        // ADS_VC is read once at setup for the banner, and read again at each Continue tap for the
        // interstitial.
        if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.ADS_VC)) {
            bodytype_loadFacebookBannerAd();
        }

        randomcall_iv_selcbody_imgBody1_vc = findViewById(R.id.id_img_body_1);
        randomcall_iv_selcbody_imgBody2_vc = findViewById(R.id.id_img_body_2);
        randomcall_iv_selcbody_imgBody3_vc = findViewById(R.id.id_img_body_3);
        randomcall_iv_selcbody_imgBody4_vc = findViewById(R.id.id_img_body_4);

        randomcall_iv_selcbody_imgBody11_vc = findViewById(R.id.id_img_body_1_1);
        randomcall_iv_selcbody_imgBody21_vc = findViewById(R.id.id_img_body_2_1);
        randomcall_iv_selcbody_imgBody31_vc = findViewById(R.id.id_img_body_3_1);
        randomcall_iv_selcbody_imgBody41_vc = findViewById(R.id.id_img_body_4_1);

        randomcall_iv_selcbody_imgContinueDisable_vc = findViewById(R.id.id_img_continue_disable);
        randomcall_iv_selcbody_imgContinueEnable_vc = findViewById(R.id.id_img_continue_enable);

        // The four listeners differ only in which highlight they show, so after any tap exactly
        // one highlight is visible.
        randomcall_iv_selcbody_imgBody1_vc.setOnClickListener(view -> {
            randomcall_iv_selcbody_imgBody11_vc.setVisibility(View.VISIBLE);
            randomcall_iv_selcbody_imgBody21_vc.setVisibility(View.GONE);
            randomcall_iv_selcbody_imgBody31_vc.setVisibility(View.GONE);
            randomcall_iv_selcbody_imgBody41_vc.setVisibility(View.GONE);
            // Nothing in this class hides the enabled button again, so once any body is picked,
            // Continue stays active.
            randomcall_iv_selcbody_imgContinueEnable_vc.setVisibility(View.VISIBLE);
        });
        randomcall_iv_selcbody_imgBody2_vc.setOnClickListener(view -> {
            randomcall_iv_selcbody_imgBody21_vc.setVisibility(View.VISIBLE);
            randomcall_iv_selcbody_imgBody11_vc.setVisibility(View.GONE);
            randomcall_iv_selcbody_imgBody31_vc.setVisibility(View.GONE);
            randomcall_iv_selcbody_imgBody41_vc.setVisibility(View.GONE);
            randomcall_iv_selcbody_imgContinueEnable_vc.setVisibility(View.VISIBLE);
        });
        randomcall_iv_selcbody_imgBody3_vc.setOnClickListener(view -> {
            randomcall_iv_selcbody_imgBody31_vc.setVisibility(View.VISIBLE);
            randomcall_iv_selcbody_imgBody11_vc.setVisibility(View.GONE);
            randomcall_iv_selcbody_imgBody21_vc.setVisibility(View.GONE);
            randomcall_iv_selcbody_imgBody41_vc.setVisibility(View.GONE);
            randomcall_iv_selcbody_imgContinueEnable_vc.setVisibility(View.VISIBLE);
        });
        randomcall_iv_selcbody_imgBody4_vc.setOnClickListener(view -> {
            randomcall_iv_selcbody_imgBody41_vc.setVisibility(View.VISIBLE);
            randomcall_iv_selcbody_imgBody11_vc.setVisibility(View.GONE);
            randomcall_iv_selcbody_imgBody21_vc.setVisibility(View.GONE);
            randomcall_iv_selcbody_imgBody31_vc.setVisibility(View.GONE);
            randomcall_iv_selcbody_imgContinueEnable_vc.setVisibility(View.VISIBLE);
        });

        // With ads on, navigation waits for the interstitial's dismiss callback; without them it
        // happens at once.
        randomcall_iv_selcbody_imgContinueEnable_vc.setOnClickListener(view -> {
            if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.ADS_VC)) {
                ManageAds.getInstance(this).displayInterstitialAd(new ManageAds.InterstitialDismissCallback() {
                    @Override
                    public void callbackCall() {
                        body_type_nextActivity();
                    }
                });
            } else {
                body_type_nextActivity();
            }
        });

        // Reached only while the enabled button has not been revealed by a body tap.
        randomcall_iv_selcbody_imgContinueDisable_vc.setOnClickListener(view -> {
            Toast.makeText(this, "Please Select Body Type", Toast.LENGTH_SHORT).show();
        });

    }

    /**
     * FLAG_ACTIVITY_SINGLE_TOP reuses My_ProfileActivity only when it is already on top; this
     * activity is not finished, so Back returns here with the selection still shown.
     */
    final void body_type_nextActivity() {
        Intent intent = new Intent(this, My_ProfileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Passes the banner ViewGroup and its LinearLayout wrapper to ManageAds, which handles loading
     * and display.
     */
    private void bodytype_loadFacebookBannerAd() {
        ManageAds.getInstance(this).showInBanner((ViewGroup) findViewById(R.id.id_bbanner), (LinearLayout) findViewById(R.id.id_banner));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_activity_select_body_type);
        // Views exist only after setContentView, so setup must follow it.
        body_act_initView();

    }
}
