package com.cydarix.randomvideo.livechatcall.apprtc;

import android.app.Activity;
import android.content.Intent;

public class WebrtcUtil {

    /**
     * Opens the call screen for roomId on the signalling server at wss. from names the screen to
     * go back to when the call ends ("HomeScreen", "PlayVideoList" or "HomeScreen1"); isPaid calls
     * are charged per started minute; userId is the id this side went online with.
     */
    public static void callSingle(Activity activity, String wss, String roomId, boolean videoEnable, boolean isPaid,
                                  String from, int userId, String channelId) {
        Intent intent = new Intent(activity, CallSingleActivity.class);
        intent.putExtra("serverUrl", wss);
        intent.putExtra("roomId", roomId);
        intent.putExtra("videoEnable", videoEnable);
        intent.putExtra("isPaid", isPaid);
        intent.putExtra("from", from);
        intent.putExtra("userId", userId);
        intent.putExtra("channelId", channelId);
        activity.startActivity(intent);
    }
}
