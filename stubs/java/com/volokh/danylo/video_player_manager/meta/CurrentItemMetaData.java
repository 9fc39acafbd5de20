// Stand-in for video-player-manager (com.github.danylovolokh:video-player-manager), a small working
// replacement:
// the list position and view of the playing item.
package com.volokh.danylo.video_player_manager.meta;

import android.view.View;

public class CurrentItemMetaData implements MetaData {
    public final int positionOfCurrentItem;
    public final View currentItemView;

    public CurrentItemMetaData(int positionOfCurrentItem, View currentItemView) {
        this.positionOfCurrentItem = positionOfCurrentItem;
        this.currentItemView = currentItemView;
    }
}
