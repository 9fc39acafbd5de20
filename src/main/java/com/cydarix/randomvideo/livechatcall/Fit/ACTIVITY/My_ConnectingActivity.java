/*
 * After a fixed delay, and only when the stored video call type is "1", registers a random user id
 * with an online endpoint through Retrofit, then takes the returned channel and starts a WebRTC
 * call through WebrtcUtil.callSingle. channelId and userId are static, so code outside this screen
 * can read them, and each attempt overwrites them. Pausing finishes the activity, and back or
 * destroy removes the queued runnable, so the request is sent only if the screen stays in front
 * for the whole delay.
 */
package com.cydarix.randomvideo.livechatcall.Fit.ACTIVITY;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.cydarix.randomvideo.livechatcall.Api.Api_RvcS_Utils;
import com.cydarix.randomvideo.livechatcall.Api.VideoCallResponse;
import com.cydarix.randomvideo.livechatcall.CommonClass.Preference;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_LogUtils;
import com.cydarix.randomvideo.livechatcall.R;
import com.cydarix.randomvideo.livechatcall.apprtc.WebrtcUtil;

import com.flurry.android.FlurryAgent;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class My_ConnectingActivity extends AppCompatActivity {
    private static String TAG = "ConnectingActivity";
    /**
     * Main-looper handler that holds the delayed connect runnable;
     * removeCallbacksAndMessages(null) clears everything it has queued.
     */
    private Handler connecting_handler_vc;
    /**
     * Starts empty and holds the channel from the last successful response; it is passed to
     * callSingle in two argument positions.
     */
    public static String channelId = "";

    public static int userId;

    private void ConnectingAct_initView() {
        connecting_handler_vc = new Handler(Looper.getMainLooper());
        // The runnable fires 5000 ms after creation unless it is removed first.
        connecting_handler_vc.postDelayed(new Runnable() {
            @Override
            public void run() {
                // For any other call type nothing happens after the delay, and the screen simply
                // stays open.
                if (Preference.getVideoCallType().equals("1")) {
                    // nextInt(999999999) gives 0 to 999,999,998 inclusive; a fresh Random is made
                    // on each run, so two runs can produce the same id.
                    userId = new Random().nextInt(999999999);
                    Api_RvcS_Utils.getAPI(Preference.getAppRtcUrl()).online(Preference.getAppRtcOnline(), userId,
                            "", "", "m", Preference.getUserSelectedGender(), getPackageName()).enqueue(new Callback<VideoCallResponse>() {
                        @Override
                        public void onFailure(@NonNull Call<VideoCallResponse> call, @NonNull Throwable t) {
                            // A failure is only logged, with no retry, so the user stays on this
                            // screen.
                            My_LogUtils.LogE(TAG, "onFailure: " + t.getMessage());
                        }

                        @Override
                        public void onResponse(@NonNull Call<VideoCallResponse> call, @NonNull Response<VideoCallResponse> response) {
                            My_LogUtils.LogE(TAG, "onResponse: " + response);
                            if (response != null) {
                                // Retrofit returns a null body for non-2xx responses, so those end
                                // up here and only log.
                                if (response.body() != null) {
                                    FlurryAgent.logEvent("VideoCall");
                                    My_LogUtils.LogE(TAG, "onResponse: 1 " + response.body().isFlag());
                                    channelId = response.body().getChannel();
                                    WebrtcUtil.callSingle(My_ConnectingActivity.this, Preference.getServerUrl(), channelId, true, false, "HomeScreen1", userId, channelId);
                                } else {
                                    My_LogUtils.LogE(TAG, "onResponse: body is null");
                                }
                            }
                        }
                    });
                }
            }
        }, 5000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the runnable if it has not fired yet, so no request starts after the user backs
        // out.
        connecting_handler_vc.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_activity_connecting);
        ConnectingAct_initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause ends the screen, so it never resumes; onDestroy then cancels a pending
        // connect.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The delayed call must not start from a finished screen.
        connecting_handler_vc.removeCallbacksAndMessages(null);
    }
}
