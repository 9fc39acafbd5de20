// Stand-in for the WebRTC Android library (org.webrtc), served as an AAR whose native library
// cannot load on the JVM. Only the members the call screen uses.
// Receives no frames; its capturer observer ignores what it is told.
package org.webrtc;

public class VideoSource {
    private final CapturerObserver capturerObserver = new CapturerObserver() {
    };

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }
}
