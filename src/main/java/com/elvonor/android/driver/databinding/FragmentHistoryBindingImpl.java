/*
 * Binds the history screen layout to a HistoryViewModel. It keeps the layout's views, observes the
 * model along with its LiveData counters, paged list and ObservableBoolean, and pushes their
 * values into text, visibility and adapter bindings. Each observed source has a slot number and a
 * bit in mDirtyFlags. Change callbacks and setModel set bits and request a rebind. executeBindings
 * later takes and clears those bits under the object's lock and refreshes only the views whose
 * mask overlaps them. Two click listeners send taps on the image and the floating button through
 * one callback method to the model's delete and sync actions.
 */
package com.elvonor.android.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvonor.android.driver.BR;
import com.elvonor.android.driver.R;

public class FragmentHistoryBindingImpl extends FragmentHistoryBinding implements com.elvonor.android.driver.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lets mapBindings put the views with these ids at indices 9 and 10 of the bindings array,
     * where the constructor reads them as the toolbar container and the toolbar.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_toolbar, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    /**
     * Listener with source id 1, set on mboundView2. Its clicks reach _internalCallbackOnClick,
     * which calls model.onDeleteClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback38;

    /**
     * mapBindings walks the view tree under root and collects 11 views into an array indexed 0 to
     * 10 before the private constructor takes them apart.
     */
    public FragmentHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, ids 0 to 6, that onFieldChange switches over.
        // Indices 9, 7 and 10 become the public views declared by the superclass.
        super(bindingComponent, root, 7
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Each bound view's tag is cleared once the view has been found. The same is done for
        // every view up to index 8.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8];
        this.mboundView8.setTag(null);
        // The recyclerView field is set by the superclass from bindings[7], so only its tag is
        // cleared here.
        this.recyclerView.setTag(null);
        // Attaches this binding to the root view so the data binding library can find it from that
        // view later.
        setRootTag(root);
        // listeners
        mCallback39 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 2);
        mCallback38 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 1);
        // Makes the first executeBindings pass write every view and attach both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x80 belongs to every mask that
                // executeBindings tests. It is also the only bit that attaches the click
                // listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit, observed or full-rebind, is waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.model is accepted. Any other id returns false and changes nothing. A variable of the
     * wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.elvonor.android.driver.ui.history.HistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 belongs to every property mask but not to 0x80. A new model therefore re-reads every
     * value without re-attaching listeners, which need no rebinding because they read mModel at
     * click time.
     */
    @Override
    public void setModel(@Nullable com.elvonor.android.driver.ui.history.HistoryViewModel Model) {
        // Moves slot 2 from the previous model to this one. A null model is accepted, and
        // executeBindings then leaves every text null and every flag false.
        updateRegistration(2, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Maps a slot id to its handler. Slot ids that are not listed return false, so no rebind
     * follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelCountFailed((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelIsListInitiated((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModel((com.elvonor.android.driver.ui.history.HistoryViewModel) object, fieldId);
            case 3 :
                return onChangeModelCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeModelPagedList((androidx.lifecycle.LiveData<androidx.paging.PagedList<com.elvonor.android.driver.data.entity.VorgangEntity>>) object, fieldId);
            case 5 :
                return onChangeModelCountSynced((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeModelCountQueued((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 only when fieldId is BR._all, and any other property id is ignored. Bit 0x1
     * appears in masks 0xa5 and 0x85, so it refreshes the failed count text and mboundView2's
     * failed-or-synced state.
     */
    private boolean onChangeModelCountFailed(androidx.lifecycle.LiveData<java.lang.Integer> ModelCountFailed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 appears only in mask 0x96, so this change only re-evaluates the empty-and-initiated
     * flag for mboundView1.
     */
    private boolean onChangeModelIsListInitiated(androidx.databinding.ObservableBoolean ModelIsListInitiated, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(com.elvonor.android.driver.ui.history.HistoryViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 appears only in mask 0x8c, which drives the total count text in mboundView3.
     */
    private boolean onChangeModelCount(androidx.lifecycle.LiveData<java.lang.Integer> ModelCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 appears in masks 0x96 and 0x94, so a new page list re-evaluates both the empty-list
     * state and the non-empty state.
     */
    private boolean onChangeModelPagedList(androidx.lifecycle.LiveData<androidx.paging.PagedList<com.elvonor.android.driver.data.entity.VorgangEntity>> ModelPagedList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 appears in masks 0xa5 and 0xa4, because the synced count feeds both mboundView4's
     * text and the failed-or-synced flag.
     */
    private boolean onChangeModelCountSynced(androidx.lifecycle.LiveData<java.lang.Integer> ModelCountSynced, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 appears only in mask 0xc4, the queued count text in mboundView5.
     */
    private boolean onChangeModelCountQueued(androidx.lifecycle.LiveData<java.lang.Integer> ModelCountQueued, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the model's sources whose bits are set, derives the display values, then writes only
     * the views whose masks match.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and zeroes them in one locked step. A change that arrives during
            // binding then sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults hold whenever the model, a LiveData or its value is null: texts stay
        // null, flags stay false and the size stays 0.
        java.lang.String javaLangStringValueOfModelCountFailed = null;
        com.elvonor.android.driver.ui.history.HistoryViewModel model = mModel;
        java.lang.String javaLangStringValueOfModelCount = null;
        com.elvonor.android.driver.ui.history.HistoryAdapter modelAdapter = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelCountFailed = null;
        boolean modelHasFailed = false;
        boolean modelHasSynced = false;
        boolean modelHasFailedOrSynced = false;
        androidx.lifecycle.LiveData<java.lang.Integer> modelCount = null;
        java.lang.Integer modelCountFailedGetValue = null;
        androidx.lifecycle.LiveData<androidx.paging.PagedList<com.elvonor.android.driver.data.entity.VorgangEntity>> modelPagedList = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelCountSynced = null;
        androidx.paging.PagedList<com.elvonor.android.driver.data.entity.VorgangEntity> modelPagedListGetValue = null;
        java.lang.Integer modelCountSyncedGetValue = null;
        int modelPagedListGetValueSize = 0;
        java.lang.String javaLangStringValueOfModelCountSynced = null;
        boolean modelIsListNotEmpty = false;
        java.lang.Integer modelCountGetValue = null;
        boolean modelIsListEmpty = false;
        java.lang.String javaLangStringValueOfModelCountQueued = null;
        boolean modelIsListEmptyAndInitiated = false;
        androidx.lifecycle.LiveData<java.lang.Integer> modelCountQueued = null;
        java.lang.Integer modelCountQueuedGetValue = null;
        androidx.databinding.ObservableBoolean modelIsListInitiated = null;
        boolean modelIsListInitiated1 = false;

        // 0xff covers the seven observed bits plus the full-rebind bit 0x80.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xa5L) != 0) {
                    if (model != null) {
                        // read model.countFailed
                        modelCountFailed = model.countFailed;
                    }
                    // Points slot 0 at the current LiveData. When the value is null, nothing is
                    // observed in that slot.
                    updateLiveDataRegistration(0, modelCountFailed);


                    if (modelCountFailed != null) {
                        // read model.countFailed.getValue()
                        modelCountFailedGetValue = modelCountFailed.getValue();
                    }


                    if ((dirtyFlags & 0x85L) != 0) {

                            if (modelCountFailedGetValue != null) {
                                // read (model.countFailed.getValue()).toString()
                                javaLangStringValueOfModelCountFailed = (modelCountFailedGetValue).toString();
                            }
                    }


                    // read safeUnbox(model.countFailed.getValue()) != 0
                    modelHasFailed = androidx.databinding.ViewDataBinding.safeUnbox(modelCountFailedGetValue) != 0;
                // Picks one branch of the failed-or-synced choice. When failed is nonzero, bit
                // 0x200 is set and countSynced is never needed. Otherwise bit 0x100 sends control
                // to the block that reads countSynced. Example: a failed count of 3 gives
                // modelHasFailed true and 0x200. A null value unboxes to 0, which gives false and
                // 0x100.
                if((dirtyFlags & 0xa5L) != 0) {
                    if(modelHasFailed) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }


            // Mask 0x8c: model replaced, count changed or full rebind.
            if ((dirtyFlags & 0x8cL) != 0) {


                    if (model != null) {
                        // read model.count
                        modelCount = model.count;
                    }
                    updateLiveDataRegistration(3, modelCount);


                    if (modelCount != null) {
                        // read model.count.getValue()
                        modelCountGetValue = modelCount.getValue();
                    }


                    if (modelCountGetValue != null) {
                        // read (model.count.getValue()).toString()
                        javaLangStringValueOfModelCount = (modelCountGetValue).toString();
                    }
            }


                // The adapter is a plain field, not observed, so only a new model or a full rebind
                // re-reads it.
                if ((dirtyFlags & 0x84L) != 0) {

                        if (model != null) {
                            // read model.adapter
                            modelAdapter = model.adapter;
                        }
                }


                // Mask 0x96 also includes bit 0x2 because the empty-and-initiated result depends
                // on the list size as well as on isListInitiated.
                if ((dirtyFlags & 0x96L) != 0) {

                        if (model != null) {
                            // read model.pagedList
                            modelPagedList = model.pagedList;
                        }
                        updateLiveDataRegistration(4, modelPagedList);


                        if (modelPagedList != null) {
                            // read model.pagedList.getValue()
                            modelPagedListGetValue = modelPagedList.getValue();
                        }


                        // When the LiveData or its value is null, the size stays 0, so the list
                        // counts as empty and isListNotEmpty stays false.
                        if (modelPagedListGetValue != null) {
                            // read model.pagedList.getValue().size()
                            modelPagedListGetValueSize = modelPagedListGetValue.size();
                        }


                        // read model.pagedList.getValue().size() == 0
                        modelIsListEmpty = (modelPagedListGetValueSize) == (0);
                    // An empty list sets 0x800, which leads to reading isListInitiated. A
                    // non-empty list sets 0x400, and the combined result becomes false without
                    // isListInitiated being read.
                    if((dirtyFlags & 0x96L) != 0) {
                        if(modelIsListEmpty) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }

                    // Mask 0x94 leaves out bit 0x2, so an isListInitiated change alone never
                    // touches the recycler or the button visibility.
                    if ((dirtyFlags & 0x94L) != 0) {

                            // read (model.pagedList.getValue().size()) != (0)
                            modelIsListNotEmpty = (modelPagedListGetValueSize) != (0);
                    }
                }


                // Mask 0xa4 reads the synced count for mboundView4's text.
                if ((dirtyFlags & 0xa4L) != 0) {

                        if (model != null) {
                            // read model.countSynced
                            modelCountSynced = model.countSynced;
                        }
                        updateLiveDataRegistration(5, modelCountSynced);


                        if (modelCountSynced != null) {
                            // read model.countSynced.getValue()
                            modelCountSyncedGetValue = modelCountSynced.getValue();
                        }


                        if (modelCountSyncedGetValue != null) {
                            // read (model.countSynced.getValue()).toString()
                            javaLangStringValueOfModelCountSynced = (modelCountSyncedGetValue).toString();
                        }
                }


                // Mask 0xc4 reads the queued count for mboundView5's text.
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (model != null) {
                            // read model.countQueued
                            modelCountQueued = model.countQueued;
                        }
                        updateLiveDataRegistration(6, modelCountQueued);


                        if (modelCountQueued != null) {
                            // read model.countQueued.getValue()
                            modelCountQueuedGetValue = modelCountQueued.getValue();
                        }


                        if (modelCountQueuedGetValue != null) {
                            // read (model.countQueued.getValue()).toString()
                            javaLangStringValueOfModelCountQueued = (modelCountQueuedGetValue).toString();
                        }
                }
        }
        // Runs only when the list was found empty in this pass.
        if ((dirtyFlags & 0x800L) != 0) {

                if (model != null) {
                    // read model.isListInitiated
                    modelIsListInitiated = model.isListInitiated;
                }
                // Slot 1 is registered only on this path, so isListInitiated is (re)registered
                // only while the list is empty.
                updateRegistration(1, modelIsListInitiated);


                if (modelIsListInitiated != null) {
                    // read model.isListInitiated.get()
                    modelIsListInitiated1 = modelIsListInitiated.get();
                }
        }
        // Reads countSynced again for the failed-or-synced choice, using the same slot 5 as the
        // text block. Example: failed 0 and synced 2 give modelHasSynced true.
        if ((dirtyFlags & 0x100L) != 0) {

                if (model != null) {
                    // read model.countSynced
                    modelCountSynced = model.countSynced;
                }
                updateLiveDataRegistration(5, modelCountSynced);


                if (modelCountSynced != null) {
                    // read model.countSynced.getValue()
                    modelCountSyncedGetValue = modelCountSynced.getValue();
                }


                // read safeUnbox(model.countSynced.getValue()) != 0
                modelHasSynced = androidx.databinding.ViewDataBinding.safeUnbox(modelCountSyncedGetValue) != 0;
        }

        // Example: failed 0 and synced 0 give false, while failed 1 gives true whatever synced
        // holds.
        if ((dirtyFlags & 0xa5L) != 0) {

                // read countFailed != 0 ? true : countSynced != 0
                modelHasFailedOrSynced = ((modelHasFailed) ? (true) : (modelHasSynced));
        }
        // Example: an empty list with isListInitiated true gives true, and a list of 5 gives
        // false.
        if ((dirtyFlags & 0x96L) != 0) {

                // read pagedList size == 0 ? model.isListInitiated.get() : false
                modelIsListEmptyAndInitiated = ((modelIsListEmpty) ? (modelIsListInitiated1) : (false));
        }

        // mboundView1 receives the empty-and-initiated flag through ViewBinder.isVisibleOrGone.
        if ((dirtyFlags & 0x96L) != 0) {

            de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.mboundView1, modelIsListEmptyAndInitiated);
        }
        if ((dirtyFlags & 0xa5L) != 0) {

            de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.mboundView2, modelHasFailedOrSynced);
        }
        // Listeners are attached only on a full rebind, which the constructor triggers through
        // invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView2.setOnClickListener(mCallback38);
            this.mboundView8.setOnClickListener(mCallback39);
        }
        // A null count yields a null string, which is passed to setText as it is.
        if ((dirtyFlags & 0x8cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringValueOfModelCount);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, javaLangStringValueOfModelCountSynced);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, javaLangStringValueOfModelCountQueued);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, javaLangStringValueOfModelCountFailed);
        }
        // The floating button and the list both take the non-empty flag, so they change together.
        if ((dirtyFlags & 0x94L) != 0) {

            de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.mboundView8, modelIsListNotEmpty);
            de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.recyclerView, modelIsListNotEmpty);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            // The adapter comes from the model and is re-applied only when the model changes or on
            // a full rebind.
            com.elvonor.android.driver.binding.Binding.setPagedAdapter(this.recyclerView, modelAdapter);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.elvonor.android.driver.ui.history.HistoryViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // mModel is read once into a local, so the null check and the call use the same object. A
        // tap while no model is set does nothing, and an unknown source id is ignored.
        switch(sourceId) {
            case 2: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Source id 2 comes from mCallback39 on the floating button mboundView8.
                    model.onSyncClick();
                }
                break;
            }
            case 1: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Source id 1 comes from mCallback38 on mboundView2.
                    model.onDeleteClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.countFailed
        flag 1 (0x2L): model.isListInitiated
        flag 2 (0x4L): model
        flag 3 (0x8L): model.count
        flag 4 (0x10L): model.pagedList
        flag 5 (0x20L): model.countSynced
        flag 6 (0x40L): model.countQueued
        flag 7 (0x80L): null
        flag 8 (0x100L): countFailed != 0 ? true : countSynced != 0
        flag 9 (0x200L): countFailed != 0 ? true : countSynced != 0
        flag 10 (0x400L): pagedList size == 0 ? model.isListInitiated : false
        flag 11 (0x800L): pagedList size == 0 ? model.isListInitiated : false
    flag mapping end*/
}
