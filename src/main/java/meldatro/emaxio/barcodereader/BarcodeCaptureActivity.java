/*
 * Connects a Mobile Vision barcode detector to a camera source whose preview is drawn on a
 * SurfaceView. The camera starts when the surface is created and stops when it is destroyed, and
 * the detector's processor ends the activity as soon as a frame holds any barcode.
 */
package meldatro.emaxio.barcodereader;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.normelor.utils.Log;

import java.io.IOException;

import meldatro.emaxio.R;

/**
 * Scans a code with the camera ("AutoFocus", "UseFlash" extras) and returns the first barcode
 * seen under "Barcode" with the status CommonStatusCodes.SUCCESS.
 */
public class BarcodeCaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    private static final String TAG = BarcodeCaptureActivity.class.getSimpleName();

    private CameraSource mCameraSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barcode_capture_layout);
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(getApplicationContext()).build();
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // Frames with no barcode are ignored, and of several found in one frame only the
                // one at index 0 is returned.
                if (barcodes.size() > 0) {
                    Intent data = new Intent();
                    // Barcode is Parcelable, so the whole object, including its raw and display
                    // values, goes into the result.
                    data.putExtra("Barcode", barcodes.valueAt(0));
                    // The result is set before finish so the caller's onActivityResult receives
                    // the SUCCESS code and the data.
                    setResult(CommonStatusCodes.SUCCESS, data);
                    finish();
                }
            }
        });
        mCameraSource = new CameraSource.Builder(getApplicationContext(), barcodeDetector)
                .setAutoFocusEnabled(getIntent().getBooleanExtra("AutoFocus", false))
                .setFlashMode(getIntent().getBooleanExtra("UseFlash", false) ? Camera.Parameters.FLASH_MODE_TORCH : null)
                .build();
        ((SurfaceView) findViewById(R.id.camera_preview)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCameraSource.start(holder);
        } catch (IOException e) {
            Log.d(TAG, "" + e);
            // On failure the preview stays blank and the activity stays open until the user leaves
            // it.
            Toast.makeText(getApplicationContext(), R.string.no_camera_found, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stopping here frees the camera whenever the preview goes away, for example when the
        // activity is hidden.
        mCameraSource.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCameraSource.release();
    }
}
