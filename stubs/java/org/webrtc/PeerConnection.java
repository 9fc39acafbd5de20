// Stand-in for the WebRTC Android library (org.webrtc), served as an AAR whose native library
// cannot load on the JVM. Only the members the call screen uses.
// No media flows. Offers and answers are SDP text listing the tracks added; after the local
// description is set one host candidate is signalled; the ICE state turns CONNECTED once both
// descriptions are set and a remote candidate was added. Observers are called on the caller's thread.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PeerConnection {
    /**
     * The real enum also has CHECKING, COMPLETED, DISCONNECTED and FAILED; here the state only
     * moves from NEW to CONNECTED to CLOSED.
     */
    public enum IceConnectionState { NEW, CONNECTED, CLOSED }

    public interface Observer {
        void onIceCandidate(IceCandidate candidate);

        void onIceConnectionChange(IceConnectionState newState);

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    public static class IceServer {
        private IceServer() {
        }

        /**
         * The URI and credentials are dropped, so no STUN or TURN server is ever contacted.
         */
        public static Builder builder(String uri) {
            return new Builder();
        }

        public static class Builder {
            private Builder() {
            }

            public Builder setUsername(String username) {
                return this;
            }

            public Builder setPassword(String password) {
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer();
            }
        }
    }

    public static class RTCConfiguration {
        public RTCConfiguration(List<IceServer> iceServers) {
        }
    }

    private final Observer observer;
    private final List<MediaStreamTrack> tracks = new ArrayList<>();
    private final Random random = new Random();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private boolean remoteCandidate;
    private IceConnectionState iceState = IceConnectionState.NEW;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        tracks.add(track);
        return new RtpSender();
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp()));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remoteDescription == null) {
            sdpObserver.onCreateFailure("no remote offer");
        } else {
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp()));
        }
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        localDescription = sdp;
        sdpObserver.onSetSuccess();
        // Real WebRTC gathers candidates from the network; here one loopback candidate is made,
        // with a port from 49152 to 65535 (49152 plus 0 to 16383).
        observer.onIceCandidate(new IceCandidate("0", 0,
                "candidate:1 1 udp 2122260223 127.0.0.1 " + (49152 + random.nextInt(16384)) + " typ host"));
        checkConnected();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        remoteDescription = sdp;
        sdpObserver.onSetSuccess();
        // Only one video track is reported, and audio never, whereas the real connection reports
        // each remote track.
        if (sdp.description.contains("m=video")) {
            observer.onAddTrack(new RtpReceiver(new VideoTrack()), new MediaStream[0]);
        }
        checkConnected();
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        remoteCandidate = true;
        checkConnected();
        return true;
    }

    public void close() {
        iceState = IceConnectionState.CLOSED;
    }

    public void dispose() {
        close();
    }

    private void checkConnected() {
        if (iceState == IceConnectionState.NEW && localDescription != null && remoteDescription != null && remoteCandidate) {
            iceState = IceConnectionState.CONNECTED;
            observer.onIceConnectionChange(iceState);
        }
    }

    private String sdp() {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + Math.abs(random.nextLong()) + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (int i = 0; i < tracks.size(); i++) {
            sdp.append("m=").append(tracks.get(i).kind()).append(" 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:").append(i).append("\r\n");
        }
        return sdp.toString();
    }
}
