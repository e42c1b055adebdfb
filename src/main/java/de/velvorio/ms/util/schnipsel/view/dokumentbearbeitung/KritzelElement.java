/*
 * Holds one drawn stroke group: a KritzelPath plus the Paint used to render it. The color and base
 * width are kept next to the Paint so the Paint can be rebuilt after parcelling. Callers add
 * geometry through getPath and render it with draw. scaleStroke can temporarily widen or narrow
 * the line, and normalizeStroke restores it.
 */
package de.velvorio.ms.util.schnipsel.view.dokumentbearbeitung;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;

public class KritzelElement implements android.os.Parcelable {

    /**
     * Base width. scaleStroke changes only the Paint, so this field is the width that
     * normalizeStroke and parcelling restore.
     */
    private float strokeWidth;
    private int color;
    /**
     * Both constructors rebuild this from color and strokeWidth through buildPaint, so it is
     * non-null after construction.
     */
    private Paint paint;
    private KritzelPath path;

    public KritzelElement(@ColorInt int strokeColor, float strokeWidth) {

        this.path = new KritzelPath();

        this.strokeWidth = strokeWidth;
        this.color = strokeColor;

        buildPaint();
    }

    private void buildPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    /**
     * Streckt alle Objekte entsprechend der seitenverhältnisse
     *
     * @param scaleX Verhältnis
     * @param scaleY Verhältnis
     */
    public void scale(double scaleX, double scaleY) {

        path.scale(scaleX, scaleY);

    }

    public void setStrokeWith(float strokeWidth){
        this.strokeWidth = strokeWidth;
        paint.setStrokeWidth(strokeWidth);
    }

    public void setPaintColor(@ColorInt int color){
        this.color = color;
        paint.setColor(color);
    }

    /**
     * Sets the Paint width to strokeWidth * scaleX / scaleY, because lineFactor and strokeWidth
     * appear in both numerator and denominator and cancel when nonzero. For example, width 4 with
     * scaleX 2 and scaleY 1 gives 8. The strokeWidth field itself is left unchanged.
     */
    public void scaleStroke(double scaleX, double scaleY, double lineFactor) {

        float strokeWidthAfterScale = (float) (strokeWidth * (scaleX * lineFactor * strokeWidth / (scaleY * lineFactor * strokeWidth)));

        paint.setStrokeWidth(strokeWidthAfterScale);
    }

    /**
     * Puts the Paint back to the base width after scaleStroke.
     */
    public void normalizeStroke(){
        paint.setStrokeWidth(strokeWidth);
    }

    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    public KritzelPath getPath() {
        return path;
    }

    /**
     * Delegates to the path's parts. KritzelModel uses this to decide whether to restyle this
     * element or append a new one.
     */
    public boolean hasDrawnSomething() {
        return path.hasParts();
    }

    /**
     * Reads from the Paint, which setPaintColor and buildPaint keep equal to the color field.
     */
    @ColorInt
    public int getColor() {
        return paint.getColor();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(path, flags);
        dest.writeInt(paint.getColor());
        // This writes the base strokeWidth, not a scaleStroke value the Paint may still hold.
        dest.writeFloat(strokeWidth);
    }

    /**
     * Reads in the order writeToParcel wrote: path, then color, then width. The Paint is then
     * recreated rather than parcelled.
     */
    protected KritzelElement(Parcel in) {

        path = in.readParcelable(KritzelPath.class.getClassLoader());
        color = in.readInt();
        strokeWidth = in.readFloat();

        buildPaint();
    }

    public static final Creator<KritzelElement> CREATOR = new Creator<KritzelElement>() {
        @Override
        public KritzelElement createFromParcel(Parcel source) {
            return new KritzelElement(source);
        }

        @Override
        public KritzelElement[] newArray(int size) {
            return new KritzelElement[size];
        }
    };

}
