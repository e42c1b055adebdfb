/*
 * Gives typed access to the views of the fragment_finish_vorgang layout and to the
 * FinishVorgangViewModel bound to it. Every static inflate and bind method ends in DataBindingUtil
 * with this layout id and casts the result to this type. Overloads without a component fill in the
 * default one. Concrete subclasses implement setModel, and getModel reads the protected mModel
 * field.
 */
package com.elvonor.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.ui.vorgang_finish.FinishVorgangViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentFinishVorgangBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextInputEditText etDriverId;

  @NonNull
  public final AppCompatImageView ivSignature;

  @NonNull
  public final LinearLayout signatureContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the bound view model. Nothing in this class assigns it, so it stays null until a
   * subclass sets it.
   */
  @Bindable
  protected FinishVorgangViewModel mModel;

  protected FragmentFinishVorgangBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextInputEditText etDriverId, AppCompatImageView ivSignature,
      LinearLayout signatureContainer, Toolbar toolbar) {
    // The view arguments are kept in public final fields so callers can reach them directly.
    // _localFieldCount is passed on to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.etDriverId = etDriverId;
    this.ivSignature = ivSignature;
    this.signatureContainer = signatureContainer;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable FinishVorgangViewModel model);

  @Nullable
  public FinishVorgangViewModel getModel() {
    // Returns null when no model has been set.
    return mModel;
  }

  @NonNull
  public static FragmentFinishVorgangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root and attachToRoot arguments are passed through to DataBindingUtil.inflate along with
    // the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFinishVorgangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentFinishVorgangBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_finish_vorgang, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFinishVorgangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFinishVorgangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view to
    // a hierarchy itself.
    return (FragmentFinishVorgangBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_finish_vorgang, null, false, component);
  }

  public static FragmentFinishVorgangBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFinishVorgangBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must have been inflated from fragment_finish_vorgang, or the cast to this type
    // cannot be relied on.
    return (FragmentFinishVorgangBinding)bind(component, view, R.layout.fragment_finish_vorgang);
  }
}
