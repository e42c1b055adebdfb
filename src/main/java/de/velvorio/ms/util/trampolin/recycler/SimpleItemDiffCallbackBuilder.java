package de.velvorio.ms.util.trampolin.recycler;

import androidx.arch.core.util.Function;
import androidx.recyclerview.widget.DiffUtil;

import de.velvorio.ms.util.trampolin.util.Objects;

/**
 * Builds a DiffUtil.ItemCallback from field selectors, so item classes need no equals override.
 */
public class SimpleItemDiffCallbackBuilder {

    /**
     * Helper utility for <code>SimpleItemAdapter</code>
     * @param selector Function to define a field of ITEM used for comparisons in diff search
     * @param furtherFields Further functions for fields to be considered in diff search
     * @param <ITEM> Single item to be compared in diff search
     * @return ItemCallback of ITEM to be used as ItemCallback in a <code>SimpleItemAdapter</code> for the ITEM class
     */
    public static <ITEM> DiffUtil.ItemCallback<ITEM> build(Function<ITEM, ?> selector, Function<ITEM, ?>... furtherFields) {
        return new DiffUtil.ItemCallback<ITEM>() {
            // Identity depends only on the first selector, such as an id field.
            @Override public boolean areItemsTheSame(ITEM oldItem, ITEM newItem) {
                return isEqual(selector, oldItem, newItem);
            }

            // Only furtherFields are compared; with none given, matching items always count as
            // unchanged.
            @Override public boolean areContentsTheSame(ITEM oldItem, ITEM newItem) {
                for (Function<ITEM, ?> field : furtherFields) {
                    if (!isEqual(field, oldItem, newItem)) {
                        return false;
                    }
                }
                return true;
            }

            private boolean isEqual(Function<ITEM, ?> selector, ITEM oldItem, ITEM newItem) {
                // Null-safe comparison, so two null fields are equal.
                return Objects.equals(selector.apply(oldItem), selector.apply(newItem));
            }
        };
    }
}
