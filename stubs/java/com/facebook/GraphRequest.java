// Stand-in for the Facebook SDK's GraphRequest (com.facebook.android:facebook-core): the "me"
// request answers, later, on the main thread, with the token's id, first_name and last_name.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /**
     * The bundle is ignored here, so requested fields change nothing, unlike the SDK, where
     * parameters such as fields shape the Graph API call.
     */
    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = new JSONObject();
            try {
                me.put("id", accessToken.getUserId());
                me.put("first_name", accessToken.firstName);
                me.put("last_name", accessToken.lastName);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            callback.onCompleted(me, new GraphResponse(me));
        });
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
