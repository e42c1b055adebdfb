/*
 * Binds a SchnipselModel to a layout holding a root FrameLayout, a SchnipselCropView and a
 * ProgressBar. Setting the model, or a whole-object change on the model or any of its four
 * observable fields, sets a bit in the shared mDirtyFlags mask under the instance lock and asks
 * for a rebind. executeBindings then takes and clears that mask, re-reads and re-registers only
 * the affected fields, and pushes their values into the crop view. The crop view and the progress
 * bar get opposite visibility flags, both derived from whether the current state is PROCESSING.
 */
package de.velvorio.ms.util.schnipsel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.velvorio.ms.util.schnipsel.BR;

public class FragmentSchnipselBindingImpl extends FragmentSchnipselBinding  {

    /**
     * Both stay null because the layout has no included layouts and no views mapped by id alone.
     */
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

    /**
     * mapBindings collects the three bound views into an array: index 0 is the root FrameLayout, 1
     * the crop view, 2 the progress bar, and the private constructor casts them in that order.
     */
    public FragmentSchnipselBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSchnipselBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, local field ids 0 to 4, which must match the
        // cases handled in onFieldChange.
        super(bindingComponent, root, 5
            , (de.velvorio.ms.util.schnipsel.view.dokumenterkennung.SchnipselCropView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            );
        // The tags are only needed to locate views while mapping, so they are reset to null once
        // the views are held.
        this.cropview.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        // Queues the first full bind and replaces the all-ones starting mask with the single bit
        // 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every group mask (0x23, 0x25, 0x29, 0x31), so the next
                // executeBindings runs every section.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the mask under the same lock that the writers use, so a bit set on another
            // thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.model is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((de.velvorio.ms.util.schnipsel.view.dokumenterkennung.SchnipselModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable de.velvorio.ms.util.schnipsel.view.dokumenterkennung.SchnipselModel Model) {
        // Moves the slot-0 listener from the old model to the new one, so later whole-object
        // notifications from this model reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in all four group masks, so a new model refreshes every view and
            // re-registers listeners on the new model's ObservableFields.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 model, 1 imageData, 2
        // currentState, 3 schnipselError, 4 expectedDocumentRatio; returning true means a rebind
        // is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((de.velvorio.ms.util.schnipsel.view.dokumenterkennung.SchnipselModel) object, fieldId);
            case 1 :
                return onChangeModelImageData((androidx.databinding.ObservableField<de.velvorio.ms.util.schnipsel.gears.SchnipselImageData>) object, fieldId);
            case 2 :
                return onChangeModelCurrentState((androidx.databinding.ObservableField<de.velvorio.ms.util.schnipsel.enums.SchnipselState>) object, fieldId);
            case 3 :
                return onChangeModelSchnipselError((androidx.databinding.ObservableField<de.velvorio.ms.util.schnipsel.enums.SchnipselError>) object, fieldId);
            case 4 :
                return onChangeModelExpectedDocumentRatio((androidx.databinding.ObservableField<de.velvorio.ms.util.schnipsel.gears.DocumentRatio>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(de.velvorio.ms.util.schnipsel.view.dokumenterkennung.SchnipselModel Model, int fieldId) {
        // Only a notification for BR._all sets the bit; any other property id returns false and
        // triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each field handler sets its own bit: 0x2 here, then 0x4, 0x8 and 0x10 below, matching the
     * group masks in executeBindings.
     */
    private boolean onChangeModelImageData(androidx.databinding.ObservableField<de.velvorio.ms.util.schnipsel.gears.SchnipselImageData> ModelImageData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCurrentState(androidx.databinding.ObservableField<de.velvorio.ms.util.schnipsel.enums.SchnipselState> ModelCurrentState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSchnipselError(androidx.databinding.ObservableField<de.velvorio.ms.util.schnipsel.enums.SchnipselError> ModelSchnipselError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelExpectedDocumentRatio(androidx.databinding.ObservableField<de.velvorio.ms.util.schnipsel.gears.DocumentRatio> ModelExpectedDocumentRatio, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving while views are being updated
        // sets a fresh bit for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null or false, so a null model or a null field binds null values and
        // false flags.
        de.velvorio.ms.util.schnipsel.view.dokumenterkennung.SchnipselModel Model = mModel;
        androidx.databinding.ObservableField<de.velvorio.ms.util.schnipsel.gears.SchnipselImageData> modelImageData = null;
        de.velvorio.ms.util.schnipsel.enums.SchnipselState modelCurrentStateGet = null;
        androidx.databinding.ObservableField<de.velvorio.ms.util.schnipsel.gears.DocumentRatio> modelExpectedDocumentRatio = null;
        de.velvorio.ms.util.schnipsel.gears.DocumentRatio modelExpectedDocumentRatioGet = null;
        androidx.databinding.ObservableField<de.velvorio.ms.util.schnipsel.enums.SchnipselError> modelSchnipselError = null;
        de.velvorio.ms.util.schnipsel.enums.SchnipselError modelSchnipselErrorGet = null;
        boolean isVisibleModelCurrentStateProgressingViewGoneIsVisibleOrGoneCropviewCropviewCurrentStateProgress = false;
        de.velvorio.ms.util.schnipsel.gears.SchnipselImageData modelImageDataGet = null;
        androidx.databinding.ObservableField<de.velvorio.ms.util.schnipsel.enums.SchnipselState> modelCurrentState = null;
        boolean modelCurrentStateProgress = false;

        // 0x3f covers all six bits; without any of them set, nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Example: a change to imageData alone gives dirty 0x2; 0x2 & 0x23 is nonzero while
            // the other three masks give zero, so only the image data is read and pushed.
            if ((dirtyFlags & 0x23L) != 0) {
                    if (Model != null) {
                        // read Model.imageData
                        modelImageData = Model.imageData;
                    }
                    // Registration is redone on every pass of this group, so the slot-1 listener
                    // follows whichever field instance the current model holds.
                    updateRegistration(1, modelImageData);

                    if (modelImageData != null) {
                        // read Model.imageData.get()
                        modelImageDataGet = modelImageData.get();
                    }
            }
            // The two flags computed here are always opposite: PROCESSING gives the progress bar
            // true and the crop view false, while any other state or a null model gives the
            // reverse.
            if ((dirtyFlags & 0x25L) != 0) {
                    if (Model != null) {
                        // read Model.currentState
                        modelCurrentState = Model.currentState;
                    }
                    updateRegistration(2, modelCurrentState);

                    if (modelCurrentState != null) {
                        // read Model.currentState.get()
                        modelCurrentStateGet = modelCurrentState.get();
                    }


                    // read Model.currentState.get() == de.velvorio.ms.util.schnipsel.enums.SchnipselState.PROCESSING
                    modelCurrentStateProgress = (modelCurrentStateGet) == (de.velvorio.ms.util.schnipsel.enums.SchnipselState.PROCESSING);


                    // read !(Model.currentState.get() == de.velvorio.ms.util.schnipsel.enums.SchnipselState.PROCESSING)
                    isVisibleModelCurrentStateProgressingViewGoneIsVisibleOrGoneCropviewCropviewCurrentStateProgress = !((modelCurrentStateGet) == (de.velvorio.ms.util.schnipsel.enums.SchnipselState.PROCESSING));
            }
            if ((dirtyFlags & 0x29L) != 0) {
                    if (Model != null) {
                        // read Model.schnipselError
                        modelSchnipselError = Model.schnipselError;
                    }
                    updateRegistration(3, modelSchnipselError);

                    if (modelSchnipselError != null) {
                        // read Model.schnipselError.get()
                        modelSchnipselErrorGet = modelSchnipselError.get();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                    if (Model != null) {
                        // read Model.expectedDocumentRatio
                        modelExpectedDocumentRatio = Model.expectedDocumentRatio;
                    }
                    updateRegistration(4, modelExpectedDocumentRatio);

                    if (modelExpectedDocumentRatio != null) {
                        // read Model.expectedDocumentRatio.get()
                        modelExpectedDocumentRatioGet = modelExpectedDocumentRatio.get();
                    }
            }
        }
        // Each view write uses the same mask as its read above, so a setter receives a value only
        // when that value was recomputed in this pass.
        if ((dirtyFlags & 0x23L) != 0) {

            de.velvorio.ms.util.schnipsel.view.dokumenterkennung.SchnipselCropView.setData(this.cropview, modelImageDataGet);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            de.velvorio.ms.util.schnipsel.view.dokumenterkennung.SchnipselCropView.setCurrentState(this.cropview, modelCurrentStateGet);
            // The crop view and the progress bar get opposite flags, so exactly one of them
            // receives true.
            de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.cropview, isVisibleModelCurrentStateProgressingViewGoneIsVisibleOrGoneCropviewCropviewCurrentStateProgress);
            de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.progress, modelCurrentStateProgress);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            de.velvorio.ms.util.schnipsel.view.dokumenterkennung.SchnipselCropView.setCurrentError(this.cropview, modelSchnipselErrorGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            de.velvorio.ms.util.schnipsel.view.dokumenterkennung.SchnipselCropView.setDocumentRatio(this.cropview, modelExpectedDocumentRatioGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
