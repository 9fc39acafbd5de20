// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth): its sign-in screen
// (com.google.android.gms.auth.api.signin.internal.SignInHubActivity). It signs no one in: on its
// own it answers RESULT_CANCELED. Whoever answers its result instead (the host in a run, the test in
// a test) names the account with RESULT_OK and these extras:
//   EXTRA_ID           "id"            Google account id (required; without it sign-in fails, cancelled)
//   EXTRA_DISPLAY_NAME "display_name"  display name
//   EXTRA_EMAIL        "email"         email address
//   EXTRA_PHOTO_URL    "photo_url"     photo URL (optional)
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_DISPLAY_NAME = "display_name";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_PHOTO_URL = "photo_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
