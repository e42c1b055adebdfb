/*
 * Concrete binding for the QR initialisation screen. Three observable slots feed it: the model,
 * its hasScanner flag and its isLoadingData flag. Each change only sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings takes and clears the bits, then splits the work. The
 * hasScanner bits refresh the hint text and the scan button's visibility, the isLoadingData bits
 * refresh the button's enabled state and the progress bar, and the invalidate-all bit also
 * attaches the click listener. A scan click reaches the model through _internalCallbackOnClick.
 */
package com.elvonor.android.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvonor.android.driver.R;

/**
 * Binds the QR initialisation screen: the hint text follows hasScanner, the camera scan button is
 * shown only without a scanner and the progress bar while isLoadingData is set.
 */
public class FragmentQrInitializationBindingImpl extends FragmentQrInitializationBinding implements com.elvonor.android.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views, so mapBindings finds all four views through their binding
        // tags alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView2;
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public FragmentQrInitializationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentQrInitializationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots: 0 model.hasScanner, 1 model, 2 model.isLoadingData.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 1);
        // Marks the whole binding dirty so the first executeBindings fills every view and attaches
        // the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough, because it falls inside both masks 0xb and 0xe and inside
                // the listener mask 0x8.
                mDirtyFlags = 0x8L;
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
            setModel((com.elvonor.android.driver.ui.qr_initialization.QrInitializationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.elvonor.android.driver.ui.qr_initialization.QrInitializationViewModel Model) {
        // The model sits in slot 1 and sets bit 0x2; its two flags get their own slots when
        // executeBindings runs.
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change to the handler for its slot. Each handler accepts only field id 0 and
        // then sets that slot's dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeModelHasScanner((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModel((com.elvonor.android.driver.ui.qr_initialization.QrInitializationViewModel) object, fieldId);
            case 2 :
                return onChangeModelIsLoadingData((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelHasScanner(androidx.databinding.ObservableBoolean ModelHasScanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(com.elvonor.android.driver.ui.qr_initialization.QrInitializationViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsLoadingData(androidx.databinding.ObservableBoolean ModelIsLoadingData, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the same lock keeps a change that arrives mid-binding for
            // the next pass.
            mDirtyFlags = 0;
        }
        com.elvonor.android.driver.ui.qr_initialization.QrInitializationViewModel model = mModel;
        androidx.databinding.ObservableBoolean modelHasScanner = null;
        androidx.databinding.ObservableBoolean modelIsLoadingData = null;
        boolean modelHasScannerGet = false;
        boolean modelHasScannerNot = false;
        boolean modelIsLoadingDataGet = false;
        boolean modelIsLoadingDataNot = false;
        java.lang.String infoText = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // Mask 0xb is hasScanner, model and invalidate all. Example: when only hasScanner
            // changes, the flags are 0x1. 0x1 & 0xb is nonzero, so the hint and the button
            // visibility are recomputed, while 0x1 & 0xe is zero and the loading views are left
            // untouched.
            if ((dirtyFlags & 0xbL) != 0) {
                if (model != null) {
                    // read model.hasScanner
                    modelHasScanner = model.hasScanner;
                }
                // Moves slot 0 onto the current model's ObservableBoolean, or clears it when there
                // is no model.
                updateRegistration(0, modelHasScanner);

                if (modelHasScanner != null) {
                    // read model.hasScanner.get()
                    modelHasScannerGet = modelHasScanner.get();
                }
                    // With no model or no hasScanner field, modelHasScannerGet stays false, so
                    // further down the camera hint is chosen and true is passed for the scan
                    // button.
                    if(modelHasScannerGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }

                // read !model.hasScanner.get()
                modelHasScannerNot = !modelHasScannerGet;
                // read model.hasScanner.get() ? @string/qr_init_info_scanner : @string/qr_init_info_camera
                infoText = ((modelHasScannerGet) ? (mboundView1.getResources().getString(R.string.qr_init_info_scanner)) : (mboundView1.getResources().getString(R.string.qr_init_info_camera)));
            }
            // Mask 0xe is model, isLoadingData and invalidate all. A model change refreshes both
            // blocks; a loading change refreshes only this one.
            if ((dirtyFlags & 0xeL) != 0) {
                if (model != null) {
                    // read model.isLoadingData
                    modelIsLoadingData = model.isLoadingData;
                }
                // Same as slot 0, for isLoadingData in slot 2.
                updateRegistration(2, modelIsLoadingData);

                if (modelIsLoadingData != null) {
                    // read model.isLoadingData.get()
                    modelIsLoadingDataGet = modelIsLoadingData.get();
                }

                // read !model.isLoadingData.get()
                modelIsLoadingDataNot = !modelIsLoadingDataGet;
            }
        }
        // Applied under the same mask the values were computed under, so infoText is never written
        // while it is still null from a skipped block.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, infoText);
            de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.mboundView2, modelHasScannerNot);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is set only on a full invalidation. It reads mModel at click time, so a
            // new model needs no new listener.
            this.mboundView2.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // No second scan while the device is being initialised.
            this.mboundView2.setEnabled(modelIsLoadingDataNot);
            // The progress bar gets the loading flag itself and the button gets its negation, so
            // while loading is true the button is disabled and true is passed for the bar.
            de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.mboundView3, modelIsLoadingDataGet);
        }
    }
    // callback impls
    @Override
    @SuppressWarnings("unchecked")
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.elvonor.android.driver.ui.qr_initialization.QrInitializationViewModel model = mModel;



        // This binding has only one callback, so sourceId is not checked; with a null model the
        // click is dropped.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            model.onScanClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.hasScanner
        flag 1 (0x2L): model
        flag 2 (0x4L): model.isLoadingData
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): model.hasScanner.get() ? @string/qr_init_info_scanner : @string/qr_init_info_camera
        flag 5 (0x20L): model.hasScanner.get() ? @string/qr_init_info_scanner : @string/qr_init_info_camera
    */
}
