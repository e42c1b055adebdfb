/*
 * Callback receiving the zero-based index of the chosen dialog item.
 */
package de.velvorio.ms.util.trampolin.alert;

public interface AlertDialogActionItemsCallback {
    void invoke(int which);
}
