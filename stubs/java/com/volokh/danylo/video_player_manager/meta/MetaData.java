// Stand-in for video-player-manager (com.github.danylovolokh:video-player-manager), a small working
// replacement:
// what the manager is told about the playing item.
package com.volokh.danylo.video_player_manager.meta;

public interface MetaData {
}
