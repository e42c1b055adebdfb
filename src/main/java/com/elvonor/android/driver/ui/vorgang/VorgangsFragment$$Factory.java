/*
 * Builds VorgangsFragment instances for Toothpick: createInstance takes the given scope unchanged
 * as target scope, constructs the fragment with its no-argument constructor and fills its injected
 * fields through the member injector before returning it.
 */
package com.elvonor.android.driver.ui.vorgang;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class VorgangsFragment$$Factory implements Factory<VorgangsFragment> {
  private MemberInjector<VorgangsFragment> memberInjector = new VorgangsFragment$$MemberInjector();

  @Override public VorgangsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    VorgangsFragment vorgangsFragment = new VorgangsFragment();
    memberInjector.inject(vorgangsFragment, targetScope);
    return vorgangsFragment;
  }

  /**
   * Both flags are false, so no scope annotation binds it and no singleton is cached; each call
   * builds a new fragment.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
