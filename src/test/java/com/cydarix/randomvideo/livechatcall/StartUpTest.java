package com.cydarix.randomvideo.livechatcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.cydarix.randomvideo.livechatcall.Activity.Home_RvcS_Screen;
import com.cydarix.randomvideo.livechatcall.Activity.Login_RvcS_Screen;
import com.cydarix.randomvideo.livechatcall.Activity.Splash_RvcS_Screen;
import com.cydarix.randomvideo.livechatcall.Activity.WebviewActivity;
import com.cydarix.randomvideo.livechatcall.CommonClass.Application_RvcS_;
import com.cydarix.randomvideo.livechatcall.CommonClass.Preference;
import com.cydarix.randomvideo.livechatcall.Fit.ACTIVITY.My_SelectAgeActivity;
import com.cydarix.randomvideo.livechatcall.Fit.ACTIVITY.My_StartActivity;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_AppPreference;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Jobs 1-3: start-up, the start screen, the free or premium choice; the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest extends AppTest {
    /**
     * Sent as app_id when the install count is asked for.
     */
    private static final String APP = "com.cydarix.randomvideo.livechatcall";

    @Test
    public void startUpStoresSettingsReportsInstallAndOpensStart() throws Exception {
        // The probe itself posts to the install endpoint, so the before + 2 below covers the
        // second probe plus exactly one report from the app.
        int before = installs();
        Activity splash = AppHost.launch();
        assertTrue(splash instanceof Splash_RvcS_Screen);
        assertTrue(AppHost.follow(8000) instanceof My_StartActivity);
        // The splash must finish on hand-over, so Back cannot return to it.
        assertTrue(splash.isFinishing());
        // These values come from the settings database the splash reads; the unreadable-file test
        // shows they stay empty when that file cannot be parsed.
        assertEquals("http://127.0.0.1:3300/", Preference.getURL());
        assertEquals("ws://127.0.0.1:3300/signal", Preference.getServerUrl());
        assertEquals("User/Authentication", Preference.getAuth());
        assertEquals("1", pref(My_Constants.NEW_APP));
        assertEquals("female_sku", pref(My_Constants.FEMALE_SKU));
        assertEquals("Admob,Max", pref(My_Constants.AD_TYPE));
        // The install report completes after the start screen appears, so the flag is polled up to
        // a bound rather than read once.
        assertTrue(AppHost.runUntil(() -> "1".equals(Preference.getIntallFlag()), 5000));
        assertEquals(before + 2, installs());
        // mSocket is static and must end up connected after start-up.
        assertTrue(AppHost.runUntil(() -> Application_RvcS_.mSocket.connected(), 5000));
    }

    @Test
    public void startScreenOpensTermsPrivacyAndChoice() throws Exception {
        AppHost.launch();
        Activity start = AppHost.follow(8000);
        // The terms box is checked first, so the Start click at the end of this test goes on to
        // the choice screen instead of showing a toast.
        start.findViewById(R.id.id_checkbox).performClick();
        start.findViewById(R.id.txt_terms).performClick();
        Intent terms = AppHost.nextStarted(500);
        assertEquals(WebviewActivity.class.getName(), terms.getComponent().getClassName());
        WebviewActivity web = AppHost.start(terms);
        // The loaded page equals the stored base URL with page/terms appended.
        assertEquals("http://127.0.0.1:3300/page/terms", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        start.findViewById(R.id.privacy).performClick();
        Intent privacy = AppHost.nextStarted(500);
        assertEquals(WebviewActivity.class.getName(), privacy.getComponent().getClassName());
        // Privacy is checked on the intent's url extra alone, without starting the web screen.
        assertEquals("http://127.0.0.1:3300/page/privacy", privacy.getStringExtra("url"));
        start.findViewById(R.id.id_img_start).performClick();
        assertEquals(SelectFreeOrPremiumActivity.class.getName(), AppHost.nextStarted(2000).getComponent().getClassName());
    }

    @Test
    public void freeStartsOnboardingPremiumGoesToLoginOrHome() {
        Activity choice = AppHost.start(new Intent(AppHost.app(), SelectFreeOrPremiumActivity.class));
        // Two Free clicks both open the age screen, yet the count below requires that the Free
        // event is logged only once.
        for (int i = 0; i < 2; i++) {
            choice.findViewById(R.id.id_txt_free).performClick();
            assertEquals(My_SelectAgeActivity.class.getName(), AppHost.nextStarted(500).getComponent().getClassName());
        }
        assertEquals(1, events("Free"));
        choice.findViewById(R.id.id_txt_premium).performClick();
        Intent login = AppHost.nextStarted(500);
        assertEquals(Login_RvcS_Screen.class.getName(), login.getComponent().getClassName());
        // The premium path passes an empty sku, not a missing one.
        assertEquals("", login.getStringExtra("sku"));
        assertTrue(Preference.getInAppPurchaseScreenOpen());
        assertTrue(choice.isFinishing());

        // A stored user id with the purchase-screen flag cleared sends Premium to Home instead of
        // Login.
        Preference.setU_id("1");
        Preference.setInAppPurchaseScreenOpen(false);
        choice = AppHost.start(new Intent(AppHost.app(), SelectFreeOrPremiumActivity.class));
        choice.findViewById(R.id.id_txt_premium).performClick();
        Intent home = AppHost.nextStarted(500);
        assertEquals(Home_RvcS_Screen.class.getName(), home.getComponent().getClassName());
        assertEquals("false", home.getStringExtra("Call_Api"));
        assertTrue(Preference.getInAppPurchaseScreenOpen());
        // Two Premium clicks in this test log one Premium event.
        assertEquals(1, events("Premium"));
    }

    @Test
    public void termsGateAndStartBranches() {
        // with ads on and with ads off, Start does nothing but ask while the box is unchecked
        Activity start = AppHost.start(new Intent(AppHost.app(), My_StartActivity.class));
        start.findViewById(R.id.id_img_start).performClick();
        assertEquals("Please accept terms", ShadowToast.getTextOfLatestToast());
        // The second start screen runs with the ADS_VC flag off, and the gate must still hold.
        My_AppPreference.getInstance().setBooleanPreference(My_Constants.ADS_VC, false);
        start = AppHost.start(new Intent(AppHost.app(), My_StartActivity.class));
        start.findViewById(R.id.id_img_start).performClick();
        // One toast per unchecked click, one from each screen.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(AppHost.nextStarted(300));
        // new_app is not "1": Login while no user is stored, else Home
        start.findViewById(R.id.id_checkbox).performClick();
        start.findViewById(R.id.id_img_start).performClick();
        Intent login = AppHost.nextStarted(500);
        assertEquals(Login_RvcS_Screen.class.getName(), login.getComponent().getClassName());
        // Start finishes itself when it moves on.
        assertTrue(start.isFinishing());
        Preference.setU_id("1");
        start = AppHost.start(new Intent(AppHost.app(), My_StartActivity.class));
        start.findViewById(R.id.id_checkbox).performClick();
        start.findViewById(R.id.id_img_start).performClick();
        Intent home = AppHost.nextStarted(500);
        assertEquals(Home_RvcS_Screen.class.getName(), home.getComponent().getClassName());
        assertEquals("false", home.getStringExtra("Call_Api"));
    }

    @Test
    public void splashDefaultsForMissingDelays() throws Exception {
        File db = AppHost.freshDatabase();
        JSONObject root = new JSONObject(new String(Files.readAllBytes(db.toPath()), StandardCharsets.UTF_8));
        root.getJSONObject("RendomVideoCall_Jamie").remove("second");
        root.getJSONObject("RendomVideoCall_Jamie").remove("g_second");
        Files.write(db.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        // The statics are reset to "0" so the defaults asserted below can only have been written
        // by this launch.
        Splash_RvcS_Screen.second = "0";
        Splash_RvcS_Screen.g_second = "0";
        AppHost.launch();
        assertTrue(AppHost.follow(8000) instanceof My_StartActivity);
        // With the keys removed the splash falls back to "3" and "5" while still storing the base
        // URL.
        assertEquals("3", Splash_RvcS_Screen.second);
        assertEquals("5", Splash_RvcS_Screen.g_second);
        assertEquals("http://127.0.0.1:3300/", Preference.getURL());
    }

    @Test
    public void unreadableSettingsGoOnStoringNothing() throws Exception {
        File bad = File.createTempFile("database", ".json");
        bad.deleteOnExit();
        // A truncated JSON object, so parsing fails.
        Files.write(bad.toPath(), "{\"RendomVideoCall_Jamie\": {".getBytes(StandardCharsets.UTF_8));
        // Points the app's settings database at the broken file for this launch.
        System.setProperty("firebase.database.file", bad.getAbsolutePath());
        // Set to "0" so that the "0" asserted later shows no default was applied, unlike the
        // missing-keys case, which gives "3".
        Splash_RvcS_Screen.second = "0";
        int before = installs();
        AppHost.launch();
        // The start screen is taken from the next started intent directly rather than through
        // follow.
        Activity start = AppHost.start(AppHost.nextStarted(500));
        assertTrue(start instanceof My_StartActivity);
        AppHost.run(500);
        assertEquals("", Preference.getURL());
        assertEquals("", pref(My_Constants.NEW_APP));
        assertEquals("", pref(My_Constants.AD_TYPE));
        assertEquals("0", Splash_RvcS_Screen.second);
        assertEquals("", Preference.getIntallFlag());
        // Only the probe counted: with the install flag left empty, the app sent no report of its
        // own.
        assertEquals(before + 1, installs());
        // with no ad order stored, Start still goes on once the box is checked
        ((CheckBox) start.findViewById(R.id.id_checkbox)).setChecked(true);
        start.findViewById(R.id.id_img_start).performClick();
        // No user is stored, so Start leads to Login.
        assertEquals(Login_RvcS_Screen.class.getName(), AppHost.nextStarted(2000).getComponent().getClassName());
    }

    @Test
    public void installReportedOnce() throws Exception {
        int before = installs();
        AppHost.launch();
        AppHost.follow(8000);
        assertTrue(AppHost.runUntil(() -> "1".equals(Preference.getIntallFlag()), 5000));
        AppHost.launch();
        assertTrue(AppHost.follow(8000) instanceof My_StartActivity);
        // The second launch finds the flag at "1", so the total still rises by two, not three.
        AppHost.run(500);
        assertEquals(before + 2, installs());
    }

    private static String pref(String key) {
        // Keys never stored read as "", as the unreadable-settings test asserts.
        return My_AppPreference.getInstance().getStringPreference(key);
    }

    private static long events(String name) {
        // Matches whole messages only, so "logEvent Free" does not count "logEvent FreeX".
        return ShadowLog.getLogsForTag("FlurryAgent").stream().filter(l -> l.msg.equals("logEvent " + name)).count();
    }

    /** The backend's install count for the app (this probe counts as one install). */
    private static int installs() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:3300/Event/Install").openConnection();
        // Writing to the output stream makes HttpURLConnection send a POST; the form body carries
        // only app_id.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(("app_id=" + APP).getBytes(StandardCharsets.UTF_8));
        // Reads the installs field of the JSON reply as an int.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getInt("installs");
    }
}
