// Stand-in for video-player-manager (com.github.danylovolokh:video-player-manager), a small working
// replacement:
// made from the list position and view of the playing item; nothing reads them back.
package com.volokh.danylo.video_player_manager.meta;

import android.view.View;

public class CurrentItemMetaData implements MetaData {
    public CurrentItemMetaData(int positionOfCurrentItem, View currentItemView) {
    }
}
