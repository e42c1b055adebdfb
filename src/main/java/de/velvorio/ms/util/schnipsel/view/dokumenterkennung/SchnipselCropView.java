/*
 * Shows a bitmap with an editable quadrilateral over it: four corner handles, four side-midpoint
 * handles, a center handle, a mask darkening everything outside the shape, and a magnifier while a
 * corner is dragged. Corners arrive in origin-image pixels through setDocumentPoints or the
 * schnipsel_data binding. translatePoints scales them into view pixels once onSizeChanged knows
 * the drawn size, and getDocumentPoints scales them back. When no document was found,
 * translatePoints instead builds a centered rectangle of the expected ratio. The flags hasPoints,
 * pointsTranslated and noDocumentFound decide which of these steps runs, and setOriginImageSize
 * must come before translation.
 */
package de.velvorio.ms.util.schnipsel.view.dokumenterkennung;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import de.velvorio.ms.util.schnipsel.Util;
import de.velvorio.ms.util.schnipsel.enums.SchnipselError;
import de.velvorio.ms.util.schnipsel.enums.SchnipselState;
import de.velvorio.ms.util.schnipsel.gears.DocumentRatio;
import de.velvorio.ms.util.schnipsel.gears.SchnipselImageData;

import java.util.Arrays;
import java.util.LinkedList;

import org.opencv.core.Point;

/**
 * Registers itself as its own touch listener in init, so all dragging is handled in onTouch rather
 * than onTouchEvent.
 */
public class SchnipselCropView extends AppCompatImageView implements View.OnTouchListener {

    // view configuration
    private SchnipselViewConfig viewConfig = new SchnipselViewConfig();
    private Paint pointPaint;
    private float pointRadius;
    private Paint sidePointPaint;
    private float sidePointRadius;
    private Paint centerPointPaint;
    private float centerPointRadius;
    private Paint contourPaint;
    private Paint maskPaint;
    private float magnifierStrokeWidth;
    private Paint magnifierStrokePaint;
    private float magnifierCanvasPadding;
    /**
     * Radius within which a touch grabs a handle in findTouchedPoint.
     */
    private float touchDistanceTolerance;
    /**
     * Minimum per-axis movement before a drag step is applied; also shrinks the move icon inside
     * the center circle.
     */
    private float touchMoveTolerance;
    private Drawable moveDrawable;

    // magnifier configuration
    private float magnifierDistance;
    private Paint magnifierPaint;
    private float magnifierRadius;
    /**
     * The magnifier shows the image at ten times its drawn size around the touched point.
     */
    private static final float MAGNIFIER_SCALE_FACTOR = 10f;

    // points
    boolean hasPoints;
    /**
     * False while TL..BL still hold origin-image coordinates, true once they hold view
     * coordinates.
     */
    boolean pointsTranslated;
    /**
     * Set only by the schnipsel_error binding; makes translatePoints synthesize a default
     * rectangle instead of scaling found points.
     */
    private boolean noDocumentFound;

    /**
     * Handles are compared by reference in moveCurrentPoint and findTouchedPoint, so these objects
     * are mutated in place rather than replaced wherever possible.
     */
    PointD TL; // top left
    PointD TR; // top right
    PointD BR; // bottom right
    PointD BL; // bottom left

    // canvas & image
    private Path canvasPath;
    /**
     * Size of the origin image; it is the divisor of the view-to-origin scale factors in
     * translatePoints, so it must be set before points are translated.
     */
    private double originHeight;
    private double originWidth;
    /**
     * Drawn size of the bitmap, taken as the full view size in onSizeChanged.
     */
    private int drawedHeight;
    private int drawedWidth;

    // glide
    private RequestManager requestManager;

    // touch mechanic
    PointD touchedPoint;
    /**
     * Finger position at the last applied move step, not at the last event, so small movements add
     * up until they pass touchMoveTolerance.
     */
    private float curX;
    private float curY;


