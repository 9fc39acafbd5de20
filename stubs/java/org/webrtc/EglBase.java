// Stand-in for the WebRTC Android library (org.webrtc), served as an AAR whose native library
// cannot load on the JVM. Only the members the call screen uses.
// No OpenGL context is made.
package org.webrtc;

public interface EglBase {
    interface Context {
    }

    static EglBase create() {
        final Context context = new Context() {
        };
        return new EglBase() {
            @Override
            public Context getEglBaseContext() {
                return context;
            }

            @Override
            public void release() {
            }
        };
    }

    Context getEglBaseContext();

    void release();
}
