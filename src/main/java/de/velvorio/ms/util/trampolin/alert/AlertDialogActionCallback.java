/*
 * Callback run when an alert dialog button result arrives.
 */
package de.velvorio.ms.util.trampolin.alert;

public interface AlertDialogActionCallback {
    void invoke();
}
