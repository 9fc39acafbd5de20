/*
 * Shows a help-chat conversation, one row per map, read with the key constants of
 * Chat_RvcS_Activity. A status of "1" marks a reply and any other status marks a user message.
 * Each bind chooses which text and icon to show, then fades the row in.
 */
package com.cydarix.randomvideo.livechatcall.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydarix.randomvideo.livechatcall.Activity.Chat_RvcS_Activity;
import com.cydarix.randomvideo.livechatcall.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HelpListRecycler_RvcS_ViewAdapter extends RecyclerView.Adapter<HelpListRecycler_RvcS_ViewAdapter.ViewHolder> {

    /**
     * Length of the fade-in on each bound row, in milliseconds.
     */
    private static final int FADE__RvcS_DURATION = 1000;
    private Context con_RvcS_text;

    Chat_RvcS_Activity Add_RvcS_IObj;
    private ArrayList<HashMap<String, String>> HelpList_RvcS_Array;

    public HelpListRecycler_RvcS_ViewAdapter(Context context, ArrayList<HashMap<String, String>> helplistArray) {
        this.con_RvcS_text = context;
        this.HelpList_RvcS_Array = helplistArray;

    }

    private void setFadeAnimation(View view) {
        // Alpha goes from 0 (invisible) to 1 (opaque). A new animation starts on every bind, so
        // rows also fade in again when scrolled back into view.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE__RvcS_DURATION);
        view.startAnimation(anim);
    }


    @Override
    public int getItemCount() {
        return HelpList_RvcS_Array.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both branches set the visibility of all four views because holders are recycled; leaving
        // one out would keep the other message type's views showing from an earlier row. Status
        // "1" shows tvReplay with user2, and any other status shows tvUserMsg with user1.
        if (HelpList_RvcS_Array.get(position).get(Chat_RvcS_Activity.key_sta_RvcS_tus).equals("1")) {
            holder.tvUser_RvcS_Msg.setVisibility(View.GONE);
            holder.user_RvcS_1.setVisibility(View.GONE);
            holder.user2.setVisibility(View.VISIBLE);
            holder.tv_RvcS_Replay.setVisibility(View.VISIBLE);
            holder.tv_RvcS_Replay.setText(HelpList_RvcS_Array.get(position).get(Chat_RvcS_Activity.key_m_RvcS_sg));


        } else {
            holder.tvUser_RvcS_Msg.setVisibility(View.VISIBLE);
            holder.tv_RvcS_Replay.setVisibility(View.GONE);
            holder.user2.setVisibility(View.GONE);
            holder.user_RvcS_1.setVisibility(View.VISIBLE);

            holder.tvUser_RvcS_Msg.setText(HelpList_RvcS_Array.get(position).get(Chat_RvcS_Activity.key_m_RvcS_sg));
        }

        setFadeAnimation(holder.itemView);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_help__xrvl_support, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvUser_RvcS_Msg ;
        public TextView tv_RvcS_Replay ;
        public ImageView user_RvcS_1, user2;
        public ViewHolder(View itemView) {
            super(itemView);
           tv_RvcS_Replay = itemView.findViewById(R.id.tvReplay);
            tvUser_RvcS_Msg = itemView.findViewById(R.id.tvUserMsg);

            user_RvcS_1 = itemView.findViewById(R.id.user1);
            user2 = itemView.findViewById(R.id.user2);


        }
    }
}
