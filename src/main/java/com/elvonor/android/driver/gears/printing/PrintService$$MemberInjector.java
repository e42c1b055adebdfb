/*
 * Fills the three field-injected dependencies of a PrintService, looking each one up in the scope
 * by its class. This runs after construction, so the repositories and DeviceConfigKiste are usable
 * only once inject returns.
 */
package com.elvonor.android.driver.gears.printing;

import com.elvonor.android.driver.data.repository.BuchungsRepository;
import com.elvonor.android.driver.data.repository.VorgangsRepository;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Code generated automatically by Toothpick
 * Do not modify by hand.
 */
public final class PrintService$$MemberInjector implements MemberInjector<PrintService> {
  @Override public void inject(PrintService target, Scope scope) {
    target.vorgangsRepository = scope.getInstance(VorgangsRepository.class);
    target.buchungsRepository = scope.getInstance(BuchungsRepository.class);
    target.deviceConfigKiste = scope.getInstance(DeviceConfigKiste.class);
  }

}
