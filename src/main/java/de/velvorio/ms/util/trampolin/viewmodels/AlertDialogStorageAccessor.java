/*
 * Exposes a TrampolinViewModel's package-private dialog storage to code outside the viewmodels
 * package.
 */
package de.velvorio.ms.util.trampolin.viewmodels;

import de.velvorio.ms.util.trampolin.alert.AlertDialogStorage;

public class AlertDialogStorageAccessor {

    public static AlertDialogStorage getFromViewModel(TrampolinViewModel viewModel) {
        return viewModel.alertDialogStorage;
    }

}
