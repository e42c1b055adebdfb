/*
 * A bottom-sheet dialog base that inflates a data-bound layout and forwards lifecycle and menu
 * events to a TrampolinFragmentCore. The core is built in onCreate from the fragment arguments. It
 * then receives the binding in onCreateView and is torn down in onDestroyView, so its lifetime
 * follows the view. Start and resume call super before the core; pause, stop and destroy-view call
 * the core first. The view lifecycle owner is taken from the core rather than the fragment.
 */
package de.velvorio.ms.util.trampolin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import de.velvorio.ms.util.trampolin.core.TrampolinBaseFragment;
import de.velvorio.ms.util.trampolin.core.TrampolinFragmentCore;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

public abstract class TrampolinBottomSheetDialog<BINDING extends ViewDataBinding, VM extends TrampolinViewModel>
    extends BottomSheetDialogFragment implements TrampolinBaseFragment {
  protected BINDING binding;
  private TrampolinFragmentCore<VM> core;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The core must exist here, because onCreateView, which runs after onCreate, passes it the
    // binding.
    core = new TrampolinFragmentCore<>(this, getClassOfViewModel(), getArguments(), getFragmentManager());
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the dialog fragment attaches the returned root view itself.
    binding = DataBindingUtil.inflate(inflater, getContentViewId(), container, false);
    core.onCreateOrOnCreateView(savedInstanceState, binding);
    return binding.getRoot();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    core.onSaveInstanceState(outState);
  }

  @Override
  public void onStart() {
    super.onStart();
    core.onStart();
  }

  @Override
  public void onResume() {
    super.onResume();
    core.onResume();
  }

  @Override
  public void onPause() {
    core.onPause();
    super.onPause();
  }

  @Override
  public void onStop() {
    core.onStop();
    super.onStop();
  }

  @Override
  public void onDestroyView() {
    // Core teardown follows the view's destruction, not the fragment's, so a fragment whose view
    // is rebuilt runs onCreateOrOnCreateView again.
    core.onDestroyOrOnDestroyView();
    super.onDestroyView();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // These menu callbacks return void, so super runs only when the core reports that it did not
    // handle the event.
    if (!core.onCreateOptionsMenu(menu, inflater)) {
      super.onCreateOptionsMenu(menu, inflater);
    }
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    if (!core.onPrepareOptionsMenu(menu)) {
      super.onPrepareOptionsMenu(menu);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (core.onOptionsItemSelected(item)) {
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  // ======================================================================
  // Methods for subclasses
  // ======================================================================

  @Override
  public VM getViewModel() {
    return core.getViewModel();
  }

  @Override
  public TrampolinActivity getTrampolinActivity() {
    // The cast throws ClassCastException if the host is not a TrampolinActivity, and getActivity
    // returns null while the fragment is detached.
    return (TrampolinActivity) getActivity();
  }

  @LayoutRes
  protected abstract int getContentViewId();

  protected abstract Class<VM> getClassOfViewModel();

  @Nullable
  @Override
  public LifecycleOwner getViewLifecycleOwner() {
    // Replaces the fragment's own view lifecycle owner with the one the core supplies, so any
    // observer registered through this method follows the core's lifecycle.
    return core.getLifecycleOwner();
  }

}
