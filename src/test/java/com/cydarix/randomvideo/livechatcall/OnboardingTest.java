/*
 * Walks the Fit screens from the age choice to a started call and checks the branches around that
 * flow: the terms dialog, the profile's Continue button, leaving the connecting screen early and
 * an unpaid female choice. Each test starts a screen through AppHost and moves on with clicks.
 * next() clicks the visible Continue and expects a given screen. grantAndGo() answers a permission
 * screen's system prompt with a grant and then calls next(). The onboarding test ends by asking
 * the backend directly, through offline(), whether the user was already taken out of matching.
 */
package com.cydarix.randomvideo.livechatcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.vending.billing.PurchaseActivity;
import com.cydarix.randomvideo.livechatcall.CommonClass.Preference;
import com.cydarix.randomvideo.livechatcall.Fit.ACTIVITY.*;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_AppPreference;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_Constants;
import com.cydarix.randomvideo.livechatcall.apprtc.CallSingleActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Job 4: the free onboarding flow (Fit) up to the call; the terms dialog and the female purchase. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest extends AppTest {

    @Test
    public void onboardingLeadsToCall() throws Exception {
        // The launcher runs first, so the settings are stored before the first Fit screen needs
        // them.
        AppHost.launch();
        AppHost.follow(8000); // settings stored, ads set up
        // Starts at the age screen directly, after the launcher's own next screen was followed
        // above.
        Activity a = AppHost.start(new Intent(AppHost.app(), My_SelectAgeActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        a.findViewById(R.id.id_img_age_2).performClick();
        a = next(a, My_SelectBodyTypeActivity.class);
        a.findViewById(R.id.id_img_body_3).performClick();
        a = next(a, My_ProfileActivity.class);
        ((EditText) a.findViewById(R.id.id_edt_name)).setText("Ann");
        a.findViewById(R.id.id_img_male).performClick();
        a.findViewById(R.id.id_checkbox).performClick();
        // Continue on the profile needs a name, a gender and the checkbox; once it is taken, the
        // name is already in Preference.
        a = next(a, My_NeedPermissionActivity.class);
        assertEquals("Ann", Preference.getUserName());
        a = next(a, My_CameraPermissionActivity.class);
        // Each permission screen leads to the next; the storage one ends at the main screen, which
        // opens the terms dialog.
        a = grantAndGo(a, R.id.id_img_camera, My_PhoneStatePermissionActivity.class);
        a = grantAndGo(a, R.id.id_img_audio, My_MicroPhoneActivity.class);
        a = grantAndGo(a, R.id.id_img_micro_phone, My_StoragePermissionActivity.class);
        a = grantAndGo(a, R.id.id_img_storage, My_MainActivity.class);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        // Agreeing closes the dialog, and only then is Go to app clicked.
        terms.findViewById(R.id.id_img_agree).performClick();
        a.findViewById(R.id.id_img_go_to_app).performClick();
        a = AppHost.follow(2000);
        assertTrue(a instanceof My_SelectGenderActivity);
        a.findViewById(R.id.id_img_male).performClick();
        a.findViewById(R.id.id_img_start_match).performClick();
        Activity callType = AppHost.follow(2000);
        assertTrue(callType instanceof My_SelectCallActivity);
        // Picking male on the gender screen is stored as "m".
        assertEquals("m", Preference.getUserSelectedGender());
        // VIP, through the one-time popup
        callType.findViewById(R.id.id_ll_vip).performClick();
        // The VIP tap first shows a popup, whose start button leads on to the VIP screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_start).performClick();
        a = AppHost.follow(2000);
        assertTrue(a instanceof My_VIPCallActivity);
        // Lets the VIP screen fill in its online count before it is read.
        AppHost.run(100);
        int online = Integer.parseInt(((TextView) a.findViewById(R.id.id_txt_online)).getText().toString());
        // The shown count must lie in 1000 to 5999.
        assertTrue(online >= 1000 && online < 6000);
        a.findViewById(R.id.id_img_call_vip).performClick();
        assertTrue(AppHost.follow(2000) instanceof My_ConnectingActivity);
        // The connecting screen starts the call without any click, so the test only waits for it,
        // up to the 15000 given.
        Intent call = AppHost.nextStarted(15000);
        assertEquals(CallSingleActivity.class.getName(), call.getComponent().getClassName());
        assertNotEquals("", My_ConnectingActivity.channelId);
        // The room the call joins is the channel id that the connecting screen kept in its static
        // field.
        assertEquals(My_ConnectingActivity.channelId, call.getStringExtra("roomId"));
        assertEquals("ws://127.0.0.1:3300/signal", call.getStringExtra("serverUrl"));
        assertEquals("HomeScreen1", call.getStringExtra("from"));
        // random call: the popup is gone, the interstitial leads to connecting
        callType.findViewById(R.id.id_ll_call).performClick();
        // callType is the select-call screen kept from before the VIP branch, so the random branch
        // starts from the same screen.
        assertEquals(My_ConnectingActivity.class.getName(), AppHost.nextStarted(2000).getComponent().getClassName());
        // the ended call opens this screen with Call_Api "true": it reports offline
        AppHost.start(new Intent(AppHost.app(), My_SelectCallActivity.class).putExtra("Call_Api", "true"));
        // Gives the offline report time to reach the backend.
        AppHost.run(1500);
        // Deleting the room again gives flag false only if the screen already removed the user,
        // which shows the report was sent.
        assertFalse(offline(My_ConnectingActivity.userId, My_ConnectingActivity.channelId).getBoolean("flag"));
    }

    @Test
    public void termsDialogUntilAgreed() {
        // Nothing is agreed yet, so the dialog shows on the first start.
        AppHost.start(new Intent(AppHost.app(), My_MainActivity.class));
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.findViewById(R.id.id_img_refuse).performClick();
        assertFalse(first.isShowing());
        assertEquals("If you want to use application you need to agree with terms.", ShadowToast.getTextOfLatestToast());
        // Refusing sends the user back to the start screen with a toast.
        assertEquals(My_StartActivity.class.getName(), AppHost.nextStarted(500).getComponent().getClassName());
        AppHost.start(new Intent(AppHost.app(), My_MainActivity.class));
        Dialog again = ShadowDialog.getLatestDialog();
        // A new start after a refusal builds a new dialog, since nothing was agreed.
        assertNotSame(first, again);
        assertTrue(again.isShowing());
        again.findViewById(R.id.id_img_agree).performClick();
        assertFalse(again.isShowing());
        AppHost.start(new Intent(AppHost.app(), My_MainActivity.class));
        // After agreeing, a later start shows no dialog, so the latest dialog is still the agreed
        // one.
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void profileContinueFollowsFieldsAndSavesGender() {
        Activity a = AppHost.start(new Intent(AppHost.app(), My_ProfileActivity.class));
        EditText name = a.findViewById(R.id.id_edt_name);
        View go = a.findViewById(R.id.id_img_continue_enable);
        name.setText("Ann");
        a.findViewById(R.id.id_img_female).performClick();
        a.findViewById(R.id.id_checkbox).performClick();
        // Continue shows only with a name, a gender and the ticked checkbox.
        assertEquals(View.VISIBLE, go.getVisibility());
        name.setText("");
        // Clearing the name hides Continue at once, so the screen reacts to each text change.
        assertEquals(View.GONE, go.getVisibility());
        name.setText("Ann");
        // The checkbox toggles: this click unticks it and hides Continue, and the next click ticks
        // it again.
        a.findViewById(R.id.id_checkbox).performClick();
        assertEquals(View.GONE, go.getVisibility());
        a.findViewById(R.id.id_checkbox).performClick();
        next(a, My_NeedPermissionActivity.class);
        // Female is saved as "f" once Continue is taken.
        assertEquals("f", Preference.getUserGender());
    }

    @Test
    public void connectingLeftBeforeDelayStartsNoCall() {
        AppHost.launch();
        AppHost.follow(8000); // settings stored
        // setup runs create, start and resume, so the connecting screen's delayed work is
        // scheduled before it is torn down.
        ActivityController<My_ConnectingActivity> c = Robolectric.buildActivity(My_ConnectingActivity.class).setup();
        c.pause().stop().destroy(); // home: the screen finishes itself and the system destroys it
        // Nothing may start after the screen is destroyed, even after its delay has passed within
        // the 7000 waited.
        assertNull(AppHost.nextStarted(7000));
    }

    @Test
    public void femaleUnpaidDoesNotGoOn() {
        // The SKU stored here is the one the purchase screen is asked for below.
        My_AppPreference.getInstance().setStringPreference(My_Constants.FEMALE_SKU, "female_sku");
        Activity gender = AppHost.start(new Intent(AppHost.app(), My_SelectGenderActivity.class));
        // Gives the billing service time to bind before the female choice needs it.
        AppHost.run(300); // billing service bound
        gender.findViewById(R.id.id_img_female).performClick();
        gender.findViewById(R.id.id_img_start_match).performClick();
        Intent buy = AppHost.nextStarted(1000);
        assertEquals(PurchaseActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("female_sku", buy.getStringExtra("sku"));
        // the store's screen answers, and its answer goes back to the gender screen
        Activity store = AppHost.start(buy);
        ShadowActivity.IntentSenderRequest request = shadowOf(gender).getLastIntentSenderRequest();
        shadowOf(gender).callOnActivityResult(request.requestCode, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
        AppHost.run(500);
        // After the store's answer, no screen starts and no dialog opens, so the unpaid choice
        // goes no further.
        assertNull(AppHost.nextStarted(300));
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(My_AppPreference.getInstance().isBooleanPreference(My_Constants.ONE_TIME_PURCHASE));
        assertFalse(Preference.getFemaleSkuPurchase());
    }

    /** Clicks the screen's enabled Continue; the interstitial ends and the next screen comes. */
    private static Activity next(Activity a, Class<? extends Activity> expected) {
        View go = a.findViewById(R.id.id_img_continue_enable);
        // Fails at once if Continue is hidden, so a screen whose conditions are unmet cannot be
        // skipped.
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        // Returns the screen the app starts next; its class must match exactly, not as a subclass.
        Activity n = AppHost.follow(2000);
        assertEquals(expected, n.getClass());
        return n;
    }

    /** A permission screen: Continue hidden until the system grants what the icon asks for. */
    private static Activity grantAndGo(Activity a, int icon, Class<? extends Activity> expected) {
        // Continue must be hidden before the grant.
        assertEquals(View.GONE, a.findViewById(R.id.id_img_continue_enable).getVisibility());
        a.findViewById(icon).performClick();
        // the system's permission screen opens, and its answer is a grant
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(AppHost.app()).getNextStartedActivity().getAction());
        // Grants, in the shadow app, exactly the permissions the screen asked for, then reports
        // one GRANTED result as the system would.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        shadowOf(AppHost.app()).grantPermissions(asked.requestedPermissions);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The tick shows once the grant arrives, and Continue shows with it.
        assertEquals(View.VISIBLE, a.findViewById(R.id.id_img_tick).getVisibility());
        return next(a, expected);
    }

    /** Asks the backend to take the user out of matching; flag false when it was no longer there. */
    private static JSONObject offline(int uid, String channel) throws Exception {
        // The backend address and port are written out here rather than taken from BACKEND.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:3300/Room/DeleteRoom").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Form-encoded body with uid and channel; the values are not URL-encoded.
        c.getOutputStream().write(("uid=" + uid + "&channel=" + channel).getBytes(StandardCharsets.UTF_8));
        // Reading the input stream sends the request and waits for the answer, which is parsed as
        // JSON.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }
}
