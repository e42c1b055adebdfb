/*
 * Toothpick factory for TourRepository: createInstance takes a TourDao from the scope returned by
 * getTargetScope, which is the passed scope unchanged, and builds the repository with it. Both
 * flags are false, so no scope annotation is reported.
 */
package com.elvonor.android.driver.data.repository;

import toothpick.Factory;
import toothpick.Scope;

public final class TourRepository$$Factory implements Factory<TourRepository> {
  @Override
  public TourRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.elvonor.android.driver.data.dao.TourDao param1 = targetScope.getInstance(com.elvonor.android.driver.data.dao.TourDao.class);
    return new TourRepository(param1);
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
