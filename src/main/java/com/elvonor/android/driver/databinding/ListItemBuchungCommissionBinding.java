/*
 * Declares the binding for a row of the list_item_buchung_commission layout, with three bindable
 * variables: the row's ItemInfo, a plain BuchungEntity and the VorgangCommissionViewModel. It has
 * the same shape as the booking row binding but binds the bare entity rather than
 * BuchungWithDokumente, and uses a different view model. Getters return the stored fields, and the
 * setters are abstract so that a concrete subclass can record changes. Every static inflate and
 * bind overload resolves to DataBindingUtil with R.layout.list_item_buchung_commission, and the
 * default component is used when none is given.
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
import com.elvonor.android.driver.ui.vorgang_commission.VorgangCommissionViewModel;

import de.velvorio.ms.util.trampolin.recycler.ItemInfo;

public abstract class ListItemBuchungCommissionBinding extends ViewDataBinding {
  @Bindable
  protected ItemInfo mInfo;

  @Bindable
  protected BuchungEntity mItem;

  @Bindable
  protected VorgangCommissionViewModel mModel;

  protected ListItemBuchungCommissionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount tells the base class how many observable objects the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setInfo(@Nullable ItemInfo info);

  @Nullable
  public ItemInfo getInfo() {
    return mInfo;
  }

  public abstract void setItem(@Nullable BuchungEntity item);

  @Nullable
  public BuchungEntity getItem() {
    return mItem;
  }

  public abstract void setModel(@Nullable VorgangCommissionViewModel model);

  @Nullable
  public VorgangCommissionViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ListItemBuchungCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent because the caller does not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemBuchungCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ListItemBuchungCommissionBinding>inflate(inflater, R.layout.list_item_buchung_commission, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemBuchungCommissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemBuchungCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is used, so the root's layout_ attributes produce no LayoutParams and the caller
    // must attach the view itself.
    return DataBindingUtil.<ListItemBuchungCommissionBinding>inflate(inflater, R.layout.list_item_buchung_commission, null, false, component);
  }

  public static ListItemBuchungCommissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemBuchungCommissionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view already inflated from list_item_buchung_commission rather than inflating a new
    // one.
    return (ListItemBuchungCommissionBinding)bind(component, view, R.layout.list_item_buchung_commission);
  }
}
