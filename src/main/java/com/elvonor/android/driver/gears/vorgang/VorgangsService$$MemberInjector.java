/*
 * Writes the three repository fields of a VorgangsService straight from a Toothpick scope; these
 * direct field writes need the fields to stay package-visible and the injector to stay in the same
 * package. Calling it again replaces the earlier instances.
 */
package com.elvonor.android.driver.gears.vorgang;

import com.elvonor.android.driver.data.repository.BuchungsRepository;
import com.elvonor.android.driver.data.repository.DokumentRepository;
import com.elvonor.android.driver.data.repository.VorgangsRepository;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class VorgangsService$$MemberInjector implements MemberInjector<VorgangsService> {
  @Override
  public void inject(VorgangsService target, Scope scope) {
    target.dokumentRepository = scope.getInstance(DokumentRepository.class);
    target.vorgangsRepository = scope.getInstance(VorgangsRepository.class);
    target.buchungsRepository = scope.getInstance(BuchungsRepository.class);
  }
}
