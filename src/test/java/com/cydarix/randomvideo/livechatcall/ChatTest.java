/*
 * Tests the customer service chat screen against the stub backend. setUp signs in and opens the
 * screen. Each test compares the screen's list with Help/ChatList for user 1. send types a
 * message, taps send and waits for the list to grow, so counts taken before a send can be compared
 * after it.
 */
package com.cydarix.randomvideo.livechatcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydarix.randomvideo.livechatcall.Activity.Chat_RvcS_Activity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 13: the customer service chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private Chat_RvcS_Activity chat;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
        // User 1 must be signed in, since the chat and the backend list both belong to that user.
        CoinsPurchaseTest.signIn();
        // as Home's customer service opens it
        chat = AppHost.start(new Intent(AppHost.app(), Chat_RvcS_Activity.class));
        list = chat.findViewById(R.id.rvChat);
    }

    private static JSONArray backendChat() throws Exception {
        return CoinsPurchaseTest.post("Help/ChatList", "u_id", "1").getJSONArray("data");
    }

    /** The text a row shows: the user's own message or support's reply. */
    private String row(int position) {
        // A row's holder exists only once it is laid out, so the list scrolls first and runs 100
        // ms; otherwise findViewHolderForAdapterPosition can return null.
        list.scrollToPosition(position);
        AppHost.run(100);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        TextView mine = row.findViewById(R.id.tvUserMsg), reply = row.findViewById(R.id.tvReplay);
        // A row shows either the user's text view or the reply view; the visible one sets the "me"
        // or "support" prefix.
        return mine.getVisibility() == View.VISIBLE ? "me: " + mine.getText() : "support: " + reply.getText();
    }

    /**
     * Waits up to 5 seconds for exactly count rows and returns count, so callers can do arithmetic
     * on it.
     */
    private int shows(int count) {
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() == count, 5000));
        return count;
    }

    private void send(String msg) {
        // Taken before the send, so the wait below passes only once a new row appears.
        int count = list.getAdapter().getItemCount();
        ((EditText) chat.findViewById(R.id.edtMsg)).setText(msg);
        chat.findViewById(R.id.imgSend).performClick();
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() > count, 5000));
    }

    @Test
    public void showsTheBackendsMessagesAndSentOnesComeBackInOrder() throws Exception {
        // The list must first show every message the backend holds for the user.
        int before = shows(backendChat().length());
        assertEquals("support: Hi Anna, welcome! Ask us anything here.", row(0));

        send("  Where are my coins?  ");
        send("Second note: found them");
        // only what the user sent is added, in the order sent
        assertEquals(before + 2, backendChat().length());
        assertEquals(before + 2, list.getAdapter().getItemCount());
        // The leading and trailing spaces sent are gone from the row.
        assertEquals("me: Where are my coins?", row(before));
        assertEquals("me: Second note: found them", row(before + 1));
        // After a send, the message box is empty again.
        assertEquals("", ((EditText) chat.findViewById(R.id.edtMsg)).getText().toString());
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        int count = shows(backendChat().length());
        ((EditText) chat.findViewById(R.id.edtMsg)).setText("   ");
        chat.findViewById(R.id.imgSend).performClick();
        // Gives any request a second to land before the test checks that neither the backend nor
        // the list grew.
        AppHost.run(1000);
        assertEquals("Please enter message", ShadowToast.getTextOfLatestToast());
        assertEquals(count, backendChat().length());
        assertEquals(count, list.getAdapter().getItemCount());
    }
}
