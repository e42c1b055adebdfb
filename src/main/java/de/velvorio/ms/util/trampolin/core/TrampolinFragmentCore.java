package de.velvorio.ms.util.trampolin.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import de.velvorio.ms.util.trampolin.CoreProvider;
import de.velvorio.ms.util.trampolin.Trampolin;
import de.velvorio.ms.util.trampolin.util.backaction.CustomBackActionListener;
import de.velvorio.ms.util.trampolin.util.backaction.CustomBackActionManager;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

/**
 * Shared core for fragments and dialogs: the view model is scoped to the fragment or its activity,
 * back presses go to the activity's listener manager, and dialogs report back to the fragment.
 */
public class TrampolinFragmentCore<VM extends TrampolinViewModel> extends TrampolinCore<VM> {

  // region MEMBER VARIABLES

  /**
   * Lifecycle of the current view, new for each onCreateView and destroyed in onDestroyView, so the
   * observers a view model adds for one view are dropped with it. The fragment's
   * getViewLifecycleOwner() is overridden to return this, so it cannot be asked.
   */
  private ViewLifecycleOwner viewLifecycleOwner;

  // endregion

  // region ON-METHODS

  public TrampolinFragmentCore(TrampolinBaseFragment<VM> fragment, Class<VM> classOfViewModel, Bundle parameters, FragmentManager fragmentManager) {
    super(fragment, classOfViewModel, parameters, fragmentManager);
  }

  private Fragment fragment() {
    return (Fragment) fragtivity;
  }

  private TrampolinBaseFragment<VM> baseFragment() {
    return (TrampolinBaseFragment<VM>) fragtivity;
  }

  // endregion

  // region ABSTRACT AND OVERRIDDEN METHODS

  @Override
  public VM getViewModel() {
    ViewModelProvider.Factory factory = fragtivity.getViewModelFactory();
    // A fragment without a factory gets the one from createMagicFactory.
    if (factory == null) factory = createMagicFactory();

    // ACTIVITY shares one view model with the activity and its other fragments of that class.
    if (baseFragment().getScopeForViewModel() == Trampolin.ViewModelScope.ACTIVITY)
      return ViewModelProviders.of(fragment().requireActivity(), factory).get(classOfViewModel);
    // The default scope: each fragment instance gets its own view model.
    return ViewModelProviders.of(fragment(), factory).get(classOfViewModel);
  }

  /**
   * The view lifecycle exists before the base binds, so binding and view model get it as owner.
   */
  @Override
  public void onCreateOrOnCreateView(@Nullable Bundle savedInstanceState, @NonNull ViewDataBinding viewDataBinding) {
    // A fresh owner for each view, as the previous one was destroyed with its view.
    viewLifecycleOwner = new ViewLifecycleOwner();
    // Moved to CREATED before the base binds, so observers added during binding start in that
    // state.
    viewLifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    super.onCreateOrOnCreateView(savedInstanceState, viewDataBinding);
  }

  @Override
  public void onStart() {
    super.onStart();
    // The view lifecycle moves up after the base core and moves down before it, mirroring each
    // other.
    viewLifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
  }

  /**
   * Like the activity core, the view model is registered for back presses while resumed, here with
   * the activity's manager; it is added last, so it is asked before the activity's own.
   */
  @Override
  public void onResume() {
    super.onResume();
    viewLifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    // The same owner and class return the same cached view model, so both calls here and in
    // onPause give the same listener.
    if (getViewModel() instanceof CustomBackActionListener)
      getCustomBackActionManager().addCustomOnBackPressActionListener((CustomBackActionListener) getViewModel());
  }

  @Override
  public void onPause() {
    // Removed before the view lifecycle leaves RESUMED, the reverse of onResume.
    if (getViewModel() instanceof CustomBackActionListener)
      getCustomBackActionManager().removeCustomOnBackPressActionListener((CustomBackActionListener) getViewModel());
    viewLifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    super.onPause();
  }

  @Override
  public void onStop() {
    viewLifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    super.onStop();
  }

  @Override
  public void onDestroyOrOnDestroyView() {
    super.onDestroyOrOnDestroyView();
    // ON_DESTROY comes after the base teardown, so the view's observers stay attached while it
    // runs and are dropped with this owner.
    viewLifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
  }

  /**
   * Null before the first onCreateView.
   */
  @Override
  public LifecycleOwner getLifecycleOwner() {
    return viewLifecycleOwner;
  }

  @Override
  protected Runnable getInvalidateOptionsMenu() {
    // The activity is resolved when run, as the fragment may be attached to another one by then.
    return () -> getActivity().invalidateOptionsMenu();
  }

  @Override
  protected AppCompatActivity getActivity() {
    return (AppCompatActivity) fragment().getActivity();
  }

  @Override
  protected CustomBackActionManager getCustomBackActionManager() {
    // Back presses arrive at the activity, so its core's manager is the one that is asked.
    return CoreProvider.of(baseFragment().getTrampolinActivity()).getCustomBackActionManager();
  }

  @Override
  protected Fragment getTargetFragment() {
    // Dialogs shown from here return their results to this fragment's view model.
    return fragment();
  }

  // endregion

  private static class ViewLifecycleOwner implements LifecycleOwner {
    /**
     * Starts in INITIALIZED until onCreateOrOnCreateView sends ON_CREATE.
     */
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
      return lifecycleRegistry;
    }
  }

}
