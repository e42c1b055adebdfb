/*
 * Ties the fragment_vorgang layout to typed view fields and a VorgangsViewModel. The static
 * inflate overloads inflate that layout through DataBindingUtil, and the bind overloads wrap a
 * view already inflated from it. Overloads without a component pass DataBindingUtil's default one,
 * and each path casts the result to this type. Subclasses supply setModel, while getModel reads
 * the shared mModel field.
 */
package com.elvonor.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.ui.vorgang.VorgangsViewModel;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentVorgangBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout photoContainer;

  @NonNull
  public final FrameLayout schnipelContainer;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected VorgangsViewModel mModel;

  /**
   * The root view and local field count go unchanged to ViewDataBinding before the view references
   * are stored.
   */
  protected FragmentVorgangBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout photoContainer, FrameLayout schnipelContainer,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.photoContainer = photoContainer;
    this.schnipelContainer = schnipelContainer;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable VorgangsViewModel model);

  @Nullable
  public VorgangsViewModel getModel() {
    // Returns null until a subclass has assigned mModel, for example through setModel.
    return mModel;
  }

  @NonNull
  public static FragmentVorgangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVorgangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentVorgangBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_vorgang, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVorgangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVorgangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the returned binding's root is not attached
    // anywhere, so the caller must add it to a view hierarchy.
    return (FragmentVorgangBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_vorgang, null, false, component);
  }

  public static FragmentVorgangBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentVorgangBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view should be the root of a fragment_vorgang layout, since the layout id is passed
    // along with it.
    return (FragmentVorgangBinding)bind(component, view, R.layout.fragment_vorgang);
  }
}
