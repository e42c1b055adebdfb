/*
 * Declares the binding type for the list_item_failed_pickup layout. It exposes the etDriverId text
 * field, holds the model, item and info variables that the layout's expressions read, and offers
 * static inflate and bind factories. The setters are abstract, so the concrete subclass decides
 * how each variable marks views for rebinding, while the getters return the stored fields.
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
import com.elvonor.android.driver.data.entity.FailedPickUp;
import com.elvonor.android.driver.ui.vorgang.failedpickup.FailedPickUpDialogViewModel;
import com.google.android.material.textfield.TextInputEditText;

import de.velvorio.ms.util.trampolin.recycler.ItemInfo;

/**
 * This class will be used by the data binding lib to bind the UI with the data.
 */
public abstract class ListItemFailedPickupBinding extends ViewDataBinding {

    /**
     * The UI elements
     */
    @NonNull
    public final TextInputEditText etDriverId;
    // Variables

    @Bindable
    protected FailedPickUpDialogViewModel mModel;
    @Bindable
    protected FailedPickUp mItem;
    @Bindable
    protected ItemInfo mInfo;
    // Accessors and protected constructor

    protected ListItemFailedPickupBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        ,TextInputEditText etDriverId
){
        // localFieldCount sizes the base class's table of observed objects. The subclass passes
        // the number of slots it registers.
        super(bindingComponent, root, localFieldCount);
        // The subclass supplies etDriverId from the views it mapped out of the layout.
        this.etDriverId = etDriverId;
    }

    @Nullable
    public FailedPickUpDialogViewModel getModel() {
        return mModel;
    }
    public abstract void setModel(@Nullable FailedPickUpDialogViewModel Model);

    @Nullable
    public FailedPickUp getItem() {
        return mItem;
    }
    public abstract void setItem(@Nullable FailedPickUp Item);

    @Nullable
    public ItemInfo getInfo() {
            return mInfo;
    }
    public abstract void setInfo(@Nullable ItemInfo Info);
    // Static factory
    @NonNull
    public static ListItemFailedPickupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil, so any binding adapters
        // configured there apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemFailedPickupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ListItemFailedPickupBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_failed_pickup, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemFailedPickupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemFailedPickupBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the returned root to a
        // parent itself.
        return (ListItemFailedPickupBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_failed_pickup, null, false, bindingComponent);
    }
    public static ListItemFailedPickupBinding bind(@NonNull View view) {
        // Binds a view of this layout that is already inflated, instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemFailedPickupBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Passes the layout id so the base class binds the view as list_item_failed_pickup.
        return (ListItemFailedPickupBinding)bind(bindingComponent, view, R.layout.list_item_failed_pickup);
    }
}
