package de.velvorio.ms.util.blitzdings.ui.vision.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import de.velvorio.ms.util.blitzdings.ui.vision.scanner.camera.CameraSource;

import java.util.ArrayList;
import java.util.List;

/**
 * A view drawn over the camera preview that shows one graphic per detected item. Graphics work in
 * preview frame coordinates; the overlay scales them to its own size, and mirrors them for the
 * front camera.
 */
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {

    /**
     * Guards the graphics list and the camera info. add and remove come from the detector thread,
     * while onDraw runs on the UI thread.
     */
    private final Object lock = new Object();
    private final List<T> graphics = new ArrayList<>();
    private int previewWidth;
    private int previewHeight;
    private int facing = CameraSource.CAMERA_FACING_BACK;

    /**
     * One item drawn on the overlay.
     */
    public abstract static class Graphic {
        private GraphicOverlay<?> overlay;

        public Graphic(GraphicOverlay<?> overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public float scaleX(float horizontal) {
            return horizontal * overlay.getWidthScaleFactor();
        }

        public float scaleY(float vertical) {
            return vertical * overlay.getHeightScaleFactor();
        }

        public float translateX(float x) {
            if (overlay.facing == CameraSource.CAMERA_FACING_FRONT) {
                // Mirrors for the front camera: preview x = 0 lands on the overlay's right edge.
                return overlay.getWidth() - scaleX(x);
            }
            return scaleX(x);
        }

        public float translateY(float y) {
            return scaleY(y);
        }

        public void postInvalidate() {
            overlay.postInvalidate();
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        // Redraws outside the lock. postInvalidate may be called from any thread.
        postInvalidate();
    }

    public void add(T graphic) {
        synchronized (lock) {
            // Keeps one entry per graphic, as the tracker adds the same graphic on every update.
            if (!graphics.contains(graphic)) {
                graphics.add(graphic);
            }
        }
        postInvalidate();
    }

    public void remove(T graphic) {
        synchronized (lock) {
            graphics.remove(graphic);
        }
        postInvalidate();
    }

    /**
     * @return a copy of the graphics, safe to iterate while the detector thread changes them
     */
    public List<T> getGraphics() {
        synchronized (lock) {
            // onDraw iterates this copy, so drawing never holds the lock or meets a list that is
            // changing.
            return new ArrayList<>(graphics);
        }
    }

    /**
     * Sets the size of the frames the detector sees (already rotated to the display) and the
     * camera facing.
     */
    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            this.facing = facing;
        }
        postInvalidate();
    }

    public float getWidthScaleFactor() {
        // Before setCameraInfo the preview size is 0, and scale 1 avoids dividing by zero. For
        // example, an overlay 1080 wide over a 960-wide preview gives 1.125.
        return previewWidth > 0 ? (float) getWidth() / previewWidth : 1.0f;
    }

    public float getHeightScaleFactor() {
        return previewHeight > 0 ? (float) getHeight() / previewHeight : 1.0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws in the order the graphics were added, so later ones paint over earlier ones.
        for (T graphic : getGraphics()) {
            graphic.draw(canvas);
        }
    }
}
