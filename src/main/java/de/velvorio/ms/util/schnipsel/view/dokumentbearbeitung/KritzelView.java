/*
 * Shows an image loaded with Glide and lets the user draw freehand strokes over it. Touch events
 * extend the path of the last KritzelElement: a press starts a subpath, moves add smoothed
 * quadratic curves, and a tap without movement leaves a small dot. Strokes are kept in the source
 * image's coordinates. When the view gets its size they are scaled to display size, and
 * getKritzelElements scales them back, with elementsTranslated tracking which of the two spaces
 * they are in. The data-binding adapter setData supplies elements, image size and file, and the
 * first finished stroke posts a change event on the EventBus.
 */
package de.velvorio.ms.util.schnipsel.view.dokumentbearbeitung;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import de.velvorio.ms.util.schnipsel.Util;
import de.velvorio.ms.util.schnipsel.enums.KritzelState;
import de.velvorio.ms.util.schnipsel.events.kritzel.KritzelStateEvent;
import de.velvorio.ms.util.schnipsel.gears.KritzelImageData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * View zum Kritzeln einer Schnipsels
 */
public class KritzelView extends AppCompatImageView implements View.OnTouchListener
{
    /**
     * Minimum movement in pixels along either axis before a new curve segment is added; smaller
     * jitter is ignored.
     */
    private static final int TOUCH_TOLERANCE = 4;
    /**
     * Last accepted touch point. It becomes the control point of the next curve.
     */
    private float curX, curY;
    /**
     * Copied onto the posted KritzelStateEvent when it is not empty.
     */
    private String eventUUID;
    private RequestManager requestManager;
    private List<KritzelElement> kritzelElements;
    /**
     * Set on press and cleared on the first move, so touchUp can tell a tap from a drag.
     */
    private boolean drawPoint;
    /**
     * Keeps the IDLE_WITH_CHANGES event to at most one post per data set given to setData.
     */
    private boolean hasChanged;
    /**
     * The source image size is the reference for scaling between image and display coordinates.
     */
    private double originWidth;
    private double originHeight;
    private double aspect;
    /**
     * View size the elements were last scaled to for display.
     */
    private int drawedWidth;
    private int drawedHeight;
    //flag, ob die KritzelElemente auf die Anzeigegröße skaliert sind
    private boolean elementsTranslated = false;


    public KritzelView(Context context)
    {
        super(context);
        kritzelElements = new ArrayList<>();
        init();
    }


