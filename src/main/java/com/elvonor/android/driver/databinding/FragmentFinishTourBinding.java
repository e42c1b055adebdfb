/*
 * Declares the finish-tour layout binding: it holds the appBar and toolbar views and the bindable
 * model and info, and leaves setModel and setInfo to a subclass. Its inflate and bind factories go
 * through DataBindingUtil with R.layout.fragment_finish_tour and cast the result to this type.
 * Each factory that takes no component passes DataBindingUtil.getDefaultComponent() to the
 * overload that takes one.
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
import com.elvonor.android.driver.ui.tour_finish.FinishTourViewModel;
import com.google.android.material.appbar.AppBarLayout;

import de.velvorio.ms.util.trampolin.recycler.ItemInfo;

public abstract class FragmentFinishTourBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by the subclass's setModel; getModel returns it as is, and it is null until a model is
   * set.
   */
  @Bindable
  protected FinishTourViewModel mModel;

  @Bindable
  protected ItemInfo mInfo;

  /**
   * _localFieldCount is how many observable slots the subclass may register with
   * updateRegistration.
   */
  protected FragmentFinishTourBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable FinishTourViewModel model);

  @Nullable
  public FinishTourViewModel getModel() {
    return mModel;
  }

  public abstract void setInfo(@Nullable ItemInfo info);

  @Nullable
  public ItemInfo getInfo() {
    return mInfo;
  }

  @NonNull
  public static FragmentFinishTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFinishTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return (FragmentFinishTourBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_finish_tour, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFinishTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFinishTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent here, so the view is neither attached nor given a parent's layout parameters.
    return (FragmentFinishTourBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_finish_tour, null, false, component);
  }

  public static FragmentFinishTourBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFinishTourBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view already inflated from fragment_finish_tour instead of inflating a new one.
    return (FragmentFinishTourBinding)bind(component, view, R.layout.fragment_finish_tour);
  }
}
