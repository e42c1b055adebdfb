/*
 * Adapter base for selectable rows. DatabindingViewHolder detects this type and binds
 * getSelectedItem() as selectionSelectedItem and the adapter itself as selectionEvents. Subclasses
 * implement getSelectedItem and the select, deselect and toggle methods.
 */
package de.velvorio.ms.util.trampolin.recycler;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;

import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

public abstract class SelectionDatabindingRecyclerAdapter<VM extends TrampolinViewModel, OBSERVED_OBJECT>
    extends DatabindingRecyclerAdapter<VM, OBSERVED_OBJECT> implements SelectionEvents {

  public SelectionDatabindingRecyclerAdapter(@NonNull VM viewModel,
      @NonNull ObservableField<OBSERVED_OBJECT> items) {
    super(viewModel, items);
  }

  public SelectionDatabindingRecyclerAdapter(@NonNull VM viewModel,
    @NonNull LiveData<OBSERVED_OBJECT> items) {
    super(viewModel, items);
  }

  public abstract ObservableField getSelectedItem();
}
