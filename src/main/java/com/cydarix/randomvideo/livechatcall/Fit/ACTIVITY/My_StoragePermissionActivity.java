/*
 * Shows a storage-permission screen whose tick and enabled Continue images appear once
 * WRITE_EXTERNAL_STORAGE is held, or straight away below API 23, where there are no runtime
 * requests. onCreate inflates the layout and calls Storage_act_initView, which wires the clicks
 * and sets the first visibility. Taps on the storage image or the disabled Continue image go
 * through checkPermission. The system's reply arrives in onRequestPermissionsResult, which shows
 * or hides the same two images. The enabled Continue image opens My_MainActivity, going through
 * ManageAds' interstitial first when the ads flag is on.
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

public class My_StoragePermissionActivity extends AppCompatActivity {

    private ImageView randomcall_iv_sp_imgTick_vc;
    private ImageView randomcall_iv_sp_imgContinueEnable_vc;

    /**
     * Request code passed to requestPermissions. onRequestPermissionsResult reacts only to this
     * value, so both places must use the same constant.
     */
    private final static int MY_PERMISSION_STORAGE_VC = 30;

    private static String TAG = "StoragePermissionActivity";

    private void Storage_act_initView() {

        // isBooleanPreference defaults to true, so the native ad is requested unless the ads key
        // was stored as false.
        if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.ADS_VC)) {
            ManageAds.getInstance(this).showInNative((ViewGroup) findViewById(R.id.id_ad_place_holder), (RelativeLayout) findViewById(R.id.rl_main_view));
        }
        // Both images are looked up before any listener or visibility call below uses them;
        // looking them up later would leave the fields null at those calls.
        randomcall_iv_sp_imgContinueEnable_vc = findViewById(R.id.id_img_continue_enable);
        randomcall_iv_sp_imgTick_vc = findViewById(R.id.id_img_tick);

        // On API 23+ a tap asks for the permission, or shows the images if it is already held.
        // Older versions grant it at install, so the images are shown directly.
        findViewById(R.id.id_img_storage).setOnClickListener(view -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, MY_PERMISSION_STORAGE_VC);
            } else {
                randomcall_iv_sp_imgContinueEnable_vc.setVisibility(View.VISIBLE);
                randomcall_iv_sp_imgTick_vc.setVisibility(View.VISIBLE);
            }
        });


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Any state other than PERMISSION_DENIED counts as held here, so reopening the screen
            // after a grant shows the tick at once.
            if (ContextCompat.checkSelfPermission(My_StoragePermissionActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {

                randomcall_iv_sp_imgContinueEnable_vc.setVisibility(View.VISIBLE);
                randomcall_iv_sp_imgTick_vc.setVisibility(View.VISIBLE);

            } else {

                randomcall_iv_sp_imgContinueEnable_vc.setVisibility(View.GONE);
                randomcall_iv_sp_imgTick_vc.setVisibility(View.GONE);
            }

        } else {

            randomcall_iv_sp_imgContinueEnable_vc.setVisibility(View.VISIBLE);
            randomcall_iv_sp_imgTick_vc.setVisibility(View.VISIBLE);

        }

        // With ads on, navigation runs from ManageAds' callbackCall after the interstitial call;
        // with ads off it goes straight to the next screen.
        randomcall_iv_sp_imgContinueEnable_vc.setOnClickListener(view -> {
            if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.ADS_VC)) {
                ManageAds.getInstance(My_StoragePermissionActivity.this).displayInterstitialAd(new ManageAds.InterstitialDismissCallback() {
                    @Override
                    public void callbackCall() {
                        Storage_nextActivity();
                    }
                });
            } else
                Storage_nextActivity();

        });

        // The disabled Continue image repeats the storage image's behaviour, so tapping either one
        // starts the same permission flow.
        findViewById(R.id.id_img_continue_disable).setOnClickListener(view -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, MY_PERMISSION_STORAGE_VC);
            } else {
                randomcall_iv_sp_imgContinueEnable_vc.setVisibility(View.VISIBLE);
                randomcall_iv_sp_imgTick_vc.setVisibility(View.VISIBLE);
            }
        });


    }


    final void Storage_nextActivity() {
        Intent intent = new Intent(My_StoragePermissionActivity.this, My_MainActivity.class);
        // setFlags replaces any earlier flags. SINGLE_TOP reuses My_MainActivity only if it is
        // already on top of the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public void checkPermission(String strPermission, int permission_code) {

        // Requests the permission only while it is denied; the answer comes back asynchronously to
        // onRequestPermissionsResult with permission_code. If it is already granted, the images
        // show at once with no dialog.
        if (ContextCompat.checkSelfPermission(My_StoragePermissionActivity.this, strPermission) == PackageManager.PERMISSION_DENIED) {
            androidx.core.app.ActivityCompat.requestPermissions( My_StoragePermissionActivity.this, new String[]{strPermission}, permission_code);

        } else {
            randomcall_iv_sp_imgContinueEnable_vc.setVisibility(View.VISIBLE);
            randomcall_iv_sp_imgTick_vc.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_activity_storage_permission);

        Storage_act_initView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case MY_PERMISSION_STORAGE_VC: {

                // An empty grantResults array, as happens when the request is interrupted, is
                // treated like a denial and hides the images.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    randomcall_iv_sp_imgContinueEnable_vc.setVisibility(View.VISIBLE);
                    randomcall_iv_sp_imgTick_vc.setVisibility(View.VISIBLE);

                } else {

                    randomcall_iv_sp_imgContinueEnable_vc.setVisibility(View.GONE);
                    randomcall_iv_sp_imgTick_vc.setVisibility(View.GONE);
                }

            }
        }
    }
}
