/*
 * Shows a screen that asks for the READ_PHONE_STATE permission and reveals the enabled Continue
 * image and a tick once the permission is held. initView sets the starting visibility from the
 * current grant and wires the taps. A tap on the audio image or the disabled Continue image goes
 * through checkPermission, which either shows the controls at once or asks the system. The
 * system's answer comes back in onRequestPermissionsResult, which shows or hides the same two
 * images. Tapping the enabled Continue image opens My_MicroPhoneActivity, after an interstitial ad
 * when the ADS_VC preference is on.
 */
package com.cydarix.randomvideo.livechatcall.Fit.ACTIVITY;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.cydarix.randomvideo.livechatcall.CommonClass.ManageAds;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_AppPreference;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_Constants;
import com.cydarix.randomvideo.livechatcall.R;

import androidx.core.content.ContextCompat;

public class My_PhoneStatePermissionActivity extends AppCompatActivity {
    private ImageView randomcall_phoneper_imgContinueEnable_vc, randomcall_phoneper_imgTick_vc;
    /**
     * Both requestPermissions and the matching case in onRequestPermissionsResult use this code,
     * so a result carrying any other code is ignored.
     */
    private static final int MY_PERMISSION_PHONE_STATE_VC = 40;
    private static String TAG = "CameraPermissionActivity";

    private void initView() {
        // The native ad is placed only when the ADS_VC preference is true; the rest of the screen
        // works the same either way.
        if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.ADS_VC)) {
            ManageAds.getInstance(this).showInNative(findViewById(R.id.id_ad_place_holder), (RelativeLayout) findViewById(R.id.rl_main_view));
        }
        randomcall_phoneper_imgContinueEnable_vc = findViewById(R.id.id_img_continue_enable);
        randomcall_phoneper_imgTick_vc =  findViewById(R.id.id_img_tick);
        findViewById(R.id.id_img_audio).setOnClickListener(view -> {
            // Below API 23 (M) permissions are granted at install time and there is nothing to
            // request, so the controls are revealed directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkPermission(Manifest.permission.READ_PHONE_STATE, MY_PERMISSION_PHONE_STATE_VC);
            } else {
                randomcall_phoneper_imgContinueEnable_vc.setVisibility(View.VISIBLE);
                randomcall_phoneper_imgTick_vc.setVisibility(View.VISIBLE);
            }
        });
        // Sets the starting state from the current grant, so a user who already allowed the
        // permission sees Continue and the tick without tapping anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            if (permissionCheck != PackageManager.PERMISSION_DENIED) {
                randomcall_phoneper_imgContinueEnable_vc.setVisibility(View.VISIBLE);
                randomcall_phoneper_imgTick_vc.setVisibility(View.VISIBLE);
            } else {
                randomcall_phoneper_imgContinueEnable_vc.setVisibility(View.GONE);
                randomcall_phoneper_imgTick_vc.setVisibility(View.GONE);
            }
        } else {
            randomcall_phoneper_imgContinueEnable_vc.setVisibility(View.VISIBLE);
            randomcall_phoneper_imgTick_vc.setVisibility(View.VISIBLE);
        }
        // With ads on, the next screen is opened from the callback handed to ManageAds rather than
        // here; with ads off it opens immediately.
        randomcall_phoneper_imgContinueEnable_vc.setOnClickListener(view -> {
            if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.ADS_VC)) {
                ManageAds.getInstance(this).displayInterstitialAd(new ManageAds.InterstitialDismissCallback() {
                    @Override
                    public void callbackCall() {
                        Per_nextActivity();
                    }
                });
            } else {
                Per_nextActivity();
            }
        });
        // The disabled Continue image behaves exactly like the audio image, so tapping either one
        // starts the same permission request.
        findViewById(R.id.id_img_continue_disable).setOnClickListener(view -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkPermission(Manifest.permission.READ_PHONE_STATE, MY_PERMISSION_PHONE_STATE_VC);
            } else {
                randomcall_phoneper_imgContinueEnable_vc.setVisibility(View.VISIBLE);
                randomcall_phoneper_imgTick_vc.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * A denied permission triggers a system request whose answer arrives later in
     * onRequestPermissionsResult. A permission that is already granted reveals the controls
     * immediately. Callers in this class reach it only on API 23 and above.
     */
    public void checkPermission(String permission, int requestCode) {
        int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
        if (permissionCheck == PackageManager.PERMISSION_DENIED) {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        } else {
            randomcall_phoneper_imgContinueEnable_vc.setVisibility(View.VISIBLE);
            randomcall_phoneper_imgTick_vc.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_activity_phone_state_permission);
        initView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSION_PHONE_STATE_VC: {
                // An empty grantResults array, which the system returns when the request is
                // interrupted, counts as a denial and hides the controls.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    randomcall_phoneper_imgContinueEnable_vc.setVisibility(View.VISIBLE);
                    randomcall_phoneper_imgTick_vc.setVisibility(View.VISIBLE);
                } else {
                    randomcall_phoneper_imgContinueEnable_vc.setVisibility(View.GONE);
                    randomcall_phoneper_imgTick_vc.setVisibility(View.GONE);
                }
                return;
            }
        }
    }

    /**
     * SINGLE_TOP stops a second copy being created if My_MicroPhoneActivity is already on top.
     * This activity is not finished, so pressing Back returns here.
     */
    final void Per_nextActivity() {
        Intent intent = new Intent(this, My_MicroPhoneActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
