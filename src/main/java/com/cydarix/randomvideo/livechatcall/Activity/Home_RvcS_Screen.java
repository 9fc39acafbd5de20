/*
 * Runs the home screen of a random video chat app: a front camera preview that fills the screen, a
 * left and a right drawer menu, and a center button that starts matching. A tap on the home button
 * compares the stored coin balance with the price for the chosen gender filter, then shows either
 * a purchase prompt or an intro dialog. That dialog cycles tip texts every three seconds and then
 * calls startCall, which registers the user online over HTTP. For the female filter, startCall
 * waits for a socket is_start event whose room matches the returned channel. For the other filters
 * it starts the WebRTC call at once. The gender choice, prices and balance live in Preference: the
 * stored choice 0, 1 or 2 is mirrored as the filter code a, m or f. The camera opens in onResume
 * and closes in onPause.
 */
package com.cydarix.randomvideo.livechatcall.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.cydarix.randomvideo.livechatcall.Api.Api_RvcS_Utils;
import com.cydarix.randomvideo.livechatcall.Api.VideoCallResponse;
import com.cydarix.randomvideo.livechatcall.CommonClass.Application_RvcS_;
import com.cydarix.randomvideo.livechatcall.CommonClass.Preference;
import com.cydarix.randomvideo.livechatcall.CommonClass.Utils_RvcS_;
import com.cydarix.randomvideo.livechatcall.CommonClass.UtlisAd_RvcS_sFull;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_AppPreference;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_Constants;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_LogUtils;
import com.cydarix.randomvideo.livechatcall.OnSwipeTouch_RvcS_Listener;
import com.cydarix.randomvideo.livechatcall.R;
import com.cydarix.randomvideo.livechatcall.ResponseClass.Home_RvcS_GetData;
import com.cydarix.randomvideo.livechatcall.View.Came_RvcS_raView;
import com.cydarix.randomvideo.livechatcall.apprtc.WebrtcUtil;
import com.cydarix.randomvideo.livechatcall.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import io.socket.client.IO;
import io.socket.client.Manager;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.Transport;
import io.socket.engineio.client.transports.WebSocket;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds view references and call state as fields. The intro dialog views are bound again each time
 * that dialog is built, and startCall's no-host branch changes them. startCall is only reached
 * from the intro countdown, so those views exist by the time it runs.
 */
public class Home_RvcS_Screen extends AppCompatActivity {

    /**
     * One request code is shared by all three permission checks, and it is the only code
     * onRequestPermissionsResult acts on.
     */
    private static final int PERMISSION_REQ_ID = 22;
    private static final String TAG = Home_RvcS_Screen.class.getSimpleName();
    /**
     * Order matters: onCreate checks these by index, and onRequestPermissionsResult reads
     * grantResults 0 to 2 in this same order.
     */
    private static final String[] REQUESTED_PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQUEST_LOCATION = 1;
    /**
     * Static, so it is shared by every instance of this screen. Each time the intro countdown ends
     * it is replaced with a new random value from 0 to 999,999,998. startCall sends it online and
     * callOffline later sends the same value offline.
     */
    public static int userId;
    AlertDialog.Builder alertBuilder;
    AlertDialog alertDialog;
    Handler handler = new Handler();
    Runnable runnable;
    RelativeLayout privacyLayout;
    TextView ageGenderText;
    TextView nameText;
    CircleImageView profileIcon;
    TextView genderButton;
    RelativeLayout termsLayout;
    ImageView homeButton;
    DrawerLayout mainDrawerLayout;
    /**
     * Prompt built by Purchase_RvcS_DialogMF. It is replaced on each call, and any earlier
     * instance still showing is dismissed first.
     */
    public Dialog purchase_dialog_RvcS__MF;
    ImageButton personalButton;
    ImageButton messageButton;
    TextView tv_gold_sum;
    /**
     * Filter dialog built by BothDialog. GetData may show it again and Purchase_RvcS_Dialog may
     * close it, and both check it for null first because it does not exist until the filter is
     * opened.
     */
    public Dialog di_RvcS_alog;
    TextView txtClickVAnywhere;
    RelativeLayout shareLayout;
    RelativeLayout logoutLayout;
    RelativeLayout feedbackLayout;
    RelativeLayout faqLayout;
    View cardLeft;
    LinearLayout genderBothLayout;
    /**
     * Prompt built by Purchase_RvcS_Dialog for the home button path.
     */
    public Dialog pur_RvcS_chase_dialog;
    /**
     * Index into introTextList of the tip on screen. The home button resets it to 0 before each
     * intro dialog, and the intro runnable moves it forward.
     */
    int introPosition = 0;
    Runnable runnableIntro;
    TextView cardName;
    /**
     * Current intro dialog. startCall and onResponse dismiss it once a call starts, and
     * Intro_RvcS_Dialog replaces it each time.
     */
    public Dialog intro_dialog;
    //video views and calling
    private Socket mSocket;
    private Emitter.Listener onTransport;
    private Came_RvcS_raView cameraView;
    private String roomName;
    /**
     * Channel this screen waits on when the female filter is chosen. startCall sets it and
     * onResponse matches incoming rooms against it.
     */
    private String socketChannel;
    /**
     * Channel returned by the last online call. It is static so that callOffline, which sends it
     * together with userId, reports the same channel even from a later instance. It starts empty.
     */
    public static String channelId = "";
    private FrameLayout rightMenu;
    private FrameLayout leftMenu;
    private TextView txtConnecting;
    private ImageView imgGoBack;
    private TextView txtIntroText;
    private TextView txtNoHost;
    private boolean mMuted;
    private boolean mCallEnd;
    RelativeLayout cuteVideosLayout;
    RelativeLayout customerServiceLayout;
    boolean isClickSearch = false;
    Runnable runnableLoc;
    /**
     * Drives the intro countdown. It is cleared when the countdown ends or when the back image in
     * the intro dialog is tapped.
     */
    Handler handlerIntro = new Handler();
    Handler handlerLoc = new Handler();
    /**
     * Kept so that a second call to showOneTimePopup can dismiss the earlier dialog before
     * building a new one.
     */
    private Dialog startDialog;

