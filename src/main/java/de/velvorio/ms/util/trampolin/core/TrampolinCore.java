/*
 * Drives one lifecycle through a fixed order. onCreateOrOnCreateView injects the fragtivity, binds
 * the view model to the layout, restores state and creates the LifecycleEventBus, which the start,
 * resume, pause and stop callbacks then forward to, so it must run first. onSaveInstanceState sets
 * a flag that onDestroyOrOnDestroyView reads to decide whether shown dialogs should be removed.
 * Subclasses supply the view model, lifecycle owner, activity and dialog target.
 */
package de.velvorio.ms.util.trampolin.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import de.velvorio.ms.util.trampolin.BR;
import de.velvorio.ms.util.trampolin.alert.AlertDialogStorage;
import de.velvorio.ms.util.trampolin.alert.ShowAlertDialogRequestedEvent;
import de.velvorio.ms.util.trampolin.args.MagicFactory;
import de.velvorio.ms.util.trampolin.lifecycle.LifecycleEventBus;
import de.velvorio.ms.util.trampolin.util.backaction.CustomBackActionManager;
import de.velvorio.ms.util.trampolin.viewmodels.AlertDialogStorageAccessor;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import toothpick.Toothpick;

/**
 * Lifecycle logic shared by activity and fragment cores: injection, binding, event bus and dialog
 * cleanup. Public because EventBus calls its subscriber method by reflection, which a JVM refuses
 * on a non-public class.
 */
public abstract class TrampolinCore<VM extends TrampolinViewModel> {

  // region MEMBER VARIABLES

  final Class<VM> classOfViewModel;
  /**
   * These bundle values are handed to MagicFactory in createMagicFactory.
   */
  private final Bundle parameters;
  final TrampolinActivityOrFragment<VM> fragtivity;
  private final FragmentManager fragmentManager;
  /**
   * Stays null until onCreateOrOnCreateView runs; the start through stop forwards throw
   * NullPointerException before then.
   */
  private LifecycleEventBus lifecycleEventBus;
  /**
   * Is true from onSaveInstanceState until the next create, and is read at destroy time as a sign
   * of a configuration change.
   */
  private boolean isAfterSaveInstanceState;

  // endregion

  // region ON-METHODS

  public TrampolinCore(TrampolinActivityOrFragment<VM> fragtivity, Class<VM> classOfViewModel, Bundle parameters, FragmentManager fragmentManager) {
    this.fragtivity = fragtivity;
    this.classOfViewModel = classOfViewModel;
    this.parameters = parameters;
    this.fragmentManager = fragmentManager;
  }

  // endregion

  // region ABSTRACT AND OVERRIDDEN METHODS

  abstract public VM getViewModel();

  public void onCreateOrOnCreateView(@Nullable Bundle savedInstanceState, @NonNull ViewDataBinding viewDataBinding) {
    // Injection runs first, before the view model or the binding is touched.
    Toothpick.inject(fragtivity, fragtivity.getScope());

    // A fresh create clears any flag left by an earlier save, so the next destroy judges only
    // saves made after it.
    isAfterSaveInstanceState = false;

    // The view model becomes the layout's model variable, and the lifecycle owner lets LiveData
    // bindings update with the view's lifecycle.
    viewDataBinding.setVariable(BR.model, getViewModel());
    viewDataBinding.setLifecycleOwner(getLifecycleOwner());

    // savedInstanceState is null on a first creation and is passed to the view model unchanged.
    getViewModel().onRestoreInstanceState(savedInstanceState);

    // view model specific setup
    getViewModel().attachToLifecycle(getLifecycleOwner());

    // EVENT BUS REGISTRATION
    lifecycleEventBus = new LifecycleEventBus(fragtivity.registerEventBusOn(), this, fragtivity);
  }

  abstract public LifecycleOwner getLifecycleOwner();

  public void onStart() {
    lifecycleEventBus.onStart();
  }

  @NonNull
  protected MagicFactory createMagicFactory() {
    // Combines the fragtivity's injection scope with the bundle given at construction; the
    // getViewModel implementations call this only when the fragtivity gives no factory.
    return new MagicFactory(fragtivity.getScope(), parameters);
  }

  public void onResume() {
    lifecycleEventBus.onResume();
  }

  public void onPause() {
    lifecycleEventBus.onPause();
  }

  public void onStop() {
    lifecycleEventBus.onStop();
  }

  public void onDestroyOrOnDestroyView() {
    boolean configurationChange = isAfterSaveInstanceState;

    Activity activity = getActivity();
    // A null activity counts the same as one that is finishing.
    boolean activityGone = activity == null || activity.isFinishing();

    // Dialog fragments are left in place when state was saved or the activity is ending; they are
    // removed only when the view is destroyed otherwise.
    if (configurationChange || activityGone) {
      // nothing to clean up
    } else {
      // remove the dialogs that are still shown
      AlertDialogStorage alertDialogStorage = AlertDialogStorageAccessor.getFromViewModel(getViewModel());
      // These are the tags the storage still records as shown; an empty list skips the transaction
      // and the reset.
      List<String> dialogsToBeRemoved = alertDialogStorage.getShownDialogTags();

      if (!dialogsToBeRemoved.isEmpty()) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (String dialogTagToBeRemoved : dialogsToBeRemoved) {
          Fragment fragment = fragmentManager.findFragmentByTag(dialogTagToBeRemoved);
          // A tag with no matching fragment is skipped, and the rest are still removed.
          if (fragment != null) {
            fragmentTransaction.remove(fragment);
          }
        }
        // This point is reached only when no save has happened since create, so commit does not
        // meet the state-loss exception FragmentTransaction raises after onSaveInstanceState.
        fragmentTransaction.commit();
        alertDialogStorage.reset();
      }
    }
  }

  public void onSaveInstanceState(Bundle outState) {
    getViewModel().onSaveInstanceState(outState);
    // The flag is set after the view model has written its state.
    isAfterSaveInstanceState = true;
  }

  /**
   * EventBus calls this while the LifecycleEventBus has this core registered; the dialog is shown
   * only if the storage reports its id as still to be shown, with results going to
   * getTargetFragment.
   */
  @Subscribe
  public void onShowDialogRequested(ShowAlertDialogRequestedEvent event) {
    AlertDialogStorage alertDialogStorage = AlertDialogStorageAccessor.getFromViewModel(getViewModel());
    if (alertDialogStorage.hasDialogToBeShown(event.id)) {
      event.builder.showForResults(fragmentManager, getTargetFragment(), event.id);
    }
  }

  // endregion

  abstract protected Runnable getInvalidateOptionsMenu();


  protected abstract AppCompatActivity getActivity();

  protected abstract CustomBackActionManager getCustomBackActionManager();

  protected abstract Fragment getTargetFragment();


  /**
   * The three menu hooks return false by default.
   */
  public boolean onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    return false;
  }

  public boolean onOptionsItemSelected(MenuItem item) {
    return false;
  }

  public boolean onPrepareOptionsMenu(Menu menu) {
    return false;
  }
}
