/*
 * Drives the finish-tour screen from a FinishTourViewModel. The recycler shows the model's
 * adapter; the floating button toggles between visible and gone by !hasScanner and text view 4 by
 * buchungsCount == 0; text view 6 shows a racks string; button 7 is enabled and coloured by
 * allScanned. The model sits in observed slot 1, and its hasScanner, buchungsCount,
 * scannedBuchungsCount, forceScanOnBuchung4 and allScanned fields sit in slots 0, 2, 3, 4 and 5,
 * each with its own dirty bit. executeBindings reads the bits and recomputes only the views that
 * depend on them, deriving bit 0x100 or 0x200 mid-pass to pick the text resource. Clicks on the
 * floating button and on button 7 go to onScanClick and onTourFinishClicked.
 */
package com.elvonor.android.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvonor.android.driver.R;

public class FragmentFinishTourBindingImpl extends FragmentFinishTourBinding implements com.elvonor.android.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only app_bar is found by id, at slot 8; the constructor clears the binding tags of the
        // views in slots 0 to 7.
        sViewsWithIds.put(R.id.app_bar, 8);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    public FragmentFinishTourBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: 0 to 7 for the tagged views and 8 for app_bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentFinishTourBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observed slots, 0 to 5, matching the cases in onFieldChange; the toolbar's index 1
        // here is in the bindings array, a separate numbering.
        super(bindingComponent, root, 6
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatButton) bindings[7];
        this.mboundView7.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback40 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 1);
        mCallback41 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the invalidate-all bit; every mask tested in executeBindings except
                // 0x100, 0x200 and 0x300 includes it, so a full pass redraws every bound view.
                mDirtyFlags = 0x80L;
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
        // Variable ids 1 and 5 are model and info; any other id returns false.
        if (1 == variableId) {
            setModel((com.elvonor.android.driver.ui.tour_finish.FinishTourViewModel) variable);
        }
        else if (5 == variableId) {
            setInfo((de.velvorio.ms.util.trampolin.recycler.ItemInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.elvonor.android.driver.ui.tour_finish.FinishTourViewModel Model) {
        // Observed as slot 1; bit 0x2 then reruns every block whose mask includes it, which covers
        // all the model-derived views.
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setInfo(@Nullable de.velvorio.ms.util.trampolin.recycler.ItemInfo Info) {
        // Only stores the value: it sets no dirty bit and requests no rebind, and executeBindings
        // never reads mInfo, so setting info changes no view.
        this.mInfo = Info;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 hasScanner, 1 model, 2 buchungsCount,
        // 3 scannedBuchungsCount, 4 forceScanOnBuchung4, 5 allScanned.
        switch (localFieldId) {
            case 0 :
                return onChangeModelHasScanner((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModel((com.elvonor.android.driver.ui.tour_finish.FinishTourViewModel) object, fieldId);
            case 2 :
                return onChangeModelBuchungsCount((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeModelScannedBuchungsCount((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeModelForceScanOnBuchung4((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeModelAllScanned((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelHasScanner(androidx.databinding.ObservableBoolean ModelHasScanner, int fieldId) {
        // Each handler marks only its own bit, and only for field id 0; other field ids return
        // false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(com.elvonor.android.driver.ui.tour_finish.FinishTourViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBuchungsCount(androidx.databinding.ObservableInt ModelBuchungsCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelScannedBuchungsCount(androidx.databinding.ObservableInt ModelScannedBuchungsCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelForceScanOnBuchung4(androidx.databinding.ObservableBoolean ModelForceScanOnBuchung4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAllScanned(androidx.databinding.ObservableBoolean ModelAllScanned, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // dirtyFlags is a local copy, so the branch bits 0x100 to 0x800 set below never reach
            // mDirtyFlags and cannot trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elvonor.android.driver.ui.tour_finish.FinishTourViewModel model = mModel;
        androidx.databinding.ObservableBoolean modelHasScanner = null;
        androidx.databinding.ObservableInt modelBuchungsCount = null;
        androidx.databinding.ObservableInt modelScannedBuchungsCount = null;
        androidx.databinding.ObservableBoolean modelForceScanOnBuchung4 = null;
        androidx.databinding.ObservableBoolean modelAllScanned = null;
        de.velvorio.ms.util.trampolin.recycler.SimpleItemAdapter modelAdapter = null;
        boolean modelHasScannerGet = false;
        boolean modelHasScannerNot = false;
        int modelBuchungsCountGet = 0;
        int modelScannedBuchungsCountGet = 0;
        boolean modelBuchungsCountIsEmpty = false;
        boolean modelForceScanOnBuchung4Get = false;
        boolean modelForceScanOnBuchung4Not = false;
        boolean modelAllScannedGet = false;
        boolean modelAllScannedNot = false;
        int modelAllScannedColor = 0;
        java.lang.String racksPatternText = null;
        java.lang.String racksCountText = null;
        java.lang.String racksText = null;

        // 0xbf joins bits 0x1 to 0x20 with 0x80, so this outer block runs for any model-side
        // change or a full pass.
        if ((dirtyFlags & 0xbfL) != 0) {

            if ((dirtyFlags & 0x83L) != 0) {
                if (model != null) {
                    // read model.hasScanner
                    modelHasScanner = model.hasScanner;
                }
                // Re-registering on each read keeps slot 0 observing the current model's field;
                // with no model the field is null, the read stays false and the button's flag
                // becomes true.
                updateRegistration(0, modelHasScanner);

                if (modelHasScanner != null) {
                    modelHasScannerGet = modelHasScanner.get();
                }

                // read !model.hasScanner.get()
                modelHasScannerNot = !modelHasScannerGet;
            }
            // 0x86 covers the model, buchungsCount and a full pass; a count of 0 sets
            // modelBuchungsCountIsEmpty for text view 4.
            if ((dirtyFlags & 0x86L) != 0) {
                if (model != null) {
                    // read model.buchungsCount
                    modelBuchungsCount = model.buchungsCount;
                }
                updateRegistration(2, modelBuchungsCount);

                if (modelBuchungsCount != null) {
                    modelBuchungsCountGet = modelBuchungsCount.get();
                }

                // read model.buchungsCount.get() == 0
                modelBuchungsCountIsEmpty = (modelBuchungsCountGet) == (0);
            }
            if ((dirtyFlags & 0x82L) != 0) {
                if (model != null) {
                    // read model.adapter
                    modelAdapter = model.adapter;
                }
            }
            // 0x9e covers every input of the racks text: the model, buchungsCount,
            // scannedBuchungsCount, forceScanOnBuchung4 and a full pass. The result chooses one
            // branch bit: 0x200 for racks_pattern when forceScanOnBuchung4 is false, or 0x100 for
            // racks_count when it is true.
            if ((dirtyFlags & 0x9eL) != 0) {
                if (model != null) {
                    // read model.forceScanOnBuchung4
                    modelForceScanOnBuchung4 = model.forceScanOnBuchung4;
                }
                updateRegistration(4, modelForceScanOnBuchung4);

                if (modelForceScanOnBuchung4 != null) {
                    modelForceScanOnBuchung4Get = modelForceScanOnBuchung4.get();
                }

                // read !model.forceScanOnBuchung4.get()
                modelForceScanOnBuchung4Not = !modelForceScanOnBuchung4Get;

                    if(modelForceScanOnBuchung4Not) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
            }
            // 0xa2 covers the model, allScanned and a full pass. allScanned false gives
            // very_light_pink_icons and, at the end, a disabled button; true gives peacock_blue
            // and an enabled one; with no model the read stays false.
            if ((dirtyFlags & 0xa2L) != 0) {
                if (model != null) {
                    // read model.allScanned
                    modelAllScanned = model.allScanned;
                }
                updateRegistration(5, modelAllScanned);

                if (modelAllScanned != null) {
                    modelAllScannedGet = modelAllScanned.get();
                }

                // read !model.allScanned.get()
                modelAllScannedNot = !modelAllScannedGet;

                    if(modelAllScannedNot) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }

                // read !model.allScanned.get() ? @color/very_light_pink_icons : @color/peacock_blue
                modelAllScannedColor = ((modelAllScannedNot) ? (getColorFromResource(mboundView7, R.color.very_light_pink_icons)) : (getColorFromResource(mboundView7, R.color.peacock_blue)));
            }
        }
        // Either racks branch needs the total, yet the 0x86 block may have been skipped: when only
        // scannedBuchungsCount changes (bit 0x8) the 0x9e block still sets a branch bit, so the
        // count is read again here.
        if ((dirtyFlags & 0x300L) != 0) {
                if (model != null) {
                    // read model.buchungsCount
                    modelBuchungsCount = model.buchungsCount;
                }
                updateRegistration(2, modelBuchungsCount);

                if (modelBuchungsCount != null) {
                    modelBuchungsCountGet = modelBuchungsCount.get();
                }

            // Without forced scanning the text is racks_pattern formatted with the total alone;
            // for example, buchungsCount 5 fills the pattern with 5.
            if ((dirtyFlags & 0x200L) != 0) {
                // read @string/racks_pattern
                racksPatternText = mboundView6.getResources().getString(R.string.racks_pattern, modelBuchungsCountGet);
            }
        }
        // With forced scanning the text is racks_count with scanned and total; for example, 3 of 5
        // scanned formats the resource with (3, 5), and racksText below takes this string.
        if ((dirtyFlags & 0x100L) != 0) {
                if (model != null) {
                    // read model.scannedBuchungsCount
                    modelScannedBuchungsCount = model.scannedBuchungsCount;
                }
                updateRegistration(3, modelScannedBuchungsCount);

                if (modelScannedBuchungsCount != null) {
                    modelScannedBuchungsCountGet = modelScannedBuchungsCount.get();
                }

                // read @string/racks_count
                racksCountText = mboundView6.getResources().getString(R.string.racks_count, modelScannedBuchungsCountGet, modelBuchungsCountGet);
        }
        // Only the branch marked above built its string, so the ternary picks the one that was
        // computed.
        if ((dirtyFlags & 0x9eL) != 0) {
                // read !model.forceScanOnBuchung4.get() ? @string/racks_pattern : @string/racks_count
                racksText = ((modelForceScanOnBuchung4Not) ? (racksPatternText) : (racksCountText));
        }
        // A null model leaves modelAdapter null, which clears the recycler's adapter.
        if ((dirtyFlags & 0x82L) != 0) {

            this.mboundView2.setAdapter(modelAdapter);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.mboundView3, modelHasScannerNot);
        }
        // Fixed values set only on a full pass: the two click listeners and the colorPrimary
        // backgrounds for mboundView5 and the toolbar.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView3.setOnClickListener(mCallback40);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(mboundView5, R.color.colorPrimary)));
            this.mboundView7.setOnClickListener(mCallback41);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(toolbar, R.color.colorPrimary)));
        }
        if ((dirtyFlags & 0x86L) != 0) {

            de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.mboundView4, modelBuchungsCountIsEmpty);
        }
        if ((dirtyFlags & 0x9eL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, racksText);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            // The button stays disabled until allScanned is true, and its text colour from the
            // 0xa2 block changes in step.
            this.mboundView7.setEnabled(modelAllScannedGet);
            this.mboundView7.setTextColor(modelAllScannedColor);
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
        com.elvonor.android.driver.ui.tour_finish.FinishTourViewModel model = mModel;



        switch(sourceId) {
            // A click with no model set is ignored; ids 1 and 2 come from the listeners built in
            // the constructor.
            case 1: {
                // Model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onScanClick();
                }
                break;
            }
            case 2: {
                // Model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onTourFinishClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.hasScanner
        flag 1 (0x2L): model
        flag 2 (0x4L): model.buchungsCount
        flag 3 (0x8L): model.scannedBuchungsCount
        flag 4 (0x10L): model.forceScanOnBuchung4
        flag 5 (0x20L): model.allScanned
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): model.forceScanOnBuchung4.get() -> @string/racks_count
        flag 9 (0x200L): !model.forceScanOnBuchung4.get() -> @string/racks_pattern
        flag 10 (0x400L): model.allScanned.get()
        flag 11 (0x800L): !model.allScanned.get()
    */
}
