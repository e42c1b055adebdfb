/*
 * Fills all six @Inject fields of LoginViewModel by asking the given Toothpick scope for an
 * instance of each field's declared type. The fields are set in the order listed, and each
 * getInstance call depends on the scope holding a binding for that type. LoginViewModel reads
 * several of these fields during its own construction, so they must be set before then.
 */
package com.elvonor.android.driver.ui.login;

import com.elvonor.android.driver.data.repository.GestellRepository;
import com.elvonor.android.driver.data.repository.GestellTypRepository;
import com.elvonor.android.driver.data.repository.TourRepository;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;
import com.elvonor.android.driver.network.ApiService;
import com.elvonor.android.driver.network.SyncService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class LoginViewModel$$MemberInjector implements MemberInjector<LoginViewModel> {
  @Override
  public void inject(LoginViewModel target, Scope scope) {
    target.deviceConfigKiste = scope.getInstance(DeviceConfigKiste.class);
    target.tourRepository = scope.getInstance(TourRepository.class);
    target.gestellRepository = scope.getInstance(GestellRepository.class);
    target.syncService = scope.getInstance(SyncService.class);
    target.apiService = scope.getInstance(ApiService.class);
    target.gestellTypRepository = scope.getInstance(GestellTypRepository.class);
  }
}
