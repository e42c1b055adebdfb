/*
 * Declares the typed binding for the item_history_buchung layout. It holds two bindable variables,
 * a BuchungEntity item and a HistoryViewModel model, leaving their setters to the concrete
 * subclass and keeping plain getters here. None of the layout's views are exposed as fields. The
 * static inflate and bind factories pass the layout id to DataBindingUtil or ViewDataBinding.bind
 * and cast the result, falling back to DataBindingUtil.getDefaultComponent() when no component is
 * given.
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
import com.elvonor.android.driver.data.entity.BuchungEntity;
import com.elvonor.android.driver.ui.history.HistoryViewModel;

public abstract class ItemHistoryBuchungBinding extends ViewDataBinding {
  @Bindable
  protected BuchungEntity mItem;

  @Bindable
  protected HistoryViewModel mModel;

  /**
   * No views are passed in, only the observable slot count, which is handed up unchanged.
   */
  protected ItemHistoryBuchungBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable BuchungEntity item);

  @Nullable
  public BuchungEntity getItem() {
    return mItem;
  }

  public abstract void setModel(@Nullable HistoryViewModel model);

  @Nullable
  public HistoryViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemHistoryBuchungBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true the inflated row is added to
    // root, as LayoutInflater.inflate does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHistoryBuchungBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemHistoryBuchungBinding)DataBindingUtil.inflate(inflater, R.layout.item_history_buchung, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHistoryBuchungBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHistoryBuchungBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached with no parent, so the caller must add the returned root view itself.
    return (ItemHistoryBuchungBinding)DataBindingUtil.inflate(inflater, R.layout.item_history_buchung, null, false, component);
  }

  public static ItemHistoryBuchungBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemHistoryBuchungBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must come from item_history_buchung, because the cast relies on that layout id.
    return (ItemHistoryBuchungBinding)bind(component, view, R.layout.item_history_buchung);
  }
}
