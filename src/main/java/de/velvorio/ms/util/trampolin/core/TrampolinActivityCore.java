/*
 * Supplies the activity-side pieces that the shared lifecycle in TrampolinCore leaves abstract,
 * treating the fragtivity as an AppCompatActivity. The view model is scoped to that activity, and
 * a back-action manager is owned here for the activity's lifetime. Between onResume and onPause, a
 * view model that implements CustomBackActionListener is registered with that manager, so
 * handleBackPress can consult it only while the activity is in the foreground.
 */
package de.velvorio.ms.util.trampolin.core;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import de.velvorio.ms.util.trampolin.util.backaction.CustomBackActionListener;
import de.velvorio.ms.util.trampolin.util.backaction.CustomBackActionManager;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

public class TrampolinActivityCore<VM extends TrampolinViewModel> extends TrampolinCore<VM> {

  // region MEMBER VARIABLES

  private CustomBackActionManager customBackActionManager = new CustomBackActionManager();

  // endregion

  // region ON-METHODS

  public TrampolinActivityCore(TrampolinActivityOrFragment<VM> fragtivity, Class<VM> classOfViewModel, Bundle parameters, FragmentManager fragmentManager) {
    super(fragtivity, classOfViewModel, parameters, fragmentManager);
  }

  private AppCompatActivity activity() {
    // The cast requires the fragtivity passed to the constructor to be an AppCompatActivity; any
    // other type throws ClassCastException on first use.
    return (AppCompatActivity) fragtivity;
  }

  // endregion

  // region ABSTRACT AND OVERRIDDEN METHODS

  @Override
  public VM getViewModel() {
    ViewModelProvider.Factory factory = fragtivity.getViewModelFactory();
    // A null factory from the fragtivity means it has no factory of its own, so one is built from
    // the injection scope and the constructor's parameters.
    if (factory == null) factory = createMagicFactory();

    // ViewModelProvider returns the instance already held in the activity's store for this class,
    // and uses the factory only when none exists, so every call here yields the same object.
    return ViewModelProviders.of(activity(), factory).get(classOfViewModel);
  }

  @Override
  public void onResume() {
    // The base class moves the event bus first; the listener is added afterwards and removed in
    // onPause before the base call, keeping the two steps mirror images.
    super.onResume();
    if (getViewModel() instanceof CustomBackActionListener)
      addCustomOnBackPressActionListener((CustomBackActionListener) getViewModel());
  }

  @Override
  public void onPause() {
    if (getViewModel() instanceof CustomBackActionListener)
      removeCustomOnBackPressActionListener((CustomBackActionListener) getViewModel());
    super.onPause();
  }

  public boolean handleBackPress() {
    // The result is whatever the manager reports for the listeners registered at this moment.
    return customBackActionManager.handleBackPress();
  }

  public void addCustomOnBackPressActionListener(CustomBackActionListener customBackActionListener) {
    customBackActionManager.addCustomOnBackPressActionListener(customBackActionListener);
  }

  public void removeCustomOnBackPressActionListener(CustomBackActionListener customBackActionListener) {
    customBackActionManager.removeCustomOnBackPressActionListener(customBackActionListener);
  }

  @Override
  public LifecycleOwner getLifecycleOwner() {
    return (LifecycleOwner) fragtivity;
  }

  @Override
  protected Runnable getInvalidateOptionsMenu() {
    // The method reference binds to the activity that is current when this getter runs.
    return activity()::invalidateOptionsMenu;
  }

  @Override
  protected AppCompatActivity getActivity() {
    return activity();
  }

  @Override
  protected CustomBackActionManager getCustomBackActionManager() {
    return customBackActionManager;
  }

  @Override
  protected Fragment getTargetFragment() {
    // There is no target fragment on the activity side, so dialogs shown from
    // onShowDialogRequested receive null.
    return null;
  }

  // endregion

}
