package de.velvorio.ms.util.blitzdings.ui.vision.scanner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import de.velvorio.ms.util.blitzdings.ui.vision.scanner.camera.CameraSource;
import de.velvorio.ms.util.blitzdings.ui.vision.scanner.camera.CameraSourcePreview;

import java.io.IOException;

public class BarcodeReader {

    public interface BarcodeReaderCallback {
        void onLowStorage();

        void onHasNoCamera();

        void onMissingGoogleVisionDependency();

        void onNoPlayServices();

        void onIsOperational();
    }

    public interface CaptureGestureCallbacks {
        void onBarcodeRecognized(Barcode barcode, BarcodeGraphic barcodeGraphic);

        void onBarcodeClicked(Barcode barcode, BarcodeGraphic barcodeGraphic);
    }

    private Activity context;

    private CameraSourcePreview cameraSourcePreview;
    private GraphicOverlay overlay;

    private BarcodeReaderCallback barcodeReaderCallback;
    private boolean isOperational;
    private CameraSource cameraSource;

    public BarcodeReader(Activity context, CameraSourcePreview cameraSourcePreview, GraphicOverlay overlay,
            BarcodeReaderCallback barcodeReaderCallback) {
        this.context = context;
        this.cameraSourcePreview = cameraSourcePreview;
        this.overlay = overlay;
        this.barcodeReaderCallback = barcodeReaderCallback;
    }

    public void focusCamera(MotionEvent event) {
        // Requires initBarcodeReader to have built a camera source first; before that, or after a
        // failed start, cameraSource is null.
        cameraSource.focusArea(event, cameraSourcePreview.getWidth(), cameraSourcePreview.getHeight());
    }

    @SuppressLint("MissingPermission")
    public void startCameraSource() throws SecurityException {
        // check that the device has play services available.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                context);
        if (code != ConnectionResult.SUCCESS) {
            // Every outcome is reported through the callback when one was given; the preview
            // still starts without one.
            if (barcodeReaderCallback != null) {
                barcodeReaderCallback.onNoPlayServices();
            }
        } else {
                // The preview starts only if the setup step found the detector operational and
                // built a camera source; a null camera source silently does nothing.
                if (isOperational) {
                    if (barcodeReaderCallback != null) {
                        barcodeReaderCallback.onIsOperational();
                    }
                    if (cameraSource != null) {
                        try {
                            if (overlay == null) {
                                cameraSourcePreview.start(cameraSource);
                            } else {
                                cameraSourcePreview.start(cameraSource, overlay);
                            }
                        } catch (IOException e) {
                            Log.e("ContentValues", "Unable to start camera source.", e);
                            // After a failed start the camera is released and cleared, so calling
                            // this again will not retry until the reader is set up again.
                            cameraSource.release();
                            cameraSource = null;
                        }
                    }
                } else if (barcodeReaderCallback != null) {
                    barcodeReaderCallback.onMissingGoogleVisionDependency();
                }
        }
    }

