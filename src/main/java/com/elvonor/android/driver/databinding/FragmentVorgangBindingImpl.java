/*
 * Connects the views of a fragment layout to a VorgangsViewModel and keeps them in step with it.
 * Each observable the model exposes is registered under a local slot. A change to one sets that
 * slot's bit in mDirtyFlags and schedules a rebind. executeBindings then takes the mask, re-reads
 * only the affected values, renews the observer registrations and pushes the results into the
 * views. Four click listeners carry source ids 1 to 4, which _internalCallbackOnClick maps to
 * model actions, and an inverse listener writes the swipe toggle's state back into
 * model.isDeliver.
 */
package com.elvonor.android.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.elvonor.android.driver.R;

/**
 * Implements the callback listener interface so that the four click listeners built in the
 * constructor can call back into this object with their source id.
 */
public class FragmentVorgangBindingImpl extends FragmentVorgangBinding implements com.elvonor.android.driver.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are mapped, so mapBindings resolves views only by their binding tags and
     * by the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 13 to 15 of the bindings array. The constructor hands these three
     * views to the superclass as the app bar and the two frame containers.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 13);
        sViewsWithIds.put(R.id.schnipel_container, 14);
        sViewsWithIds.put(R.id.photo_container, 15);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView11;
    /**
     * Shown only while the model has bookings in hasBuchungen and the current entity is not
     * finished; its click calls onFinishClick.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView12;
    /**
     * Shown only while the current entity is not finished; its click calls onDeleteVorgangClick.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    /**
     * Shown only when the current entity is finished; its click calls onPrintButtonClick.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Swipe toggle whose left selection mirrors model.isDeliver in both directions:
     * setLeftSelected pushes the field into the view, and the inverse listener below pulls the
     * view's state back.
     */
    @NonNull
    private final de.velvorio.ms.crossfader.SwipeToggle mboundView6;
    /**
     * Its click calls onScanClick; its visibility follows hasScanner and the entity's finished
     * state, and its tint follows isDeliver.
     */
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    /**
     * Registered on the swipe toggle during the full rebind; it runs when the toggle's left
     * selection changes and stores the new state in model.isDeliver. Setting that field notifies
     * slot 7, so the view is rebound from the stored value.
     */
    private InverseBindingListener mboundView6isLeftSelectedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.isDeliver
            java.lang.Boolean callbackArg_0 = de.velvorio.ms.crossfader.Bindings.isLeftSelected(mboundView6);
            // localize variables for thread safety
            com.elvonor.android.driver.ui.vorgang.VorgangsViewModel model = mModel;
            // model.isDeliver != null
            boolean modelIsDeliverJavaLangObjectNull = false;
            // If the model or its isDeliver field is null, the toggle's state is dropped rather
            // than stored.
            modelIsDeliverJavaLangObjectNull = (model) != (null);
            if (modelIsDeliverJavaLangObjectNull) {
                modelIsDeliverJavaLangObjectNull = (((model).isDeliver) != (null));
                if (modelIsDeliverJavaLangObjectNull) {
                    (model).isDeliver.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks the root into a 16-slot array: slots 0 to 12 come from binding tags in the
     * layout, and slots 13 to 15 come from sViewsWithIds.
     */
    public FragmentVorgangBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentVorgangBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of local observer slots, matching the ids 0 to 7 handled in
        // onFieldChange.
        super(bindingComponent, root, 8
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Each view's binding tag is reset to null once the view has been found and stored.
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatButton) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (de.velvorio.ms.crossfader.SwipeToggle) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.toolbar.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback13 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 3);
        mCallback14 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 4);
        mCallback11 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 1);
        mCallback12 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 2);
        // Schedules the first executeBindings pass with every view dirty; without it the views
        // would keep their layout defaults until some observable changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x100 lies in the outer 0x1ff mask and in every
                // per-view mask of executeBindings, so this one bit rebinds every view. On its own
                // it also drives the setup of listeners, backgrounds and slider options.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet been taken by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the model variable, the same id setModel passes to notifyPropertyChanged. Any
        // other id returns false so the caller can tell the variable does not belong to this
        // layout.
        if (1 == variableId) {
            setModel((com.elvonor.android.driver.ui.vorgang.VorgangsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.elvonor.android.driver.ui.vorgang.VorgangsViewModel Model) {
        // Slot 4 observes the model object itself, and the new registration replaces the earlier
        // model's.
        updateRegistration(4, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x10 lies in every per-view mask except the setup-only 0x100 test, so a new model
            // refreshes all model-driven views but does not repeat the setup.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration.
        // Each handler sets bit 1<<slot; for example, slot 5 (currentVorgang) sets 0x20. An
        // unknown slot returns false, meaning nothing needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelBuchungenSize((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelLocationObservable((androidx.databinding.ObservableField<android.location.Location>) object, fieldId);
            case 2 :
                return onChangeModelRestartInitialAnimation((androidx.databinding.ObservableField<java.lang.Void>) object, fieldId);
            case 3 :
                return onChangeModelHasScanner((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModel((com.elvonor.android.driver.ui.vorgang.VorgangsViewModel) object, fieldId);
            case 5 :
                return onChangeModelCurrentVorgang((androidx.lifecycle.LiveData<com.elvonor.android.driver.data.entity.VorgangEntity>) object, fieldId);
            case 6 :
                return onChangeModelHasBuchungen((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeModelIsDeliver((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelBuchungenSize(androidx.databinding.ObservableField<java.lang.String> ModelBuchungenSize, int fieldId) {
        // Field id 0 is the whole-object change id that ObservableField and ObservableBoolean
        // report when their value is set. Any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLocationObservable(androidx.databinding.ObservableField<android.location.Location> ModelLocationObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRestartInitialAnimation(androidx.databinding.ObservableField<java.lang.Void> ModelRestartInitialAnimation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasScanner(androidx.databinding.ObservableBoolean ModelHasScanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(com.elvonor.android.driver.ui.vorgang.VorgangsViewModel Model, int fieldId) {
        // Only a whole-model notification marks the model dirty. Other property ids raised on the
        // model are ignored here, because its fields are observed through their own slots.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCurrentVorgang(androidx.lifecycle.LiveData<com.elvonor.android.driver.data.entity.VorgangEntity> ModelCurrentVorgang, int fieldId) {
        // LiveData values arrive through the LiveData registration with field id 0 too, so each
        // new value sets 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasBuchungen(androidx.databinding.ObservableBoolean ModelHasBuchungen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsDeliver(androidx.databinding.ObservableField<java.lang.Boolean> ModelIsDeliver, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and a new pass instead of being lost. Bits 0x1 to 0x80 are slots 0 to 7,
        // and 0x100 is the full rebind. Bits from 0x200 up are set only inside this method, to
        // record which branch a value took.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local so the whole pass works on one model even if
        // setModel runs in the meantime.
        com.elvonor.android.driver.ui.vorgang.VorgangsViewModel model = mModel;
        // These defaults stand whenever the model, a field or the entity is null: texts and the
        // entity stay null, the flags stay false and the tint stays 0.
        java.lang.String modelBuchungenSizeGet = null;
        java.lang.Void modelRestartInitialAnimationGet = null;
        de.velvorio.ms.util.trampolin.recycler.SimpleItemAdapter modelAdapter = null;
        androidx.lifecycle.LiveData<com.elvonor.android.driver.data.entity.VorgangEntity> modelCurrentVorgang = null;
        com.elvonor.android.driver.data.entity.VorgangEntity modelCurrentVorgangGetValue = null;
        boolean sliderVisible = false;
        boolean modelCurrentVorgangGetValueIsFinished = false;
        boolean notFinished = false;
        boolean modelCurrentVorgangGetValueHasLocation = false;
        boolean modelHasBuchungenGet = false;
        boolean modelHasBuchungenNot = false;
        java.lang.Boolean modelIsDeliverGet = null;
        int deliverTintColor = 0;

        if ((dirtyFlags & 0x1ffL) != 0) {
            // 0x111 combines slot 0 (buchungenSize), the model bit 0x10 and the full-rebind bit.
            // Each read below uses the same pattern with its own slot bit.
            if ((dirtyFlags & 0x111L) != 0) {
                // read model.buchungenSize
                androidx.databinding.ObservableField<java.lang.String> modelBuchungenSize = null;
                if (model != null) {
                    modelBuchungenSize = model.buchungenSize;
                }
                // Registering even with null releases the old model's field, so slot 0 always
                // follows the current model.
                updateRegistration(0, modelBuchungenSize);
                if (modelBuchungenSize != null) {
                    modelBuchungenSizeGet = modelBuchungenSize.get();
                }
            }
            if ((dirtyFlags & 0x114L) != 0) {
                // read model.restartInitialAnimation
                androidx.databinding.ObservableField<java.lang.Void> modelRestartInitialAnimation = null;
                if (model != null) {
                    modelRestartInitialAnimation = model.restartInitialAnimation;
                }
                updateRegistration(2, modelRestartInitialAnimation);
                if (modelRestartInitialAnimation != null) {
                    modelRestartInitialAnimationGet = modelRestartInitialAnimation.get();
                }
            }
            // read model.adapter
            if ((dirtyFlags & 0x110L) != 0 && model != null) {
                modelAdapter = model.adapter;
            }
            // 0x13a joins the entity slot 0x20 with the live location 0x2, the scanner 0x8, the
            // model and the full bit, since every value derived from the entity is needed by views
            // that depend on those inputs.
            if ((dirtyFlags & 0x13aL) != 0) {
                // read model.currentVorgang.getValue()
                if (model != null) {
                    modelCurrentVorgang = model.currentVorgang;
                }
                updateLiveDataRegistration(5, modelCurrentVorgang);
                if (modelCurrentVorgang != null) {
                    modelCurrentVorgangGetValue = modelCurrentVorgang.getValue();
                }
                // True when there is no entity or it is not finished; for example, getValue()
                // returning null leaves the slider shown.
                sliderVisible = (dirtyFlags & 0x130L) != 0
                        && (modelCurrentVorgangGetValue == null || !modelCurrentVorgangGetValue.isFinished());
                if ((dirtyFlags & 0x138L) != 0) {
                    modelCurrentVorgangGetValueIsFinished = modelCurrentVorgangGetValue != null && modelCurrentVorgangGetValue.isFinished();
                    notFinished = !modelCurrentVorgangGetValueIsFinished;
                    // 0x40000 later asks for the live location and 0x100000 for hasScanner, each
                    // only when notFinished. 0x200 is normally set only further down, once
                    // hasLocation is known, so the block after this one repeats this choice.
                    if ((dirtyFlags & 0x200L) != 0) {
                        if (notFinished) {
                            dirtyFlags |= 0x40000L;
                        }
                        else {
                            dirtyFlags |= 0x20000L;
                        }
                    }
                    if ((dirtyFlags & 0x138L) != 0) {
                        if (notFinished) {
                            dirtyFlags |= 0x100000L;
                        }
                        else {
                            dirtyFlags |= 0x80000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x132L) != 0) {
                    // read model.currentVorgang.getValue().getLocation() != null
                    modelCurrentVorgangGetValueHasLocation = (modelCurrentVorgangGetValue != null ? modelCurrentVorgangGetValue.getLocation() : null) != null;
                    if (modelCurrentVorgangGetValueHasLocation) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                    // 0x10000 and 0x8000 record the same location split for the entity-visibility
                    // views in the 0x130 mask.
                    if ((dirtyFlags & 0x130L) != 0) {
                        if (modelCurrentVorgangGetValueHasLocation) {
                            dirtyFlags |= 0x10000L;
                        }
                        else {
                            dirtyFlags |= 0x8000L;
                        }
                    }
                }
            }
            if ((dirtyFlags & 0x170L) != 0) {
                // read model.hasBuchungen
                androidx.databinding.ObservableBoolean modelHasBuchungen = null;
                if (model != null) {
                    modelHasBuchungen = model.hasBuchungen;
                }
                updateRegistration(6, modelHasBuchungen);
                // A null field counts as no bookings, so 0x800 is set and the recycler is hidden.
                modelHasBuchungenGet = modelHasBuchungen != null && modelHasBuchungen.get();
                if (modelHasBuchungenGet) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
                // Computed only under 0x150, the mask of the recycler and empty-text pair, so it
                // stays false on passes that leave those views alone.
                modelHasBuchungenNot = (dirtyFlags & 0x150L) != 0 && !modelHasBuchungenGet;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                // read model.isDeliver
                androidx.databinding.ObservableField<java.lang.Boolean> modelIsDeliver = null;
                if (model != null) {
                    modelIsDeliver = model.isDeliver;
                }
                updateRegistration(7, modelIsDeliver);
                if (modelIsDeliver != null) {
                    modelIsDeliverGet = modelIsDeliver.get();
                }
                // The tint depends only on whether isDeliver holds a value, not on its truth: null
                // gives blue_light, and either Boolean gives marine_blue.
                boolean modelIsDeliverGetJavaLangObjectNull = modelIsDeliverGet != null;
                if (modelIsDeliverGetJavaLangObjectNull) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
                deliverTintColor = modelIsDeliverGetJavaLangObjectNull ? R.color.marine_blue : R.color.blue_light;
            }
        }
        // 0x9200 covers the branch bits 0x200, 0x1000 and 0x8000 set above; when any is on, the
        // entity is read again so notFinished is available. For example, if only hasBuchungen
        // changed (0x40) and is true, the entity block above was skipped. This re-read then
        // supplies notFinished for finishButtonVisible.
        if ((dirtyFlags & 0x9200L) != 0) {
            if (model != null) {
                modelCurrentVorgang = model.currentVorgang;
            }
            updateLiveDataRegistration(5, modelCurrentVorgang);
            if (modelCurrentVorgang != null) {
                modelCurrentVorgangGetValue = modelCurrentVorgang.getValue();
            }
            if (modelCurrentVorgangGetValue != null) {
                modelCurrentVorgangGetValueIsFinished = modelCurrentVorgangGetValue.isFinished();
            }
            // Within 0x1200, the missing-location or has-bookings branches, notFinished is derived
            // and the live-location and scanner requests are chosen, as in the first block.
            if ((dirtyFlags & 0x1200L) != 0) {
                notFinished = !modelCurrentVorgangGetValueIsFinished;
                if ((dirtyFlags & 0x200L) != 0) {
                    if (notFinished) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x138L) != 0) {
                    if (notFinished) {
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            }
        }
        // For example, bookings present and an unfinished entity under 0x170 show the finish
        // button; a finished entity hides it.
        boolean finishButtonVisible = (dirtyFlags & 0x170L) != 0 && modelHasBuchungenGet && notFinished;
        // The stored-location status view shows when the entity has a location or is finished.
        boolean locationStatusVisible = (dirtyFlags & 0x130L) != 0 && (modelCurrentVorgangGetValueHasLocation || modelCurrentVorgangGetValueIsFinished);
        boolean locationAvailable = false;
        // The live location is read only when the entity lacks a stored location and is
        // unfinished. Slot 1 is registered only on passes that take this branch.
        if ((dirtyFlags & 0x40000L) != 0) {
            // read model.locationObservable.get() != null
            androidx.databinding.ObservableField<android.location.Location> modelLocationObservable = null;
            if (model != null) {
                modelLocationObservable = model.locationObservable;
            }
            updateRegistration(1, modelLocationObservable);
            locationAvailable = (modelLocationObservable != null ? modelLocationObservable.get() : null) != null;
        }
        boolean scanButtonVisible = false;
        if ((dirtyFlags & 0x100000L) != 0) {
            // read !model.hasScanner
            androidx.databinding.ObservableBoolean modelHasScanner = null;
            if (model != null) {
                modelHasScanner = model.hasScanner;
            }
            updateRegistration(3, modelHasScanner);
            // The scan button shows when the model reports no scanner or the field is null.
            scanButtonVisible = modelHasScanner == null || !modelHasScanner.get();
        }
        // The live-location result counts only in the missing-location branch of an unfinished
        // entity; otherwise it is cleared.
        if ((dirtyFlags & 0x200L) == 0 || !notFinished) {
            locationAvailable = false;
        }
        // The scan button can only show for an unfinished entity, whatever hasScanner holds.
        if ((dirtyFlags & 0x138L) == 0 || !notFinished) {
            scanButtonVisible = false;
        }
        android.graphics.drawable.Drawable locationStatusDrawable = null;
        // For example, an entity with a stored location gives the check icon. An unfinished entity
        // without one gives the check icon only if the live location holds a value, and the error
        // icon if not. 0x400000 and 0x200000 record which icon was chosen.
        if ((dirtyFlags & 0x132L) != 0) {
            if (modelCurrentVorgangGetValueHasLocation) {
                locationAvailable = true;
            }
            if (locationAvailable) {
                dirtyFlags |= 0x400000L;
            }
            else {
                dirtyFlags |= 0x200000L;
            }
            // read @drawable/ic_check_green : @drawable/ic_error
            locationStatusDrawable = locationAvailable
                    ? getDrawableFromResource(this.mboundView10, R.drawable.ic_check_green)
                    : getDrawableFromResource(this.mboundView10, R.drawable.ic_error);
        }
        if ((dirtyFlags & 0x132L) != 0) {
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView10, locationStatusDrawable);
        }
        if ((dirtyFlags & 0x130L) != 0) {
                // These four views follow the entity: the location status, the delete view while
                // unfinished, the print view when finished, and the slider unless finished.
                de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.mboundView11, locationStatusVisible);
                de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.mboundView2, notFinished);
                de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.mboundView3, modelCurrentVorgangGetValueIsFinished);
                de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.mboundView6, sliderVisible);
        }
        if ((dirtyFlags & 0x170L) != 0) {
                de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.mboundView12, finishButtonVisible);
        }
        // 0x100 alone is set only by invalidateAll, so click listeners, background colours and the
        // fixed slider options are applied on a full rebind and not on ordinary changes.
        if ((dirtyFlags & 0x100L) != 0) {
                this.mboundView12.setOnClickListener(mCallback14);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(mboundView2, R.color.colorPrimary)));
                this.mboundView2.setOnClickListener(mCallback11);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(mboundView3, R.color.colorPrimary)));
                this.mboundView3.setOnClickListener(mCallback12);
                // Hooks the inverse listener so the toggle's selection flows back into
                // model.isDeliver.
                de.velvorio.ms.crossfader.Bindings.setListener(this.mboundView6, mboundView6isLeftSelectedAttrChanged);
                // Fixed slider options: the left side uses the deliver text and unload icon, the
                // right side the pickup text and load icon, and persistence is off.
                de.velvorio.ms.crossfader.Bindings.breakFactor(this.mboundView6, 0.7f);
                de.velvorio.ms.crossfader.Bindings.buttonDrawable(this.mboundView6, getDrawableFromResource(mboundView6, R.drawable.slider_btn_bg));
                de.velvorio.ms.crossfader.Bindings.flingVelocity(this.mboundView6, 6000);
                de.velvorio.ms.crossfader.Bindings.indicatorButtonDrawable(this.mboundView6, getDrawableFromResource(mboundView6, R.drawable.slider_btn_bg));
                de.velvorio.ms.crossfader.Bindings.indicatorButtonDrawableInactive(this.mboundView6, getDrawableFromResource(mboundView6, R.drawable.slider_btn_bg_light));
                de.velvorio.ms.crossfader.Bindings.indicatorButtonIconLeft(this.mboundView6, getDrawableFromResource(mboundView6, R.drawable.ic_unload_white));
                de.velvorio.ms.crossfader.Bindings.indicatorButtonIconRight(this.mboundView6, getDrawableFromResource(mboundView6, R.drawable.ic_load_white));
                de.velvorio.ms.crossfader.Bindings.indicatorSliderDrawable(this.mboundView6, getDrawableFromResource(mboundView6, R.drawable.slider_bg_dark));
                de.velvorio.ms.crossfader.Bindings.leftButtonIcon(this.mboundView6, getDrawableFromResource(mboundView6, R.drawable.ic_unload_white));
                de.velvorio.ms.crossfader.Bindings.rightButtonIcon(this.mboundView6, getDrawableFromResource(mboundView6, R.drawable.ic_load_white));
                de.velvorio.ms.crossfader.Bindings.sliderDrawable(this.mboundView6, getDrawableFromResource(mboundView6, R.drawable.slider_bg_light));
                de.velvorio.ms.crossfader.Bindings.sliderHeight(this.mboundView6, this.mboundView6.getResources().getDimension(R.dimen.slider_height));
                de.velvorio.ms.crossfader.Bindings.sliderPersistance(this.mboundView6, false);
                de.velvorio.ms.crossfader.Bindings.sliderLeftText(this.mboundView6, this.mboundView6.getResources().getString(R.string.slider_deliver));
                de.velvorio.ms.crossfader.Bindings.sliderRightText(this.mboundView6, this.mboundView6.getResources().getString(R.string.slider_pickup));
                this.mboundView7.setOnClickListener(mCallback13);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(mboundView8, R.color.colorPrimary)));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(toolbar, R.color.colorPrimary)));
        }
        if ((dirtyFlags & 0x150L) != 0) {
                // The recycler and the empty text show in opposite cases of hasBuchungen.
                de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.mboundView4, modelHasBuchungenGet);
                de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.mboundView5, modelHasBuchungenNot);
        }
        if ((dirtyFlags & 0x110L) != 0) {
                // A null model sets a null adapter on the recycler.
                this.mboundView4.setAdapter(modelAdapter);
        }
        if ((dirtyFlags & 0x190L) != 0) {
                // Pushes isDeliver into the toggle and sets the scan button's tint from the colour
                // chosen above.
                de.velvorio.ms.crossfader.Bindings.setLeftSelected(this.mboundView6, modelIsDeliverGet);
                com.elvonor.android.driver.binding.Binding.setBackgroundTint(this.mboundView7, deliverTintColor);
        }
        if ((dirtyFlags & 0x114L) != 0) {
                // Passes the field's value to the toggle whenever slot 2 notifies, so each set on
                // that field reaches the view.
                de.velvorio.ms.crossfader.Bindings.restartInitialAnimation(this.mboundView6, modelRestartInitialAnimationGet);
        }
        if ((dirtyFlags & 0x138L) != 0) {
                // Under 0x138 this applies the scanner result, already cleared for a finished
                // entity.
                de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.mboundView7, scanButtonVisible);
        }
        if ((dirtyFlags & 0x111L) != 0) {
                // Shows the buchungenSize text; null is passed on when the model or field is null.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, modelBuchungenSizeGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.elvonor.android.driver.ui.vorgang.VorgangsViewModel model = mModel;
        // mModel is copied once so the null check and the call use the same model. Clicks with no
        // model set, and unknown source ids, do nothing.
        boolean modelJavaLangObjectNull = false;
        // model != null
        modelJavaLangObjectNull = (model) != (null);
        switch(sourceId) {
            case 1: {
                if (modelJavaLangObjectNull) {
                    model.onDeleteVorgangClick();
                }
                break;
            }
            case 2: {
                if (modelJavaLangObjectNull) {
                    model.onPrintButtonClick();
                }
                break;
            }
            case 3: {
                if (modelJavaLangObjectNull) {
                    model.onScanClick();
                }
                break;
            }
            case 4: {
                if (modelJavaLangObjectNull) {
                    model.onFinishClick();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
