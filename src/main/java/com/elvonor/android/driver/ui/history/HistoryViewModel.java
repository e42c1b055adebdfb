/*
 * Drives the history screen. A paged LiveData of Vorgang entities, with pages of 20 and no
 * placeholders, is observed once the model is attached, and each emitted list is handed to the
 * adapter, which diffs it against the previous one. Counts of all, synced, queued and failed
 * entries are exposed as LiveData for the layout. The user can delete entries after a confirmation
 * dialog, reset failed entries and start a sync, or open a dialog showing an entry's sync history.
 */
package com.elvonor.android.driver.ui.history;

import android.os.Handler;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.data.entity.VorgangEntity;
import com.elvonor.android.driver.data.repository.BuchungsRepository;
import com.elvonor.android.driver.data.repository.VorgangsRepository;
import com.elvonor.android.driver.network.SyncService;
import com.elvonor.android.driver.ui.base.BaseViewModel;
import com.elvonor.android.driver.ui.base.ShowSimpleDialogEvent;

import javax.inject.Inject;

import toothpick.Scope;

public class HistoryViewModel extends BaseViewModel {
    @Inject BuchungsRepository buchungsRepository;
    @Inject VorgangsRepository vorgangsRepository;

    public final ObservableBoolean isListInitiated = new ObservableBoolean();
    public final HistoryAdapter adapter = new HistoryAdapter(this, buchungsRepository);
    public final LiveData<Integer> count = vorgangsRepository.count();
    public final LiveData<Integer> countSynced = vorgangsRepository.countSynced();
    public final LiveData<Integer> countQueued = vorgangsRepository.countQueued();
    public final LiveData<Integer> countFailed = vorgangsRepository.countFailed();

    private PagedList.Config config =
            new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(20).build();

    public final LiveData<PagedList<VorgangEntity>> pagedList =
            new LivePagedListBuilder<>(vorgangsRepository.getVorgaenge(), config).build();

    private boolean justStartedSync = false;

    public HistoryViewModel(Scope scope) {
        super(scope);
    }

    @Override
    protected void onAttachedToLifecycle(LifecycleOwner owner) {
        super.onAttachedToLifecycle(owner);

        pagedList.observe(
                owner,
                vorgaenge -> {
                    // The flag is set on the first emission and stays true; submitList diffs each
                    // new list using the adapter's DIFF_CALLBACK.
                    isListInitiated.set(true);

                    adapter.submitList(vorgaenge);
                });
    }

    public void onDeleteClick() {
        makeTrampolinDialog()
                .setTitle(R.string.dialog_clear_history_title)
                .setMessage(R.string.dialog_clear_history_msg)
                .setPositiveButton(R.string.delete, this::delete)
                .setNegativeButton(R.string.cancel)
                .show();
    }

    private void delete() {
        async(() -> vorgangsRepository.deleteSyncedAndFailed());
    }

    public void onSyncClick() {
        // ignore further clicks for a short time so the dialog is not shown twice
        if (!justStartedSync) {

            justStartedSync = true;

            makeTrampolinDialog()
                    .setTitle(R.string.dialog_resync_title)
                    .setMessage(R.string.dialog_resync_msg)
                    .setPositiveButton(R.string.sync, this::resetSyncStateAndStartSync)
                    .setNegativeButton(R.string.cancel)
                    .show();

            // The flag resets 500 ms later on the thread that handled the click, since a Handler
            // created without arguments uses the calling thread's looper.
            new Handler().postDelayed(() -> justStartedSync = false, 500);
        }
    }

    public void resetSyncStateAndStartSync() {
        async(
                () -> {
                    // The reset and the sync run in one background task, so the sync starts only
                    // after the failed entries have been reset.
                    vorgangsRepository.resetFailedVorgaenge();
                    new SyncService().run();
                });
    }

    public void onInfoClick(VorgangEntity vorgang) {
        // The title is the ref_prefix string filled in with the reference number, and the message
        // is the entry's sync history text.
        String title = getResources().getString(R.string.ref_prefix, vorgang.getRefNumber());
        String message =
                vorgang.getSyncData()
                        .getHistory();
        postEvent(new ShowSimpleDialogEvent(title, message));
    }
}
