/*
 * Builds VorgangsService objects for Toothpick in two steps: the empty constructor runs, then
 * VorgangsService$$MemberInjector fills its repository fields from the scope. The service's
 * repositories are null until that second step, so the order here must stay.
 */
package com.elvonor.android.driver.gears.vorgang;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class VorgangsService$$Factory implements Factory<VorgangsService> {
  private MemberInjector<VorgangsService> memberInjector = new VorgangsService$$MemberInjector();

  @Override
  public VorgangsService createInstance(Scope targetScope) {
    targetScope = getTargetScope(targetScope);
    VorgangsService vorgangsService = new VorgangsService();
    memberInjector.inject(vorgangsService, targetScope);
    return vorgangsService;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope currentScope) {
    return currentScope;
  }
}
