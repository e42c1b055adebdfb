/*
 * Abstract data-binding class for the R.layout.emtpy layout, holding the layout's five bindable
 * variables: model, item, info, selection events and selected item. Subclasses implement the
 * setters, and the getters only read the protected fields. The static inflate and bind overloads
 * funnel into DataBindingUtil, using the default DataBindingComponent when none is given.
 */
package de.velvorio.ms.util.trampolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import de.velvorio.ms.util.trampolin.R;
import de.velvorio.ms.util.trampolin.recycler.SelectionEvents;

public abstract class EmtpyBinding extends ViewDataBinding {
  @Bindable
  protected Object mModel;
  @Bindable
  protected Object mItem;
  @Bindable
  protected Object mInfo;
  @Bindable
  protected SelectionEvents mSelectionEvents;
  @Bindable
  protected ObservableField mSelectionSelectedItem;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, passed to
   * ViewDataBinding unchanged.
   */
  protected EmtpyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Setters are abstract so the concrete binding decides whether storing a value also schedules a
   * rebind.
   */
  public abstract void setModel(@Nullable Object model);

  @Nullable
  public Object getModel() {
    return mModel;
  }

  public abstract void setItem(@Nullable Object item);

  @Nullable
  public Object getItem() {
    return mItem;
  }

  public abstract void setInfo(@Nullable Object info);

  @Nullable
  public Object getInfo() {
    return mInfo;
  }

  public abstract void setSelectionEvents(@Nullable SelectionEvents selectionEvents);

  @Nullable
  public SelectionEvents getSelectionEvents() {
    return mSelectionEvents;
  }

  public abstract void setSelectionSelectedItem(@Nullable ObservableField selectedItem);

  @Nullable
  public ObservableField getSelectionSelectedItem() {
    return mSelectionSelectedItem;
  }

  @NonNull
  public static EmtpyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component so the adapters registered app-wide apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EmtpyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The root and attachToRoot flags are passed through, so with attachToRoot true the inflated
    // view is added to root.
    return (EmtpyBinding)DataBindingUtil.<EmtpyBinding>inflate(inflater, R.layout.emtpy, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EmtpyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EmtpyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Without a parent, the inflated view is neither attached nor given layout params from a
    // container.
    return (EmtpyBinding)DataBindingUtil.<EmtpyBinding>inflate(inflater, R.layout.emtpy, null, false, bindingComponent);
  }

  public static EmtpyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EmtpyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Binds an already inflated view against the emtpy layout id instead of inflating a new one.
    return (EmtpyBinding)bind(bindingComponent, view, R.layout.emtpy);
  }
}
