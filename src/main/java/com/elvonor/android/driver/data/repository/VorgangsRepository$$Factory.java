/*
 * Toothpick factory for VorgangsRepository: createInstance takes a VorgangsDao from the scope that
 * getTargetScope returns, the passed scope itself, and builds the repository with it. Both flags
 * are false, so no scope annotation is reported.
 */
package com.elvonor.android.driver.data.repository;

import toothpick.Factory;
import toothpick.Scope;

public final class VorgangsRepository$$Factory implements Factory<VorgangsRepository> {
  @Override
  public VorgangsRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.elvonor.android.driver.data.dao.VorgangsDao param1 = targetScope.getInstance(com.elvonor.android.driver.data.dao.VorgangsDao.class);
    return new VorgangsRepository(param1);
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
