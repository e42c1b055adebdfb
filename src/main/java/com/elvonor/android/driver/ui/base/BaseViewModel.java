/*
 * Base view model that only forwards its Toothpick scope to the library view model.
 */
package com.elvonor.android.driver.ui.base;

import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

import toothpick.Scope;

public class BaseViewModel extends TrampolinViewModel {

    public BaseViewModel(Scope scope) {
        super(scope);
    }
}
