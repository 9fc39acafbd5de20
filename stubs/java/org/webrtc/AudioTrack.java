// Stand-in for the WebRTC Android library (org.webrtc), served as an AAR whose native library
// cannot load on the JVM. Only the members the call screen uses.
// No sound is captured or played.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack() {
    }

    @Override
    public String kind() {
        return AUDIO_TRACK_KIND;
    }
}
