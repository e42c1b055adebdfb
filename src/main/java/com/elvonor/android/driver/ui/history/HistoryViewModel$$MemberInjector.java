/*
 * Sets the two injected repository fields of a HistoryViewModel from a Toothpick scope, looking
 * each up by type and writing the package-private fields directly.
 */
package com.elvonor.android.driver.ui.history;

import com.elvonor.android.driver.data.repository.BuchungsRepository;
import com.elvonor.android.driver.data.repository.VorgangsRepository;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class HistoryViewModel$$MemberInjector implements MemberInjector<HistoryViewModel> {
  @Override public void inject(HistoryViewModel target, Scope scope) {
    target.buchungsRepository = scope.getInstance(BuchungsRepository.class);
    target.vorgangsRepository = scope.getInstance(VorgangsRepository.class);
  }
}
