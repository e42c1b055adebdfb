/*
 * Builds ApiService for Toothpick by taking DeviceConfigKiste from the root scope and passing it
 * to the constructor. Because a scope annotation is reported, the instance is tied to a scope
 * rather than made fresh for every caller.
 */
package com.elvonor.android.driver.network;

import com.elvonor.android.driver.kiste.DeviceConfigKiste;

import toothpick.Factory;
import toothpick.Scope;

public final class ApiService$$Factory implements Factory<ApiService> {
  @Override
  public ApiService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DeviceConfigKiste deviceConfigKiste = targetScope.getInstance(DeviceConfigKiste.class);
    return new ApiService(deviceConfigKiste);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Dependencies resolve from the root scope whichever scope asks, in line with the class's
    // @Singleton.
    return scope.getRootScope();
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }
}
