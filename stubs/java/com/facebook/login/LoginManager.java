// Stand-in for the Facebook SDK's LoginManager (com.facebook.android:facebook-login): opens the
// stand-in sign-in screen (com.facebook.FacebookActivity) for a result; a result with a user id
// is a login, anything else a cancel.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

public class LoginManager {
    public static final int LOGIN_REQUEST_CODE = 0xface;
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Permissions are ignored here; the SDK requests them from the user.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class), LOGIN_REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            String userId = data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_USER_ID);
            if (resultCode == Activity.RESULT_OK && userId != null) {
                callback.onSuccess(new LoginResult(new AccessToken(userId,
                        data.getStringExtra(FacebookActivity.EXTRA_FIRST_NAME),
                        data.getStringExtra(FacebookActivity.EXTRA_LAST_NAME))));
            } else {
                // Any result without an id lands here; the SDK reports failures through onError
                // instead.
                callback.onCancel();
            }
            return true;
        });
    }
}
