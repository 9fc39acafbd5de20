/*
 * Fetches a list of videos from a remote endpoint and shows them in a vertically paging
 * RecyclerView, with playback driven by a visibility calculator and a single player manager.
 * onCreate checks connectivity and calls Full_RvcS_VideoCall, whose success callback fills mList,
 * attaches the adapter, snap helper and scroll listener, and asks the calculator for the active
 * item. mList, the layout manager and the position getter are shared by the adapter, the
 * calculator and the scroll callbacks. onResume rebuilds the calculator and may report the user
 * offline, and onBackPressed and onStop reset the player.
 */
package com.cydarix.randomvideo.livechatcall.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.cydarix.randomvideo.livechatcall.Adapter.VideoPlayer_RvcS_RecyclerAdapter;
import com.cydarix.randomvideo.livechatcall.Api.Api_RvcS_Utils;
import com.cydarix.randomvideo.livechatcall.Api.VideoCallResponse;
import com.cydarix.randomvideo.livechatcall.CommonClass.Preference;
import com.cydarix.randomvideo.livechatcall.CommonClass.Utils_RvcS_;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_LogUtils;
import com.cydarix.randomvideo.livechatcall.Model.ModelGetRendom_RvcS_Call;
import com.cydarix.randomvideo.livechatcall.R;
import com.cydarix.randomvideo.livechatcall.ResponseClass.GetRendo_RvcS_mCall;
import com.cydarix.randomvideo.livechatcall.items.Asset_RvcS_RvcS_VideoItem;
import com.cydarix.randomvideo.livechatcall.items.Base_RvcS_VideoItem;
import com.cydarix.randomvideo.livechatcall.items.Item_RvcS_Factory;

import com.volokh.danylo.video_player_manager.manager.VideoPlayerManager;
import com.volokh.danylo.visibility_utils.calculator.ListItemsVisibilityCalculator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

public class Play_RvcS_VideoList extends AppCompatActivity {
    private static final String TAG = "Play_RvcS_VideoList";
    /**
     * Backing list for both the adapter and the visibility calculator; the shown code only appends
     * to it, after a successful fetch, so an empty list means no usable data has arrived.
     */
    private final ArrayList<Base_RvcS_VideoItem> mList = new ArrayList<>();
    public RecyclerView rv_pla_RvcS_yvideo;
    LinearLayoutManager mLayout_RvcS_Manager;
    /**
     * Assigned only inside the success callback, together with mLayout_RvcS_Manager, so both stay
     * null until the list has loaded; every use is guarded by a non-empty mList check.
     */
    private com.volokh.danylo.visibility_utils.scroll_utils.ItemsPositionGetter mItems_RvcS_PositionGetter;
    private ListItemsVisibilityCalculator mVideoVisibility_RvcS_Calculator = null;
    /**
     * Latest RecyclerView scroll state, kept so onScrolled can pass it to the calculator.
     */
    private int mScroll_RvcS_State = 0;
    /**
     * One manager is handed to every item and to the adapter, so resetting it stops whichever
     * video is playing; the change listener does nothing.
     */
    private VideoPlayerManager<com.volokh.danylo.video_player_manager.meta.MetaData> mVideoPlayerManager = new com.volokh.danylo.video_player_manager.manager.SingleVideoPlayerManager(new com.volokh.danylo.video_player_manager.manager.PlayerItemChangeListener() {
        @Override
        public void onPlayerItemChanged(com.volokh.danylo.video_player_manager.meta.MetaData metaData) {

        }
    });
    ImageView img_RvcS_Back;

    /**
     * Holds the "Call_Api" intent extra read in onResume; only the exact string "true" triggers
     * the offline call.
     */
    private String callAPi = "false";

