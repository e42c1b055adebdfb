/*
 * Drives the Vorgang scan screen. It watches the Vorgang and its Buchung list from the
 * repositories and mirrors them into bound fields. Each valid new barcode becomes a Buchung. Scans
 * are dropped while the Vorgang is not loaded or is finished, and while the list has not loaded. A
 * barcode already in the list shows an error dialog instead of being inserted. Finish calls the
 * Vorgang service, syncs the current tour and switches to the dashboard. Delete removes the
 * Vorgang and pops the back stack. isCollect, cached from the observed Vorgang, decides the type
 * of each new Buchung.
 */
package com.elvonor.android.driver.ui.vorgang_commission;

import static com.elvonor.android.driver.ui.main.MainActivity.DASHBOARD;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.data.entity.BuchungEntity;
import com.elvonor.android.driver.data.entity.VorgangEntity;
import com.elvonor.android.driver.data.repository.BuchungsRepository;
import com.elvonor.android.driver.data.repository.VorgangsRepository;
import com.elvonor.android.driver.gears.vorgang.VorgangsService;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;
import com.elvonor.android.driver.network.SyncService;
import com.elvonor.android.driver.ui.base.BaseViewModel;
import com.elvonor.android.driver.ui.main.events.PopBackstackEvent;
import com.elvonor.android.driver.ui.main.events.ScanWithCamEvent;
import com.elvonor.android.driver.ui.main.events.SwitchFragmentEvent;
import com.elvonor.android.driver.util.Utils;

import de.velvorio.ms.util.blitzdings.Blitzdings;
import de.velvorio.ms.util.trampolin.args.BundledLong;
import de.velvorio.ms.util.trampolin.recycler.SimpleItemAdapter;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

import toothpick.Scope;

public class VorgangCommissionViewModel extends BaseViewModel {

    public SimpleItemAdapter adapter;
    public ObservableField<String> refNumber = new ObservableField<>();
    public ObservableBoolean hasBuchungen = new ObservableBoolean();
    /**
     * Starts as true and is replaced by the Blitzdings device check in onAttachedToLifecycle; the
     * fragment reads it in onResume.
     */
    public final ObservableBoolean hasScanner = new ObservableBoolean(true);
    public ObservableField<String>  buchungenSize = new ObservableField<>();

    private LiveData<List<BuchungEntity>> buchungenLiveData;
    public LiveData<VorgangEntity> currentVorgang;

    @Inject
    DeviceConfigKiste deviceConfigKiste;
    @Inject
    BuchungsRepository buchungsRepository;
    @Inject
    VorgangsRepository vorgangsRepository;
    @Inject
    VorgangsService vorgangsService;
    @Inject
    SyncService syncService;

    /**
     * Copied from each non-null Vorgang emission and read when a scan creates a Buchung; false
     * until the first one arrives.
     */
    private boolean isCollect;
    private long vorgangsID;

    /**
     * vorgangsID is read from the fragment arguments under KEY_VORGANGS_KOMMISSION_ID and is -1 if
     * absent.
     */
    public VorgangCommissionViewModel(Scope scope,
                                      @BundledLong(key = VorgangCommissionFragment.KEY_VORGANGS_KOMMISSION_ID, defaultValue = -1)
                                          long vorgangsID) {

        super(scope);

        this.vorgangsID = vorgangsID;
    }

    @Override
    protected void onAttachedToLifecycle(LifecycleOwner lifecycleOwner) {
        super.onAttachedToLifecycle(lifecycleOwner);

        // Both LiveData sources are created here, after injection. Before attach, currentVorgang
        // is null and handleScanResult returns before touching the list.
        buchungenLiveData = buchungsRepository.getBuchungenLiveDataForVorgang(vorgangsID);
        currentVorgang = vorgangsRepository.getVorgangLiveData(vorgangsID);

        currentVorgang.observe(lifecycleOwner, vorgangEntity -> {
            // A deleted Vorgang is delivered as null before the screen is left.
            if(vorgangEntity == null){
                return;
            }
            isCollect = vorgangEntity.isCollect();
            refNumber.set(vorgangEntity.getRefNumber());
        });

        buchungenLiveData.observe(lifecycleOwner, buchungEntityList -> {

            // An empty list sets hasBuchungen to false; any other size sets it to true.
            hasBuchungen.set(buchungEntityList.size() == 0 ? false : true);
            // Only a count of exactly one uses the single pattern: 1 gives racks_pattern_single,
            // while 0 or 5 use racks_pattern with that count.
            buchungenSize.set(buchungEntityList.size() != 1
                    ? getString(R.string.racks_pattern, buchungEntityList.size())
                    : getString(R.string.racks_pattern_single, buchungEntityList.size()));
        });

        // The adapter shares buchungenLiveData with the observer above, so the list and the
        // counters update from the same emissions.
        adapter = new SimpleItemAdapter<>(this, buchungenLiveData, R.layout.list_item_buchung_commission);

        // Replaces the initial true with the actual device check.
        hasScanner.set(Blitzdings.hasScanner(getApplication()));
    }

