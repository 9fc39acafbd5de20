/*
 * Runs the video call end to end against the stub servers. Each test prepares the host and signs
 * in through the video list, keeping the call price that sign-in returns. Call screens are started
 * from the intents AppHost records, and the test waits until both sides show the connected state.
 * One side then hangs up, and the test checks which screen each side opens and what balance the
 * backend holds. Free calls come from the Fit connecting screen. The paid call comes from a
 * video-list row, with a second call screen as the host side of the same room.
 */
package com.cydarix.randomvideo.livechatcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cydarix.randomvideo.livechatcall.Activity.Play_RvcS_VideoList;
import com.cydarix.randomvideo.livechatcall.CommonClass.Preference;
import com.cydarix.randomvideo.livechatcall.Fit.ACTIVITY.My_ConnectingActivity;
import com.cydarix.randomvideo.livechatcall.Fit.ACTIVITY.My_SelectCallActivity;
import com.cydarix.randomvideo.livechatcall.apprtc.CallSingleActivity;
import com.cydarix.randomvideo.livechatcall.apprtc.WebrtcUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 14: the video call between two call screens over the signalling server, its hang-up and its charge. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    /**
     * The call price VideoListTest.signIn returns; the paid-call test expects exactly this much to
     * be charged.
     */
    private int price;

    @Before
    public void setUp() throws Exception {
        // Prepared before signing in, because signIn launches the app on the prepared host.
        AppHost.prepare();
        price = VideoListTest.signIn();
    }

    /**
     * Both conditions must hold: the attention view hidden and the report button shown, so a
     * screen still waiting for its peer does not count as connected.
     */
    private static boolean connected(Activity call) {
        return call.findViewById(R.id.attention_view).getVisibility() == View.GONE
                && call.findViewById(R.id.btn_report).getVisibility() == View.VISIBLE;
    }

    /** The Fit flow's connecting screen for a user looking for the given gender; returns its call intent. */
    private static Intent randomCall(String look) {
        // Stored before the screen starts, so the search the screen runs carries this gender.
        Preference.setUserSelectedGender(look);
        AppHost.start(new Intent(AppHost.app(), My_ConnectingActivity.class));
        // Waits up to 8 seconds for the connecting screen to open a call; if none opens, call is
        // null and the next line fails.
        Intent call = AppHost.nextStarted(8000);
        assertEquals(CallSingleActivity.class.getName(), call.getComponent().getClassName());
        return call;
    }

    /**
     * Each hang-up opens a screen with Call_Api set to "true"; this checks the screen and that
     * extra together.
     */
    private static void assertBackTo(Class<?> screen, Intent back) {
        assertNotNull("nothing was opened", back);
        assertEquals(screen.getName(), back.getComponent().getClassName());
        assertEquals("true", back.getStringExtra("Call_Api"));
    }

    @Test
    public void twoPairedUsersConnectAndOneHangUpEndsTheCallForBoth() throws Exception {
        // Kept so the test can show that a free call leaves the backend balance unchanged.
        int balance = CoinsPurchaseTest.balance();
        // the first waits in a new room; a user looking for men fits them: online pairs them in that room
        Intent first = randomCall("a");
        Intent second = randomCall("m");
        // A non-empty roomId shows the first user got a room, so the equality on the next line is
        // a real pairing and not two blanks.
        assertNotEquals("", first.getStringExtra("roomId"));
        assertEquals(first.getStringExtra("roomId"), second.getStringExtra("roomId"));

        CallSingleActivity one = AppHost.start(first);
        CallSingleActivity two = AppHost.start(second);
        // Both screens must connect within 8 seconds of looper time before the hang-up is tested.
        assertTrue(AppHost.runUntil(() -> connected(one) && connected(two), 8000));

        // Only the first screen hangs up; the second is expected to end on its own.
        one.findViewById(R.id.btn_hang_up).performClick();
        assertBackTo(My_SelectCallActivity.class, AppHost.nextStarted(1000));
        // The second screen finishes within 5 seconds without a tap, so the hang-up reached the
        // other side.
        assertTrue(AppHost.runUntil(two::isFinishing, 5000));
        assertBackTo(My_SelectCallActivity.class, AppHost.nextStarted(1000));
        assertTrue(one.isFinishing());
        // a free call charges nothing
        assertEquals(balance, CoinsPurchaseTest.balance());
    }

    @Test
    public void aPaidCallsHangUpChargesThePriceOfEachStartedMinute() throws Exception {
        if (CoinsPurchaseTest.balance() < price) {
            // Tops up with a fresh token (the backend credits a token once), so the balance can
            // cover one price.
            CoinsPurchaseTest.post("BuyCoin/PurchaseCoin", "u_id", "1", "sku", "coins_100", "token", "call-" + System.nanoTime());
        }
        int before = CoinsPurchaseTest.balance();
        // Keeps the app's balance equal to the backend's, so the later check can expect before
        // minus price exactly.
        Preference.setBalance(before);
        VideoListTest.firstRow().findViewById(R.id.call_goddess).performClick();
        Activity connecting = AppHost.follow(1000);
        // The connecting screen may take up to 12 seconds to open the paid call.
        Intent paid = AppHost.nextStarted(12000);
        assertTrue(paid.getBooleanExtra("isPaid", false));
        CallSingleActivity call = AppHost.start(paid);
        // the host's side of the room
        WebrtcUtil.callSingle(connecting, paid.getStringExtra("serverUrl"), paid.getStringExtra("roomId"), true, false, "HomeScreen", 7, "");
        CallSingleActivity host = AppHost.follow(1000);
        // Also waits until Preference holds an id_u, so the hang-up comes only after the app has
        // stored it.
        assertTrue(AppHost.runUntil(() -> connected(call) && connected(host) && !Preference.getId_u().equals(""), 8000));

        call.findViewById(R.id.btn_hang_up).performClick();
        Intent back = AppHost.nextStarted(1000);
        assertBackTo(Play_RvcS_VideoList.class, back);
        // The call lasts well under a minute, so one started minute is charged. For example, a
        // before of 150 and a price of 60 must end at 90, both locally and on the backend.
        assertTrue(AppHost.runUntil(() -> Preference.getBalance() == before - price, 5000));
        assertEquals(before - price, CoinsPurchaseTest.balance());
        // back on the list, which reports offline and frees the host
        AppHost.start(back);
        // Gives the list a second to report offline to the backend.
        AppHost.run(1000);
    }
}