    // center point
    PointD CP = new PointD(0, 0);
    // side points
    PointD TLTR = new PointD(0, 0); // top left <-> top right
    /**
     * Side and center points start at (0,0) and only get real positions when drawSidePoints and
     * drawCenterPoint run during onDraw.
     */
    PointD TRBR = new PointD(0, 0); // top right <-> bottom right
    PointD BRBL = new PointD(0, 0); // bottom right <-> bottom left
    PointD BLTL = new PointD(0, 0); // bottom left <-> top left
    // point list that should not be magnified
    LinkedList<PointD> unmagnifiablePoints = new LinkedList<>(Arrays.asList(CP, TLTR, TRBR, BRBL, BLTL));

    // expected ratio
    private DocumentRatio expectedDocumentRatio;

    /**
     * Each constructor ends in init, so paints, sizes, the touch listener and the Glide manager
     * exist before the first layout.
     */
    public SchnipselCropView(Context context) {
        super(context);
        init();
    }

    public SchnipselCropView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SchnipselCropView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Also run again by applyViewConfig, which means a reconfiguration also resets
     * expectedDocumentRatio to DIN, replacing any ratio set through the binding adapter.
     */
    private void init() {
        initPaintsFromConfig();
        initDimensionsFromConfig();
        // The path is kept on re-initialisation because it is only rebuilt in onSizeChanged.
        if (canvasPath == null) {
            canvasPath = new Path();
        }
        setDrawingCacheEnabled(true);
        setOnTouchListener(this);
        this.requestManager = Glide.with(this);
        this.expectedDocumentRatio = DocumentRatio.DIN;
    }

