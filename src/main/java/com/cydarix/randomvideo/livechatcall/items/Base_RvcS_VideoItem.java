package com.cydarix.randomvideo.livechatcall.items;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydarix.randomvideo.livechatcall.R;
import com.cydarix.randomvideo.livechatcall.holders.VideoView_RvcS_Holder;
import com.volokh.danylo.video_player_manager.manager.VideoPlayerManager;
import com.volokh.danylo.video_player_manager.meta.CurrentItemMetaData;
import com.volokh.danylo.video_player_manager.meta.MetaData;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;
import com.volokh.danylo.visibility_utils.items.ListItem;

/**
 * Base of the video list entries. It builds the row view, page high, and answers the visibility
 * calculator: the most visible row is set active and plays in its own player; a row that stops
 * being active stops playback.
 */
public abstract class Base_RvcS_VideoItem implements ListItem {

    private final Rect mCurrentView_RvcS_Rect = new Rect();
    private final VideoPlayerManager<MetaData> mVideoPlayer_RvcS_Manager;

    protected Base_RvcS_VideoItem(VideoPlayerManager<MetaData> videoPlayerManager) {
        mVideoPlayer_RvcS_Manager = videoPlayerManager;
    }

    public abstract void update(int position, VideoView_RvcS_Holder viewHolder, VideoPlayerManager videoPlayerManager);

    public abstract void playNewVideo(MetaData currentItemMetaData, VideoPlayerView player, VideoPlayerManager<MetaData> videoPlayerManager);

    public abstract void stopPlayback(VideoPlayerManager videoPlayerManager);

    /**
     * viewType is not needed to build the row: every item uses the same layout.
     */
    public View createView(ViewGroup parent, int screenHeight, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_item, parent, false);
        view.getLayoutParams().height = screenHeight;
        return view;
    }

    /**
     * The share of the view's height that is on screen, from 0 to 100.
     */
    @Override
    public int getVisibilityPercents(View currentView) {
        int height = currentView.getHeight();
        if (height == 0 || !currentView.getLocalVisibleRect(mCurrentView_RvcS_Rect)) {
            return 0;
        }
        return mCurrentView_RvcS_Rect.height() * 100 / height;
    }

    @Override
    public void setActive(View newActiveView, int newActiveViewPosition) {
        // The cover is lifted so the playing video shows; deactivate puts it back.
        newActiveView.findViewById(R.id.cover).setVisibility(View.GONE);
        playNewVideo(new CurrentItemMetaData(newActiveViewPosition, newActiveView),
                (VideoPlayerView) newActiveView.findViewById(R.id.player), mVideoPlayer_RvcS_Manager);
    }

    @Override
    public void deactivate(View currentView, int position) {
        currentView.findViewById(R.id.cover).setVisibility(View.VISIBLE);
        stopPlayback(mVideoPlayer_RvcS_Manager);
    }
}
