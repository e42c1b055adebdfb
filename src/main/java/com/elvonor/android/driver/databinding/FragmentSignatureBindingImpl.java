/*
 * Concrete binding for the signature screen with a single observable slot, the model itself. The
 * constructor maps six views, passes the pad, toolbar and content layout up to the base class,
 * wires two click callbacks and invalidates everything. setModel and model changes set bit 0x1,
 * and invalidateAll sets 0x2. executeBindings uses these bits to rebind the pad listener and, on a
 * full invalidation, the button listeners. Clicks reach the model through
 * _internalCallbackOnClick.
 */
package com.elvonor.android.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvonor.android.driver.R;

/**
 * Binds the signature screen: the pad reports each stroke to the model (an OnSignedListener),
 * the two buttons clear the signature and close the screen.
 */
public class FragmentSignatureBindingImpl extends FragmentSignatureBinding implements com.elvonor.android.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with an id but no expression follow the bound views 0 to 3.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.ll_content, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;

    public FragmentSignatureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: bound views 0 to 3 found by tag, then the toolbar and content layout from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * The base constructor expects content layout, pad and toolbar, which sit at indexes 5, 1 and
     * 4 of the mapped array.
     */
    private FragmentSignatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot: 0 model.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (com.github.gcacace.signaturepad.views.SignaturePad) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.mboundView3.setTag(null);
        // The pad is bound view 1, so its binding tag is cleared like those of the buttons.
        this.signaturePad.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 1);
        mCallback19 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies in both tested masks, 0x2 and 0x3, so one pass sets the listeners
                // and the pad binding.
                mDirtyFlags = 0x2L;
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
            setModel((com.elvonor.android.driver.ui.signature.SignatureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.elvonor.android.driver.ui.signature.SignatureViewModel Model) {
        // The model is the only observed value and takes slot 0 and dirty bit 0x1.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Still notifies property 1, the id setVariable matches, even though the model uses slot
        // 0.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.elvonor.android.driver.ui.signature.SignatureViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.elvonor.android.driver.ui.signature.SignatureViewModel Model, int fieldId) {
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
            // Reading and clearing the bits together keeps a change made during binding for the
            // next pass.
            mDirtyFlags = 0;
        }
        com.elvonor.android.driver.ui.signature.SignatureViewModel model = mModel;

        // Listeners are attached only on a full invalidation; they look up mModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView2.setOnClickListener(mCallback18);
            this.mboundView3.setOnClickListener(mCallback19);
        }
        // Mask 0x3: a model change (0x1) or a full invalidation (0x2) hands the current model,
        // possibly null, to the pad adapter. Example: setModel gives flags 0x1, so the pad is
        // rebound while the buttons keep their listeners.
        if ((dirtyFlags & 0x3L) != 0) {

            // The model itself is the OnSignedListener of the pad.
            com.elvonor.android.driver.binding.Binding.onSigned(this.signaturePad, model);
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
        com.elvonor.android.driver.ui.signature.SignatureViewModel model = mModel;



        // Source 1 is the clear button and source 2 the finish button; each does nothing without a
        // model.
        switch(sourceId) {
            case 1: {
                // Model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onClearSignatureClick();
                }
                break;
            }
            case 2: {
                // Model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.finish();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
    */
}
