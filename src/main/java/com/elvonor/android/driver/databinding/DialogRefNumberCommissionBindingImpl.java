/*
 * Keeps the etRefNumber text field and model.refNumber in two-way sync. executeBindings pushes
 * refNumber into the field, and the inverse listener writes typed text back into refNumber.
 * mDirtyFlags uses 0x1 for the model, 0x2 for refNumber and 0x4 for a full invalidate. Observable
 * slot 0 watches the model and slot 1 watches refNumber, and executeBindings re-points slot 1 at
 * whatever refNumber the current model holds.
 */
package com.elvonor.android.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvonor.android.driver.ui.dashboard.DashboardViewModel;

public class DialogRefNumberCommissionBindingImpl extends DialogRefNumberCommissionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The scan button has no binding expression, so it is found by id and mapped to view slot
        // 2; slot 0 is the frame layout and slot 1 the text field.
        sViewsWithIds.put(com.elvonor.android.driver.R.id.scan_button, 2);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etRefNumberandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.refNumber.get()
            //         is model.refNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRefNumber);
            // localize variables for thread safety
            // model.refNumber
            androidx.databinding.ObservableField<java.lang.String> modelRefNumber = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            DashboardViewModel model = mModel;
            // model.refNumber != null
            boolean modelRefNumberJavaLangObjectNull = false;



            // If either the model or refNumber is null, the typed text is dropped rather than
            // stored.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelRefNumber = model.refNumber;

                modelRefNumberJavaLangObjectNull = (modelRefNumber) != (null);
                if (modelRefNumberJavaLangObjectNull) {




                    modelRefNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;

    public DialogRefNumberCommissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three view slots are mapped: the frame layout, the text field and the scan button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogRefNumberCommissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the model and 1 for its refNumber field.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.etRefNumber.setTag(null);
        this.refDialogLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is set only here, so the text watcher is installed on the first pass after a
                // full invalidate, not on every change.
                mDirtyFlags = 0x4L;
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
        if (1 == variableId) {
            setModel((DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable DashboardViewModel Model) {
        // Slot 0 now observes the new model, replacing any registration on the previous one.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 matches the id setVariable accepts for the model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((DashboardViewModel) object, fieldId);
            case 1 :
                return onChangeModelRefNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(DashboardViewModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRefNumber(androidx.databinding.ObservableField<java.lang.String> modelRefNumber, int fieldId) {
        // A field-0 change from the ObservableField means its value changed, which marks 0x2 so
        // the text is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
        // field model
        DashboardViewModel model = mModel;
        // field model.refNumber
        androidx.databinding.ObservableField<java.lang.String> modelRefNumber = null;
        // field model != null
        boolean modelJavaLangObjectNull = false;
        // field model.refNumber.get()
        java.lang.String modelRefNumberGet = null;

        // 0x7 covers all three flags. For example, setModel sets 0x1, so refNumber is re-read and
        // slot 1 re-registered even if its value did not change.
        if ((dirtyFlags & 0x7L) != 0) {



                // model != null
                modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelRefNumber = model.refNumber;
            }
            // A null refNumber, for example with no model, unregisters slot 1, so a field from an
            // earlier model stops triggering rebinds.
            updateRegistration(1, modelRefNumber);


            if (modelRefNumber != null) {
                // read model.refNumber.get()
                modelRefNumberGet = modelRefNumber.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no model or refNumber, modelRefNumberGet stays null and that null is passed to
            // setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRefNumber, modelRefNumberGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The watcher routes every text change to etRefNumberandroidTextAttrChanged, which
            // stores the text in model.refNumber.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRefNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRefNumberandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.refNumber
        flag 2 (0x4L): null
    flag mapping end*/
}
