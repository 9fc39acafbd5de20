/*
 * Entry screen that lets the user continue only after ticking the terms checkbox, with links that
 * open the terms and privacy pages in a web view. Start may show an interstitial ad first. Then
 * act_nextActivity logs a one-time install event and routes the user: to the free-or-premium
 * chooser when NEW_APP is "1", otherwise to login or home depending on whether a user id is
 * stored. Two back presses within two seconds close the whole task.
 */
package com.cydarix.randomvideo.livechatcall.Fit.ACTIVITY;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cydarix.randomvideo.livechatcall.Activity.Home_RvcS_Screen;
import com.cydarix.randomvideo.livechatcall.Activity.Login_RvcS_Screen;
import com.cydarix.randomvideo.livechatcall.Activity.WebviewActivity;
import com.cydarix.randomvideo.livechatcall.CommonClass.ManageAds;
import com.cydarix.randomvideo.livechatcall.CommonClass.Preference;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_AppPreference;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_Constants;
import com.cydarix.randomvideo.livechatcall.R;
import com.cydarix.randomvideo.livechatcall.SelectFreeOrPremiumActivity;

import com.flurry.android.FlurryAgent;

public class My_StartActivity extends AppCompatActivity {
    private static String TAG = "StartActivity";
    /**
     * Window in milliseconds within which a second back press exits.
     */
    private static final int TIME_INTERVAL_VC = 2000;
    /**
     * Time of the last back press. It starts at 0, so the first press always shows the toast
     * instead of exiting.
     */
    private long randomcall_startact_mBackPressed_vc;
    private CheckBox randomcall_startact_checkBox_vc;

    private void Act_initView() {
        if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.ADS_VC))
            ManageAds.getInstance(My_StartActivity.this).showInNative(findViewById(R.id.id_ad_place_holder), findViewById(R.id.rl_main_view));

        randomcall_startact_checkBox_vc = findViewById(R.id.id_checkbox);
        // In both branches an unchecked box only shows a toast. With ads enabled, navigation waits
        // for the interstitial's dismiss callback.
        findViewById(R.id.id_img_start).setOnClickListener(v -> {
            if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.ADS_VC)) {

                if (randomcall_startact_checkBox_vc.isChecked()) {
                    ManageAds.getInstance(My_StartActivity.this).displayInterstitialAd(new ManageAds.InterstitialDismissCallback() {
                        @Override
                        public void callbackCall() {

                            act_nextActivity();

                        }

                    });

                } else {
                    Toast.makeText(My_StartActivity.this, "Please accept terms", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (randomcall_startact_checkBox_vc.isChecked()) {

                    act_nextActivity();

                } else {
                    Toast.makeText(My_StartActivity.this, "Please accept terms", Toast.LENGTH_SHORT).show();
                }
            }

        });

        findViewById(R.id.txt_terms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The terms and privacy URLs come from Preference and are passed to the web view
                // as the "url" extra.
                startActivity(new Intent(My_StartActivity.this, WebviewActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("url", com.cydarix.randomvideo.livechatcall.CommonClass.Preference.getTermsOfService()));
            }
        });
        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(My_StartActivity.this, WebviewActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("url", Preference.getPrivacyPolicy()));
            }
        });
    }

    final void act_nextActivity() {
        // FIRST_INSTALL is cleared right after logging, so the Install event is logged only once
        // for as long as the preference is kept.
        if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.FIRST_INSTALL)) {
            FlurryAgent.logEvent("Install");
            My_AppPreference.getInstance().setBooleanPreference(My_Constants.FIRST_INSTALL, false);
        }
        // When NEW_APP is "1", SelectFreeOrPremiumActivity opens without finishing this screen, so
        // back returns here. The login and home paths both finish it. Login receives an empty sku
        // extra.
        if (My_AppPreference.getInstance().getStringPreference(My_Constants.NEW_APP).equals("1")) {

            Intent intent = new Intent(My_StartActivity.this, SelectFreeOrPremiumActivity.class);
            startActivity(intent);

        } else {
            if (com.cydarix.randomvideo.livechatcall.CommonClass.Preference.getU_id().equals("")) {

                Intent intent = new Intent(this, Login_RvcS_Screen.class);
                intent.putExtra("sku", "");
                startActivity(intent);
                finish();

            } else {

                Intent intent = new Intent(this, Home_RvcS_Screen.class);
                intent.putExtra("Call_Api", "false");
                startActivity(intent);
                finish();

            }
        }

    }

    @Override
    public void onBackPressed() {
        // A second back press within the interval closes the app
        if (randomcall_startact_mBackPressed_vc + TIME_INTERVAL_VC > System.currentTimeMillis()) {
            // Example: a press at t=1000 stores 1000. A press at t=2500 gives 3000 > 2500, so
            // finishAffinity closes this and every activity below it in the task. A press at
            // t=3500 would instead show the toast again and store 3500.
            finishAffinity();
            return;
        } else {
            Toast.makeText(getBaseContext(), "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        }
        randomcall_startact_mBackPressed_vc = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_activity_start);
        Act_initView();
    }


}
