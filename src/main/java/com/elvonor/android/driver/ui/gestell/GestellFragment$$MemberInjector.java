/*
 * Fills GestellFragment's three @Inject fields by looking each class up in the given scope; they
 * stay null until this has run, and the type dialogs rely on gestellTypRepository.
 */
package com.elvonor.android.driver.ui.gestell;

import com.elvonor.android.driver.data.repository.GestellRepository;
import com.elvonor.android.driver.data.repository.GestellTypRepository;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GestellFragment$$MemberInjector implements MemberInjector<GestellFragment> {
  @Override public void inject(GestellFragment target, Scope scope) {
    target.gestellRepository = scope.getInstance(GestellRepository.class);
    target.gestellTypRepository = scope.getInstance(GestellTypRepository.class);
    target.deviceConfigKiste = scope.getInstance(DeviceConfigKiste.class);
  }
}
