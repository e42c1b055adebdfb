/*
 * Typed handle on the fragment_history layout: it exposes the toolbar container, list and toolbar
 * as final fields and holds the HistoryViewModel bound to the layout. The inflate and bind
 * factories pass the layout to DataBindingUtil and cast the result. Storing the model and
 * refreshing the views is left to the subclass through setModel.
 */
package com.elvonor.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.ui.history.HistoryViewModel;

public abstract class FragmentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected HistoryViewModel mModel;

  /**
   * The local field count sets how many observables the base class can watch; the views arrive
   * already found in the inflated layout.
   */
  protected FragmentHistoryBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llToolbar, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llToolbar = llToolbar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable HistoryViewModel model);

  @Nullable
  public HistoryViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout params and the returned root view is not
    // added to it.
    return (FragmentHistoryBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root has no layout params taken from a container.
    return (FragmentHistoryBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_history, null, false, component);
  }

  public static FragmentHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHistoryBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds an already inflated fragment_history view tree instead of inflating a new one.
    return (FragmentHistoryBinding)bind(component, view, R.layout.fragment_history);
  }
}
