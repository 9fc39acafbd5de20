/*
 * Runs the camera-permission step of the app: a native ad appears when the ADS_VC preference is
 * on, tapping the camera image or the disabled continue image asks for CAMERA, and the enabled
 * continue image and tick become visible once the permission is held. CameraPermission_initView,
 * checkPermission and onRequestPermissionsResult all write the visibility of those same two views,
 * and that visibility is this screen's only state. The enabled continue image opens
 * My_PhoneStatePermissionActivity, either directly or after an interstitial is dismissed. The
 * views are looked up in CameraPermission_initView, so it has to run after setContentView.
 */
package com.cydarix.randomvideo.livechatcall.Fit.ACTIVITY;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.cydarix.randomvideo.livechatcall.CommonClass.ManageAds;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_AppPreference;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_Constants;
import com.cydarix.randomvideo.livechatcall.R;

import androidx.core.content.ContextCompat;

public class My_CameraPermissionActivity extends AppCompatActivity {
    private static String TAG = "CameraPermissionActivity";
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult;
     * results that carry any other code fall through the switch untouched.
     */
    private static final int MY_PERMISSION_CAMERA_VC = 10;
    /**
     * Assigned in CameraPermission_initView and read by every handler below, so they are null
     * until that method has run.
     */
    private ImageView camera_permission_imgContinueEnable_vc, camera_permission_imgTick_vc;

    /**
     * Wires the listeners and sets the first visibility of the continue and tick views from the
     * permission state at creation time.
     */
    private void CameraPermission_initView() {
        if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.ADS_VC)) {
            ManageAds.getInstance(this).showInNative((ViewGroup) findViewById(R.id.id_ad_place_holder),
                    (RelativeLayout)findViewById(R.id.rl_main_view));
        }

        camera_permission_imgContinueEnable_vc = findViewById(R.id.id_img_continue_enable);
        camera_permission_imgTick_vc = findViewById(R.id.id_img_tick);
        findViewById(R.id.id_img_camera).setOnClickListener(view -> {
            // Runtime permission prompts exist only from API 23 (M); on older devices the
            // permission comes with installation, so the views are shown without asking.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkPermission(Manifest.permission.CAMERA, MY_PERMISSION_CAMERA_VC);
            } else {
                camera_permission_imgContinueEnable_vc.setVisibility(View.VISIBLE);
                camera_permission_imgTick_vc.setVisibility(View.VISIBLE);
            }
        });

        // Sets the starting state, so a user who already granted CAMERA sees the enabled continue
        // image without tapping anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED) {
                camera_permission_imgContinueEnable_vc.setVisibility(View.VISIBLE);
                camera_permission_imgTick_vc.setVisibility(View.VISIBLE);
            } else {
                camera_permission_imgContinueEnable_vc.setVisibility(View.GONE);
                camera_permission_imgTick_vc.setVisibility(View.GONE);
            }
        } else {
            camera_permission_imgContinueEnable_vc.setVisibility(View.VISIBLE);
            camera_permission_imgTick_vc.setVisibility(View.VISIBLE);
        }

        // With ads on, navigation waits for callbackCall, which fires when the interstitial is
        // dismissed; with ads off it happens at once.
        camera_permission_imgContinueEnable_vc.setOnClickListener(view -> {
            if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.ADS_VC)) {
                ManageAds.getInstance(My_CameraPermissionActivity.this).displayInterstitialAd(new ManageAds.InterstitialDismissCallback() {
                    @Override
                    public void callbackCall() {
                        Per_nextActivity();
                    }
                });
            } else {
                Per_nextActivity();
            }
        });

        // Does the same thing as tapping the camera image, so either view starts the request.
        findViewById(R.id.id_img_continue_disable).setOnClickListener(view -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkPermission(Manifest.permission.CAMERA, MY_PERMISSION_CAMERA_VC);
            } else {
                camera_permission_imgContinueEnable_vc.setVisibility(View.VISIBLE);
                camera_permission_imgTick_vc.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * SINGLE_TOP reuses the target if it is already on top of the task; this activity is not
     * finished, so back returns here.
     */
    final void Per_nextActivity() {
        Intent intent = new Intent(My_CameraPermissionActivity.this, My_PhoneStatePermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_activity_camera_permission);
        CameraPermission_initView();
    }

    /**
     * Shows the system dialog only while the permission is denied; if it is already granted, the
     * views are revealed at once and no dialog appears. The answer to a request arrives later in
     * onRequestPermissionsResult.
     */
    public void checkPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        } else {
            camera_permission_imgContinueEnable_vc.setVisibility(View.VISIBLE);
            camera_permission_imgTick_vc.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSION_CAMERA_VC: {
                // Only the first entry is checked because exactly one permission is requested; an
                // empty array, for example when the prompt is interrupted, counts as refusal and
                // hides the views again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    camera_permission_imgContinueEnable_vc.setVisibility(View.VISIBLE);
                    camera_permission_imgTick_vc.setVisibility(View.VISIBLE);
                } else {
                    camera_permission_imgContinueEnable_vc.setVisibility(View.GONE);
                    camera_permission_imgTick_vc.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
