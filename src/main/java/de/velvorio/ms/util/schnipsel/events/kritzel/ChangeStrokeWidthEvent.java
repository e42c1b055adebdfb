/*
 * Event holding a stroke width as a dimension resource id, not as a pixel value.
 */
package de.velvorio.ms.util.schnipsel.events.kritzel;

import androidx.annotation.DimenRes;

import de.velvorio.ms.util.schnipsel.events.BaseEvent;

public class ChangeStrokeWidthEvent extends BaseEvent {

    @DimenRes
    public final int strokeWidth;

    public ChangeStrokeWidthEvent(@DimenRes int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