    public void handleScanResult(String scanResult){

        // Content that Utils rejects is dropped here.
        if(!Utils.isValidOrDisplayToast(scanResult)){
            return;
        }

        // Scans count only for a loaded Vorgang that is not finished.
        if(currentVorgang == null || currentVorgang.getValue() == null || currentVorgang.getValue().isFinished()){
            return;
        }

        boolean alreadyScanned = false;
        // The list may still be null if it has not loaded yet; the scan is then ignored.
        List<BuchungEntity> buchungen = buchungenLiveData.getValue();
        if(buchungen == null){
            return;
        }
        // The duplicate check compares the whole barcode string with equals against every Buchung
        // in the list. Scanning the same code twice inserts it the first time and shows the error
        // dialog the second time, once the list holds the first insert.
        for(BuchungEntity entity : buchungen){
            if(entity.getBarCode().equals(scanResult)){
                alreadyScanned = true;
                break;
            }
        }

        if(alreadyScanned){
            makeTrampolinDialog()
                    .setTitle(R.string.fail)
                    .setMessage(R.string.dialog_already_scanned_buchung_msg)
                    .setNegativeButton(android.R.string.ok)
                    .show();
        } else {

            // The type follows isCollect: a collect Vorgang gives BUCHUNG_4, otherwise BUCHUNG_1.
            // Each Buchung is stamped with the current tour ID and the scan time.
            BuchungEntity entity = new BuchungEntity(
                    scanResult,
                    vorgangsID,
                    isCollect ? BuchungEntity.Type.BUCHUNG_4 : BuchungEntity.Type.BUCHUNG_1,
                    deviceConfigKiste.getCurrentTourID(),
                    DateTime.now()
            );

            // The insert runs asynchronously; the new row reaches the screen through
            // buchungenLiveData, not from here.
            buchungsRepository.insertAsync(entity);

        }

    }


    public void onFinishClick(){
        showFinishDialog();
    }

    /**
     * On confirmation, one background task runs the steps in order: finish the Vorgang, sync the
     * current tour, then post the switch to the dashboard. Navigation therefore happens only after
     * both calls return.
     */
    private void showFinishDialog(){
        makeTrampolinDialog()
                .setTitle(R.string.dialog_finish_vorgang_title)
                .setMessage(R.string.dialog_finish_vorgang_msg)
                .setPositiveButton(android.R.string.yes, () -> async(() -> {
                    vorgangsService.finishVorgang(vorgangsID);
                    syncService.run(deviceConfigKiste.getCurrentTourID());
                    postEvent(new SwitchFragmentEvent(DASHBOARD));
                    })
                    )
                .setNegativeButton(android.R.string.cancel)
                .show();
    }

    /**
     * The Buchung is deleted asynchronously, and only after confirmation; the list updates through
     * buchungenLiveData.
     */
    public void onDeleteClick(BuchungEntity entity){
        makeTrampolinDialog()
                .setTitle(R.string.dialog_title_delete)
                .setMessage(R.string.dialog_delete_buchung)
                .setPositiveButton(android.R.string.ok, () -> buchungsRepository.deleteAsync(entity))
                .setNegativeButton(android.R.string.cancel)
                .show();
    }

    /**
     * The fragment handles ScanWithCamEvent by opening the camera scan dialog.
     */
    public void onScanClick() {
        postEvent(new ScanWithCamEvent());
    }

    public void onDeleteVorgangClick() {
        showDeleteVorgangDialog();
    }

    private void showDeleteVorgangDialog(){
        async(() -> {
            // The Vorgang is loaded in the background so the confirm action can pass the loaded
            // entity to deleteVorgang.
            VorgangEntity entity = vorgangsRepository.getVorgang(vorgangsID);
            makeTrampolinDialog()
                    .setTitle(R.string.dialog_delete_vorgang_title)
                    .setMessage(getString(R.string.delete_vorgang_dialog_message))
                    .setPositiveButton(android.R.string.ok, () -> deleteVorgang(entity))
                    .setNegativeButton(R.string.cancel)
                    .show();
        });

    }

    /**
     * Deleting and posting PopBackstackEvent run in one background task, so the screen is left
     * only after the delete call returns.
     */
    private void deleteVorgang(VorgangEntity entity){

        async(() -> {
            vorgangsRepository.delete(entity);
            postEvent(new PopBackstackEvent());
        });

    }

}
