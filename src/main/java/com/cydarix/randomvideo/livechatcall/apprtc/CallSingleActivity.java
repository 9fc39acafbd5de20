/*
 * Runs a WebRTC peer connection for one call and exchanges session descriptions and candidates
 * with the peer through a JavaWebSocket. onCreate reads the intent, builds the views and a peer
 * connection with local tracks, then connects the socket; the socket's success joins the room, and
 * from then on the signalling callbacks drive offer and answer. Reaching CONNECTED hides the
 * waiting view, shows the report button and, for a paid call, reports the start. hangUp reports
 * the end, and onDestroy frees the media objects, releasing the EGL base last.
 */
package com.cydarix.randomvideo.livechatcall.apprtc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.cydarix.randomvideo.livechatcall.Activity.Home_RvcS_Screen;
import com.cydarix.randomvideo.livechatcall.Activity.Play_RvcS_VideoList;
import com.cydarix.randomvideo.livechatcall.Api.Api_RvcS_Utils;
import com.cydarix.randomvideo.livechatcall.CommonClass.Preference;
import com.cydarix.randomvideo.livechatcall.Fit.ACTIVITY.My_SelectCallActivity;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_LogUtils;
import com.cydarix.randomvideo.livechatcall.Model.ReportResponse;
import com.cydarix.randomvideo.livechatcall.R;
import com.cydarix.randomvideo.livechatcall.ResponseClass.Disconnect_RvcS_VideoCall;
import com.cydarix.randomvideo.livechatcall.ResponseClass.StartV_RvcS_ideoCall;
import com.cydarix.randomvideo.livechatcall.modulemeeting.ws.IConnectEvent;
import com.cydarix.randomvideo.livechatcall.modulemeeting.ws.JavaWebSocket;
import com.cydarix.randomvideo.livechatcall.widgets.AttentionView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.webrtc.Camera1Enumerator;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The one-to-one call in the room that WebrtcUtil.callSingle names. The peer that joins the room
 * second sends the offer, the first answers, and both send their ICE candidates. The connecting
 * view shows until the connection is up. Hang-up, back, the peer leaving or a lost signalling
 * connection end the call and open the "from" screen with "Call_Api" = "true", whose onResume
 * then reports offline.
 */
public class CallSingleActivity extends AppCompatActivity {
    private static final String TAG = "CallSingleActivity";

    /**
     * Intent extras, read once in onCreate; from picks both the screen hangUp opens and the gender
     * sent when a paid call starts.
     */
    private String serverUrl, roomId, from;
    /**
     * When the intent lacks these extras, videoEnable defaults to true and isPaid to false.
     */
    private boolean videoEnable, isPaid;
    /**
     * Defaults to 0 when absent and is passed to the JavaWebSocket constructor.
     */
    private int userId;
    /**
     * The other side's online id, from its offer or answer; the report names it.
     */
    private long peerUserId;

    private SurfaceViewRenderer localRender, remoteRender;
    private AttentionView attentionView;
    private Button btnReport;

    /**
     * One EGL context is shared by both renderers and the capture texture helper, so it must
     * outlive all of them and is released last.
     */
    private EglBase rootEglBase;
    private PeerConnectionFactory factory;
    private PeerConnection peerConnection;
    private VideoCapturer videoCapturer;
    private SurfaceTextureHelper surfaceTextureHelper;
    private JavaWebSocket webSocket;

