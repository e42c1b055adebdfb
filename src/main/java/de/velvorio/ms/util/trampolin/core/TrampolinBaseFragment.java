/*
 * A fragment variant of the fragtivity contract that, by default, scopes its view model to the
 * fragment and borrows its injection scope from the hosting TrampolinActivity.
 */
package de.velvorio.ms.util.trampolin.core;

import de.velvorio.ms.util.trampolin.Trampolin;
import de.velvorio.ms.util.trampolin.TrampolinActivity;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

import toothpick.Scope;

public interface TrampolinBaseFragment<VM extends TrampolinViewModel> extends TrampolinActivityOrFragment<VM> {

  // region ABSTRACT AND OVERRIDDEN METHODS

  default Trampolin.ViewModelScope getScopeForViewModel() { return Trampolin.ViewModelScope.FRAGMENT; }

  @Override
  default Scope getScope() {
    // If getTrampolinActivity returns null, this throws NullPointerException, so the hosting
    // activity must be available whenever the scope is requested.
    return getTrampolinActivity().getScope();
  }

  TrampolinActivity getTrampolinActivity();

  // endregion
}
