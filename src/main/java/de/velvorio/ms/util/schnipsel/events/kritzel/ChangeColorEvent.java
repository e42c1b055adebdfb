/*
 * Event that carries a colour either as a resource id or as a colour int. Each factory fills one
 * field and sets the other to -1, so a receiver can check which form was given.
 */
package de.velvorio.ms.util.schnipsel.events.kritzel;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import de.velvorio.ms.util.schnipsel.events.BaseEvent;

public class ChangeColorEvent extends BaseEvent {

    @ColorRes
    public final int colorRes;
    @ColorInt
    public final int color;

    /**
     * Private, so instances can only come from the two factories below.
     */
    private ChangeColorEvent(@ColorRes int colorRes, @ColorInt int color) {
        this.colorRes = colorRes;
        this.color = color;
    }

    public static ChangeColorEvent withColor(@ColorInt int color) {
        return new ChangeColorEvent(-1, color);
    }

    public static ChangeColorEvent withColorRes(@ColorRes int colorRes) {
        return new ChangeColorEvent(colorRes, -1);
    }

}
