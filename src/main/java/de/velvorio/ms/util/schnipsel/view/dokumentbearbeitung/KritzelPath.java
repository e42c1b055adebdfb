/*
 * Records every moveTo, quadTo and addCircle call on an Android Path as a list of KritzelPart
 * entries, next to the native geometry, so a stroke can be written to a Parcel and replayed later.
 * Each moveTo opens a new part, and later curves and circles attach to the last part. Restoring
 * from a Parcel and removing the last part both rebuild the native path by replaying the parts
 * through the superclass methods. Scaling transforms both the native path and the stored parts so
 * they stay in step.
 */
package de.velvorio.ms.util.schnipsel.view.dokumentbearbeitung;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Subklassierung von {@link android.graphics.Path}, um die Serialisierung und Wiederherstellung der ursprünglichen Informationen
 * zu ermöglichen
 */

public class KritzelPath extends Path implements Parcelable
{
    /**
     * One entry per moveTo, in drawing order. It is the only state written to the Parcel, so the
     * native path must always be derivable from it.
     */
    private ArrayList<KritzelPart> kritzelParts;

    public KritzelPath()
    {
        kritzelParts = new ArrayList<>();
    }


    boolean hasParts()
    {
        // True as soon as one part is recorded, whether from drawing or from a restored Parcel.
        if (kritzelParts.isEmpty())
        {
            return false;
        }
        return true;
    }


    @Override
    public void moveTo(float x, float y)
    {
        super.moveTo(x, y);
        kritzelParts.add(new KritzelPart(x, y));
    }


    @Override
    public void quadTo(float x1, float y1, float x2, float y2)
    {
        super.quadTo(x1, y1, x2, y2);
        //if there is no MoveTo for this
        if (kritzelParts.isEmpty())
        {
            // A curve without a preceding moveTo starts a part at its control point, so the list
            // is never empty when the curve is appended to the last part.
            kritzelParts.add(new KritzelPart(x1, y1));
        }
        kritzelParts.get(kritzelParts.size() - 1).addQuadTos(x1, y1, x2, y2);
    }


    @Override
    public void addCircle(float x, float y, float radius, Direction dir)
    {
        super.addCircle(x, y, radius, dir);
        //if there is no MoveTo for this
        if (kritzelParts.isEmpty())
        {
            // A circle without a preceding moveTo starts a part at its centre; otherwise the
            // circle is attached to the most recent part, not to a new one.
            kritzelParts.add(new KritzelPart(x, y));
        }
        kritzelParts.get(kritzelParts.size() - 1).setCircle(x, y, radius, dir);
    }


    @Override
    public int describeContents()
    {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Only the parts are written. The native geometry is recreated from them in the Parcel
        // constructor.
        dest.writeTypedList(kritzelParts);
    }


    protected KritzelPath(Parcel in)
    {
        kritzelParts = in.createTypedArrayList(KritzelPart.CREATOR);
        // Replays the parts so the native path matches the list just read.
        rebuildKritzelParts();
    }


    private void rebuildKritzelParts()
    {
        for (KritzelPart kritzelPart : kritzelParts)
        {
            // Calls the superclass methods directly, because the overrides would append the
            // replayed points to kritzelParts again and duplicate every part.
            super.moveTo(kritzelPart.getStartPoint().x, kritzelPart.getStartPoint().y);
            ArrayList<PointF> quadFrom = kritzelPart.getQuadFrom();
            ArrayList<PointF> quadTo = kritzelPart.getQuadTo();
            for (int i = 0; i < quadFrom.size(); i++)
            {
                // Control and end points sit in two parallel lists, and the i-th entry of each
                // forms one curve.
                super.quadTo(quadFrom.get(i).x, quadFrom.get(i).y, quadTo.get(i).x, quadTo.get(i).y);
            }
            if (kritzelPart.getCircle() != null)
            {
                super.addCircle(kritzelPart.getCircle().x, kritzelPart.getCircle().y, kritzelPart.getCircleRadius(), kritzelPart.getDir());
            }
        }
    }


    /**
     * Methode zum skalieren der Pfadgrößen.
     */
    public void scale(double factorX, double factorY)
    {
        Matrix matrix = new Matrix();
        // Scales about the origin (0,0). For example, factors 0.5 and 0.5 move a point at
        // (200,100) to (100,50).
        matrix.setScale((float) factorX, (float) factorY, 0, 0);
        this.transform(matrix);
        //stelle sicher, dass KritzelParts auch skaliert werden um bei resize nochmal skalieren zu können
        for (KritzelPart kritzelPart : kritzelParts)
        {
            // Without this, removeLastPart or a Parcel round trip would redraw the remaining
            // strokes at the unscaled size.
            kritzelPart.scale((float) factorX, (float) factorY);
        }
    }


    /**
     * Methode zum Löschen des letzten Elements.
     * Anschließend wird der restliche Pfad für das erneute Zeichnen neu aufgebaut.
     */
    public void removeLastPart()
    {
        if (kritzelParts == null || kritzelParts.isEmpty())
        {
            return;
        }
        else
        {
            kritzelParts.remove(kritzelParts.size() - 1);
            // reset clears the native geometry so the remaining parts are replayed onto an empty
            // path, not on top of the old strokes.
            this.reset();
            rebuildKritzelParts();
            return;
        }
    }


    /**
     * Used by Parcel readers to restore a path through the protected constructor.
     */
    public static final Parcelable.Creator<KritzelPath> CREATOR = new Parcelable.Creator<KritzelPath>()
    {
        public KritzelPath createFromParcel(Parcel in)
        {
            return new KritzelPath(in);
        }


        public KritzelPath[] newArray(int size)
        {
            return new KritzelPath[size];
        }
    };


}
