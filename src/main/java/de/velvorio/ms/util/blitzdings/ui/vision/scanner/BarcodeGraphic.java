package de.velvorio.ms.util.blitzdings.ui.vision.scanner;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.barcode.Barcode;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Draws the bounding box of one tracked barcode on the overlay. Each graphic gets its own id when
 * it is created, so the id is known before the barcode is tracked and stays the same while it is.
 */
public class BarcodeGraphic extends GraphicOverlay.Graphic {

    /**
     * A shared counter across all graphics. Ids start at 1 and are unique within the process.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final int id;
    private final Paint rectPaint;
    /**
     * Volatile, so a detection stored by updateItem on one thread is seen by draw on another.
     */
    private volatile Barcode barcode;

    BarcodeGraphic(GraphicOverlay<?> overlay) {
        super(overlay);
        id = NEXT_ID.incrementAndGet();

        rectPaint = new Paint();
        rectPaint.setColor(Color.GREEN);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(4.0f);
    }

    public int getId() {
        return id;
    }

    public Barcode getBarcode() {
        return barcode;
    }

    /**
     * Takes the newest detection of the barcode and redraws.
     */
    void updateItem(Barcode barcode) {
        this.barcode = barcode;
        // Asks the overlay to redraw so the box follows the newest detection.
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Read once into a local so a concurrent updateItem cannot swap the barcode halfway
        // through drawing.
        Barcode barcode = this.barcode;
        if (barcode == null) {
            return;
        }

        RectF rect = new RectF(barcode.getBoundingBox());
        // If translateX mirrors the axis, the translated left ends up larger than right. Min and
        // max keep the rect ordered. Top and bottom are used as translated, without reordering.
        float left = translateX(rect.left);
        float right = translateX(rect.right);
        rect.left = Math.min(left, right);
        rect.right = Math.max(left, right);
        rect.top = translateY(rect.top);
        rect.bottom = translateY(rect.bottom);
        canvas.drawRect(rect, rectPaint);
    }
}
