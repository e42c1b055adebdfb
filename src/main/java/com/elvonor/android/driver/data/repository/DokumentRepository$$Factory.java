/*
 * Toothpick factory for DokumentRepository: createInstance resolves the Application and a
 * DokumentDao from the scope that getTargetScope gives back, then calls the constructor with them
 * in that order. The two false flags report no scope or singleton annotation on the class.
 */
package com.elvonor.android.driver.data.repository;

import toothpick.Factory;
import toothpick.Scope;

public final class DokumentRepository$$Factory implements Factory<DokumentRepository> {
  @Override
  public DokumentRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    android.app.Application param1 = targetScope.getInstance(android.app.Application.class);
    com.elvonor.android.driver.data.dao.DokumentDao param2 = targetScope.getInstance(com.elvonor.android.driver.data.dao.DokumentDao.class);
    return new DokumentRepository(param1, param2);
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
