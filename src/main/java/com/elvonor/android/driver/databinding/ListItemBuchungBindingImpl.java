/*
 * Keeps one booking row of the list_item_buchung layout in step with its data. Setters and
 * observer callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later
 * reads those bits, recomputes only the values whose inputs changed, and pushes them into the
 * sixteen views. Item data drives the barcode, the photos, the direction icon and the
 * failed-pickup texts. The model's currentVorgang fades and disables the action views once it is
 * finished, and expandedItemIndex compared with info.position opens or closes the detail section.
 * Five click listeners share _internalCallbackOnClick, which forwards each tap to the
 * VorgangsViewModel.
 */
package com.elvonor.android.driver.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.binding.Binding;
import com.elvonor.android.driver.data.entity.BuchungEntity;
import com.elvonor.android.driver.data.entity.BuchungWithDokumente;
import com.elvonor.android.driver.data.entity.FailedPickUp;
import com.elvonor.android.driver.data.entity.VorgangEntity;
import com.elvonor.android.driver.ui.vorgang.VorgangsViewModel;
import com.elvonor.android.driver.util.Utils;

import de.velvorio.ms.util.trampolin.databinding.ViewBinder;
import de.velvorio.ms.util.trampolin.recycler.ItemInfo;

import java.io.File;

/**
 * Acts as the Listener for its own five OnClickListener instances, so every tap arrives in
 * _internalCallbackOnClick together with that listener's source id.
 */
