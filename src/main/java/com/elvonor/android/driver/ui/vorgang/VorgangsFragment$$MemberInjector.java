/*
 * Fills the fragment's repository field from the Toothpick scope; the factory calls this right
 * after construction, so the field is set before the fragment is returned.
 */
package com.elvonor.android.driver.ui.vorgang;

import com.elvonor.android.driver.data.repository.VorgangsRepository;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class VorgangsFragment$$MemberInjector implements MemberInjector<VorgangsFragment> {
  @Override public void inject(VorgangsFragment target, Scope scope) {
    target.vorgangsRepository = scope.getInstance(VorgangsRepository.class);
  }
}
