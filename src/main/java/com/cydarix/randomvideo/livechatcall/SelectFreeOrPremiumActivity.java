/*
 * Shows two choices, free and premium, and routes the user onward from them. Each button logs its
 * FlurryAgent event while its own My_AppPreference flag reads true, then clears that flag, so each
 * event is logged at most once until the flag is set again. Free opens age selection and leaves
 * this screen on the stack, so back returns here. Premium sets the purchase-screen preference,
 * opens login or Home depending on the stored user id, and finishes this screen.
 */
package com.cydarix.randomvideo.livechatcall;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cydarix.randomvideo.livechatcall.Activity.Home_RvcS_Screen;
import com.cydarix.randomvideo.livechatcall.Activity.Login_RvcS_Screen;
import com.cydarix.randomvideo.livechatcall.CommonClass.Preference;
import com.cydarix.randomvideo.livechatcall.Fit.ACTIVITY.My_SelectAgeActivity;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_AppPreference;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_Constants;
import com.flurry.android.FlurryAgent;

/**
 * Opened by the Start screen when new_app is "1". Free starts the onboarding; Premium goes on
 * like the Start screen's other branch and lets Home open the premium offer.
 */
public class SelectFreeOrPremiumActivity extends AppCompatActivity {

    private void select_act_initView() {
        findViewById(R.id.id_txt_free).setOnClickListener(v -> {
            if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.FIRST_FREE)) {
                FlurryAgent.logEvent("Free");
                My_AppPreference.getInstance().setBooleanPreference(My_Constants.FIRST_FREE, false);
            }
            Intent intent = new Intent(this, My_SelectAgeActivity.class);
            // SINGLE_TOP reuses the age screen if it is already on top, so tapping Free twice does
            // not stack a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });

        findViewById(R.id.id_txt_premium).setOnClickListener(v -> {
            if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.FIRST_PREMIUM)) {
                FlurryAgent.logEvent("Premium");
                My_AppPreference.getInstance().setBooleanPreference(My_Constants.FIRST_PREMIUM, false);
            }
            // Home opens the premium offer only while this flag is set.
            Preference.setInAppPurchaseScreenOpen(true);
            // An empty stored user id sends the user to login, with an empty sku extra, instead of
            // Home.
            if (Preference.getU_id().equals("")) {
                Intent intent = new Intent(this, Login_RvcS_Screen.class);
                intent.putExtra("sku", "");
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, Home_RvcS_Screen.class);
                // Home is given "false" for Call_Api here, unlike the "true" that a finished call
                // passes.
                intent.putExtra("Call_Api", "false");
                startActivity(intent);
            }
            // Finishing removes this screen, so back from login or Home does not return to it.
            finish();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_free_or_premium);
        // The buttons are wired after setContentView, because findViewById needs the layout to be
        // inflated first.
        select_act_initView();
    }
}
