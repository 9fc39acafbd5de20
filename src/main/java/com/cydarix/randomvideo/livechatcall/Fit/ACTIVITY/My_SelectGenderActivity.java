/*
 * Lets the user choose a partner gender (male, female or all) before matching, keeping the choice
 * both in a local code and in the app preference store. For male or all, the start button may show
 * an interstitial ad and then opens My_SelectCallActivity. For female, it starts a Play in-app
 * billing purchase when ONE_TIME_PURCHASE is set, and otherwise sends the user to login or home.
 * The billing service is bound by setInAppPurchase during view setup and unbound in onDestroy, and
 * buy_VcaS_Item can only act once onServiceConnected has stored the binder. A completed purchase
 * returns through onActivityResult, which consumes it on a worker thread and may post the congrats
 * dialog, whose done button credits the purchase through Purchase_RvcS_CoinApi.
 */
package com.cydarix.randomvideo.livechatcall.Fit.ACTIVITY;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.vending.billing.IInAppBillingService;
import com.google.gson.Gson;
import com.cydarix.randomvideo.livechatcall.Activity.Home_RvcS_Screen;
import com.cydarix.randomvideo.livechatcall.Activity.Login_RvcS_Screen;
import com.cydarix.randomvideo.livechatcall.Api.Api_RvcS_Utils;
import com.cydarix.randomvideo.livechatcall.CommonClass.ManageAds;
import com.cydarix.randomvideo.livechatcall.CommonClass.Preference;
import com.cydarix.randomvideo.livechatcall.CommonClass.Utils_RvcS_;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_AppPreference;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_Constants;
import com.cydarix.randomvideo.livechatcall.R;
import com.cydarix.randomvideo.livechatcall.ResponseClass.Purchase_RvcS_CoinResponse;

