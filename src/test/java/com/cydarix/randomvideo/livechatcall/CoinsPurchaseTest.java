/*
 * Tests the coin packs and the premium offer against Play billing, with the test standing in for
 * the system. bind registers a PlayStoreBinder with Robolectric for the billing bind intent.
 * PaidStore answers every buy with the asked SKU and its one token, and records each consume.
 * answerPurchase starts the buy screen the app sent and passes a result back to the buyer's
 * onActivityResult. Without a PaidStore, the buy screen's own result goes back, which these tests
 * treat as unpaid. Backend balances are read through post(). The premium offer's purchases are
 * read from the Firebase database file named by a system property.
 */
package com.cydarix.randomvideo.livechatcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vending.billing.InAppBillingService;
import com.cydarix.randomvideo.livechatcall.Activity.Coin_RvcS_Activity;
import com.cydarix.randomvideo.livechatcall.Activity.Home_RvcS_Screen;
import com.cydarix.randomvideo.livechatcall.Activity.InAppPurchase_RvcS_Activity;
import com.cydarix.randomvideo.livechatcall.CommonClass.Preference;
import com.cydarix.randomvideo.livechatcall.Fit.ACTIVITY.My_StartActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Jobs 9 and 10: the coin packs and the premium offer, both bought through the Play Store's billing. */
@RunWith(RobolectricTestRunner.class)
public class CoinsPurchaseTest {
    /**
     * The database file named by the firebase.database.file property; purchases() reads it.
     */
    private File database;

    /** The Play Store answering paid (test code only): it consumes, and its buy screen pays the asked SKU. */
    static class PaidStore extends InAppBillingService.PlayStoreBinder {
        /**
         * One token per store instance, so buying twice through the same store repeats the token;
         * the once-per-token test depends on this.
         */
        final String token = "token-" + System.nanoTime();
        final List<String> consumed = new CopyOnWriteArrayList<>();

        PaidStore(Context context) {
            super(context);
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            // Records the token and returns 0, billing's OK code, so the app sees every consume
            // succeed.
            consumed.add(purchaseToken);
            return 0;
        }

