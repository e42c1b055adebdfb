/*
 * Fills the view model's injected repository field with the instance that the given Toothpick
 * scope returns for that class. It sets the field directly and calls no constructor.
 */
package com.elvonor.android.driver.ui.vorgang.failedpickup;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class FailedPickUpDialogViewModel$$MemberInjector implements MemberInjector<FailedPickUpDialogViewModel> {
  @Override public void inject(FailedPickUpDialogViewModel target, Scope scope) {
    target.buchungsRepository = (com.elvonor.android.driver.data.repository.BuchungsRepository) scope.getInstance(com.elvonor.android.driver.data.repository.BuchungsRepository.class);
  }
}
