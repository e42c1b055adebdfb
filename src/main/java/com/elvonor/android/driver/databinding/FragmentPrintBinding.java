/*
 * Declares the binding for the print layout. It exposes the app bar and toolbar, and holds a
 * PrintViewModel that a subclass applies through setModel. Static inflate and bind methods create
 * or attach a binding for R.layout.fragment_print, using the default binding component unless one
 * is supplied.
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
import com.elvonor.android.driver.ui.print.PrintViewModel;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentPrintBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected PrintViewModel mModel;

  /**
   * The caller passes its observable slot count and the two views found in the layout.
   */
  protected FragmentPrintBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.toolbar = toolbar;
  }

  /**
   * Returns null until setModel has stored a model.
   */
  @Nullable
  public PrintViewModel getModel() {
    return this.mModel;
  }

  public abstract void setModel(@Nullable PrintViewModel Model);

  /**
   * Uses the default DataBindingComponent. attachToRoot decides whether the new view is added to
   * root.
   */
  @NonNull
  public static FragmentPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return ((FragmentPrintBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_print, root, attachToRoot, bindingComponent));
  }

  @NonNull
  public static FragmentPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and false for attaching, so the view is returned unattached.
   */
  @NonNull
  public static FragmentPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return ((FragmentPrintBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_print, null, false, bindingComponent));
  }

  public static FragmentPrintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from fragment_print. The cast fails if the view belongs to
   * another layout's binding.
   */
  public static FragmentPrintBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentPrintBinding)bind(bindingComponent, view, R.layout.fragment_print);
  }
}
