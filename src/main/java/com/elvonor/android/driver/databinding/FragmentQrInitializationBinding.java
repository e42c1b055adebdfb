/*
 * Abstract data binding for fragment_qr_initialization. It keeps only the bound
 * QrInitializationViewModel, and the subclass implements setModel and the view updates. The
 * inflate overloads create the layout through DataBindingUtil with the given or the default
 * component, and the bind overloads attach a binding to a view that was already inflated.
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
import com.elvonor.android.driver.ui.qr_initialization.QrInitializationViewModel;

/**
 * Base binding for fragment_qr_initialization. No view has an id, so every view is reached by the
 * Impl through its binding tag.
 */
public abstract class FragmentQrInitializationBinding extends ViewDataBinding {
  /**
   * Assigned by the subclass's setModel and read back by getModel; null while no model is set.
   */
  @Bindable
  protected QrInitializationViewModel mModel;

  /**
   * Unlike the other base bindings, this constructor takes no views; the subclass keeps the views
   * it binds in its own private fields.
   */
  protected FragmentQrInitializationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable QrInitializationViewModel model);

  @Nullable
  public QrInitializationViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentQrInitializationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQrInitializationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The returned binding is cast from whatever the mapper builds for fragment_qr_initialization.
    return (FragmentQrInitializationBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_qr_initialization, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQrInitializationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQrInitializationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the root gets no layout parameters from one and must be added
    // by the caller.
    return (FragmentQrInitializationBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_qr_initialization, null, false, component);
  }

  public static FragmentQrInitializationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentQrInitializationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FragmentQrInitializationBinding)bind(component, view, R.layout.fragment_qr_initialization);
  }
}
