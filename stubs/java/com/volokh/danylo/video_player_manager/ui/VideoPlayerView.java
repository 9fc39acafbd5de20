// Stand-in for video-player-manager (com.github.danylovolokh:video-player-manager), a small working
// replacement:
// a TextureView that plays a URL with a looping MediaPlayer.
package com.volokh.danylo.video_player_manager.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

public class VideoPlayerView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "VideoPlayerView";
    private MediaPlayer mMediaPlayer;

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /** Starts url from the beginning once prepared; any earlier playback here is stopped. */
    public void play(String url) {
        stop();
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        try {
            if (getSurfaceTexture() != null) player.setSurface(new Surface(getSurfaceTexture()));
            player.setLooping(true);
            player.setOnPreparedListener(MediaPlayer::start);
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "play " + url, e);
            stop();
        }
    }

    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mMediaPlayer != null) mMediaPlayer.setSurface(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mMediaPlayer != null) mMediaPlayer.setSurface(null);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
