/*
 * Binding for the failed pick-up dialog layout that exposes its three views and a
 * FailedPickUpDialogViewModel variable. Every inflate overload ends in DataBindingUtil.inflate
 * with R.layout.fragment_failed_pick_up_dialog, using the default binding component when none is
 * given, while bind wraps a view that is already inflated. setModel is abstract, and getModel
 * returns whatever is held in mModel.
 */
package com.elvonor.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.ui.vorgang.failedpickup.FailedPickUpDialogViewModel;

public abstract class FragmentFailedPickUpDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tv;

  @Bindable
  protected FailedPickUpDialogViewModel mModel;

  protected FragmentFailedPickUpDialogBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonContainer, RecyclerView recycler, TextView tv) {
    // The local field count sizes the base class's observer slots; the three views are supplied by
    // the caller.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.recycler = recycler;
    this.tv = tv;
  }

  public abstract void setModel(@Nullable FailedPickUpDialogViewModel model);

  @Nullable
  public FailedPickUpDialogViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentFailedPickUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params for the root even when attachToParent is false.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFailedPickUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentFailedPickUpDialogBinding>inflate(inflater, R.layout.fragment_failed_pick_up_dialog, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentFailedPickUpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFailedPickUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root is neither attached nor given a parent's layout params.
    return DataBindingUtil.<FragmentFailedPickUpDialogBinding>inflate(inflater, R.layout.fragment_failed_pick_up_dialog, null, false, component);
  }

  public static FragmentFailedPickUpDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFailedPickUpDialogBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view is checked against the fragment_failed_pick_up_dialog layout id before being cast
    // to this type.
    return (FragmentFailedPickUpDialogBinding)bind(component, view, R.layout.fragment_failed_pick_up_dialog);
  }
}
