/*
 * Binds one booking row: a root LinearLayout with two TextViews, the first showing the item's bar
 * code and the second a label string picked from the item's type. Setters store the bound
 * variable, raise a bit in mDirtyFlags under the object's lock and ask for a rebind.
 * executeBindings later takes and clears those bits in one locked step and refreshes only the
 * views whose inputs changed. The label is found by testing BUCHUNG_1 to BUCHUNG_4 in turn, with
 * each test run only when the earlier one failed, and buchung_x as the fallback.
 */
package com.elvonor.android.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvonor.android.driver.R;

public class ItemHistoryBuchungBindingImpl extends ItemHistoryBuchungBinding  {

    /**
     * With no included layouts and no id-only views, mapBindings finds all three views by their
     * binding tags alone.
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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * mapBindings walks root and returns 3 slots: index 0 is the root LinearLayout, and indices 1
     * and 2 are the two TextViews, which the private constructor unpacks.
     */
    public ItemHistoryBuchungBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHistoryBuchungBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, and slot 0 is the one onFieldChange routes to
        // onChangeModel.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag drops the marker mapBindings used to find the view once the view is
        // wired to its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Ties this binding to root so later lookups of the binding from the view return this
        // object.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with just the full-refresh bit, so
        // the first executeBindings fills both TextViews.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means full refresh; it overwrites any pending bits rather than ORing
                // into them, because 0x4 alone already makes every view update.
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
        // Only ids 3 and 1 are bound here; any other id returns false so the caller knows this
        // layout does not use that variable.
        if (3 == variableId) {
            setItem((com.elvonor.android.driver.data.entity.BuchungEntity) variable);
        }
        else if (1 == variableId) {
            setModel((com.elvonor.android.driver.ui.history.HistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.elvonor.android.driver.data.entity.BuchungEntity Item) {
        // Bit 0x2 marks the item as changed, and notifyPropertyChanged(3) uses the same id that
        // setVariable maps to setItem. requestRebind schedules executeBindings instead of binding
        // at once, so several setter calls collapse into one pass.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable com.elvonor.android.driver.ui.history.HistoryViewModel Model) {
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.elvonor.android.driver.ui.history.HistoryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.elvonor.android.driver.ui.history.HistoryViewModel Model, int fieldId) {
        // Only field id 0 counts as a change here; it raises bit 0x1 and returns true, which tells
        // the base class to schedule a rebind.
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
        // Copying and clearing the bits in one locked step means a setter that runs during binding
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elvonor.android.driver.data.entity.BuchungEntity item = mItem;
        java.lang.String androidStringBuchung = null;
        boolean typeBUCHUNG1Item = false;
        java.lang.String buchungItemBarCode = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxTypeBUCHUNG2 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxTypeBUCHUNG3 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxTypeBUCHUNG4 = false;
        com.elvonor.android.driver.data.entity.BuchungEntity.Type typeItem = null;

        // Mask 0x6 is item changed (0x2) or full refresh (0x4). The higher bits exist only in this
        // local copy and record each branch of the type cascade: 0x100/0x80 for BUCHUNG_1 yes/no,
        // 0x400/0x200 for BUCHUNG_2, 0x10/0x8 for BUCHUNG_3 and 0x40/0x20 for BUCHUNG_4.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null item leaves typeItem and the bar code null, so every type test fails, the
                // label becomes buchung_x and the bar code view is set to null.
                if (item != null) {
                    // read item.type
                    typeItem = item.getType();
                    // read item.barCode
                    buchungItemBarCode = item.getBarCode();
                }


                    // read (item.type) == (BUCHUNG_1)
                    typeBUCHUNG1Item = (typeItem) == (com.elvonor.android.driver.data.entity.BuchungEntity.Type.BUCHUNG_1);
            if((dirtyFlags & 0x6L) != 0) {
                if(typeBUCHUNG1Item) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        // This step runs only when the item is not BUCHUNG_1, and it reads typeItem again before
        // testing BUCHUNG_2.
        if ((dirtyFlags & 0x80L) != 0) {



                if (item != null) {
                    // read item.type
                    typeItem = item.getType();
                }


                    // read (item.type) == (BUCHUNG_2)
                    androidxDatabindingViewDataBindingSafeUnboxTypeBUCHUNG2 = (typeItem) == (com.elvonor.android.driver.data.entity.BuchungEntity.Type.BUCHUNG_2);
            if((dirtyFlags & 0x80L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxTypeBUCHUNG2) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }

        if ((dirtyFlags & 0x200L) != 0) {



                if (item != null) {
                    // read item.type
                    typeItem = item.getType();
                }


                    // read (item.type) == (BUCHUNG_3)
                    androidxDatabindingViewDataBindingSafeUnboxTypeBUCHUNG3 = (typeItem) == (com.elvonor.android.driver.data.entity.BuchungEntity.Type.BUCHUNG_3);
            if((dirtyFlags & 0x200L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxTypeBUCHUNG3) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // This step is reached only after BUCHUNG_1 to BUCHUNG_3 have all failed, and it reuses
        // the typeItem already read in the 0x200 step.
        if ((dirtyFlags & 0x8L) != 0) {



                    // read (item.type) == (BUCHUNG_4)
                    androidxDatabindingViewDataBindingSafeUnboxTypeBUCHUNG4 = (typeItem) == (com.elvonor.android.driver.data.entity.BuchungEntity.Type.BUCHUNG_4);
            if((dirtyFlags & 0x8L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxTypeBUCHUNG4) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // Example: a type matching none of the four sets bit 0x20 and picks buchung_x
                // here, and the checks below keep that text because each of their tests is false.
                if (androidxDatabindingViewDataBindingSafeUnboxTypeBUCHUNG4) {
                        // read @string/buchung_4
                        androidStringBuchung = mboundView2.getResources().getString(R.string.buchung_4);
                }
                else {
                        // read @string/buchung_x
                        androidStringBuchung = mboundView2.getResources().getString(R.string.buchung_x);
                }
        }
        // the first matching type overrides the text chosen by the later checks
            if ((dirtyFlags & 0x200L) != 0) {
                    // Example for BUCHUNG_3: bits 0x80, 0x200 and 0x10 are set, this step picks
                    // buchung_3, and the BUCHUNG_2 and BUCHUNG_1 steps below leave it unchanged.
                    if (androidxDatabindingViewDataBindingSafeUnboxTypeBUCHUNG3) {
                            // read @string/buchung_3
                            androidStringBuchung = mboundView2.getResources().getString(R.string.buchung_3);
                    }
            }
            else {
                    // Bit 0x200 is clear when BUCHUNG_1 or BUCHUNG_2 matched or when the item is
                    // unchanged; after a change, a check below replaces this null.
                    androidStringBuchung = null;
            }
            if ((dirtyFlags & 0x80L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxTypeBUCHUNG2) {
                            // read @string/buchung_2
                            androidStringBuchung = mboundView2.getResources().getString(R.string.buchung_2);
                    }
            }
            else {
                    androidStringBuchung = null;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                    if (typeBUCHUNG1Item) {
                            // read @string/buchung_1
                            androidStringBuchung = mboundView2.getResources().getString(R.string.buchung_1);
                    }
            }
            else {
                    androidStringBuchung = null;
            }
        // Both TextViews are written only when the item changed or a full refresh is pending.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, buchungItemBarCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidStringBuchung);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
