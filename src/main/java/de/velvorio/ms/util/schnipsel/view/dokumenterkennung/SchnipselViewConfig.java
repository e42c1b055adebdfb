/*
 * Holds the Android resource ids that style and tune a document-edge selection view: colours,
 * sizes, a drawable and touch tolerances. Each field starts at a library resource default, and the
 * chained with* setters overwrite it on the same instance. The config is a Parcelable, so it can
 * travel in a Bundle or Intent. writeToParcel and the protected Parcel constructor exchange the
 * same fifteen ints in the same order.
 */
package de.velvorio.ms.util.schnipsel.view.dokumenterkennung;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;

import de.velvorio.ms.util.schnipsel.R;

/**
 * Each value is a resource id and not a resolved colour or pixel size, so a consumer must resolve
 * it through Resources before drawing.
 */
public class SchnipselViewConfig implements Parcelable {

    /**
     * The Parcelable creator reads a single instance back through the protected constructor, which
     * depends on the write order kept in writeToParcel.
     */
    public static final Creator<SchnipselViewConfig> CREATOR = new Creator<SchnipselViewConfig>() {
        @Override
        public SchnipselViewConfig createFromParcel(Parcel in) {
            return new SchnipselViewConfig(in);
        }

        @Override
        public SchnipselViewConfig[] newArray(int size) {
            return new SchnipselViewConfig[size];
        }
    };
    /**
     * Every default points at a resource bundled with this library, so a config built with the
     * no-arg constructor works without any further setup.
     */
    @ColorRes
    private int maskColor = R.color.schnipsel_transparent_black;
    @ColorRes
    private int contourStrokeColor = R.color.schnipsel_transparent_white;
    @DimenRes
    private int contourStrokeWidth = R.dimen.schnipsel_contour_stroke_width;
    @ColorRes
    private int pointColor = R.color.schnipsel_transparent_white;
    @ColorRes
    private int sidePointColor = R.color.schnipsel_transparent_white;
    @ColorRes
    private int centerPointColor = R.color.schnipsel_transparent_black_cp;
    /**
     * This id is set by withMagnifierStrokeColor and read back by getMangnifierStrokeColor.
     */
    @ColorRes
    private int mangnifierStrokeColor = R.color.schnipsel_transparent_white;
    @DrawableRes
    private int moveDrawable = R.drawable.ic_move;
    @DimenRes
    private int pointRadius = R.dimen.schnipsel_point_radius;
    @DimenRes
    private int sidePointRadius = R.dimen.schnipsel_side_point_radius;
    @DimenRes
    private int centerPointRadius = R.dimen.schnipsel_center_point_radius;
    @DimenRes
    private int magnifierStrokeWidth = R.dimen.schnipsel_magnifier_stroke_width;
    @DimenRes
    private int magnifierCanvasPadding = R.dimen.schnipsel_magnifier_canvas_padding;
    @DimenRes
    private int touchDistanceTolerance = R.dimen.schnipsel_touch_distance_tolerance;
    @DimenRes
    private int touchMoveTolerance = R.dimen.schnipsel_touch_move_tolerance;

    /**
     * Leaves every field at its field-initialiser default.
     */
    public SchnipselViewConfig() {
    }

    /**
     * Reads positionally, so this order must match writeToParcel exactly. If one line is swapped,
     * each later value lands in the wrong field without any error.
     */
    protected SchnipselViewConfig(Parcel in) {
        maskColor = in.readInt();
        contourStrokeColor = in.readInt();
        contourStrokeWidth = in.readInt();
        pointColor = in.readInt();
        sidePointColor = in.readInt();
        centerPointColor = in.readInt();
        mangnifierStrokeColor = in.readInt();
        moveDrawable = in.readInt();
        pointRadius = in.readInt();
        // Side radius comes before centre radius here and in writeToParcel, although the setters
        // and getters list them the other way round.
        sidePointRadius = in.readInt();
        centerPointRadius = in.readInt();
        magnifierStrokeWidth = in.readInt();
        magnifierCanvasPadding = in.readInt();
        touchDistanceTolerance = in.readInt();
        touchMoveTolerance = in.readInt();
    }

    /**
     * Each with* method changes this instance and returns it, so calls chain. It makes no copy, so
     * a config already handed out sees the change too.
     */
    public final SchnipselViewConfig withMaskColor(@ColorRes int maskColor) {
        this.maskColor = maskColor;
        return this;
    }

    public final SchnipselViewConfig withCountourStrokeColor(@ColorRes int contourStrokeColor) {
        this.contourStrokeColor = contourStrokeColor;
        return this;
    }

