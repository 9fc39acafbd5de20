/*
 * Represents one entry of the video list: it keeps the strings shown for a person, fills a
 * VideoView_RvcS_Holder with them, and hands playback to a VideoPlayerManager. update binds a row.
 * playNewVideo and stopPlayback use the manager passed to each call, not the one given to the
 * constructor. Tapping the call button opens ConnectingActivity with the entry's details.
 * PurchaseDialog shows a full-screen prompt whose buy button opens Coin_RvcS_Activity. The row's
 * price label and the dialog text read the same preference value.
 */
package com.cydarix.randomvideo.livechatcall.items;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.cydarix.randomvideo.livechatcall.Activity.Coin_RvcS_Activity;
import com.cydarix.randomvideo.livechatcall.Activity.ConnectingActivity;
import com.cydarix.randomvideo.livechatcall.CommonClass.Preference;
import com.cydarix.randomvideo.livechatcall.R;
import com.cydarix.randomvideo.livechatcall.holders.VideoView_RvcS_Holder;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

import com.volokh.danylo.video_player_manager.manager.VideoPlayerManager;
import com.volokh.danylo.video_player_manager.meta.MetaData;

public class Asset_RvcS_RvcS_VideoItem extends Base_RvcS_VideoItem {

    private static final String TAG = Asset_RvcS_RvcS_VideoItem.class.getSimpleName();

    /**
     * Gates the verbose library log in update; as a compile-time true constant, that log always
     * runs.
     */
    private static final boolean SHOW_LOGS = true;
    /**
     * Used for Glide, resources and starting activities; the dialog's image getter and buy button
     * use this field even when PurchaseDialog is given another activity.
     */
    Activity activity;
    /**
     * Static, so one value is shared by every item rather than kept per entry.
     */
    public static String channelId = "";
    public static int userId;
    private final String mTitle;
    private final String mImageResource;
    private final String mP_image;
    private final String mName;
    private final String mLike;
    private final String mCountry;
    private final String mId;
    private final String mLive;

    /**
     * Stores the strings as given, with no checks. live must be non-null because update calls
     * equals on it. Note that presenter comes before activity here.
     */
    public Asset_RvcS_RvcS_VideoItem(String title, String imageResource, String p_image, String name, String like,String country, String id, VideoPlayerManager<MetaData> presenter, Activity activity, String live) {
        super(presenter);

        mTitle = title;
        mImageResource = imageResource;
        mP_image = p_image;
        mName = name;
        mLike = like;
        mCountry = country;
        mId = id;
        this.activity = activity;
        mLive = live;
    }

    public Dialog purchase_dialog_RvcS_;

