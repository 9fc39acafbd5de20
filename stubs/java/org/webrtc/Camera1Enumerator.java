// Stand-in for the WebRTC Android library (org.webrtc), served as an AAR whose native library
// cannot load on the JVM. Only the members the call screen uses.
// Names the cameras that android.hardware.Camera reports; their capturers capture nothing.
package org.webrtc;

import android.content.Context;
import android.hardware.Camera;

public class Camera1Enumerator {
    public Camera1Enumerator(boolean captureToTexture) {
    }

    public String[] getDeviceNames() {
        String[] names = new String[Camera.getNumberOfCameras()];
        for (int i = 0; i < names.length; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            names[i] = "Camera " + i + ", Facing "
                    + (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back");
        }
        return names;
    }

    public boolean isFrontFacing(String deviceName) {
        return deviceName.endsWith("front");
    }

    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraVideoCapturer() {
            @Override
            public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
            }

            @Override
            public void startCapture(int width, int height, int framerate) {
            }

            @Override
            public void stopCapture() {
            }

            @Override
            public void dispose() {
            }

            @Override
            public boolean isScreencast() {
                return false;
            }
        };
    }
}
