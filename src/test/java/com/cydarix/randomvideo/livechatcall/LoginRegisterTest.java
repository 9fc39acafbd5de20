/*
 * Drives the Login and Register screens under Robolectric against a local backend. It checks where
 * each screen navigates and what the backend stored. Every test starts from settings(), which lets
 * the launcher store the server settings before any screen opens. login() and register() start a
 * screen, and answerGoogle, pickPicture and pickDate stand in for the sign-in, gallery and date
 * dialog. post and get read the backend back over OkHttp so it can be compared with Preference.
 * Media is the gallery ContentProvider: pickPicture writes a PNG, points the static Media.path at
 * it and registers the provider, so the screen's cursor query returns that path.
 */
package com.cydarix.randomvideo.livechatcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.cydarix.randomvideo.livechatcall.Activity.Home_RvcS_Screen;
import com.cydarix.randomvideo.livechatcall.Activity.Login_RvcS_Screen;
import com.cydarix.randomvideo.livechatcall.Activity.Register_RvcS_Screen;
import com.cydarix.randomvideo.livechatcall.CommonClass.Preference;
import com.cydarix.randomvideo.livechatcall.Fit.ACTIVITY.My_StartActivity;
import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Jobs 5 (Login) and 6 (Register), and Register's checks; the helpers serve HomeTest and ProfileTest too. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {
    /**
     * Base URL for the direct backend calls in post and get; each path such as
     * "User/Authentication" is appended to it, so it must end with a slash.
     */
    static final String BACKEND = "http://127.0.0.1:" + AppHost.PORT + "/";

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test begins with the settings stored and the start
        // screen's intent already checked.
        settings();
    }

    @Test
    public void googleSignInOfKnownUserGoesHome() {
        Login_RvcS_Screen login = login();
        // The account id is one the backend already knows, so Login goes straight to Home and
        // stores the user's id and name instead of going to Register.
        Intent home = answerGoogle(login, "110000000000000000001");
        assertEquals(Home_RvcS_Screen.class.getName(), home.getComponent().getClassName());
        assertEquals("false", home.getStringExtra("Call_Api"));
        assertEquals("1", Preference.getU_id());
        assertEquals("Anna", Preference.getUserName());
        // Login finishes itself after starting Home.
        assertTrue(login.isFinishing());
    }

    @Test
    public void facebookSignInOfNewUserGoesToRegister() {
        Login_RvcS_Screen login = login();
        login.findViewById(R.id.btnFacebook).performClick();
        Intent fb = AppHost.nextStarted(2000);
        assertEquals(FacebookActivity.class.getName(), fb.getComponent().getClassName());
        // The Facebook result carries an id and the two name parts; Register receives the parts
        // joined with a space as "Dana Lee".
        shadowOf(login).receiveResult(fb, Activity.RESULT_OK, new Intent().putExtra(FacebookActivity.EXTRA_USER_ID, "fb77")
                .putExtra(FacebookActivity.EXTRA_FIRST_NAME, "Dana").putExtra(FacebookActivity.EXTRA_LAST_NAME, "Lee"));
        Intent reg = AppHost.nextStarted(5000);
        assertEquals(Register_RvcS_Screen.class.getName(), reg.getComponent().getClassName());
        assertEquals("fb77", reg.getStringExtra("f_code"));
        // A Facebook sign-in leaves g_code empty, and no user id is stored until Register
        // completes.
        assertEquals("", reg.getStringExtra("g_code"));
        assertEquals("Dana Lee", reg.getStringExtra("name"));
        assertEquals("", Preference.getU_id());
    }

    @Test
    public void cancelledSignInsStayOnLogin() {
        Login_RvcS_Screen login = login();
        login.findViewById(R.id.btnGoogle).performClick();
        // A cancelled result carries no data intent; Login must ignore it rather than read an
        // account from it.
        shadowOf(login).receiveResult(AppHost.nextStarted(2000), Activity.RESULT_CANCELED, null);
        login.findViewById(R.id.btnFacebook).performClick();
        shadowOf(login).receiveResult(AppHost.nextStarted(2000), Activity.RESULT_CANCELED, null);
        // Neither cancellation may start any screen; Login stays open with no user stored.
        assertNull(AppHost.nextStarted(1500));
        assertFalse(login.isFinishing());
        assertEquals("", Preference.getU_id());
    }

    @Test
    public void aDeniedOrInterruptedStoragePromptKeepsLoginOpen() {
        // Storage is denied before Login opens, so Login asks for it on creation and the request
        // can be read back below.
        shadowOf(AppHost.app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Login_RvcS_Screen login = login();
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        // An empty grant array is what arrives when the prompt is interrupted; the screen must
        // neither index into it nor close.
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[0]);
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerCreatesTheUserAndGoesHome() throws Exception {
        // A nanoTime suffix gives a Google code the backend has not seen, so Register creates a
        // new user rather than meeting one from an earlier run.
        String code = "g" + System.nanoTime();
        Register_RvcS_Screen reg = register(code, "Cara");
        pickPicture(reg, reg.findViewById(R.id.imgProfile), Color.RED);
        pickDate(reg.findViewById(R.id.layout_birthday), 1999, 3, 7);
        // The screen shows the date unpadded as year-month-day; the backend returns it padded
        // later.
        assertEquals("1999-3-7", ((android.widget.TextView) reg.findViewById(R.id.tv_birthday)).getText().toString());
        reg.findViewById(R.id.view_female).performClick();
        ((android.widget.EditText) reg.findViewById(R.id.et_nickname)).setText("Cara Kim");
        reg.findViewById(R.id.btn_confirm).performClick();
        Intent home = AppHost.nextStarted(5000);
        assertEquals(Home_RvcS_Screen.class.getName(), home.getComponent().getClassName());
        assertTrue(reg.isFinishing());
        // Signing in again with the same code reads back the created user, which is then compared
        // with what the screen stored and sent.
        JSONObject user = post("User/Authentication", "g_code", code, "f_code", "").getJSONObject("data");
        assertEquals(user.getString("u_id"), Preference.getU_id());
        assertEquals("Cara Kim", user.getString("name"));
        assertEquals("female", user.getString("gender"));
        assertEquals("1999-03-07", date(user.getString("bod")));
        // Both sides become ISO-8859-1 strings, which map each byte to one char, so the comparison
        // is byte for byte with the PNG that pickPicture wrote.
        byte[] sent = Files.readAllBytes(new File(Media.path).toPath());
        assertEquals(new String(sent, "ISO-8859-1"), get(user.getString("p_image")));
    }

    @Test
    public void registerChecksPictureNameGenderThenBirthdayInOrder() throws Exception {
        String code = "g" + System.nanoTime();
        Register_RvcS_Screen reg = register(code, "Cara");
        // Each step fills one more field, so each toast shows which check comes first: picture
        // before name, name before gender, gender before birthday.
        reg.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Please select profile picture.", ShadowToast.getTextOfLatestToast());

        // An empty name extra leaves the name field empty while picture and gender are set, so
        // only the name check can fail.
        reg = register(code, "");
        pickPicture(reg, reg.findViewById(R.id.imgProfile), Color.BLUE);
        reg.findViewById(R.id.view_male).performClick();
        reg.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Please enter name.", ShadowToast.getTextOfLatestToast());

        reg = register(code, "Cara");
        pickPicture(reg, reg.findViewById(R.id.imgProfile), Color.BLUE);
        reg.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Please select gender.", ShadowToast.getTextOfLatestToast());

        reg.findViewById(R.id.view_male).performClick();
        reg.findViewById(R.id.btn_confirm).performClick();
        // With no birthday chosen, the request still goes out and the backend's refusal arrives
        // later as the toast, hence the wait.
        AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("Code, name, birthday"), 5000);
        assertEquals("Code, name, birthday and picture are needed", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextStarted(500));
        // The refused registration created no user, so signing in with the code gives flag
        // "false".
        assertEquals("false", post("User/Authentication", "g_code", code, "f_code", "").getString("flag"));
    }

    // ---- helpers shared with HomeTest and ProfileTest ----

    /** Backend and database replacement, permissions granted, then the launcher stores the settings as in a run. */
    static void settings() throws Exception {
        // Order matters: prepare first, then the permissions, then launch, so the permissions are
        // already granted when the launcher runs.
        AppHost.prepare();
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        AppHost.launch();
        // Fails the setup if no server URL is stored within the 8000 given.
        assertTrue(AppHost.runUntil(() -> !Preference.getServerUrl().isEmpty(), 8000));
        // Advances the main looper two seconds of virtual time, so the launcher's next screen is
        // started before the check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(My_StartActivity.class.getName(), AppHost.nextStarted(2000).getComponent().getClassName());
    }

    static Login_RvcS_Screen login() {
        return AppHost.start(new Intent(AppHost.app(), Login_RvcS_Screen.class).putExtra("sku", ""));
    }

    /** Google sign-in answered for the account id; returns the screen Login starts then. */
    static Intent answerGoogle(Login_RvcS_Screen login, String id) {
        login.findViewById(R.id.btnGoogle).performClick();
        // Clicking Google must open the sign-in activity; its result is then handed straight to
        // Login with the given id, a fixed display name and a fixed email.
        Intent signIn = AppHost.nextStarted(2000);
        assertEquals(SignInHubActivity.class.getName(), signIn.getComponent().getClassName());
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra(SignInHubActivity.EXTRA_ID, id)
                .putExtra(SignInHubActivity.EXTRA_DISPLAY_NAME, "Someone").putExtra(SignInHubActivity.EXTRA_EMAIL, "someone@example.com"));
        // Returns what Login starts after the result: Home for a known id, Register for a new one,
        // or null if nothing starts in time.
        return AppHost.nextStarted(5000);
    }

    static Register_RvcS_Screen register(String gCode, String name) {
        // Register is started as after a new Google sign-in: Google code set, Facebook code empty,
        // and the name field prefilled from the extra.
        return AppHost.start(new Intent(AppHost.app(), Register_RvcS_Screen.class)
                .putExtra("g_code", gCode).putExtra("f_code", "").putExtra("name", name).putExtra("sku", ""));
    }

    /** A user made on the backend (Google code returned), with a coin pack bought when asked. */
    static String newUser(String name, String bod, boolean coins) throws Exception {
        // The code is both the new user's Google code and what the caller later signs in with; it
        // is returned instead of the user id.
        String code = "g" + System.nanoTime();
        // Registration goes straight to the backend as multipart form data with a one-byte
        // picture, so the user exists without passing through the screens.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("g_code", code)
                .addFormDataPart("name", name).addFormDataPart("bod", bod).addFormDataPart("gender", "male")
                .addFormDataPart("p_image", "p.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{1})).build();
        String uid = new JSONObject(get(new Request.Builder().url(BACKEND + "User/Register").post(body))).getJSONObject("data").getString("u_id");
        // The code is reused as the purchase token, so each user's token is distinct.
        if (coins) post("BuyCoin/PurchaseCoin", "u_id", uid, "sku", "coins_100", "token", code);
        return code;
    }

    static JSONObject post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // kv holds name and value pairs in order; an odd count throws on kv[i + 1] for the last
        // name.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        // The answer body is parsed as a JSON object, so a path that answers with anything else
        // throws here.
        return new JSONObject(get(new Request.Builder().url(BACKEND + path).post(form.build())));
    }

    static String get(String path) throws Exception {
        // Takes a relative path, such as a stored p_image, which is appended to BACKEND.
        return get(new Request.Builder().url(BACKEND + path));
    }

    private static String get(Request.Builder request) throws Exception {
        // try-with-resources closes the response; decoding as ISO-8859-1 keeps binary answers such
        // as pictures at one char per byte.
        try (okhttp3.Response r = new OkHttpClient().newCall(request.build()).execute()) {
            return new String(r.body().bytes(), "ISO-8859-1");
        }
    }

    /** The backend's "/Date(ms)/" as yyyy-MM-dd (UTC). */
    static String date(String bod) {
        // Strips every non-digit; for example, "/Date(86400000)/" gives 86400000.
        long ms = Long.parseLong(bod.replaceAll("\\D", ""));
        // Instant.toString is ISO-8601 in UTC, so its first ten chars are the date: 86400000 ms
        // gives "1970-01-02".
        return java.time.Instant.ofEpochMilli(ms).toString().substring(0, 10);
    }

    /** Clicks the picture view and answers the gallery pick with a fresh picture file. */
    static void pickPicture(Activity screen, View picture, int color) throws Exception {
        // A nanoTime name makes a new file for each pick, so two picks in one test never share a
        // path.
        File file = new File(screen.getCacheDir(), "pick" + System.nanoTime() + ".png");
        Bitmap bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // A 4x4 bitmap of one colour; different colours give different PNG bytes when a test picks
        // twice.
        bmp.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path must be set before the click, since the screen's query of the picked URI
        // returns Media.path as the DATA column.
        Media.path = file.getPath();
        // Registered under the "media" authority, which is MediaStore's, so the picked content URI
        // below resolves to Media.
        Robolectric.setupContentProvider(Media.class, "media");
        picture.performClick();
        Intent pick = AppHost.nextStarted(2000);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // The result URI names image 1, but Media answers every query with the same row, so the id
        // does not matter.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)));
    }

    /** Opens the screen's date dialog and sets the date (month 1-12). */
    static void pickDate(View opener, int year, int month, int day) {
        opener.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months run 0 to 11, so month 3 is passed as 2; the screen shows it as 3
        // again in "1999-3-7".
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the date listener's work from the main looper before the caller reads the shown
        // date.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The gallery: answers with the DATA path of the picked picture. */
    public static class Media extends ContentProvider {
        /**
         * Shared by every query; null gives the row a null DATA value, which ProfileTest uses for
         * a pick with no file path.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One column, DATA, whatever the uri, projection or selection asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a PNG.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The provider only answers queries: insert returns null, and delete and update change
            // no row.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
