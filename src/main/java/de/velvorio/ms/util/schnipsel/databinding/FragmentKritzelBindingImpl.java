/*
 * Binds a `KritzelModel` to the `fragment_kritzel` views. It listens through three observable
 * slots: the model in slot 0, its `imageData` field in slot 1 and its `currentState` field in slot
 * 2. Each change sets a bit in `mDirtyFlags` and asks for a rebind. `executeBindings` then takes
 * and clears the bits, reads only the fields whose bits are set, pushes the image into
 * `KritzelView`, and shows either that view or the progress bar depending on whether the state is
 * `PROCESSING`. Bit 8, set by `invalidateAll`, forces both paths.
 */
package de.velvorio.ms.util.schnipsel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import de.velvorio.ms.util.schnipsel.BR;
import de.velvorio.ms.util.schnipsel.enums.KritzelState;
import de.velvorio.ms.util.schnipsel.gears.KritzelImageData;
import de.velvorio.ms.util.schnipsel.view.dokumentbearbeitung.KritzelModel;
import de.velvorio.ms.util.schnipsel.view.dokumentbearbeitung.KritzelView;
import de.velvorio.ms.util.trampolin.databinding.ViewBinder;

public class FragmentKritzelBindingImpl extends FragmentKritzelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Starts with all bits set; the constructor then narrows it to the full-rebind bit through
     * `invalidateAll`.
     */
    private long mDirtyFlags = -1L;

    public FragmentKritzelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 here is the number of view slots to map and matches the three casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentKritzelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (KritzelView) bindings[1]
                , (ProgressBar) bindings[2]
        );
        // The tags used for mapping are cleared, and the root is tagged so `bind` can find this
        // binding later.
        this.kritzelView.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in both masks, `0xb` and `0xd`, so a full invalidation refreshes both the
            // image and the visibility.
            this.mDirtyFlags = 8L;
        }

        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the `model` variable is recognised; any other id returns false.
        if (BR.model == variableId) {
            this.setModel((KritzelModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setModel(@Nullable KritzelModel model) {
        // Slot 0 now watches the new model and drops the listener on the old one; a null model
        // just unregisters.
        this.updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers match the slot numbers passed to `updateRegistration`.
        switch (localFieldId) {
            case 0:
                return this.onChangeModel((KritzelModel) object, fieldId);
            case 1:
                return this.onChangeModelImageData((ObservableField<KritzelImageData>) object, fieldId);
            case 2:
                return this.onChangeModelCurrentState((ObservableField<KritzelState>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModel(KritzelModel model, int fieldId) {
        // Only a whole-object notification marks the bit. `ObservableField.set` sends that
        // notification, while other property ids return false and trigger no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelImageData(ObservableField<KritzelImageData> modelImageData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelCurrentState(ObservableField<KritzelState> modelCurrentState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean modelCurrentStateNotPROCESSING = false;
        de.velvorio.ms.util.schnipsel.view.dokumentbearbeitung.KritzelModel model = this.mModel;
        boolean modelCurrentStatePROCESSING = false;
        androidx.databinding.ObservableField<de.velvorio.ms.util.schnipsel.gears.KritzelImageData> modelImageData = null;
        androidx.databinding.ObservableField<de.velvorio.ms.util.schnipsel.enums.KritzelState> modelCurrentState = null;
        de.velvorio.ms.util.schnipsel.gears.KritzelImageData modelImageDataGet = null;
        de.velvorio.ms.util.schnipsel.enums.KritzelState modelCurrentStateGet = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // `0xb` is bit 1, 2 or 8. For example, `setModel` sets bit 1, so `1 & 0xb` is
            // non-zero, and the image field is re-read and re-registered.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (model != null) {
                        // read model.imageData
                        modelImageData = model.imageData;
                    }
                    // Passing null removes the slot 1 listener, for example when the model is
                    // null.
                    updateRegistration(1, modelImageData);


                if (modelImageData != null) {
                    // read model.imageData.get()
                    modelImageDataGet = modelImageData.get();
                }
            }
            // `0xd` is bit 1, 4 or 8, so an image-only change (bit 2) skips the state work.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.currentState
                        modelCurrentState = model.currentState;
                    }
                    updateRegistration(2, modelCurrentState);


                if (modelCurrentState != null) {
                    // read model.currentState.get()
                    modelCurrentStateGet = modelCurrentState.get();
                }


                // read model.currentState.get() != de.velvorio.ms.util.schnipsel.enums.KritzelState.PROCESSING
                modelCurrentStateNotPROCESSING = (modelCurrentStateGet) != (de.velvorio.ms.util.schnipsel.enums.KritzelState.PROCESSING);
                // read model.currentState.get() == de.velvorio.ms.util.schnipsel.enums.KritzelState.PROCESSING
                modelCurrentStatePROCESSING = (modelCurrentStateGet) == (de.velvorio.ms.util.schnipsel.enums.KritzelState.PROCESSING);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

            // This may pass null when the model or its image is absent; `setData` receives it as
            // is.
            KritzelView.setData(this.kritzelView, modelImageDataGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The two flags are always opposite, so exactly one of the drawing view and the
            // progress bar is visible.
            ViewBinder.isVisibleOrGone(this.kritzelView, modelCurrentStateNotPROCESSING);
            ViewBinder.isVisibleOrGone(this.progress, modelCurrentStatePROCESSING);
        }
    }
}
