/*
 * Declares the bound variables and the three id-referenced views of layout item_history_vorgang,
 * and leaves the setters abstract for a subclass to implement. The getters return the protected
 * fields those setters store. Every inflate and bind overload ends in DataBindingUtil with that
 * layout and either the default component or a given one.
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
import com.elvonor.android.driver.data.entity.VorgangEntity;
import com.elvonor.android.driver.ui.history.HistoryViewModel;

public abstract class ItemHistoryVorgangBinding extends ViewDataBinding {
  @Bindable
  protected HistoryViewModel mModel;
  @Bindable
  protected VorgangEntity mItem;
  @Bindable
  protected VorgangEntity mPreviousItem;
  @Bindable
  protected boolean mIsOpened;
  /**
   * These view references come from the subclass's mapped view array and are fixed once the object
   * is constructed.
   */
  @NonNull
  public final androidx.cardview.widget.CardView card;
  @NonNull
  public final android.widget.ImageView info;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * _localFieldCount is the number of observable slots the subclass may register; the views arrive
   * already resolved and are only stored here.
   */
  protected ItemHistoryVorgangBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, androidx.cardview.widget.CardView card, android.widget.ImageView info,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.info = info;
    this.recyclerView = recyclerView;
  }

  public abstract void setModel(@Nullable HistoryViewModel model);

  @Nullable
  public HistoryViewModel getModel() {
    return mModel;
  }

  public abstract void setItem(@Nullable VorgangEntity item);

  @Nullable
  public VorgangEntity getItem() {
    return mItem;
  }

  public abstract void setPreviousItem(@Nullable VorgangEntity previousItem);

  @Nullable
  public VorgangEntity getPreviousItem() {
    return mPreviousItem;
  }

  /**
   * isOpened is a primitive boolean, so unlike the other variables it cannot be null and it starts
   * as false.
   */
  public abstract void setIsOpened(boolean isOpened);

  public boolean getIsOpened() {
    return mIsOpened;
  }

  @NonNull
  public static ItemHistoryVorgangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHistoryVorgangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return DataBindingUtil.inflate(inflater, R.layout.item_history_vorgang, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHistoryVorgangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHistoryVorgangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attachment, so the new root view gets no parent layout
    // parameters.
    return DataBindingUtil.<ItemHistoryVorgangBinding>inflate(inflater, R.layout.item_history_vorgang, null, false, component);
  }

  public static ItemHistoryVorgangBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemHistoryVorgangBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast assumes the view was inflated from item_history_vorgang, since the layout id
    // chooses the concrete binding type.
    return (ItemHistoryVorgangBinding)bind(component, view, R.layout.item_history_vorgang);
  }
}