    public void PurchaseDialog(final Activity activity) {
        try {
            // Does nothing once the activity is finishing, since showing a dialog on a window that
            // is going away fails.
            if(!activity.isFinishing()) {
                // Closes a prompt from an earlier call that is still on screen before replacing
                // the field, so this item shows at most one at a time.
                if (purchase_dialog_RvcS_ != null && purchase_dialog_RvcS_.isShowing()) {
                    purchase_dialog_RvcS_.dismiss();
                }
                purchase_dialog_RvcS_ = new Dialog(activity);
                purchase_dialog_RvcS_.requestWindowFeature( Window.FEATURE_NO_TITLE);
                purchase_dialog_RvcS_.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                purchase_dialog_RvcS_.setContentView(R.layout.dialog_xrvl__purchase);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = purchase_dialog_RvcS_.getWindow();
                // Copying the current attributes first keeps the window's other settings; only
                // width and height change, to fill the screen.
                lp.copyFrom(window.getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
                // Back press and outside taps do not close it; only the two buttons dismiss it.
                purchase_dialog_RvcS_.setCancelable(false);
                TextView text_dis = purchase_dialog_RvcS_.findViewById(R.id.text_dis);
                Button btnCancel = purchase_dialog_RvcS_.findViewById(R.id.btnCancel);
                Button btnBuy = purchase_dialog_RvcS_.findViewById(R.id.btnBuy);
                // The drawable's resource id is written as a number in an img src, and the getter
                // below parses it back. The price from Preference.getRendom_girl_call() is wrapped
                // in an orange font tag.
                text_dis.setText( Html.fromHtml(String.format("It will cost %s",  String.format("<img src=\"%s\"/>", R.drawable.filter_geder__irvn_dialog) + " <font color=#FF9700>"+Preference.getRendom_girl_call()+"</font>/Min to call her. The part less than 1 Min. will be rounded up to 1 Min. Insufficient balance. Please recharge"), new Html.ImageGetter() {

                    // The image source is a drawable resource id
                    @Override
                    public Drawable getDrawable(String source) {
                        Drawable d = null;
                        try {
                            // A non-numeric source or an unknown id is logged, and null is
                            // returned.
                            int id = Integer.parseInt(source);
                            d = Asset_RvcS_RvcS_VideoItem.this.activity.getResources().getDrawable(id);
                            // Bounds must be set for the image span to get a size; the intrinsic
                            // size keeps the drawable's own dimensions.
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                        } catch (Resources.NotFoundException e) {
                            Log.e("log_tag", "Image not found. Check the ID.", e);
                        } catch (NumberFormatException nfe) {
                            Log.e("log_tag", "Source string not a valid resource ID.", nfe);
                        }

                        return d;
                    }
                }, null));

                btnBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starts the recharge screen and then closes the prompt; no result is
                        // awaited.
                        Intent intent = new Intent(Asset_RvcS_RvcS_VideoItem.this.activity, Coin_RvcS_Activity.class);
                        Asset_RvcS_RvcS_VideoItem.this.activity.startActivity(intent);
                        purchase_dialog_RvcS_.dismiss();
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        purchase_dialog_RvcS_.dismiss();
                    }
                });
                purchase_dialog_RvcS_.show();
            }
        }catch (IllegalArgumentException ae) {
            ae.printStackTrace();
        } catch (Error a) {
            a.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void playNewVideo(MetaData currentItemMetaData, VideoPlayerView player, VideoPlayerManager<MetaData> videoPlayerManager) {

        // Passes mTitle as the string argument, next to the metadata and the player.
        videoPlayerManager.playNewVideo(currentItemMetaData, player, mTitle);
    }

    @Override
    public void stopPlayback(VideoPlayerManager videoPlayerManager) {
        // Stops whatever the manager is playing, not only this item's video.
        videoPlayerManager.stopAnyPlayback();

    }

    @Override
    public String toString() {
        // Shows the class and the title, for log output.
        return String.valueOf(Asset_RvcS_RvcS_VideoItem.class) + ", mTitle[" + mTitle + "]";
    }

    @Override
    public void update(int position, final VideoView_RvcS_Holder viewHolder, VideoPlayerManager currentPlayer) {

        if (SHOW_LOGS) com.volokh.danylo.video_player_manager.utils.Logger.v(TAG, "update, position " + position);
        Log.d("Checkckckck",""+mTitle);
        // Holders are reused across positions, so the cover is made visible on each bind before
        // the new image loads.
        viewHolder.cover_RvcS_.setVisibility(View.VISIBLE);
        // Glide is tied to the activity, so loads follow its lifecycle; the cover and the profile
        // picture get separate requests.
        com.bumptech.glide.Glide.with(activity)
                .load(mImageResource)
                .into(viewHolder.cover_RvcS_);
        com.bumptech.glide.Glide.with(activity)
                .load(mP_image)
                .into(viewHolder.profile_image_RvcS_);
        viewHolder.txtUser_RvcS_Name.setText(mName);
        viewHolder.tv_location_RvcS_.setText(mCountry);
        viewHolder.tv_like_RvcS_.setText(mLike);
        // Shows the same per-minute price that the purchase dialog quotes.
        viewHolder.tv_call_price_RvcS_.setText(Preference.getRendom_girl_call());
        // Only the exact string "1" counts as online; any other value, empty included, shows
        // Offline.
        if(mLive.equals("1")){
            viewHolder.tv_goddess_state_RvcS_.setBackground(activity.getResources().getDrawable(R.drawable.bg_goddess_recommend_irvn__status));
            viewHolder.tv_goddess_state_RvcS_.setText("Online");
        }else {
            viewHolder.tv_goddess_state_RvcS_.setBackground(activity.getResources().getDrawable(R.drawable.bg_goddess_recommend_status__irvn_offline));
            viewHolder.tv_goddess_state_RvcS_.setText("Offline");
        }

        // A new listener replaces the one from the row's previous item, so the call uses this
        // item's data. The cover URL goes as the Image extra; mP_image and mId are not sent.
        viewHolder.call_goddess_RvcS_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ConnectingActivity.class);
                intent.putExtra("Screen","PlayVideoList");
                intent.putExtra("name", mName);
                intent.putExtra("country", mCountry);
                intent.putExtra("like", mLike);
                intent.putExtra("Image", mImageResource);
                activity.startActivity(intent);

            }
        });
    }

}
