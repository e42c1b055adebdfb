/*
 * Fills the six @Inject fields of FinishVorgangViewModel from a Toothpick scope, looking up each
 * one by its class. These fields are package-private, which lets this class assign them directly.
 * Until this runs they are null, and onAttachedToLifecycle and the save and finish paths read
 * them.
 */
package com.elvonor.android.driver.ui.vorgang_finish;

import com.elvonor.android.driver.data.repository.BuchungsRepository;
import com.elvonor.android.driver.data.repository.VorgangsRepository;
import com.elvonor.android.driver.gears.vorgang.VorgangsService;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;
import com.elvonor.android.driver.network.ApiService;
import com.elvonor.android.driver.network.SyncService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FinishVorgangViewModel$$MemberInjector implements MemberInjector<FinishVorgangViewModel> {

  @Override public void inject(FinishVorgangViewModel target, Scope scope) {
    target.vorgangsRepository = scope.getInstance(VorgangsRepository.class);
    target.buchungsRepository = scope.getInstance(BuchungsRepository.class);
    target.deviceConfigKiste = scope.getInstance(DeviceConfigKiste.class);
    target.vorgangsService = scope.getInstance(VorgangsService.class);
    target.syncService = scope.getInstance(SyncService.class);
    target.apiService = scope.getInstance(ApiService.class);
  }
}
