package de.velvorio.ms.util.blitzdings.ui.vision.scanner.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * Runs the camera (android.hardware.Camera) and hands its preview frames to a detector. Frames
 * are processed on a thread of their own; when the detector is slower than the camera, the
 * newest frame wins and older ones are skipped.
 */
@SuppressWarnings("deprecation")
public class CameraSource {

    public static final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    public static final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;

    private static final String TAG = "CameraSource";

    // preview size asked of the camera; the supported size nearest to it is taken
    private static final int REQUESTED_PREVIEW_WIDTH = 1280;
    private static final int REQUESTED_PREVIEW_HEIGHT = 960;

    private Context context;
    private Detector<?> detector;
    private int facing = CAMERA_FACING_BACK;
    private float requestedFps = 30.0f;
    private String focusMode;
    private String flashMode;

    private Camera camera;
    private Size previewSize;
    private int displayOrientation;
    private int frameRotation;
    private FrameProcessor frameProcessor;
    private Thread processingThread;

    public static class Builder {
        private CameraSource cameraSource = new CameraSource();

        public Builder(Context context, Detector<?> detector) {
            cameraSource.context = context;
            cameraSource.detector = detector;
        }

        public Builder setFacing(int facing) {
            cameraSource.facing = facing;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            cameraSource.requestedFps = fps;
            return this;
        }

        /**
         * @param focusMode a Camera.Parameters.FOCUS_MODE_* value, null to keep the camera's default
         */
        public Builder setFocusMode(@Nullable String focusMode) {
            cameraSource.focusMode = focusMode;
            return this;
        }

        /**
         * @param flashMode a Camera.Parameters.FLASH_MODE_* value, null to keep the camera's default
         */
        public Builder setFlashMode(@Nullable String flashMode) {
            cameraSource.flashMode = flashMode;
            return this;
        }

        public CameraSource build() {
            return cameraSource;
        }
    }

    private CameraSource() {
    }

