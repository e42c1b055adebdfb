/*
 * Binds a BuchungEntity to a card view. The card shows the item's formatted bar code and picks a
 * load or unload icon from the item's type. It also shows a delete icon only while the model's
 * current VorgangEntity is absent or unfinished, and passes taps on that icon to the model.
 * Setters and change callbacks OR bits into mDirtyFlags and request a rebind, and executeBindings
 * later takes and clears those bits under the object lock, updating only the views whose inputs
 * changed. The model is observed in slot 0 and its currentVorgang LiveData in slot 1, so a change
 * to either refreshes the delete icon.
 */
package com.elvonor.android.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvonor.android.driver.R;

public class ListItemBuchungCommissionBindingImpl extends ListItemBuchungCommissionBinding implements com.elvonor.android.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bit meanings: 0x1 model, 0x2 model.currentVorgang, 0x4 item, 0x10 full rebind. Starting at
     * -1 sets every bit, so the binding reports pending work until the constructor's invalidateAll
     * replaces the value with 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback42;

    public ListItemBuchungCommissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped from the layout, at indices 0 to 3, matching the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemBuchungCommissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots are reserved: 0 for the model and 1 for its currentVorgang LiveData.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Each bound view's tag is cleared once the view has been found and stored in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback42 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass so that every view is filled before display.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 alone falls inside every mask tested in
                // executeBindings (0x14, 0x13 and 0x10), so all views are refreshed.
                mDirtyFlags = 0x10L;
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
        // Ids 3 and 1 are the same ones the item and model setters pass to notifyPropertyChanged.
        // Any id not handled returns false, so the caller knows this binding has no such variable.
        if (3 == variableId) {
            setItem((com.elvonor.android.driver.data.entity.BuchungEntity) variable);
        }
        else if (1 == variableId) {
            setModel((com.elvonor.android.driver.ui.vorgang_commission.VorgangCommissionViewModel) variable);
        }
        else if (5 == variableId) {
            setInfo((de.velvorio.ms.util.trampolin.recycler.ItemInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.elvonor.android.driver.data.entity.BuchungEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x4 drives only the bar code text and the load or unload icon. The delete icon
            // is left as it is.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setModel(@Nullable com.elvonor.android.driver.ui.vorgang_commission.VorgangCommissionViewModel Model) {
        // Moves the slot 0 observer from the previous model to this one, so change notifications
        // from the new model reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Info is only stored. No dirty bit is set, no rebind is requested, and executeBindings never
     * reads it.
     */
    public void setInfo(@Nullable de.velvorio.ms.util.trampolin.recycler.ItemInfo Info) {
        this.mInfo = Info;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration.
        // Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.elvonor.android.driver.ui.vorgang_commission.VorgangCommissionViewModel) object, fieldId);
            case 1 :
                return onChangeModelCurrentVorgang((androidx.lifecycle.LiveData<com.elvonor.android.driver.data.entity.VorgangEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.elvonor.android.driver.ui.vorgang_commission.VorgangCommissionViewModel Model, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks the model dirty. Notifications for
        // other field ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCurrentVorgang(androidx.lifecycle.LiveData<com.elvonor.android.driver.data.entity.VorgangEntity> ModelCurrentVorgang, int fieldId) {
        // Bit 0x2 makes the next pass re-read the LiveData's value and recompute the delete icon's
        // visibility.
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
            // Reading and zeroing the flags in one locked step means a change that arrives while
            // views are being set adds its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elvonor.android.driver.data.entity.BuchungEntity item = mItem;
        com.elvonor.android.driver.ui.vorgang_commission.VorgangCommissionViewModel model = mModel;
        java.lang.String itemBarCode = null;
        android.graphics.drawable.Drawable androidxAppcompatWidgetAppCompatImageViewMboundView2AndroidDrawableIcLoadMboundView2AndroidDrawableIcUnload = null;
        com.elvonor.android.driver.data.entity.BuchungEntity.Type itemType = null;
        boolean modelCurrentVorgangNullOrNotFinished = false;
        androidx.lifecycle.LiveData<com.elvonor.android.driver.data.entity.VorgangEntity> modelCurrentVorgang = null;
        com.elvonor.android.driver.data.entity.VorgangEntity modelCurrentVorgangValue = null;
        boolean itemTypeBuchung4 = false;
        java.lang.String javaLangStringItemBarCode = null;

        // This branch runs for an item change or a full pass. With a null item, the bar code and
        // type stay null: formatBarcode then receives null, and the type test is false.
        if ((dirtyFlags & 0x14L) != 0) {



                if (item != null) {
                    // read item.barCode
                    itemBarCode = item.getBarCode();
                    // read item.type
                    itemType = item.getType();
                }


                // read com.elvonor.android.driver.util.Utils.formatBarcode(item.barCode)
                javaLangStringItemBarCode = com.elvonor.android.driver.util.Utils.formatBarcode(itemBarCode);
                // read item.type == BuchungEntity.Type.BUCHUNG_4
                itemTypeBuchung4 = (itemType) == (com.elvonor.android.driver.data.entity.BuchungEntity.Type.BUCHUNG_4);
            if((dirtyFlags & 0x14L) != 0) {
                if(itemTypeBuchung4) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read item.type == BuchungEntity.Type.BUCHUNG_4 ? @drawable/ic_load : @drawable/ic_unload
                androidxAppcompatWidgetAppCompatImageViewMboundView2AndroidDrawableIcLoadMboundView2AndroidDrawableIcUnload = itemTypeBuchung4 ? getDrawableFromResource(mboundView2, R.drawable.ic_load) : getDrawableFromResource(mboundView2, R.drawable.ic_unload);
        }
        // This branch runs for a model change, a currentVorgang change or a full pass.
        if ((dirtyFlags & 0x13L) != 0) {


                if (model != null) {
                    // read model.currentVorgang
                    modelCurrentVorgang = model.currentVorgang;
                }
            // Points slot 1 at the current model's LiveData, or at null when there is no model.
            // This keeps the observer on the right object after the model is swapped.
            updateLiveDataRegistration(1, modelCurrentVorgang);


            if (modelCurrentVorgang != null) {
                // read model.currentVorgang.value
                modelCurrentVorgangValue = modelCurrentVorgang.getValue();
            }


                // read model.currentVorgang.value == null || !model.currentVorgang.value.isFinished()
                modelCurrentVorgangNullOrNotFinished = ((modelCurrentVorgangValue) == (null)) ||  !modelCurrentVorgangValue.isFinished();
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, javaLangStringItemBarCode);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, androidxAppcompatWidgetAppCompatImageViewMboundView2AndroidDrawableIcLoadMboundView2AndroidDrawableIcUnload);
        }
        // The click listener is attached only on a full pass because it never changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView3.setOnClickListener(mCallback42);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // The delete icon's visibility follows modelCurrentVorgangNullOrNotFinished through
            // ViewBinder.isVisibleOrGone.
            de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.mboundView3, modelCurrentVorgangNullOrNotFinished);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {


        // Model and item are read at tap time, so the delete acts on whatever item the binding
        // holds at that moment. With no model the tap does nothing, while a null item is still
        // passed to onDeleteClick.
        com.elvonor.android.driver.ui.vorgang_commission.VorgangCommissionViewModel model = mModel;
        com.elvonor.android.driver.data.entity.BuchungEntity item = mItem;
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;



        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {



            model.onDeleteClick(item);
        }
    }
}
