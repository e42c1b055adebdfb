/*
 * Binds one booking row of a tour-finish list. A booking (item) drives the barcode text, the row's
 * transparency and a check or warning icon, while the view model (model) is only used when the
 * row's delete icon is tapped. Setters record which input changed as bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and updates only the views
 * they affect. The click listener is attached on the pass started by invalidateAll in the
 * constructor, and taps come back through _internalCallbackOnClick.
 */
package com.elvonor.android.driver.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.data.entity.BuchungEntity;
import com.elvonor.android.driver.generated.callback.OnClickListener;
import com.elvonor.android.driver.ui.tour_finish.FinishTourViewModel;
import com.elvonor.android.driver.util.Utils;

public class ListItemTourAbschlussBindingImpl extends ListItemTourAbschlussBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // flag 0x1: model, 0x2: item, 0x4: initial binding
    private long mDirtyFlags = -1L;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final AppCompatImageView mboundView3;
    @NonNull
    private final AppCompatImageView mboundView4;
    @Nullable
    private final View.OnClickListener mCallback24;

    /**
     * Finds the five views of the inflated row (indices 0 to 4) and hands them to the private
     * constructor as an array.
     */
    public ListItemTourAbschlussBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemTourAbschlussBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, local field id 0, which setModel uses to observe the
        // view model.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (CardView) bindings[0];
        // Each view's lookup tag is cleared once the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback24 = new OnClickListener(this, 1);
        // Sets only the initial-binding bit. Mask 0x6 and mask 0x4 both include it, so the first
        // pass fills the item views and also attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns false for any id other than 3 (item) and 1 (model), which tells the caller the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (3 == variableId) {
            setItem((BuchungEntity) variable);
        }
        else if (1 == variableId) {
            setModel((FinishTourViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable BuchungEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable FinishTourViewModel Model) {
        // Moves observation to the new model, so its change notifications arrive at onFieldChange
        // with local id 0.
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
                return onChangeModel((FinishTourViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(FinishTourViewModel Model, int fieldId) {
        // Only whole-object notifications (field id 0) mark the model dirty. executeBindings
        // updates views only for the item and initial bits, so this mark on its own refreshes
        // nothing visible.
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
        // The flags are copied and zeroed under the lock. A setter that runs during this pass then
        // sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemBarCode = null;
        BuchungEntity item = mItem;
        Drawable itemHasBeenScannedOnReturnMboundView3IcCheckGreenMboundView3IcWarning = null;
        float safe_unbox_item_hasBeenScannedOnReturnViewAlpha1f06f = 0f;
        FinishTourViewModel model = mModel;
        boolean item_hasBeenScannedOnReturn = false;

        // Mask 0x6 covers item changes and the first pass. With a null item the barcode stays null
        // and the scanned state stays false, so the row shows full opacity and the warning icon.
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // read item.barCode
                    itemBarCode = item.getBarCode();
                    // read item.hasBeenScannedOnReturn
                    item_hasBeenScannedOnReturn = item.isHasBeenScannedOnReturn();
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(item_hasBeenScannedOnReturn) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
                // read Utils.formatBarcode(item.getBarCode())
                itemBarCode = Utils.formatBarcode(itemBarCode);
            // read item.hasBeenScannedOnReturn ? 0.6f : 1f
            safe_unbox_item_hasBeenScannedOnReturnViewAlpha1f06f = (item_hasBeenScannedOnReturn) ? (0.6f) : (1f);
            // read item.hasBeenScannedOnReturn ? @drawable/ic_check_green : @drawable/ic_warning
            itemHasBeenScannedOnReturnMboundView3IcCheckGreenMboundView3IcWarning = (item_hasBeenScannedOnReturn) ? (getDrawableFromResource(mboundView3, R.drawable.ic_check_green)) : (getDrawableFromResource(mboundView3, R.drawable.ic_warning));
        }

        if ((dirtyFlags & 0x6L) != 0) {

                // The guard keeps setAlpha, which exists on views only from API 11, off older
                // builds.
                if(getBuildSdkInt() >= 11) {

                    mboundView1.setAlpha(safe_unbox_item_hasBeenScannedOnReturnViewAlpha1f06f);
                }
            TextViewBindingAdapter.setText(this.mboundView2, itemBarCode);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, itemHasBeenScannedOnReturnMboundView3IcCheckGreenMboundView3IcWarning);
        }
        // The listener is set only on the initial pass (bit 0x4) because it depends on neither
        // item nor model.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView4.setOnClickListener(mCallback24);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        FinishTourViewModel model = mModel;
        // item
        BuchungEntity item = mItem;



        // A tap with no model bound does nothing. The item is passed as it is, so it is null if
        // none was set.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.showDeleteBuchungDialog(item);
        }
    }
}
