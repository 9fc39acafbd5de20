/*
 * Contract for a meeting signaling channel, keyed by meeting id: connect, join a room, send SDP
 * offers, answers and ICE candidates, handle incoming text, and close.
 */
package com.cydarix.randomvideo.livechatcall.modulemeeting.ws;

import org.webrtc.IceCandidate;

public interface IWebSocket {
    void connect(String meetingSid);

    void joinRoom(String meetingSid);

    void sendOffer(String meetingSid, String sdp);

    void sendAnswer(String meetingSid, String sdp);

    void sendIceCandidate(String meetingSid, IceCandidate candidate);

    void handleMessage(String text);

    void close();

    boolean isOpen();
}
