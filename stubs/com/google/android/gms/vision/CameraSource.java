// Stand-in for Mobile Vision's camera source: it opens no camera, and fails to start on a device without one.
package com.google.android.gms.vision;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraSource {

    private final Context mContext;

    private CameraSource(Context context) {
        mContext = context;
    }

    /**
     * Throws IOException when the device has no camera; otherwise there is no preview to show.
     */
    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        if (!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            throw new IOException("No camera on this device");
        }
        return this;
    }

    /**
     * No camera is opened, so stopping and releasing free nothing.
     */
    public void stop() {
    }

    public void release() {
    }

    public static class Builder {
        private final Context mContext;

        public Builder(Context context, Detector<?> detector) {
            mContext = context;
        }

        public Builder setAutoFocusEnabled(boolean autoFocusEnabled) {
            return this;
        }

        public Builder setFlashMode(String flashMode) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(mContext);
        }
    }
}
