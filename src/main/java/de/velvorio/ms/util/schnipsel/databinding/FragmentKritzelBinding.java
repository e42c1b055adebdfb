/*
 * Declares the binding type for the `fragment_kritzel` layout. It exposes the drawing view and the
 * progress bar, and holds the bindable `KritzelModel`, whose setter is left to the subclass. The
 * static `inflate` and `bind` overloads all end in `DataBindingUtil` or `ViewDataBinding.bind`
 * with this layout id, use the default `DataBindingComponent` when none is given, and cast the
 * result to this type.
 */
package de.velvorio.ms.util.schnipsel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.velvorio.ms.util.schnipsel.R;
import de.velvorio.ms.util.schnipsel.view.dokumentbearbeitung.KritzelModel;
import de.velvorio.ms.util.schnipsel.view.dokumentbearbeitung.KritzelView;

public abstract class FragmentKritzelBinding extends ViewDataBinding {
    @NonNull
    public final KritzelView kritzelView;
    @NonNull
    public final ProgressBar progress;
    @Bindable
    protected KritzelModel mModel;

    /**
     * `_localFieldCount` tells `ViewDataBinding` how many observable slots the subclass will
     * register.
     */
    protected FragmentKritzelBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , KritzelView kritzelView
            , ProgressBar progress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.kritzelView = kritzelView;
        this.progress = progress;
    }

    public abstract void setModel(@Nullable KritzelModel model);

    @Nullable
    public KritzelModel getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentKritzelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This uses the app-wide default component when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentKritzelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentKritzelBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_kritzel, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentKritzelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentKritzelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, so the caller must add `getRoot()` to a
        // container itself.
        return (FragmentKritzelBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_kritzel, null, false, bindingComponent);
    }

    public static FragmentKritzelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentKritzelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Looks up the binding for a view already inflated from `fragment_kritzel`, rather than
        // inflating a new one.
        return (FragmentKritzelBinding) bind(bindingComponent, view, R.layout.fragment_kritzel);
    }
}
