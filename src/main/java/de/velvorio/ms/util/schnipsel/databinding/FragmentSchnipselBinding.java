/*
 * Declares the binding type for the `fragment_schnipsel` layout. It exposes the crop view and the
 * progress bar, and holds the bindable `SchnipselModel`, whose setter is left to the subclass. The
 * static `inflate` and `bind` overloads all pass this layout id through `DataBindingUtil` or
 * `ViewDataBinding.bind`, use the default `DataBindingComponent` when none is given, and cast the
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
import de.velvorio.ms.util.schnipsel.view.dokumenterkennung.SchnipselCropView;
import de.velvorio.ms.util.schnipsel.view.dokumenterkennung.SchnipselModel;

public abstract class FragmentSchnipselBinding extends ViewDataBinding {
    @NonNull
    public final SchnipselCropView cropview;
    @NonNull
    public final ProgressBar progress;
    @Bindable
    protected SchnipselModel mModel;

    /**
     * `_localFieldCount` sets how many observables the subclass can register listeners for.
     */
    protected FragmentSchnipselBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , SchnipselCropView cropview
            , ProgressBar progress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropview = cropview;
        this.progress = progress;
    }

    public abstract void setModel(@Nullable SchnipselModel model);

    @Nullable
    public SchnipselModel getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentSchnipselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is used when the caller does not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSchnipselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSchnipselBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_schnipsel, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSchnipselBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSchnipselBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, so the caller must add the root view to a container.
        return (FragmentSchnipselBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_schnipsel, null, false, bindingComponent);
    }

    public static FragmentSchnipselBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSchnipselBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Finds the binding of a view that was already inflated from `fragment_schnipsel`, using
        // this layout id.
        return (FragmentSchnipselBinding) bind(bindingComponent, view, R.layout.fragment_schnipsel);
    }
}
