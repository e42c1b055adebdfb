package de.velvorio.ms.util.trampolin.alert;

/**
 * POJO: Event to request for showing an AlertDialog
 */

public class ShowAlertDialogRequestedEvent {

    /**
     * Request id that AlertDialogStorage.add assigned to this builder.
     */
    public final int id;
    public final InternalAlertDialogBuilder builder;

    public ShowAlertDialogRequestedEvent(int id, InternalAlertDialogBuilder builder) {
        this.id = id;
        this.builder = builder;
    }
}
