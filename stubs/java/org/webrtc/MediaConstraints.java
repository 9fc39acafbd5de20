// Stand-in for the WebRTC Android library (org.webrtc), served as an AAR whose native library
// cannot load on the JVM. Only the members the call screen uses.
// Constraints are not read: the stand-in offers what the tracks added to the connection carry.
package org.webrtc;

public class MediaConstraints {
}