public class ListItemBuchungBindingImpl extends ListItemBuchungBinding implements com.elvonor.android.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null: the layout has no include tags and no views addressed by id, so every
        // view is reached by its index in the bindings array.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView11;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView12;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public ListItemBuchungBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 16-slot array, one slot per bound view, from
        // index 0 (the CardView) to index 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ListItemBuchungBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three observable local fields: 0 is the model, 1 is model.currentVorgang and 2
        // is model.expandedItemIndex. These match the cases in onFieldChange.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Ties this binding to the root view so that a later lookup of the binding on the same
        // view returns this instance.
        setRootTag(root);
        // listeners
        mCallback9 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 4);
        mCallback8 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 1);
        mCallback10 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 5);
        // Schedules the first full bind of the new row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is set, yet every block in executeBindings tests a mask that contains
                // 0x20 (0x28, 0x37, 0x23, 0x35, 0x20). That single bit therefore forces every
                // value to be recomputed and the listeners to be attached. It also replaces the
                // all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a value-only bit such as 0x8 from setItem, means the views
            // lag behind their variables.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids are 3 for item, 1 for model and 5 for info. An object of the wrong type
        // fails with ClassCastException. Any other id returns false and leaves every field
        // unchanged.
        if (3 == variableId) {
            setItem((BuchungWithDokumente) variable);
        }
        else if (1 == variableId) {
            setModel((VorgangsViewModel) variable);
        }
        else if (5 == variableId) {
            setInfo((ItemInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable BuchungWithDokumente Item) {
        // The item is not registered as an observable, so changes inside the same
        // BuchungWithDokumente only appear after setItem is called again or the binding is
        // invalidated.
        this.mItem = Item;
        synchronized(this) {
            // 0x8 re-runs only the item block (mask 0x28), not the finished or expanded parts.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable VorgangsViewModel Model) {
        // Registers the model as local field 0, replacing any earlier model's registration, so
        // that its property changes reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 lies in masks 0x23 and 0x35, so currentVorgang and expandedItemIndex are read
            // again from the new model and re-registered. The item-derived views are left alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setInfo(@Nullable ItemInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            // 0x10 falls only in mask 0x35, so a new position reruns the expanded comparison
            // without touching the item or finished state.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from an observed object by its local field id. Returning true tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((VorgangsViewModel) object, fieldId);
            case 1 :
                return onChangeModelCurrentVorgang((androidx.lifecycle.LiveData<VorgangEntity>) object, fieldId);
            case 2 :
                return onChangeModelExpandedItemIndex((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(VorgangsViewModel Model, int fieldId) {
        // Only field id 0 marks the model dirty; notifications for any other property id return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCurrentVorgang(androidx.lifecycle.LiveData<VorgangEntity> ModelCurrentVorgang, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 reaches only the 0x37 and 0x23 tests, so a new Vorgang value redoes the
                    // alpha and enabled state and nothing else.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelExpandedItemIndex(androidx.databinding.ObservableInt ModelExpandedItemIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 sits in masks 0x37 and 0x35, so a new expanded index re-reads the value
                    // and swaps the expand icon and the detail visibility.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock. A change that arrives mid-bind
            // therefore sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals, so the whole pass works from one snapshot even
        // if a setter runs meanwhile.
        BuchungWithDokumente item = mItem;
        VorgangsViewModel model = mModel;
        ItemInfo info = mInfo;
        Drawable directionDrawable = null;
        boolean reasonIsNotFreeText = false;
        String typeReason = null;
        String failedPickupButtonText = null;
        boolean hasFailedPickupReason = false;
        boolean isBuchung3 = false;
        String formattedBarcode = null;
        File itemDokumentFile0 = null;
        File itemDokumentFile1 = null;
        File itemDokumentFile2 = null;
        File itemDokumentFile3 = null;
        boolean itemCanAddDokument = false;
        boolean hasDokumentFile0 = false;
        boolean hasTypeReason = false;
        FailedPickUp itemFailedPickupReason = null;
        int modelExpandedItemIndexValue = 0;
        boolean notFinished = false;
        float finishedAlpha = 0f;
        Drawable expandDrawable = null;
        boolean isExpanded = false;
        String itemFailedPickupReasonFreeText = null;
        String failedPickupText = null;

        // With a null item every read is skipped and the defaults carry through. No type gives
        // ic_load and a hidden failed-pickup button. No reason gives the failed_pick_up label. A
        // null reason type counts as not FREE_TEXT, so failedPickupText ends up null and view 7 is
        // gone.
        if ((dirtyFlags & 0x28L) != 0) {
            BuchungEntity.Type itemType = null;
            String itemBarCode = null;
            // read item
            if (item != null) {
                itemFailedPickupReason = item.getFailedPickupReason();
                itemBarCode = item.getBarCode();
                itemDokumentFile2 = item.getDokumentFile(2);
                itemDokumentFile0 = item.getDokumentFile(0);
                itemCanAddDokument = item.canAddDokument();
                itemType = item.getType();
                itemDokumentFile3 = item.getDokumentFile(3);
                itemDokumentFile1 = item.getDokumentFile(1);
            }

            hasFailedPickupReason = itemFailedPickupReason != null;
            formattedBarcode = Utils.formatBarcode(itemBarCode);
            hasDokumentFile0 = itemDokumentFile0 != null;
            isBuchung3 = itemType == BuchungEntity.Type.BUCHUNG_3;
            boolean isBuchung2 = itemType == BuchungEntity.Type.BUCHUNG_2;
            boolean noFailedPickupReason = itemFailedPickupReason == null;
            // The branch bits 0x4000/0x8000, 0x800/0x400, 0x1000/0x2000 and 0x100/0x200 only
            // record in this local copy which branch was taken. Of all the branch bits, only 0x40
            // is read later.
            if (isBuchung2) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
            if (noFailedPickupReason) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
            FailedPickUp.Type itemFailedPickupReasonType = itemFailedPickupReason != null ? itemFailedPickupReason.getType() : null;
            // BUCHUNG_2 gets ic_unload; every other type, including null, gets ic_load.
            directionDrawable = isBuchung2
                ? getDrawableFromResource(mboundView2, R.drawable.ic_unload)
                : getDrawableFromResource(mboundView2, R.drawable.ic_load);
            failedPickupButtonText = noFailedPickupReason
                ? mboundView9.getResources().getString(R.string.failed_pick_up)
                : mboundView9.getResources().getString(R.string.failed_pick_up_modify);
            // A null reason type also counts as not FREE_TEXT, which routes it to typeReason, and
            // typeReason is itself null in that case.
            reasonIsNotFreeText = itemFailedPickupReasonType != FailedPickUp.Type.FREE_TEXT;
            // flag 0x40 marks that the free text has to be read below
            if (reasonIsNotFreeText) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
            // hasTypeReason controls the visibility of view 7. It follows typeReason even when the
            // text shown will be the free text.
            typeReason = itemFailedPickupReasonType != null ? itemFailedPickupReasonType.getReason() : null;
            hasTypeReason = typeReason != null;
        }
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x23L) != 0) {
                // read model.currentVorgang
                LiveData<VorgangEntity> modelCurrentVorgang = model != null ? model.currentVorgang : null;
                // When model is null, the LiveData registration is cleared. LiveData updates only
                // arrive through local field 1 once the binding has a lifecycle owner.
                updateLiveDataRegistration(1, modelCurrentVorgang);
                VorgangEntity modelCurrentVorgangValue = modelCurrentVorgang != null ? modelCurrentVorgang.getValue() : null;
                // A missing Vorgang value counts as not finished, so the actions stay enabled at
                // alpha 1. A finished Vorgang gives alpha 0.5 and disabled views.
                boolean finished = modelCurrentVorgangValue != null ? modelCurrentVorgangValue.isFinished() : false;
                if (finished) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                finishedAlpha = finished ? 0.5f : 1f;
                notFinished = !finished;
            }
            if ((dirtyFlags & 0x35L) != 0) {
                // read model.expandedItemIndex
                ObservableInt modelExpandedItemIndex = model != null ? model.expandedItemIndex : null;
                // Registers local field 2 again so that the observed ObservableInt is the one on
                // the current model.
                updateRegistration(2, modelExpandedItemIndex);
                // Without a model or an index object the value falls back to 0.
                modelExpandedItemIndexValue = modelExpandedItemIndex != null ? modelExpandedItemIndex.get() : 0;
            }
        }
        if ((dirtyFlags & 0x35L) != 0) {
            // For example, an expandedItemIndex of 2 and an info.position of 2 give expanded,
            // ic_expand_less and a visible detail layout; position 3 gives ic_expand and view 6
            // gone. A null info compares against 0, so with no model and no info the row shows as
            // expanded.
            isExpanded = modelExpandedItemIndexValue == (info != null ? info.position : 0);
            if (isExpanded) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
            expandDrawable = isExpanded
                ? getDrawableFromResource(mboundView5, R.drawable.ic_expand_less)
                : getDrawableFromResource(mboundView5, R.drawable.ic_expand);
        }
        // 0x40 can only be set by the item block above, which also filled itemFailedPickupReason,
        // so the free text is read only for a FREE_TEXT reason.
        if ((dirtyFlags & 0x40L) != 0 && itemFailedPickupReason != null) {
            itemFailedPickupReasonFreeText = itemFailedPickupReason.getFreeText();
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The choice follows the 0x40 read: FREE_TEXT shows the typed text, and any other type
            // shows its predefined reason.
            failedPickupText = reasonIsNotFreeText ? typeReason : itemFailedPickupReasonFreeText;
        }

        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are attached only on a full invalidate. They read mItem, mModel and mInfo
            // at tap time, so changing those variables needs no new listeners.
            this.mboundView0.setOnClickListener(mCallback6);
            this.mboundView14.setOnClickListener(mCallback9);
            this.mboundView15.setOnClickListener(mCallback10);
            this.mboundView8.setOnClickListener(mCallback7);
            this.mboundView9.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, formattedBarcode);
            // Photo slots 0 to 3 go to views 10 to 13, and Binding.bindPhotoFile receives null for
            // an empty slot.
            Binding.bindPhotoFile(this.mboundView10, itemDokumentFile0);
            Binding.bindPhotoFile(this.mboundView11, itemDokumentFile1);
            Binding.bindPhotoFile(this.mboundView12, itemDokumentFile2);
            Binding.bindPhotoFile(this.mboundView13, itemDokumentFile3);
            // The add-photo view is shown only while canAddDokument is true.
            ViewBinder.isVisibleOrGone(this.mboundView14, itemCanAddDokument);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, directionDrawable);
            ViewBinder.isVisibleOrGone(this.mboundView3, hasFailedPickupReason);
            ViewBinder.isVisibleOrGone(this.mboundView4, hasDokumentFile0);
            ViewBinder.isVisibleOrGone(this.mboundView7, hasTypeReason);
            TextViewBindingAdapter.setText(this.mboundView7, failedPickupText);
            // The failed-pickup button is shown only for BUCHUNG_3. Its label switches to
            // failed_pick_up_modify once a reason exists.
            ViewBinder.isVisibleOrGone(this.mboundView9, isBuchung3);
            TextViewBindingAdapter.setText(this.mboundView9, failedPickupButtonText);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // setAlpha exists from API level 11, so older releases only get the enabled state.
            if (getBuildSdkInt() >= 11) {
                    this.mboundView14.setAlpha(finishedAlpha);
                    this.mboundView15.setAlpha(finishedAlpha);
                    this.mboundView8.setAlpha(finishedAlpha);
                    this.mboundView9.setAlpha(finishedAlpha);
            }
            // Disabling the four action views also stops their clicks from reaching the model once
            // the Vorgang is finished.
            this.mboundView14.setEnabled(notFinished);
            this.mboundView15.setEnabled(notFinished);
            this.mboundView8.setEnabled(notFinished);
            this.mboundView9.setEnabled(notFinished);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            // The expand icon and the detail LinearLayout follow the same isExpanded value, so
            // they always agree.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView5, expandDrawable);
            ViewBinder.isVisibleOrGone(this.mboundView6, isExpanded);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids map as follows: 1 is the row card, 2 is view 8, 3 is view 9, 4 is view 14 and
        // 5 is view 15. Each case reads the fields when the tap happens.
        switch(sourceId) {
            case 1: {
                // model
                com.elvonor.android.driver.ui.vorgang.VorgangsViewModel model = mModel;
                // info
                de.velvorio.ms.util.trampolin.recycler.ItemInfo info = mInfo;

                // Expanding needs both model and info because it passes info.position; with either
                // one null the tap does nothing.
                if (model != null && info != null) {
                    model.expandItem(info.position);
                }
                break;
            }
            case 2: {
                // item
                com.elvonor.android.driver.data.entity.BuchungWithDokumente item = mItem;
                // model
                com.elvonor.android.driver.ui.vorgang.VorgangsViewModel model = mModel;

                // Cases 2 to 5 check only the model, so a null item is still passed on to the view
                // model method.
                if (model != null) {
                    model.changeDirectionClicked(item);
                }
                break;
            }
            case 3: {
                // item
                com.elvonor.android.driver.data.entity.BuchungWithDokumente item = mItem;
                // model
                com.elvonor.android.driver.ui.vorgang.VorgangsViewModel model = mModel;

                if (model != null) {
                    model.showFailedPickupDialog(item);
                }
                break;
            }
            case 4: {
                // item
                com.elvonor.android.driver.data.entity.BuchungWithDokumente item = mItem;
                // model
                com.elvonor.android.driver.ui.vorgang.VorgangsViewModel model = mModel;

                if (model != null) {
                    model.onNewImageClick(item);
                }
                break;
            }
            case 5: {
                // item
                com.elvonor.android.driver.data.entity.BuchungWithDokumente item = mItem;
                // model
                com.elvonor.android.driver.ui.vorgang.VorgangsViewModel model = mModel;

                if (model != null) {
                    model.onDeleteClick(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.currentVorgang
        flag 2 (0x4L): model.expandedItemIndex
        flag 3 (0x8L): item
        flag 4 (0x10L): info
        flag 5 (0x20L): null
        flag 6 (0x40L): item.failedPickupReason.type != FailedPickUp.Type.FREE_TEXT ? item.failedPickupReason.type.getReason() : item.failedPickupReason.getFreeText()
        flag 7 (0x80L): item.failedPickupReason.type != FailedPickUp.Type.FREE_TEXT ? item.failedPickupReason.type.getReason() : item.failedPickupReason.getFreeText()
        flag 8 (0x100L): model.expandedItemIndex.get() == info.position ? R.drawable.ic_expand_less : R.drawable.ic_expand
        flag 9 (0x200L): model.expandedItemIndex.get() == info.position ? R.drawable.ic_expand_less : R.drawable.ic_expand
        flag 10 (0x400L): item.failedPickupReason == null ? R.string.failed_pick_up : R.string.failed_pick_up_modify
        flag 11 (0x800L): item.failedPickupReason == null ? R.string.failed_pick_up : R.string.failed_pick_up_modify
        flag 12 (0x1000L): model.currentVorgang.getValue() != null ? model.currentVorgang.getValue().isFinished() : false ? 0.5f : 1f
        flag 13 (0x2000L): model.currentVorgang.getValue() != null ? model.currentVorgang.getValue().isFinished() : false ? 0.5f : 1f
        flag 14 (0x4000L): item.getType() == BuchungEntity.Type.BUCHUNG_2 ? R.drawable.ic_unload : R.drawable.ic_load
        flag 15 (0x8000L): item.getType() == BuchungEntity.Type.BUCHUNG_2 ? R.drawable.ic_unload : R.drawable.ic_load
    flag mapping end*/
}
