/*
 * Stores the geometry of one drawn part: a start point, a sequence of quadratic segments kept as
 * two parallel point lists, and an optional circle with radius and direction. scale rewrites every
 * stored point in place. The Parcelable methods write and read the fields in one fixed order.
 */
package de.velvorio.ms.util.schnipsel.view.dokumentbearbeitung;

import android.graphics.Path;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.ArrayList;

class KritzelPart implements Parcelable {

    public KritzelPart(float x, float y) {
        startPoint = new PointF(x, y);

        quadFrom = new ArrayList<>();
        quadTo = new ArrayList<>();
    }

    private PointF startPoint;
    /**
     * quadFrom and quadTo are parallel: entry i of each list belongs to the same segment, and
     * addQuadTos keeps their lengths equal.
     */
    private ArrayList<PointF> quadFrom;
    private ArrayList<PointF> quadTo;

    /**
     * Null until setCircle is called, and circleRadius and dir only matter once it has been. A
     * later setCircle replaces the earlier circle.
     */
    private PointF circle;
    private float circleRadius;
    private Path.Direction dir;

    public PointF getStartPoint() {
        return startPoint;
    }

    public ArrayList<PointF> getQuadFrom() {
        return quadFrom;
    }

    public ArrayList<PointF> getQuadTo() {
        return quadTo;
    }

    public void addQuadTos(float fromX, float fromY, float toX, float toY) {
        quadFrom.add(new PointF(fromX, fromY));
        quadTo.add(new PointF(toX, toY));
    }

    @Nullable
    public PointF getCircle() {
        return circle;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public Path.Direction getDir() {
        return dir;
    }

    public void setCircle(float x, float y, float circleRadius, Path.Direction dir) {
        this.circle = new PointF(x, y);
        this.circleRadius = circleRadius;
        this.dir = dir;
    }

    /**
     * Scales the points in place, and circleRadius by the x factor.
     */
    public void scale(float scaleX, float scaleY) {

        // Example: scale(2, 0.5) moves (10, 10) to (20, 5) and turns a radius of 3 into 6.
        scale(startPoint, scaleX, scaleY);

        for (PointF from : quadFrom) {
            scale(from, scaleX, scaleY);
        }

        for (PointF to : quadTo) {
            scale(to, scaleX, scaleY);
        }

        if (circle != null) {
            scale(circle, scaleX, scaleY);
            circleRadius *= scaleX;
        }
    }

    /**
     * Changes the PointF object itself, so lists obtained from the getters see the new
     * coordinates.
     */
    private void scale(PointF point, float scaleX, float scaleY) {
        point.set(point.x * scaleX, point.y * scaleY);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads these in exactly this order. A null circle comes back as null. dir
        // is written as its ordinal, with -1 for null, so reading it depends on Path.Direction
        // keeping the same constant order.
        dest.writeParcelable(this.startPoint, flags);
        dest.writeTypedList(this.quadFrom);
        dest.writeTypedList(this.quadTo);
        dest.writeParcelable(this.circle, flags);
        dest.writeFloat(this.circleRadius);
        dest.writeInt(this.dir == null ? -1 : this.dir.ordinal());
    }

    /**
     * Reads each field in the order writeToParcel wrote it.
     */
    protected KritzelPart(Parcel in) {
        this.startPoint = in.readParcelable(PointF.class.getClassLoader());
        this.quadFrom = in.createTypedArrayList(PointF.CREATOR);
        this.quadTo = in.createTypedArrayList(PointF.CREATOR);
        this.circle = in.readParcelable(PointF.class.getClassLoader());
        this.circleRadius = in.readFloat();
        int tmpDir = in.readInt();
        this.dir = tmpDir == -1 ? null : Path.Direction.values()[tmpDir];
    }

    public static final Parcelable.Creator<KritzelPart> CREATOR = new Parcelable.Creator<KritzelPart>() {
        @Override
        public KritzelPart createFromParcel(Parcel source) {
            return new KritzelPart(source);
        }

        @Override
        public KritzelPart[] newArray(int size) {
            return new KritzelPart[size];
        }
    };
}
