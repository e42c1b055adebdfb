package de.velvorio.ms.util.blitzdings.ui.vision.scanner.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.gms.common.images.Size;

import de.velvorio.ms.util.blitzdings.ui.vision.scanner.GraphicOverlay;

import java.io.IOException;

/**
 * Shows the preview of a {@link CameraSource} on a surface filling this view. The camera is
 * started as soon as both a start was requested and the surface exists, in either order.
 */
public class CameraSourcePreview extends FrameLayout {
    private static final String TAG = "CameraSourcePreview";

    private SurfaceView surfaceView;
    private boolean startRequested;
    private boolean surfaceAvailable;
    private CameraSource cameraSource;
    private GraphicOverlay<?> overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);

        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start(CameraSource cameraSource) throws IOException {
        // one camera at a time: a source replaced by a new one is released
        if (this.cameraSource != null && this.cameraSource != cameraSource) {
            this.cameraSource.release();
        }
        this.cameraSource = cameraSource;

        // A null source only releases the previous one and starts nothing.
        if (cameraSource != null) {
            startRequested = true;
            startIfReady();
        }
    }

    public void start(CameraSource cameraSource, GraphicOverlay<?> overlay) throws IOException {
        this.overlay = overlay;
        start(cameraSource);
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    public void release() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }

    /**
     * @return the camera's preview size, null while no camera has been started
     */
    @Nullable
    public Size getCameraPreviewSize() {
        return cameraSource != null ? cameraSource.getPreviewSize() : null;
    }

    private void startIfReady() throws IOException {
        // The camera starts once both flags hold, whichever came first.
        if (startRequested && surfaceAvailable) {
            // If this throws, startRequested stays true and the start is retried on the next
            // surfaceCreated.
            cameraSource.start(surfaceView.getHolder());
            if (overlay != null) {
                // the detector sees the frames turned like the display, so the overlay gets the
                // turned size
                Size size = cameraSource.getPreviewSize();
                if (cameraSource.isPreviewRotated()) {
                    // Width and height swap when the preview is turned. A 1280x960 preview at 90
                    // degrees gives the overlay 960x1280.
                    overlay.setCameraInfo(size.getHeight(), size.getWidth(), cameraSource.getCameraFacing());
                } else {
                    overlay.setCameraInfo(size.getWidth(), size.getHeight(), cameraSource.getCameraFacing());
                }
                // Drops graphics left from an earlier run.
                overlay.clear();
            }
            // Reset, so a surface recreated later does not restart the camera without a new start
            // call.
            startRequested = false;
        }
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder surface) {
            surfaceAvailable = true;
            try {
                startIfReady();
            } catch (IOException e) {
                // The callback cannot throw, so a failed start is only logged.
                Log.e(TAG, "Could not start camera source.", e);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            // The camera is not stopped here. Stopping is left to the caller of stop.
            surfaceAvailable = false;
        }
    }
}
