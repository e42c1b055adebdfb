/*
 * Holds one row's ViewDataBinding and fills it from the adapter. It sets the item, an ItemInfo,
 * the view model and, for selection adapters, the selection variables. It then runs the adapter's
 * extras hook, applies the lifecycle owner and evaluates the bindings at once.
 */
package de.velvorio.ms.util.trampolin.recycler;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import de.velvorio.ms.util.trampolin.BR;

public class DatabindingViewHolder extends RecyclerView.ViewHolder {
  private final ViewDataBinding binding;

  public DatabindingViewHolder(ViewDataBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
  }

  public void bind(DatabindingRecyclerAdapter adapter, Object item) {
    ItemInfo info =
        new ItemInfo(getAdapterPosition(), adapter.getItemCount(), getItemViewType());

    if (adapter instanceof SelectionDatabindingRecyclerAdapter) {
      binding.setVariable(BR.selectionSelectedItem,
          ((SelectionDatabindingRecyclerAdapter) adapter).getSelectedItem());
      // The adapter itself is passed as the selectionEvents variable, so layouts can call its
      // select, deselect and toggle methods.
      binding.setVariable(BR.selectionEvents, adapter);
    }

    binding.setVariable(BR.item, item);
    binding.setVariable(BR.info, info);
    binding.setVariable(BR.model, adapter.getViewModel());

    // Extras are applied after the standard variables, so a subclass can override any of them.
    adapter.onBindExtras(binding, item, info);

    binding.setLifecycleOwner(adapter.getLifecycleOwner());
    // The bindings are evaluated now, so the row shows the new values before layout instead of on
    // the next frame.
    binding.executePendingBindings();
  }

  public void unbind() {
    binding.unbind();
  }

  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    if (binding != null) {
      binding.setLifecycleOwner(lifecycleOwner);
    }
  }
}
