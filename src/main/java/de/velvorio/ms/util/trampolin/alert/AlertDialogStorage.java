/*
 * Keeps alert dialog builders by numeric id from the show request until the dialog reports a
 * result. hasDialogToBeShown marks a builder shown on first query, and onDialogResult removes it
 * and runs the callback matching the result code.
 */
package de.velvorio.ms.util.trampolin.alert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlertDialogStorage {

    /**
     * Static, so ids are unique across every storage instance in the process.
     */
    private static int nextDialogId = 0;

    private final Map<Integer, InternalAlertDialogBuilder> pendingDialogs = new HashMap<>();

    public int add(InternalAlertDialogBuilder builder) {
        int id = nextDialogId++;

        pendingDialogs.put(id, builder);

        return id;
    }

    public List<String> getShownDialogTags() {

        List<String> dialogTags = new ArrayList<>(pendingDialogs.size());

        for (Map.Entry<Integer, InternalAlertDialogBuilder> entry : pendingDialogs.entrySet()) {
            if (entry.getValue().getShown()) {
                // Same tag format as showForResults, e.g. id 3 gives TrampolinAlertDialog3.
                dialogTags.add(InternalAlertDialogBuilder.TRAMPOLIN_ALERT_DIALOG_TAG + entry.getKey());
            }
        }

        return dialogTags;
    }

    public void reset() {
        pendingDialogs.clear();
    }

    public boolean hasDialogToBeShown(int id) {

        final InternalAlertDialogBuilder builder = pendingDialogs.get(id);

        // True only once per builder; later calls find it already marked shown.
        if (builder != null && !builder.getShown()) {
            builder.setShown(true);

            // Found it, return true
            return true;
        }

        // Not found, return false
        return false;
    }

    public void onDialogResult(int id, int result) {

        // Removed before dispatch, so a repeated result for the same id returns early.
        final InternalAlertDialogBuilder builder = pendingDialogs.remove(id);

        if (builder == null) {
            return;
        }

        if (result == TrampolinAlertDialog.RESULT_POSITIVE) {
            builder.invokePositiveAction();
        }
        else if (result == TrampolinAlertDialog.RESULT_NEGATIVE) {
            builder.invokeNegativeAction();
        }
        else if (result == TrampolinAlertDialog.RESULT_NEUTRAL) {
            builder.invokeNeutralAction();
        }
        else if (result >= TrampolinAlertDialog.RESULT_FIRST_ITEM) {
            // Items are offset: result 5 runs the items callback with index 3.
            builder.invokeItemsAction(result - TrampolinAlertDialog.RESULT_FIRST_ITEM);
        }
    }

}
