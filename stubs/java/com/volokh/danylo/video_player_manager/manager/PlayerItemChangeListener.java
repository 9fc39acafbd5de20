// Stand-in for video-player-manager (com.github.danylovolokh:video-player-manager), a small working
// replacement:
// told when another item starts playing.
package com.volokh.danylo.video_player_manager.manager;

import com.volokh.danylo.video_player_manager.meta.MetaData;

public interface PlayerItemChangeListener {
    void onPlayerItemChanged(MetaData currentItemMetaData);
}
