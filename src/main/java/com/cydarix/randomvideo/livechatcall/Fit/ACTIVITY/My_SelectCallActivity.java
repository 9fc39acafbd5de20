/*
 * Lets the user choose between a regular call (My_ConnectingActivity) and a VIP call
 * (My_VIPCallActivity), which share the route codes 0 and 1. Each tap first checks the
 * ONE_TIME_POPUP preference. While that preference is set, a dialog appears whose Start button
 * clears it, shows an interstitial and then navigates. Otherwise navigation goes through an
 * interstitial when ADS_VC is set, or directly when it is not. On resume, a "Call_Api" extra equal
 * to "true" reports the user offline to the call server.
 */
package com.cydarix.randomvideo.livechatcall.Fit.ACTIVITY;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.cydarix.randomvideo.livechatcall.Api.Api_RvcS_Utils;
import com.cydarix.randomvideo.livechatcall.Api.VideoCallResponse;
import com.cydarix.randomvideo.livechatcall.CommonClass.ManageAds;
import com.cydarix.randomvideo.livechatcall.CommonClass.Preference;
import com.cydarix.randomvideo.livechatcall.FirstTimeLaunch;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_AppPreference;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_Constants;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_LogUtils;
import com.cydarix.randomvideo.livechatcall.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class My_SelectCallActivity extends AppCompatActivity {
    private static String TAG = "SelectCallActivity";

    /**
     * Looked up in setup, but the ad calls find their views by id themselves.
     */
    private LinearLayout randomcall_ll_seleccall_banner_vc, randomcall_ll_selccall_rl_banner_vc;
    private NativeAdLayout native_banner_ad_container_vc;

    /**
     * Holds at most one popup: a new popup dismisses the old one, and onDestroy dismisses it so
     * the dialog does not outlive the activity.
     */
    private Dialog startDialog;

    /**
     * The result is only logged, with no retry and no UI effect. The server URL and offline path
     * come from Preference, and the ids are whatever My_ConnectingActivity's static userId and
     * channelId hold at call time.
     */
    private void callOffline() {
        Api_RvcS_Utils.getAPI(Preference.getAppRtcUrl()).offline(Preference.getAppRtcOffline(), My_ConnectingActivity.userId, My_ConnectingActivity.channelId).enqueue(new Callback<VideoCallResponse>() {
            @Override
            public void onResponse(@NonNull Call<VideoCallResponse> call, @NonNull Response<VideoCallResponse> response) {
                My_LogUtils.LogE(TAG, "onResponse: " + response);
                // An empty body counts as a logged outcome, not a failure; only onFailure covers
                // network or conversion errors.
                if (response != null) {
                    if (response.body() != null) {
                        My_LogUtils.LogE(TAG, "onResponse: offline");
                    } else {
                        My_LogUtils.LogE(TAG, "onResponse: body is null");
                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<VideoCallResponse> call, @NonNull Throwable t) {
                My_LogUtils.LogE(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    private void call_act_initView() {
        randomcall_ll_seleccall_banner_vc = findViewById(R.id.id_bbanner);
        randomcall_ll_selccall_rl_banner_vc = findViewById(R.id.id_banner);
        native_banner_ad_container_vc = findViewById(R.id.id_native_banner_ad_container);

        if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.ADS_VC)) {
            // A native ad is placed into the placeholder inside rl_main_view; the banner loader
            // below is not called from this class.
            ManageAds.getInstance(this).showInNative((ViewGroup) findViewById(R.id.id_ad_place_holder), (RelativeLayout) findViewById(R.id.rl_main_view));
        }

        findViewById(R.id.id_ll_call).setOnClickListener(v -> {
            // FirstTimeLaunch is only logged here and does not affect which branch runs.
            FirstTimeLaunch firstTimeLaunch = new FirstTimeLaunch(My_SelectCallActivity.this);
            My_LogUtils.LogE(TAG, "First " + firstTimeLaunch.isFirstTimeLaunch());
            // ONE_TIME_POPUP takes precedence over ADS_VC, so the popup path shows an interstitial
            // even when ads are off.
            if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.ONE_TIME_POPUP)) {
                showOneTimePopup(0);
            } else {
                if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.ADS_VC)) {
                    ManageAds.getInstance(this).displayInterstitialAd(new ManageAds.InterstitialDismissCallback() {
                        @Override
                        public void callbackCall() {
                            // Builds the same intent as route 0 in callact_nextActivity, but
                            // inline inside the ad callback.
                            Intent intent = new Intent(My_SelectCallActivity.this, My_ConnectingActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    });
                } else {
                    callact_nextActivity(0);
                }
            }
        });

        findViewById(R.id.id_ll_vip).setOnClickListener(v -> {
            FirstTimeLaunch firstTimeLaunch = new FirstTimeLaunch(My_SelectCallActivity.this);
            My_LogUtils.LogE(TAG, "First " + firstTimeLaunch.isFirstTimeLaunch());

            // Mirrors the call button with route 1, so both buttons share the popup and ad gating.
            if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.ONE_TIME_POPUP)) {
                showOneTimePopup(1);
            } else {
                if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.ADS_VC)) {
                    ManageAds.getInstance(this).displayInterstitialAd(new ManageAds.InterstitialDismissCallback() {
                        @Override
                        public void callbackCall() {
                            Intent intent = new Intent(My_SelectCallActivity.this, My_VIPCallActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    });
                } else {
                    callact_nextActivity(1);
                }
            }
        });

    }

    private void call_loadFacebookBannerAd() {
        ManageAds.getInstance(this).showInBanner((ViewGroup) findViewById(R.id.id_bbanner), (LinearLayout) findViewById(R.id.id_banner));
    }

    /**
     * Route 0 opens the connecting screen, 1 the VIP screen, and any other value does nothing.
     */
    private void callact_nextActivity(int route) {
        if (route == 0) {
            Intent intent = new Intent(this, My_ConnectingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if (route == 1) {
            Intent intent = new Intent(this, My_VIPCallActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    private void showOneTimePopup(int route) {
        try {
            // Showing a dialog on a finishing activity can fail, so the popup is skipped then.
            if (!isFinishing()) {
                // Dismissing before replacing keeps a repeated tap from stacking two dialogs.
                if (startDialog != null && startDialog.isShowing()) {
                    startDialog.dismiss();
                }

                startDialog = new Dialog(this);
                // Not cancelable, so only the Start or close image dismisses it; back and outside
                // taps do nothing.
                startDialog.setCancelable(false);
                startDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                startDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                startDialog.setContentView(R.layout.dialog_start);
                startDialog.show();

                ImageView startView = startDialog.findViewById(R.id.txt_start);
                ImageView closeView = startDialog.findViewById(R.id.ic_close);

                startView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The flag is cleared before the ad, so later taps skip the popup whether
                        // or not the next screen is reached.
                        My_AppPreference.getInstance().setBooleanPreference(My_Constants.ONE_TIME_POPUP, false);
                        ManageAds.getInstance(My_SelectCallActivity.this).displayInterstitialAd(new ManageAds.InterstitialDismissCallback() {
                            @Override
                            public void callbackCall() {
                                callact_nextActivity(route);
                            }
                        });
                        // The dialog closes right after the ad is requested; navigation still
                        // waits for the ad's dismiss callback.
                        startDialog.dismiss();
                    }
                });
                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing leaves ONE_TIME_POPUP set, so the next call or VIP tap shows the
                        // popup again.
                        startDialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            // Any exception in building or showing the dialog is only logged, and the tap then
            // leads nowhere.
            My_LogUtils.LogE(TAG, "showOneTimePopup: 25 " + e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_activity_select_call);
        call_act_initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The extra is never removed, and getIntent keeps returning the launching intent, so each
        // resume with "true" repeats the offline request.
        if (getIntent() != null) {
            My_LogUtils.LogE(TAG, "onResume: " + getIntent().getStringExtra("Call_Api"));
            // Comparing from the literal side keeps a missing extra (null) from throwing.
            if ("true".equals(getIntent().getStringExtra("Call_Api"))) {
                callOffline();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window goes away while the activity is
        // still attached.
        if (startDialog != null && startDialog.isShowing()) {
            startDialog.dismiss();
        }
        super.onDestroy();
    }
}
