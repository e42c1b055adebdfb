/*
 * Fills DocumentWorker's four @Inject fields from the given scope. The worker triggers this
 * through Toothpick.inject at the start of doWork, so the fields are usable only after that call.
 */
package com.elvonor.android.driver.network;

import com.elvonor.android.driver.data.repository.DokumentRepository;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DocumentWorker$$MemberInjector implements MemberInjector<DocumentWorker> {
  @Override
  public void inject(DocumentWorker target, Scope scope) {
    target.dokumentRepository = scope.getInstance(DokumentRepository.class);
    target.apiService = scope.getInstance(ApiService.class);
    target.emailService = scope.getInstance(EmailService.class);
    target.deviceConfigKiste = scope.getInstance(DeviceConfigKiste.class);
  }
}