    @SuppressLint("UnsupportedChromeOsCameraSystemFeature")
    private void setupCameraBasics(boolean autoFocusEnabled, boolean useFlash, BarcodeDetector detector) {
        // check that we have at least one camera
        boolean isCameraAvailable = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA) ||
                context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
        if (isCameraAvailable) {

            // check that the device has play services available.
            int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                    context);
            if (code != ConnectionResult.SUCCESS) {
                if (barcodeReaderCallback != null) {
                    barcodeReaderCallback.onNoPlayServices();
                }
            } else {
                // This result is cached and later read by startCameraSource; it is not refreshed,
                // so the reader only becomes operational after setup runs again.
                isOperational = detector.isOperational();
                if (isOperational) {
                    if (barcodeReaderCallback != null) {
                        barcodeReaderCallback.onIsOperational();
                    }
                } else {
                    // Note: The first time that an app using a Vision API is installed on a
                    // device, GMS will download a native libraries to the device in order to do detection.
                    // Usually this completes before the app is run for the first time.  But if that
                    // download has not yet completed, then the above call will not detect any barcodes
                    // and/or faces.
                    //
                    // isOperational() can be used to check if the required native libraries are currently
                    // available.  The detectors will automatically become operational once the library
                    // downloads complete on device.
                    if (barcodeReaderCallback != null) {
                        barcodeReaderCallback.onMissingGoogleVisionDependency();
                    }

                    // Check for low storage.  If there is low storage, the native library will not be
                    // downloaded, so detection will not become operational.
                    IntentFilter lowStorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
                    // A sticky broadcast is read by registering a null receiver; a non-null intent
                    // means the low-storage state is currently in effect.
                    boolean hasLowStorage = context.registerReceiver(null, lowStorageFilter) != null;

                    if (hasLowStorage) {
                        if (barcodeReaderCallback != null) {
                            barcodeReaderCallback.onLowStorage();
                        }
                    }
                }
            }
            // Autofocus and torch are requested only when the caller asks and the hardware reports
            // the feature; otherwise null is passed to the builder.
            boolean autoFocus = autoFocusEnabled && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
            boolean flash = useFlash && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
            // The back camera is preferred; the front camera is used only when the device reports
            // no back camera but does have a front one.
            int facing = !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA) ? CameraSource.CAMERA_FACING_FRONT : CameraSource.CAMERA_FACING_BACK;
            // The camera source is built even when play services or the vision library are
            // missing, so a later start can succeed once the detector becomes operational.
            cameraSource = new CameraSource.Builder(context, detector)
                    .setFacing(facing)
                    .setRequestedFps(30.0f)
                    .setFocusMode(autoFocus ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : null)
                    .setFlashMode(flash ? Camera.Parameters.FLASH_MODE_TORCH : null)
                    .build();
        } else if (barcodeReaderCallback != null) {
            barcodeReaderCallback.onHasNoCamera();
        }
    }

    @SuppressLint("InlinedApi")
    public CaptureGestureListener initBarcodeReader(boolean autoFocus, boolean useFlash, GraphicOverlay<BarcodeGraphic> graphicOverlay,
                                                    int formats, CaptureGestureCallbacks captureGestureCallbacks) {

        // The format bitmask is passed through unchanged to the detector to limit which barcode
        // types it reports.
        BarcodeDetector detector =
                new BarcodeDetector.Builder(context)
                        .setBarcodeFormats(formats)
                        .build();

        BarcodeTrackerFactory barcodeFactory = new BarcodeTrackerFactory(graphicOverlay, captureGestureCallbacks);
        detector.setProcessor(
                new MultiProcessor.Builder<>(barcodeFactory).build());

        // The processor must be attached before the camera source is built, since the source feeds
        // frames to this detector.
        setupCameraBasics(autoFocus, useFlash, detector);

        // The returned listener must be attached to a gesture detector by the caller for taps to
        // reach onBarcodeClicked.
        return new CaptureGestureListener(graphicOverlay, captureGestureCallbacks);
    }

    public class CaptureGestureListener extends GestureDetector.SimpleOnGestureListener {
        CaptureGestureCallbacks captureGestureCallbacks;
        private GraphicOverlay<BarcodeGraphic> graphicOverlay;

        private CaptureGestureListener(GraphicOverlay<BarcodeGraphic> graphicOverlay, CaptureGestureCallbacks captureGestureCallbacks) {
            this.graphicOverlay = graphicOverlay;
            this.captureGestureCallbacks = captureGestureCallbacks;
        }

        /**
         * Handles a single tap by reporting the barcode under or nearest to it, if any.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Only tap-up calls onTap, so one tap reports the barcode once.
            return onTap(e.getRawX(), e.getRawY(), graphicOverlay) || super.onSingleTapUp(e);
        }

        /**
         * onTap reports the tapped barcode to the gesture callbacks.
         *
         * @param rawX         - the raw position of the tap
         * @param rawY         - the raw position of the tap.
         * @param graphicOverlay - the graphicOverlay of barcodes
         * @return true if a barcode was reported.
         */
        private boolean onTap(float rawX, float rawY, GraphicOverlay<BarcodeGraphic> graphicOverlay) {
            // Find tap point in preview frame coordinates.
            int[] location = new int[2];

            graphicOverlay.getLocationOnScreen(location);
            // Raw tap coordinates are screen-relative, so the overlay's screen offset is
            // subtracted first; dividing by the scale factor then maps view pixels back to preview
            // frame coordinates, e.g. a raw x of 500 with the overlay at x 100 and scale 2.0 gives
            // 200.
            float touchX = (rawX - location[0]) / graphicOverlay.getWidthScaleFactor();
            float touchY = (rawY - location[1]) / graphicOverlay.getHeightScaleFactor();

            // Find the barcode whose center is closest to the tapped point.
            Barcode best = null;
            float bestDistance = Float.MAX_VALUE;
            BarcodeGraphic bestGraphic = null;
            for (BarcodeGraphic graphic : graphicOverlay.getGraphics()) {
                Barcode barcode = graphic.getBarcode();
                // The hit test truncates to int because the bounding box is an integer rectangle;
                // a tap inside any box wins at once, even if a later box has a closer center.
                if (barcode.getBoundingBox().contains((int) touchX, (int) touchY)) {
                    // Exact hit, no need to keep looking.
                    best = barcode;
                    bestGraphic = graphic;
                    break;
                }
                float dx = touchX - barcode.getBoundingBox().centerX();
                float dy = touchY - barcode.getBoundingBox().centerY();
                // The squared distance is enough for picking the nearest center and avoids a
                // square root; with dx 3 and dy 4 it is 25, not 5.
                float distance = (dx * dx) + (dy * dy);  // actually squared distance
                if (distance < bestDistance) {
                    best = barcode;
                    bestDistance = distance;
                    bestGraphic = graphic;
                }
            }

            // This is null only when the overlay has no graphics, so any tap with at least one
            // barcode on screen reports the nearest one.
            if (best != null) {
                captureGestureCallbacks.onBarcodeClicked(best, bestGraphic);
                return true;
            }
            return false;
        }
    }

}
