// Stand-in for the WebRTC Android library (org.webrtc), served as an AAR whose native library
// cannot load on the JVM. Only the members the call screen uses.
// Only the type VideoTrack.addSink takes.
package org.webrtc;

public interface VideoSink {
}
