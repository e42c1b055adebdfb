/*
 * Fills the view model's five injected fields: two repositories, the device config, the Vorgang
 * service and the sync service. Each instance is looked up by its class in the given Toothpick
 * scope and assigned directly. The view model uses these fields in onAttachedToLifecycle and its
 * click handlers.
 */
package com.elvonor.android.driver.ui.vorgang_commission;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class VorgangCommissionViewModel$$MemberInjector implements MemberInjector<VorgangCommissionViewModel> {
  @Override public void inject(VorgangCommissionViewModel target, Scope scope) {
    target.buchungsRepository = (com.elvonor.android.driver.data.repository.BuchungsRepository) scope.getInstance(com.elvonor.android.driver.data.repository.BuchungsRepository.class);
    target.deviceConfigKiste = (com.elvonor.android.driver.kiste.DeviceConfigKiste) scope.getInstance(com.elvonor.android.driver.kiste.DeviceConfigKiste.class);
    target.vorgangsRepository = (com.elvonor.android.driver.data.repository.VorgangsRepository) scope.getInstance(com.elvonor.android.driver.data.repository.VorgangsRepository.class);
    target.vorgangsService = (com.elvonor.android.driver.gears.vorgang.VorgangsService) scope.getInstance(com.elvonor.android.driver.gears.vorgang.VorgangsService.class);
    target.syncService = (com.elvonor.android.driver.network.SyncService) scope.getInstance(com.elvonor.android.driver.network.SyncService.class);
  }
}