    /**
     * Both coordinates stay at 0.0 within this class; SearchMethodCenter passes them to GetData as
     * they are.
     */
    private String str_RvcS_Latitude = "0.0";
    private String str_RvcS_Longitude = "0.0";

    ArrayList<String> introTextList;
    /**
     * Last value of the Call_Api extra. Only the string true triggers callOffline in onResume, and
     * a missing extra leaves this null.
     */
    private String callApi = "false";
    /**
     * Socket event name that onResponse is bound to and unbound from. on and off must use the same
     * string, or the listener stays attached to the shared socket.
     */
    String listenResponse = "is_start";
    /**
     * Tells the call server that this user left, sending the userId and channelId from the last
     * online call. Both outcomes are only logged; neither changes any state or UI.
     */
    private void callOffline() {
        Api_RvcS_Utils.getAPI(Preference.getAppRtcUrl())
                .offline(Preference.getAppRtcOffline(), userId, channelId)
                .enqueue(new Callback<VideoCallResponse>() {
                    @Override
                    public void onFailure(@NonNull Call<VideoCallResponse> call, @NonNull Throwable t) {
                        My_LogUtils.LogE(TAG, "onFailure: " + t.getMessage());
                    }

                    @Override
                    public void onResponse(@NonNull Call<VideoCallResponse> call, @NonNull Response<VideoCallResponse> response) {
                        My_LogUtils.LogE(TAG, "onResponse: " + response);
                        if (response != null) {
                            if (response.body() != null) {
                                My_LogUtils.LogE(TAG, "onResponse: offline");
                            } else
                                My_LogUtils.LogE(TAG, "onResponse: body is null");
                        }
                    }
                });

    }

