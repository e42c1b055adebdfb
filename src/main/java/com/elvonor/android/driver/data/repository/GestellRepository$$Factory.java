/*
 * Toothpick factory for GestellRepository: createInstance resolves the Application and a
 * GestellDao from the scope that getTargetScope returns, the given scope itself, and passes them
 * to the constructor in that order. Both flags are false, so no scope or singleton annotation is
 * reported.
 */
package com.elvonor.android.driver.data.repository;

import toothpick.Factory;
import toothpick.Scope;

public final class GestellRepository$$Factory implements Factory<GestellRepository> {
  @Override
  public GestellRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    android.app.Application param1 = targetScope.getInstance(android.app.Application.class);
    com.elvonor.android.driver.data.dao.GestellDao param2 = targetScope.getInstance(com.elvonor.android.driver.data.dao.GestellDao.class);
    return new GestellRepository(param1, param2);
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
