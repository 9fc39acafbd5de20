// Stand-in for video-player-manager (com.github.danylovolokh:video-player-manager), a small working
// replacement:
// its log helper.
package com.volokh.danylo.video_player_manager.utils;

import android.util.Log;

public class Logger {
    public static int v(String tag, String message) {
        return Log.v(tag, message);
    }
}
