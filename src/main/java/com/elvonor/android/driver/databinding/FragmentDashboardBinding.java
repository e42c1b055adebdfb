/*
 * Abstract data binding for the fragment_dashboard layout, holding its toolbar and the bound
 * DashboardViewModel while a subclass implements setModel and the bindings. Views are either
 * created by the inflate overloads, which inflate R.layout.fragment_dashboard through
 * DataBindingUtil, or taken from an existing view by the bind overloads. Overloads without a
 * component fall back to DataBindingUtil's default component.
 */
package com.elvonor.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.ui.dashboard.DashboardViewModel;

/**
 * Base binding for fragment_dashboard; the toolbar is the only view with an id, the fragment uses
 * it as the support action bar.
 */
public abstract class FragmentDashboardBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until the subclass's setModel runs; getModel just returns it.
   */
  @Bindable
  protected DashboardViewModel mModel;

  protected FragmentDashboardBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable DashboardViewModel model);

  @Nullable
  public DashboardViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated views are added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentDashboardBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and no attaching, the caller must add the returned root view itself.
    return (FragmentDashboardBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, null, false, component);
  }

  public static FragmentDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDashboardBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Delegates to ViewDataBinding's bind helper with this layout id, so the mapper builds the
    // matching binding for the given root.
    return (FragmentDashboardBinding)bind(component, view, R.layout.fragment_dashboard);
  }
}
