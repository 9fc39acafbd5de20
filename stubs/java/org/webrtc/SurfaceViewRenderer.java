// Stand-in for the WebRTC Android library (org.webrtc), served as an AAR whose native library
// cannot load on the JVM. Only the members the call screen uses.
// A plain View: it draws no video.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SurfaceViewRenderer extends View implements VideoSink {
    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
    }

    public void setMirror(boolean mirror) {
    }

    public void release() {
    }
}
