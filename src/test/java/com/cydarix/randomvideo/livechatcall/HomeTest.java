/*
 * Tests Home against the stub backend, using a fresh user signed in with Google for each test.
 * home() creates the user, finishes the login and waits until the settings are stored. openFilter,
 * match and text drive the filter dialog, the Match button's 15-second intro countdown and read
 * views. A search leaves a waiting entry or room keyed by Home_RvcS_Screen's static userId and
 * channelId. tearDown and lookGenderSent delete it through Room/DeleteRoom, so later tests start
 * clean. The filter shows 60 coins per gender, and the balance rules are checked against that
 * price.
 */
package com.cydarix.randomvideo.livechatcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.cydarix.randomvideo.livechatcall.Activity.Chat_RvcS_Activity;
import com.cydarix.randomvideo.livechatcall.Activity.Coin_RvcS_Activity;
import com.cydarix.randomvideo.livechatcall.Activity.EditProfile_RvcS_Activity;
import com.cydarix.randomvideo.livechatcall.Activity.FAQ_RvcS_Activity;
import com.cydarix.randomvideo.livechatcall.Activity.Home_RvcS_Screen;
import com.cydarix.randomvideo.livechatcall.Activity.Login_RvcS_Screen;
import com.cydarix.randomvideo.livechatcall.Activity.Play_RvcS_VideoList;
import com.cydarix.randomvideo.livechatcall.CommonClass.Application_RvcS_;
import com.cydarix.randomvideo.livechatcall.CommonClass.Preference;
import com.cydarix.randomvideo.livechatcall.apprtc.CallSingleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import io.socket.client.Socket;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Jobs 7 (Home: header, drawers, filter, matching) and 8 (Home's menus); the search's price, balance and gender rules. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        // as in a fresh process: no socket left from an earlier test (it was closed when that test's app ended)
        Application_RvcS_.mSocket.disconnect();
        // Cleared so the app builds a new socket for this test.
        Application_RvcS_.mSocket = null;
        // Loads the settings through LoginRegisterTest before any Home starts.
        LoginRegisterTest.settings();
    }

    /** Leaves no waiting entry or host room of this test's searches on the shared backend. */
    @After
    public void tearDown() throws Exception {
        release();
    }

    private static void release() throws Exception {
        // Uses the static ids of the last search; both are set by the Home that ran it.
        LoginRegisterTest.post("Room/DeleteRoom", "uid", String.valueOf(Home_RvcS_Screen.userId), "channel", Home_RvcS_Screen.channelId);
    }

    @Test
    public void homeShowsProfileFilterSwipesAndStartsAFreeMatch() {
        Home_RvcS_Screen home = home(false);
        assertEquals("Eli", text(home, R.id.tv_name1));
        assertEquals(Preference.getAge(), text(home, R.id.tv_age_gender));
        // Ensures the age check above compares real text and not two empty strings.
        assertFalse(Preference.getAge().isEmpty());
        // The user made without coins shows a balance of 0.
        assertEquals("0", text(home, R.id.card_name));

        Dialog filter = openFilter(home);
        assertEquals("60", text(filter, R.id.txtFemaleCoin));
        assertEquals("60", text(filter, R.id.txtMaleCoin));
        assertEquals("0", text(filter, R.id.tv_gold_sum));
        filter.findViewById(R.id.btn_gender_all).performClick();
        // Picking a gender closes the filter dialog at once.
        assertFalse(filter.isShowing());
        assertEquals("Both", text(home, R.id.but_gender));

        Intent call = match(home);
        assertEquals(CallSingleActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("ws://127.0.0.1:3300/signal", call.getStringExtra("serverUrl"));
        assertTrue(Home_RvcS_Screen.channelId.startsWith("room"));
        assertEquals(Home_RvcS_Screen.channelId, call.getStringExtra("roomId"));
        // A match for both genders is free, so isPaid is false.
        assertFalse(call.getBooleanExtra("isPaid", true));
        assertEquals("HomeScreen", call.getStringExtra("from"));
        assertEquals(Home_RvcS_Screen.userId, call.getIntExtra("userId", -1));
        // The intro dialog is closed once the call screen starts.
        assertFalse(home.intro_dialog.isShowing());

        DrawerLayout drawers = home.findViewById(R.id.main_drawer_layout);
        View camera = home.findViewById(R.id.camera_view);
        // A swipe from 20% to 80% of the camera view's width opens the left drawer; the reverse
        // swipe opens the right.
        swipe(camera, 0.2f, 0.8f);
        assertTrue(drawerOpens(home, Gravity.LEFT));
        // Closed without animation, so the next swipe starts with both drawers shut.
        drawers.closeDrawer(Gravity.LEFT, false);
        swipe(camera, 0.8f, 0.2f);
        assertTrue(drawerOpens(home, Gravity.RIGHT));
    }

    /** Draws frames (a drawer slides in while drawn) until the drawer is open. */
    private static boolean drawerOpens(Home_RvcS_Screen home, int gravity) {
        DrawerLayout drawers = home.findViewById(R.id.main_drawer_layout);
        // A 1x1 canvas is only a target for draw calls; each draw advances the drawer's slide.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        return AppHost.runUntil(() -> {
            home.getWindow().getDecorView().draw(canvas);
            return drawers.isDrawerOpen(gravity);
        }, 3000);
    }

    @Test
    public void femaleMatchStartsTheCallOnTheHostsIsStart() {
        // This user has coins, since a female match costs the 60-coin price.
        Home_RvcS_Screen home = home(true);
        openFilter(home).findViewById(R.id.btn_gender_female).performClick();
        assertEquals("Female", text(home, R.id.but_gender));
        Intent call = match(home);
        assertEquals(CallSingleActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(Home_RvcS_Screen.channelId, call.getStringExtra("roomId"));
        // A female match is a paid call.
        assertTrue(call.getBooleanExtra("isPaid", false));
    }

    @Test
    public void insufficientBalanceOpensPurchaseDialogThenCoins() {
        Home_RvcS_Screen home = home(false);
        openFilter(home).findViewById(R.id.btn_gender_male).performClick();
        home.findViewById(R.id.but_home).performClick();
        // With 0 coins and a 60-coin price, Match shows the purchase dialog, and the intro dialog
        // is never made.
        assertTrue(home.pur_RvcS_chase_dialog.isShowing());
        assertNull(home.intro_dialog);
        assertEquals("\"Insufficient balance. Please recharge.\"", text(home.pur_RvcS_chase_dialog, R.id.text_dis));
        home.pur_RvcS_chase_dialog.findViewById(R.id.btnBuy).performClick();
        assertEquals(Coin_RvcS_Activity.class.getName(), AppHost.nextStarted(1000).getComponent().getClassName());
        // Buy opens the coin screen and closes this dialog.
        assertFalse(home.pur_RvcS_chase_dialog.isShowing());
    }

    @Test
    public void searchNeedsBalanceOfThePriceAtStartAndAtCountdownEnd() {
        Home_RvcS_Screen home = home(true);
        openFilter(home).findViewById(R.id.btn_gender_male).performClick();
        // A balance equal to the price passes the check at start, so the intro runs and no
        // purchase dialog is made.
        Preference.setBalance(60); // just the price
        home.findViewById(R.id.but_home).performClick();
        assertNull(home.pur_RvcS_chase_dialog);
        assertTrue(home.intro_dialog.isShowing());
        Preference.setBalance(0); // spent while the countdown runs
        // Runs 16 seconds of looper time, past the 15-second countdown. The balance is now 0, so
        // the end-of-countdown check shows the other purchase dialog and opens no call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertTrue(home.purchase_dialog_RvcS__MF.isShowing());
        assertNull(AppHost.nextStarted(1000));
        home.purchase_dialog_RvcS__MF.findViewById(R.id.btnBuy).performClick();
        assertEquals(Coin_RvcS_Activity.class.getName(), AppHost.nextStarted(1000).getComponent().getClassName());
        // Unlike the start-time dialog, this one stays open after Buy.
        assertTrue(home.purchase_dialog_RvcS__MF.isShowing());
    }

    @Test
    public void filterChoicesAreKeptAndSentAsLookGender() throws Exception {
        Home_RvcS_Screen home = home(true);
        openFilter(home).findViewById(R.id.btn_gender_male).performClick();
        assertEquals("m", lookGenderSent(home));
        // a Home made anew (as after a call) keeps the choice
        home = AppHost.start(new Intent(AppHost.app(), Home_RvcS_Screen.class).putExtra("Call_Api", "false"));
        assertEquals("Male", text(home, R.id.but_gender));
        assertEquals("m", lookGenderSent(home));
        openFilter(home).findViewById(R.id.btn_gender_all).performClick();
        assertEquals("a", lookGenderSent(home));
        openFilter(home).findViewById(R.id.btn_gender_female).performClick();
        assertEquals("f", lookGenderSent(home));
    }

    @Test
    public void aRecreatedHomeLeavesNoListenersOnTheSharedSocket() {
        Home_RvcS_Screen home = home(false);
        Socket socket = Application_RvcS_.getSocket();
        // Counts listeners before a second Home is built and recreated. The recreation must leave
        // exactly one more of each, so the destroyed instance took its own listeners off.
        int responses = socket.listeners("is_start").size(), transports = socket.io().listeners("transport").size();
        Robolectric.buildActivity(Home_RvcS_Screen.class, home.getIntent()).setup().recreate();
        assertEquals(responses + 1, socket.listeners("is_start").size());
        assertEquals(transports + 1, socket.io().listeners("transport").size());
    }

    @Test
    public void menusOpenTheirScreens() {
        Home_RvcS_Screen home = home(false);
        assertOpens(home, R.id.tv_name1, EditProfile_RvcS_Activity.class);
        assertOpens(home, R.id.card_left, Coin_RvcS_Activity.class);
        assertOpens(home, R.id.goddess_price, Coin_RvcS_Activity.class);
        assertOpens(home, R.id.faq, FAQ_RvcS_Activity.class);
        assertOpens(home, R.id.rl_customer_service, Chat_RvcS_Activity.class);
        // The video list opens with Call_Api "false".
        assertEquals("false", assertOpens(home, R.id.rl_cute_videos, Play_RvcS_VideoList.class).getStringExtra("Call_Api"));

        home.findViewById(R.id.feedback).performClick();
        Intent mail = AppHost.nextStarted(1000);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Terms and privacy both open the same policy page.
        for (int id : new int[]{R.id.termsof, R.id.pp}) {
            home.findViewById(id).performClick();
            Intent page = AppHost.nextStarted(1000);
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals("http://127.0.0.1:3300/page/policy", page.getDataString());
        }
        home.findViewById(R.id.share).performClick();
        // Share goes through a chooser; the real share intent is its EXTRA_INTENT, and its text
        // links to this package's store page.
        Intent share = AppHost.nextStarted(1000).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + home.getPackageName()));
    }

    @Test
    public void logoutAsksFirstThenClearsTheUserAndGoesToLogin() {
        Home_RvcS_Screen home = home(false);
        String user = Preference.getU_id();
        home.findViewById(R.id.logout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel keeps the user id and opens nothing.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(user, Preference.getU_id());
        assertNull(AppHost.nextStarted(500));

        home.findViewById(R.id.logout).performClick();
        // Confirm clears the user id, opens login with an empty sku extra and finishes Home.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", Preference.getU_id());
        Intent login = AppHost.nextStarted(1000);
        assertEquals(Login_RvcS_Screen.class.getName(), login.getComponent().getClassName());
        assertEquals("", login.getStringExtra("sku"));
        assertTrue(home.isFinishing());
    }

    /** A fresh backend user (100 coins when asked) signed in with Google, Home loaded. */
    private static Home_RvcS_Screen home(boolean coins) {
        try {
            // newUser returns the code that answerGoogle hands back as Google's sign-in answer.
            String code = LoginRegisterTest.newUser("Eli", "1990-06-15", coins);
            Home_RvcS_Screen home = AppHost.start(LoginRegisterTest.answerGoogle(LoginRegisterTest.login(), code));
            // Waits up to 5 seconds until the random call setting is stored, which marks Home's
            // settings as loaded.
            assertTrue(AppHost.runUntil(() -> !Preference.getRendom_girl_call().isEmpty(), 5000));
            return home;
        } catch (Exception e) {
            // Checked exceptions become an AssertionError, so tests calling home() need not
            // declare them.
            throw new AssertionError(e);
        }
    }

    private static Dialog openFilter(Home_RvcS_Screen home) {
        home.findViewById(R.id.text_left).performClick();
        // Opening the filter must show the dialog Home keeps in di_RvcS_alog.
        assertTrue(home.di_RvcS_alog.isShowing());
        return home.di_RvcS_alog;
    }

    /** Match, the intro's countdown, then the call screen Home starts. */
    private static Intent match(Home_RvcS_Screen home) {
        home.findViewById(R.id.but_home).performClick();
        assertTrue(home.intro_dialog.isShowing());
        // The intro opens on the first string of intro_array.
        assertEquals(home.getResources().getStringArray(R.array.intro_array)[0], text(home.intro_dialog, R.id.txtIntroText));
        // Runs the 15-second countdown in looper time, then waits up to 8 seconds for the call
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Intent call = AppHost.nextStarted(8000);
        assertNotNull("no call screen", call);
        return call;
    }

    /** The look_gender the backend got in the online call of one search. */
    private static String lookGenderSent(Home_RvcS_Screen home) throws Exception {
        match(home);
        // Removes the search's room, so each later search starts clean and its log line can be
        // told apart.
        release();
        String uid = "\"uid\":\"" + Home_RvcS_Screen.userId + "\"";
        // Reads the first backend log line that holds this search's uid as a JSON field.
        String line = new String(Files.readAllBytes(new File("target/backend.log").toPath()), "UTF-8").lines()
                .filter(l -> l.contains(uid)).findFirst().orElse("");
        // Captures the look_gender value; when no line matched, the empty string passes through
        // unchanged.
        return line.replaceAll(".*\"look_gender\":\"(\\w*)\".*", "$1");
    }

    private static Intent assertOpens(Home_RvcS_Screen home, int id, Class<?> screen) {
        home.findViewById(id).performClick();
        Intent next = AppHost.nextStarted(1000);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The opened screen must resolve through the package manager, that is, it is declared in
        // the manifest.
        assertNotNull(home.getPackageManager().resolveActivity(next, 0));
        return next;
    }

    private static void swipe(View view, float from, float to) {
        long t = SystemClock.uptimeMillis();
        // The swipe runs along the view's middle row. For example, a width of 1000 from 0.2 to 0.8
        // goes 200, 500, 800 over 60 ms.
        float y = view.getHeight() / 2f, x0 = view.getWidth() * from, x1 = view.getWidth() * to;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y, 0));
    }

    private static String text(Object screen, int id) {
        // Reads a view's text from either a Dialog or an Activity, so the same helper serves both.
        TextView v = screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((android.app.Activity) screen).findViewById(id);
        return v.getText().toString();
    }
}
