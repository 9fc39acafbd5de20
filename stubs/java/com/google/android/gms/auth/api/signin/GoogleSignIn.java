// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth): the account comes from the extras of
// the stand-in sign-in screen's result (internal.SignInHubActivity); a result without an account id
// fails with ApiException SIGN_IN_CANCELLED (12501).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignIn {
    public static final int SIGN_IN_CANCELLED = 12501;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra(SignInHubActivity.EXTRA_ID);
        if (id == null) return Tasks.forException(new ApiException(SIGN_IN_CANCELLED));
        String photoUrl = data.getStringExtra(SignInHubActivity.EXTRA_PHOTO_URL);
        return Tasks.forResult(new GoogleSignInAccount(id, data.getStringExtra(SignInHubActivity.EXTRA_DISPLAY_NAME),
                data.getStringExtra(SignInHubActivity.EXTRA_EMAIL), photoUrl == null ? null : Uri.parse(photoUrl)));
    }
}
