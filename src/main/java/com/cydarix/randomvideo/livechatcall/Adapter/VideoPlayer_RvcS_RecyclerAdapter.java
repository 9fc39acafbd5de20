/*
 * Supplies a list of video items to a RecyclerView and leaves view creation and binding to the
 * items themselves. Each item receives the shared VideoPlayerManager when it binds.
 */
package com.cydarix.randomvideo.livechatcall.Adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydarix.randomvideo.livechatcall.holders.VideoView_RvcS_Holder;
import com.cydarix.randomvideo.livechatcall.items.Base_RvcS_VideoItem;

import com.volokh.danylo.video_player_manager.manager.VideoPlayerManager;

import java.util.List;

public class VideoPlayer_RvcS_RecyclerAdapter extends RecyclerView.Adapter<VideoView_RvcS_Holder> {

    private final Activity mCon_RvcS_text;
    private final List<Base_RvcS_VideoItem> mL_RvcS_ist;
    private final VideoPlayerManager mVideoPlayer_RvcS_Manager;

    public VideoPlayer_RvcS_RecyclerAdapter(VideoPlayerManager videoPlayer_RvcS_manager, List<Base_RvcS_VideoItem> list, Activity con_Rvc_Activity) {
        mVideoPlayer_RvcS_Manager = videoPlayer_RvcS_manager;
        mL_RvcS_ist = list;
        mCon_RvcS_text = con_Rvc_Activity;
    }

    @Override
    public int getItemCount() {
        return mL_RvcS_ist.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VideoView_RvcS_Holder holder, int position) {
        Log.d("LoadData_ddd", "90");
        // Each item updates its own holder with its position and the manager, so playback setup
        // lives in the item class rather than here.
        mL_RvcS_ist.get(position).update(position, holder, mVideoPlayer_RvcS_Manager);

    }


    @NonNull
    @Override
    public VideoView_RvcS_Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d("LoadData_ddd", "77");
        // viewType is used as a list index. getItemViewType is not overridden here, so it is 0 for
        // every row, and all views come from the first item's createView, sized with the screen
        // height in pixels.
        View v = mL_RvcS_ist.get(viewType).createView(parent,
                mCon_RvcS_text.getResources().getDisplayMetrics().heightPixels, viewType);
        return new VideoView_RvcS_Holder(v);
    }


}
