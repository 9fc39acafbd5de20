/*
 * Home screen: shows a native ad when ADS_VC is on, and keeps showing a terms dialog on each
 * creation until the user agrees. It offers update and rate links to the Play Store, and a
 * go-to-app button that opens My_SelectGenderActivity, after an interstitial when ads are on.
 * Agreement is stored under AGREE_TERMS_VC; refusing opens My_StartActivity and finishes this
 * screen. Both store links first try the market: scheme and fall back to the https store page when
 * no installed app handles that scheme.
 */
package com.cydarix.randomvideo.livechatcall.Fit.ACTIVITY;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.cydarix.randomvideo.livechatcall.CommonClass.ManageAds;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_AppPreference;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_Constants;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_LogUtils;
import com.cydarix.randomvideo.livechatcall.R;

import com.flurry.android.FlurryAgent;

public class My_MainActivity extends AppCompatActivity {

    private static String TAG = "MainActivity";

    private NativeAdLayout nativeads_native_banner_ad_container_vc;
    private LinearLayout mainact_banner_vc;
    private LinearLayout mainact_rl_banner_vc;

    /**
     * Runs once from onCreate after the layout is set, because every view here is found by id in
     * that layout.
     */
    private void act_initView() {
        mainact_banner_vc = findViewById(R.id.id_bbanner);
        mainact_rl_banner_vc = findViewById(R.id.id_banner);
        nativeads_native_banner_ad_container_vc = findViewById(R.id.id_native_banner_ad_container);

        if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.ADS_VC)) {
            ManageAds.getInstance(this).showInNative((ViewGroup) findViewById(R.id.id_ad_place_holder),
                    (RelativeLayout) findViewById(R.id.rl_main_view));
        }

        // Checked on every creation; the dialog sits over the screen while the listeners below are
        // still wired.
        if (!My_AppPreference.getInstance().checkPreferenceSet(My_Constants.AGREE_TERMS_VC)) {
            Act_showTermsDialog();
        }

        //region Listeners
        findViewById(R.id.id_img_update).setOnClickListener(view -> {
            try {
                // The market: scheme needs a store app; when none is installed, startActivity
                // throws ActivityNotFoundException and the web URL is used instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (android.content.ActivityNotFoundException anfe) {
                My_LogUtils.LogE(TAG, "initView: " + anfe.getMessage());
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                        + getPackageName())));
            }
        });

        findViewById(R.id.id_img_rate).setOnClickListener(view -> {
            try {
                // Built through rateIntentForUrl, so both attempts carry the same flags and only
                // the base URL differs.
                startActivity(rateIntentForUrl("market://details"));
            } catch (android.content.ActivityNotFoundException anfe) {
                My_LogUtils.LogE(TAG, "initView: " + anfe.getMessage());
                startActivity(rateIntentForUrl("https://play.google.com/store/apps/details"));
            }
        });

        findViewById(R.id.id_img_go_to_app).setOnClickListener(view -> {
            // Same ad gate as the other screens: with ads on, navigation waits until the
            // interstitial is dismissed.
            if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.ADS_VC)) {
                ManageAds.getInstance(this).displayInterstitialAd(new ManageAds.InterstitialDismissCallback() {
                    @Override
                    public void callbackCall() {
                        Act_gonxt_nextActivity();
                    }
                });
            } else {
                Act_gonxt_nextActivity();
            }
        });
    }

    /**
     * Reached either directly or from the interstitial's dismissal callback; the FIRST_GO_TO
     * preference is a one-shot guard around the analytics event, and the new screen opens either
     * way.
     */
    final void Act_gonxt_nextActivity() {
        // The flag is cleared before FlurryAgent.logEvent runs, so that call happens only on the first pass while
        // the stored flag stays false.
        if(My_AppPreference.getInstance().isBooleanPreference(My_Constants.FIRST_GO_TO)) {
            My_AppPreference.getInstance().setBooleanPreference(My_Constants.FIRST_GO_TO,false);
            FlurryAgent.logEvent("PermissionSuccess");
        }
        Intent intent = new Intent(My_MainActivity.this, My_SelectGenderActivity.class);
        // SINGLE_TOP reuses My_SelectGenderActivity if it is already on top; this screen stays in
        // the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    private Intent rateIntentForUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, getPackageName())));
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                : Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        intent.addFlags(flags);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_activity_main);
        act_initView();
    }

    private void Act_showTermsDialog() {

        Dialog dialog = new Dialog(this);

        dialog.setContentView(R.layout.dialog_terms);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps do not close it, so the user must tap one of the two
        // buttons.
        dialog.setCancelable(false);

        dialog.findViewById(R.id.id_img_refuse).setOnClickListener(view -> {
            // Refusing leaves AGREE_TERMS_VC unset, so the dialog comes back the next time this
            // screen is created. This activity finishes, so back does not return to it.
            dialog.dismiss();
            Toast.makeText(this, "If you want to use application you need to agree with terms.", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(My_MainActivity.this, My_StartActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        });

        dialog.findViewById(R.id.id_img_agree).setOnClickListener(view -> {
            dialog.dismiss();
            // Once stored, the check in act_initView stops the dialog from appearing on later
            // creations.
            My_AppPreference.getInstance().setBooleanPreference(My_Constants.AGREE_TERMS_VC, true);
        });

        dialog.show();
    }

    private void act_loadFacebookBannerAd() {
    }
}
