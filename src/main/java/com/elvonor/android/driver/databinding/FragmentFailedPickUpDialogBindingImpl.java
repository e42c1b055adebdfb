/*
 * Connects the failed pick-up dialog layout to a FailedPickUpDialogViewModel: three text views
 * send their clicks to the model's onClickDelete, onClickCancel and onClickOk, and the recycler
 * shows the model's adapter. The views are found once through mapBindings and kept in fields, and
 * the three click listeners are built in the constructor with fixed source ids. Setting the model,
 * or a change the model reports, raises a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and redoes only the work they
 * select.
 */
package com.elvonor.android.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvonor.android.driver.R;

import de.velvorio.ms.util.trampolin.recycler.SimpleItemAdapter;

public class FragmentFailedPickUpDialogBindingImpl extends FragmentFailedPickUpDialogBinding implements com.elvonor.android.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers for views found by id rather than by binding tag: tv goes to 5 and
        // button_container to 6, and the constructor hands both to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv, 5);
        sViewsWithIds.put(R.id.button_container, 6);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;

    public FragmentFailedPickUpDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the length of the bindings array, slots 0 through 6; the constructor takes slots 0
        // to 4 as the tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentFailedPickUpDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, which setModel fills with the model; bindings[1] is
        // the recycler passed to the base class.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clearing each tag after the lookup leaves the views without binding tags; setRootTag
        // below then links the root to this binding.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.recycler.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 2);
        mCallback48 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 3);
        mCallback46 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 1);
        // Queues the first full pass, so the listeners and the adapter are set even if no model is
        // ever assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; it also falls inside the 0x3 mask, so a full pass
                // both attaches the listeners and sets the adapter.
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
        // Variable id 1 is the model; any other id returns false to report that this layout has no
        // such variable.
        if (1 == variableId) {
            setModel((com.elvonor.android.driver.ui.vorgang.failedpickup.FailedPickUpDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.elvonor.android.driver.ui.vorgang.failedpickup.FailedPickUpDialogViewModel Model) {
        // Observes the new model as local field 0, so its notifications reach onFieldChange; a
        // later call moves that observation to the new object.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.elvonor.android.driver.ui.vorgang.failedpickup.FailedPickUpDialogViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.elvonor.android.driver.ui.vorgang.failedpickup.FailedPickUpDialogViewModel Model, int fieldId) {
        // Only a notification with field id 0 marks the model dirty and returns true; any other
        // field id is ignored, so no rebind follows.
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
            // Taking and zeroing the bits in one locked step means a change that arrives during
            // the pass sets fresh bits for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elvonor.android.driver.ui.vorgang.failedpickup.FailedPickUpDialogViewModel model = mModel;
        SimpleItemAdapter modelAdapter = null;

        // Runs on a model change or a full pass; with a null model modelAdapter stays null, so the
        // recycler's adapter is cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.adapter
                    modelAdapter = model.adapter;
                }
        }
        // Listeners are set only on a full pass: they are fixed objects that read mModel at click
        // time, so swapping the model does not require setting them again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView2.setOnClickListener(mCallback46);
            this.mboundView3.setOnClickListener(mCallback47);
            this.mboundView4.setOnClickListener(mCallback48);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.recycler.setAdapter(modelAdapter);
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
        com.elvonor.android.driver.ui.vorgang.failedpickup.FailedPickUpDialogViewModel model = mModel;



        // A click while no model is set does nothing; the ids match the listeners built in the
        // constructor.
        switch(sourceId) {
            case 2: {
                // Model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onClickCancel();
                }
                break;
            }
            case 3: {
                // Model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onClickOk();
                }
                break;
            }
            case 1: {
                // Model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onClickDelete();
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
