package com.cydarix.randomvideo.livechatcall.modulemeeting.ws;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * IWebSocket over okhttp's WebSocket. Every message is a JSON object with a "type" and the "room"
 * it is for: this side sends join, offer, answer and ice; the server answers join with "joined"
 * and the number of peers in the room, tells the others "peer_joined", relays offer, answer and
 * ice, and sends "leave" when a peer's socket closes. okhttp calls back on its own threads, so
 * the connection result and every message are handed to the main thread. Nothing is reported
 * after close.
 */
public class JavaWebSocket implements IWebSocket {

    /**
     * What the server tells the call screen, on the main thread.
     */
    public interface ISignalingEvents {
        void onJoined(int count);

        void onPeerJoined();

        void onOffer(String sdp, long uid);

        void onAnswer(String sdp, long uid);

        void onRemoteIceCandidate(IceCandidate candidate);

        void onLeave();
    }

    private static final String TAG = "JavaWebSocket";
    private static final OkHttpClient client = new OkHttpClient();

    private final String serverUrl;
    /**
     * Sent with the offer or answer, so the other side knows whom it talks to.
     */
    private final long userId;
    private final IConnectEvent connectEvent;
    private final ISignalingEvents events;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WebSocket webSocket;
    private boolean open;
    private boolean closed;

    public JavaWebSocket(String serverUrl, long userId, IConnectEvent connectEvent, ISignalingEvents events) {
        this.serverUrl = serverUrl;
        this.userId = userId;
        this.connectEvent = connectEvent;
        this.events = events;
    }

    /**
     * The room is joined separately, once onSuccess has come.
     */
    @Override
    public void connect(String meetingSid) {
        Log.e(TAG, "connect: " + serverUrl + " for " + meetingSid);
        webSocket = client.newWebSocket(new Request.Builder().url(serverUrl).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                handler.post(() -> {
                    if (!closed) {
                        open = true;
                        connectEvent.onSuccess();
                    }
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                handler.post(() -> {
                    if (!closed) {
                        handleMessage(text);
                    }
                });
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
                lost("closed by the server");
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                lost(String.valueOf(t.getMessage()));
            }
        });
    }

    private void lost(String message) {
        handler.post(() -> {
            if (!closed) {
                open = false;
                connectEvent.onFailed(message);
            }
        });
    }

    @Override
    public void joinRoom(String meetingSid) {
        send("join", meetingSid);
    }

    @Override
    public void sendOffer(String meetingSid, String sdp) {
        send("offer", meetingSid, "sdp", sdp, "uid", userId);
    }

    @Override
    public void sendAnswer(String meetingSid, String sdp) {
        send("answer", meetingSid, "sdp", sdp, "uid", userId);
    }

    @Override
    public void sendIceCandidate(String meetingSid, IceCandidate candidate) {
        send("ice", meetingSid, "sdpMid", candidate.sdpMid, "sdpMLineIndex", candidate.sdpMLineIndex,
                "candidate", candidate.sdp);
    }

    /**
     * fields are name, value pairs added to the message.
     */
    private void send(String type, String meetingSid, Object... fields) {
        try {
            JSONObject message = new JSONObject();
            message.put("type", type);
            message.put("room", meetingSid);
            for (int i = 0; i < fields.length; i += 2) {
                message.put((String) fields[i], fields[i + 1]);
            }
            webSocket.send(message.toString());
        } catch (JSONException e) {
            Log.e(TAG, "send: " + e.getMessage());
        }
    }

    /**
     * Types other than the ones below are ignored.
     */
    @Override
    public void handleMessage(String text) {
        try {
            JSONObject message = new JSONObject(text);
            switch (message.getString("type")) {
                case "joined":
                    events.onJoined(message.getInt("count"));
                    break;
                case "peer_joined":
                    events.onPeerJoined();
                    break;
                case "offer":
                    events.onOffer(message.getString("sdp"), message.optLong("uid"));
                    break;
                case "answer":
                    events.onAnswer(message.getString("sdp"), message.optLong("uid"));
                    break;
                case "ice":
                    events.onRemoteIceCandidate(new IceCandidate(message.getString("sdpMid"),
                            message.getInt("sdpMLineIndex"), message.getString("candidate")));
                    break;
                case "leave":
                    events.onLeave();
                    break;
            }
        } catch (JSONException e) {
            Log.e(TAG, "handleMessage: " + e.getMessage());
        }
    }

    /**
     * The server tells the room's other peers "leave" when this socket closes.
     */
    @Override
    public void close() {
        if (!closed) {
            closed = true;
            open = false;
            if (webSocket != null) {
                webSocket.close(1000, "leave");
            }
        }
    }

    @Override
    public boolean isOpen() {
        return open;
    }
}
