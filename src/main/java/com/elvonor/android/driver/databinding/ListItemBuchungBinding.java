/*
 * Declares the binding for one booking row of the list_item_buchung layout. It holds three
 * bindable variables: the row's ItemInfo, the BuchungWithDokumente shown, and the
 * VorgangsViewModel that handles the row's actions. Setters are abstract so that a concrete
 * subclass can mark what changed and schedule a rebind, while the getters just return the stored
 * fields. Every static inflate and bind overload ends in DataBindingUtil against
 * R.layout.list_item_buchung, and the default binding component is used when the caller passes
 * none.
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
import com.elvonor.android.driver.data.entity.BuchungWithDokumente;
import com.elvonor.android.driver.ui.vorgang.VorgangsViewModel;

import de.velvorio.ms.util.trampolin.recycler.ItemInfo;

public abstract class ListItemBuchungBinding extends ViewDataBinding {
  @Bindable
  protected ItemInfo mInfo;

  @Bindable
  protected BuchungWithDokumente mItem;

  @Bindable
  protected VorgangsViewModel mModel;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks;
   * ListItemBuchungBindingImpl passes 3, for the model, its currentVorgang and its
   * expandedItemIndex.
   */
  protected ListItemBuchungBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setInfo(@Nullable ItemInfo info);

  @Nullable
  public ItemInfo getInfo() {
    return mInfo;
  }

  public abstract void setItem(@Nullable BuchungWithDokumente item);

  @Nullable
  public BuchungWithDokumente getItem() {
    return mItem;
  }

  public abstract void setModel(@Nullable VorgangsViewModel model);

  @Nullable
  public VorgangsViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ListItemBuchungBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent because the caller did not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemBuchungBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ListItemBuchungBinding>inflate(inflater, R.layout.list_item_buchung, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemBuchungBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemBuchungBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into LayoutParams
    // and the caller must add the view itself.
    return DataBindingUtil.<ListItemBuchungBinding>inflate(inflater, R.layout.list_item_buchung, null, false, component);
  }

  public static ListItemBuchungBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemBuchungBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view already inflated from list_item_buchung rather than inflating a new one.
    return (ListItemBuchungBinding)bind(component, view, R.layout.list_item_buchung);
  }
}
