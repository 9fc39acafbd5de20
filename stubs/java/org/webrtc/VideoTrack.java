// Stand-in for the WebRTC Android library (org.webrtc), served as an AAR whose native library
// cannot load on the JVM. Only the members the call screen uses.
// No frames flow through the stand-in, so a sink is attached but never called.
package org.webrtc;

public class VideoTrack extends MediaStreamTrack {
    VideoTrack() {
    }

    @Override
    public String kind() {
        return VIDEO_TRACK_KIND;
    }

    public void addSink(VideoSink sink) {
    }
}
