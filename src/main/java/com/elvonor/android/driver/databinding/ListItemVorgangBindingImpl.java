/*
 * Binds one dashboard row for a Vorgang with its booking counts. The item sets the date, customer
 * name, reference text, both counters and a finished look (grey colours, flat card, alternate
 * details text), while the view model's isCommission flag decides whether a counter section may be
 * hidden. Changes arrive through setItem, setModel or change notifications and are recorded as
 * bits in mDirtyFlags. executeBindings consumes those bits, sets higher bits locally to note which
 * branch each condition took, and updates only the views affected. Tapping the card runs
 * _internalCallbackOnClick, which forwards the item id and the commission state to the view model.
 */
package com.elvonor.android.driver.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.binding.Binding;
import com.elvonor.android.driver.data.entity.VorgangWithBuchungsCount;
import com.elvonor.android.driver.generated.callback.OnClickListener;
import com.elvonor.android.driver.ui.dashboard.DashboardViewModel;

import de.velvorio.ms.util.trampolin.databinding.ViewBinder;

import org.joda.time.DateTime;

public class ListItemVorgangBindingImpl extends ListItemVorgangBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // flag 0x1: model, 0x2: model.isCommission, 0x4: item, 0x8: initial binding
    private long mDirtyFlags = -1L;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final LinearLayout mboundView7;
    @Nullable
    private final View.OnClickListener mCallback49;

    public ListItemVorgangBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks up the nine views of the row (indices 0 to 8). The index passed for each text view
        // decides which layout view becomes which field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ListItemVorgangBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: id 0 for the view model and id 1 for its isCommission flag, which
        // is registered during executeBindings. The indices map 8 to the collected counter, 6 to
        // delivered, 1 to date, 4 to details, 2 to name and 3 to the reference.
        super(bindingComponent, root, 2, (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.tvCounterCollected.setTag(null);
        this.tvCounterDelivered.setTag(null);
        this.tvDate.setTag(null);
        this.tvDetails.setTag(null);
        this.tvDriverName.setTag(null);
        this.tvRefDriver.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new OnClickListener(this, 1);
        // 0x8 is the initial-binding bit. Masks 0xf and 0xc both include it, so the first pass
        // fills every view and attaches the card click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setItem((VorgangWithBuchungsCount) variable);
        } else if (1 == variableId) {
            setModel((DashboardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable VorgangWithBuchungsCount Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable DashboardViewModel Model) {
        // Replaces the observed view model in slot 0. The isCommission flag in slot 1 is
        // re-registered only on the next executeBindings pass.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((DashboardViewModel) object, fieldId);
            // Slot 1 holds model.isCommission. Toggling it marks bit 0x2, which refreshes section
            // visibility but not the item-driven text and colours guarded by 0xc.
            case 1:
                return onChangeModelIsCommission((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(DashboardViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelIsCommission(ObservableBoolean ModelIsCommission, int fieldId) {
        // An ObservableBoolean reports its changes with field id 0, so any set on the flag lands
        // here.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change made during this pass sets
        // bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VorgangWithBuchungsCount item = mItem;
        DashboardViewModel model = mModel;
        String tvRefDriverFallbackText = null;
        String refNum = null;
        Drawable itemFinishedTvCounterCollectedCircleView = null;
        Drawable itemFinishedTvCounterDeliveredCircleView = null;
        int itemFinishedElevation = 0;
        int itemFinishedTvDateColor = 0;
        String stringValueOfItemDeliverCount = null;
        String stringValueOfItemCollectCount = null;
        boolean itemRefNumberNotNull = false;
        boolean itemIsCollect = false;
        boolean itemIsNotCollect = false;
        int itemFinishedTvDriverNameColor = 0;
        int itemFinishedTvRefDriverColor = 0;
        String itemCustomerName = null;
        String itemFinishedTvDetailsText = null;
        DateTime itemCreationDate = null;

        // 0xf means any input is dirty. The inner 0xc block (item or initial) reads the item
        // fields and builds every item-driven colour, drawable and string. With a null item,
        // finished and both counts stay false and 0, so the row shows the open look with "0"
        // counters and no reference text.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                boolean itemFinished = false;
                int item_deliverCount = 0;
                int item_collectCount = 0;
                if (item != null) {
                    // read item.creationDate
                    itemCreationDate = item.getCreationDate();
                    // read item.finished
                    itemFinished = item.isFinished();
                    // read item.deliverCount
                    item_deliverCount = item.getDeliverCount();
                    // read item.collectCount
                    item_collectCount = item.getCollectCount();
                    // read item.refNumber
                    refNum = item.getRefNumber();
                    // read item.customerName
                    itemCustomerName = item.getCustomerName();
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (itemFinished) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                    }
                }
                // read itemFinished ? @color/grey : @color/black
                itemFinishedTvRefDriverColor = (itemFinished) ? (getColorFromResource(tvRefDriver, R.color.grey)) : (getColorFromResource(tvRefDriver, R.color.black));
                // read itemFinished ? @drawable/circle_view_grey : @drawable/circle_view
                itemFinishedTvCounterCollectedCircleView = (itemFinished) ? (getDrawableFromResource(tvCounterCollected, R.drawable.circle_view_grey)) : (getDrawableFromResource(tvCounterCollected, R.drawable.circle_view));
                // read itemFinished ? @drawable/circle_view_grey : @drawable/circle_view
                itemFinishedTvCounterDeliveredCircleView = (itemFinished) ? (getDrawableFromResource(tvCounterDelivered, R.drawable.circle_view_grey)) : (getDrawableFromResource(tvCounterDelivered, R.drawable.circle_view));
                // read itemFinished ? 0 : 4
                itemFinishedElevation = (itemFinished) ? (0) : (4);
                // read itemFinished ? @color/grey : @color/black
                itemFinishedTvDriverNameColor = (itemFinished) ? (getColorFromResource(tvDriverName, R.color.grey)) : (getColorFromResource(tvDriverName, R.color.black));
                // read itemFinished ? @string/details_finished : @string/details
                itemFinishedTvDetailsText = (itemFinished) ? (tvDetails.getResources().getString(R.string.details_finished)) : (tvDetails.getResources().getString(R.string.details));
                // read itemFinished ? @color/grey : @color/steel
                itemFinishedTvDateColor = (itemFinished) ? (getColorFromResource(tvDate, R.color.grey)) : (getColorFromResource(tvDate, R.color.steel));
                // read String.valueOf(item.deliverCount)
                stringValueOfItemDeliverCount = String.valueOf(item_deliverCount);
                // read String.valueOf(item.collectCount)
                stringValueOfItemCollectCount = String.valueOf(item_collectCount);
                // read (item.refNumber) != (null)
                itemRefNumberNotNull = (refNum) != (null);
                // Bit 0x20000 records that a reference number exists, so the ref_num string is
                // built below. 0x10000 records that it is absent.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (itemRefNumberNotNull) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            }
            // read item.isCollect()
            if (item != null) {
                itemIsCollect = item.isCollect();
            }
            if ((dirtyFlags & 0xfL) != 0) {
                if (itemIsCollect) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // read !item.isCollect()
            itemIsNotCollect = !itemIsCollect;
            if ((dirtyFlags & 0xfL) != 0) {
                if (itemIsNotCollect) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        boolean modelIsNotCommission = false;
        // Whenever 0xf was dirty, exactly one of 0x40 (item is collect) or 0x100 (item is not
        // collect) was set above. So the commission flag is read, and its registration refreshed,
        // on every such pass.
        if ((dirtyFlags & 0x140L) != 0) {
            ObservableBoolean modelIsCommission = null;
            if (model != null) {
                // read model.isCommission
                modelIsCommission = model.isCommission;
            }
            // Registering here keeps slot 1 pointed at the isCommission object of the model
            // currently bound, so notifications follow that model's flag.
            updateRegistration(1, modelIsCommission);

            // read !model.isCommission.get(), true when not available
            modelIsNotCommission = (modelIsCommission != null) ? !modelIsCommission.get() : true;
        }

        String tvRefDriverAndroidStringRefNumItemRefNumber = null;
        // The string is built only when the item has a reference number, by passing refNum as the
        // format argument of ref_num.
        if ((dirtyFlags & 0x20000L) != 0) {
            // read context.getString(R.string.ref_num, item.refNumber)
            tvRefDriverAndroidStringRefNumItemRefNumber = tvRefDriver.getResources().getString(R.string.ref_num, refNum);
        }

        boolean collectedVisible = false;
        boolean deliveredVisible = false;
        if ((dirtyFlags & 0xfL) != 0) {
            // For a collect item, deliveredVisible is always true and collectedVisible follows
            // !isCommission; for any other item it is the reverse. Example: a collect item with
            // isCommission true gives collectedVisible false and deliveredVisible true.
            collectedVisible = itemIsNotCollect ? true : modelIsNotCommission;
            deliveredVisible = itemIsCollect ? true : modelIsNotCommission;
        }
        // When the reference number is null, the fallback, which is null here, becomes the text.
        // This value reaches the view only under mask 0xc.
        String refDriverText = ((dirtyFlags & 0xcL) != 0 && itemRefNumberNotNull) ? tvRefDriverAndroidStringRefNumItemRefNumber : tvRefDriverFallbackText;

        if ((dirtyFlags & 0x8L) != 0) {
            // The card listener is attached only on the initial pass because it depends on no
            // input.
            this.mboundView0.setOnClickListener(mCallback49);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The guard keeps setElevation, which exists only from API 21, off older builds.
            if (getBuildSdkInt() >= 21) {
                mboundView0.setElevation(itemFinishedElevation);
            }
            ViewBindingAdapter.setBackground(this.tvCounterCollected, itemFinishedTvCounterCollectedCircleView);
            TextViewBindingAdapter.setText(this.tvCounterCollected, stringValueOfItemCollectCount);
            ViewBindingAdapter.setBackground(this.tvCounterDelivered, itemFinishedTvCounterDeliveredCircleView);
            TextViewBindingAdapter.setText(this.tvCounterDelivered, stringValueOfItemDeliverCount);
            Binding.setDate(this.tvDate, itemCreationDate);
            this.tvDate.setTextColor(itemFinishedTvDateColor);
            TextViewBindingAdapter.setText(this.tvDetails, itemFinishedTvDetailsText);
            TextViewBindingAdapter.setText(this.tvDriverName, itemCustomerName);
            this.tvDriverName.setTextColor(itemFinishedTvDriverNameColor);
            TextViewBindingAdapter.setText(this.tvRefDriver, refDriverText);
            this.tvRefDriver.setTextColor(itemFinishedTvRefDriverColor);
        }
        // Visibility runs for item, model, commission-flag and initial changes alike, since all
        // four bits are in 0xf.
        if ((dirtyFlags & 0xfL) != 0) {
            ViewBinder.isVisibleOrGone(this.mboundView5, collectedVisible);
            ViewBinder.isVisibleOrGone(this.mboundView7, deliveredVisible);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model.isCommission
        ObservableBoolean modelIsCommission = null;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.getId()
        Long itemId = null;
        // model.isCommission.get()
        boolean modelIsCommissionGet = false;
        // model
        DashboardViewModel model = mModel;
        // item
        VorgangWithBuchungsCount item = mItem;


        modelJavaLangObjectNull = (model) != (null);
        itemJavaLangObjectNull = (item) != (null);
        // Taps are ignored until both model and item are bound, and also when the model has no
        // isCommission flag. In every other case the click passes the item id with the flag's
        // current value.
        if (modelJavaLangObjectNull && itemJavaLangObjectNull) {


            itemId = item.getId();
            modelIsCommission = model.isCommission;

            if (modelIsCommission != null) {
                modelIsCommissionGet = modelIsCommission.get();


                model.onVorgangClick(itemId, modelIsCommissionGet);
            }
        }
    }
}
