/*
 * Builds TourService objects for the Toothpick injector: createInstance resolves the three
 * repositories from the scope it is given and hands them to the constructor. No scope annotation
 * or singleton flag is reported, and getTargetScope returns its argument unchanged, so each call
 * constructs a new service in the caller's scope.
 */
package com.elvonor.android.driver.gears.tour;

import com.elvonor.android.driver.data.repository.BuchungsRepository;
import com.elvonor.android.driver.data.repository.TourRepository;
import com.elvonor.android.driver.data.repository.VorgangsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class TourService$$Factory implements Factory<TourService> {
  @Override
  public TourService createInstance(Scope targetScope) {
    targetScope = getTargetScope(targetScope);
    TourService tourService = new TourService(targetScope.getInstance(VorgangsRepository.class), targetScope.getInstance(BuchungsRepository.class), targetScope.getInstance(TourRepository.class));
    return tourService;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope currentScope) {
    return currentScope;
  }
}