    public final SchnipselViewConfig withContourStrokeWidth(@DimenRes int contourStrokeWidth) {
        this.contourStrokeWidth = contourStrokeWidth;
        return this;
    }

    public final SchnipselViewConfig withPointColor(@ColorRes int pointColor) {
        this.pointColor = pointColor;
        return this;
    }

    public final SchnipselViewConfig withSidePointColor(@ColorRes int sidePointColor) {
        this.sidePointColor = sidePointColor;
        return this;
    }

    public final SchnipselViewConfig withCenterPointColor(@ColorRes int centerPointColor) {
        this.centerPointColor = centerPointColor;
        return this;
    }

    public final SchnipselViewConfig withMagnifierStrokeColor(@ColorRes int mangnifierStrokeColor) {
        this.mangnifierStrokeColor = mangnifierStrokeColor;
        return this;
    }

    public final SchnipselViewConfig withMoveDrawable(@DrawableRes int moveDrawable) {
        this.moveDrawable = moveDrawable;
        return this;
    }

    public final SchnipselViewConfig withPointRadius(@DimenRes int pointRadius) {
        this.pointRadius = pointRadius;
        return this;
    }

    public final SchnipselViewConfig withCenterPointRadius(@DimenRes int centerPointRadius) {
        this.centerPointRadius = centerPointRadius;
        return this;
    }

    public final SchnipselViewConfig withSidePointRadius(@DimenRes int sidePointRadius) {
        this.sidePointRadius = sidePointRadius;
        return this;
    }

    public final SchnipselViewConfig withMagnifierStrokeWidth(@DimenRes int magnifierStrokeWidth) {
        this.magnifierStrokeWidth = magnifierStrokeWidth;
        return this;
    }

    public final SchnipselViewConfig withMagnifierCanvasPadding(@DimenRes int magnifierCanvasPadding) {
        this.magnifierCanvasPadding = magnifierCanvasPadding;
        return this;
    }

    public final SchnipselViewConfig withTouchDistanceTolerance(@DimenRes int touchDistanceTolerance) {
        this.touchDistanceTolerance = touchDistanceTolerance;
        return this;
    }

    public final SchnipselViewConfig withTouchMoveTolerance(@DimenRes int touchMoveTolerance) {
        this.touchMoveTolerance = touchMoveTolerance;
        return this;
    }

    /**
     * Returns the resource id itself, which the caller resolves, for example through
     * ContextCompat.getColor.
     */
    @ColorRes
    public int getMaskColor() {
        return maskColor;
    }

    @ColorRes
    public int getContourStrokeColor() {
        return contourStrokeColor;
    }

    @DimenRes
    public int getContourStrokeWidth() {
        return contourStrokeWidth;
    }

    @ColorRes
    public int getPointColor() {
        return pointColor;
    }

    @ColorRes
    public int getSidePointColor() {
        return sidePointColor;
    }

    @ColorRes
    public int getCenterPointColor() {
        return centerPointColor;
    }

    @ColorRes
    public int getMangnifierStrokeColor() {
        return mangnifierStrokeColor;
    }

    @DrawableRes
    public int getMoveDrawable() {
        return moveDrawable;
    }

    @DimenRes
    public int getPointRadius() {
        return pointRadius;
    }

    @DimenRes
    public int getCenterPointRadius() {
        return centerPointRadius;
    }

    @DimenRes
    public int getSidePointRadius() {
        return sidePointRadius;
    }

    @DimenRes
    public int getMagnifierStrokeWidth() {
        return magnifierStrokeWidth;
    }

    @DimenRes
    public int getMagnifierCanvasPadding() {
        return magnifierCanvasPadding;
    }

    @DimenRes
    public int getTouchDistanceTolerance() {
        return touchDistanceTolerance;
    }

    @DimenRes
    public int getTouchMoveTolerance() {
        return touchMoveTolerance;
    }

    /**
     * Zero means the parcel carries no file descriptors, only plain ints.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all fifteen fields as ints. Adding a field means adding it at the same position here
     * and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maskColor);
        dest.writeInt(contourStrokeColor);
        dest.writeInt(contourStrokeWidth);
        dest.writeInt(pointColor);
        dest.writeInt(sidePointColor);
        dest.writeInt(centerPointColor);
        dest.writeInt(mangnifierStrokeColor);
        dest.writeInt(moveDrawable);
        dest.writeInt(pointRadius);
        dest.writeInt(sidePointRadius);
        dest.writeInt(centerPointRadius);
        dest.writeInt(magnifierStrokeWidth);
        dest.writeInt(magnifierCanvasPadding);
        dest.writeInt(touchDistanceTolerance);
        dest.writeInt(touchMoveTolerance);
    }
}
