/*
 * Declares the binding type for the list_item_tour_abschluss layout. It holds a
 * FinishTourViewModel and a BuchungEntity for the layout's expressions and provides static inflate
 * and bind factories. It exposes no view fields, so callers reach the views only through the root.
 * The abstract setters are left to the concrete subclass, which decides how changes are observed
 * and rebound.
 */
package com.elvonor.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.data.entity.BuchungEntity;
import com.elvonor.android.driver.ui.tour_finish.FinishTourViewModel;

/**
 * This class will be used by the data binding lib to bind the UI with the data.
 */
public abstract class ListItemTourAbschlussBinding extends ViewDataBinding {

    // Variables

    @Bindable
    protected FinishTourViewModel mModel;
    @Bindable
    protected BuchungEntity mItem;
    // Accessors and protected constructor

    protected ListItemTourAbschlussBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        // The subclass passes how many observable slots it registers. No views are handed in
        // because none are exposed here.
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public FinishTourViewModel getModel() {
        return mModel;
    }
    public abstract void setModel(@Nullable FinishTourViewModel Model);

    @Nullable
    public BuchungEntity getItem() {
        return mItem;
    }
    public abstract void setItem(@Nullable BuchungEntity Item);

    // Static factory
    @NonNull
    public static ListItemTourAbschlussBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemTourAbschlussBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates list_item_tour_abschluss into the given parent and attaches it only when
        // attachToRoot is true.
        return (ListItemTourAbschlussBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_tour_abschluss, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemTourAbschlussBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemTourAbschlussBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a parent itself.
        return (ListItemTourAbschlussBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_tour_abschluss, null, false, bindingComponent);
    }
    public static ListItemTourAbschlussBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemTourAbschlussBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Wraps a view of this layout that already exists, rather than inflating a new one.
        return (ListItemTourAbschlussBinding)bind(bindingComponent, view, R.layout.list_item_tour_abschluss);
    }
}
