// Stand-in for the WebRTC Android library (org.webrtc), served as an AAR whose native library
// cannot load on the JVM. Only the members the call screen uses.
package org.webrtc;

public abstract class MediaStreamTrack {
    public static final String AUDIO_TRACK_KIND = "audio";
    public static final String VIDEO_TRACK_KIND = "video";

    public abstract String kind();
}
