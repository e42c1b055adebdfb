/*
 * Binds one history row for a VorgangEntity. From the item it shows the creation date, reference
 * number, a sync-state badge and the retry count; isOpened sets an arrow icon and two visibility
 * toggles; and Binding.checkDate receives both the item and the previous item. Each setter raises
 * its own bit in mDirtyFlags under the lock and requests a rebind, and executeBindings swaps the
 * bits out and uses masks plus extra local bits to set only what those changes affect. A click on
 * the info icon goes through mCallback23 into _internalCallbackOnClick, which forwards the current
 * item to the model.
 */
package com.elvonor.android.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvonor.android.driver.R;

public class ItemHistoryVorgangBindingImpl extends ItemHistoryVorgangBinding implements com.elvonor.android.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The card has an id but no binding expression, so this table maps it to slot 9 instead of
        // finding it by a binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.view.View mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback23;

    public ItemHistoryVorgangBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 10 slots: 0 is the root, 1 to 4 are TextViews, 5 is info, 6 is the
        // arrow ImageView, 7 is a plain View, 8 is the RecyclerView and 9 is the card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemHistoryVorgangBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 9, 5 and 8 become the base class's public card, info and recyclerView fields; one
        // observable slot is reserved for the model.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        this.info.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit, the only bit that attaches the click listener, so the first
        // pass wires every view including info.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 belongs to every mask built from setter bits, so it refreshes all
                // views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setItem((com.elvonor.android.driver.data.entity.VorgangEntity) variable);
        }
        else if (7 == variableId) {
            setPreviousItem((com.elvonor.android.driver.data.entity.VorgangEntity) variable);
        }
        else if (1 == variableId) {
            setModel((com.elvonor.android.driver.ui.history.HistoryViewModel) variable);
        }
        else if (6 == variableId) {
            // Id 6 is unboxed to a boolean, so passing null for it throws NullPointerException.
            setIsOpened((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.elvonor.android.driver.data.entity.VorgangEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setPreviousItem(@Nullable com.elvonor.android.driver.data.entity.VorgangEntity PreviousItem) {
        this.mPreviousItem = PreviousItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable com.elvonor.android.driver.ui.history.HistoryViewModel Model) {
        // Registers the new model in observable slot 0 and drops the listener on any previous
        // model, so only the current model's changes reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setIsOpened(boolean IsOpened) {
        this.mIsOpened = IsOpened;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.elvonor.android.driver.ui.history.HistoryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.elvonor.android.driver.ui.history.HistoryViewModel Model, int fieldId) {
        // Only field id 0 on the model raises bit 0x1 and returns true, which asks the base class
        // for a rebind.
        if (fieldId == 0) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elvonor.android.driver.data.entity.VorgangEntity item = mItem;
        com.elvonor.android.driver.data.entity.VorgangEntity previousItem = mPreviousItem;
        com.elvonor.android.driver.ui.history.HistoryViewModel model = mModel;
        boolean isOpened = mIsOpened;
        java.lang.String itemRefNumber = null;
        org.joda.time.DateTime itemCreationDate = null;
        com.elvonor.android.driver.network.SyncData itemSyncData = null;
        com.elvonor.android.driver.network.SyncData.SyncState itemSyncDataState = null;
        int itemSyncDataRetryCount = 0;
        java.lang.String itemSyncDataRetryCountStringValueOf = null;
        boolean itemCreationDateNotNull = false;
        boolean itemRefNumberIsEmpty = false;
        boolean itemRefNumberIsNotEmpty = false;
        boolean syncStateFAILED = false;
        boolean syncStateSYNCED = false;
        int mboundView3AndroidColorGrey_dark = 0;
        android.graphics.drawable.Drawable isOpenedArrowDrawable = null;
        java.lang.String stringQueuedStringFinished_vorgaenge = null;
        android.graphics.drawable.Drawable mboundView3AndroidDrawableBg_syncstate_queuedMboundView3AndroidDrawableBg_syncstate_synced = null;
        java.lang.String androidStringDate = null;
        java.lang.String refNumberText = null;
        java.lang.String creationDateText = null;
        android.graphics.drawable.Drawable syncStateBackground = null;
        java.lang.String syncStateText = null;

        // The setter bits are 0x1 model, 0x2 item, 0x4 previousItem, 0x8 isOpened and 0x10 full
        // refresh. Mask 0x16 covers everything checkDate needs, and the nested 0x12 test stops a
        // change to previousItem alone from re-reading the item's fields.
        if ((dirtyFlags & 0x16L) != 0) {


            if ((dirtyFlags & 0x12L) != 0) {

                    if (item != null) {
                        // read item.creationDate
                        itemCreationDate = item.getCreationDate();
                        // read item.refNumber
                        itemRefNumber = item.getRefNumber();
                        // read item.syncData
                        itemSyncData = item.getSyncData();
                    }


                    // read item.creationDate != null
                    itemCreationDateNotNull = (itemCreationDate) != null;
                    // read TextUtils.isEmpty(item.refNumber)
                    itemRefNumberIsEmpty = android.text.TextUtils.isEmpty(itemRefNumber);
                // These bits exist only in the local copy and record each branch so later steps
                // compute only what is used: 0x40/0x20 for creation date present/absent, and
                // 0x40000/0x20000 for refNumber non-empty/empty. For FAILED yes/no, the code sets
                // either 0x100, 0x1000 and 0x100000 or 0x80, 0x800 and 0x80000.
                if((dirtyFlags & 0x12L) != 0) {
                    if(itemCreationDateNotNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // With no syncData the state stays null and the count stays 0, so the row
                    // shows the queued text and background and a retry count of "0".
                    if (itemSyncData != null) {
                        // read item.syncData.state
                        itemSyncDataState = itemSyncData.getState();
                        // read item.syncData.retryCount
                        itemSyncDataRetryCount = itemSyncData.getRetryCount();
                    }


                    // read !TextUtils.isEmpty(item.refNumber)
                    itemRefNumberIsNotEmpty = !itemRefNumberIsEmpty;
                    // read (item.syncData.state) == (SyncData.SyncState.FAILED)
                    syncStateFAILED = (itemSyncDataState) == (com.elvonor.android.driver.network.SyncData.SyncState.FAILED);
                    // read String.valueOf(item.syncData.retryCount)
                    itemSyncDataRetryCountStringValueOf = java.lang.String.valueOf(itemSyncDataRetryCount);
                if((dirtyFlags & 0x12L) != 0) {
                    if(itemRefNumberIsNotEmpty) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(syncStateFAILED) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // The text is white on the failed background and grey_dark in every other
                    // state.
                    if (syncStateFAILED) {
                            // read @color/white
                            mboundView3AndroidColorGrey_dark = getColorFromResource(mboundView3, R.color.white);
                    }
                    else {
                            // read @color/grey_dark
                            mboundView3AndroidColorGrey_dark = getColorFromResource(mboundView3, R.color.grey_dark);
                    }
            }
        }
        // Mask 0x18 is isOpened changed or full refresh; 0x400/0x200 record open/closed, and the
        // arrow points up when the row is open.
        if ((dirtyFlags & 0x18L) != 0) {
            if((dirtyFlags & 0x18L) != 0) {
                if(isOpened) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                if (isOpened) {
                        // read @drawable/ic_arrow_up_24px
                        isOpenedArrowDrawable = getDrawableFromResource(mboundView6, R.drawable.ic_arrow_up_24px);
                }
                else {
                        // read @drawable/ic_arrow_down_24px
                        isOpenedArrowDrawable = getDrawableFromResource(mboundView6, R.drawable.ic_arrow_down_24px);
                }
        }

        // This step is reached only when the state is not FAILED, because 0x800 and 0x80000 are
        // set only in that branch; the same 0x12 step also read itemSyncDataState.
        if ((dirtyFlags & 0x80800L) != 0) {




                    // read (item.syncData.state) == (SyncData.SyncState.SYNCED)
                    syncStateSYNCED = (itemSyncDataState) == (com.elvonor.android.driver.network.SyncData.SyncState.SYNCED);
            // The SYNCED result is recorded twice, as 0x4000/0x2000 for the text choice under
            // 0x80000 and as 0x10000/0x8000 for the background choice under 0x800.
            if((dirtyFlags & 0x80000L) != 0) {
                if(syncStateSYNCED) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x800L) != 0) {
                if(syncStateSYNCED) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }



            // Example: a SYNCED state gives finished_vorgaenge and bg_syncstate_synced, while any
            // other state that is not FAILED, null included, gives queued and bg_syncstate_queued.
            if ((dirtyFlags & 0x80000L) != 0) {
                if (syncStateSYNCED) {
                        // read @string/finished_vorgaenge
                        stringQueuedStringFinished_vorgaenge = mboundView3.getResources().getString(R.string.finished_vorgaenge);
                }
                else {
                        // read @string/queued
                        stringQueuedStringFinished_vorgaenge = mboundView3.getResources().getString(R.string.queued);
                }
            }

            if ((dirtyFlags & 0x800L) != 0) {
                if (syncStateSYNCED) {
                        // read @drawable/bg_syncstate_synced
                        mboundView3AndroidDrawableBg_syncstate_queuedMboundView3AndroidDrawableBg_syncstate_synced = getDrawableFromResource(mboundView3, R.drawable.bg_syncstate_synced);
                }
                else {
                        // read @drawable/bg_syncstate_queued
                        mboundView3AndroidDrawableBg_syncstate_queuedMboundView3AndroidDrawableBg_syncstate_synced = getDrawableFromResource(mboundView3, R.drawable.bg_syncstate_queued);
                }
            }
        }
        // Bit 0x40 is set only when creationDate is non-null, so DateHelper is never called with
        // null here.
        if ((dirtyFlags & 0x40L) != 0) {
                // read DateHelper.getFormattedSimpleDate(item.creationDate)
                androidStringDate = com.elvonor.android.driver.util.DateHelper.getFormattedSimpleDate(itemCreationDate);
        }
        if ((dirtyFlags & 0x12L) != 0) {

                // TextUtils.isEmpty treats null and "" alike, so either one shows not_available.
                if (itemRefNumberIsNotEmpty) {
                        refNumberText = itemRefNumber;
                }
                else {
                        // read @string/not_available
                        refNumberText = mboundView2.getResources().getString(R.string.not_available);
                }

                if (itemCreationDateNotNull) {
                        creationDateText = androidStringDate;
                }
                else {
                        // read @string/date_missing
                        creationDateText = mboundView1.getResources().getString(R.string.date_missing);
                }


                // FAILED takes precedence: a FAILED item gets bg_syncstate_failed, the failed text
                // and white color, and the SYNCED test above never runs for it.
                if (syncStateFAILED) {
                        // read @drawable/bg_syncstate_failed
                        syncStateBackground = getDrawableFromResource(mboundView3, R.drawable.bg_syncstate_failed);
                }
                else {
                        syncStateBackground = mboundView3AndroidDrawableBg_syncstate_queuedMboundView3AndroidDrawableBg_syncstate_synced;
                }


                if (syncStateFAILED) {
                        // read @string/failed
                        syncStateText = mboundView3.getResources().getString(R.string.failed);
                }
                else {
                        syncStateText = stringQueuedStringFinished_vorgaenge;
                }
        }
        // The listener never changes, so it is attached only on a full refresh, and the
        // constructor's invalidateAll makes sure the first pass is one.
        if ((dirtyFlags & 0x10L) != 0) {

            this.info.setOnClickListener(mCallback23);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, creationDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, refNumberText);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, syncStateBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, syncStateText);
            // The color is set straight on the view; it was chosen by the same FAILED test as the
            // background and text.
            this.mboundView3.setTextColor(mboundView3AndroidColorGrey_dark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemSyncDataRetryCountStringValueOf);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Runs when the item, the previous item or the full-refresh bit changed, and passes
            // both entities as they are, so either one may be null.
            com.elvonor.android.driver.binding.Binding.checkDate(this.mboundView1, item, previousItem);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, isOpenedArrowDrawable);
            // The same isOpened value drives mboundView7 and the list, so both follow the arrow's
            // open or closed state.
            de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.mboundView7, isOpened);
            de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.recyclerView, isOpened);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is not checked because mCallback23 is the only callback. The model and item are
        // read at click time, so the click reports the item bound most recently; with no model the
        // click does nothing, and a null item is passed on as null.
        com.elvonor.android.driver.ui.history.HistoryViewModel model = mModel;
        com.elvonor.android.driver.data.entity.VorgangEntity item = mItem;
        if (model != null) {
            model.onInfoClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
