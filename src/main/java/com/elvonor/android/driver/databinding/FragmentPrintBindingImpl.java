/*
 * Concrete binding for the print screen. The constructor maps the six tagged or id-carrying views,
 * wires two click callbacks and marks everything dirty, then executeBindings pushes model state
 * into the views. Changes arrive in two ways: setModel for a new view model, and onFieldChange for
 * a change of the model or its status LiveData. Both only set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * views whose bits are set. Clicks come back through _internalCallbackOnClick, which reads mModel
 * at click time.
 */
package com.elvonor.android.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvonor.android.driver.R;

/**
 * Binds the print screen: the status text and the print button follow model.status (a LiveData,
 * observed through the binding's lifecycle owner); print starts the device selection again, finish
 * leaves the screen.
 */
public class FragmentPrintBindingImpl extends FragmentPrintBinding implements com.elvonor.android.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The app bar and the toolbar have ids but no expressions: slots 4 and 5 after the bound
        // views 0 to 3.
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    public FragmentPrintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the bound views 0 to 3, found by their binding tags, plus the two id-only
        // views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPrintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 model.status, 1 model.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The binding tag was only needed to find the view in mapBindings, so it is cleared once
        // the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can return it for that view
        // later.
        setRootTag(root);
        // listeners
        mCallback15 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 1);
        // The second argument is the source id that _internalCallbackOnClick switches on: 1 for
        // the print button, 2 for the finish button.
        mCallback16 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Only the invalidate-all bit is needed, because it falls
                // inside every mask executeBindings tests, so one pass refreshes text, enabled
                // state and listeners.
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
        // Id 1 is the only variable this binding accepts; any other id is reported back as not
        // set.
        if (1 == variableId) {
            setModel((com.elvonor.android.driver.ui.print.PrintViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.elvonor.android.driver.ui.print.PrintViewModel Model) {
        // Slot 1 now observes the new model and drops the old one, so changes of a replaced model
        // no longer reach this binding.
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that its property 1 changed, then schedules
        // executeBindings rather than running it at once.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelStatus((androidx.lifecycle.MutableLiveData<com.elvonor.android.driver.gears.printing.PrintStatus>) object, fieldId);
            case 1 :
                return onChangeModel((com.elvonor.android.driver.ui.print.PrintViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStatus(androidx.lifecycle.MutableLiveData<com.elvonor.android.driver.gears.printing.PrintStatus> ModelStatus, int fieldId) {
        // Only field id 0 marks the status dirty; other field ids return false and leave the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(com.elvonor.android.driver.ui.print.PrintViewModel Model, int fieldId) {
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
            // Taking and clearing the flags in one synchronized block means a change that arrives
            // while binding sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.elvonor.android.driver.ui.print.PrintViewModel model = mModel;
        androidx.lifecycle.MutableLiveData<com.elvonor.android.driver.gears.printing.PrintStatus> modelStatus = null;
        com.elvonor.android.driver.gears.printing.PrintStatus modelStatusValue = null;
        com.elvonor.android.driver.gears.printing.PrintStatus.Status modelStatusStatus = null;
        boolean modelStatusStatusButtonEnabled = false;
        java.lang.String modelStatusStatusMsg = null;

        // Mask 0x7 covers model.status, model and invalidate all, so any dirty bit rereads the
        // whole status chain. Example: after setModel the flags are 0x2. 0x2 & 0x7 is nonzero, so
        // text and enabled state are recomputed, while 0x2 & 0x4 is zero and the listeners stay as
        // they are.
        if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    // read model.status
                    modelStatus = model.status;
                }
                // Re-registers slot 0 on the current status LiveData, or on null when there is no
                // model, so a new model's status is observed from now on.
                updateLiveDataRegistration(0, modelStatus);

                if (modelStatus != null) {
                    // read model.status.getValue()
                    modelStatusValue = modelStatus.getValue();
                }
                if (modelStatusValue != null) {
                    // read model.status.getValue().status
                    modelStatusStatus = modelStatusValue.status;
                }
                // Until the first status arrives the text stays empty and the button disabled.
                if (modelStatusStatus != null) {
                    // read model.status.getValue().status.isButtonEnabled()
                    modelStatusStatusButtonEnabled = modelStatusStatus.isButtonEnabled();
                    // read mboundView1.resources.getString(model.status.getValue().status.getMsg())
                    modelStatusStatusMsg = mboundView1.getResources().getString(modelStatusStatus.getMsg());
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelStatusStatusMsg);
            this.mboundView2.setEnabled(modelStatusStatusButtonEnabled);
        }
        // Only invalidateAll sets 0x4, so the listeners are attached once. They need no refresh on
        // a model change because each click reads mModel anew.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback15);
            this.mboundView3.setOnClickListener(mCallback16);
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
        com.elvonor.android.driver.ui.print.PrintViewModel model = mModel;



        switch(sourceId) {
            case 1: {
                // Model != null
                modelJavaLangObjectNull = (model) != (null);
                // A click before a model is set, or after it has been set to null, does nothing.
                if (modelJavaLangObjectNull) {




                    model.handleDeviceSelection();
                }
                break;
            }
            case 2: {
                // Model != null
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
        flag 0 (0x1L): model.status
        flag 1 (0x2L): model
        flag 2 (0x4L): invalidate all
    */
}
