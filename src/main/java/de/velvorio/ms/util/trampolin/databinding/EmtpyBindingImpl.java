/*
 * Concrete binding for the emtpy layout, whose only view is the root LinearLayout. Each setter
 * only stores its value, and executeBindings writes nothing to views. What it does keep is
 * dirty-flag bookkeeping: invalidateAll and changes to the observed selectedItem field set bits
 * under a lock, hasPendingBindings reports them, and executeBindings clears them.
 */
package de.velvorio.ms.util.trampolin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import de.velvorio.ms.util.trampolin.BR;
import de.velvorio.ms.util.trampolin.recycler.SelectionEvents;

public class EmtpyBindingImpl extends EmtpyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts and no child views with ids, so the mapping yields only the
    // root.
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = -1L;

  public EmtpyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects the one bound view, the root, into an array that the private
    // constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private EmtpyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is tracked: the ObservableField handled as id 0 in onFieldChange.
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The tag is cleared once the root has been mapped, before setRootTag marks it as owned by
    // this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This marks the binding dirty and requests the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value makes hasPendingBindings true until executeBindings clears it.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Each known BR id is routed to its setter; an unknown id leaves the result false, telling the
    // caller this layout has no such variable.
    boolean variableSet = true;
    if (BR.item == variableId) {
      setItem((Object) variable);
    }
    else if (BR.model == variableId) {
      setModel((Object) variable);
    }
    else if (BR.selectionSelectedItem == variableId) {
      setSelectionSelectedItem((ObservableField) variable);
    }
    else if (BR.info == variableId) {
      setInfo((Object) variable);
    }
    else if (BR.selectionEvents == variableId) {
      setSelectionEvents((SelectionEvents) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable Object Item) {
    // The setters only store the value; unlike invalidateAll, they neither set dirty flags nor
    // request a rebind.
    this.mItem = Item;
  }
  @Override
  public void setModel(@Nullable Object Model) {
    this.mModel = Model;
  }
  @Override
  public void setSelectionSelectedItem(@Nullable ObservableField SelectionSelectedItem) {
    this.mSelectionSelectedItem = SelectionSelectedItem;
  }
  @Override
  public void setInfo(@Nullable Object Info) {
    this.mInfo = Info;
  }
  @Override
  public void setSelectionEvents(@Nullable SelectionEvents SelectionEvents) {
    this.mSelectionEvents = SelectionEvents;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the selected-item ObservableField, is observed; any other id reports no
    // change.
    switch (localFieldId) {
      case 0 :
        return onChangeSelectionSelectedItem((ObservableField) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSelectionSelectedItem(ObservableField SelectionSelectedItem, int fieldId) {
    // Only a notification for BR._all marks the binding dirty; a change to any single property
    // returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing happen under one lock, so a flag set during the batch survives to the
    // next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
  }
}
