/*
 * Callback handed a TrampolinAlertDialogBuilder to configure.
 */
package de.velvorio.ms.util.trampolin.alert;

public interface DialogBuilderCallback {
    void build(TrampolinAlertDialogBuilder builder);
}
