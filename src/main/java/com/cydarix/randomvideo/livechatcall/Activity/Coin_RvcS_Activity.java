/*
 * Shows a grid of coin packs fetched from the app's server, looks up their store prices through
 * the Play Store in-app billing service, and sells the pack the user taps. onCreate checks
 * connectivity and calls GetBuyCoinApi. Its success callback fills arr_Buy_RvcS_Coins and binds
 * the billing service, whose connection callback queries SKU details on a worker thread and
 * attaches the adapter on the UI thread. A tap goes through onItemClick to buy_RvcS_Item, which
 * launches the store purchase flow with request code 1003. onActivityResult then consumes the
 * purchase and reports it through Purchase_RvcS_CoinApi, which stores the returned balance and
 * leaves the screen.
 */
package com.cydarix.randomvideo.livechatcall.Activity;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vending.billing.IInAppBillingService;
import com.cydarix.randomvideo.livechatcall.Adapter.Coins_RvcS_Adapter;
import com.cydarix.randomvideo.livechatcall.Api.Api_RvcS_Utils;
import com.cydarix.randomvideo.livechatcall.CommonClass.Preference;
import com.cydarix.randomvideo.livechatcall.CommonClass.Utils_RvcS_;
import com.cydarix.randomvideo.livechatcall.Model.BuyCoi_RvcS_nModel;
import com.cydarix.randomvideo.livechatcall.Model.ConvertRs_RvcS_Getset;
import com.cydarix.randomvideo.livechatcall.R;
import com.cydarix.randomvideo.livechatcall.ResponseClass.GetBu_RvcS_yCoin;
import com.cydarix.randomvideo.livechatcall.ResponseClass.Purchase_RvcS_CoinResponse;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Coin_RvcS_Activity extends AppCompatActivity implements Coins_RvcS_Adapter.ItemClickListener {

    RecyclerView recycler_RvcS_View;
    Coins_RvcS_Adapter coins_RvcS_Adapter;
    /**
     * Coin packs from the server. The adapter and onItemClick index this list by grid position,
     * and the SKU query is built from it in the same order.
     */
    ArrayList<BuyCoi_RvcS_nModel> arr_Buy_RvcS_Coins = new ArrayList<>();
    /**
     * Store prices, one entry per SKU detail the billing service returns. It is filled on the
     * worker thread before the adapter is built, and it is handed to the adapter together with the
     * coin list and skuList.
     */
    ArrayList<ConvertRs_RvcS_Getset> arr__RvcS_dollor_res = new ArrayList<>();
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected. While it is null,
     * buy_RvcS_Item does nothing and onDestroy skips unbinding.
     */
    IInAppBillingService inAppBilling_RvcS_Service;
    ServiceConnection service_RvcS_Connection;
    TextView txt_RvcS_PageTitle;
    ImageView img_RvcS_Back;
    int external_RvcS_Position = 0;

    /**
     * Asks the bound billing service (API version 3, item type "inapp") for a buy intent for the
     * given SKU and launches it. The result comes back to onActivityResult under request code
     * 1003. A tap made before the service connects is ignored.
     */
    private void buy_RvcS_Item(String sKu) {
        if (inAppBilling_RvcS_Service != null) {

            Bundle buyIntentBundle = null;
            try {
                // The fifth argument is the developer payload, passed to the store as it stands.
                buyIntentBundle = inAppBilling_RvcS_Service.getBuyIntent(3,
                        getPackageName(),
                        sKu,
                        "inapp",
                        "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");

                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");

                // 1003 has to match the check in onActivityResult, or the purchase result would
                // never be handled. The empty Intent and zero flags add nothing to the launch.
                startIntentSenderForResult(pendingIntent.getIntentSender(),
                        1003, new Intent(), 0, 0, 0);

            } catch (RemoteException | IntentSender.SendIntentException e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Fetches the coin packs for the current user and package behind a progress dialog, which
     * either callback dismisses. The billing service is bound only after a successful reply, so
     * the price lookup never runs before the coin list exists.
     */
    void GetBuyCoinApi() {
        try {
            Utils_RvcS_.pdialog(Coin_RvcS_Activity.this);
            Api_RvcS_Utils.getAPIService(Preference.getURL()).GetBuyCoin(Preference.getGetBuyCoin(), Preference.getU_id(),getPackageName()).enqueue(new Callback<GetBu_RvcS_yCoin>() {
                @Override
                public void onResponse(Call<GetBu_RvcS_yCoin> call, Response<GetBu_RvcS_yCoin> response) {
                    Utils_RvcS_.pdialog_dismiss();
                    // On a failed status or an empty body, only the dialog is dismissed and the
                    // grid stays empty.
                    if (response.body() != null && response.isSuccessful()) {

                        List<BuyCoi_RvcS_nModel> buyCoinModelList = response.body().getBuyCoinModelList();
                        // The packs are appended rather than replacing the list, so each
                        // successful call adds to what is already there.
                        arr_Buy_RvcS_Coins.addAll(buyCoinModelList);

                        GridLayoutManager m = new GridLayoutManager(Coin_RvcS_Activity.this, 2);
                        recycler_RvcS_View.setLayoutManager(m);
                        // This connection object is kept in a field because onDestroy has to
                        // unbind with the same instance.
                        service_RvcS_Connection = new ServiceConnection() {
                            @Override
                            public void onServiceDisconnected(ComponentName name) {
                                inAppBilling_RvcS_Service = null;
                            }

                            @Override
                            public void onServiceConnected(ComponentName name,
                                                           IBinder service) {
                                inAppBilling_RvcS_Service = IInAppBillingService.Stub.asInterface(service);
                                if (inAppBilling_RvcS_Service != null) {


                                    // getSkuDetails is a blocking remote call, and
                                    // onServiceConnected runs on the main thread, so the query
                                    // moves to a new thread.
                                    Thread thread = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ArrayList skuList = new ArrayList<String>();
                                            // The SKU list keeps the coin-pack order. For example,
                                            // packs with SKUs a, b and c give ["a", "b", "c"].
                                            for (int i = 0; i < arr_Buy_RvcS_Coins.size(); i++) {
                                                skuList.add(arr_Buy_RvcS_Coins.get(i).getSku());
                                            }
                                            Bundle querySkus = new Bundle();
                                            querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
                                            Bundle skuDetails = null;
                                            try {
                                                skuDetails = inAppBilling_RvcS_Service.getSkuDetails(3,
                                                        getPackageName(), "inapp", querySkus);
                                                // Response code 0 means success in this billing API.
                                                // Any other code leaves the grid without an adapter.
                                                int response = skuDetails.getInt("RESPONSE_CODE");
                                                if (response == 0) {
                                                    ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
                                                    for (String thisResponse : responseList) {
                                                        ConvertRs_RvcS_Getset object = new ConvertRs_RvcS_Getset();


                                                        // Each DETAILS_LIST entry is a JSON string, and only
                                                        // productId and the formatted price are kept. A
                                                        // malformed entry throws JSONException, which skips
                                                        // the remaining entries and the adapter setup.
                                                        JSONObject jsonObject = new JSONObject(thisResponse);
                                                        String sku = jsonObject.getString("productId");
                                                        String price = jsonObject.getString("price");
                                                        Log.d("priceCCCCC", price);
                                                        object.setProductId(sku);
                                                        object.setPrice(price);
                                                        arr__RvcS_dollor_res.add(object);

                                                    }
                                                    // The adapter is attached on the UI thread because
                                                    // RecyclerView may only be changed there.
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Log.d("CHehehehe", "arr_BuyCoins  : " + arr_Buy_RvcS_Coins.size() + "  arr_dollor_res  : " + arr__RvcS_dollor_res.size());
                                                            coins_RvcS_Adapter = new Coins_RvcS_Adapter(Coin_RvcS_Activity.this, arr_Buy_RvcS_Coins, arr__RvcS_dollor_res, skuList);
                                                            coins_RvcS_Adapter.setClickListener(Coin_RvcS_Activity.this);
                                                            recycler_RvcS_View.setAdapter(coins_RvcS_Adapter);

                                                        }
                                                    });

                                                }
                                            } catch (RemoteException | JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                                    thread.start();
                                }
                            }
                        };


                        // Binds by action, limited to the Play Store package. BIND_AUTO_CREATE
                        // starts the service if needed, and onServiceConnected fires later.
                        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                        serviceIntent.setPackage("com.android.vending");
                        bindService(serviceIntent, service_RvcS_Connection, Context.BIND_AUTO_CREATE);


                    }

                }

                @Override
                public void onFailure(Call<GetBu_RvcS_yCoin> call, Throwable t) {
                    Utils_RvcS_.pdialog_dismiss();
                    Log.d("SucessApi", "" + t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the consumed purchase's product id and token to the server for crediting. On success
     * it logs a Flurry event, stores the returned balance and closes the screen.
     */
    void Purchase_RvcS_CoinApi(String queryid, String token) {
        try {
            Utils_RvcS_.pdialog(Coin_RvcS_Activity.this);
            Api_RvcS_Utils.getAPIService(Preference.getURL()).PurchaseCoin(Preference.getPurchaseCoin(), Preference.getU_id(), queryid, token,getPackageName())
                    .enqueue(new Callback<Purchase_RvcS_CoinResponse>() {
                        @Override
                        public void onResponse(Call<Purchase_RvcS_CoinResponse> call, Response<Purchase_RvcS_CoinResponse> response) {
                            Utils_RvcS_.pdialog_dismiss();
                            if (response.body() != null && response.isSuccessful()) {
                                FlurryAgent.logEvent("PaidPurchase");
                                // The server returns the balance as text, so it is parsed to int
                                // before it is stored in preferences.
                                Preference.setBalance(Integer.parseInt(response.body().getBalance()));
                                onBackPressed();
                            }
                        }

                        @Override
                        public void onFailure(Call<Purchase_RvcS_CoinResponse> call, Throwable t) {
                            Utils_RvcS_.pdialog_dismiss();
                            Log.d("SucessApi", "" + t.getMessage());
                        }
                    });


        } catch (Exception e) {
            Utils_RvcS_.pdialog(Coin_RvcS_Activity.this);
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int request, int response, Intent data) {
        super.onActivityResult(request, response, data);
        if (request == 1003) {
            if (response == RESULT_OK) {
                final String loc_object = data.getStringExtra("INAPP_PURCHASE_DATA");
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(loc_object);

                            String queryid = jo.getString("productId");


                            // Consuming the purchase lets the same SKU be bought again, and this
                            // happens before the server call below.
                            inAppBilling_RvcS_Service.consumePurchase(3,
                                    getPackageName(), jo.getString("purchaseToken"));

                            Log.d("ProductDetail111", "Token  : " + jo.getString("purchaseToken") + " IDD   : " + queryid);
                            // Product id and token are both taken from the store's purchase data.
                            Purchase_RvcS_CoinApi(queryid, jo.getString("purchaseToken"));


                        } catch (JSONException | RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                });

                thread.start();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xrvlcoin);
        recycler_RvcS_View = findViewById(R.id.recyclerView);
        img_RvcS_Back = findViewById(R.id.imgBack);
        txt_RvcS_PageTitle = findViewById(R.id.txtPageTitle);
        txt_RvcS_PageTitle.setText("Buy Coins");
        img_RvcS_Back.setOnClickListener(view -> {
            onBackPressed();
        });

        // The coin list is requested only when the connectivity check passes; otherwise the grid
        // stays empty.
        if (Utils_RvcS_.isInterNetAvailable(this, true))
            GetBuyCoinApi();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After a disconnect the field is null, so no unbind is attempted.
        if (inAppBilling_RvcS_Service != null) {
            unbindService(service_RvcS_Connection);
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        Log.d("MainActivity_Billing", "SKU    " + arr_Buy_RvcS_Coins.get(position).getSku());
        external_RvcS_Position = position;

        buy_RvcS_Item(arr_Buy_RvcS_Coins.get(position).getSku());
    }


}
