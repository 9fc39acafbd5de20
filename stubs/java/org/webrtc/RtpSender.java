// Stand-in for the WebRTC Android library (org.webrtc), served as an AAR whose native library
// cannot load on the JVM. Only the members the call screen uses.
// Only the type PeerConnection.addTrack answers.
package org.webrtc;

public class RtpSender {
}
