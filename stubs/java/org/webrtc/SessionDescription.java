// Stand-in for the WebRTC Android library (org.webrtc), served as an AAR whose native library
// cannot load on the JVM. Only the members the call screen uses.
package org.webrtc;

public class SessionDescription {
    public enum Type { OFFER, ANSWER }

    public final String description;

    public SessionDescription(Type type, String description) {
        this.description = description;
    }
}