        /**
         * Builds the INAPP_PURCHASE_DATA JSON from the buy intent's sku extra, so the product paid
         * is always the one asked for.
         */
        Intent paid(Intent buy) throws Exception {
            return new Intent().putExtra("INAPP_PURCHASE_DATA",
                    new JSONObject().put("productId", buy.getStringExtra("sku")).put("purchaseToken", token).toString());
        }
    }

    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
        database = new File(System.getProperty("firebase.database.file"));
        signIn();
        // Starts the app's balance equal to the backend's, so both can be compared against one
        // number.
        Preference.setBalance(balance());
    }

    /** The splash screen stores the settings, then the user signs in (Anna, data.json). */
    static void signIn() {
        AppHost.launch();
        assertNotNull(AppHost.nextStarted(8000));
        // Sets the user id to 1, the backend user the balance and purchase checks ask about.
        Preference.setU_id("1");
    }

    static JSONObject post(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // fields are name/value pairs read two at a time. For example, ("u_id", "1") posts u_id=1;
        // an odd count fails on the last name.
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url("http://127.0.0.1:" + AppHost.PORT + "/" + path).post(form.build()).build();
        // The response is closed after its body is read; a body that is not JSON throws here.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** Anna's balance as the backend keeps it. */
    static int balance() throws Exception {
        return post("Home/GetData", "u_id", "1").getInt("balance");
    }

    private static void bind(InAppBillingService.PlayStoreBinder store) {
        // Any bindService with this intent and package then receives the given binder instead of a
        // real Play Store.
        shadowOf(AppHost.app()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName(AppHost.app(), InAppBillingService.class), store);
    }

    /** The system's part: opens the buy screen the app sent and hands its answer (or the paid store's) back. */
    private static void answerPurchase(Activity buyer, PaidStore store) throws Exception {
        Intent buy = AppHost.nextStarted(3000);
        assertNotNull("no buy screen", buy);
        Activity screen = AppHost.start(buy);
        // Unpaid path: the code and data are whatever the buy screen set as its result.
        int code = store == null ? shadowOf(screen).getResultCode() : Activity.RESULT_OK;
        Intent data = store == null ? shadowOf(screen).getResultIntent() : store.paid(buy);
        // Uses the request code of the buyer's last IntentSender request, so the app matches the
        // result to its own purchase.
        shadowOf(buyer).callOnActivityResult(shadowOf(buyer).getLastIntentSenderRequest().requestCode, code, data);
    }

    private static RecyclerView packs(Coin_RvcS_Activity coins) {
        RecyclerView list = coins.findViewById(R.id.recyclerView);
        // Waits up to 8 seconds for the adapter and for all three pack rows to be laid out.
        assertTrue(AppHost.runUntil(() -> list.getAdapter() != null && list.getChildCount() == 3, 8000));
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void packsArePricedByBillingAndAnUnpaidBuyChangesNothing() throws Exception {
        int before = balance();
        Coin_RvcS_Activity coins = AppHost.start(new Intent(AppHost.app(), Coin_RvcS_Activity.class));
        RecyclerView list = packs(coins);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(text(row, R.id.txt_off) + " " + text(row, R.id.tv_coin) + " " + text(row, R.id.tv_price));
        }
        // Each row reads offer label, coins and price. The prices come from billing, so this
        // checks that the SKU details reached the rows.
        assertEquals("[Starter 100 $0.99, Popular 500 $3.99, Best value 1000 $6.99]", rows.toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        answerPurchase(coins, null);
        AppHost.run(1500);
        // After an unpaid buy the screen stays open, and neither the local nor the backend balance
        // moves.
        assertFalse(coins.isFinishing());
        assertEquals(before, Preference.getBalance());
        assertEquals(before, balance());
    }

    @Test
    public void aPaidCoinPurchaseRaisesTheBalanceOncePerToken() throws Exception {
        PaidStore store = new PaidStore(AppHost.app());
        bind(store);
        int before = balance();
        // Buys the 500-coin pack twice with the same token. The balance is expected at before +
        // 500 both times, so the second buy must not credit again. For example, 200 goes to 700
        // and stays 700.
        for (int time = 0; time < 2; time++) {
            Coin_RvcS_Activity coins = AppHost.start(new Intent(AppHost.app(), Coin_RvcS_Activity.class));
            packs(coins).findViewHolderForAdapterPosition(1).itemView.performClick();
            answerPurchase(coins, store);
            // the screen closes once the purchase call has answered
            assertTrue(AppHost.runUntil(coins::isFinishing, 8000));
            assertEquals(before + 500, Preference.getBalance());
            assertEquals(before + 500, balance());
        }
        // Both purchases are still consumed, each with the same token.
        assertEquals(List.of(store.token, store.token), store.consumed);
    }

    private JSONObject purchases() throws Exception {
        JSONObject root = new JSONObject(new String(Files.readAllBytes(database.toPath()), "UTF-8"));
        // optJSONObject gives null when the node is absent; the unpaid test accepts that as
        // "nothing recorded".
        return root.optJSONObject("RendomVideoCall_Mira_Purchase");
    }

    @Test
    public void premiumOfferPlaysTheDemoAndRecordsAPaidPurchase() throws Exception {
        PaidStore store = new PaidStore(AppHost.app());
        bind(store);
        // on Wi-Fi the player starts at once (on mobile data it asks first)
        ConnectivityManager network = AppHost.app().getSystemService(ConnectivityManager.class);
        // Makes Wi-Fi the active network so the demo video plays without a prompt.
        shadowOf(network).setActiveNetworkInfo(network.getNetworkInfo(ConnectivityManager.TYPE_WIFI));
        InAppPurchase_RvcS_Activity offer = AppHost.start(new Intent(AppHost.app(), InAppPurchase_RvcS_Activity.class));
        JzvdStd player = offer.findViewById(R.id.jz_video);
        assertEquals(Preference.getDemo_video(), player.jzDataSource.getCurrentUrl().toString());
        // The player has left its idle and normal states, meaning playback was started.
        assertTrue(player.state != Jzvd.STATE_IDLE && player.state != Jzvd.STATE_NORMAL);

        // Lets the screen run half a second before the buy button is tapped.
        AppHost.run(500);
        offer.findViewById(R.id.ll_continues).performClick();
        answerPurchase(offer, store);
        Intent next = AppHost.nextStarted(5000);
        assertEquals(Home_RvcS_Screen.class.getName(), next.getComponent().getClassName());
        JSONObject mine = purchases().getJSONObject("1");
        // Exactly one purchase is recorded under user 1, dated today in dd-MMM-yyyy with the
        // default locale.
        assertEquals(1, mine.length());
        String date = mine.getJSONObject(mine.keys().next()).getString("date");
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date()), date);
        assertEquals(List.of(store.token), store.consumed);
    }

    @Test
    public void premiumOfferUnpaidRecordsNothingAndItsCloseDialogOffersTheStart() throws Exception {
        InAppPurchase_RvcS_Activity offer = AppHost.start(new Intent(AppHost.app(), InAppPurchase_RvcS_Activity.class));
        AppHost.run(500);
        offer.findViewById(R.id.ll_close).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's continue button closes it and starts the purchase.
        dialog.findViewById(R.id.img_continue).performClick();
        assertFalse(dialog.isShowing());
        answerPurchase(offer, null);
        AppHost.run(1000);
        assertFalse(offer.isFinishing());
        // Accepts either no purchase node at all or one without user 1.
        assertTrue(purchases() == null || !purchases().has("1"));

        offer.findViewById(R.id.ll_close).performClick();
        // Exit in the close dialog leaves the offer for the Fit start screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.img_exit).performClick();
        assertEquals(My_StartActivity.class.getName(), AppHost.nextStarted(1000).getComponent().getClassName());
    }
}
