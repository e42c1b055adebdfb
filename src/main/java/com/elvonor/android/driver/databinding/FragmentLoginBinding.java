/*
 * Declares the binding for the login layout. It exposes the app bar, driver id field, toolbar and
 * welcome text view, and holds a LoginViewModel that a subclass applies through setModel. Static
 * inflate and bind methods create or attach a binding for R.layout.fragment_login, using the
 * default binding component unless one is passed in.
 */
package com.elvonor.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.ui.login.LoginViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextInputEditText etDriverId;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvWelcomeMsg;

  @Bindable
  protected LoginViewModel mModel;

  /**
   * The caller passes its observable slot count and the views already found in the layout.
   */
  protected FragmentLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextInputEditText etDriverId, Toolbar toolbar, TextView tvWelcomeMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.etDriverId = etDriverId;
    this.toolbar = toolbar;
    this.tvWelcomeMsg = tvWelcomeMsg;
  }

  /**
   * Returns null until setModel has stored a model.
   */
  @Nullable
  public LoginViewModel getModel() {
    return this.mModel;
  }

  public abstract void setModel(@Nullable LoginViewModel Model);

  /**
   * Uses the default DataBindingComponent. attachToRoot decides whether the inflated view is added
   * to root.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return ((FragmentLoginBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_login, root, attachToRoot, bindingComponent));
  }

  /**
   * Inflates with no parent and does not attach the view.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return ((FragmentLoginBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_login, null, false, bindingComponent));
  }

  /**
   * Binds a view already inflated from fragment_login. The cast fails if that view's binding is of
   * another type.
   */
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLoginBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentLoginBinding)bind(bindingComponent, view, R.layout.fragment_login);
  }
}
