package de.velvorio.ms.util.trampolin.recycler;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DiffUtil;

import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>Default implementation of an adapter showing a list of one specific item view type.</b>
 *
 *
 * The data binding is supported:
 * Just inject the view model for the adapter into the layout and don't forget
 * to handle the empty status in your layout as it is not handled here.
 *
 * Without an <code>ItemCallback</code> every data change is treated as a change of the whole data set.
 * Optionally, an <code>ItemCallback</code> can be used to define for the items themselves
 * which fields to compare (@see <code>SimpleItemDiffCallbackBuilder</code>).
 *
 *
 * @param <VM> ViewModel type
 * @param <ITEM> Single item type of the list
 */
public class SimpleItemAdapter<VM extends TrampolinViewModel, ITEM> extends DatabindingRecyclerAdapter<VM, List<ITEM>> {

    @LayoutRes private final int itemLayoutResource;

    // --- The following fields are needed when using the Diff mechanism ---

    private DiffUtil.ItemCallback<ITEM> diffCallback;
    /**
     * DiffUtil move detection costs extra time on large lists; turning it off trades move
     * animations for speed.
     */
    private boolean shouldDetectMovesInDiff = true;
    /**
     * Snapshot of the list the adapter last diffed against; null until the first diff has run.
     */
    private List<ITEM> oldItems;

    /**
     * Constructor
     * @param vm ViewModel for access by the data binding library
     * @param liveData Data of the list
     * @param itemLayoutResource Layout resource corresponding to one item of the list
     */
    public SimpleItemAdapter(@NonNull VM vm, @NonNull ObservableField<List<ITEM>> liveData, @LayoutRes int itemLayoutResource) {
        super(vm, liveData);
        this.itemLayoutResource = itemLayoutResource;
    }

    /**
     * Constructor
     * @param vm ViewModel for access by the data binding library
     * @param liveData Data of the list
     * @param itemLayoutResource Layout resource corresponding to one item of the list
     */
    public SimpleItemAdapter(@NonNull VM vm, @NonNull LiveData<List<ITEM>> liveData, @LayoutRes int itemLayoutResource) {
        super(vm, liveData);
        this.itemLayoutResource = itemLayoutResource;
    }

    /**
     * Set the ItemCallback ( Optional ) to provide knowledge about Field equality of the single item
     * @param diffCallback item callback to differentiate between different fields of the item
     */
    public void setDiffItemCallback(DiffUtil.ItemCallback<ITEM> diffCallback) {
        this.diffCallback = diffCallback;
    }

    /**
     * Set the ItemCallback ( Optional ) to provide knowledge about Field equality of the single item
     * @param selector Function to define a field of ITEM used for comparisons in diff search
     * @param furtherFields Further functions for fields to be considered in diff search
     */
    @SafeVarargs
    public final void setRelevantFieldsForDiff(Function<ITEM, ?> selector, Function<ITEM, ?>... furtherFields) {
        setDiffItemCallback(SimpleItemDiffCallbackBuilder.build(selector, furtherFields));
    }

    /**
     * Enable/disable detection of item moves in the diff search
     * @param shouldDetectMovesInDiff detect moves: true, do not detect moves: false
     */
    public void setShouldDetectMovesInDiff(boolean shouldDetectMovesInDiff) {
        this.shouldDetectMovesInDiff = shouldDetectMovesInDiff;
    }

    @Override
    protected void onDataChanged(List<ITEM> items) {
        // Without an item callback there is no way to match items, so the whole data set is
        // treated as changed.
        if (diffCallback == null) {
            assumeEverythingChanged(items);
        } else {
            calculateAndApplyDiff(items);
        }
    }

    /**
     * The items argument is not needed here because the adapter reads its data from the observed
     * object.
     */
    private void assumeEverythingChanged(List<ITEM> items) {
        notifyDataSetChanged();
    }

    private void calculateAndApplyDiff(final List<ITEM> items) {
        // In case the emptyView is used: New data and no old data -> Just show up new data
        if (emptyView != 0 && oldItems == null && items != null) {
            // This early return leaves oldItems null, so the next change also refreshes fully
            // until oldItems is assigned.
            notifyDataSetChanged();
            return;
        }

        // Diff search between items and saved oldItems and apply changes to the list in the adapter
        // Note that for comparisons of single items the diffCallback is used
        DiffUtil.Callback callback = new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                // A null list counts as empty, so the change from null to data becomes pure
                // inserts.
                return oldItems == null ? 0 : oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return items == null ? 0 : items.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Only reached when both sizes are greater than zero, so neither list is null
                // here.
                return diffCallback.areItemsTheSame(oldItems.get(oldItemPosition), items.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return diffCallback.areContentsTheSame(oldItems.get(oldItemPosition), items.get(newItemPosition));
            }
        };
        // The diff runs on the calling thread, so very large lists can stall the UI.
        DiffUtil.calculateDiff(callback, shouldDetectMovesInDiff).dispatchUpdatesTo(this);
        // Stores a copy of the list, so changes the caller makes to that list in place are seen
        // by the next diff.
        oldItems = items == null ? null : new ArrayList<>(items);
    }

    @Override
    protected int getLayoutForViewType(int viewType) {
        // Every view type maps to the single item layout.
        return itemLayoutResource;
    }

    @Nullable
    @Override
    public ITEM getItemAt(int position) {
        // Position is not range-checked; an index outside the list throws from List.get.
        return getObservedObject() == null ? null : getObservedObject().get(position);
    }

    @Override
    public int getItemsCount() {
        return getObservedObject() == null ? 0 : getObservedObject().size();
    }
}
