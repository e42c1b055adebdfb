/*
 * Declares the binding for the ref-number dialog layout: the ref-number text field, the enclosing
 * frame layout and the scan button as final view fields, plus the DashboardViewModel in mModel.
 * Subclasses implement setModel and write mModel. Every inflate and bind factory goes through
 * DataBindingUtil with the dialog_ref_number_commission layout id. Overloads without a component
 * use DataBindingUtil's default component.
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
import com.elvonor.android.driver.ui.dashboard.DashboardViewModel;

public abstract class DialogRefNumberCommissionBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etRefNumber;
    @NonNull
    public final android.widget.FrameLayout refDialogLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView scanButton;

    /**
     * Bindable so observers of this binding can be told when the model is replaced; the subclass
     * assigns it in setModel.
     */
    @Bindable
    protected DashboardViewModel mModel;

    protected DialogRefNumberCommissionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        com.google.android.material.textfield.TextInputEditText etRefNumber, android.widget.FrameLayout refDialogLayout
        , androidx.appcompat.widget.AppCompatImageView scanButton
    ) {
        // localFieldCount is how many observable slots the subclass registers, two in
        // DialogRefNumberCommissionBindingImpl.
        super(bindingComponent, root, localFieldCount);
        this.etRefNumber = etRefNumber;
        this.refDialogLayout = refDialogLayout;
        this.scanButton = scanButton;
    }
    /**
     * getModel returns null until a model has been set.
     */
    public abstract void setModel(@Nullable DashboardViewModel model);

    @Nullable
    public DashboardViewModel getModel() {
        return mModel;
    }
    @NonNull
    public static DialogRefNumberCommissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogRefNumberCommissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when the inflated layout maps to this binding type.
        return (DialogRefNumberCommissionBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_ref_number_commission, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogRefNumberCommissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogRefNumberCommissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, so the caller must add the returned root view
        // itself.
        return (DialogRefNumberCommissionBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_ref_number_commission, null, false, bindingComponent);
    }
    public static DialogRefNumberCommissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogRefNumberCommissionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an already inflated view of this layout instead of inflating a new one.
        return (DialogRefNumberCommissionBinding)bind(bindingComponent, view, com.elvonor.android.driver.R.layout.dialog_ref_number_commission);
    }

}