    /**
     * Opens the camera, shows its preview on the holder's surface and starts feeding the
     * detector. Does nothing while the camera is already running.
     */
    public void start(SurfaceHolder holder) throws IOException {
        // A second start without stop keeps the running camera and ignores the new holder.
        if (camera != null) {
            return;
        }

        int cameraId = findCameraId(facing);
        // findCameraId gives -1 when no camera has this facing.
        if (cameraId < 0) {
            throw new IOException("No camera with the requested facing found");
        }
        camera = Camera.open(cameraId);

        Camera.Parameters parameters = camera.getParameters();

        // Nearest by the sum of width and height differences. 1280x720 scores 240 and 1024x768
        // scores 448, so 1280x720 wins.
        Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
        previewSize = new Size(size.width, size.height);
        parameters.setPreviewSize(size.width, size.height);
        // The buffer size below and the Frame built by FrameProcessor both assume NV21.
        parameters.setPreviewFormat(ImageFormat.NV21);

        int[] fpsRange = chooseFpsRange(parameters.getSupportedPreviewFpsRange());
        // Without a list of supported ranges the camera keeps its default frame rate.
        if (fpsRange != null) {
            parameters.setPreviewFpsRange(fpsRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                    fpsRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
        }

        // A mode the camera does not list is silently skipped, not an error.
        if (focusMode != null && contains(parameters.getSupportedFocusModes(), focusMode)) {
            parameters.setFocusMode(focusMode);
        }
        if (flashMode != null && contains(parameters.getSupportedFlashModes(), flashMode)) {
            parameters.setFlashMode(flashMode);
        }

        // Fills displayOrientation and frameRotation, which the next line and the FrameProcessor
        // use.
        setRotation(cameraId);
        camera.setDisplayOrientation(displayOrientation);
        camera.setParameters(parameters);

        // two buffers: the camera fills one while the detector reads the other
        int bufferSize = size.width * size.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8 + 1;
        // For 1280x960 this is 1280 * 960 * 12 / 8 + 1 = 1,843,201 bytes per buffer. NV21 takes 12
        // bits per pixel.
        camera.addCallbackBuffer(new byte[bufferSize]);
        camera.addCallbackBuffer(new byte[bufferSize]);
        // The processor keeps this camera instance itself rather than reading the field, which
        // stop sets to null.
        final Camera previewCamera = camera;
        final FrameProcessor processor = new FrameProcessor(previewCamera, previewSize, frameRotation);
        // With buffer callbacks the camera only fills buffers handed back through
        // addCallbackBuffer. A buffer that never returns means frames are dropped.
        camera.setPreviewCallbackWithBuffer((data, cam) -> processor.setNextFrame(data));

        camera.setPreviewDisplay(holder);
        camera.startPreview();

        // The thread starts only once the preview is running. Frames arriving earlier wait in
        // pendingData.
        frameProcessor = processor;
        processingThread = new Thread(processor, "blitzdings-frames");
        processingThread.start();
    }

    /**
     * Stops the preview and frame processing and frees the camera; start may be called again.
     */
    public void stop() {
        if (frameProcessor != null) {
            // Clearing active wakes a thread waiting for a frame, so the join below can return.
            frameProcessor.setActive(false);
            frameProcessor = null;
        }
        if (processingThread != null) {
            try {
                // Waits for a detector call in progress, so no frame is being processed when the
                // camera is released.
                processingThread.join();
            } catch (InterruptedException e) {
                Log.d(TAG, "frame processing thread interrupted");
            }
            processingThread = null;
        }

        if (camera != null) {
            camera.stopPreview();
            // No more frames reach the old processor after this.
            camera.setPreviewCallbackWithBuffer(null);
            try {
                camera.setPreviewDisplay(null);
            } catch (IOException e) {
                Log.e(TAG, "could not clear the preview display", e);
            }
            camera.release();
            camera = null;
        }
    }

    /**
     * Stops the camera and releases the detector; the source cannot be started again.
     */
    public void release() {
        stop();
        // After this the detector is released, so a later start would feed frames to a released
        // detector.
        detector.release();
    }

    /**
     * @return the preview size of the running camera (in camera orientation), null before the
     * first start
     */
    @Nullable
    public Size getPreviewSize() {
        return previewSize;
    }

    public int getCameraFacing() {
        return facing;
    }

    /**
     * @return true when the preview is turned by 90 or 270 degrees on the display
     */
    public boolean isPreviewRotated() {
        // displayOrientation is always 0, 90, 180 or 270.
        return displayOrientation % 180 != 0;
    }

    /**
     * Focuses (and meters) on the touched spot of the preview, on a touch down only.
     *
     * @param event      touch on the preview view
     * @param viewWidth  width of the preview view
     * @param viewHeight height of the preview view
     */
    public void focusArea(MotionEvent event, int viewWidth, int viewHeight) {
        if (camera == null || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // 0 means the camera takes no focus areas, so the touch is ignored.
        if (parameters.getMaxNumFocusAreas() == 0) {
            return;
        }

        // Camera areas use -1000..1000 on both axes in sensor orientation; the matrix maps that
        // onto the view, its inverse maps the touch back.
        Matrix matrix = new Matrix();
        // Steps in order: mirror (front only), rotate like the preview, scale 2000 units to the
        // view size, then move the origin to the view centre. With displayOrientation 90 on a
        // 1080x1920 view, camera point (1000, 0) maps to (540, 1920), the bottom middle.
        matrix.setScale(facing == CAMERA_FACING_FRONT ? -1 : 1, 1);
        matrix.postRotate(displayOrientation);
        matrix.postScale(viewWidth / 2000f, viewHeight / 2000f);
        matrix.postTranslate(viewWidth / 2f, viewHeight / 2f);
        Matrix inverse = new Matrix();
        matrix.invert(inverse);

        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        // 100 units on each side gives a square a tenth of each axis wide.
        RectF area = new RectF(point[0] - 100, point[1] - 100, point[0] + 100, point[1] + 100);
        // Touches near an edge yield a smaller rect instead of one outside -1000..1000.
        Rect rect = new Rect(clamp(area.left), clamp(area.top), clamp(area.right), clamp(area.bottom));

        // 1000 is the highest weight an area may have.
        List<Camera.Area> areas = Collections.singletonList(new Camera.Area(rect, 1000));
        parameters.setFocusAreas(areas);
        // Metering areas are set only if the camera supports them.
        if (parameters.getMaxNumMeteringAreas() > 0) {
            parameters.setMeteringAreas(areas);
        }
        camera.setParameters(parameters);

        // continuous modes follow the new area on their own; the others need a focus run
        String mode = parameters.getFocusMode();
        // Only AUTO and MACRO need the explicit run. Continuous modes follow the new area
        // themselves.
        if (Camera.Parameters.FOCUS_MODE_AUTO.equals(mode) || Camera.Parameters.FOCUS_MODE_MACRO.equals(mode)) {
            camera.autoFocus(null);
        }
    }

    private static int clamp(float value) {
        return Math.max(-1000, Math.min(1000, Math.round(value)));
    }

    private static int findCameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The first camera with the facing wins.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    private static Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int diff = Math.abs(size.width - REQUESTED_PREVIEW_WIDTH) + Math.abs(size.height - REQUESTED_PREVIEW_HEIGHT);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    @Nullable
    private int[] chooseFpsRange(@Nullable List<int[]> ranges) {
        // A null list yields null, and start then leaves the frame rate alone.
        if (ranges == null) {
            return null;
        }
        // ranges are given in frames per 1000 seconds
        int fps = (int) (requestedFps * 1000.0f);
        // Example: 30 fps gives 30000. Range [15000, 30000] scores 15000, while [30000, 30000]
        // scores 0 and wins.
        int[] best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (int[] range : ranges) {
            int diff = Math.abs(fps - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX])
                    + Math.abs(fps - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
            if (diff < bestDiff) {
                best = range;
                bestDiff = diff;
            }
        }
        return best;
    }

    private static boolean contains(@Nullable List<String> modes, String mode) {
        // The supported-mode lists are null on cameras without that feature.
        return modes != null && modes.contains(mode);
    }

    /**
     * Works out how the preview must be turned for the display and how the detector must turn
     * the frames to see them upright.
     */
    private void setRotation(int cameraId) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int degrees = 0;
        // ROTATION_0 keeps 0 degrees.
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int angle;
        if (info.facing == CAMERA_FACING_FRONT) {
            // Example: front sensor orientation 270 with display rotation 0 gives angle 270 and
            // displayOrientation 90.
            angle = (info.orientation + degrees) % 360;
            // the front preview is mirrored
            displayOrientation = (360 - angle) % 360;
        } else {
            // Example: back sensor orientation 90 with display rotation 90 gives angle 0. With
            // display rotation 0 it gives angle 90, so frameRotation is 1.
            angle = (info.orientation - degrees + 360) % 360;
            displayOrientation = angle;
        }
        // Frame.ROTATION_0..ROTATION_270 count quarter turns
        frameRotation = angle / 90;
    }

    /**
     * Hands the newest preview frame to the detector on the processing thread and gives every
     * buffer back to the camera once it is done with.
     */
    private class FrameProcessor implements Runnable {
        private final Object lock = new Object();
        private final Camera frameCamera;
        private final Size frameSize;
        private final int rotation;
        private final long startMillis = SystemClock.elapsedRealtime();
        private boolean active = true;
        /**
         * At most one waiting frame, and always the newest. Its buffer is owned here until
         * processed or replaced.
         */
        private byte[] pendingData;
        private int frameId;

        FrameProcessor(Camera frameCamera, Size frameSize, int rotation) {
            this.frameCamera = frameCamera;
            this.frameSize = frameSize;
            this.rotation = rotation;
        }

        void setActive(boolean active) {
            synchronized (lock) {
                this.active = active;
                lock.notifyAll();
            }
        }

        void setNextFrame(byte[] data) {
            synchronized (lock) {
                // Once inactive, incoming buffers are not handed back, as the camera is being
                // released.
                if (!active) {
                    return;
                }
                // an unprocessed older frame is skipped and its buffer goes back to the camera
                if (pendingData != null) {
                    frameCamera.addCallbackBuffer(pendingData);
                }
                pendingData = data;
                lock.notifyAll();
            }
        }

        @Override
        public void run() {
            while (true) {
                byte[] data;
                synchronized (lock) {
                    // A loop rather than one wait, because wait may return without a notify.
                    while (active && pendingData == null) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            // An interrupt ends the thread like a stop.
                            return;
                        }
                    }
                    // A frame still pending when stopped is dropped without going back to the
                    // camera.
                    if (!active) {
                        return;
                    }
                    data = pendingData;
                    pendingData = null;
                }

                // The frame is built and detected outside the lock, so setNextFrame is not blocked
                // meanwhile. Only processed frames get an id, so skipped frames leave no gaps.
                Frame frame = new Frame.Builder()
                        .setImageData(ByteBuffer.wrap(data), frameSize.getWidth(), frameSize.getHeight(), ImageFormat.NV21)
                        .setId(frameId++)
                        .setTimestampMillis(SystemClock.elapsedRealtime() - startMillis)
                        .setRotation(rotation)
                        .build();
                try {
                    detector.receiveFrame(frame);
                } finally {
                    // The buffer goes back even if the detector throws, but only while active, as
                    // stop releases the camera.
                    synchronized (lock) {
                        if (active) {
                            frameCamera.addCallbackBuffer(data);
                        }
                    }
                }
            }
        }
    }
}
