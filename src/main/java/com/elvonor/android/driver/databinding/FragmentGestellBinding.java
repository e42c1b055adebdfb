/*
 * Typed handle on the fragment_gestell layout: it exposes the views that carry ids as final fields
 * and holds the GestellViewModel the layout is bound to. The static inflate and bind factories
 * pass the layout to DataBindingUtil and cast the result to this type. How setModel stores the
 * model and refreshes the views is left to the concrete subclass.
 */
package com.elvonor.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.ui.gestell.GestellViewModel;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentGestellBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView photo;

  @NonNull
  public final FrameLayout photoContainer;

  @NonNull
  public final AppCompatImageView photoIcon;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected GestellViewModel mModel;

  /**
   * The local field count tells the base class how many observables it can watch at once; the
   * views arrive already found in the inflated layout.
   */
  protected FragmentGestellBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, AppCompatImageView photo,
      FrameLayout photoContainer, AppCompatImageView photoIcon, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.photo = photo;
    this.photoContainer = photoContainer;
    this.photoIcon = photoIcon;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable GestellViewModel model);

  @Nullable
  public GestellViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentGestellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGestellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout params and the returned root view is not
    // added to it.
    return (FragmentGestellBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_gestell, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGestellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGestellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the returned root has no layout params taken from a container.
    return (FragmentGestellBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_gestell, null, false, component);
  }

  public static FragmentGestellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentGestellBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds an already inflated fragment_gestell view tree instead of inflating a new one.
    return (FragmentGestellBinding)bind(component, view, R.layout.fragment_gestell);
  }
}
