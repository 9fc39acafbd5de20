// Stand-in for the Facebook SDK's sign-in screen (com.facebook.FacebookActivity,
// com.facebook.android:facebook-common). It signs no one in: on its own it answers RESULT_CANCELED.
// Whoever answers its result instead (the host in a run, the test in a test) names the account
// with RESULT_OK and these extras:
//   EXTRA_USER_ID    "user_id"     Facebook user id (required; without it the login is a cancel)
//   EXTRA_FIRST_NAME "first_name"  first name
//   EXTRA_LAST_NAME  "last_name"   last name
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

public class FacebookActivity extends Activity {
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_FIRST_NAME = "first_name";
    public static final String EXTRA_LAST_NAME = "last_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
