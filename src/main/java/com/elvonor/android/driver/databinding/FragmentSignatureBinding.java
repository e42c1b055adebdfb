/*
 * Abstract data binding for fragment_signature. It exposes three views (the content layout, the
 * signature pad and the toolbar) plus the bound SignatureViewModel, and leaves setModel and the
 * bindings to a subclass. Instances come from the inflate overloads, which inflate
 * R.layout.fragment_signature through DataBindingUtil, or from the bind overloads for an already
 * inflated view. Omitting the component uses DataBindingUtil's default.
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

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.ui.signature.SignatureViewModel;
import com.github.gcacace.signaturepad.views.SignaturePad;

/**
 * Base binding for fragment_signature: the fragment resizes llContent for the fake landscape
 * rotation, clears signaturePad and uses the toolbar as its action bar.
 */
public abstract class FragmentSignatureBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor; the subclass passes each view from the array it mapped
   * from the layout.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until the subclass's setModel runs; getModel returns it as is.
   */
  @Bindable
  protected SignatureViewModel mModel;

  /**
   * The view parameters are assigned in the order given, so a subclass must pass content layout,
   * pad and toolbar in that order.
   */
  protected FragmentSignatureBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llContent, SignaturePad signaturePad, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.signaturePad = signaturePad;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable SignatureViewModel model);

  @Nullable
  public SignatureViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast assumes the mapper returns a subclass of this type for fragment_signature.
    return (FragmentSignatureBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_signature, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragmentSignatureBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_signature, null, false, component);
  }

  public static FragmentSignatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSignatureBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Uses ViewDataBinding's bind helper with this layout id and casts the binding it returns.
    return (FragmentSignatureBinding)bind(component, view, R.layout.fragment_signature);
  }
}
