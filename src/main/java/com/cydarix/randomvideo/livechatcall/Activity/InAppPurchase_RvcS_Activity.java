/*
 * Plays a demo video and sells a single in-app product through the Play Store's AIDL billing
 * service at API version 3. onCreate binds to the service, and once connected it queries the
 * product details on a worker thread. Both the Continue button and the close dialog's continue
 * image call buyItem, which launches the purchase flow with request code 1003. onActivityResult
 * then consumes the purchase, logs its date to Firebase, marks success in Preference and leaves
 * the screen. All these paths share inAppBilling_RvcS_Service, which is null until the connection
 * is made or after it drops; in that state buyItem does nothing.
 */
package com.cydarix.randomvideo.livechatcall.Activity;

import android.app.Activity;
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
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import cn.jzvd.JzvdStd;
import cn.jzvd.Jzvd;

import com.android.vending.billing.IInAppBillingService;
import com.google.firebase.database.FirebaseDatabase;
import com.cydarix.randomvideo.livechatcall.CommonClass.Preference;
import com.cydarix.randomvideo.livechatcall.Fit.ACTIVITY.My_StartActivity;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_AppPreference;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_Constants;
import com.cydarix.randomvideo.livechatcall.R;

import com.flurry.android.FlurryAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchase_RvcS_Activity extends AppCompatActivity {

    /**
     * Full-screen close dialog, kept so a new one can replace any that is still showing.
     */
    Dialog inAppPurch_RvcS_aseDialog;
    JzvdStd video_RvcS_player;
    LinearLayout ll_c_RvcS_lose, ll_c_RvcS_ontinues;
    ServiceConnection service_RvcS_Connection;
    /**
     * Set by onServiceConnected and cleared by onServiceDisconnected; every billing call checks it
     * or relies on it.
     */
    IInAppBillingService inAppBilling_RvcS_Service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app__xrvl_purchase);

        ll_c_RvcS_lose = findViewById(R.id.ll_close);
        ll_c_RvcS_ontinues = findViewById(R.id.ll_continues);
        video_RvcS_player = findViewById(R.id.jz_video);
        // Loads the demo video URL with an empty title in normal, not full-screen, mode.
        video_RvcS_player.setUp(Preference.getDemo_video(),"", Jzvd.SCREEN_NORMAL);

        com.bumptech.glide.Glide.with(video_RvcS_player.getContext()).load(Preference.getDemo_video_thumb()).into(video_RvcS_player.posterImageView);
        // Simulates a tap on the start button so the video plays as soon as the screen opens.
        video_RvcS_player.startButton.performClick();
        ll_c_RvcS_ontinues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyItem(Preference.getDemo_sku());
            }
        });

        // Binding is asynchronous, so the service field is usable only after onServiceConnected
        // runs.
        service_RvcS_Connection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                inAppBilling_RvcS_Service = null;
            }
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                inAppBilling_RvcS_Service = IInAppBillingService.Stub.asInterface(service);
                if (inAppBilling_RvcS_Service != null) {
                    // Binder calls block the caller, so the details query runs off the main
                    // thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bundle querySkus = new Bundle();
                            querySkus.putString("ITEM_ID_LIST", Preference.getDemo_sku());
                            Bundle skuDetails = null;
                            try {
                                skuDetails = inAppBilling_RvcS_Service.
                                        getSkuDetails(3, getPackageName(), "inapp", querySkus);
                                int response = skuDetails.getInt("RESPONSE_CODE");
                                // 0 is the billing API's success code.
                                if (response == 0) {
                                    skuDetails.getStringArrayList("DETAILS_LIST");
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        };

        // Naming the package means only the Play Store app can answer the bind intent.
        // BIND_AUTO_CREATE starts the service if needed.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, service_RvcS_Connection, Context.BIND_AUTO_CREATE);
        // The close button does not leave the screen; it opens the purchase dialog instead.
        ll_c_RvcS_lose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InAppPurchaseDialog(InAppPurchase_RvcS_Activity.this);
            }
        });


    }

    /**
     * Asks the service for a buy intent for demo_sku as a one-time "inapp" item and starts it;
     * request code 1003 ties the result to onActivityResult. Nothing happens if the service is not
     * bound yet or the bundle holds no usable intent. Binder and send errors are only printed.
     */
    private void buyItem(String demo_sku) {

        if (inAppBilling_RvcS_Service != null) {
            Bundle buyIntentBundle = null;
            try {
                buyIntentBundle = inAppBilling_RvcS_Service
                        .getBuyIntent(3, getPackageName(), demo_sku, "inapp",
                                "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                if (pendingIntent != null && pendingIntent.getIntentSender() != null) {
                    startIntentSenderForResult(pendingIntent.getIntentSender(), 1003, new Intent(), 0, 0, 0);
                }
            } catch (RemoteException | IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * super is not called, so the back key never closes this screen by itself. When the NEW_APP
     * preference is "1" it opens Home_RvcS_Screen and finishes; otherwise it does nothing.
     */
    @Override
    public void onBackPressed() {
        if (My_AppPreference.getInstance().getStringPreference(My_Constants.NEW_APP).equals("1")) {
            Intent intent = new Intent(InAppPurchase_RvcS_Activity.this, Home_RvcS_Screen.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (inAppBilling_RvcS_Service != null) {
            unbindService(service_RvcS_Connection);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results of the buy intent from buyItem (code 1003), and only when the user
        // completed the purchase.
        if (requestCode == 1003) {
            if (resultCode == RESULT_OK) {
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");

                // consumePurchase is a blocking binder call, so this processing runs on a new
                // thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (purchaseData != null) {
                                JSONObject job = new JSONObject(purchaseData);
                                String productId = job.getString("productId");
                                // Consuming the purchase token makes the same one-time item
                                // buyable again.
                                inAppBilling_RvcS_Service.consumePurchase(3, getPackageName(), job.getString("purchaseToken"));
                                Log.d("ProductDetail111", "Token  : " + job.getString("purchaseToken") + " IDD   : " + productId);
                                Date currentTime = Calendar.getInstance().getTime();
                                // The date uses the device locale, e.g. 05-Apr-2020 in English.
                                // push() gives each purchase its own child under the user's id, so
                                // earlier entries are kept.
                                String currentDate = new SimpleDateFormat("dd-MMM-yyyy").format(currentTime);
                                FirebaseDatabase.getInstance()
                                        .getReference("RendomVideoCall_Mira_Purchase")
                                        .child(Preference.getU_id())
                                        .push(). child("date").setValue(currentDate);

                                // Records the successful purchase in Preference and logs a Flurry
                                // event.
                                Preference.setInAppPurchaseScree("Success");
                                FlurryAgent.logEvent("ForcePurchase");

                                // Releasing the players touches views, so that work is posted to
                                // the UI thread.
                                InAppPurchase_RvcS_Activity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Jzvd.releaseAllVideos();
                                    }
                                });
                                // Leaves through onBackPressed, so Home_RvcS_Screen opens only
                                // when NEW_APP is "1". finish() closes this screen in either case.
                                onBackPressed();
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Builds a full-screen, transparent, untitled dialog from in_app_dial_xrvl_og_purchase and
     * shows it unless the activity is finishing. Any dialog still showing is dismissed first, so
     * only one stays up.
     */
    public void InAppPurchaseDialog(Activity context) {
        try {
            if (!context.isFinishing()) {
                if (inAppPurch_RvcS_aseDialog != null && inAppPurch_RvcS_aseDialog.isShowing()) {
                    inAppPurch_RvcS_aseDialog.dismiss();
                }

                inAppPurch_RvcS_aseDialog = new Dialog(context);
                inAppPurch_RvcS_aseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                inAppPurch_RvcS_aseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                inAppPurch_RvcS_aseDialog.setContentView(R.layout.in_app_dial_xrvl_og_purchase);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(inAppPurch_RvcS_aseDialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                inAppPurch_RvcS_aseDialog.getWindow().setAttributes(lp);
                // Not cancelable: back presses and outside taps leave it open, so only the two
                // images respond.
                inAppPurch_RvcS_aseDialog.setCancelable(false);

                LinearLayout ll_exit = inAppPurch_RvcS_aseDialog.findViewById(R.id.ll_exit);
                Button continueBtn = inAppPurch_RvcS_aseDialog.findViewById(R.id.continue1);
                ImageView img_continue = inAppPurch_RvcS_aseDialog.findViewById(R.id.img_continue);
                ImageView img_exit = inAppPurch_RvcS_aseDialog.findViewById(R.id.img_exit);

                img_exit.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Exit opens My_StartActivity only when NEW_APP is "1", and SINGLE_TOP
                        // reuses that activity if it is already on top. Otherwise the tap does
                        // nothing and the dialog stays open.
                        if (My_AppPreference.getInstance().getStringPreference(My_Constants.NEW_APP).equals("1")) {
                            Intent intent = new Intent(InAppPurchase_RvcS_Activity.this, My_StartActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
                });
                img_continue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismisses the dialog before buying so it is not left behind the purchase
                        // flow.
                        inAppPurch_RvcS_aseDialog.dismiss();
                        buyItem(Preference.getDemo_sku());
                    }
                });
                inAppPurch_RvcS_aseDialog.show();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