    public KritzelView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        kritzelElements = new ArrayList<>();
        init();
    }


    public KritzelView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        kritzelElements = new ArrayList<>();
        init();
    }


    /**
     * Methode um bei der View die Originalgröße des Bildes zu setzen, die für das Skalieren der KritzelElemente benötigt wird.
     */
    public void setOriginImageSize(double originWidth, double originHeight, double aspect)
    {
        this.originWidth = originWidth;
        this.originHeight = originHeight;
        this.aspect = aspect;
    }


    /**
     * Getter-Methode zum abrufen der KritzelElements
     */
    public List<KritzelElement> getKritzelElements()
    {
        // Returns the live list. If it is in display coordinates it is first scaled back, and it
        // then stays in original coordinates, also for painting, until the next onSizeChanged.
        if (elementsTranslated)
        {
            //zurück auf die Originalgröße skalieren
            scaleDrawnElements(true);
            return kritzelElements;
        }
        else
        {
            return kritzelElements;
        }
    }


    /**
     * Skaliert die KritzelElemente auf die angezeigte Größe, sobald ein Bitmap angezeigt wird.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Without a bitmap the elements are left as they are.
        if (getDrawable() != null && getDrawable() instanceof BitmapDrawable)
        {
            if (elementsTranslated)
            {
                //zuerst zurück auf die Originalgröße skalieren
                scaleDrawnElements(true);
            }
            //actual sizes of the image, which needs to be drawn
            drawedWidth = getWidth();
            drawedHeight = getHeight();
            // Example: an original of 2000x1500 shown at 1000x750 gives factors of 0.5, so a point
            // at (400,300) becomes (200,150).
            scaleDrawnElements(false);
        }
    }


    /**
     * Methode zum skalieren der KritzelElemente zwischen der angezeigten Größe und der Originalgröße.
     * Zum Speichern wird wieder auf die Originalgröße skaliert und die Strichstärke angepasst.
     *
     * @param toDrawn - true skaliert auf die Originalgröße, false auf die Anzeigegröße
     */
    private void scaleDrawnElements(boolean toDrawn)
    {
        double factorX = 1.0;
        double factorY = 1.0;
        // With an original width of 2000 and a drawn width of 1000, the factor is 2.0 on the way
        // back to the original and 0.5 on the way to the display.
        if (toDrawn)
        {
            //skaliere auf Originalgröße
            factorX = originWidth / drawedWidth;
            factorY = originHeight / drawedHeight;
        }
        else
        {
            //falls die übergebene Größe nicht die ursprüngliche Größe des Bildes entspricht, muss die View entsprechend mit den Faktoren angepasst werden
            factorX = drawedWidth / originWidth;
            factorY = drawedHeight / originHeight;
        }

        for (KritzelElement kritzelelement : kritzelElements)
        {
            kritzelelement.scale(factorX, factorY);
            if (toDrawn)
            {
                // Stroke width is recomputed only on the way back to original size, from the
                // original width, the drawn width and the aspect. The other direction calls
                // normalizeStroke instead.
                kritzelelement.scaleStroke(originWidth, drawedWidth, aspect);
            }
            else
            {
                kritzelelement.normalizeStroke();
            }
        }
        // The flag is false after scaling to original size and true after scaling to display size.
        // Callers check it so they don't scale twice in the same direction.
        elementsTranslated = !toDrawn;
    }


    private void init()
    {
        setFocusable(true);
        // Glide requests are bound to this view, so setData can cancel and replace the previous
        // load.
        requestManager = Glide.with(this);
        setOnTouchListener(this);
    }


    public void repaint()
    {
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if (canvas != null)
        {
            paint(canvas);
        }
    }


    protected void paint(Canvas canvas)
    {
        // Elements are drawn in list order, so later strokes paint over earlier ones.
        for (KritzelElement element : kritzelElements)
        {
            element.draw(canvas);
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // A disabled view still consumes the touch but draws no stroke.
        if (!isEnabled())
        {
            return true;
        }
        float x = event.getX();
        float y = event.getY();

        // Other actions, such as cancel or a second pointer, fall to the default branch and are
        // ignored.
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                touchDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(x, y);
                break;
            case MotionEvent.ACTION_UP:
                touchUp();
                break;
            default:
                break;
        }

        // neu zeichnen lassen
        repaint();
        return true;
    }


    private void touchDown(float x, float y)
    {

        drawPoint = true;
        // With no elements there is no path to draw into, so touches are tracked but leave no
        // trace.
        Path last = getCurrentPath();
        if (last != null)
        {
            last.moveTo(x, y);
        }

        curX = x;
        curY = y;
    }


    private void touchMove(float x, float y)
    {

        drawPoint = false;
        float dX = Math.abs(x - curX);
        float dY = Math.abs(y - curY);

        if (dX >= TOUCH_TOLERANCE || dY >= TOUCH_TOLERANCE)
        {
            Path last = getCurrentPath();
            if (last != null)
            {
                // The curve ends at the midpoint between the last and the new point, with the last
                // point as control. For example, from (10,10) to (20,14), dX is 10, which is at
                // least 4, so the curve ends at (15,12).
                last.quadTo(curX, curY, (curX + x) / 2, (curY + y) / 2);
            }
            // The stored point only advances when a segment is added, so small moves add up until
            // they pass the tolerance.
            curX = x;
            curY = y;
        }
    }


    private void touchUp()
    {

        if (drawPoint)
        {
            final Path last = getCurrentPath();
            if (last != null)
            {
                // A tap without movement would leave no visible mark, so a circle of radius 1 at
                // the press point becomes the dot.
                last.addCircle(curX, curY, 1, Path.Direction.CW);
            }
        }

        // Posted only for the first completed stroke. setData sets hasChanged again from the
        // incoming data.
        if (!hasChanged)
        {
            hasChanged = true;
            KritzelStateEvent evt = new KritzelStateEvent(KritzelState.IDLE_WITH_CHANGES);
            if (!TextUtils.isEmpty(eventUUID))
            {
                evt.setUuid(eventUUID);
            }
            EventBus.getDefault().post(evt);
        }
        repaint();
    }


    @Nullable
    private Path getCurrentPath()
    {
        if (kritzelElements.isEmpty())
        {
            return null;
        }
        // The last element is the one currently drawn into.
        return kritzelElements.get(kritzelElements.size() - 1).getPath();
    }


    @BindingAdapter("kritzel_data")
    public static void setData(final KritzelView view, @Nullable final KritzelImageData imageData)
    {
        if (imageData != null)
        {
            view.eventUUID = imageData.eventUUID;
            // New elements arrive in original coordinates, so the flag is cleared before they are
            // stored.
            view.elementsTranslated = false;
            view.setOriginImageSize(imageData.width, imageData.height, imageData.aspect);
            view.setKritzelElements(imageData.kritzelElements);
            // Data whose first element already holds drawing counts as changed, so no change event
            // is posted for it.
            view.hasChanged = !imageData.kritzelElements.isEmpty() && imageData.kritzelElements.get(0).hasDrawnSomething();
            // Cancels any pending or shown Glide load for this view before the new image is
            // requested.
            view.requestManager.clear(view);

            // Zero-size bounds make the next real layout a size change, which calls onSizeChanged
            // and scales the new elements to display size.
            view.layout(0, 0, 0, 0);
            // Without the file the view stays cleared but keeps the new elements.
            if (!imageData.file.exists())
            {
                return;
            }

            int maxScreenAxis = Util.getLongestScreenWidth(view.getContext());
            int width = Math.min(maxScreenAxis, imageData.width);
            // Each axis is capped separately at the longest screen edge. For example, a 4000x3000
            // image on a 2400-pixel screen is requested at 2400x2400.
            int height = Math.min(maxScreenAxis, imageData.height);

            view.requestManager.load(imageData.file)
                    .apply(RequestOptions.overrideOf(width, height))
                    .apply(Util.getSignature(imageData.file))
                    .into(view);
        }
        else
        {
            view.requestManager.clear(view);
        }
    }


    private void setKritzelElements(List<KritzelElement> kritzelElements)
    {
        // Copies the list, so adding or removing elements here doesn't change the caller's list.
        // The elements themselves are shared.
        this.kritzelElements = new ArrayList<>(kritzelElements);
    }


    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
    }

}
