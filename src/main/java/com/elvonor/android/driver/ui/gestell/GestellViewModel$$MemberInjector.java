/*
 * Fills the four injected fields of a GestellViewModel from a Toothpick scope, looking up each one
 * by its declared type. It writes the package-private fields directly, so it has to live in the
 * view model's package.
 */
package com.elvonor.android.driver.ui.gestell;

import com.elvonor.android.driver.data.repository.DokumentRepository;
import com.elvonor.android.driver.data.repository.GestellRepository;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;
import com.elvonor.android.driver.network.SyncService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GestellViewModel$$MemberInjector implements MemberInjector<GestellViewModel> {
  @Override public void inject(GestellViewModel target, Scope scope) {
    target.gestellRepository = scope.getInstance(GestellRepository.class);
    target.dokumentRepository = scope.getInstance(DokumentRepository.class);
    target.syncService = scope.getInstance(SyncService.class);
    target.deviceConfigKiste = scope.getInstance(DeviceConfigKiste.class);
  }
}
