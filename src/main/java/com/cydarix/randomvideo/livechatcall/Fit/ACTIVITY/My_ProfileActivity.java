/*
 * Collects a name, a gender and an 18+ confirmation, and shows the enabled Continue image only
 * when all three are present. The male and female taps, the name watcher and the checkbox each
 * recompute which of the two Continue images is visible. Tapping the disabled image shows a toast
 * naming the first missing item. The gender is written to My_AppPreference as "Male" or "Female"
 * on each tap, while the short code in userGender is saved only by call_nextActivity. That method
 * stores the name and gender and opens My_NeedPermissionActivity, after an interstitial ad when
 * ADS_VC is on.
 */
package com.cydarix.randomvideo.livechatcall.Fit.ACTIVITY;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cydarix.randomvideo.livechatcall.CommonClass.ManageAds;
import com.cydarix.randomvideo.livechatcall.CommonClass.Preference;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_AppPreference;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_Constants;
import com.cydarix.randomvideo.livechatcall.R;

import com.flurry.android.FlurryAgent;

public class My_ProfileActivity extends AppCompatActivity {
    private ImageView randomcall_imgMaleSelect_vc, randomcall_imgFemaleSelect_vc, randomcall_imgContinueDisable_vc, randomcall_prof_imgMale_vc, randomcall_prof_imgFemale_vc, randomcall_imgContinueEnable_vc;
    private EditText randomcall_ET_edtName_vc;
    private CheckBox randomcall_CB_checkBox_vc;
    /**
     * call_nextActivity saves this code. Each gender tap overwrites it, so it matches whichever
     * selection marker was tapped last.
     */
    private String userGender = "m";
    private static String TAG = "ProfileActivity";

