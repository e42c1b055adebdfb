/*
 * Keeps the views of a finish screen in step with a FinishVorgangViewModel held in mModel. Model
 * observables flow into view text, checked state, an image bitmap and visibility. Edits to two
 * text fields, two text views and two checkboxes flow back into the model through inverse
 * listeners. Every change notification sets a bit in mDirtyFlags under synchronized(this) and
 * schedules a rebind. executeBindings then takes and clears those bits and rereads only the values
 * whose mask they hit. Clicks on four views go through numbered OnClickListener wrappers into
 * _internalCallbackOnClick, which calls the model at click time; with no model set, values bind as
 * null or false and clicks and edits are dropped.
 */
package com.elvonor.android.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.binding.Binding;
import com.elvonor.android.driver.generated.callback.OnClickListener;

import de.velvorio.ms.util.trampolin.databinding.ViewBinder;

/**
 * Implements OnClickListener.Listener so each click wrapper can report its source id back to
 * _internalCallbackOnClick.
 */
public class FragmentFinishVorgangBindingImpl extends FragmentFinishVorgangBinding implements OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts, so mapBindings gets no include information
     * and hasPendingBindings only needs to check this binding's own flags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, for views that mapBindings locates by id
     * rather than by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // app_bar goes to slot 15, the last of the 16 slots requested from mapBindings; it is
        // passed to the superclass but no value is ever bound to it.
        sViewsWithIds.put(R.id.app_bar, 15);
    }

    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Shown or hidden from whether the current entity's signature SVG is empty; slot 10 of the
     * bindings array, like every mboundViewN taking slot N.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Checkbox two-way bound to model.nonCustomer; its checked state also decides whether
     * mboundView12 is enabled.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox mboundView11;
    /**
     * Edit field two-way bound to model.signatureNameObservable; it is enabled only while
     * nonCustomer is false.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView12;
    /**
     * Checkbox two-way bound to model.doPrint.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox mboundView13;
    /**
     * Button whose clicks reach model.onFinishClick through mCallback5 (source id 4).
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView14;
    /**
     * Text two-way bound to model.buchungenListObservable.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Container shown or hidden from model.withReference, together with mboundView6.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    /**
     * Image whose clicks reach model.onScanClick through mCallback3 (source id 2); its visibility
     * flag is the negation of model.hasScanner.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;
    /**
     * Shown or hidden from model.withReference, in the same step as mboundView3.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Text two-way bound to model.customerInfoObservable.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Source id 4, attached to mboundView14; routes to onFinishClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Source id 3, attached to ivSignature; routes to onSignatureClick with the clicked view.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Source id 2, attached to mboundView5; routes to onScanClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etDriverIdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fired by the text watcher that executeBindings installs on etDriverId; copies the
        // field's current text into model.referenceObservable.
        @Override
        public void onChange() {
            // Inverse of model.referenceObservable.get()
            //         is model.referenceObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDriverId);
            // localize variables for thread safety
            // model
            com.elvonor.android.driver.ui.vorgang_finish.FinishVorgangViewModel model = mModel;
            // model.referenceObservable
            androidx.databinding.ObservableField<java.lang.String> modelReferenceObservable = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.referenceObservable != null
            boolean modelReferenceObservableJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            // With no model, or no referenceObservable on it, the typed text stays in the view but
            // is recorded nowhere.
            if (modelJavaLangObjectNull) {

                modelReferenceObservable = model.referenceObservable;

                modelReferenceObservableJavaLangObjectNull = (modelReferenceObservable) != (null);
                if (modelReferenceObservableJavaLangObjectNull) {

                    // Setting the field triggers its change callback, which sets flag 0x100 and
                    // schedules a rebind that writes this value back into etDriverId.
                    modelReferenceObservable.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView11androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fired by the checked-change listener on mboundView11; copies the checked state into
        // model.nonCustomer.
        @Override
        public void onChange() {
            // Inverse of model.nonCustomer.get()
            //         is model.nonCustomer.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView11.isChecked();
            // localize variables for thread safety
            // model
            com.elvonor.android.driver.ui.vorgang_finish.FinishVorgangViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.nonCustomer
            androidx.databinding.ObservableBoolean modelNonCustomer = null;
            // model.nonCustomer != null
            boolean modelNonCustomerJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelNonCustomer = model.nonCustomer;

                modelNonCustomerJavaLangObjectNull = (modelNonCustomer) != (null);
                if (modelNonCustomerJavaLangObjectNull) {

                    // The resulting 0x400 flag makes the next binding pass also flip
                    // mboundView12's enabled state, so ticking the box disables the name field.
                    modelNonCustomer.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView12androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fired by the text watcher on mboundView12; copies its text into
        // model.signatureNameObservable, which then marks flag 0x40.
        @Override
        public void onChange() {
            // Inverse of model.signatureNameObservable.get()
            //         is model.signatureNameObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView12);
            // localize variables for thread safety
            // model
            com.elvonor.android.driver.ui.vorgang_finish.FinishVorgangViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.signatureNameObservable
            androidx.databinding.ObservableField<java.lang.String> modelSignatureNameObservable = null;
            // model.signatureNameObservable != null
            boolean modelSignatureNameObservableJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelSignatureNameObservable = model.signatureNameObservable;

                modelSignatureNameObservableJavaLangObjectNull = (modelSignatureNameObservable) != (null);
                if (modelSignatureNameObservableJavaLangObjectNull) {

                    modelSignatureNameObservable.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView13androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fired by the checked-change listener on mboundView13; copies the state into
        // model.doPrint, which then marks flag 0x80.
        @Override
        public void onChange() {
            // Inverse of model.doPrint.get()
            //         is model.doPrint.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView13.isChecked();
            // localize variables for thread safety
            // model
            com.elvonor.android.driver.ui.vorgang_finish.FinishVorgangViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.doPrint
            androidx.databinding.ObservableBoolean modelDoPrint = null;
            // model.doPrint != null
            boolean modelDoPrintJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelDoPrint = model.doPrint;

                modelDoPrintJavaLangObjectNull = (modelDoPrint) != (null);
                if (modelDoPrintJavaLangObjectNull) {

                    modelDoPrint.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fired by the text watcher on mboundView2; copies whatever text the view holds into
        // model.buchungenListObservable, which then marks flag 0x200.
        @Override
        public void onChange() {
            // Inverse of model.buchungenListObservable.get()
            //         is model.buchungenListObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // model.buchungenListObservable != null
            boolean modelBuchungenListObservableJavaLangObjectNull = false;
            // model
            com.elvonor.android.driver.ui.vorgang_finish.FinishVorgangViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.buchungenListObservable
            androidx.databinding.ObservableField<java.lang.String> modelBuchungenListObservable = null;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelBuchungenListObservable = model.buchungenListObservable;

                modelBuchungenListObservableJavaLangObjectNull = (modelBuchungenListObservable) != (null);
                if (modelBuchungenListObservableJavaLangObjectNull) {

                    modelBuchungenListObservable.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView8androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fired by the text watcher on mboundView8; copies the text into
        // model.customerInfoObservable, so the 0x1 flag it raises also recomputes
        // signatureContainer's visibility.
        @Override
        public void onChange() {
            // Inverse of model.customerInfoObservable.get()
            //         is model.customerInfoObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            // model
            com.elvonor.android.driver.ui.vorgang_finish.FinishVorgangViewModel model = mModel;
            // model.customerInfoObservable
            androidx.databinding.ObservableField<java.lang.String> modelCustomerInfoObservable = null;
            // model.customerInfoObservable != null
            boolean modelCustomerInfoObservableJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelCustomerInfoObservable = model.customerInfoObservable;

                modelCustomerInfoObservableJavaLangObjectNull = (modelCustomerInfoObservable) != (null);
                if (modelCustomerInfoObservableJavaLangObjectNull) {

                    modelCustomerInfoObservable.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public FragmentFinishVorgangBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 16-slot array, finding most views by
        // their binding tags and app_bar by id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each array slot to its concrete view type; a layout whose views don't match these
     * types fails here with ClassCastException.
     */
    private FragmentFinishVorgangBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots, local ids 0 to 10, that updateRegistration and
        // onFieldChange use; slots 15, 4, 9, 7 and 1 are handed to the superclass.
        super(bindingComponent, root, 11
            , (com.google.android.material.appbar.AppBarLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Clears the tag that mapBindings used to find each view, so those tags don't stay on the
        // views.
        this.etDriverId.setTag(null);
        this.ivSignature.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatCheckBox) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.google.android.material.textfield.TextInputEditText) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatCheckBox) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatButton) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.signatureContainer.setTag(null);
        this.toolbar.setTag(null);
        // Associates the root view with this binding object.
        setRootTag(root);
        // listeners
        mCallback2 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 1);
        // The second argument is the source id that _internalCallbackOnClick switches on:
        // mCallback2 gets 1, mCallback3 gets 2, mCallback4 gets 3 and mCallback5 gets 4. The
        // listeners are only created here; executeBindings attaches them.
        mCallback5 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 4);
        mCallback4 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 2);
        // Runs last so every view and callback field is set before the first binding pass is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every mask in executeBindings contains 0x800, so this
                // single bit already forces every value to be reread and every listener to be
                // installed.
                mDirtyFlags = 0x800L;
        }
        // Only schedules executeBindings; it does not run it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change or invalidate until the next executeBindings resets mDirtyFlags
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the model; any other id returns false so the caller knows the variable
        // was not taken. A non-model object passed with id 1 throws ClassCastException at the
        // cast, while null is passed on to setModel.
        if (1 == variableId) {
            setModel((com.elvonor.android.driver.ui.vorgang_finish.FinishVorgangViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.elvonor.android.driver.ui.vorgang_finish.FinishVorgangViewModel Model) {
        // Registers for the new model's own notifications in slot 3, replacing the listener on any
        // previous model, before the field is replaced.
        updateRegistration(3, Model);
        this.mModel = Model;
        synchronized(this) {
            // Every value mask except the listener-only 0x800 block includes 0x8, so a new model
            // rereads and re-registers all eleven observables. It does not reinstall the
            // listeners, which read mModel when they fire.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that variable 1, the model, changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings or setModel. Each
     * case casts the notifying object back to its type and returns whether a rebind is needed.
     * Slots outside 0 to 10 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelCustomerInfoObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelSignatureObservable((androidx.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
            case 2 :
                return onChangeModelHasScanner((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModel((com.elvonor.android.driver.ui.vorgang_finish.FinishVorgangViewModel) object, fieldId);
            case 4 :
                return onChangeModelVorgangLiveData((androidx.lifecycle.LiveData<com.elvonor.android.driver.data.entity.VorgangEntity>) object, fieldId);
            case 5 :
                return onChangeModelWithReference((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeModelSignatureNameObservable((ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeModelDoPrint((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeModelReferenceObservable((ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeModelBuchungenListObservable((ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeModelNonCustomer((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the field dirty; any other id returns false and leaves mDirtyFlags
     * untouched. For example, setting customerInfoObservable sets 0x1, which matches mask 0x809
     * and updates mboundView8 and signatureContainer.
     */
    private boolean onChangeModelCustomerInfoObservable(ObservableField<java.lang.String> ModelCustomerInfoObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which matches mask 0x80a and reapplies the bitmap to ivSignature.
     */
    private boolean onChangeModelSignatureObservable(ObservableField<android.graphics.Bitmap> ModelSignatureObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which matches mask 0x80c and recomputes mboundView5's visibility.
     */
    private boolean onChangeModelHasScanner(ObservableBoolean ModelHasScanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object notification (fieldId 0) sets 0x8 and rereads everything; a notification
     * about a single property id of the model is ignored here.
     */
    private boolean onChangeModel(com.elvonor.android.driver.ui.vorgang_finish.FinishVorgangViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10 when the LiveData slot reports fieldId 0, which matches mask 0x818 and rereads the
     * entity's signature SVG.
     */
    private boolean onChangeModelVorgangLiveData(androidx.lifecycle.LiveData<com.elvonor.android.driver.data.entity.VorgangEntity> ModelVorgangLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20, which matches mask 0x828 and updates both mboundView3 and mboundView6.
     */
    private boolean onChangeModelWithReference(ObservableBoolean ModelWithReference, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40, which matches mask 0x848 and rewrites mboundView12's text.
     */
    private boolean onChangeModelSignatureNameObservable(ObservableField<java.lang.String> ModelSignatureNameObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x80, which matches mask 0x888 and updates mboundView13's checked state.
     */
    private boolean onChangeModelDoPrint(ObservableBoolean ModelDoPrint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x100, which matches mask 0x908 and rewrites etDriverId's text.
     */
    private boolean onChangeModelReferenceObservable(ObservableField<java.lang.String> ModelReferenceObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x200, which matches mask 0xa08 and rewrites mboundView2's text.
     */
    private boolean onChangeModelBuchungenListObservable(ObservableField<java.lang.String> ModelBuchungenListObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x400, which matches mask 0xc08 and updates both mboundView11 and mboundView12's
     * enabled state.
     */
    private boolean onChangeModelNonCustomer(ObservableBoolean ModelNonCustomer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model
        com.elvonor.android.driver.ui.vorgang_finish.FinishVorgangViewModel model = mModel;
        // model.signatureObservable
        androidx.databinding.ObservableField<android.graphics.Bitmap> modelSignatureObservable = null;
        // model.signatureObservable.get()
        android.graphics.Bitmap modelSignatureObservableGet = null;
        // model.customerInfoObservable
        androidx.databinding.ObservableField<java.lang.String> modelCustomerInfoObservable = null;
        // model.customerInfoObservable.get()
        java.lang.String modelCustomerInfoObservableGet = null;
        // !TextUtils.isEmpty(model.customerInfoObservable.get())
        boolean textUtilsIsEmptyModelCustomerInfoObservableGet = false;
        // model.hasScanner
        androidx.databinding.ObservableBoolean modelHasScanner = null;
        // model.hasScanner.get()
        boolean modelHasScannerGet = false;
        // !model.hasScanner.get()
        boolean modelhasScannerGet = false;
        // model.vorgangLiveData
        androidx.lifecycle.LiveData<com.elvonor.android.driver.data.entity.VorgangEntity> modelVorgangLiveData = null;
        // model.vorgangLiveData.getValue()
        com.elvonor.android.driver.data.entity.VorgangEntity modelVorgangLiveDataGetValue = null;
        // signatureSvg
        java.lang.String signatureSVG = null;
        // TextUtils.isEmpty(signatureSvg)
        boolean TextUtilsIsEmptySignatureSvg = false;
        // model.withReference
        androidx.databinding.ObservableBoolean modelWithReference = null;
        // model.withReference.get()
        boolean modelWithReferenceGet = false;
        // model.signatureNameObservable
        androidx.databinding.ObservableField<java.lang.String> modelSignatureNameObservable = null;
        // model.signatureNameObservable.get()
        java.lang.String modelSignatureNameObservableGet = null;
        // model.doPrint
        androidx.databinding.ObservableBoolean modelDoPrint = null;
        // model.doPrint.get()
        boolean modelDoPrintGet = false;
        // model.referenceObservable
        androidx.databinding.ObservableField<java.lang.String> modelReferenceObservable = null;
        // model.referenceObservable.get()
        java.lang.String modelReferenceObservableGet = null;
        // model.buchungenListObservable
        androidx.databinding.ObservableField<java.lang.String> modelBuchungenListObservable = null;
        // model.buchungenListObservable.get()
        java.lang.String modelBuchungenListObservableGet = null;
        // model.nonCustomer
        androidx.databinding.ObservableBoolean modelNonCustomer = null;
        // model.nonCustomer.get()
        boolean modelNonCustomerGet = false;
        // !model.nonCustomer.get()
        boolean modelNonCustomerGetNot = false;

        // 0xfff covers all twelve flag bits, 0x1 through 0x800, so this skips every read when
        // nothing is dirty.
        if ((dirtyFlags & 0xfffL) != 0) {

            // 0x809 is customerInfoObservable (0x1), a new model (0x8) or a full refresh (0x800).
            if ((dirtyFlags & 0x809L) != 0) {
                    if (model != null) {
                        // read model.customerInfoObservable
                        modelCustomerInfoObservable = model.customerInfoObservable;
                    }
                    // Runs even when the field is null, so a model swap drops the listener on the
                    // old observable and attaches one to the new one in slot 0.
                    updateRegistration(0, modelCustomerInfoObservable);

                    if (modelCustomerInfoObservable != null) {
                        // read model.customerInfoObservable.get()
                        modelCustomerInfoObservableGet = modelCustomerInfoObservable.get();
                    }

                    // read !TextUtils.isEmpty(model.customerInfoObservable.get())
                    textUtilsIsEmptyModelCustomerInfoObservableGet = !android.text.TextUtils.isEmpty(modelCustomerInfoObservableGet);
            }
            // 0x80a is signatureObservable (0x2), a new model or a full refresh; without a model
            // the bitmap stays null.
            if ((dirtyFlags & 0x80aL) != 0) {
                    if (model != null) {
                        // read model.signatureObservable
                        modelSignatureObservable = model.signatureObservable;
                    }
                    updateRegistration(1, modelSignatureObservable);

                    if (modelSignatureObservable != null) {
                        // read model.signatureObservable.get()
                        modelSignatureObservableGet = modelSignatureObservable.get();
                    }
            }
            // 0x80c is hasScanner (0x4), a new model or a full refresh.
            if ((dirtyFlags & 0x80cL) != 0) {
                    if (model != null) {
                        // read model.hasScanner
                        modelHasScanner = model.hasScanner;
                    }
                    updateRegistration(2, modelHasScanner);

                    if (modelHasScanner != null) {
                        // read model.hasScanner.get()
                        modelHasScannerGet = modelHasScanner.get();
                    }

                    // read !model.hasScanner.get()
                    modelhasScannerGet = !modelHasScannerGet;
            }
            // 0x818 is vorgangLiveData (0x10), a new model or a full refresh.
            if ((dirtyFlags & 0x818L) != 0) {
                    if (model != null) {
                        // read model.vorgangLiveData
                        modelVorgangLiveData = model.vorgangLiveData;
                    }
                    // LiveData is registered through its own method rather than
                    // updateRegistration, in slot 4.
                    updateLiveDataRegistration(4, modelVorgangLiveData);

                    if (modelVorgangLiveData != null) {
                        // read model.vorgangLiveData.getValue()
                        modelVorgangLiveDataGetValue = modelVorgangLiveData.getValue();
                    }

                    // A LiveData with no value yet leaves signatureSVG null, and TextUtils.isEmpty
                    // treats null like "", so the flag below is true in both cases.
                    if (modelVorgangLiveDataGetValue != null) {
                        // read model.vorgangLiveData.getValue().getSignatureSVG()
                        signatureSVG = modelVorgangLiveDataGetValue.getSignatureSVG();
                    }

                    // read TextUtils.isEmpty(signatureSvg)
                    TextUtilsIsEmptySignatureSvg = android.text.TextUtils.isEmpty(signatureSVG);
            }
            // 0x828 is withReference (0x20), a new model or a full refresh; with no model the flag
            // is false.
            if ((dirtyFlags & 0x828L) != 0) {
                    if (model != null) {
                        // read model.withReference
                        modelWithReference = model.withReference;
                    }
                    updateRegistration(5, modelWithReference);

                    if (modelWithReference != null) {
                        // read model.withReference.get()
                        modelWithReferenceGet = modelWithReference.get();
                    }
            }
            // 0x848 is signatureNameObservable (0x40), a new model or a full refresh.
            if ((dirtyFlags & 0x848L) != 0) {
                    if (model != null) {
                        // read model.signatureNameObservable
                        modelSignatureNameObservable = model.signatureNameObservable;
                    }
                    updateRegistration(6, modelSignatureNameObservable);

                    if (modelSignatureNameObservable != null) {
                        // read model.signatureNameObservable.get()
                        modelSignatureNameObservableGet = modelSignatureNameObservable.get();
                    }
            }
            // 0x888 is doPrint (0x80), a new model or a full refresh.
            if ((dirtyFlags & 0x888L) != 0) {
                    if (model != null) {
                        // read model.doPrint
                        modelDoPrint = model.doPrint;
                    }
                    updateRegistration(7, modelDoPrint);

                    if (modelDoPrint != null) {
                        // read model.doPrint.get()
                        modelDoPrintGet = modelDoPrint.get();
                    }
            }
            // 0x908 is referenceObservable (0x100), a new model or a full refresh.
            if ((dirtyFlags & 0x908L) != 0) {
                    if (model != null) {
                        // read model.referenceObservable
                        modelReferenceObservable = model.referenceObservable;
                    }
                    updateRegistration(8, modelReferenceObservable);

                    if (modelReferenceObservable != null) {
                        // read model.referenceObservable.get()
                        modelReferenceObservableGet = modelReferenceObservable.get();
                    }
            }
            // 0xa08 is buchungenListObservable (0x200), a new model or a full refresh.
            if ((dirtyFlags & 0xa08L) != 0) {
                    if (model != null) {
                        // read model.buchungenListObservable
                        modelBuchungenListObservable = model.buchungenListObservable;
                    }
                    updateRegistration(9, modelBuchungenListObservable);

                    if (modelBuchungenListObservable != null) {
                        // read model.buchungenListObservable.get()
                        modelBuchungenListObservableGet = modelBuchungenListObservable.get();
                    }
            }
            // 0xc08 is nonCustomer (0x400), a new model or a full refresh; the negation computed
            // here drives mboundView12's enabled state.
            if ((dirtyFlags & 0xc08L) != 0) {
                    if (model != null) {
                        // read model.nonCustomer
                        modelNonCustomer = model.nonCustomer;
                    }
                    updateRegistration(10, modelNonCustomer);

                    if (modelNonCustomer != null) {
                        // read model.nonCustomer.get()
                        modelNonCustomerGet = modelNonCustomer.get();
                    }

                    // read !model.nonCustomer.get()
                    modelNonCustomerGetNot = !modelNonCustomerGet;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x800L) != 0) {
            // Runs only on a full refresh: the click and inverse listeners do not depend on the
            // model's values, so they are installed once and read mModel only when they fire.
            this.etDriverId.setOnClickListener(this.mCallback2);
            // Only the inverse listener is supplied; the null before, on and after callbacks mean
            // every text change in etDriverId simply calls etDriverIdandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDriverId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null,
            (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null,
            etDriverIdandroidTextAttrChanged);
            // Source id 3: clicks on the signature image call model.onSignatureClick.
            this.ivSignature.setOnClickListener(this.mCallback4);
            // Routes checked changes on mboundView11 to its inverse listener only, with no extra
            // OnCheckedChangeListener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView11, (android.widget.CompoundButton.OnCheckedChangeListener)null,
            mboundView11androidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView12, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null,
            (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null,
            mboundView12androidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView13, (android.widget.CompoundButton.OnCheckedChangeListener)null,
            mboundView13androidCheckedAttrChanged);
            // Source id 4: clicks on mboundView14 call model.onFinishClick.
            this.mboundView14.setOnClickListener(this.mCallback5);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null,
            (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null,
            mboundView2androidTextAttrChanged);
            // Source id 2: clicks on mboundView5 call model.onScanClick.
            this.mboundView5.setOnClickListener(this.mCallback3);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null,
            (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null,
            mboundView8androidTextAttrChanged);
            // The toolbar background comes from the colorPrimary resource converted to a drawable
            // and is set once per full refresh.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(toolbar,R.color.colorPrimary)));
        }
        // With no model or no referenceObservable, the text is set to null.
        if ((dirtyFlags & 0x908L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDriverId, modelReferenceObservableGet);
        }
        // Hands the possibly null bitmap to Binding.setImageBitmap.
        if ((dirtyFlags & 0x80aL) != 0) {
            // api target 1

            Binding.setImageBitmap(this.ivSignature, modelSignatureObservableGet);
        }
        // The flag is true when the current entity's signature SVG is null or empty.
        if ((dirtyFlags & 0x818L) != 0) {
            // api target 1

            ViewBinder.isVisibleOrGone(this.mboundView10, TextUtilsIsEmptySignatureSvg);
        }
        // One flag drives two views. For example, nonCustomer true checks mboundView11 and
        // disables mboundView12, and false unchecks it and enables the field.
        if ((dirtyFlags & 0xc08L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView11, modelNonCustomerGet);
            this.mboundView12.setEnabled(modelNonCustomerGetNot);
        }
        if ((dirtyFlags & 0x848L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, modelSignatureNameObservableGet);
        }
        if ((dirtyFlags & 0x888L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView13, modelDoPrintGet);
        }
        if ((dirtyFlags & 0xa08L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelBuchungenListObservableGet);
        }
        // Both views receive the same withReference value, so they always change together.
        if ((dirtyFlags & 0x828L) != 0) {
            // api target 1

            ViewBinder.isVisibleOrGone(this.mboundView3, modelWithReferenceGet);
            ViewBinder.isVisibleOrGone(this.mboundView6, modelWithReferenceGet);
        }
        // Receives the negated hasScanner value computed earlier.
        if ((dirtyFlags & 0x80cL) != 0) {
            // api target 1

            ViewBinder.isVisibleOrGone(this.mboundView5, modelhasScannerGet);
        }
        // Sets customer info text and signatureContainer's visibility in one step; the container
        // gets true only when that text is non-empty.
        if ((dirtyFlags & 0x809L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, modelCustomerInfoObservableGet);
            ViewBinder.isVisibleOrGone(this.signatureContainer, textUtilsIsEmptyModelCustomerInfoObservableGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the wrapper built in the constructor. Each case reads mModel at
        // click time, so a click with no model does nothing, and an id outside 1 to 4 also does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.elvonor.android.driver.ui.vorgang_finish.FinishVorgangViewModel model1 = mModel;
                // model != null
                boolean modelJavaLangObjectNull1 = false;

                modelJavaLangObjectNull1 = (model1) != (null);
                if (modelJavaLangObjectNull1) {

                    // Source id 1 is the wrapper attached to etDriverId, so a click on that field
                    // calls onSignatureClick with the field as its argument.
                    model1.onSignatureClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // model
                com.elvonor.android.driver.ui.vorgang_finish.FinishVorgangViewModel model2 = mModel;
                // model != null
                boolean modelJavaLangObjectNull2 = false;

                modelJavaLangObjectNull2 = (model2) != (null);
                if (modelJavaLangObjectNull2) {

                    // Takes no argument, so the clicked view is not passed on.
                    model2.onScanClick();
                }
                break;
            }
            case 3: {
                // model
                com.elvonor.android.driver.ui.vorgang_finish.FinishVorgangViewModel model3 = mModel;
                // model != null
                boolean modelJavaLangObjectNull3 = false;

                modelJavaLangObjectNull3 = (model3) != (null);
                if (modelJavaLangObjectNull3) {

                    // Passes the clicked signature image as the argument.
                    model3.onSignatureClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // model
                com.elvonor.android.driver.ui.vorgang_finish.FinishVorgangViewModel model4 = mModel;
                // model != null
                boolean modelJavaLangObjectNull4 = false;

                modelJavaLangObjectNull4 = (model4) != (null);
                if (modelJavaLangObjectNull4) {

                    // Reached only from mboundView14, whose listener is mCallback5.
                    model4.onFinishClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.customerInfoObservable
        flag 1 (0x2L): model.signatureObservable
        flag 2 (0x4L): model.hasScanner
        flag 3 (0x8L): model
        flag 4 (0x10L): model.vorgangLiveData
        flag 5 (0x20L): model.withReference
        flag 6 (0x40L): model.signatureNameObservable
        flag 7 (0x80L): model.doPrint
        flag 8 (0x100L): model.referenceObservable
        flag 9 (0x200L): model.buchungenListObservable
        flag 10 (0x400L): model.nonCustomer
        flag 11 (0x800L): null
    flag mapping end*/
}
