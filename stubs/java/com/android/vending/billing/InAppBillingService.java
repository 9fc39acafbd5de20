// Stand-in for the Play Store's billing service (bound with the action
// "com.android.vending.billing.InAppBillingService.BIND"). getSkuDetails prices the asked SKUs from
// the JSON file {"sku": "price text", ...} named by the system property "billing.prices.file";
// getBuyIntent's BUY_INTENT opens PurchaseActivity, which always answers unpaid (RESULT_CANCELED);
// consumePurchase answers 0. Nothing here ever answers paid: a test that needs a paid purchase
// binds its own IInAppBillingService.Stub (it may extend PlayStoreBinder) and answers the buy
// screen's result itself.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InAppBillingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new PlayStoreBinder(this);
    }

    public static class PlayStoreBinder extends IInAppBillingService.Stub {
        private final Context context;

        public PlayStoreBinder(Context context) {
            this.context = context;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            Bundle answer = new Bundle();
            try {
                String file = System.getProperty("billing.prices.file");
                JSONObject prices = new JSONObject(new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8));
                // The code asks with a list, or with a single SKU as a string.
                Object asked = skusBundle.get("ITEM_ID_LIST");
                List<String> skus = asked instanceof String ? Collections.singletonList((String) asked)
                        : asked instanceof List ? skusBundle.getStringArrayList("ITEM_ID_LIST") : Collections.emptyList();
                ArrayList<String> details = new ArrayList<>();
                for (String sku : skus) {
                    if (prices.has(sku)) {
                        details.add(new JSONObject().put("productId", sku).put("type", type).put("price", prices.getString(sku)).toString());
                    }
                }
                answer.putInt("RESPONSE_CODE", 0);
                answer.putStringArrayList("DETAILS_LIST", details);
            } catch (Exception e) {
                Log.e("InAppBillingService", "getSkuDetails", e);
                answer.putInt("RESPONSE_CODE", 6);
            }
            return answer;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Intent buy = new Intent(context, PurchaseActivity.class).putExtra("sku", sku);
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 0);
            answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, buy,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            return answer;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            return 0;
        }
    }
}
