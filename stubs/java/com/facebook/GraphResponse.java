// Stand-in for the Facebook SDK's GraphResponse (com.facebook.android:facebook-core).
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    GraphResponse(JSONObject jsonObject) {
    }
}