    /**
     * Sends ConnectingActivity's userId and channelId to the offline endpoint, but only when a
     * channel id is set; the outcome is only logged.
     */
    private void callOffline() {

        if (!ConnectingActivity.channelId.equals("")) {

            Api_RvcS_Utils.getAPI(Preference.getAppRtcUrl())
                    .offline(Preference.getAppRtcOffline(), ConnectingActivity.userId, ConnectingActivity.channelId)
                    .enqueue(new Callback<VideoCallResponse>() {
                        @Override
                        public void onFailure(@NonNull retrofit2.Call<VideoCallResponse> call, @NonNull Throwable t) {
                            My_LogUtils.LogE(TAG, "onFailure: " + t.getMessage());
                        }

                        @Override
                        public void onResponse(@NonNull retrofit2.Call<VideoCallResponse> call, @NonNull Response<VideoCallResponse> response) {
                            My_LogUtils.LogE(TAG, "onResponse: " + response);

                            // A null response or null body is only logged, never retried.
                            if (response != null) {

                                if (response.body() != null) {
                                    My_LogUtils.LogE(TAG, "onResponse: offline");
                                } else {
                                    My_LogUtils.LogE(TAG, "onResponse: body is null");
                                }
                            }
                        }
                    });

        }

    }

    /**
     * Shows a progress dialog and requests the video list; both callbacks dismiss the dialog, and
     * on an unsuccessful response nothing else happens, so no adapter is attached.
     */
    public void Full_RvcS_VideoCall() {
        try {
            Utils_RvcS_.pdialog(this);
            Api_RvcS_Utils.getAPIService(Preference.getURL()).getRendomCall(Preference.getGetRendomCall(), getPackageName()).enqueue(new Callback<GetRendo_RvcS_mCall>() {
                @Override
                public void onResponse(retrofit2.Call<GetRendo_RvcS_mCall> call, Response<GetRendo_RvcS_mCall> response) {
                    Utils_RvcS_.pdialog_dismiss();
                    if (response.isSuccessful()) {

                        Log.d("LoadData_ddd", "158");

                        // Replaces the calculator that onResume built, binding a fresh one to
                        // mList before items are appended.
                        mVideoVisibility_RvcS_Calculator =
                                new com.volokh.danylo.visibility_utils.calculator.SingleListViewItemActiveCalculator(new com.volokh.danylo.visibility_utils.calculator.DefaultSingleItemCalculatorCallback(), mList);
                        List<ModelGetRendom_RvcS_Call> mItems_RvcS_CallList = response.body().getModelGetRendomCalls();

                        // Each response entry becomes one item; an IOException skips that entry,
                        // so mList can end up shorter than the response.
                        for (int i = 0; i < mItems_RvcS_CallList.size(); i++) {
                            try {
                                mList.add(Item_RvcS_Factory.createItemFromAsset(mItems_RvcS_CallList.get(i).getVideo(), mItems_RvcS_CallList.get(i).getThumb(), mItems_RvcS_CallList.get(i).getP_image(), mItems_RvcS_CallList.get(i).getName(), mItems_RvcS_CallList.get(i).getLike(), mItems_RvcS_CallList.get(i).getCountry(), mItems_RvcS_CallList.get(i).getId(), Play_RvcS_VideoList.this, mVideoPlayerManager, mItems_RvcS_CallList.get(i).getLive()));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        rv_pla_RvcS_yvideo.setHasFixedSize(true);
                        // The layout manager is created here rather than in onCreate, so it is
                        // null until this point.
                        Play_RvcS_VideoList.this.mLayout_RvcS_Manager = new LinearLayoutManager(Play_RvcS_VideoList.this);
                        rv_pla_RvcS_yvideo.setLayoutManager(mLayout_RvcS_Manager);

                        final VideoPlayer_RvcS_RecyclerAdapter adapter = new VideoPlayer_RvcS_RecyclerAdapter(mVideoPlayerManager, mList, Play_RvcS_VideoList.this);
                        rv_pla_RvcS_yvideo.setAdapter(adapter);

                        // Makes each fling settle on a single item, so normally one video fills
                        // the view at a time.
                        new PagerSnapHelper().attachToRecyclerView(rv_pla_RvcS_yvideo);

                        mItems_RvcS_PositionGetter = new com.volokh.danylo.visibility_utils.scroll_utils.RecyclerViewItemPositionGetter(mLayout_RvcS_Manager,
                                rv_pla_RvcS_yvideo);


                        // Posting waits until the RecyclerView has laid out its children, so the
                        // first and last visible positions are valid and the first video is
                        // activated without any user scroll.
                        if (!mList.isEmpty()) {
                            rv_pla_RvcS_yvideo.post(new Runnable() {
                                @Override
                                public void run() {
                                    mVideoVisibility_RvcS_Calculator.onScrollStateIdle(mItems_RvcS_PositionGetter, mLayout_RvcS_Manager.findFirstVisibleItemPosition(),
                                            mLayout_RvcS_Manager.findLastVisibleItemPosition());
                                }
                            });
                        }

                        rv_pla_RvcS_yvideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                mScroll_RvcS_State = newState;
                                // The active item is recomputed only once scrolling stops.
                                if (mScroll_RvcS_State == RecyclerView.SCROLL_STATE_IDLE && !mList.isEmpty()) {
                                    mVideoVisibility_RvcS_Calculator.onScrollStateIdle(mItems_RvcS_PositionGetter,
                                            mLayout_RvcS_Manager.findFirstVisibleItemPosition(), mLayout_RvcS_Manager.findLastVisibleItemPosition());
                                }
                            }

                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                if (!mList.isEmpty()) {

                                    // The visible count is last minus first plus one; for example,
                                    // positions 3 to 4 give a count of 2.
                                    mVideoVisibility_RvcS_Calculator.onScroll(mItems_RvcS_PositionGetter,
                                            mLayout_RvcS_Manager.findFirstVisibleItemPosition(),
                                            mLayout_RvcS_Manager.findLastVisibleItemPosition() - mLayout_RvcS_Manager.findFirstVisibleItemPosition() + 1,
                                            mScroll_RvcS_State);

                                }
                            }
                        });

                    }


                }

                @Override
                public void onFailure(retrofit2.Call<GetRendo_RvcS_mCall> call, Throwable t) {

                    Utils_RvcS_.pdialog_dismiss();
                    Log.d("LoadData_ddd", "194");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first, then the shared player is reset so no
        // video keeps playing.
        super.onBackPressed();
        mVideoPlayerManager.resetMediaPlayer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video__xrvl_list);

        rv_pla_RvcS_yvideo = findViewById(R.id.rv_playvideo);

        img_RvcS_Back = findViewById(R.id.imgBack);
        // Without a connection the fetch is skipped, so mList stays empty and the list remains
        // blank.
        if (Utils_RvcS_.isInterNetAvailable(Play_RvcS_VideoList.this, true)){
            Full_RvcS_VideoCall();
        }

        img_RvcS_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {

        super.onResume();

        // A new calculator is built on every resume; because mList is non-empty only after the
        // success callback has set the layout manager and position getter, the posted runnable
        // below can use them.
        mVideoVisibility_RvcS_Calculator = new com.volokh.danylo.visibility_utils.calculator.SingleListViewItemActiveCalculator(new com.volokh.danylo.visibility_utils.calculator.DefaultSingleItemCalculatorCallback(), mList);

        if (!mList.isEmpty()) {
            rv_pla_RvcS_yvideo.post(new Runnable() {
                @Override
                public void run() {
                    mVideoVisibility_RvcS_Calculator.onScrollStateIdle(mItems_RvcS_PositionGetter, mLayout_RvcS_Manager.findFirstVisibleItemPosition(), mLayout_RvcS_Manager.findLastVisibleItemPosition());
                }
            });
        }

        // The extra is read on every resume, so the offline call repeats each time the activity
        // returns to the foreground while the intent carries "true".
        if (getIntent() != null) {
            My_LogUtils.LogE(TAG, "onResume: " + getIntent().getStringExtra("Call_Api"));
            callAPi = getIntent().getStringExtra("Call_Api");
            // The null check comes first so a missing extra does not throw.
            if (callAPi != null && callAPi.equals("true")) {
                callOffline();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stopping releases the player when the activity is hidden; on return, onResume recomputes
        // which item to activate.
        mVideoPlayerManager.resetMediaPlayer();

    }


}
