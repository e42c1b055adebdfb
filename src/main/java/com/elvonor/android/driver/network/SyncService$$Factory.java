/*
 * Builds a new SyncService for each request, with no constructor arguments or member injection, in
 * the scope passed in, and marks it as neither scoped nor a singleton.
 */
package com.elvonor.android.driver.network;

import toothpick.Factory;
import toothpick.Scope;

public final class SyncService$$Factory implements Factory<SyncService> {

  @Override
  public SyncService createInstance(Scope scope) {
    return new SyncService();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