    /**
     * Returns true when the single permission is granted. Otherwise it requests the whole
     * REQUESTED_PERMISSIONS array at once and returns false. In onCreate the checks are joined
     * with &&, so the first missing permission fires one request and the remaining checks are
     * skipped. The answer then arrives in onRequestPermissionsResult.
     */
    private boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS, requestCode);
            return false;
        }

        return true;
    }

    /**
     * Releases the preview camera. It is paired with openCameraView in onResume, so the camera is
     * free whenever this screen is not in front.
     */
    private void closeCameraView() {
        cameraView.close();
    }

    /**
     * Returns the index of the first camera that reports front facing. It returns -1 when none
     * does, for example on a device with only a rear camera.
     */
    private int findFrontFacingCamera() {
        int cameraId = -1;
        // Search for the front facing camera
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        return cameraId;
    }

    /**
     * Binds the views, starts the blinking hint, then wires the left menu, the center controls and
     * the right menu. It must run after setContentView. SearchMethodCenter, called inside it, also
     * sends the first GetData request.
     */
    private void initUI() {
        leftMenu = findViewById(R.id.left_menu);
        rightMenu = findViewById(R.id.right_menu);
        messageButton = findViewById(R.id.but_message);
        personalButton = findViewById(R.id.but_personal);
        homeButton = findViewById(R.id.but_home);
        mainDrawerLayout = findViewById(R.id.main_drawer_layout);
        cardLeft = findViewById(R.id.card_left);
        genderBothLayout = findViewById(R.id.text_left);
        profileIcon = findViewById(R.id.iv_icon1);
        goddessPriceLayout = findViewById(R.id.goddess_price);
        nameText = findViewById(R.id.tv_name1);
        faqLayout = findViewById(R.id.faq);
        shareLayout = findViewById(R.id.share);
        feedbackLayout = findViewById(R.id.feedback);
        logoutLayout = findViewById(R.id.logout);
        ageGenderText = findViewById(R.id.tv_age_gender);
        termsLayout = findViewById(R.id.termsof);
        privacyLayout = findViewById(R.id.pp);
        genderButton = findViewById(R.id.but_gender);
        cuteVideosLayout = findViewById(R.id.rl_cute_videos);
        customerServiceLayout = findViewById(R.id.rl_customer_service);
        txtClickVAnywhere = findViewById(R.id.txtClickAnywhere);
        cardName = findViewById(R.id.card_name);

        cameraView = findViewById(R.id.camera_view);
        cameraView.setUseOrientationListener(true);

        Animation startAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.blink);
        txtClickVAnywhere.startAnimation(startAnimation);

        // Tapping the hint text does the same as the home button, because it fires that button's
        // click handler.
        txtClickVAnywhere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("CheckSwip", "Click");
                homeButton.performClick();
            }
        });
        LeftSideMenu();
        SearchMethodCenter();
        RightSideMenu();
    }

    /**
     * Emits the join event with the user id, room and host id taken from the online response, so
     * the server can place this client in that room. If put throws a JSONException, it is only
     * logged and nothing is emitted.
     */
    private void joinSocket(VideoCallResponse videoCallResponse) {
        JSONObject jsonObjectJoin = new JSONObject();
        try {

            jsonObjectJoin.put("user_id", videoCallResponse.getuId());
            jsonObjectJoin.put("room_name", videoCallResponse.getChannel());
            jsonObjectJoin.put("host_u_id", videoCallResponse.getHost_u_id());

            Log.e(TAG, "join : " + jsonObjectJoin.toString());

            mSocket.emit("join", jsonObjectJoin);

        } catch (JSONException e) {
            Log.e(TAG, "on joint 1 : " + e.getMessage());
        }
    }

    /**
     * Hooks the socket manager's transport event so that each new transport gets an error logger.
     * The outer listener is kept in onTransport because onDestroy must pass that same object to
     * remove it.
     */
    private void listenerSocket() {
        mSocket.io().on(Manager.EVENT_TRANSPORT, onTransport = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Transport transport = (Transport) args[0];
                transport.on(Transport.EVENT_ERROR, new Emitter.Listener() {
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
     * Handles the is_start event. Socket callbacks arrive off the main thread, so the work moves
     * to the UI thread before it touches dialogs or starts the call. Example: after startCall has
     * stored channel r7, an event with room_name r7 starts the call, while room_name r8 is
     * ignored. A payload without room_name throws a JSONException, which is logged.
     */
    private Emitter.Listener onResponse = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String jsonObjectReceive = args[0].toString();
                    Log.e(TAG, "listener response : " + jsonObjectReceive);
                    try {
                        JSONObject jsonObject = new JSONObject(jsonObjectReceive);
                        roomName = jsonObject.getString("room_name");
                        if (roomName.equals(socketChannel)) {
                            // Cleared before the call starts, so a repeated event for the same
                            // room cannot start a second call.
                            socketChannel = "";
                            WebrtcUtil.callSingle(Home_RvcS_Screen.this, Preference.getServerUrl() ,roomName, true, true, "HomeScreen", userId, channelId);
                            if (intro_dialog != null && intro_dialog.isShowing()) {
                                intro_dialog.dismiss();
                            }
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "onResponse: " + e.getMessage());
                    }
                }
            });
        }
    };

    private void openCameraView() {
        // Opens the front camera asynchronously, with the camera id picked by the view class. The
        // same preview also carries the swipe listener set in SearchMethodCenter.
        cameraView.openAsync(Came_RvcS_raView.findCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT));
    }

    /**
     * Takes the socket that the application class shares instead of creating a new one, adds
     * transport error logging, then binds onResponse to the is_start event. onCreate calls this
     * before initUI, so the handler is in place before any tap can start a call.
     */
    private void setSocketConnection() {
        try {
            IO.Options opts = new IO.Options();
            opts.transports = new String[]{WebSocket.NAME};
            this.mSocket = Application_RvcS_.getSocket();
            listenerSocket();
        } catch (Exception e) {
            Log.e(TAG, "instance initializer: " + e.getMessage());
        }
        mSocket.on(listenResponse, onResponse);
    }

    @Override
    protected void onDestroy() {
        // The socket outlives this screen, so its listeners go with the screen.
        mSocket.off(listenResponse, onResponse);
        // Removes the exact listener object that listenerSocket saved.
        mSocket.io().off(Manager.EVENT_TRANSPORT, onTransport);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling and closes every activity in this task, so going
        // back from this screen leaves the app.
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main__xrvl_screen);
        // Keeps the display on while the camera preview is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setSocketConnection();
        // Resets the filter code to a on every launch. onResume then overwrites it from the stored
        // choice 0, 1 or 2.
        Preference.setUserSelectedGender("a");
        initUI();

        //intro dialog array
        introTextList = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.intro_array)));

        // The purchase screen opens here only when all three permissions were already granted. If
        // a permission prompt was shown instead, onRequestPermissionsResult makes that decision.
        if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID) && checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID) && checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)) {
            // All four preference conditions must hold. The stored strings are compared exactly as
            // they are, with an empty screen value, purchase equal to 1, demo sku other than good,
            // and the open flag set.
            if (Preference.getInAppPurchaseScree().equals("") && Preference.getpurchase().equals("1") && !Preference.getDemo_sku().equals("good") && Preference.getInAppPurchaseScreenOpen()) {
                Intent intent = new Intent(Home_RvcS_Screen.this, InAppPurchase_RvcS_Activity.class);
                startActivity(intent);
            }
        }

        //show one time popup
        if (My_AppPreference.getInstance().isBooleanPreference(My_Constants.ONE_TIME_POPUP)) {
            showOneTimePopup();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeCameraView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQ_ID && grantResults.length > 2) {
            // Expects one result per requested permission, in REQUESTED_PERMISSIONS order; an
            // interrupted prompt gives none. Any denial shows the list of needed permissions and
            // closes the screen, but for storage only before Android 13, which denies it unasked.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED || (grantResults[2] != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)) {
                showLongToast("Need permissions " + Manifest.permission.RECORD_AUDIO + "/" + Manifest.permission.CAMERA + "/" + Manifest.permission.WRITE_EXTERNAL_STORAGE);
                finish();
                return;
            } else {
                // Unlike the branch in onCreate, this path opens the purchase screen without
                // checking getInAppPurchaseScreenOpen.
                if (Preference.getInAppPurchaseScree().equals("") && Preference.getpurchase().equals("1") && !Preference.getDemo_sku().equals("good")) {
                    Intent intent = new Intent(Home_RvcS_Screen.this, InAppPurchase_RvcS_Activity.class);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // tv_gold_sum is bound only after the filter dialog has been built once, so this balance
        // refresh is skipped until then.
        if (tv_gold_sum != null) {
            tv_gold_sum.setText(Preference.getBalance() + "");

        }
        // The profile image URL is the server base URL joined with the stored image path.
        Glide.with(Home_RvcS_Screen.this).load(Preference.getURL() + Preference.getP_image()).into(profileIcon);
        nameText.setText(Preference.getUserName());
        ageGenderText.setText(Preference.getAge());
        // Reopened on every resume because onPause closes it.
        openCameraView();

        // Maps the stored choice 0, 1 or 2 to the filter code a, m or f and updates the button
        // label. The price checks and startCall use that filter code. Any other stored value
        // leaves both the code and the label unchanged.
        if (Preference.getSelectGender().equals("0")) {
            Preference.setUserSelectedGender("a");
            genderButton.setText("Both");
        } else if (Preference.getSelectGender().equals("1")) {
            Preference.setUserSelectedGender("m");
            genderButton.setText("Male");
        } else if (Preference.getSelectGender().equals("2")) {
            Preference.setUserSelectedGender("f");
            genderButton.setText("Female");
        }
        // getIntent returns the intent that started this activity, so a Call_Api of true sends the
        // offline report on every resume, not only the first.
        if (getIntent() != null) {
            My_LogUtils.LogE(TAG, "onResume: " + getIntent().getStringExtra("Call_Api"));
            callApi = getIntent().getStringExtra("Call_Api");

            if (callApi != null && callApi.equals("true")) {
                callOffline();

            }
        }

    }

    /**
     * Builds a dialog that offers the system location settings. It is stored in alertDialog but
     * not shown here, so the code that uses it has to call show.
     */
    public void showSetti_RvcS_ngsAlert() {
        alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("GPS is settings");
        alertBuilder
                .setMessage("GPS is not enabled. Do you want to go to settings menu?");
        alertBuilder.setPositiveButton("Settings",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                });
        alertBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        alertDialog = alertBuilder.create();
    }

    /**
     * Posts to the UI thread so it works from any thread. It uses the application context, so the
     * toast is not tied to this activity, which onRequestPermissionsResult finishes right after
     * the toast.
     */
    private void showLongToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shows a welcome dialog that cannot be cancelled by back or outside taps. The start image
     * clears the ONE_TIME_POPUP flag, so onCreate stops showing the dialog. The close icon only
     * dismisses it and leaves the flag set, so it appears again on the next launch. A previous
     * instance is dismissed first, so only one stays on screen.
     */
    private void showOneTimePopup() {
        try {
            if (!isFinishing()) {
                if (startDialog != null && startDialog.isShowing()) {
                    startDialog.dismiss();
                }
                startDialog = new Dialog(this);
                startDialog.setCancelable(false);
                startDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                startDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                startDialog.setContentView(R.layout.dialog_start);
                startDialog.show();
                ImageView txt_start =  startDialog.findViewById(R.id.txt_start);
                ImageView ic_close =  startDialog.findViewById(R.id.ic_close);

                txt_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        My_AppPreference.getInstance().setBooleanPreference(My_Constants.ONE_TIME_POPUP, false);
                        startDialog.dismiss();
                    }
                });
                ic_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startDialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            My_LogUtils.LogE(TAG, "showOneTimePopup: 25 " + e.getMessage());
        }
    }

    /**
     * Registers this user online with the random userId, the stored account id, the filter code
     * and the package name. For stored choice 2, an empty channel shows the intro dialog's no-host
     * views. A non-empty channel makes it emit join after one second, and onResponse starts the
     * call later. For the other filters it starts the WebRTC call at once on the returned channel,
     * passing isPaid. A failure or an empty body is only logged, and the intro dialog stays up.
     */
    private void startCall(boolean isPaid) {
        Api_RvcS_Utils.getAPI(Preference.getAppRtcUrl())
                .online(Preference.getAppRtcOnline(), userId, "", Preference.getU_id(), "m",
                        Preference.getUserSelectedGender(), getPackageName())
                .enqueue(new Callback<VideoCallResponse>() {
                    @Override
                    public void onFailure(@NonNull Call<VideoCallResponse> call, @NonNull Throwable t) {
                        My_LogUtils.LogE(TAG, "onFailure: " + t.getMessage());
                    }

                    @Override
                    public void onResponse(@NonNull Call<VideoCallResponse> call, @NonNull Response<VideoCallResponse> response) {
                        My_LogUtils.LogE(TAG, "onResponse: " + response);
                        if (response != null) {
                            if (response.body() != null) {
                                My_LogUtils.LogE(TAG, "onResponse: 1 " + response.body().isFlag());
                                Log.e(TAG, "startCall: api 0 " + new Gson().toJson(response.body()));
                                if (Preference.getSelectGender().equals("2")) {
                                    channelId = response.body().getChannel();
                                    socketChannel = response.body().getChannel();
                                    if (socketChannel.equals("")) {
                                        imgGoBack.setVisibility(View.VISIBLE);
                                        txtConnecting.setVisibility(View.GONE);
                                        txtIntroText.setVisibility(View.GONE);
                                        txtNoHost.setVisibility(View.VISIBLE);
                                    } else {
                                        // The delay runs on the main looper. response.body() is
                                        // read again when the delayed task fires.
                                        new Handler(Looper.getMainLooper()).postDelayed(() -> joinSocket(response.body()), 1000);
                                    }
                                } else {
                                    if (response.body() != null) {
                                        channelId = response.body().getChannel();
                                    }

                                    // channelId is passed both as the room and as the trailing
                                    // argument.
                                    WebrtcUtil.callSingle(Home_RvcS_Screen.this, Preference.getServerUrl(), channelId, true, isPaid, "HomeScreen", userId, channelId);
                                    if (intro_dialog != null && intro_dialog.isShowing()) {
                                        intro_dialog.dismiss();
                                    }
                                }

                            } else
                                My_LogUtils.LogE(TAG, "onResponse: body is null");

                        }
                    }
                });
    }

    /**
     * Builds the gender filter dialog each time it opens, showing the prices and balance it is
     * given. Opening it saves the current choice again and marks the matching box. Each choice
     * stores the filter code, the 0, 1 or 2 choice and the button label, then closes the dialog.
     * The Both choice also writes 0 as the all-call price, so the home button takes the free path
     * for Both afterwards. The female and male choices store the price that was shown.
     */
    public void BothDialog(final Activity activity, final String all_call, final String male_call, final String female_call, String balance) {
        try {
            if (!activity.isFinishing()) {
                di_RvcS_alog = new Dialog(activity);
                di_RvcS_alog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                di_RvcS_alog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                di_RvcS_alog.setContentView(R.layout.dialog_explore__xrvl_filter);

                di_RvcS_alog.setCancelable(true);
                di_RvcS_alog.show();
                final LinearLayout allLayout = di_RvcS_alog.findViewById(R.id.btn_gender_all);
                final LinearLayout femaleLayout = di_RvcS_alog.findViewById(R.id.btn_gender_female);
                final LinearLayout maleLayout = di_RvcS_alog.findViewById(R.id.btn_gender_male);
                final RelativeLayout addCoinLayout = di_RvcS_alog.findViewById(R.id.ib_add_coin);
                final ImageView gender_all_box = di_RvcS_alog.findViewById(R.id.gender_all_box);
                final ImageView gender_female_box = di_RvcS_alog.findViewById(R.id.gender_female_box);
                final ImageView gender_male_box = di_RvcS_alog.findViewById(R.id.gender_male_box);
                final TextView femaleCoinText = di_RvcS_alog.findViewById(R.id.txtFemaleCoin);
                final TextView maleCoinText = di_RvcS_alog.findViewById(R.id.txtMaleCoin);
                // Kept in a field so that onResume can refresh it from the stored balance.
                tv_gold_sum = di_RvcS_alog.findViewById(R.id.tv_gold_sum);
                ImageView closeImage = di_RvcS_alog.findViewById(R.id.img_close);

                if (Preference.getSelectGender().equals("0")) {
                    Preference.setUserSelectedGender("a");
                    Preference.setSelectGender("0");
                    gender_all_box.setSelected(true);
                    gender_female_box.setSelected(false);
                    gender_male_box.setSelected(false);
                } else if (Preference.getSelectGender().equals("1")) {
                    Preference.setSelectGender("1");
                    Preference.setUserSelectedGender("m");
                    gender_all_box.setSelected(false);
                    gender_female_box.setSelected(false);
                    gender_male_box.setSelected(true);
                } else if (Preference.getSelectGender().equals("2")) {
                    Preference.setSelectGender("2");
                    Preference.setUserSelectedGender("f");
                    gender_all_box.setSelected(false);
                    gender_female_box.setSelected(true);
                    gender_male_box.setSelected(false);
                }
                femaleCoinText.setText(female_call);
                maleCoinText.setText(male_call);
                tv_gold_sum.setText(balance);
                closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (di_RvcS_alog.isShowing()) {
                            di_RvcS_alog.dismiss();
                        }
                    }
                });
                allLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Preference.setUserSelectedGender("a");
                        Preference.setAll_call("0");
                        Preference.setSelectGender("0");
                        genderButton.setText("Both");
                        gender_all_box.setSelected(true);
                        gender_female_box.setSelected(false);
                        gender_male_box.setSelected(false);
                        if (di_RvcS_alog.isShowing()) {
                            di_RvcS_alog.dismiss();
                        }
                    }
                });
                femaleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Preference.setFemale_call(female_call);
                        Preference.setUserSelectedGender("f");
                        Preference.setSelectGender("2");
                        genderButton.setText("Female");
                        gender_all_box.setSelected(false);
                        gender_female_box.setSelected(true);
                        gender_male_box.setSelected(false);
                        if (di_RvcS_alog.isShowing()) {
                            di_RvcS_alog.dismiss();
                        }

                    }
                });
                maleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Preference.setMale_call(male_call);
                        Preference.setUserSelectedGender("m");
                        Preference.setSelectGender("1");
                        genderButton.setText("Male");
                        gender_all_box.setSelected(false);
                        gender_female_box.setSelected(false);
                        gender_male_box.setSelected(true);
                        if (di_RvcS_alog.isShowing()) {
                            di_RvcS_alog.dismiss();
                        }

                    }
                });
                // Opens the coin screen and closes the filter dialog.
                addCoinLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Home_RvcS_Screen.this, Coin_RvcS_Activity.class);
                        startActivity(intent);
                        if (di_RvcS_alog.isShowing()) {
                            di_RvcS_alog.dismiss();
                        }

                    }
                });
            }
        } catch (IllegalArgumentException ie) {
            My_LogUtils.LogE(TAG, "BothDialog: " + ie.getMessage());
        } catch (Error er) {
            My_LogUtils.LogE(TAG, "BothDialog: " + er.getMessage());
        } catch (Exception e) {
            My_LogUtils.LogE(TAG, "BothDialog: " + e.getMessage());
        }
    }

    /**
     * Fetches the home data for the stored account. Note the parameter order: longitude comes
     * first. A progress dialog shows until either callback runs. On success it stores the
     * setRendom_girl_call value and the balance, then shows the balance on the coin card. A null
     * or empty balance becomes 0, and a balance of 120 stores 120. Unsuccessful HTTP codes only
     * close the progress dialog.
     */
    public void GetData(String str_RvcS_Longitude, String str_RvcS_Latitude) {

        try {

            Utils_RvcS_.pdialog(Home_RvcS_Screen.this);
            Api_RvcS_Utils.getAPIService(Preference.getURL()).
                    getGetData(Preference.getGetData(), Preference.getU_id(), str_RvcS_Longitude, str_RvcS_Latitude, getPackageName()).enqueue(new Callback<Home_RvcS_GetData>() {
                @Override
                public void onResponse(Call<Home_RvcS_GetData> call, final Response<Home_RvcS_GetData> response) {
                    Utils_RvcS_.pdialog_dismiss();
                    if (response.isSuccessful()) {
                        Log.d("LoadData_ddd", "158");
                        Preference.setRendom_girl_call(response.body().getRendom_girl_call());
                        if (response.body().getBalance() != null) {
                            if (!response.body().getBalance().equals("")) {
                                Preference.setBalance(Integer.parseInt(response.body().getBalance()));
                            } else {
                                Preference.setBalance(0);
                            }
                        } else {
                            Preference.setBalance(0);
                        }

                        cardName.setText("" + Preference.getBalance());
                        // The flag is switched to notshow before the dialog is shown again, so
                        // each time the flag is set to show, the filter dialog comes back only
                        // once here.
                        if (Utils_RvcS_.strShow_RvcS_PopupDialog.equals("show")) {
                            Utils_RvcS_.strShow_RvcS_PopupDialog = "notshow";
                            if (di_RvcS_alog != null)
                                di_RvcS_alog.show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Home_RvcS_GetData> call, Throwable t) {
                    Utils_RvcS_.pdialog_dismiss();
                    Log.d("LoadData_ddd", "194");

                }

            });

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Shows a full-screen loading dialog that cannot be cancelled and cycles introTextList every
     * three seconds before it starts matching. Example with three tips: tip 0 shows at once, tip 1
     * at 3 s, tip 2 at 6 s. At 9 s introPosition becomes 3, equal to the list size, so the
     * countdown ends. The caller must reset introPosition, as the home button does; otherwise the
     * first get can run past the list.
     */
    public void Intro_RvcS_Dialog(Activity activity) {
        try {
            if (!activity.isFinishing()) {
                if (intro_dialog != null && intro_dialog.isShowing()) {
                    intro_dialog.dismiss();
                }
                intro_dialog = new Dialog(activity);
                intro_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                intro_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                intro_dialog.setContentView(R.layout.loading_intro__xrvl_view);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(intro_dialog.getWindow().getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                intro_dialog.getWindow().setAttributes(params);
                intro_dialog.setCancelable(false);

                // Kept as fields because startCall's no-host branch changes these views after the
                // call server answers.
                txtIntroText = intro_dialog.findViewById(R.id.txtIntroText);
                txtConnecting = intro_dialog.findViewById(R.id.txt_connecting);
                txtNoHost = intro_dialog.findViewById(R.id.txt_no_host);
                imgGoBack = intro_dialog.findViewById(R.id.img_go_back);

                txtIntroText.setText(introTextList.get(introPosition));

                // startCall shows this image when no host channel came back; tapping it closes the
                // dialog.
                imgGoBack.setOnClickListener(view -> {
                    if (intro_dialog != null && intro_dialog.isShowing()) {
                        intro_dialog.dismiss();
                    }
                });
                final ImageView imgBack = intro_dialog.findViewById(R.id.imgBack);
                UtlisAd_RvcS_sFull.FacebookNative(intro_dialog, Home_RvcS_Screen.this);
                runnableIntro = new Runnable() {
                    @Override
                    public void run() {
                        introPosition++;
                        if (introTextList.size() > introPosition) {
                            txtIntroText.setText(introTextList.get(introPosition));
                            handlerIntro.postDelayed(runnableIntro, 3000);
                        } else {
                            // Clears every pending message on handlerIntro, not only this
                            // runnable.
                            handlerIntro.removeCallbacksAndMessages(null);
                            // nextInt(999999999) gives a value from 0 to 999,999,998, so each
                            // match attempt gets a new id.
                            userId = new Random().nextInt(999999999);
                            My_LogUtils.LogE(TAG, " svdsvsdv " + Preference.getAppRtcUrl() + " " + Preference.getAppRtcOnline());
                            // Applies the same price rules as the home button, checked again when
                            // the countdown ends. Both with price 0 calls startCall(false), and
                            // every other case with enough coins calls startCall(true). Example:
                            // with a male price of 20 and a balance of 15, the purchase prompt
                            // shows instead.
                            if (Preference.getUserSelectedGender().equals("a")) {
                                if (Integer.parseInt(Preference.getAll_call()) == 0) {
                                    startCall(false);
                                } else {
                                    if (Preference.getBalance() >= Integer.parseInt(Preference.getAll_call())) {
                                        startCall(true);
                                    } else {
                                        Purchase_RvcS_DialogMF(Home_RvcS_Screen.this);
                                    }
                                }
                            } else if (Preference.getUserSelectedGender().equals("m")) {
                                if (Preference.getBalance() >= Integer.parseInt(Preference.getMale_call())) {
                                    startCall(true);
                                } else {
                                    Purchase_RvcS_DialogMF(Home_RvcS_Screen.this);
                                }
                            } else if (Preference.getUserSelectedGender().equals("f")) {
                                if (Preference.getBalance() >= Integer.parseInt(Preference.getFemale_call())) {
                                    startCall(true);
                                } else {
                                    Purchase_RvcS_DialogMF(Home_RvcS_Screen.this);
                                }
                            }
                        }
                    }
                };
                handlerIntro.postDelayed(runnableIntro, 3000);
                imgBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stops the countdown before closing, so no call starts after the user
                        // leaves this dialog.
                        handlerIntro.removeCallbacksAndMessages(null);
                        if (intro_dialog.isShowing()) {
                            intro_dialog.dismiss();
                        }
                    }
                });
                intro_dialog.show();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the left drawer entries: profile editing, the coin screen, FAQ, feedback mail, the
     * policy pages, sharing and logout.
     */
    void LeftSideMenu() {
        nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Home_RvcS_Screen.this, EditProfile_RvcS_Activity.class);
                startActivity(intent);
            }
        });
        cardLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home_RvcS_Screen.this, Coin_RvcS_Activity.class);
                startActivity(intent);
            }
        });
        // Closes the drawer and reuses the coin card's click, so both entries open the coin
        // screen.
        goddessPriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainDrawerLayout.closeDrawer(Gravity.LEFT);
                cardLeft.performClick();
            }
        });
        faqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Home_RvcS_Screen.this, FAQ_RvcS_Activity.class);
                startActivity(intent);
            }
        });

        // Sends the mail to the emailid string resource. Among the apps that accept the send
        // intent, it targets the last one whose package ends in .gm or whose class name contains
        // the text checked below. If none matches, the plain intent goes to the system's default
        // handling.
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.emailid) + ""});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                emailIntent.setType("text/plain");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                ResolveInfo matchedResolveInfo = null;
                List<ResolveInfo> activities = getPackageManager().queryIntentActivities(emailIntent, 0);
                for (ResolveInfo resolveInfo : activities) {
                    if (resolveInfo.activityInfo.packageName.endsWith(".gm") || resolveInfo.activityInfo.name.toLowerCase().contains("gmail")) {
                        matchedResolveInfo = resolveInfo;
                    }
                }
                if (matchedResolveInfo != null) {
                    emailIntent.setClassName(matchedResolveInfo.activityInfo.packageName, matchedResolveInfo.activityInfo.name);
                }
                startActivity(emailIntent);
            }
        });
        // The terms and privacy entries both open the same URL from Preference.getPolicy. Without
        // a browser, the ActivityNotFoundException becomes a toast.
        termsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Preference.getPolicy()));
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Home_RvcS_Screen.this, "No application can handle this request."
                            + " Please install a webbrowser", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });
        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Preference.getPolicy()));
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Home_RvcS_Screen.this, "No application can handle this request."
                            + " Please install a webbrowser", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });
        // Shares a text message with the store page for this package through a chooser titled
        // choose one.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "" + getString(R.string.app_name));
                    String shareMessage = "\nSAX Video Call - Video chat with random people & Live talk with strangers\n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(sharingIntent, "choose one"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Asks for confirmation first. Confirming clears the stored account id, opens the login
        // screen with an empty sku extra, and finishes this screen.
        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(Home_RvcS_Screen.this)
                        .setTitle(R.string.attention)
                        .setMessage(R.string.dialog_logout_message)
                        .setPositiveButton(R.string.logout, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Preference.setU_id("");
                                dialog.dismiss();
                                Intent intent = new Intent(Home_RvcS_Screen.this, Login_RvcS_Screen.class);
                                intent.putExtra("sku", "");
                                startActivity(intent);
                                finish();
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                        .show();

            }
        });

    }

    /**
     * Opens the left drawer and gives the bottom icons the profile-selected look. The drawer
     * listener sets the same icons again once the drawer has opened.
     */
    void OpenLeftSideDrawer() {
        mainDrawerLayout.openDrawer(Gravity.LEFT);
        personalButton.setImageResource(R.drawable.ic_home_profile__irvn_selected);
        homeButton.setImageResource(R.drawable.ic_start_match_un_irvn_focus);
        messageButton.setImageResource(R.drawable.ic_home_chat__irvn_unfocus);


    }

    /**
     * Opens the right drawer and gives the bottom icons the chat-selected look, matching what the
     * drawer listener sets for that side.
     */
    void OpenRightSideDrawer() {
        mainDrawerLayout.openDrawer(Gravity.RIGHT);
        personalButton.setImageResource(R.drawable.ic_home_profile__irvn_unfocus);
        homeButton.setImageResource(R.drawable.ic_start_match_un_irvn_focus);
        messageButton.setImageResource(R.drawable.ic_home_irvn__chats);
    }

    /**
     * Insufficient-balance prompt used by the home button. Buy opens the coin screen and closes
     * both this prompt and the filter dialog if it is showing; cancel only closes the prompt. Any
     * earlier instance is dismissed before a new one is built.
     */
    public void Purchase_RvcS_Dialog(Activity activity) {

        try {
            if (!activity.isFinishing()) {
                if (pur_RvcS_chase_dialog != null && pur_RvcS_chase_dialog.isShowing()) {
                    pur_RvcS_chase_dialog.dismiss();
                }
                pur_RvcS_chase_dialog = new Dialog(activity);
                pur_RvcS_chase_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                pur_RvcS_chase_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                pur_RvcS_chase_dialog.setContentView(R.layout.dialog_xrvl__purchase);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(pur_RvcS_chase_dialog.getWindow().getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                pur_RvcS_chase_dialog.getWindow().setAttributes(params);
                pur_RvcS_chase_dialog.setCancelable(false);
                final TextView text_dis = pur_RvcS_chase_dialog.findViewById(R.id.text_dis);
                final Button btncancel = pur_RvcS_chase_dialog.findViewById(R.id.btnCancel);
                final Button btnbuy = pur_RvcS_chase_dialog.findViewById(R.id.btnBuy);
                text_dis.setText("\"Insufficient balance. Please recharge.\"");

                btnbuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Home_RvcS_Screen.this, Coin_RvcS_Activity.class);
                        startActivity(intent);
                        if (di_RvcS_alog != null && di_RvcS_alog.isShowing()) {
                            di_RvcS_alog.dismiss();
                        }
                        pur_RvcS_chase_dialog.dismiss();

                    }
                });

                btncancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pur_RvcS_chase_dialog.dismiss();
                    }
                });

                pur_RvcS_chase_dialog.show();

            }
        } catch (IllegalArgumentException ie) {
            ie.printStackTrace();
        } catch (Error er) {
            er.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The same prompt, shown when the intro countdown ends without enough coins. Unlike
     * Purchase_RvcS_Dialog, Buy here opens the coin screen but leaves this prompt and the filter
     * dialog as they are. Each call also sets isOpenDialog to false.
     */
    public void Purchase_RvcS_DialogMF(Activity activity) {

        try {
            isOpenDialog = false;
            if (!activity.isFinishing()) {
                if (purchase_dialog_RvcS__MF != null && purchase_dialog_RvcS__MF.isShowing()) {
                    purchase_dialog_RvcS__MF.dismiss();
                }
                purchase_dialog_RvcS__MF = new Dialog(activity);
                purchase_dialog_RvcS__MF.requestWindowFeature(Window.FEATURE_NO_TITLE);
                purchase_dialog_RvcS__MF.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                purchase_dialog_RvcS__MF.setContentView(R.layout.dialog_xrvl__purchase);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(purchase_dialog_RvcS__MF.getWindow().getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                purchase_dialog_RvcS__MF.getWindow().setAttributes(params);
                purchase_dialog_RvcS__MF.setCancelable(false);

                final TextView text_dis = purchase_dialog_RvcS__MF.findViewById(R.id.text_dis);
                final Button btncancel = purchase_dialog_RvcS__MF.findViewById(R.id.btnCancel);
                final Button btnbuy = purchase_dialog_RvcS__MF.findViewById(R.id.btnBuy);
                text_dis.setText("\"Insufficient balance. Please recharge.\"");

                btnbuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Home_RvcS_Screen.this, Coin_RvcS_Activity.class);
                        startActivity(intent);

                    }
                });

                btncancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        purchase_dialog_RvcS__MF.dismiss();
                    }
                });

                purchase_dialog_RvcS__MF.show();

            }
        } catch (IllegalArgumentException ie) {
            ie.printStackTrace();
        } catch (Error er) {
            er.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Wires the right drawer entries: the video list, started with Call_Api set to false, and the
     * customer chat.
     */
    void RightSideMenu() {
        cuteVideosLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Home_RvcS_Screen.this, Play_RvcS_VideoList.class);
                intent.putExtra("Call_Api", "false");
                startActivity(intent);

            }
        });
        customerServiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Home_RvcS_Screen.this, Chat_RvcS_Activity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Starts true, and Purchase_RvcS_DialogMF sets it to false.
     */
    boolean isOpenDialog = true;

    RelativeLayout goddessPriceLayout;

    /**
     * Sizes both drawers, loads the home data when the device is online, keeps the bottom icons in
     * step with the drawer state, and wires the swipes and the bottom buttons.
     */
    void SearchMethodCenter() {
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The width is the display width in pixels, so an open drawer covers the whole preview.
        DrawerLayout.LayoutParams layoutParams = new DrawerLayout.LayoutParams(metrics.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.START;
        leftMenu.setLayoutParams(layoutParams);
        DrawerLayout.LayoutParams layoutParams2 = new DrawerLayout.LayoutParams(metrics.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams2.gravity = Gravity.END;
        rightMenu.setLayoutParams(layoutParams2);

        // When the device is offline, GetData is skipped and the balance stays at its stored
        // value.
        if (Utils_RvcS_.isInterNetAvailable(Home_RvcS_Screen.this, true)) {
            GetData(str_RvcS_Longitude, str_RvcS_Latitude);
        }
        mainDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // One listener serves both drawers, so it checks which side opened.
                if (mainDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    personalButton.setImageResource(R.drawable.ic_home_profile__irvn_selected);
                    homeButton.setImageResource(R.drawable.ic_start_match_un_irvn_focus);
                    messageButton.setImageResource(R.drawable.ic_home_chat__irvn_unfocus);
                } else {
                    personalButton.setImageResource(R.drawable.ic_home_profile__irvn_unfocus);
                    homeButton.setImageResource(R.drawable.ic_start_match_un_irvn_focus);
                    messageButton.setImageResource(R.drawable.ic_home_irvn__chats);
                }

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

                // On close, whichever drawer it was, all three icons return to the plain home
                // look.
                personalButton.setImageResource(R.drawable.ic_home__irvn_profile);
                homeButton.setImageResource(R.drawable.ic_start_m_irvn_atch);
                messageButton.setImageResource(R.drawable.ic_home_irvn__chats);

            }

            @Override
            public void onDrawerStateChanged(int newState) {


            }
        });
        // Swipe on the camera preview to open the side menus
        cameraView.setOnTouchListener(new OnSwipeTouch_RvcS_Listener(Home_RvcS_Screen.this) {
            // A right swipe pulls in the left drawer and a left swipe pulls in the right one;
            // vertical swipes do nothing.
            public void onSwipeRight() {
                Log.d("CheckSwip", "Right");
                OpenLeftSideDrawer();
            }

            public void onSwipeLeft() {
                Log.d("CheckSwip", "Left");
                OpenRightSideDrawer();
            }

            public void onSwipeTop() {
            }

            public void onSwipeBottom() {
            }

        });
        // Closes any open drawer first and goes on only when neither drawer reports open and the
        // device is online. The filter code then picks the price: Both with an all-call price of 0
        // is free. In every other case the balance must be at least the price for Both, male or
        // female. Example: with a female price of 30, a balance of 50 opens the intro dialog and a
        // balance of 20 opens the purchase prompt. A non-numeric price makes parseInt throw, and
        // the catch below prints it.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                try {
                    if (mainDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                        mainDrawerLayout.closeDrawer(Gravity.LEFT);
                    }
                    if (mainDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                        mainDrawerLayout.closeDrawer(Gravity.RIGHT);
                    }
                    if (!mainDrawerLayout.isDrawerOpen(Gravity.LEFT) && !mainDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                        if (Utils_RvcS_.isInterNetAvailable(Home_RvcS_Screen.this, true)) {
                            // Restarts the tip cycle from the first entry.
                            introPosition = 0;
                            if (Preference.getUserSelectedGender().equals("a")) {
                                if (Integer.parseInt(Preference.getAll_call()) == 0) {
                                    Intro_RvcS_Dialog(Home_RvcS_Screen.this);
                                } else {
                                    if (Preference.getBalance() >= Integer.parseInt(Preference.getAll_call())) {
                                        Intro_RvcS_Dialog(Home_RvcS_Screen.this);
                                    } else {
                                        Purchase_RvcS_Dialog(Home_RvcS_Screen.this);
                                    }
                                }

                            } else if (Preference.getUserSelectedGender().equals("m")) {
                                if (Preference.getBalance() >= Integer.parseInt(Preference.getMale_call())) {
                                    Intro_RvcS_Dialog(Home_RvcS_Screen.this);
                                } else {
                                    Purchase_RvcS_Dialog(Home_RvcS_Screen.this);
                                }
                            } else if (Preference.getUserSelectedGender().equals("f")) {
                                if (Preference.getBalance() >= Integer.parseInt(Preference.getFemale_call())) {
                                    Intro_RvcS_Dialog(Home_RvcS_Screen.this);
                                } else {
                                    Purchase_RvcS_Dialog(Home_RvcS_Screen.this);
                                }
                            }
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        genderBothLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Passes the current prices and balance as strings for display in the filter
                // dialog.
                BothDialog(Home_RvcS_Screen.this, Preference.getAll_call(), Preference.getMale_call(), Preference.getFemale_call(), String.valueOf(Preference.getBalance()));

            }
        });
        messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                try {
                    // If the left drawer is open, it is closed, and the right drawer opens 500 ms
                    // later so the close slide runs first. Otherwise the right drawer opens at
                    // once.
                    if (mainDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                        mainDrawerLayout.closeDrawer(Gravity.LEFT);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                OpenRightSideDrawer();
                            }
                        }, 500);
                    } else {
                        OpenRightSideDrawer();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        personalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                try {

                    // Mirrors the message button: an open right drawer is closed first, and the
                    // left drawer opens 500 ms later.
                    if (mainDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                        mainDrawerLayout.closeDrawer(Gravity.RIGHT);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                OpenLeftSideDrawer();
                            }
                        }, 500);
                    } else {
                        OpenLeftSideDrawer();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
