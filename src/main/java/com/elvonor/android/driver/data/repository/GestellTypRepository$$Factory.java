/*
 * Toothpick factory for GestellTypRepository: createInstance resolves a GestellTypDao from the
 * scope that getTargetScope returns, the given scope itself, and passes it to the constructor.
 * Both flags are false, so no scope or singleton annotation is reported.
 */
package com.elvonor.android.driver.data.repository;

import toothpick.Factory;
import toothpick.Scope;

public final class GestellTypRepository$$Factory implements Factory<GestellTypRepository> {
  @Override
  public GestellTypRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.elvonor.android.driver.data.dao.GestellTypDao param1 = targetScope.getInstance(com.elvonor.android.driver.data.dao.GestellTypDao.class);
    return new GestellTypRepository(param1);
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
