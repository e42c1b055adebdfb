/*
 * Base dialog fragment that inflates a data-binding layout chosen by the subclass and forwards
 * each lifecycle and options-menu callback to a TrampolinFragmentCore, which supplies the view
 * model. The core is built in onCreate from the subclass's view model class, the arguments and the
 * fragment manager, so onCreate has to run before any other delegating method. onCreateView then
 * hands the core the saved state together with the new binding.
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
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;

import de.velvorio.ms.util.trampolin.core.TrampolinBaseFragment;
import de.velvorio.ms.util.trampolin.core.TrampolinFragmentCore;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

/**
 * Base {@link DialogFragment} that has a {@link ViewDataBinding}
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
public abstract class TrampolinDialog<BINDING extends ViewDataBinding, VM extends TrampolinViewModel> extends DialogFragment implements TrampolinBaseFragment {

    /**
     * Set in onCreateView and null until the view has been inflated.
     */
    protected BINDING binding;

    /**
     * Created in onCreate; every other override dereferences it, so a call before onCreate throws
     * a NullPointerException.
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

        // The layout was inflated with attachToRoot false because the returned root is attached by
        // the fragment framework; the core receives the binding and saved state in one call.
        core.onCreateOrOnCreateView(savedInstanceState, binding);

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The core adds its own state after the framework's, into the same bundle later passed
        // back to onCreate and onCreateView.
        core.onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();

        // On the way up the core runs after the framework callback, on the way down (pause, stop,
        // destroy view) before it, so the core's steps nest inside the framework's.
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
        // The core gets the first chance at the menu; the default handling runs only when it
        // returns false.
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
            // True means the core consumed the click, so the default handling is skipped.
            return true;
        }

        // or fallback
        return super.onOptionsItemSelected(item);
    }

    @Override
    @NonNull
    public VM getViewModel() {
        return core.getViewModel();
    }

    /**
     * Subclasses return the view model class that the core instantiates in onCreate.
     */
    @NonNull
    protected abstract Class<VM> getClassOfViewModel();


    /**
     * Layout resource that onCreateView inflates through DataBindingUtil.
     */
    @LayoutRes
    protected abstract int getContentViewId();

    @Override
    public TrampolinActivity getTrampolinActivity() {
        // Throws ClassCastException when the host is not a TrampolinActivity and returns null
        // while detached.
        return (TrampolinActivity) getActivity();
    }

    @Nullable
    @Override
    public LifecycleOwner getViewLifecycleOwner() {
        // Replaces the framework's view lifecycle owner with the one the core holds.
        return core.getLifecycleOwner();
    }
}
