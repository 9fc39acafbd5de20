// Stand-in for video-player-manager (com.github.danylovolokh:video-player-manager), a small working
// replacement:
// plays the given item's URL in its VideoPlayerView and stops the one playing before.
package com.volokh.danylo.video_player_manager.manager;

import com.volokh.danylo.video_player_manager.meta.MetaData;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

public class SingleVideoPlayerManager implements VideoPlayerManager<MetaData> {
    private final PlayerItemChangeListener mPlayerItemChangeListener;
    private VideoPlayerView mCurrentPlayer;

    public SingleVideoPlayerManager(PlayerItemChangeListener playerItemChangeListener) {
        mPlayerItemChangeListener = playerItemChangeListener;
    }

    @Override
    public void playNewVideo(MetaData currentItemMetaData, VideoPlayerView videoPlayerView, String videoUrl) {
        stopAnyPlayback();
        mCurrentPlayer = videoPlayerView;
        mPlayerItemChangeListener.onPlayerItemChanged(currentItemMetaData);
        videoPlayerView.play(videoUrl);
    }

    @Override
    public void stopAnyPlayback() {
        if (mCurrentPlayer != null) mCurrentPlayer.stop();
    }

    /** Stops playback and forgets the player. */
    @Override
    public void resetMediaPlayer() {
        stopAnyPlayback();
        mCurrentPlayer = null;
    }
}
