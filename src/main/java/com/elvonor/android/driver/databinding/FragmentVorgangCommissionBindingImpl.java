/*
 * Keeps the commission screen's views in step with a VorgangCommissionViewModel. setModel and the
 * change handlers set bits in mDirtyFlags, and requestRebind schedules executeBindings. That pass
 * reads only the model parts whose bits are set and writes only the views that depend on them. Six
 * observable slots (0 to 5, routed through onFieldChange) are watched, and one of them is the
 * LiveData currentVorgang. Three click listeners share one callback method that dispatches to the
 * model by source id, and every access to mDirtyFlags happens under the instance lock.
 */
package com.elvonor.android.driver.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.elvonor.android.driver.BR;
import com.elvonor.android.driver.R;
import com.elvonor.android.driver.data.entity.VorgangEntity;
import com.elvonor.android.driver.ui.vorgang_commission.VorgangCommissionViewModel;

import de.velvorio.ms.util.trampolin.databinding.ViewBinder;
import de.velvorio.ms.util.trampolin.recycler.SimpleItemAdapter;

public class FragmentVorgangCommissionBindingImpl extends FragmentVorgangCommissionBinding implements com.elvonor.android.driver.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // app_bar is found by its id and lands in slot 9 of the bindings array; the other bound views
    // fill slots 0 to 8.
    sViewsWithIds.put(R.id.app_bar, 9);
  }
  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
  @NonNull
  private final androidx.appcompat.widget.AppCompatImageView mboundView2;
  @NonNull
  private final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView3;
  @NonNull
  private final androidx.recyclerview.widget.RecyclerView mboundView4;
  @NonNull
  private final android.widget.TextView mboundView5;
  @NonNull
  private final android.widget.LinearLayout mboundView6;
  @NonNull
  private final android.widget.TextView mboundView7;
  @NonNull
  private final androidx.appcompat.widget.AppCompatButton mboundView8;
  /**
   * Click listeners for delete (source 1, mCallback25), scan (source 2, mCallback26) and finish
   * (source 3, mCallback27); each forwards its source id to _internalCallbackOnClick.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback27;
  @Nullable
  private final android.view.View.OnClickListener mCallback25;
  @Nullable
  private final android.view.View.OnClickListener mCallback26;

  public FragmentVorgangCommissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the size of the bindings array, view slots 0 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentVorgangCommissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 6 is the number of observable slots used by setModel and executeBindings; appBar comes from
    // slot 9 and toolbar from slot 1.
    super(bindingComponent, root, 6
      , (com.google.android.material.appbar.AppBarLayout) bindings[9]
      , (androidx.appcompat.widget.Toolbar) bindings[1]
      );
    // Each bound view's tag is cleared once the view has been taken from its slot; setRootTag then
    // tags the root with this binding.
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.LinearLayout) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (androidx.appcompat.widget.AppCompatButton) bindings[8];
    this.mboundView8.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    // listeners
    mCallback27 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 3);
    mCallback25 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 1);
    mCallback26 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs: 0x40 is part of every mask tested in executeBindings, so
        // on its own it forces every view to be written and makes any other pending bit redundant.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including a lone 0x40 right after construction, means a pass is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 1 is accepted; any other id returns false so the caller knows the value was
    // not taken.
    if (1 == variableId) {
      setModel((com.elvonor.android.driver.ui.vorgang_commission.VorgangCommissionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.elvonor.android.driver.ui.vorgang_commission.VorgangCommissionViewModel Model) {
    // Registers the new model in slot 2 so that its whole-object change notifications reach
    // onChangeModel.
    updateRegistration(2, Model);
    this.mModel = Model;
    synchronized(this) {
      // Bit 0x4 is in every group mask, so a new model refreshes every model-driven view; the
      // fixed backgrounds and listeners still wait for 0x40.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number given to updateRegistration or updateLiveDataRegistration;
    // each handler marks that slot's bit from the flag table.
    switch (localFieldId) {
      case 0 :
        return onChangeModelBuchungenSize((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeModelHasScanner((androidx.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeModel((com.elvonor.android.driver.ui.vorgang_commission.VorgangCommissionViewModel) object, fieldId);
      case 3 :
        return onChangeModelRefNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 4 :
        return onChangeModelCurrentVorgang((androidx.lifecycle.LiveData<com.elvonor.android.driver.data.entity.VorgangEntity>) object, fieldId);
      case 5 :
        return onChangeModelHasBuchungen((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelBuchungenSize(androidx.databinding.ObservableField<java.lang.String> ModelBuchungenSize, int fieldId) {
    // Only a whole-object notification (BR._all) marks the bit; any other field id is ignored and
    // returns false, so no rebind follows. The other handlers below follow the same rule.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelHasScanner(androidx.databinding.ObservableBoolean ModelHasScanner, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModel(com.elvonor.android.driver.ui.vorgang_commission.VorgangCommissionViewModel Model, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelRefNumber(androidx.databinding.ObservableField<java.lang.String> ModelRefNumber, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 4 holds LiveData rather than an Observable; its bit 0x10 feeds the visibility of
   * mboundView2, mboundView3 and mboundView8.
   */
  private boolean onChangeModelCurrentVorgang(androidx.lifecycle.LiveData<com.elvonor.android.driver.data.entity.VorgangEntity> ModelCurrentVorgang, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelHasBuchungen(androidx.databinding.ObservableBoolean ModelHasBuchungen, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock before the model is read means a change
    // arriving mid-pass sets a fresh bit for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String modelBuchungenSizeGet = null;
    String modelRefNumberGet = null;
    boolean modelRefNumberIsNotEmpty = false;
    SimpleItemAdapter modelAdapter = null;
    LiveData<VorgangEntity> modelCurrentVorgang = null;
    VorgangEntity modelCurrentVorgangValue = null;
    boolean modelCurrentVorgangValueIsFinished = false;
    boolean modelCurrentVorgangValueIsFinishedOperation = false;
    boolean modelHasBuchungenGet = false;
    boolean modelHasBuchungenGetOperation = false;
    VorgangCommissionViewModel model = mModel;

    // 0x7f covers bits 0 to 6; the branch bits 0x80 to 0x1000 are only ever added to this local
    // copy, never to mDirtyFlags.
    if ((dirtyFlags & 0x7fL) != 0) {
      // 0x45 means buchungenSize, model or full pass; this group feeds only the text of
      // mboundView7.
      if ((dirtyFlags & 0x45L) != 0) {
        ObservableField<String> modelBuchungenSize = null;
        if (model != null) {
          // read model.buchungenSize
          modelBuchungenSize = model.buchungenSize;
        }
        // Registering on every pass moves slot 0's listener to the field that the current model
        // holds.
        updateRegistration(0, modelBuchungenSize);

        if (modelBuchungenSize != null) {
          // read model.buchungenSize.get()
          modelBuchungenSizeGet = modelBuchungenSize.get();
        }
      }
      // 0x4c means refNumber, model or full pass; this group drives the toolbar title.
      if ((dirtyFlags & 0x4cL) != 0) {
        ObservableField<String> modelRefNumber = null;
        if (model != null) {
          // read model.refNumber
          modelRefNumber = model.refNumber;
        }
        updateRegistration(3, modelRefNumber);

        if (modelRefNumber != null) {
          // read model.refNumber.get()
          modelRefNumberGet = modelRefNumber.get();
        }

        // read !TextUtils.isEmpty(model.refNumber.get())
        modelRefNumberIsNotEmpty = !TextUtils.isEmpty(modelRefNumberGet);
        // Example: refNumber "4711" sets 0x400 and the title becomes "Ref. Nr: 4711"; a null or ""
        // value sets 0x200 and the title comes from R.string.wareneingang.
        if (modelRefNumberIsNotEmpty) {
          dirtyFlags |= 0x400L;
        }
        else {
          dirtyFlags |= 0x200L;
        }
      }
      // The adapter is a plain field and is not observed, so it is re-read only for a new model or
      // a full pass (0x44).
      if ((dirtyFlags & 0x44L) != 0) {
        if (model != null) {
          // read model.adapter
          modelAdapter = model.adapter;
        }
      }
      // 0x56 includes hasScanner (0x2) because the scan button's visibility also needs the
      // finished state.
      if ((dirtyFlags & 0x56L) != 0) {
        if (model != null) {
          // read model.currentVorgang
          modelCurrentVorgang = model.currentVorgang;
        }
        updateLiveDataRegistration(4, modelCurrentVorgang);

        if (modelCurrentVorgang != null) {
          // read model.currentVorgang.getValue()
          modelCurrentVorgangValue = modelCurrentVorgang.getValue();
        }

        // A null LiveData or a null value leaves isFinished false, so the vorgang counts as
        // unfinished.
        if (modelCurrentVorgangValue != null) {
          // read model.currentVorgang.getValue().isFinished()
          modelCurrentVorgangValueIsFinished = modelCurrentVorgangValue.isFinished();
        }

        // read !model.currentVorgang.getValue().isFinished()
        modelCurrentVorgangValueIsFinishedOperation = !modelCurrentVorgangValueIsFinished;
        if (modelCurrentVorgangValueIsFinishedOperation) {
          dirtyFlags |= 0x1000L;
        }
        else {
          dirtyFlags |= 0x800L;
        }
      }
      // 0x74 adds currentVorgang to the hasBuchungen group because the finish button's visibility
      // combines both.
      if ((dirtyFlags & 0x74L) != 0) {
        ObservableBoolean modelHasBuchungen = null;
        if (model != null) {
          // read model.hasBuchungen
          modelHasBuchungen = model.hasBuchungen;
        }
        updateRegistration(5, modelHasBuchungen);

        if (modelHasBuchungen != null) {
          // read model.hasBuchungen.get()
          modelHasBuchungenGet = modelHasBuchungen.get();
        }
        if (modelHasBuchungenGet) {
          dirtyFlags |= 0x100L;
        }
        else {
          dirtyFlags |= 0x80L;
        }

        // read !model.hasBuchungen.get()
        modelHasBuchungenGetOperation = (dirtyFlags & 0x64L) != 0 && !modelHasBuchungenGet;
      }
    }

    // This is non-null only when the refNumber group ran and found a non-empty value; the block
    // further down fills the empty case.
    String toolbarTitle = (dirtyFlags & 0x400L) != 0 ? "Ref. Nr: " + modelRefNumberGet : null;

    if ((dirtyFlags & 0x100L) != 0) {
      // the finish button needs the finished state even when only hasBuchungen changed
      if (model != null) {
        modelCurrentVorgang = model.currentVorgang;
      }
      updateLiveDataRegistration(4, modelCurrentVorgang);

      if (modelCurrentVorgang != null) {
        modelCurrentVorgangValue = modelCurrentVorgang.getValue();
      }
      if (modelCurrentVorgangValue != null) {
        modelCurrentVorgangValueIsFinished = modelCurrentVorgangValue.isFinished();
      }
      modelCurrentVorgangValueIsFinishedOperation = !modelCurrentVorgangValueIsFinished;
      // Branch bits are added only when the currentVorgang group is dirty, so a change of
      // hasBuchungen alone (0x20) does not lead to the hasScanner read below.
      if ((dirtyFlags & 0x56L) != 0) {
        if (modelCurrentVorgangValueIsFinishedOperation) {
          dirtyFlags |= 0x1000L;
        }
        else {
          dirtyFlags |= 0x800L;
        }
      }
    }

    // model.hasBuchungen.get() && !model.currentVorgang.getValue().isFinished()
    boolean finishButtonVisible = (dirtyFlags & 0x74L) != 0 && modelHasBuchungenGet ? modelCurrentVorgangValueIsFinishedOperation : false;

    if ((dirtyFlags & 0x4cL) != 0) {
      if (!modelRefNumberIsNotEmpty) {
        // read toolbar.getResources().getString(R.string.wareneingang)
        toolbarTitle = toolbar.getResources().getString(R.string.wareneingang);
      }
    }
    else {
      // Without the refNumber bits the title is neither computed nor written.
      toolbarTitle = null;
    }

    boolean modelHasScannerGetOperation;
    // hasScanner is read and registered only when this pass found the vorgang unfinished; a
    // finished vorgang makes scanButtonVisible false whatever hasScanner holds.
    if ((dirtyFlags & 0x1000L) != 0) {
      ObservableBoolean modelHasScanner = null;
      if (model != null) {
        // read model.hasScanner
        modelHasScanner = model.hasScanner;
      }
      updateRegistration(1, modelHasScanner);

      // read !model.hasScanner.get()
      modelHasScannerGetOperation = !(modelHasScanner != null && modelHasScanner.get());
    }
    else {
      modelHasScannerGetOperation = false;
    }

    // !model.currentVorgang.getValue().isFinished() && !model.hasScanner.get()
    boolean scanButtonVisible = (dirtyFlags & 0x56L) != 0 && modelCurrentVorgangValueIsFinishedOperation && modelHasScannerGetOperation;

    if ((dirtyFlags & 0x54L) != 0) {
      // Hands the unfinished state to ViewBinder.isVisibleOrGone for mboundView2, the view wired
      // to source 1.
      ViewBinder.isVisibleOrGone(this.mboundView2, modelCurrentVorgangValueIsFinishedOperation);
    }
    if ((dirtyFlags & 0x40L) != 0) {
      // 0x40 is set only by invalidateAll, so the colours and listeners are applied once per full
      // pass and not on each model change.
      ViewBindingAdapter.setBackground(this.mboundView2, Converters.convertColorToDrawable(getColorFromResource(mboundView2, R.color.colorPrimary)));
      this.mboundView2.setOnClickListener(mCallback25);
      this.mboundView3.setOnClickListener(mCallback26);
      ViewBindingAdapter.setBackground(this.mboundView6, Converters.convertColorToDrawable(getColorFromResource(mboundView6, R.color.cerulean)));
      this.mboundView8.setOnClickListener(mCallback27);
      ViewBindingAdapter.setBackground(this.toolbar, Converters.convertColorToDrawable(getColorFromResource(toolbar, R.color.cerulean)));
    }
    // Example: only hasScanner changes (0x2). The currentVorgang group runs and an unfinished
    // vorgang sets 0x1000. hasScanner true then gives scanButtonVisible false, and of the views
    // only mboundView3 is written.
    if ((dirtyFlags & 0x56L) != 0) {
      ViewBinder.isVisibleOrGone(this.mboundView3, scanButtonVisible);
    }
    if ((dirtyFlags & 0x44L) != 0) {
      // With no model the adapter stays null and a null adapter is set.
      this.mboundView4.setAdapter(modelAdapter);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      // mboundView5 is driven by the inverse of hasBuchungen.
      ViewBinder.isVisibleOrGone(this.mboundView5, modelHasBuchungenGetOperation);
    }
    if ((dirtyFlags & 0x45L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView7, modelBuchungenSizeGet);
    }
    if ((dirtyFlags & 0x74L) != 0) {
      ViewBinder.isVisibleOrGone(this.mboundView8, finishButtonVisible);
    }
    if ((dirtyFlags & 0x4cL) != 0) {
      this.toolbar.setTitle(toolbarTitle);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Source ids match the listeners built in the constructor: 1 is delete on mboundView2, 2 is
    // scan on mboundView3 and 3 is finish on mboundView8.
    switch(sourceId) {
      case 1: {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.elvonor.android.driver.ui.vorgang_commission.VorgangCommissionViewModel model = mModel;



        // mModel is read at click time, so a click while no model is set does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.onDeleteVorgangClick();
        }
        break;
      }
      case 2: {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.elvonor.android.driver.ui.vorgang_commission.VorgangCommissionViewModel model = mModel;



        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.onScanClick();
        }
        break;
      }
      case 3: {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.elvonor.android.driver.ui.vorgang_commission.VorgangCommissionViewModel model = mModel;



        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.onFinishClick();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): model.buchungenSize
        flag 1 (0x2L): model.hasScanner
        flag 2 (0x4L): model
        flag 3 (0x8L): model.refNumber
        flag 4 (0x10L): model.currentVorgang
        flag 5 (0x20L): model.hasBuchungen
        flag 6 (0x40L): null
        flag 7 (0x80L): model.hasBuchungen.get() is false
        flag 8 (0x100L): model.hasBuchungen.get() is true
        flag 9 (0x200L): model.refNumber.get() is empty
        flag 10 (0x400L): model.refNumber.get() is not empty
        flag 11 (0x800L): model.currentVorgang.getValue().isFinished()
        flag 12 (0x1000L): !model.currentVorgang.getValue().isFinished()
    flag mapping end*/
}