    /**
     * True once a paid call's start was reported, so its end is reported too.
     */
    private boolean callStarted;
    /**
     * Set only by hangUp and never cleared, so a second hang-up or a late CONNECTED does nothing.
     */
    private boolean callEnded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_single);
        serverUrl = getIntent().getStringExtra("serverUrl");
        roomId = getIntent().getStringExtra("roomId");
        videoEnable = getIntent().getBooleanExtra("videoEnable", true);
        isPaid = getIntent().getBooleanExtra("isPaid", false);
        from = getIntent().getStringExtra("from");
        userId = getIntent().getIntExtra("userId", 0);
        // channelId is read only for this log line.
        My_LogUtils.LogE(TAG, "onCreate: room " + roomId + " channel " + getIntent().getStringExtra("channelId"));
        initView();
        // The peer connection is built before the socket connects, because the signalling
        // callbacks use it as soon as they arrive.
        initPeerConnection();
        webSocket = new JavaWebSocket(serverUrl, userId, connectEvent, signalingEvents);
        // The room is joined only once connectEvent.onSuccess fires.
        webSocket.connect(roomId);
    }

    private void initView() {
        localRender = findViewById(R.id.local_view_render);
        remoteRender = findViewById(R.id.remote_view_render);
        attentionView = findViewById(R.id.attention_view);
        btnReport = findViewById(R.id.btn_report);
        // The loading view covers the wait, and only onConnected hides it.
        attentionView.showLoading(R.drawable.ic_loading__irvn_middle, R.string.call_connecting);
        attentionView.setAnimating(true);
        findViewById(R.id.btn_hang_up).setOnClickListener(v -> hangUp());
        btnReport.setOnClickListener(v -> showReportDialog());
    }

    private void initPeerConnection() {
        // The EGL base must exist before the renderers are initialised, because they need its
        // context.
        rootEglBase = EglBase.create();
        localRender.init(rootEglBase.getEglBaseContext(), null);
        // Mirroring affects only how the local preview is drawn, not the video sent to the peer.
        localRender.setMirror(true);
        remoteRender.init(rootEglBase.getEglBaseContext(), null);

        // Must run before the factory is built; it runs on each onCreate of this screen.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(getApplicationContext())
                .createInitializationOptions());
        factory = PeerConnectionFactory.builder().createPeerConnectionFactory();
        // The ICE servers come from stored preferences, and pcObserver receives local candidates,
        // state changes and remote tracks.
        peerConnection = factory.createPeerConnection(new PeerConnection.RTCConfiguration(getIceServers()), pcObserver);

        // The audio and video tracks share one stream id, so the far side can group them into one
        // stream.
        List<String> streamIds = Collections.singletonList("ARDAMS");
        if (videoEnable) {
            // false makes Camera1 capture into byte buffers rather than textures.
            videoCapturer = createCameraCapturer(new Camera1Enumerator(false));
            // A device without a camera still calls, without local video.
            if (videoCapturer != null) {
                surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", rootEglBase.getEglBaseContext());
                VideoSource videoSource = factory.createVideoSource(videoCapturer.isScreencast());
                videoCapturer.initialize(surfaceTextureHelper, getApplicationContext(), videoSource.getCapturerObserver());
                // Asks for 640x480 at 30 frames per second; the capturer may pick the nearest
                // format the camera supports.
                videoCapturer.startCapture(640, 480, 30);
                VideoTrack localVideoTrack = factory.createVideoTrack("ARDAMSv0", videoSource);
                localVideoTrack.addSink(localRender);
                peerConnection.addTrack(localVideoTrack, streamIds);
            }
        }
        // The audio track is added whether or not video is on, so an audio-only call still sends a
        // track.
        peerConnection.addTrack(factory.createAudioTrack("ARDAMSa0", factory.createAudioSource(new MediaConstraints())), streamIds);
    }

    private List<PeerConnection.IceServer> getIceServers() {
        List<PeerConnection.IceServer> iceServers = new ArrayList<>();
        // Four servers: two without credentials, then two that share one stored user name and
        // password.
        iceServers.add(PeerConnection.IceServer.builder(Preference.getStunUri()).createIceServer());
        iceServers.add(PeerConnection.IceServer.builder(Preference.getIceServerUdpStun()).createIceServer());
        iceServers.add(PeerConnection.IceServer.builder(Preference.getIceServerUdpTurn())
                .setUsername(Preference.getIceServerUserName())
                .setPassword(Preference.getIceServerUserPassword()).createIceServer());
        iceServers.add(PeerConnection.IceServer.builder(Preference.getIceServerTcpTurn())
                .setUsername(Preference.getIceServerUserName())
                .setPassword(Preference.getIceServerUserPassword()).createIceServer());
        return iceServers;
    }

    /**
     * The front camera, else the first one, else null.
     */
    private VideoCapturer createCameraCapturer(Camera1Enumerator enumerator) {
        String[] deviceNames = enumerator.getDeviceNames();
        for (String deviceName : deviceNames) {
            // The first front-facing name wins; the event handler is null, so camera events are
            // not observed.
            if (enumerator.isFrontFacing(deviceName)) {
                return enumerator.createCapturer(deviceName, null);
            }
        }
        // With no devices at all this returns null, which initPeerConnection treats as no local
        // video.
        return deviceNames.length > 0 ? enumerator.createCapturer(deviceNames[0], null) : null;
    }

    /**
     * Peer connection callbacks may come on WebRTC's own thread; the views are touched on the UI
     * thread.
     */
    private final PeerConnection.Observer pcObserver = new PeerConnection.Observer() {
        @Override
        public void onIceCandidate(IceCandidate candidate) {
            // Each local candidate is sent to the room as soon as it is gathered, with no
            // buffering.
            webSocket.sendIceCandidate(roomId, candidate);
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
            My_LogUtils.LogE(TAG, "onIceConnectionChange: " + newState);
            // Only CONNECTED is acted on; all other states are only logged.
            if (newState == PeerConnection.IceConnectionState.CONNECTED) {
                runOnUiThread(() -> onConnected());
            }
        }

        @Override
        public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
            // Only video tracks get a sink; remote audio is played by the connection without one.
            if (receiver.track() instanceof VideoTrack) {
                ((VideoTrack) receiver.track()).addSink(remoteRender);
            }
        }
    };

    private void onConnected() {
        // A connection that completes after hang-up must not report a paid call start.
        if (callEnded) {
            return;
        }
        attentionView.setAnimating(false);
        attentionView.setVisibility(View.GONE);
        btnReport.setVisibility(View.VISIBLE);
        if (isPaid) {
            startVideoCall();
        }
    }

    /**
     * A failed or lost connection to the signalling server tells the user and ends the call.
     */
    private final IConnectEvent connectEvent = new IConnectEvent() {
        @Override
        public void onSuccess() {
            // Joining here rather than in onCreate waits until the socket is open.
            webSocket.joinRoom(roomId);
        }

        @Override
        public void onFailed(String message) {
            My_LogUtils.LogE(TAG, "onFailed: " + message);
            Toast.makeText(CallSingleActivity.this, R.string.call_connect_failed, Toast.LENGTH_SHORT).show();
            hangUp();
        }
    };

    private final JavaWebSocket.ISignalingEvents signalingEvents = new JavaWebSocket.ISignalingEvents() {
        /**
         * count includes this side, so above 1 the peer is already there and this side offers.
         */
        @Override
        public void onJoined(int count) {
            if (count > 1) {
                // Offer flow: create the offer, set it as the local description, and send it only
                // after that set succeeds, so the peer's answer cannot arrive before the local
                // description is in place.
                peerConnection.createOffer(new SdpAdapter() {
                    @Override
                    public void onCreateSuccess(SessionDescription sdp) {
                        peerConnection.setLocalDescription(new SdpAdapter() {
                            @Override
                            public void onSetSuccess() {
                                webSocket.sendOffer(roomId, sdp.description);
                            }
                        }, sdp);
                    }
                }, new MediaConstraints());
            }
        }

        /**
         * The peer that joined sends the offer.
         */
        @Override
        public void onPeerJoined() {
            My_LogUtils.LogE(TAG, "onPeerJoined: " + roomId);
        }

        @Override
        public void onOffer(String sdp, long uid) {
            // Stored before the description is applied, so a report can name the peer even if
            // negotiation then fails.
            peerUserId = uid;
            // Mirrors the offer flow: set the remote offer, create the answer, set it locally,
            // then send it.
            peerConnection.setRemoteDescription(new SdpAdapter() {
                @Override
                public void onSetSuccess() {
                    peerConnection.createAnswer(new SdpAdapter() {
                        @Override
                        public void onCreateSuccess(SessionDescription answer) {
                            peerConnection.setLocalDescription(new SdpAdapter() {
                                @Override
                                public void onSetSuccess() {
                                    webSocket.sendAnswer(roomId, answer.description);
                                }
                            }, answer);
                        }
                    }, new MediaConstraints());
                }
            }, new SessionDescription(SessionDescription.Type.OFFER, sdp));
        }

        @Override
        public void onAnswer(String sdp, long uid) {
            peerUserId = uid;
            // A plain SdpAdapter is enough here: success needs no follow-up, and a failure is
            // logged.
            peerConnection.setRemoteDescription(new SdpAdapter(), new SessionDescription(SessionDescription.Type.ANSWER, sdp));
        }

        @Override
        public void onRemoteIceCandidate(IceCandidate candidate) {
            peerConnection.addIceCandidate(candidate);
        }

        @Override
        public void onLeave() {
            // The peer leaving ends this side the same way as pressing hang-up.
            hangUp();
        }
    };

    /**
     * Failures are only logged; each step overrides the success it waits for.
     */
    private class SdpAdapter implements SdpObserver {
        @Override
        public void onCreateSuccess(SessionDescription sdp) {
        }

        @Override
        public void onSetSuccess() {
        }

        @Override
        public void onCreateFailure(String error) {
            My_LogUtils.LogE(TAG, "onCreateFailure: " + error);
        }

        @Override
        public void onSetFailure(String error) {
            My_LogUtils.LogE(TAG, "onSetFailure: " + error);
        }
    }

    /**
     * Paid calls only. g_status is the gender looked for ("f" for a host from the video list) and
     * call_status the screen the call came from, which together give the price per minute. The
     * server answers the call's id, which the end report names, and the balance.
     */
    private void startVideoCall() {
        // Set before the request goes out, so a hang-up while the request is pending still sends
        // the end report.
        callStarted = true;
        String gStatus = "PlayVideoList".equals(from) ? "f" : Preference.getUserSelectedGender();
        Api_RvcS_Utils.getAPIService(Preference.getURL())
                .StartVideoCall(Preference.getStartVideoCall(), Preference.getU_id(), gStatus, from, getPackageName())
                .enqueue(new Callback<StartV_RvcS_ideoCall>() {
                    @Override
                    public void onResponse(@NonNull Call<StartV_RvcS_ideoCall> call, @NonNull Response<StartV_RvcS_ideoCall> response) {
                        if (response.body() != null) {
                            // id_u is kept in preferences, where disconnectCall reads it.
                            Preference.setId_u(response.body().getId_u());
                            saveBalance(response.body().getBalance());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<StartV_RvcS_ideoCall> call, @NonNull Throwable t) {
                        // A failed start leaves callStarted true, so the end report still goes out
                        // with whatever id_u is stored.
                        My_LogUtils.LogE(TAG, "StartVideoCall onFailure: " + t.getMessage());
                    }
                });
    }

    /**
     * The server charges the started minutes and answers the balance left.
     */
    private void disconnectCall() {
        // Sends the stored id_u from startVideoCall together with the user id.
        Api_RvcS_Utils.getAPIService(Preference.getURL())
                .DisconnectCall(Preference.getDisconnectCallVideoCall(), Preference.getId_u(), Preference.getU_id(), getPackageName())
                .enqueue(new Callback<Disconnect_RvcS_VideoCall>() {
                    @Override
                    public void onResponse(@NonNull Call<Disconnect_RvcS_VideoCall> call, @NonNull Response<Disconnect_RvcS_VideoCall> response) {
                        if (response.body() != null) {
                            saveBalance(response.body().getBalance());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Disconnect_RvcS_VideoCall> call, @NonNull Throwable t) {
                        My_LogUtils.LogE(TAG, "DisconnectCall onFailure: " + t.getMessage());
                    }
                });
    }

    /**
     * balance is an integer string; a missing one leaves the stored balance.
     */
    private static void saveBalance(String balance) {
        // Example: "120" stores 120, while null or "" stores nothing.
        if (balance != null && !balance.equals("")) {
            Preference.setBalance(Integer.parseInt(balance));
        }
    }

    private void showReportDialog() {
        // Tapping a reason reports it at once; there is no confirm step.
        final String[] reasons = getResources().getStringArray(R.array.call_report_reasons);
        new AlertDialog.Builder(this)
                .setTitle(R.string.call_report)
                .setItems(reasons, (dialog, which) -> reportUser(reasons[which]))
                .show();
    }

    private void reportUser(String report) {
        Api_RvcS_Utils.getAPIService(Preference.getURL())
                .reportUser(Preference.getReportUrl(), peerUserId, report)
                .enqueue(new Callback<ReportResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ReportResponse> call, @NonNull Response<ReportResponse> response) {
                        // Any HTTP answer, error codes included, shows the sent toast; only a
                        // transport failure is logged.
                        Toast.makeText(CallSingleActivity.this, R.string.call_report_sent, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(@NonNull Call<ReportResponse> call, @NonNull Throwable t) {
                        My_LogUtils.LogE(TAG, "reportUser onFailure: " + t.getMessage());
                    }
                });
    }

    /**
     * Runs once, whoever ends the call. CLEAR_TOP brings the "from" screen back with the new intent
     * instead of stacking a second one.
     */
    private void hangUp() {
        if (callEnded) {
            return;
        }
        callEnded = true;
        // The socket is closed before navigating away, and onDestroy closes it again.
        webSocket.close();
        if (callStarted) {
            disconnectCall();
        }
        // The default target is Home; "PlayVideoList" and "HomeScreen1" pick the other two
        // screens.
        Class<?> screen = Home_RvcS_Screen.class;
        if ("PlayVideoList".equals(from)) {
            screen = Play_RvcS_VideoList.class;
        } else if ("HomeScreen1".equals(from)) {
            screen = My_SelectCallActivity.class;
        }
        Intent intent = new Intent(this, screen);
        intent.putExtra("Call_Api", "true");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // finish leads to onDestroy, which frees the media objects.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through hangUp, so the end report and the return screen match the hang-up
        // button's.
        hangUp();
    }

    @Override
    protected void onDestroy() {
        // Closed again here for the case where the screen is destroyed without going through
        // hangUp.
        webSocket.close();
        if (videoCapturer != null) {
            try {
                // stopCapture can be interrupted while it waits for the camera thread; the rest is
                // freed either way.
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                My_LogUtils.LogE(TAG, "stopCapture: " + e.getMessage());
            }
            videoCapturer.dispose();
            surfaceTextureHelper.dispose();
        }
        // The peer connection is disposed before the factory that made it.
        peerConnection.dispose();
        localRender.release();
        remoteRender.release();
        factory.dispose();
        // Released last, since the renderers and the texture helper used its context.
        rootEglBase.release();
        super.onDestroy();
    }
}
