/*
 * Sets the view model's three injected fields, the Buchung and Vorgang repositories and the device
 * configuration, from the Toothpick scope. They stay null until inject runs, and
 * onAttachedToLifecycle already reads both repositories.
 */
package com.elvonor.android.driver.ui.vorgang;

import com.elvonor.android.driver.data.repository.BuchungsRepository;
import com.elvonor.android.driver.data.repository.VorgangsRepository;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class VorgangsViewModel$$MemberInjector implements MemberInjector<VorgangsViewModel> {
  @Override public void inject(VorgangsViewModel target, Scope scope) {
    target.buchungsRepository = scope.getInstance(BuchungsRepository.class);
    target.vorgangsRepository = scope.getInstance(VorgangsRepository.class);
    target.deviceConfigKiste = scope.getInstance(DeviceConfigKiste.class);
  }
}