    /**
     * Resolves the resource ids held by viewConfig into concrete colors, widths and the move
     * drawable.
     */
    private void initPaintsFromConfig() {
        int maskColor = getResources().getColor(viewConfig.getMaskColor());
        int contourColor = getResources().getColor(viewConfig.getContourStrokeColor());
        float contourWidth = getResources().getDimension(viewConfig.getContourStrokeWidth());
        int pointColor = getResources().getColor(viewConfig.getPointColor());
        int sidePointColor = getResources().getColor(viewConfig.getSidePointColor());
        int centerPointColor = getResources().getColor(viewConfig.getCenterPointColor());
        int magnifierStrokeColor = getResources().getColor(viewConfig.getMangnifierStrokeColor());
        moveDrawable = getResources().getDrawable(viewConfig.getMoveDrawable());

        maskPaint = new Paint();
        maskPaint.setColor(maskColor);
        maskPaint.setAntiAlias(true);
        maskPaint.setStyle(Paint.Style.FILL);

        contourPaint = new Paint();
        contourPaint.setColor(contourColor);
        contourPaint.setStrokeWidth(contourWidth);
        contourPaint.setStyle(Paint.Style.STROKE);

        pointPaint = new Paint();
        pointPaint.setColor(pointColor);
        pointPaint.setStyle(Paint.Style.FILL);

        sidePointPaint = new Paint();
        sidePointPaint.setColor(sidePointColor);
        sidePointPaint.setStyle(Paint.Style.FILL);

        centerPointPaint = new Paint();
        centerPointPaint.setColor(centerPointColor);
        centerPointPaint.setStyle(Paint.Style.FILL);

        magnifierStrokePaint = new Paint();
        magnifierStrokePaint.setColor(magnifierStrokeColor);
        magnifierStrokePaint.setStrokeWidth(magnifierStrokeWidth);
        magnifierStrokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * getDimension converts the configured dimension resources into pixels for the current
     * display.
     */
    private void initDimensionsFromConfig() {
        pointRadius = getResources().getDimension(viewConfig.getPointRadius());
        sidePointRadius = getResources().getDimension(viewConfig.getSidePointRadius());
        centerPointRadius = getResources().getDimension(viewConfig.getCenterPointRadius());
        magnifierStrokeWidth = getResources().getDimension(viewConfig.getMagnifierStrokeWidth());
        magnifierCanvasPadding = getResources().getDimension(viewConfig.getMagnifierCanvasPadding());
        touchDistanceTolerance = getResources().getDimension(viewConfig.getTouchDistanceTolerance());
        touchMoveTolerance = getResources().getDimension(viewConfig.getTouchMoveTolerance());
    }

    /**
     * Applies a new view configuration at runtime.
     *
     * @param viewConfig the new configuration with paint and size information
     */
    public void applyViewConfig(SchnipselViewConfig viewConfig) {
        this.viewConfig = viewConfig;
        init();
        invalidate();
    }

    /**
     * Set document edge points.
     *
     * @param points the four points [TL;TR;BR;BL]
     */
    public void setDocumentPoints(Point[] points) {
        // Expects at least four points ordered TL, TR, BR, BL, in origin-image pixels; the new
        // objects replace the old handles.
        TL = new PointD(points[0]);
        TR = new PointD(points[1]);
        BR = new PointD(points[2]);
        BL = new PointD(points[3]);

        hasPoints = true;
        // Marks the points as untranslated so the next onSizeChanged or onDraw scales them into
        // view coordinates.
        pointsTranslated = false;
        noDocumentFound = false;

        invalidate();
    }

    /**
     * Get edge points scaled to the origin image.
     * Scaling = originImageSize / drawedImageSize.
     *
     * @return the four document points
     */
    @Nullable
    public Point[] getDocumentPoints() {
        // Converts view coordinates back to origin pixels on copies, leaving the handles
        // untouched; e.g. origin 4000x3000 drawn at 1000x750 gives factors 4 and 4, so a view TL
        // of (100,50) returns (400,200).
        if (hasPoints && pointsTranslated) {
            final double scaleFactorWidth = originWidth / (double) drawedWidth;
            final double scaleFactorHeight = originHeight / (double) drawedHeight;
            final PointD originTL = new PointD(TL);
            final PointD originTR = new PointD(TR);
            final PointD originBR = new PointD(BR);
            final PointD originBL = new PointD(BL);
            originTL.scale(scaleFactorWidth, scaleFactorHeight);
            originTR.scale(scaleFactorWidth, scaleFactorHeight);
            originBR.scale(scaleFactorWidth, scaleFactorHeight);
            originBL.scale(scaleFactorWidth, scaleFactorHeight);
            return new Point[]{
                    new Point(originTL.getX(), originTL.getY()), new Point(originTR.getX(), originTR.getY()),
                    new Point(originBR.getX(), originBR.getY()), new Point(originBL.getX(), originBL.getY())};
        } else if (hasPoints) {
            return new Point[]{
                    new Point(TL.getX(), TL.getY()), new Point(TR.getX(), TR.getY()),
                    new Point(BR.getX(), BR.getY()), new Point(BL.getX(), BL.getY())};
        }
        return null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Rectangle covering the whole view; drawMask uses it as the outer contour of the even-odd
        // mask.
        canvasPath.reset();
        canvasPath.moveTo(0, 0);
        canvasPath.lineTo(getWidth(), 0);
        canvasPath.lineTo(getWidth(), getHeight());
        canvasPath.lineTo(0, getHeight());
        canvasPath.close();

        // Radius is an eighth of the view width, capped at 200 px, with integer division: a 1080
        // px width gives 135, a 2000 px width gives 200. COMPLEX_UNIT_PX returns the value
        // unchanged.
        magnifierRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getWidth() / 8 < 200 ? getWidth() / 8 : 200, getResources().getDisplayMetrics());
        // Distance is a quarter of the width, capped at 350 px; a 1080 px width gives 270.
        magnifierDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getWidth() / 4 < 350 ? getWidth() / 4 : 350, getResources().getDisplayMetrics());

