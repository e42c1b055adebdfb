/*
 * Shows the paged Vorgang entities as cards, each of which can expand to list its Buchung entries.
 * Every card is bound to the view model and also receives the item before it. Expanding loads the
 * Buchungen through the repository in a loading step, then attaches a SimpleItemAdapter to the
 * card's nested RecyclerView; collapsing, clearing and recycling remove that adapter. The open
 * state is stored on the entity itself, so a rebound card is opened again if it was open before.
 */
package com.elvonor.android.driver.ui.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.data.entity.BuchungEntity;
import com.elvonor.android.driver.data.entity.VorgangEntity;
import com.elvonor.android.driver.data.repository.BuchungsRepository;
import com.elvonor.android.driver.data.utils.Async;
import com.elvonor.android.driver.databinding.ItemHistoryVorgangBinding;

import de.velvorio.ms.util.trampolin.recycler.SimpleItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends PagedListAdapter<VorgangEntity, HistoryAdapter.HistoryViewHolder> {

    private HistoryViewModel viewModel;
    private BuchungsRepository buchungsRepository;

    /**
     * Items match by id. Their contents count as equal when id, sync state and retry count all
     * match, so a change to any other field does not rebind the card.
     */
    private static DiffUtil.ItemCallback<VorgangEntity> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<VorgangEntity>() {
                @Override
                public boolean areItemsTheSame(
                        @NonNull VorgangEntity oldItem, @NonNull VorgangEntity newItem) {
                    return oldItem.id.equals(newItem.id);
                }

                @Override
                public boolean areContentsTheSame(
                        @NonNull VorgangEntity oldItem, @NonNull VorgangEntity newItem) {
                    return (oldItem.id.equals(newItem.id)
                                    && oldItem.getSyncData()
                                            .getState()
                                            .equals(newItem.getSyncData().getState()))
                            && oldItem.getSyncData().getRetryCount()
                                    == newItem.getSyncData().getRetryCount();
                }
            };

    protected HistoryAdapter(
            HistoryViewModel viewModel, BuchungsRepository buchungsRepository) {
        super(DIFF_CALLBACK);
        this.viewModel = viewModel;
        this.buchungsRepository = buchungsRepository;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {

        View itemView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_history_vorgang, parent, false);
        return new HistoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(
            @NonNull HistoryViewHolder holder, int position) {

        VorgangEntity current = getItem(position);
        // Position 0 has no predecessor and gets null; a null current item clears the holder
        // instead of binding it.
        VorgangEntity previous = position > 0 ? getItem(position - 1) : null;

        if (current != null) {
            holder.bindTo(current, previous);
        } else {
            holder.clear();
        }
    }

    @Override
    public void onViewRecycled(@NonNull HistoryViewHolder holder) {
        // Clearing before recycling removes any nested adapter and resets the binding, so the view
        // carries nothing over into its next item.
        holder.clear();
        super.onViewRecycled(holder);
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        /**
         * Item currently bound to this holder; initRecycler compares against it to drop results
         * that arrive after the holder has changed item.
         */
        VorgangEntity vorgangEntity;
        ItemHistoryVorgangBinding binding;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);

            // bind returns null for a view that is not a data binding layout. The model is set
            // once per holder, not once per item.
            binding = DataBindingUtil.bind(itemView);

            if (binding != null) {
                binding.setModel(viewModel);
            }
        }

        public void bindTo(VorgangEntity vorgangEntity, VorgangEntity previous) {
            this.vorgangEntity = vorgangEntity;
            binding.setItem(vorgangEntity);
            binding.setPreviousItem(previous);

            binding.card.setOnClickListener(
                    v -> {
                        onClick();
                    });

            // Because the open flag lives on the entity, a rebound card reloads its Buchungen if
            // it was open before.
            if (vorgangEntity.isOpened) {
                initRecycler();
            } else {
                clearRecycler();
            }
        }

        public void clear() {
            // Dropping the entity first means clearRecycler leaves its open flag untouched, so the
            // item reopens when it is bound again; the binding itself is closed directly here.
            vorgangEntity = null;
            binding.setItem(null);
            binding.setPreviousItem(null);
            binding.setIsOpened(false);
            clearRecycler();
        }

        public void onClick() {
            // Toggles the card: an open card closes at once, while a closed one opens only after
            // its Buchungen have loaded.
            if (vorgangEntity.isOpened) {
                clearRecycler();
            } else {
                initRecycler();
            }
        }

        private void initRecycler() {
            // The list is filled in the loading step and wrapped in the ObservableField the
            // SimpleItemAdapter is built on. The entity is captured so the follow-up step can tell
            // whether the holder still shows it.
            List<BuchungEntity> buchungen = new ArrayList<>();
            ObservableField<List<BuchungEntity>> observableList =
                    new ObservableField<>(buchungen);
            final VorgangEntity entity = vorgangEntity;

            Async.execute(
                    () -> {
                        List<BuchungEntity> vorgangsBuchungen =
                                buchungsRepository.getBuchungenForVorgangAsc(
                                        entity.id);
                        buchungen.addAll(vorgangsBuchungen);
                    },
                    () -> {
                        // The holder may have been cleared or rebound while loading. In that case
                        // nothing is set and no entity is marked as opened.
                        if (vorgangEntity != entity) {
                            return;
                        }
                        // The entity is marked open only here, so the flag is set only once an
                        // adapter has been attached.
                        binding.recyclerView.setAdapter(
                                new SimpleItemAdapter(
                                        viewModel,
                                        observableList,
                                        R.layout.item_history_buchung));
                        vorgangEntity.isOpened = true;
                        binding.setIsOpened(true);
                    });
        }

        private void clearRecycler() {
            // The current nested adapter is told it is detached and then removed; a recycler
            // without an adapter is skipped.
            RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
            if (adapter != null) {
                adapter.onDetachedFromRecyclerView(binding.recyclerView);
                binding.recyclerView.setAdapter(null);
            }
            // The entity is null after clear, in which case only the adapter is removed.
            if (vorgangEntity != null) {
                vorgangEntity.isOpened = false;
                binding.setIsOpened(false);
            }
        }
    }
}