    private void Act_initView() {
        // The native ad is placed only when the ADS_VC preference is true.
        if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.ADS_VC)) {
            ManageAds.getInstance(this).showInNative(findViewById(R.id.id_ad_place_holder), (RelativeLayout) findViewById(R.id.rl_main_view));
        }
        randomcall_CB_checkBox_vc = findViewById(R.id.id_checkbox);
        randomcall_prof_imgMale_vc = findViewById(R.id.id_img_male);
        randomcall_prof_imgFemale_vc = findViewById(R.id.id_img_female);
        randomcall_imgMaleSelect_vc = findViewById(R.id.id_img_male_select);
        randomcall_imgFemaleSelect_vc = findViewById(R.id.id_img_female_select);
        randomcall_ET_edtName_vc = findViewById(R.id.id_edt_name);
        randomcall_imgContinueDisable_vc = findViewById(R.id.id_img_continue_disable);
        randomcall_imgContinueEnable_vc = findViewById(R.id.id_img_continue_enable);
        // At this point a gender is known to be set, so Continue depends only on the checkbox and
        // the name. For example, with the box checked and the name "Sam", the enabled image shows;
        // with an empty name, the disabled image stays.
        randomcall_prof_imgMale_vc.setOnClickListener(view -> {
            userGender = "m";
            My_AppPreference.getInstance().setStringPreference(My_Constants.GENDER_VC, "Male");
            randomcall_imgMaleSelect_vc.setVisibility(View.VISIBLE);
            randomcall_imgFemaleSelect_vc.setVisibility(View.GONE);
            if (randomcall_CB_checkBox_vc.isChecked()) {
                if (randomcall_ET_edtName_vc.getText().toString().length() != 0) {
                    randomcall_imgContinueEnable_vc.setVisibility(View.VISIBLE);
                    randomcall_imgContinueDisable_vc.setVisibility(View.GONE);
                } else {
                    randomcall_imgContinueEnable_vc.setVisibility(View.GONE);
                    randomcall_imgContinueDisable_vc.setVisibility(View.VISIBLE);
                }
            } else {
                randomcall_imgContinueEnable_vc.setVisibility(View.GONE);
                randomcall_imgContinueDisable_vc.setVisibility(View.VISIBLE);
            }
        });
        // This mirrors the male handler with "f" and "Female", and it hides the male marker so
        // that at most one marker stays visible.
        randomcall_prof_imgFemale_vc.setOnClickListener(view -> {
            userGender = "f";
            My_AppPreference.getInstance().setStringPreference(My_Constants.GENDER_VC, "Female");
            randomcall_imgFemaleSelect_vc.setVisibility(View.VISIBLE);
            randomcall_imgMaleSelect_vc.setVisibility(View.GONE);
            if (randomcall_CB_checkBox_vc.isChecked()) {
                if (randomcall_ET_edtName_vc.getText().toString().length() != 0) {
                    randomcall_imgContinueEnable_vc.setVisibility(View.VISIBLE);
                    randomcall_imgContinueDisable_vc.setVisibility(View.GONE);
                } else {
                    randomcall_imgContinueEnable_vc.setVisibility(View.GONE);
                    randomcall_imgContinueDisable_vc.setVisibility(View.VISIBLE);
                }
            } else {
                randomcall_imgContinueEnable_vc.setVisibility(View.GONE);
                randomcall_imgContinueDisable_vc.setVisibility(View.VISIBLE);
            }
        });
        // The checks run in a fixed order: name, then gender, then checkbox. Only the first gap is
        // reported, so an empty name with an unchecked box toasts only about the name. If nothing
        // is missing, the tap does nothing.
        randomcall_imgContinueDisable_vc.setOnClickListener(view -> {
            if (randomcall_ET_edtName_vc.getText().toString().length() == 0) {
                Toast.makeText(My_ProfileActivity.this, "Please Add your name", Toast.LENGTH_SHORT).show();
            } else if (randomcall_imgMaleSelect_vc.getVisibility() == View.GONE && randomcall_imgFemaleSelect_vc.getVisibility() == View.GONE) {
                Toast.makeText(My_ProfileActivity.this, "Please Select gender", Toast.LENGTH_SHORT).show();
            } else if (!randomcall_CB_checkBox_vc.isChecked()) {
                Toast.makeText(My_ProfileActivity.this, "Please accept if you are 18+", Toast.LENGTH_SHORT).show();
            }
        });
        randomcall_ET_edtName_vc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty name switches Continue back to the disabled image.
                if (s.length() != 0) {
                    // Non-empty text enables Continue only if a gender marker shows and the box is
                    // checked. Otherwise the images are left as they are, which is still the
                    // disabled state, because every other listener disables Continue when a
                    // condition fails.
                    if ((randomcall_imgMaleSelect_vc.getVisibility() == View.VISIBLE || randomcall_imgFemaleSelect_vc.getVisibility() == View.VISIBLE) && randomcall_CB_checkBox_vc.isChecked()) {
                        randomcall_imgContinueEnable_vc.setVisibility(View.VISIBLE);
                        randomcall_imgContinueDisable_vc.setVisibility(View.GONE);
                    }
                } else {
                    randomcall_imgContinueEnable_vc.setVisibility(View.GONE);
                    randomcall_imgContinueDisable_vc.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        randomcall_CB_checkBox_vc.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Checking the box re-evaluates the buttons. Unchecking disables Continue.
            if (randomcall_CB_checkBox_vc.isChecked()) {
                // Here the name and the gender are both checked, because a box checked first must
                // not enable Continue before the other two are filled in.
                if (randomcall_ET_edtName_vc.getText().toString().length() != 0 && (randomcall_imgMaleSelect_vc.getVisibility() == View.VISIBLE || randomcall_imgFemaleSelect_vc.getVisibility() == View.VISIBLE)) {
                    randomcall_imgContinueEnable_vc.setVisibility(View.VISIBLE);
                    randomcall_imgContinueDisable_vc.setVisibility(View.GONE);
                } else {
                    randomcall_imgContinueEnable_vc.setVisibility(View.GONE);
                    randomcall_imgContinueDisable_vc.setVisibility(View.VISIBLE);
                }
            } else {
                randomcall_imgContinueEnable_vc.setVisibility(View.GONE);
                randomcall_imgContinueDisable_vc.setVisibility(View.VISIBLE);
            }

        });
        // With ads on, call_nextActivity runs from the ManageAds callback; with ads off it runs
        // immediately.
        randomcall_imgContinueEnable_vc.setOnClickListener(view -> {
            if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.ADS_VC)) {
                ManageAds.getInstance(My_ProfileActivity.this).displayInterstitialAd(new ManageAds.InterstitialDismissCallback() {
                    @Override
                    public void callbackCall() {
                        call_nextActivity();
                    }
                });
            } else {
                call_nextActivity();
            }
        });
    }

    /**
     * Reads the name text at the moment it runs and writes it to both Preference and
     * My_AppPreference under NAME_VC. The gender code goes through both setGender and
     * setUserGender. The length checks accept any non-empty text, so a name made only of spaces is
     * stored as typed. The Flurry event "FreeRegistar" is logged first.
     */
    final void call_nextActivity() {
        FlurryAgent.logEvent("FreeRegistar");
        Preference.setUserName(randomcall_ET_edtName_vc.getText().toString());
        Preference.setGender(userGender);
        My_AppPreference.getInstance().setStringPreference(My_Constants.NAME_VC, randomcall_ET_edtName_vc.getText().toString());
        Preference.setUserGender(userGender);
        Intent intent = new Intent(this, My_NeedPermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before Act_initView, because every findViewById call there
        // resolves against it.
        setContentView(R.layout.lay_activity_profile);
        Act_initView();
    }
}
