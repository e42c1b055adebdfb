package de.velvorio.ms.util.trampolin.recycler;

import android.util.SparseArray;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DiffUtil;

import de.velvorio.ms.util.trampolin.util.Objects;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

import java.util.List;

/**
 * RecyclerView Adapter with Headers.
 *
 * @param <VM> Generic parameter for your Fragment/Activity's ViewModel
 * @param <ITEM> Generic parameter for your item. These items should be immutable.
 * @param <HEADER_PROPERTY> Generic parameter. This parameter obtained by ITEM and is used for
 *     separating headers from each other. Be sure the type of this parameter implements equals and
 *     makes use of it.
 */
public class ItemAdapterWithHeaders<VM extends TrampolinViewModel, ITEM, HEADER_PROPERTY>
    extends DatabindingRecyclerAdapter<VM, List<ITEM>> {
  /**
   * A view type for header rows. It must differ from the types used for items and from EMPTY_VIEW.
   */
  static final int HEADER_VIEW = 1000;

  private Function<ITEM, HEADER_PROPERTY> headerProperty;
  private DiffUtil.ItemCallback<ITEM> diffCallback;
  /**
   * Passed to DiffUtil.calculateDiff; move detection costs extra time on large lists.
   */
  private boolean shouldDetectMovesInDiff = true;

  @VisibleForTesting
  final SparseArray<HEADER_PROPERTY> headerItemsAndPositions = new SparseArray<>();
  @VisibleForTesting
  final SparseArray<ITEM> modelItemsAndPositions = new SparseArray<>();

  @LayoutRes
  private final int itemLayoutResource;

  @LayoutRes
  private int headerLayoutResource;

  /**
   * Constructor for list Changes. MAKE SURE YOUR MODEL ITEMS ARE IMMUTABLE!
   *
   * @param viewModel Your Fragment/Activity's {@link TrampolinViewModel}
   * @param headerProperty Lambda/Method identifying a header for a given item
   * @param headerLayoutResource Layout for item headers
   * @param items List holding your objects that should be displayed
   * @param itemLayoutResource Layout for model items
   */
  public ItemAdapterWithHeaders(
      @NonNull VM viewModel,
      Function<ITEM, HEADER_PROPERTY> headerProperty,
      @LayoutRes int headerLayoutResource,
      @NonNull ObservableField<List<ITEM>> items,
      @LayoutRes int itemLayoutResource) {
    super(viewModel, items);
    this.itemLayoutResource = itemLayoutResource;
    this.headerLayoutResource = headerLayoutResource;
    this.headerProperty = headerProperty;
    // Builds the positions before the first attach, so counts are right even before onDataChanged
    // runs.
    parseHeaderAndModelPositions(items.get());
  }

  /**
   * Constructor for list Changes. MAKE SURE YOUR MODEL ITEMS ARE IMMUTABLE!
   *
   * @param viewModel Your Fragment/Activity's {@link TrampolinViewModel}
   * @param headerProperty Lambda/Method identifying a header for a given item
   * @param headerLayoutResource Layout for item headers
   * @param items List holding your objects that should be displayed
   * @param itemLayoutResource Layout for model items
   */
  public ItemAdapterWithHeaders(
      @NonNull VM viewModel,
      Function<ITEM, HEADER_PROPERTY> headerProperty,
      @LayoutRes int headerLayoutResource,
      @NonNull LiveData<List<ITEM>> items,
      @LayoutRes int itemLayoutResource) {
    super(viewModel, items);
    this.itemLayoutResource = itemLayoutResource;
    this.headerLayoutResource = headerLayoutResource;
    this.headerProperty = headerProperty;
    parseHeaderAndModelPositions(items.getValue());
  }

  /**
   * Sets the {@link DiffUtil.ItemCallback} that is used for individual ITEM diffs.
   *
   * <p><b>You should almost always use a {@link SimpleItemDiffCallbackBuilder} if your list changes.</b>
   *
   * @param diffCallback the diff callback to be installed or null if the items in this adapter
   *     shouldn't diff individual items
   * @see SimpleItemDiffCallbackBuilder
   */
  public void setDiffItemCallback(DiffUtil.ItemCallback<ITEM> diffCallback) {
    this.diffCallback = diffCallback;
  }

  /**
   * A shortcut that builds an item callback comparing only the given properties and installs it.
   */
  @SafeVarargs
  public final void setRelevantFieldsForDiff(
      Function<ITEM, ?> property, Function<ITEM, ?>... moreProperties) {
    DiffUtil.ItemCallback<ITEM> diffCallback =
        SimpleItemDiffCallbackBuilder.build(property, moreProperties);
    setDiffItemCallback(diffCallback);
  }

  public void setShouldDetectMovesInDiff(boolean shouldDetectMovesInDiff) {
    this.shouldDetectMovesInDiff = shouldDetectMovesInDiff;
  }

  @Override
  protected void onDataChanged(List<ITEM> items) {
    if (diffCallback == null) {
      assumeEverythingChanged(items);
    } else {
      calculateAndApplyDiff(items);
    }
  }

  /**
   * Re-parses the given items and refreshes the whole list.
   */
  private void assumeEverythingChanged(List<ITEM> items) {
    parseHeaderAndModelPositions(items);
    notifyDataSetChanged();
  }

  private void calculateAndApplyDiff(List<ITEM> items) {
    // Snapshots the old positions before reparsing; the diff compares these copies with the new
    // maps.
    final SparseArray<HEADER_PROPERTY> oldHeaderItemsAndPositions = headerItemsAndPositions.clone();
    final SparseArray<ITEM> oldModelPositions = modelItemsAndPositions.clone();
    parseHeaderAndModelPositions(items);

    // Coming from an empty state with an empty view shown, the old row is the empty view and not a
    // header or item, so a diff would not match the adapter's real rows.
    if (emptyView != 0
        && ((oldHeaderItemsAndPositions.size() == 0 && modelItemsAndPositions.size() > 0)
            || modelItemsAndPositions.size() == 0)) {
      // an empty view is shown. reset will be done via #notifyDataSetChanged() instead.
      notifyDataSetChanged();
      return;
    }

    DiffUtil.Callback diffUtilCallback =
        new DiffUtil.Callback() {
          @Override
          public int getOldListSize() {
            return oldHeaderItemsAndPositions.size() + oldModelPositions.size();
          }

          @Override
          public int getNewListSize() {
            return headerItemsAndPositions.size() + modelItemsAndPositions.size();
          }

          @Override
          public boolean areItemsTheSame(int oldPosition, int newPosition) {
            // A header and an item are never the same entry, so switching between the two kinds
            // counts as a remove and an insert.
            if (oldHeaderItemsAndPositions.indexOfKey(oldPosition) > -1) {
              // old position is header, new must be or error.
              if (headerItemsAndPositions.indexOfKey(newPosition) > -1) {
                return Objects.equals(
                    oldHeaderItemsAndPositions.get(oldPosition),
                    headerItemsAndPositions.get(newPosition));
              } else {
                return false;
              }
            } else {
              // old position is not a header, new must be or it is not allowed to change from
              // header to model
              if (modelItemsAndPositions.indexOfKey(newPosition) > -1) {
                return diffCallback.areItemsTheSame(
                    oldModelPositions.get(oldPosition), modelItemsAndPositions.get(newPosition));
              } else {
                return false;
              }
            }
          }

          @Override
          public boolean areContentsTheSame(int oldPosition, int newPosition) {
            if (oldHeaderItemsAndPositions.indexOfKey(oldPosition) > -1) {
              // old is header, new must be or error.
              return Objects.equals(
                  oldHeaderItemsAndPositions.get(oldPosition),
                  headerItemsAndPositions.get(newPosition));
            } else {
              // old is model, new must be or it is not allowed to change from header to model
              return diffCallback.areContentsTheSame(
                  oldModelPositions.get(oldPosition), modelItemsAndPositions.get(newPosition));
            }
          }
        };

    DiffUtil.calculateDiff(diffUtilCallback, shouldDetectMovesInDiff)
        .dispatchUpdatesTo(this);
  }

  private void parseHeaderAndModelPositions(@Nullable List<ITEM> items) {
    headerItemsAndPositions.clear();
    modelItemsAndPositions.clear();
    // Null or empty input leaves both maps empty, so the count becomes 0.
    if (items == null || items.isEmpty()) return;

    // Each change of header property inserts a header row first. Example: properties A, A, B give
    // header 0, items 1 and 2, header 3, item 4. Equal values that are not adjacent produce
    // repeated headers, so the list should be sorted by the property.
    int i = 0;
    // Starts at null, so the first item always gets a header unless its property is null as well.
    HEADER_PROPERTY previousHeaderProperty = null;
    for (ITEM item : items) {
      HEADER_PROPERTY headerProperty = this.headerProperty.apply(item);
      if (!Objects.equals(previousHeaderProperty, headerProperty)) {
        headerItemsAndPositions.put(i, headerProperty);
        i++;
        previousHeaderProperty = headerProperty;
      }
      modelItemsAndPositions.put(i, item);
      i++;
    }
  }

  /**
   * Positions are not reparsed here; the new function takes effect on the next data change.
   */
  public void setHeaderProperty(@NonNull Function<ITEM, HEADER_PROPERTY> headerProperty) {
    this.headerProperty = headerProperty;
  }

  public void setHeaderLayoutResource(@LayoutRes int headerLayoutResource) {
    this.headerLayoutResource = headerLayoutResource;
  }

  @Override
  protected int getLayoutForViewType(int viewType) {
    if (viewType == HEADER_VIEW) {
      return headerLayoutResource;
    } else {
      return itemLayoutResource;
    }
  }

  @Override
  public int getItemsViewType(int position) {
    return headerItemsAndPositions.indexOfKey(position) >= 0
        ? HEADER_VIEW
        : super.getItemsViewType(position);
  }

  @Nullable
  @Override
  public Object getItemAt(int position) {
    return headerItemsAndPositions.indexOfKey(position) >= 0
        ? headerItemsAndPositions.get(position)
        : modelItemsAndPositions.get(position);
  }

  @Override
  public int getItemsCount() {
    // Checks the source list as well as the parsed maps, so an empty source always reports 0 and
    // can show the empty view.
    if (getObservedObject() == null || getObservedObject().isEmpty()) return 0;
    return getDisplayedItemsCount();
  }

  private int getDisplayedItemsCount() {
    return getHeaderCount() + getModelCount();
  }

  @VisibleForTesting
  int getModelCount() {
    return modelItemsAndPositions.size();
  }

  @VisibleForTesting
  int getHeaderCount() {
    return headerItemsAndPositions.size();
  }
}
