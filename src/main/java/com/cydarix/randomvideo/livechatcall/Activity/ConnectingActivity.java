/*
 * Runs the waiting screen for a random video call: it shows the profile image and rotates intro
 * texts. After five seconds it either asks the call server for a channel or, when the balance is
 * below the per-call price, offers a coin-purchase dialog. A returned channel is joined by
 * emitting "join" on the application's shared Socket.IO socket. When the server sends "is_start"
 * for that same room, the WebRTC call starts. The static channelId, socketChannel and userId carry
 * the call identity from the HTTP reply to the socket listener and the call launch.
 */
package com.cydarix.randomvideo.livechatcall.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.cydarix.randomvideo.livechatcall.Api.Api_RvcS_Utils;
import com.cydarix.randomvideo.livechatcall.Api.VideoCallResponse;
import com.cydarix.randomvideo.livechatcall.CommonClass.Application_RvcS_;
import com.cydarix.randomvideo.livechatcall.CommonClass.Preference;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_LogUtils;
import com.cydarix.randomvideo.livechatcall.R;
import com.cydarix.randomvideo.livechatcall.apprtc.WebrtcUtil;
import com.cydarix.randomvideo.livechatcall.widgets.CircleImageView;

import io.socket.engineio.client.Transport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectingActivity extends AppCompatActivity {
    static final String TAG = ConnectingActivity.class.getSimpleName();
    private String name, image, like, Screen, country, roomName;
    private CircleImageView profile_image;
    TextView txt_no_host, txt_connecting,txtIntroText;
    ImageView img_go_back;
    private ImageView imgBack;
    private Handler handler;
    private Runnable runnable;
    private io.socket.client.Socket mSocket;
    /**
     * The event name is registered in setSocketConnection and removed under the same name in
     * onPause.
     */
    String listenResponse = "is_start";
    public static String channelId = "";
    /**
     * Holds the room this screen waits for. It is cleared once matched, so a repeated "is_start"
     * for that room starts no second call.
     */
    public static String socketChannel;
    /**
     * A random id in 0 to 999999998. It is drawn again just before each online request.
     */
    public static int userId;
    ArrayList<String> arr_int_RvcS_ro_text;
    private int intr_RvcS_oPosition = 0;
    private Dialog purchase_dialog_RvcS_;
    private io.socket.emitter.Emitter.Listener onTransport;


    /**
     * Socket callbacks arrive off the main thread, so the work moves to the UI thread. Only an
     * event whose room_name equals socketChannel launches the call. Data without room_name is
     * logged and ignored.
     */
    private io.socket.emitter.Emitter.Listener onResponse = new io.socket.emitter.Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String data = args[0].toString();
                    Log.e(TAG, "listener response : " + data);
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        roomName = jsonObject.getString("room_name");
                        if (roomName.equals(socketChannel)) {
                            socketChannel = "";
                            WebrtcUtil.callSingle(ConnectingActivity.this, Preference.getServerUrl(), roomName, true, true, "PlayVideoList", userId, channelId);
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "onResponse: " + e.getMessage());
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connecting);
        setSocketConnection();
        initView();
    }

    /**
     * Reads the caller's extras and binds the views. It then schedules two main-looper tasks: the
     * intro-text rotation and, after 5 seconds, the balance check and channel request.
     */
    private void initView() {
        handler = new Handler(Looper.getMainLooper());
        userId = new Random().nextInt(999999999);
        arr_int_RvcS_ro_text = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.intro_array)));
        if (getIntent() != null) {
            name = getIntent().getStringExtra("name");
            image = getIntent().getStringExtra("Image");
            like = getIntent().getStringExtra("like");
            country = getIntent().getStringExtra("country");
            Screen = getIntent().getStringExtra("Screen");
        }
        profile_image = findViewById(R.id.profile_image);
        txt_no_host = findViewById(R.id.txt_no_host);
        txt_connecting = findViewById(R.id.txt_connecting);
        txt_no_host = findViewById(R.id.txt_no_host);
        txtIntroText=findViewById(R.id.txtIntroText);
        img_go_back = findViewById(R.id.img_go_back);
        imgBack = findViewById(R.id.imgBack);
        com.bumptech.glide.Glide.with(this).load(image).into(profile_image);
        // The first intro text shows at once, and the runnable moves through the rest.
        txtIntroText.setText(arr_int_RvcS_ro_text.get(intr_RvcS_oPosition));
        // Cycles through the intro texts every 2 seconds until the list ends
        runnable = new Runnable() {
            @Override
            public void run() {
                // With three texts, index 0 shows at start, 1 at 2 s and 2 at 4 s. At 6 s the
                // position becomes 3, the size check fails and the chain stops.
                intr_RvcS_oPosition++;
                if (arr_int_RvcS_ro_text.size()>intr_RvcS_oPosition){
                    txtIntroText.setText(arr_int_RvcS_ro_text.get(intr_RvcS_oPosition));
                    handler.postDelayed(runnable,2000);
                }
            }
        };
        handler.postDelayed(runnable,2000);
        handler.postDelayed(() -> {
            // The per-call price is stored as a string and parsed here. For example, a balance of
            // 40 against a price of "60" opens the purchase dialog instead of requesting a
            // channel.
            if (Preference.getBalance() >= Integer.parseInt(Preference.getRendom_girl_call())){
            userId = new Random().nextInt(999999999);
            Api_RvcS_Utils.getAPI(Preference.getAppRtcUrl())
                    .online(Preference.getAppRtcOnline(), userId, "", Preference.getU_id(), "m", "f",getPackageName())
                    .enqueue(new Callback<VideoCallResponse>() {
                        @Override
                        public void onResponse(@NonNull retrofit2.Call<VideoCallResponse> call, @NonNull Response<VideoCallResponse> response) {
                            My_LogUtils.LogE(TAG, "onResponse: " + response);
                            if (response != null) {
                                Log.e(TAG, "startCall: api 0 " + new Gson().toJson(response.body()));
                                if (response.body() != null) {
                                    My_LogUtils.LogE(TAG, "onResponse: 1 " + response.body().isFlag());
                                    channelId = response.body().getChannel();
                                    socketChannel = response.body().getChannel();
                                    // An empty channel means no host was found. The screen then
                                    // shows the no-host message and the back button and hides the
                                    // connecting texts.
                                    if (channelId.equals("")) {
                                        img_go_back.setVisibility(View.VISIBLE);
                                        txt_connecting.setVisibility(View.GONE);
                                        txtIntroText.setVisibility(View.GONE);
                                        txt_no_host.setVisibility(View.VISIBLE);
                                    } else {
                                        // The join is posted to the main looper one second after
                                        // the reply, using that reply's channel and ids.
                                        new Handler(Looper.getMainLooper()).postDelayed(() -> joinSocket(response.body()), 1000);
                                    }
                                } else {
                                    My_LogUtils.LogE(TAG, "onResponse: body is null");
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull retrofit2.Call<VideoCallResponse> call, @NonNull Throwable t) {
                            My_LogUtils.LogE(TAG, "onFailure: " + t.getMessage());
                        }
                    });
            }else{
                PurchaseDialog();
            }
        }, 5000);
        img_go_back.setOnClickListener(view -> {
            if (handler != null) {
                // Removing every callback cancels both the intro rotation and a still-pending
                // 5-second check before leaving.
                handler.removeCallbacksAndMessages(null);
            }
            onBackPressed();
        });
        imgBack.setOnClickListener(view -> img_go_back.performClick());

    }


    /**
     * Emits "join" with the user id, room and host id from the online reply. mSocket has to be set
     * by setSocketConnection beforehand.
     */
    final void joinSocket(VideoCallResponse response) {
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", response.getuId());
            object.put("room_name", response.getChannel());
            object.put("host_u_id", response.getHost_u_id());
            Log.e(TAG, "join : " + object.toString());
            mSocket.emit("join", object);
        } catch (JSONException e) {
            Log.e(TAG, "on joint 1 : " + e.getMessage());
        }
    }

    private void listenerSocket() {
        // Each new transport the manager opens gets an error logger. The outer listener is kept in
        // onTransport so onPause can remove exactly this one.
        mSocket.io().on("transport", onTransport = new io.socket.emitter.Emitter.Listener() {
            @Override
            public void call(Object... args) {
                ((Transport) args[0]).on("error", new io.socket.emitter.Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        Exception e = (Exception) args[0];
                        Log.e(TAG, "Transport error " + e);
                    }
                });
            }
        });
    }

    /**
     * Takes the socket shared through Application_RvcS_ rather than creating one. It then
     * registers the transport logging and the "is_start" listener.
     */
    private void setSocketConnection() {
        try {
            io.socket.client.IO.Options options = new io.socket.client.IO.Options();
            options.transports = new String[]{"websocket"};
            mSocket = Application_RvcS_.getSocket();
            listenerSocket();
        } catch (Exception e) {
            Log.e(TAG, "instance initializer: " + e.getMessage());
        }
        mSocket.on(listenResponse, onResponse);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling the pending tasks keeps the online request and the purchase dialog from
        // firing after the screen is left.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The socket outlives this screen, which finishes here, so its listeners go now.
        mSocket.off(listenResponse, onResponse);
        mSocket.io().off("transport", onTransport);
        // Finishing here means any move away, including opening the coin screen from the dialog,
        // closes this screen.
        finish();
    }
    /**
     * Builds a full-screen, non-cancelable dialog that states the per-minute call price and offers
     * to buy coins. A dialog still showing is dismissed first, so only one is visible. Nothing is
     * shown while the activity is finishing.
     */
    public void PurchaseDialog() {
        try {
            if (!this.isFinishing()) {
                if (purchase_dialog_RvcS_ != null && purchase_dialog_RvcS_.isShowing()) {
                    purchase_dialog_RvcS_.dismiss();
                }


                purchase_dialog_RvcS_ = new Dialog(this);
                purchase_dialog_RvcS_.requestWindowFeature(Window.FEATURE_NO_TITLE);
                purchase_dialog_RvcS_.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                purchase_dialog_RvcS_.setContentView(R.layout.dialog_xrvl__purchase);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(purchase_dialog_RvcS_.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                purchase_dialog_RvcS_.getWindow().setAttributes(lp);
                purchase_dialog_RvcS_.setCancelable(false);

                TextView text_dis = purchase_dialog_RvcS_.findViewById(R.id.text_dis);
                Button btnCancel = purchase_dialog_RvcS_.findViewById(R.id.btnCancel);
                Button btnBuy = purchase_dialog_RvcS_.findViewById(R.id.btnBuy);

                // The drawable's resource id is written as the img src. The ImageGetter parses it
                // back with parseInt and loads it at its intrinsic size. With price "60" the text
                // reads "It will cost [icon] 60/Min…". On a bad id the getter returns null.
                String Prefix_RvcS_bal = String.format("<img src=\"%s\"/>", R.drawable.filter_geder__irvn_dialog);
                text_dis.setText(Html.fromHtml(String.format("It will cost %s", Prefix_RvcS_bal + " <font color=#FF9700>" + Preference.getRendom_girl_call()
                        + "</font>/Min to call her. The part less than 1 Min. will be rounded up to 1 Min. Insufficient balance. Please recharge"), new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        Drawable d = null;

                        try {
                            d = getResources().getDrawable(Integer.parseInt(source));
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                        } catch (Resources.NotFoundException e) {
                            Log.e("log_tag", "Image not found. Check the ID.", e);
                        } catch (NumberFormatException e) {
                            Log.e("log_tag", "Source string not a valid resource ID.", e);
                        }
                        return d;
                    }
                }, null));
                btnBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opening the coin screen pauses this one, and onPause then finishes it.
                        Intent intent = new Intent(ConnectingActivity.this, Coin_RvcS_Activity.class);
                        startActivity(intent);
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
        } catch (Error | Exception e) {
            My_LogUtils.LogE(TAG,"PurchaseDialog: "+e.getMessage());
        }
    }

}