import com.flurry.android.FlurryAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class My_SelectGenderActivity extends AppCompatActivity {
    private static String TAG = "SelectGenderActivity";
    /**
     * Single-letter code read by the start button: "m", "f" or "a". It starts as "a" to match the
     * "all" value that Gender_act_initView writes to the preference store.
     */
    String selectedGender = "a";
    private ImageView randomcall_iv_selcgen_imgMale_vc, randomcall_iv_selcgen_imgAll_vc, randomcall_iv_selcgen_imgFemale_vc, randomcall_iv_selcgen_imgMaleSelected_vc, randomcall_iv_selcgen_imgFemaleSelected_vc, randomcall_iv_selcgen_imgAllSelected_vc, randomcall_iv_selcgen_imgStartMatch_vc;
    private Dialog congratsDialog;
    private ServiceConnection service_VcaS_Connection;
    /**
     * The billing binder is null until onServiceConnected runs, and it becomes null again after
     * onServiceDisconnected, so every use has to check it first.
     */
    private IInAppBillingService inAppBilling_VcaS_Service;

    /**
     * Called once from onCreate after setContentView, because every findViewById here needs the
     * inflated layout.
     */
    private void Gender_act_initView() {
        if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.ADS_VC))
            ManageAds.getInstance(My_SelectGenderActivity.this).showInNative(findViewById(R.id.id_ad_place_holder), findViewById(R.id.rl_main_view));

        // Binding happens asynchronously. If start is pressed before the connection completes, the
        // binder is still null and buy_VcaS_Item does nothing.
        setInAppPurchase();

        randomcall_iv_selcgen_imgMale_vc = findViewById(R.id.id_img_male);
        randomcall_iv_selcgen_imgAll_vc = findViewById(R.id.id_img_all);
        randomcall_iv_selcgen_imgFemale_vc = findViewById(R.id.id_img_female);
        randomcall_iv_selcgen_imgMaleSelected_vc = findViewById(R.id.id_img_male_selected);
        randomcall_iv_selcgen_imgAllSelected_vc = findViewById(R.id.id_img_all_selected);
        randomcall_iv_selcgen_imgFemaleSelected_vc = findViewById(R.id.id_img_female_selected);
        randomcall_iv_selcgen_imgStartMatch_vc = findViewById(R.id.id_img_start_match);
        ImageView img_crown = findViewById(R.id.img_crown);
        com.bumptech.glide.Glide.with(My_SelectGenderActivity.this).load(R.raw.crown).into(img_crown);
        // Resets the stored gender to "all" each time the screen is created, so a choice made on
        // an earlier visit does not carry over, and the preference stays in step with
        // selectedGender's initial "a".
        My_AppPreference.getInstance().setStringPreference(My_Constants.SELECTED_GENDER_VC, "all");

        // Each of the three listeners shows only its own selected overlay and hides the other two,
        // so after any tap exactly one overlay is visible.
        randomcall_iv_selcgen_imgMale_vc.setOnClickListener(v -> {
            selectedGender = "m";
            My_AppPreference.getInstance().setStringPreference(My_Constants.SELECTED_GENDER_VC, "male");
            randomcall_iv_selcgen_imgMaleSelected_vc.setVisibility(View.VISIBLE);
            randomcall_iv_selcgen_imgAllSelected_vc.setVisibility(View.GONE);
            randomcall_iv_selcgen_imgFemaleSelected_vc.setVisibility(View.GONE);
        });
        randomcall_iv_selcgen_imgFemale_vc.setOnClickListener(v -> {
            selectedGender = "f";
            My_AppPreference.getInstance().setStringPreference(My_Constants.SELECTED_GENDER_VC, "female");
            randomcall_iv_selcgen_imgFemaleSelected_vc.setVisibility(View.VISIBLE);
            randomcall_iv_selcgen_imgAllSelected_vc.setVisibility(View.GONE);
            randomcall_iv_selcgen_imgMaleSelected_vc.setVisibility(View.GONE);
        });
        randomcall_iv_selcgen_imgAll_vc.setOnClickListener(v -> {
            selectedGender = "a";
            My_AppPreference.getInstance().setStringPreference(My_Constants.SELECTED_GENDER_VC, "all");
            randomcall_iv_selcgen_imgAllSelected_vc.setVisibility(View.VISIBLE);
            randomcall_iv_selcgen_imgMaleSelected_vc.setVisibility(View.GONE);
            randomcall_iv_selcgen_imgFemaleSelected_vc.setVisibility(View.GONE);
        });

        randomcall_iv_selcgen_imgStartMatch_vc.setOnClickListener(view -> {
            if (selectedGender.equals("f")) {
                // When ONE_TIME_PURCHASE is set, female matching needs a purchase of the
                // FEMALE_SKU product. Both onActivityResult and openCongratsDialog clear this flag
                // after a purchase.
                if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.ONE_TIME_PURCHASE)) {
                    buy_VcaS_Item(My_AppPreference.getInstance().getStringPreference(My_Constants.FEMALE_SKU));

                } else {
                    // Without the flag, no female match starts here. The user goes to login (with
                    // the SKU as an extra) when no user id is stored, or to home with Call_Api
                    // "false". Either way this screen finishes.
                    Preference.setInAppPurchaseScreenOpen(false);
                    if (Preference.getU_id().equals("")) {
                        Intent intent = new Intent(this, Login_RvcS_Screen.class);
                        intent.putExtra("sku", My_AppPreference.getInstance().getStringPreference(My_Constants.FEMALE_SKU));
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(this, Home_RvcS_Screen.class);
                        intent.putExtra("Call_Api", "false");
                        startActivity(intent);
                        finish();
                    }

                }
            } else {
                // For male or all with ads enabled, navigation waits for the interstitial's
                // dismiss callback. Otherwise it proceeds at once.
                if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.ADS_VC)) {
                    ManageAds.getInstance(My_SelectGenderActivity.this).displayInterstitialAd(new ManageAds.InterstitialDismissCallback() {
                        @Override
                        public void callbackCall() {

                            gender_nextActivity();

                        }

                    });

                } else {
                    gender_nextActivity();

                }
            }

        });

    }

    /**
     * Asks the billing service (API version 3, "inapp" type) for a buy intent for the given SKU
     * and launches it with request code 1003, which onActivityResult matches. It does nothing if
     * the service is not bound yet, and remote or send failures are only logged.
     */
    private void buy_VcaS_Item(String sku) {
        if (inAppBilling_VcaS_Service != null)
            try {
                Bundle buyIntentBundle = inAppBilling_VcaS_Service.getBuyIntent(3, this.getPackageName(), sku, "inapp", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");

                // The pending intent opens the Play purchase screen, and its outcome arrives later
                // in onActivityResult.
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                startIntentSenderForResult(pendingIntent.getIntentSender(), 1003, new Intent(), 0, 0, 0);
            } catch (RemoteException | IntentSender.SendIntentException e) {
                e.printStackTrace();
                Log.e(TAG, "buy_VcaS_Item: " + e.getMessage());
            }
    }


    /**
     * Saves the code through Preference and opens My_SelectCallActivity. This activity is not
     * finished, so back returns here. SINGLE_TOP reuses an existing instance only when it is
     * already on top.
     */
    final void gender_nextActivity() {
        Preference.setUserSelectedGender(selectedGender);
        Intent intent = new Intent(My_SelectGenderActivity.this, My_SelectCallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("Call_Api", "");
        startActivity(intent);
    }

    /**
     * Shows the non-cancelable success dialog. It must run on the main thread, which is why
     * onActivityResult posts it through a main-looper Handler.
     */
    private void openCongratsDialog() {
        try {
            // Skipping when the activity is finishing avoids attaching a dialog to a window that
            // is going away.
            if (isFinishing())
                return;

            // Dismissing any earlier instance before replacing the field stops a second call from
            // leaving an unreachable dialog on screen.
            if (congratsDialog != null && congratsDialog.isShowing())
                congratsDialog.dismiss();

            congratsDialog = new Dialog(My_SelectGenderActivity.this, R.style.Theme_AppCompat_Dialog_Alert);
            congratsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            congratsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            congratsDialog.setContentView(R.layout.dialog_congrats);
            congratsDialog.setCancelable(false);
            congratsDialog.show();
            // The purchase is recorded as soon as the dialog is shown, before the user taps done.
            // The female-SKU flag set here is what the done handler checks and what a successful
            // coin API reply clears.
            My_AppPreference.getInstance().setBooleanPreference(My_Constants.ONE_TIME_PURCHASE, false);
            Preference.setFemaleSkuPurchase(true);
            ImageView doneIv = congratsDialog.findViewById(R.id.img_done);
            ImageView closeIv = congratsDialog.findViewById(R.id.img_close);


            FlurryAgent.logEvent("FemalePurchase");


            // If no user id is stored, the user goes to login with the SKU. Otherwise the purchase
            // is credited to the server while the flag is still set, and the user goes home.
            doneIv.setOnClickListener((v) -> {
                if (Preference.getU_id().equals("")) {
                    Intent intent = new Intent(this, Login_RvcS_Screen.class);
                    intent.putExtra("sku", My_AppPreference.getInstance().getStringPreference(My_Constants.FEMALE_SKU));
                    startActivity(intent);
                    finish();
                } else {
                    if (Preference.getFemaleSkuPurchase()) {
                        // The API call is asynchronous and this activity finishes right after, so
                        // its callback runs after the navigation has started.
                        Purchase_RvcS_CoinApi(My_AppPreference.getInstance().getStringPreference(My_Constants.FEMALE_SKU), "");
                    }
                    Preference.setInAppPurchaseScreenOpen(false);
                    Intent intent = new Intent(this, Home_RvcS_Screen.class);
                    intent.putExtra("Call_Api", "false");
                    startActivity(intent);
                    finish();
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "openPermissionDialog: catch " + e.getMessage());
        }
    }


    /**
     * Posts the purchase to the server with the stored user id, product id, favid and package
     * name, and shows a progress dialog until the reply or the failure arrives.
     */
    void Purchase_RvcS_CoinApi(String product_id, String favid) {

        try {
            Utils_RvcS_.pdialog(My_SelectGenderActivity.this);

            Api_RvcS_Utils.getAPIService(com.cydarix.randomvideo.livechatcall.CommonClass.Preference.getURL()).PurchaseCoin(com.cydarix.randomvideo.livechatcall.CommonClass.Preference.getPurchaseCoin(), com.cydarix.randomvideo.livechatcall.CommonClass.Preference.getU_id(), product_id, favid, My_SelectGenderActivity.this.getPackageName()
            ).enqueue(new Callback<Purchase_RvcS_CoinResponse>() {
                @Override
                public void onResponse(@org.jetbrains.annotations.NotNull Call<Purchase_RvcS_CoinResponse> call, @org.jetbrains.annotations.NotNull Response<Purchase_RvcS_CoinResponse> response) {

                    Utils_RvcS_.pdialog_dismiss();
                    if (response.body() != null) {
                        Log.e(TAG, "Purchase_RvcS_CoinApi: api 0 " + new Gson().toJson(response.body()));

                        // On a successful reply, the returned balance is stored and the female-SKU
                        // flag is cleared so the done button will not credit the purchase again.
                        // The balance text must parse as an int, or parseInt throws inside this
                        // callback.
                        if (response.isSuccessful()) {
                            com.cydarix.randomvideo.livechatcall.CommonClass.Preference.setBalance(Integer.parseInt(response.body().getBalance()));
                            com.cydarix.randomvideo.livechatcall.CommonClass.Preference.setFemaleSkuPurchase(false);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Purchase_RvcS_CoinResponse> call, Throwable t) {

                    Utils_RvcS_.pdialog_dismiss();
                    Log.d("SucessApi", "" + t.getMessage());

                }
            });
        } catch (Exception e) {

            // Also dismisses the progress dialog when building or enqueueing the call throws
            // synchronously.
            Utils_RvcS_.pdialog_dismiss();
            e.printStackTrace();

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1003 matches the request made in buy_VcaS_Item. Cancelled or failed results are
        // ignored.
        if (requestCode == 1003) {
            if (resultCode == RESULT_OK) {
                // INAPP_PURCHASE_DATA is a JSON string that carries productId and purchaseToken.
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");

                // consumePurchase is a blocking remote call, so it runs off the main thread, and
                // UI work is posted back to the main looper.
                new Thread(new Runnable() {
                    public void run() {
                        try {

                            // Consume the purchase so the item can be bought again
                            JSONObject jo = new JSONObject(purchaseData);
                            String idd = jo.getString("productId");
                            inAppBilling_VcaS_Service.consumePurchase(3, My_SelectGenderActivity.this.getPackageName(), jo.getString("purchaseToken"));
                            Log.d("ProductDetail111", "Token  : " + jo.getString("purchaseToken") + " IDD   : " + idd);

                            // The congrats dialog appears only when ONE_TIME_DIALOG is set.
                            // ONE_TIME_PURCHASE is cleared either way, once the JSON parses and
                            // consumption returns without throwing.
                            if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.ONE_TIME_DIALOG)) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        openCongratsDialog();
                                    }
                                });
                            }
                            My_AppPreference.getInstance().setBooleanPreference(My_Constants.ONE_TIME_PURCHASE, false);

                        } catch (JSONException | RemoteException e) {
                            e.printStackTrace();
                        }

                    }

                }).start();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_activity_select_gender);
        Gender_act_initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only when setInAppPurchase actually built a connection.
        if (service_VcaS_Connection != null)
            unbindService(service_VcaS_Connection);
    }

    /**
     * Binds to the Play Store billing service. The explicit package is needed because bindService
     * rejects implicit intents on current Android versions.
     */
    void setInAppPurchase() {
        try {
            service_VcaS_Connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    inAppBilling_VcaS_Service = IInAppBillingService.Stub.asInterface(service);
                    if (inAppBilling_VcaS_Service != null) {
                        // On connect, queries SKU details for FEMALE_SKU on a background thread,
                        // because getSkuDetails is a blocking remote call that must stay off the
                        // main thread.
                        new Thread(new Runnable() {
                            public void run() {
                                String inapp_Product_ID = My_AppPreference.getInstance().getStringPreference(My_Constants.FEMALE_SKU);
                                Bundle queryBundle = new Bundle();
                                queryBundle.putString("ITEM_ID_LIST", inapp_Product_ID);
                                try {
                                    Bundle skuDetails = inAppBilling_VcaS_Service.getSkuDetails(3, My_SelectGenderActivity.this.getPackageName(), "inapp", queryBundle);
                                    skuDetails.getInt("RESPONSE_CODE");

                                } catch (RemoteException e) {
                                    Log.e(TAG, "run: " + e.getMessage());
                                }
                            }
                        }).start();
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                    // Clearing the binder turns buy_VcaS_Item into a no-op until the service
                    // reconnects.
                    inAppBilling_VcaS_Service = null;

                }
            };

            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            bindService(intent, service_VcaS_Connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Log.e(TAG, "GetBuyCoinApi: " + e.getMessage());
        }

    }

}
