/*
 * Declares the typed binding for the fragment_vorgang_commission layout. It exposes the app bar
 * and toolbar views and keeps a VorgangCommissionViewModel in a bindable field. Static factories
 * either inflate the layout or attach to a view that is already inflated. Each factory passes the
 * layout id to DataBindingUtil or ViewDataBinding.bind and casts the result, so the concrete
 * subclass that fills in setModel comes from the data binding lookup for that layout. Overloads
 * that take no component use DataBindingUtil.getDefaultComponent().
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
import com.elvonor.android.driver.ui.vorgang_commission.VorgangCommissionViewModel;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentVorgangCommissionBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected VorgangCommissionViewModel mModel;

  protected FragmentVorgangCommissionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Toolbar toolbar) {
    // _localFieldCount is passed up unchanged; the subclass passes 6, one per observable slot it
    // registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable VorgangCommissionViewModel model);

  @Nullable
  public VorgangCommissionViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentVorgangCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true the inflated tree is added
    // to root, as LayoutInflater.inflate does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVorgangCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentVorgangCommissionBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_vorgang_commission, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVorgangCommissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVorgangCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return (FragmentVorgangCommissionBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_vorgang_commission, null, false, component);
  }

  public static FragmentVorgangCommissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentVorgangCommissionBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must have been inflated from fragment_vorgang_commission, because the cast relies
    // on that layout id.
    return (FragmentVorgangCommissionBinding)bind(component, view, R.layout.fragment_vorgang_commission);
  }
}
