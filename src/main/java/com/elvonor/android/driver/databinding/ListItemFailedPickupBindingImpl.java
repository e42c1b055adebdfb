/*
 * Binds one FailedPickUp choice in a list. A radio button is checked when the model's selectedItem
 * is this item and is labelled with the item type's reason. A free-text input is shown only in the
 * free-text case and is kept in two-way sync with the model's failedReasonFreeText. Setters and
 * observer callbacks OR bits into mDirtyFlags and request a rebind, and executeBindings takes and
 * clears them, recomputes only the expressions whose inputs changed, then sets the views. A tap on
 * either the radio button or the text field calls the model's onItemSelected with this item.
 */
package com.elvonor.android.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemFailedPickupBindingImpl extends ListItemFailedPickupBinding implements com.elvonor.android.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatRadioButton mboundView1;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etDriverIdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.failedReasonFreeText.get()
            //         is model.failedReasonFreeText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 =  androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDriverId);
            // localize variables for thread safety
            // model.failedReasonFreeText != null
            boolean modelFailedReasonFreeTextJavaLangObjectNull = false;
            // model.failedReasonFreeText
            androidx.databinding.ObservableField<java.lang.String> modelFailedReasonFreeText = null;
            // model
            com.elvonor.android.driver.ui.vorgang.failedpickup.FailedPickUpDialogViewModel model = mModel;



            // The same boolean is reused for both null checks, first on the model and then on its
            // field.
            modelFailedReasonFreeTextJavaLangObjectNull = (model) != (null);
            if (modelFailedReasonFreeTextJavaLangObjectNull) {


                modelFailedReasonFreeText = model.failedReasonFreeText;

                modelFailedReasonFreeTextJavaLangObjectNull = (modelFailedReasonFreeText) != (null);
                if (modelFailedReasonFreeTextJavaLangObjectNull) {




                    modelFailedReasonFreeText.set(((java.lang.String) callbackArg0));
                }
            }
        }
    };
    /**
     * Bit meanings: 0x1 model.selectedItem, 0x2 model.failedReasonFreeText, 0x4 model, 0x8 item,
     * 0x20 full rebind. Bits 0x40/0x80 and 0x100/0x200 are set only on the local copy inside
     * executeBindings, to record which side of a condition was taken. The field starts at -1, with
     * every bit set, until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ListItemFailedPickupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: the root, the radio button, the input layout, and the text field
        // at index 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemFailedPickupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observer slots are reserved: 0 for selectedItem, 1 for failedReasonFreeText and 2
        // for the model itself.
        super(bindingComponent, root, 3
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            );
        this.etDriverId.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatRadioButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 1);
        mCallback29 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside every mask executeBindings tests (0x2d, 0x2f, 0x26 and 0x20),
                // so a full pass refreshes all views.
                mDirtyFlags = 0x20L;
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
        // Ids 3 and 1 match those that setItem and setModel send to notifyPropertyChanged. Unknown
        // ids return false.
        if (3 == variableId) {
            setItem((com.elvonor.android.driver.data.entity.FailedPickUp) variable);
        }
        else if (1 == variableId) {
            setModel((com.elvonor.android.driver.ui.vorgang.failedpickup.FailedPickUpDialogViewModel) variable);
        }
        else if (5 == variableId) {
            setInfo((de.velvorio.ms.util.trampolin.recycler.ItemInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.elvonor.android.driver.data.entity.FailedPickUp Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x8 recomputes the checked state, the label and the free-text visibility. It
            // does not touch the field's text, which depends on the model alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setModel(@Nullable com.elvonor.android.driver.ui.vorgang.failedpickup.FailedPickUpDialogViewModel Model) {
        // Moves the slot 2 observer to the new model. The slots for its selectedItem and
        // failedReasonFreeText are re-pointed later, in executeBindings.
        updateRegistration(2, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x4 is in both 0x2d and 0x26, so a new model refreshes every view that depends on
            // the model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setInfo(@Nullable de.velvorio.ms.util.trampolin.recycler.ItemInfo Info) {
        // Info is only stored. It triggers no rebind, and no binding expression reads it.
        this.mInfo = Info;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelSelectedItem((androidx.databinding.ObservableField<com.elvonor.android.driver.data.entity.FailedPickUp>) object, fieldId);
            case 1 :
                return onChangeModelFailedReasonFreeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModel((com.elvonor.android.driver.ui.vorgang.failedpickup.FailedPickUpDialogViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelSelectedItem(androidx.databinding.ObservableField<com.elvonor.android.driver.data.entity.FailedPickUp> ModelSelectedItem, int fieldId) {
        // fieldId 0 means the observable itself changed value. Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFailedReasonFreeText(androidx.databinding.ObservableField<java.lang.String> ModelFailedReasonFreeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(com.elvonor.android.driver.ui.vorgang.failedpickup.FailedPickUpDialogViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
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
            // Takes the flags and clears them under the lock, so changes made during this pass set
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elvonor.android.driver.data.entity.FailedPickUp item = mItem;
        com.elvonor.android.driver.ui.vorgang.failedpickup.FailedPickUpDialogViewModel model = mModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelSelectedItemItem = false;
        java.lang.String javaLangStringItemTypeReason = null;
        java.lang.String itemTypeReason = null;
        java.lang.String modelFailedReasonFreeTextGet = null;
        androidx.databinding.ObservableField<com.elvonor.android.driver.data.entity.FailedPickUp> modelSelectedItem = null;
        androidx.databinding.ObservableField<java.lang.String> modelFailedReasonFreeText = null;
        com.elvonor.android.driver.data.entity.FailedPickUp.Type itemType = null;
        boolean itemTypeFREETEXT = false;
        boolean modelSelectedItemTypeFREETEXT = false;
        com.elvonor.android.driver.data.entity.FailedPickUp androidxDatabindingViewDataBindingSafeUnboxModelSelectedItemValue = null;
        boolean itemTypeFREETEXTAndroidxDatabindingViewDataBindingSafeUnboxModelSelectedItemItem = false;

        // Runs for a change of item, model or selectedItem, or a full pass. A null item leaves
        // itemType null, so itemTypeFREETEXT is false.
        if ((dirtyFlags & 0x2dL) != 0) {



                if (item != null) {
                    // read item.type
                    itemType = item.getType();
                }


                // read item.type == FREE_TEXT
                itemTypeFREETEXT = (itemType) == (com.elvonor.android.driver.data.entity.FailedPickUp.Type.FREE_TEXT);
            if((dirtyFlags & 0x2dL) != 0) {
                if(itemTypeFREETEXT) {
                        // 0x80 records that the item is the free-text type, which is the only case
                        // where the selected item's type is read below.
                        dirtyFlags |= 0x80L;
                }
                else {
                        // 0x40 records the other case, where the combined result is false without
                        // reading the selected item's type.
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // 0x2f covers both model reads below: the selected item (mask 0x2d) and the free-text
        // value (mask 0x26).
        if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x2dL) != 0) {


                    if (model != null) {
                        // read model.selectedItem
                        modelSelectedItem = model.selectedItem;
                    }
                // Points slot 0 at the current model's selectedItem, or at null if there is no
                // model, so later set() calls on it reach onChangeModelSelectedItem.
                updateRegistration(0, modelSelectedItem);


                if (modelSelectedItem != null) {
                    // read model.selectedItem.get()
                    androidxDatabindingViewDataBindingSafeUnboxModelSelectedItemValue = modelSelectedItem.get();
                }


                    // read model.selectedItem.get() == item
                    androidxDatabindingViewDataBindingSafeUnboxModelSelectedItemItem = (androidxDatabindingViewDataBindingSafeUnboxModelSelectedItemValue) == (item);
            }
            if ((dirtyFlags & 0x26L) != 0) {

                    if (model != null) {
                        // read model.failedReasonFreeText
                        modelFailedReasonFreeText = model.failedReasonFreeText;
                    }
                // Slot 1 follows the current model's failedReasonFreeText, so values set in the
                // model come back to the text field.
                updateRegistration(1, modelFailedReasonFreeText);


                if (modelFailedReasonFreeText != null) {
                    // read model.failedReasonFreeText.get()
                    modelFailedReasonFreeTextGet = modelFailedReasonFreeText.get();
                }
            }
        }

        if ((dirtyFlags & 0x80L) != 0) {
                // read model.selectedItem.get().type == FREE_TEXT
                modelSelectedItemTypeFREETEXT = (androidxDatabindingViewDataBindingSafeUnboxModelSelectedItemValue != null ? androidxDatabindingViewDataBindingSafeUnboxModelSelectedItemValue.getType() : null) == (com.elvonor.android.driver.data.entity.FailedPickUp.Type.FREE_TEXT);
        }
        if ((dirtyFlags & 0x2dL) != 0) {
                // read item.type == FREE_TEXT ? model.selectedItem.get().type == FREE_TEXT : false
                itemTypeFREETEXTAndroidxDatabindingViewDataBindingSafeUnboxModelSelectedItemItem = itemTypeFREETEXT ? modelSelectedItemTypeFREETEXT : false;
            if(itemTypeFREETEXTAndroidxDatabindingViewDataBindingSafeUnboxModelSelectedItemItem) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        // The reason text is read only when the free-text input is hidden, the only case in which
        // it is shown.
        if ((dirtyFlags & 0x100L) != 0) {
                if (itemType != null) {
                    // read item.type.reason
                    itemTypeReason = itemType.getReason();
                }
        }
        if ((dirtyFlags & 0x2dL) != 0) {
                // the reason label is hidden while the free text input is shown
                javaLangStringItemTypeReason = itemTypeFREETEXTAndroidxDatabindingViewDataBindingSafeUnboxModelSelectedItemItem ? null : itemTypeReason;
        }
        // Listeners are set once, on a full pass. The inverse text listener goes in through
        // setTextWatcher, with no before, on or after callbacks.
        if ((dirtyFlags & 0x20L) != 0) {
            this.etDriverId.setOnClickListener(mCallback29);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDriverId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDriverIdandroidTextAttrChanged);
            this.mboundView1.setOnClickListener(mCallback28);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // Runs for a change of the model, of its failedReasonFreeText, or a full pass. A
            // missing model or field passes null to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDriverId, modelFailedReasonFreeTextGet);
        }
        if ((dirtyFlags & 0x2dL) != 0) {
            // One combined result drives both the empty radio label and the input layout's
            // visibility, so the two switch together.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxModelSelectedItemItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, javaLangStringItemTypeReason);
            de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.mboundView2, itemTypeFREETEXTAndroidxDatabindingViewDataBindingSafeUnboxModelSelectedItemItem);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both sources do the same thing: a tap on the radio button (1) or on the text field (2)
        // selects this item through the model. Model and item are read at tap time, and with no
        // model the tap is ignored.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // item
                com.elvonor.android.driver.data.entity.FailedPickUp item = mItem;
                // model
                com.elvonor.android.driver.ui.vorgang.failedpickup.FailedPickUpDialogViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onItemSelected(item);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // item
                com.elvonor.android.driver.data.entity.FailedPickUp item = mItem;
                // model
                com.elvonor.android.driver.ui.vorgang.failedpickup.FailedPickUpDialogViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onItemSelected(item);
                }
                break;
            }
        }
    }
}
