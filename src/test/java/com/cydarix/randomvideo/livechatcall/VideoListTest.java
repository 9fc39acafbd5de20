/*
 * Tests the hosts' video list screen and the call path from its first row through
 * ConnectingActivity to the call screen and back. setUp signs in through CoinsPurchaseTest's
 * helpers, stores the call price and balance from the backend's Home/GetData, and records every
 * MediaPlayer shadow the app creates. busyHosts treats a host whose live field is not "1" as busy,
 * so tests compare its list before and after to see whether a call took a host or released one.
 * The cases are a paid call, a balance one coin short, no free host, and listener cleanup when
 * ConnectingActivity pauses.
 */
package com.cydarix.randomvideo.livechatcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydarix.randomvideo.livechatcall.Activity.Coin_RvcS_Activity;
import com.cydarix.randomvideo.livechatcall.Activity.ConnectingActivity;
import com.cydarix.randomvideo.livechatcall.Activity.Play_RvcS_VideoList;
import com.cydarix.randomvideo.livechatcall.CommonClass.Application_RvcS_;
import com.cydarix.randomvideo.livechatcall.CommonClass.Preference;
import com.cydarix.randomvideo.livechatcall.apprtc.CallSingleActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;

/** Job 12: the hosts' video list, its call button, ConnectingActivity and the way back. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    private static final String BASE = "http://127.0.0.1:" + AppHost.PORT + "/";
    /**
     * Filled in creation order by the create listener, so the last entry is the newest player.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * The per-minute price, taken from rendom_girl_call.
     */
    private int price;

    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
        // Every data source reports a 1000 ms duration with no preparation delay, so playback can
        // reach STARTED.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        price = signIn();
    }

    /** Signed in, with the female price and the balance Home stores; returns the price. */
    static int signIn() throws Exception {
        // each test is a new process, but the app's socket is static: drop the last test's screens, connect anew
        Application_RvcS_.mSocket.off("is_start");
        // Connects only when not already connected.
        if (!Application_RvcS_.mSocket.connected()) Application_RvcS_.mSocket.connect();
        CoinsPurchaseTest.signIn();
        JSONObject data = CoinsPurchaseTest.post("Home/GetData", "u_id", "1");
        Preference.setRendom_girl_call(data.getString("rendom_girl_call"));
        Preference.setBalance(data.getInt("balance"));
        // The same field stored above as a string is returned here as an int.
        return data.getInt("rendom_girl_call");
    }

    /** Hosts in a call, as the backend's list shows them. */
    private static List<String> busyHosts() throws Exception {
        JSONArray hosts = CoinsPurchaseTest.post("Call/GetRendomCall").getJSONArray("data");
        List<String> busy = new ArrayList<>();
        for (int i = 0; i < hosts.length(); i++) {
            // Any value other than "1", not just "0", counts as busy.
            if (!hosts.getJSONObject(i).getString("live").equals("1")) busy.add(hosts.getJSONObject(i).getString("id"));
        }
        return busy;
    }

    /** Opens the list as Home's cute videos does and waits for its first row. */
    static View firstRow() {
        Play_RvcS_VideoList screen = AppHost.start(new Intent(AppHost.app(), Play_RvcS_VideoList.class).putExtra("Call_Api", "false"));
        RecyclerView list = screen.findViewById(R.id.rv_playvideo);
        // The first row appears only after the list loads, so the test polls for it.
        assertTrue(AppHost.runUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 8000));
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The first row's call button, and ConnectingActivity started with its intent. */
    private static ConnectingActivity callFirstHost() {
        firstRow().findViewById(R.id.call_goddess).performClick();
        // The generic return gives back the ConnectingActivity that the click started.
        return AppHost.follow(1000);
    }

    @Test
    public void theMostVisibleHostPlaysAndHerCallButtonCallsHerUntilTheCallComesBack() throws Exception {
        View row = firstRow();
        assertEquals("Lily", ((TextView) row.findViewById(R.id.txtUserName)).getText().toString());
        assertEquals(String.valueOf(price), ((TextView) row.findViewById(R.id.tv_call_price)).getText().toString());
        // The cover is hidden once the video plays; the short run after it lets the player start.
        assertTrue(AppHost.runUntil(() -> row.findViewById(R.id.cover).getVisibility() == View.GONE, 3000));
        AppHost.run(200);
        ShadowMediaPlayer playing = players.get(players.size() - 1);
        // The row plays host101.mp4 from the backend's files path.
        assertEquals(DataSource.toDataSource(BASE + "files/host101.mp4"), playing.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, playing.getState());

        // enough coins for a minute: online, the socket's join, is_start, the call screen
        Preference.setBalance(price);
        List<String> busyBefore = busyHosts();
        row.findViewById(R.id.call_goddess).performClick();
        AppHost.follow(1000);
        // The long wait covers going online, the socket join and is_start.
        Intent call = AppHost.nextStarted(12000);
        assertEquals(CallSingleActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(ConnectingActivity.channelId, call.getStringExtra("roomId"));
        assertEquals("PlayVideoList", call.getStringExtra("from"));
        assertTrue(call.getBooleanExtra("isPaid", false));
        assertEquals(ConnectingActivity.userId, call.getIntExtra("userId", 0));
        // The call marks exactly one more host busy.
        assertEquals(busyBefore.size() + 1, busyHosts().size());

        // hanging up comes back to the list with Call_Api "true": it reports offline for the same id
        CallSingleActivity callScreen = AppHost.start(call);
        callScreen.findViewById(R.id.btn_hang_up).performClick();
        Intent back = AppHost.nextStarted(2000);
        assertEquals(Play_RvcS_VideoList.class.getName(), back.getComponent().getClassName());
        // Call_Api "true" makes the list report the host offline again, which the restored busy
        // list below confirms.
        assertEquals("true", back.getStringExtra("Call_Api"));
        AppHost.start(back);
        AppHost.run(1500);
        assertEquals(busyBefore, busyHosts());
    }

    @Test
    public void connectingShowsTheFirstIntroAndLeavesNoListenersOnceLeft() {
        Socket socket = Application_RvcS_.mSocket;
        // Listener counts before the call, to compare after the pause.
        int responses = socket.listeners("is_start").size(), transports = socket.io().listeners("transport").size();
        firstRow().findViewById(R.id.call_goddess).performClick();
        // Built through a controller so the test can pause it.
        ActivityController<ConnectingActivity> connecting = Robolectric.buildActivity(ConnectingActivity.class, AppHost.nextStarted(1000)).setup();
        AppHost.run(500);
        assertEquals(connecting.get().getResources().getStringArray(R.array.intro_array)[0],
                ((TextView) connecting.get().findViewById(R.id.txtIntroText)).getText().toString());
        // Pausing must remove every is_start and transport listener the screen added.
        connecting.pause();
        assertEquals(responses, socket.listeners("is_start").size());
        assertEquals(transports, socket.io().listeners("transport").size());
    }

    @Test
    public void aBalanceBelowThePriceOpensThePurchaseDialogInsteadOfCalling() throws Exception {
        Preference.setBalance(price - 1);
        List<String> busyBefore = busyHosts();
        callFirstHost();
        // The dialog appears only after a delay, hence the long run.
        AppHost.run(5500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.text_dis)).getText().toString();
        assertTrue(text, text.contains(price + "/Min") && text.contains("Insufficient balance"));
        // No host is taken when the balance is short.
        assertEquals(busyBefore, busyHosts());
        dialog.findViewById(R.id.btnBuy).performClick();
        assertEquals(Coin_RvcS_Activity.class.getName(), AppHost.nextStarted(1000).getComponent().getClassName());
    }

    @Test
    public void withNoFreeHostOnlineGivesAnEmptyChannelAndTheScreenSaysSo() throws Exception {
        // other users are in calls with every free host
        List<JSONObject> taken = new ArrayList<>();
        JSONArray hosts = CoinsPurchaseTest.post("Call/GetRendomCall").getJSONArray("data");
        for (int i = 0; i < hosts.length(); i++) {
            // Fake user ids "90" + i keep these joins apart from the signed-in user "1".
            taken.add(CoinsPurchaseTest.post("Call/JoinRendomCall", "id", hosts.getJSONObject(i).getString("id"), "u_id", "90" + i));
        }
        // The finally block frees the rooms, since the backend's state carries over to later
        // tests.
        try {
            ConnectingActivity connecting = callFirstHost();
            assertTrue(AppHost.runUntil(() -> connecting.findViewById(R.id.txt_no_host).getVisibility() == View.VISIBLE, 8000));
            // An empty channel id marks that no host was found.
            assertEquals("", ConnectingActivity.channelId);
            assertEquals(View.VISIBLE, connecting.findViewById(R.id.img_go_back).getVisibility());
            assertEquals(View.GONE, connecting.findViewById(R.id.txt_connecting).getVisibility());
            assertEquals(null, AppHost.nextStarted(1500));
        } finally {
            for (int i = 0; i < taken.size(); i++) {
                // Only joins whose flag came back true hold a room, and each is deleted with the
                // same uid and its channel.
                if (taken.get(i).getBoolean("flag")) {
                    CoinsPurchaseTest.post("Room/DeleteRoom", "uid", "90" + i, "channel", taken.get(i).getString("channel"));
                }
            }
        }
    }
}
