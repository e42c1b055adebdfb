/*
 * Fills SignatureViewModel's injected repository field from the given Toothpick scope.
 */
package com.elvonor.android.driver.ui.signature;

import com.elvonor.android.driver.data.repository.VorgangsRepository;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SignatureViewModel$$MemberInjector implements MemberInjector<SignatureViewModel> {
  @Override public void inject(SignatureViewModel target, Scope scope) {
    // The field is assigned directly, so vorgangsRepository must stay non-private.
    target.vorgangsRepository = scope.getInstance(VorgangsRepository.class);
  }
}
