/*
 * Caches the child views of one video list row so the row can be bound without repeated lookups.
 * The constructor resolves each view once by its layout id and keeps it in a final public field.
 * The player, cover and play icon make up the media area. The text views, profile image and call
 * button show the person's details and the call action.
 */
package com.cydarix.randomvideo.livechatcall.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydarix.randomvideo.livechatcall.R;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

public class VideoView_RvcS_Holder extends RecyclerView.ViewHolder {

    public final VideoPlayerView player_RvcS_;
    public final ImageView cover_RvcS_;
    public final ImageView image_play_RvcS_;
    public final RelativeLayout media_container_RvcS_;
    public final TextView tv_next_RvcS_;
    public final TextView txtUser_RvcS_Name;
    public final TextView tv_location_RvcS_;
    public final ImageView profile_image_RvcS_;
    public final TextView tv_like_RvcS_;
    public final TextView tv_call_price_RvcS_;
    public final TextView tv_goddess_state_RvcS_;
    public final LinearLayout call_goddess_RvcS_;

    /**
     * Each lookup returns null if the inflated layout lacks that id, and the field then stays null
     * for the holder's whole life. The passed view must be the row's root.
     */
    public VideoView_RvcS_Holder(View view) {
        super(view);

        player_RvcS_ = view.findViewById(R.id.player);
        cover_RvcS_ = view.findViewById(R.id.cover);
        image_play_RvcS_ = view.findViewById(R.id.image_play);
        media_container_RvcS_ = view.findViewById(R.id.media_container);
        tv_next_RvcS_ = view.findViewById(R.id.tv_next);
        txtUser_RvcS_Name = view.findViewById(R.id.txtUserName);
        profile_image_RvcS_ = view.findViewById(R.id.profile_image);
        tv_location_RvcS_ = view.findViewById(R.id.tv_location);
        tv_like_RvcS_ = view.findViewById(R.id.tv_like);
        tv_call_price_RvcS_ = view.findViewById(R.id.tv_call_price);
        call_goddess_RvcS_ = view.findViewById(R.id.call_goddess);
        tv_goddess_state_RvcS_ = view.findViewById(R.id.tv_goddess_state);

    }
}
