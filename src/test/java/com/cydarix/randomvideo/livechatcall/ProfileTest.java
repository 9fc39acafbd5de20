/*
 * Checks the Edit profile screen against the backend. Before each test, a fresh user is created
 * there, signed in through Login so that Preference holds their data, and the screen is opened.
 * Each save is checked in Preference, in the shown fields, and by signing in again through user()
 * to read what the backend stored. Picture picks reuse LoginRegisterTest's gallery provider, so
 * the sent bytes can be compared with the stored picture.
 */
package com.cydarix.randomvideo.livechatcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.cydarix.randomvideo.livechatcall.Activity.EditProfile_RvcS_Activity;
import com.cydarix.randomvideo.livechatcall.CommonClass.Preference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Job 11: Edit profile (name, birthday, picture; the update without and with a picture). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Google code of the user made in setUp; user() signs in with it to read the stored record.
     */
    private String code;
    private EditProfile_RvcS_Activity edit;

    @Before
    public void setUp() throws Exception {
        LoginRegisterTest.settings();
        code = LoginRegisterTest.newUser("Finn", "1990-06-15", false);
        // The code is used as the Google account id, so the sign-in finds the user just made and
        // stores them in Preference.
        LoginRegisterTest.answerGoogle(LoginRegisterTest.login(), code);
        edit = AppHost.start(new Intent(AppHost.app(), EditProfile_RvcS_Activity.class));
    }

    @Test
    public void editProfileShowsTheUserAndSavesNameBirthdayAndPicture() throws Exception {
        assertEquals("Finn", name().getText().toString());
        // The birthday is shown padded, as it comes from the backend.
        assertEquals("1990-06-15", birthday());

        name().setText("Finn B");
        LoginRegisterTest.pickDate(edit.findViewById(R.id.ll_birthday), 1991, 2, 3);
        // Before saving, the picked date shows unpadded; after the save it shows padded again.
        assertEquals("1991-2-3", birthday());
        // Kept to prove that a save without a new picture leaves the picture unchanged.
        String picture = Preference.getP_image();
        edit.findViewById(R.id.txtSave).performClick();
        // The save answers asynchronously; the stored name changing is the sign that it finished.
        assertTrue(AppHost.runUntil(() -> Preference.getUserName().equals("Finn B"), 5000));
        assertEquals("1991-02-03", birthday());
        JSONObject user = user();
        assertEquals("Finn B", user.getString("name"));
        assertEquals("1991-02-03", LoginRegisterTest.date(user.getString("bod")));
        assertEquals(picture, user.getString("p_image"));

        LoginRegisterTest.pickPicture(edit, edit.findViewById(R.id.iv_icon1), Color.GREEN);
        edit.findViewById(R.id.txtSave).performClick();
        // The second save, with a picture, changes the stored picture path.
        assertTrue(AppHost.runUntil(() -> !Preference.getP_image().equals(picture), 5000));
        user = user();
        assertEquals(Preference.getP_image(), user.getString("p_image"));
        assertEquals("Finn B", user.getString("name"));
        byte[] sent = Files.readAllBytes(new File(LoginRegisterTest.Media.path).toPath());
        // Compared as ISO-8859-1 strings, so the stored picture must equal the file pickPicture
        // wrote, byte for byte.
        assertEquals(new String(sent, "ISO-8859-1"), LoginRegisterTest.get(user.getString("p_image")));
    }

    @Test
    public void rejectedUpdateShowsTheMessageAndKeepsTheProfile() throws Exception {
        // An empty name makes the backend refuse, and its message is shown as a toast.
        name().setText("");
        edit.findViewById(R.id.txtSave).performClick();
        // Any toast ends the wait, so the old one must be cleared before the second try below.
        assertTrue(AppHost.runUntil(() -> ShadowToast.getLatestToast() != null, 5000));
        assertEquals("Unknown user, or name or birthday missing", ShadowToast.getTextOfLatestToast());
        assertEquals("Finn", Preference.getUserName());
        // Neither Preference nor the backend took the empty name.
        assertEquals("Finn", user().getString("name"));

        // with a new picture the same refusal is shown too
        ShadowToast.reset();
        LoginRegisterTest.pickPicture(edit, edit.findViewById(R.id.iv_icon1), Color.BLUE);
        edit.findViewById(R.id.txtSave).performClick();
        assertTrue(AppHost.runUntil(() -> ShadowToast.getLatestToast() != null, 5000));
        assertEquals("Unknown user, or name or birthday missing", ShadowToast.getTextOfLatestToast());
        assertEquals("Finn", user().getString("name"));
    }

    @Test
    public void aPickWithNoFilePathKeepsTheOldPictureAndSavesTheRest() throws Exception {
        String picture = Preference.getP_image();
        // A null path gives the cursor a null DATA value, as for a picked item with no file.
        LoginRegisterTest.Media.path = null;
        Robolectric.setupContentProvider(LoginRegisterTest.Media.class, "media");
        edit.findViewById(R.id.iv_icon1).performClick();
        shadowOf(edit).receiveResult(AppHost.nextStarted(2000), Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)));
        name().setText("Finn C");
        edit.findViewById(R.id.txtSave).performClick();
        assertTrue(AppHost.runUntil(() -> Preference.getUserName().equals("Finn C"), 5000));
        // The name is saved while the picture stays the one from registration.
        assertEquals(picture, user().getString("p_image"));
    }

    private EditText name() {
        return edit.findViewById(R.id.et_nickname);
    }

    private String birthday() {
        return ((TextView) edit.findViewById(R.id.txtBithDate)).getText().toString();
    }

    private JSONObject user() throws Exception {
        // Signs in again with the code and returns the data object, the backend's current copy of
        // the user.
        return LoginRegisterTest.post("User/Authentication", "g_code", code, "f_code", "").getJSONObject("data");
    }
}
