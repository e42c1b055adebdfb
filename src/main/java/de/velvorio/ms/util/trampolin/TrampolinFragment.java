/*
 * Base fragment that inflates a data-binding layout named by the subclass and passes each
 * lifecycle and options-menu callback on to a TrampolinFragmentCore, which owns the view model.
 * The core is constructed in onCreate from the view model class, the arguments and the fragment
 * manager, so onCreate must precede every other delegating call. onCreateView gives the core the
 * saved state and the new binding, and the dependency scope is taken from the hosting activity.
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import de.velvorio.ms.util.trampolin.core.TrampolinBaseFragment;
import de.velvorio.ms.util.trampolin.core.TrampolinFragmentCore;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

import toothpick.Scope;

/**
 * Base {@link Fragment} that has a {@link ViewDataBinding}
 * and a {@link TrampolinViewModel} from Android Architecture Components
 *
 * <p>
 *     trampolin-Features:
 * </p>
 * <ul>
 *     <li>Access to the hosting activity via {@link #getTrampolinActivity()}</li>
 *     <li>Lifecycle handling delegated to {@link TrampolinFragmentCore}</li>
 * </ul>
 */
public abstract class TrampolinFragment<BINDING extends ViewDataBinding, VM extends TrampolinViewModel> extends Fragment implements TrampolinBaseFragment {

    /**
     * Assigned in onCreateView; null before the view is inflated.
     */
    protected BINDING binding;

    /**
     * Built in onCreate; the overrides below dereference it, so calling any of them first throws a
     * NullPointerException.
     */
    private TrampolinFragmentCore<VM> core;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        core = new TrampolinFragmentCore<>(this, getClassOfViewModel(), getArguments(), getFragmentManager());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        this.binding =  DataBindingUtil.inflate(inflater, getContentViewId(), container, false);

        // The layout was inflated with attachToRoot false since the framework attaches the
        // returned root; the binding and saved state reach the core together.
        core.onCreateOrOnCreateView(savedInstanceState, binding);

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Core state is written after the framework's, into the bundle that comes back in onCreate
        // and onCreateView.
        core.onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Core callbacks follow super on start and resume and precede super on pause, stop and
        // destroy view, keeping the core's work nested inside the framework's.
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
        core.onDestroyOrOnDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The core handles the menu first; the default runs only when it returns false.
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
        // Handle options items clicking
        if (core.onOptionsItemSelected(item)) {
            // A true result from the core ends handling here without calling the default.
            return true;
        }

        // or fallback
        return super.onOptionsItemSelected(item);
    }

    /**
     * Subclasses return the view model class that the core creates in onCreate.
     */
    protected abstract Class<VM> getClassOfViewModel();

    @Override
    public VM getViewModel() {
        return core.getViewModel();
    }

    /**
     * Layout resource inflated with DataBindingUtil in onCreateView.
     */
    @LayoutRes
    protected abstract int getContentViewId();

    @Override
    public Scope getScope() {
        // Read from the hosting activity, so it is only available while attached to a
        // TrampolinActivity.
        return getTrampolinActivity().getScope();
    }

    @Override
    public TrampolinActivity getTrampolinActivity() {
        // Throws ClassCastException if the host is another activity type and returns null while
        // detached.
        return (TrampolinActivity) getActivity();
    }

    @Nullable
    @Override
    public LifecycleOwner getViewLifecycleOwner() {
        // The core's lifecycle owner is returned in place of the framework's view lifecycle owner.
        return core.getLifecycleOwner();
    }
}
