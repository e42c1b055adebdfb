/*
 * Toothpick factory that builds a BuchungsRepository: createInstance looks up a BuchungsDao and a
 * DokumentRepository in the scope that getTargetScope returns, which is the passed scope
 * unchanged, and hands them to the constructor in that order.
 */
package com.elvonor.android.driver.data.repository;

import toothpick.Factory;
import toothpick.Scope;

public final class BuchungsRepository$$Factory implements Factory<BuchungsRepository> {
  @Override
  public BuchungsRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.elvonor.android.driver.data.dao.BuchungsDao param1 = targetScope.getInstance(com.elvonor.android.driver.data.dao.BuchungsDao.class);
    com.elvonor.android.driver.data.repository.DokumentRepository param2 = targetScope.getInstance(com.elvonor.android.driver.data.repository.DokumentRepository.class);
    return new BuchungsRepository(param1, param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Both flags are false, so the factory reports no scope or singleton annotation for the class.
   */
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
