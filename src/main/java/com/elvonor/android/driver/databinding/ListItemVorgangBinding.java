/*
 * Declares the row binding for the dashboard list of Vorgang entries. It holds the six text views
 * of list_item_vorgang and the two bindable inputs, a DashboardViewModel and a
 * VorgangWithBuchungsCount. Its static factories either inflate the layout or bind a view that is
 * already inflated. The concrete subclass implements setModel and setItem, storing the value and
 * scheduling a rebind.
 */
package com.elvonor.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.data.entity.VorgangWithBuchungsCount;
import com.elvonor.android.driver.ui.dashboard.DashboardViewModel;

public abstract class ListItemVorgangBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCounterCollected;
    @NonNull
    public final TextView tvCounterDelivered;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvDetails;
    @NonNull
    public final TextView tvDriverName;
    @NonNull
    public final TextView tvRefDriver;
    @Bindable
    protected DashboardViewModel mModel;
    @Bindable
    protected VorgangWithBuchungsCount mItem;

    /**
     * _localFieldCount tells the base class how many observable objects the subclass may register.
     * The six text views arrive already looked up from the layout.
     */
    protected ListItemVorgangBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView tvCounterCollected, TextView tvCounterDelivered, TextView tvDate, TextView tvDetails, TextView tvDriverName, TextView tvRefDriver) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCounterCollected = tvCounterCollected;
        this.tvCounterDelivered = tvCounterDelivered;
        this.tvDate = tvDate;
        this.tvDetails = tvDetails;
        this.tvDriverName = tvDriverName;
        this.tvRefDriver = tvRefDriver;
    }

    /**
     * The subclass implementation also registers the model so its change notifications trigger
     * rebinds.
     */
    public abstract void setModel(@Nullable DashboardViewModel Model);

    @Nullable
    public DashboardViewModel getModel() {
        return mModel;
    }

    public abstract void setItem(@Nullable VorgangWithBuchungsCount Item);

    @Nullable
    public VorgangWithBuchungsCount getItem() {
        return mItem;
    }

    @NonNull
    public static ListItemVorgangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemVorgangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ListItemVorgangBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_vorgang, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListItemVorgangBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemVorgangBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ListItemVorgangBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_vorgang, null, false, bindingComponent);
    }

    public static ListItemVorgangBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Builds the binding for a view already inflated from list_item_vorgang instead of inflating a
     * new one.
     */
    public static ListItemVorgangBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ListItemVorgangBinding) bind(bindingComponent, view, R.layout.list_item_vorgang);
    }
}
