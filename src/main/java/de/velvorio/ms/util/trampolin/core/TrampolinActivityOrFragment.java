/*
 * Contract that an activity or fragment implements so a core can inject it, get its view model and
 * time its event bus registration. By default no factory is supplied, which makes the core build
 * one, and the event bus is registered at OnResume.
 */
package de.velvorio.ms.util.trampolin.core;

import androidx.lifecycle.ViewModelProvider;

import de.velvorio.ms.util.trampolin.lifecycle.LifecycleEventBus;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

import toothpick.Scope;

public interface TrampolinActivityOrFragment<VM extends TrampolinViewModel> {

  // region ABSTRACT AND OVERRIDDEN METHODS

  Scope getScope();

  VM getViewModel();

  default ViewModelProvider.Factory getViewModelFactory() { return null; }

  default LifecycleEventBus.LifecycleState registerEventBusOn() {
    return LifecycleEventBus.LifecycleState.OnResume;
  }

  default boolean onNavigateUpSelected() { return false; }

  // endregion
}
