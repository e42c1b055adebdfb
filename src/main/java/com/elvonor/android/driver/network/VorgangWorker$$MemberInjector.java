/*
 * Fills each of VorgangWorker's seven injected fields with the instance the given scope holds for
 * that field's type. It writes the fields directly, so they must stay non-private and this class
 * must stay in the same package as the worker.
 */
package com.elvonor.android.driver.network;

import com.elvonor.android.driver.data.repository.BuchungsRepository;
import com.elvonor.android.driver.data.repository.DokumentRepository;
import com.elvonor.android.driver.data.repository.TourRepository;
import com.elvonor.android.driver.data.repository.VorgangsRepository;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class VorgangWorker$$MemberInjector implements MemberInjector<VorgangWorker> {

  @Override
  public void inject(VorgangWorker target, Scope scope) {
    target.deviceConfigKiste = scope.getInstance(DeviceConfigKiste.class);
    target.vorgangsRepository = scope.getInstance(VorgangsRepository.class);
    target.buchungsRepository = scope.getInstance(BuchungsRepository.class);
    target.dokumentRepository = scope.getInstance(DokumentRepository.class);
    target.tourRepository = scope.getInstance(TourRepository.class);
    target.apiService = scope.getInstance(ApiService.class);
    target.emailService = scope.getInstance(EmailService.class);
  }
}