        // Only a BitmapDrawable is handled; the bitmap is scaled to the view size so shader pixels
        // line up with view coordinates for the magnifier, then the points are brought into the
        // same space.
        if (hasImage()) {
            drawedWidth = getWidth();
            drawedHeight = getHeight();
            initShader(Bitmap.createScaledBitmap(((BitmapDrawable) getDrawable()).getBitmap(), drawedWidth, drawedHeight, false));
            translatePoints();
        }
    }

    /**
     * A Glide placeholder or any non-bitmap drawable counts as no image, so no shader is built and
     * no points are translated for it.
     */
    private boolean hasImage() {
        return getDrawable() != null && getDrawable() instanceof BitmapDrawable;
    }

    /**
     * Translation of points is necessary, because after the onSizeChanged-event the
     * bitmap is scaled, but transformable points where found on the original image
     * which maybe positioned out of the drawed bounds of the ImageView.
     * In addition, this method can create the initial points.
     */
    private void translatePoints() {
        // First branch: scale found points from origin to view pixels; e.g. origin width 4000
        // drawn at 1000 gives factor 0.25, so x 2000 becomes 500.
        if (hasPoints && !pointsTranslated) {
            PointD newTL;
            PointD newTR;
            PointD newBR;
            PointD newBL;
            double scaleFactorWidth = drawedWidth / originWidth;
            double scaleFactorHeight = drawedHeight / originHeight;
            // newTL is the same object as TL, so scale changes the handle in place and the
            // reassignments below keep the references unchanged.
            newTL = TL;
            newTL.scale(scaleFactorWidth, scaleFactorHeight);// left top
            newTR = TR;
            newTR.scale(scaleFactorWidth, scaleFactorHeight);// right top
            newBR = BR;
            newBR.scale(scaleFactorWidth, scaleFactorHeight); // bottom right
            newBL = BL;
            newBL.scale(scaleFactorWidth, scaleFactorHeight); // bottom left
            TL = newTL;
            TR = newTR;
            BR = newBR;
            BL = newBL;

            pointsTranslated = true;
        } else if (noDocumentFound) {
            double width;
            double height;
            // Landscape, ratio 1.5: 1200x900 gives height 800, which fits, so width becomes 1080;
            // 1200x800 gives height 800, which does not fit (800 > 800 is false), so width 1200
            // and height 720.
            if (drawedWidth > drawedHeight) {
                // landscape mode
                height = drawedWidth / expectedDocumentRatio.getRatio();
                if (drawedHeight > height) {
                    // safety-margin on the width
                    width = drawedWidth - (drawedWidth / 10);
                } else {
                    width = drawedHeight * expectedDocumentRatio.getRatio();
                    height = drawedHeight - (drawedHeight / 10);
                }
            } else {
                // portrait mode
                if (drawedHeight > drawedWidth * expectedDocumentRatio.getRatio()) {
                    // safety-margin on the width
                    width = drawedWidth - (drawedWidth / 10);
                    height = drawedWidth * expectedDocumentRatio.getRatio();
                } else {
                    width = drawedHeight / expectedDocumentRatio.getRatio();
                    height = drawedHeight - (drawedHeight / 10);
                }
            }
            // Final clamp in case the ratio-derived side is still larger than the view; the margin
            // uses integer division.
            if (drawedHeight < height) {
                height = drawedHeight - (drawedHeight / 10);
            }
            if (drawedWidth < width) {
                width = drawedWidth - (drawedWidth / 10);
            }
            // Corners are placed symmetrically about the view center; e.g. 800x1200 with a
            // 720x1200 rectangle gives TL at (40,0).
            TL = new PointD(drawedWidth / 2 - width / 2, drawedHeight / 2 - height / 2);
            TR = new PointD(drawedWidth / 2 + width / 2, drawedHeight / 2 - height / 2);
            BR = new PointD(drawedWidth / 2 + width / 2, drawedHeight / 2 + height / 2);
            BL = new PointD(drawedWidth / 2 - width / 2, drawedHeight / 2 + height / 2);

            // The rectangle is already in view pixels, so getDocumentPoints will scale it to
            // origin pixels like found points.
            hasPoints = true;
            pointsTranslated = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draw order puts the mask underneath and the magnifier on top; drawSidePoints and
        // drawCenterPoint also recompute those handles, so hit testing only sees them after a
        // draw.
        super.onDraw(canvas);
        // points are translated properly, draw view
        if (hasPoints && pointsTranslated) {
            drawMask(canvas);
            drawLines(canvas);
            drawPoints(canvas);
            drawSidePoints(canvas);
            drawCenterPoint(canvas);

            // Only corners get a magnifier; contains compares with PointD.equals, so a corner
            // whose coordinates exactly equal a side or center point is also not magnified.
            if (touchedPoint != null && !unmagnifiablePoints.contains(touchedPoint)) {
                drawMagnifier(canvas);
            }
            // points not translated yet
        } else if (hasPoints) {
            // Points are translated here when onSizeChanged ran before they arrived; this pass
            // itself draws no overlay.
            translatePoints();
        }
    }

    /**
     * Center is the average of the four corners, e.g. (0,0),(100,0),(100,80),(0,80) gives (50,40);
     * CP is updated in place so touch handling sees the same object.
     */
    private void drawCenterPoint(Canvas canvas) {
        CP.x = (TL.x + TR.x + BR.x + BL.x) / 4.0;
        CP.y = (TL.y + TR.y + BR.y + BL.y) / 4.0;

        canvas.drawCircle(CP.x.intValue(), CP.y.intValue(), centerPointRadius, centerPointPaint);
        // The move icon is a square of half-side centerPointRadius minus touchMoveTolerance,
        // centered on CP.
        int range = (int) (centerPointRadius - touchMoveTolerance);
        moveDrawable.setBounds(CP.x.intValue() - range, CP.y.intValue() - range,
                CP.x.intValue() + range, CP.y.intValue() + range);
        moveDrawable.draw(canvas);
    }

    /**
     * Midpoints are written into the existing side-point objects so the references in
     * unmagnifiablePoints and touchedPoint stay valid.
     */
    private void drawSidePoints(Canvas canvas) {
        findAndSetMiddleBetweenPoints(TLTR, TL, TR);
        findAndSetMiddleBetweenPoints(TRBR, TR, BR);
        findAndSetMiddleBetweenPoints(BRBL, BR, BL);
        findAndSetMiddleBetweenPoints(BLTL, BL, TL);

        canvas.drawCircle(TLTR.x.intValue(), TLTR.y.intValue(), sidePointRadius, sidePointPaint);
        canvas.drawCircle(TRBR.x.intValue(), TRBR.y.intValue(), sidePointRadius, sidePointPaint);
        canvas.drawCircle(BRBL.x.intValue(), BRBL.y.intValue(), sidePointRadius, sidePointPaint);
        canvas.drawCircle(BLTL.x.intValue(), BLTL.y.intValue(), sidePointRadius, sidePointPaint);
    }

    /**
     * CLAMP repeats edge pixels beyond the bitmap, so the magnifier near the border shows
     * stretched edges rather than empty space; magnifierPaint stays null until an image has been
     * sized.
     */
    private void initShader(Bitmap bitmap) {
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        magnifierPaint = new Paint();
        magnifierPaint.setShader(shader);
    }

    /**
     * The magnifier normally sits magnifierDistance straight above the finger and shows the image
     * around the touched point, not around the moved copy.
     */
    private void drawMagnifier(Canvas canvas) {
        PointD magnifiedPoint = new PointD(touchedPoint);
        // offsetY is where the magnifier's top edge would be if placed straight above; negative
        // means it would leave the canvas.
        double offsetY = magnifiedPoint.getY() - magnifierDistance - magnifierRadius - magnifierCanvasPadding;
        boolean outOfTopCanvasY = 0 > offsetY;
        boolean outOfLeftCanvasX = magnifiedPoint.getX() < magnifierRadius + magnifierCanvasPadding;
        boolean outOfRightCanvasX = canvas.getWidth() - magnifiedPoint.getX() < magnifierRadius + magnifierCanvasPadding;
        // Pinned so the top edge sits at the padding and slid sideways by xSide = sqrt(d^2 - (d -
        // |offsetY|)^2); with d 270 and offsetY -100 that is sqrt(72900 - 28900), about 210 px.
        if (outOfTopCanvasY) {
            magnifiedPoint.setY(magnifierRadius + magnifierDistance + magnifierCanvasPadding);
            double xSide = Math.sqrt(Math.pow(magnifierDistance, 2) - Math.pow(magnifierDistance - Math.abs(offsetY), 2));
            // Slides toward the wider side: a point in the left half moves right, but never closer
            // to the left edge than radius plus padding.
            if (magnifiedPoint.getX() < canvas.getWidth() - magnifiedPoint.getX()) {
                magnifiedPoint.setX(Math.max(magnifiedPoint.getX() + xSide, magnifierRadius + magnifierCanvasPadding));
            } else {
                magnifiedPoint.setX(Math.min(magnifiedPoint.getX() - xSide, canvas.getWidth() - magnifierRadius - magnifierCanvasPadding));
            }
        } else if (outOfLeftCanvasX) {
            magnifiedPoint.setX(magnifierRadius + magnifierCanvasPadding);
        } else if (outOfRightCanvasX) {
            magnifiedPoint.setX(canvas.getWidth() - magnifierRadius - magnifierCanvasPadding);
        }
        // For the top-edge case this turns the pinned y into radius plus padding.
        magnifiedPoint.setY(magnifiedPoint.getY() - magnifierDistance);
        Matrix matrix = new Matrix();
        // Scales the shader ten times about the touched point, then shifts it so that point
        // appears at the magnifier center; this works because the shader bitmap has the view's
        // size.
        matrix.postScale(MAGNIFIER_SCALE_FACTOR, MAGNIFIER_SCALE_FACTOR, touchedPoint.getX(), touchedPoint.getY());
        matrix.postTranslate(magnifiedPoint.getX() - touchedPoint.getX(), magnifiedPoint.getY() - touchedPoint.getY());
        magnifierPaint.getShader().setLocalMatrix(matrix);
        // A larger stroke-colored circle forms the ring, the image circle goes over it, and a
        // small dot marks the exact touched spot.
        canvas.drawCircle(magnifiedPoint.getX(), magnifiedPoint.getY(), magnifierRadius + magnifierStrokeWidth, magnifierStrokePaint);
        canvas.drawCircle(magnifiedPoint.getX(), magnifiedPoint.getY(), magnifierRadius, magnifierPaint);
        canvas.drawCircle(magnifiedPoint.getX(), magnifiedPoint.getY(), magnifierStrokeWidth, magnifierStrokePaint);
    }

    /**
     * The quad is added to the full-view rectangle and filled with EVEN_ODD, so only the area
     * outside the quad is painted with the mask color.
     */
    private void drawMask(Canvas canvas) {
        Path maskPath = new Path(canvasPath);
        maskPath.moveTo(TL.getX(), TL.getY());
        maskPath.lineTo(TR.getX(), TR.getY());
        maskPath.lineTo(BR.getX(), BR.getY());
        maskPath.lineTo(BL.getX(), BL.getY());
        maskPath.close();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(maskPath, maskPaint);
    }

    private void drawPoints(Canvas canvas) {
        canvas.drawCircle(TL.getX(), TL.getY(), pointRadius, pointPaint);
        canvas.drawCircle(TR.getX(), TR.getY(), pointRadius, pointPaint);
        canvas.drawCircle(BR.getX(), BR.getY(), pointRadius, pointPaint);
        canvas.drawCircle(BL.getX(), BL.getY(), pointRadius, pointPaint);
    }

    private void drawLines(Canvas canvas) {
        canvas.drawLine(TL.getX(), TL.getY(), TR.getX(), TR.getY(), contourPaint);
        canvas.drawLine(TR.getX(), TR.getY(), BR.getX(), BR.getY(), contourPaint);
        canvas.drawLine(BR.getX(), BR.getY(), BL.getX(), BL.getY(), contourPaint);
        canvas.drawLine(BL.getX(), BL.getY(), TL.getX(), TL.getY(), contourPaint);
    }

    /**
     * The schnipsel_data binding calls this before setting points so translatePoints has a nonzero
     * divisor.
     */
    public void setOriginImageSize(double width, double height) {
        this.originWidth = width;
        this.originHeight = height;
    }

    /**
     * Always consumes the event; ACTION_CANCEL and other actions fall to default and leave
     * touchedPoint as it was.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PointF point = new PointF(event.getX(), event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(point);
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(point);
                break;
            case MotionEvent.ACTION_UP:
                touchUp();
                break;
            default:
                break;
        }
        // Stops parent views from taking over the gesture, e.g. scrolling containers, while a
        // handle is dragged.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    /**
     * A handle is only chosen if none is held, so a second down during a drag keeps the current
     * one.
     */
    private void touchDown(PointF point) {
        if (touchedPoint == null) {
            touchedPoint = findTouchedPoint(point);
        }
        curX = point.x;
        curY = point.y;
    }

    /**
     * A step happens when either axis moves at least touchMoveTolerance; with 4 px, a 3 px x and 2
     * px y change is ignored and the start position is kept.
     */
    private void touchMove(PointF point) {
        if (touchedPoint != null) {
            float dx = Math.abs(point.x - curX);
            float dy = Math.abs(point.y - curY);
            if (dx >= touchMoveTolerance || dy >= touchMoveTolerance) {
                moveCurrentPoint(point);
                curX = point.x;
                curY = point.y;
            }
        }
    }

    /**
     * Releasing redraws so the magnifier disappears.
     */
    private void touchUp() {
        if (touchedPoint != null) {
            touchedPoint = null;
            invalidate();
        }
    }

    /**
     * For center and side handles the linked corners are shifted by the delta between the clamped
     * finger and the handle's current position; e.g. CP at (50,40) and finger at (60,45) moves
     * each corner by (10,5). Only the finger is clamped, not the shifted corners.
     */
    private void moveCurrentPoint(PointF point) {
        respectBounds(point);
        if (touchedPoint == CP) {
            double moveX = point.x - CP.x;
            double moveY = point.y - CP.y;
            moveOtherPoint(TL, moveX, moveY);
            moveOtherPoint(TR, moveX, moveY);
            moveOtherPoint(BR, moveX, moveY);
            moveOtherPoint(BL, moveX, moveY);
        } else if ((touchedPoint == TLTR)) {
            double moveX = point.x - TLTR.x;
            double moveY = point.y - TLTR.y;
            moveOtherPoint(TL, moveX, moveY);
            moveOtherPoint(TR, moveX, moveY);
        } else if ((touchedPoint == TRBR)) {
            double moveX = point.x - TRBR.x;
            double moveY = point.y - TRBR.y;
            moveOtherPoint(TR, moveX, moveY);
            moveOtherPoint(BR, moveX, moveY);
        } else if (touchedPoint == BRBL) {
            double moveX = point.x - BRBL.x;
            double moveY = point.y - BRBL.y;
            moveOtherPoint(BR, moveX, moveY);
            moveOtherPoint(BL, moveX, moveY);
        } else if (touchedPoint == BLTL) {
            double moveX = point.x - BLTL.x;
            double moveY = point.y - BLTL.y;
            moveOtherPoint(BL, moveX, moveY);
            moveOtherPoint(TL, moveX, moveY);
        }
        // For a corner this is the actual move; center and side handles are recomputed from the
        // corners on the next draw anyway.
        touchedPoint.set(point);
        invalidate();
    }

    /**
     * Clamps the point in place to the view rectangle from 0 to width and 0 to height.
     */
    private void respectBounds(PointF point) {
        if (point.x < 0) {
            point.x = 0;
        }
        if (point.x > getWidth()) {
            point.x = getWidth();
        }
        if (point.y < 0) {
            point.y = 0;
        }
        if (point.y > getHeight()) {
            point.y = getHeight();
        }
    }

    private void moveOtherPoint(PointD point, double x, double y) {
        point.setX(point.getX() + x);
        point.setY(point.getY() + y);
    }

    /**
     * Checks corners first, then the center, then the sides; the first handle within tolerance
     * wins, so corners take priority when handles overlap on a small quad.
     */
    private PointD findTouchedPoint(PointF point) {
        if (!hasPoints) {
            return null;
        }
        if (distanceBetweenPoints(point, TL) < touchDistanceTolerance) {
            return TL;
        }
        if (distanceBetweenPoints(point, TR) < touchDistanceTolerance) {
            return TR;
        }
        if (distanceBetweenPoints(point, BR) < touchDistanceTolerance) {
            return BR;
        }
        if (distanceBetweenPoints(point, BL) < touchDistanceTolerance) {
            return BL;
        }
        if (distanceBetweenPoints(point, CP) < touchDistanceTolerance) {
            return CP;
        }
        if (distanceBetweenPoints(point, TLTR) < touchDistanceTolerance) {
            return TLTR;
        }
        if (distanceBetweenPoints(point, TRBR) < touchDistanceTolerance) {
            return TRBR;
        }
        if (distanceBetweenPoints(point, BRBL) < touchDistanceTolerance) {
            return BRBL;
        }
        if (distanceBetweenPoints(point, BLTL) < touchDistanceTolerance) {
            return BLTL;
        }
        return null;
    }

    /**
     * Plain Euclidean distance between a touch position and a handle.
     */
    public float distanceBetweenPoints(PointF p1, PointD p2) {
        return (float) Math.sqrt((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y));
    }

    /**
     * Writes the midpoint into finalP instead of returning a new object, keeping handle identity.
     */
    public void findAndSetMiddleBetweenPoints(PointD finalP, PointD p1, PointD p2) {
        finalP.x = (p1.x + p2.x) / 2.0;
        finalP.y = (p1.y + p2.y) / 2.0;
    }

    /**
     * Reset all point flags.
     */
    private void reset() {
        // Points are kept but hidden; a later setDocumentPoints or a noDocumentFound size change
        // brings them back.
        hasPoints = false;
        pointsTranslated = false;
        noDocumentFound = false;

        invalidate();
    }

    // --- binding adapter ---

    @BindingAdapter("schnipsel_error")
    public static void setCurrentError(SchnipselCropView ziv, SchnipselError error) {
        if (error == SchnipselError.DOCUMENT_NOT_FOUND) {
            ziv.noDocumentFound = true;
        }
    }

    @BindingAdapter("schnipsel_documentRatio")
    public static void setDocumentRatio(SchnipselCropView ziv, DocumentRatio ratio) {
        if (ratio != null) {
            ziv.expectedDocumentRatio = ratio;
        }
    }

    @BindingAdapter("schnipsel_state")
    public static void setCurrentState(SchnipselCropView ziv, SchnipselState state) {
        if (state == SchnipselState.TRANSFORMED) {
            ziv.reset();
        }
    }

    @BindingAdapter("schnipsel_data")
    public static void setData(SchnipselCropView ziv, SchnipselImageData imageData) {
        if (imageData != null) {
            ziv.setOriginImageSize(imageData.width, imageData.height);
            if (imageData.points != null) {
                ziv.reset();
                ziv.setDocumentPoints(imageData.points);
            } else {
                ziv.reset();
            }
            ziv.requestManager.clear(ziv);
            ziv.layout(0, 0, 0, 0);

            // Without a file the view stays cleared and no request is made.
            if (!imageData.file.exists()) {
                return;
            }

            // Requested size is the image size capped per side at the value from
            // Util.getLongestScreenWidth, limiting the decoded bitmap.
            int displaySize = Util.getLongestScreenWidth(ziv.getContext());

            ziv.requestManager
                    .load(imageData.file)
                    .apply(RequestOptions.overrideOf(
                            Math.min(displaySize, imageData.width),
                            Math.min(displaySize, imageData.height))
                    )
                    .apply(Util.getSignature(imageData.file))
                    .into(ziv);

        } else {
            // Null data only clears the image; flags and points are left as they were.
            ziv.requestManager.clear(ziv);
        }
    }


    /**
     * Mutable double point used for every handle; reference identity selects handles, while equals
     * compares by value.
     */
    static class PointD {
        private Double x, y;

        /**
         * Copies the coordinates of an OpenCV point.
         */
        PointD(Point point) {
            this.x = point.x;
            this.y = point.y;
        }

        /**
         * Copy constructor used to get independent points for scaling and the magnifier.
         */
        PointD(PointD point) {
            this.x = point.x.doubleValue();
            this.y = point.y.doubleValue();
        }

        PointD(double x, double y) {
            this.x = x;
            this.y = y;
        }

        /**
         * Scales in place, so every holder of the reference sees the new position.
         */
        void scale(double xFactor, double yFactor) {
            this.x = this.x * xFactor;
            this.y = this.y * yFactor;
        }

        /**
         * Returns float because Canvas drawing calls take floats.
         */
        float getX() {
            return this.x.floatValue();
        }

        float getY() {
            return this.y.floatValue();
        }

        /**
         * Widens the float touch coordinates to double.
         */
        void set(PointF point) {
            this.x = (double) point.x;
            this.y = (double) point.y;
        }

        void setX(double x) {
            this.x = x;
        }

        void setY(double y) {
            this.y = y;
        }

        /**
         * Value equality via Double.equals, so NaN equals NaN and 0.0 differs from -0.0.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            PointD pointD = (PointD) o;

            return x.equals(pointD.x) && y.equals(pointD.y);
        }

        @Override
        public int hashCode() {
            int result = x.hashCode();
            result = 31 * result + y.hashCode();
            return result;
        }
    }

}
