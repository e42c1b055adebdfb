/*
 * Fills GestellWorker's five @Inject fields from the given scope, including the DokumentRepository
 * that the worker hands to ApiConverterUtil when building the upload resource. doWork triggers
 * this through Toothpick.inject.
 */
package com.elvonor.android.driver.network;

import com.elvonor.android.driver.data.repository.DokumentRepository;
import com.elvonor.android.driver.data.repository.GestellRepository;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GestellWorker$$MemberInjector implements MemberInjector<GestellWorker> {
  @Override
  public void inject(GestellWorker target, Scope scope) {
    target.gestellRepository = scope.getInstance(GestellRepository.class);
    target.apiService = scope.getInstance(ApiService.class);
    target.dokumentRepository = scope.getInstance(DokumentRepository.class);
    target.emailService = scope.getInstance(EmailService.class);
    target.deviceConfigKiste = scope.getInstance(DeviceConfigKiste.class);
  }
}
