/*
 * Toothpick factory for GestellFragment. createInstance builds the fragment with its no-argument
 * constructor and fills its @Inject fields through GestellFragment$$MemberInjector in the same
 * scope it was given. Both annotation checks return false, so no scope binding or singleton is
 * declared.
 */
package com.elvonor.android.driver.ui.gestell;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class GestellFragment$$Factory implements Factory<GestellFragment> {
  private MemberInjector<GestellFragment> memberInjector = new GestellFragment$$MemberInjector();

  @Override
  public GestellFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GestellFragment gestellFragment = new GestellFragment();
    memberInjector.inject(gestellFragment, targetScope);
    return gestellFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
