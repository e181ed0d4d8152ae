// Stand-in for CameraKit (CameraView), a device stand-in: shows nothing and opens no camera; a capture
// is answered with onError on the listeners.
package com.wonderkiln.camerakit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    private final List<CameraKitEventListener> listeners = new ArrayList<>();
    private int facing;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addCameraKitListener(CameraKitEventListener listener) {
        listeners.add(listener);
    }

    public void start() {
    }

    public void stop() {
    }

    public void captureImage() {
        CameraKitError error = new CameraKitError();
        for (CameraKitEventListener listener : new ArrayList<>(listeners)) {
            listener.onError(error);
        }
    }

    public int getFacing() {
        return facing;
    }

    /**
     * The value is only stored, while CameraKit would switch to that camera.
     */
    public void setFacing(int facing) {
        this.facing = facing;
    }
}
