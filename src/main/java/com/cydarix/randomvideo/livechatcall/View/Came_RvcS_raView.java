/*
 * Owns one android.hardware.Camera and ties its preview to this view's SurfaceHolder. The preview
 * starts only once a camera is held and the surface exists; whichever of the two comes second
 * calls startPreview. surfaceDestroyed stops the preview but keeps the camera. When the
 * orientation listener is enabled, it re-applies the display orientation each time the screen
 * rotation changes.
 */
package com.cydarix.randomvideo.livechatcall.View;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.io.IOException;

/**
 * Camera preview surface. openAsync opens the camera on a worker thread and starts the preview
 * on the main thread once the surface exists; close releases it. Each open or close bumps
 * open_RvcS_Request, so a camera that finishes opening after a close is released again.
 */
public class Came_RvcS_raView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "Came_RvcS_raView";
    private final Handler main_RvcS_Handler = new Handler(Looper.getMainLooper());
    private Camera mCa_RvcS_mera;
    /**
     * Stays -1 until a camera is kept; setDisplayOrientation uses it to look up that camera's
     * info.
     */
    private int mCamera_RvcS_Id = -1;
    /**
     * A generation counter. Each open captures the value left by its own close, and any later
     * close or open makes that capture stale. Example: the counter is 2, and openAsync(1) closes
     * it to 3 and captures 3. If close() raises it to 4 before Camera.open returns, the posted
     * check sees 3 != 4 and releases the camera.
     */
    private int open_RvcS_Request = 0;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; startPreview waits for it, since a
     * preview needs a surface.
     */
    private boolean surface_RvcS_Ready = false;
    private boolean useOrientation_RvcS_Listener = false;
    /**
     * The display rotation, 0 to 3, that was last applied. The starting value of -1 matches no
     * real rotation, so the first comparison always differs.
     */
    private int last_RvcS_Rotation = -1;
    private OrientationEventListener orientation_RvcS_Listener;

    public Came_RvcS_raView(Context context) {
        this(context, null);
    }

    public Came_RvcS_raView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registering for the holder's callbacks is what lets surfaceCreated and surfaceDestroyed
        // reach this view.
        getHolder().addCallback(this);
    }

    /**
     * Returns the index of the first camera facing the given way (0 = back, 1 = front), or -1.
     */
    public static int findCameraId(int facing) {
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            // The loop stops at the lowest matching index, so if two cameras face the same way,
            // the first one listed is used.
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    public void setUseOrientationListener(boolean useOrientationListener) {
        useOrientation_RvcS_Listener = useOrientationListener;
    }

    public void openAsync(final int cameraId) {
        // Closing first releases any held camera and bumps the counter, so an open still in flight
        // from an earlier call is discarded when it lands.
        close();
        // A negative id, such as findCameraId's -1 when no camera faces that way, leaves the view
        // closed.
        if (cameraId < 0) {
            return;
        }
        final int request = open_RvcS_Request;
        // Camera.open can block, so it runs on a new thread; everything that touches the fields is
        // posted back to the main looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Camera camera;
                try {
                    camera = Camera.open(cameraId);
                } catch (RuntimeException e) {
                    Log.e(TAG, "openAsync: " + e.getMessage());
                    return;
                }
                main_RvcS_Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A stale request means close or another open ran in the meantime.
                        // Releasing the camera here stops it from staying open with no field
                        // referring to it.
                        if (request != open_RvcS_Request) {
                            camera.release();
                            return;
                        }
                        mCa_RvcS_mera = camera;
                        mCamera_RvcS_Id = cameraId;
                        // The listener is enabled only for a camera that was kept, and close
                        // disables it again.
                        if (useOrientation_RvcS_Listener) {
                            enableOrientationListener();
                        }
                        // The preview starts at once if the surface already exists; otherwise
                        // surfaceCreated starts it later.
                        startPreview();
                    }
                });
            }
        }).start();
    }

    public void close() {
        // Incrementing even when nothing is open still invalidates any open that is in flight.
        open_RvcS_Request++;
        if (orientation_RvcS_Listener != null) {
            // The listener is disabled, not dropped, so the next open enables the same object
            // again.
            orientation_RvcS_Listener.disable();
        }
        if (mCa_RvcS_mera != null) {
            // The preview is stopped before release, then the field is nulled so startPreview and
            // the orientation listener see no camera.
            mCa_RvcS_mera.stopPreview();
            mCa_RvcS_mera.release();
            mCa_RvcS_mera = null;
        }
    }

    private void enableOrientationListener() {
        if (orientation_RvcS_Listener == null) {
            orientation_RvcS_Listener = new OrientationEventListener(getContext()) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Only a change of the display rotation needs a new preview orientation.
                    if (mCa_RvcS_mera != null && displayRotation() != last_RvcS_Rotation) {
                        setDisplayOrientation();
                    }
                }
            };
        }
        // Where the sensor cannot report orientation, the listener stays off and the orientation
        // is set only when the preview starts.
        if (orientation_RvcS_Listener.canDetectOrientation()) {
            orientation_RvcS_Listener.enable();
        }
    }

    private int displayRotation() {
        // Gives 0 to 3, standing for 0, 90, 180 and 270 degrees.
        return ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    }

    private void setDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCamera_RvcS_Id, info);
        // Stored before it is used, so the listener reacts only when the rotation moves away from
        // this value.
        last_RvcS_Rotation = displayRotation();
        // Turns the rotation step 0 to 3 into 0 to 270 degrees.
        int degrees = last_RvcS_Rotation * 90;
        int result;
        // Front example: sensor 270 at rotation 0 gives (360 - 270 % 360) % 360 = 90. The outer %
        // 360 turns 360 into 0 when the sum is a multiple of 360.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera preview is mirrored, so the rotation is compensated the other way.
            result = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            // Back example: sensor 90 at rotation 1 gives (90 - 90 + 360) % 360 = 0, and at
            // rotation 0 it gives 90. Adding 360 keeps the value positive before the modulo.
            result = (info.orientation - degrees + 360) % 360;
        }
        mCa_RvcS_mera.setDisplayOrientation(result);
    }

    private void startPreview() {
        // Called from both openAsync and surfaceCreated; whichever runs first returns here, and
        // the second one starts the preview.
        if (mCa_RvcS_mera == null || !surface_RvcS_Ready) {
            return;
        }
        try {
            // The orientation is applied before the preview starts, so the first frames already
            // use it.
            setDisplayOrientation();
            mCa_RvcS_mera.setPreviewDisplay(getHolder());
            mCa_RvcS_mera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "startPreview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface_RvcS_Ready = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surface_RvcS_Ready = false;
        // Only the preview stops. The camera stays held, so a new surface can restart it through
        // surfaceCreated.
        if (mCa_RvcS_mera != null) {
            mCa_RvcS_mera.stopPreview();
        }
    }
}
