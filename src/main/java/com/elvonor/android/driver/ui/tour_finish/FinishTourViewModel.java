/*
 * Drives the tour-finish screen. On attach it loads the tour's loaded B3 bookings in the
 * background and publishes them through buchungen4, and an observer recounts scanned entries on
 * every new list value. Barcodes from the fragment's receiver go through handleScanResult, which
 * marks a matching booking as scanned or appends a new B4 booking; deletion removes entries. Each
 * change re-sets buchungen4, so the counters and allScanned follow. Confirming the finish dialog
 * hands the list to TourService, syncs, clears the current tour id and switches to the login
 * screen.
 */
package com.elvonor.android.driver.ui.tour_finish;

import static com.elvonor.android.driver.ui.main.MainActivity.LOGIN;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.data.entity.BuchungEntity;
import com.elvonor.android.driver.data.repository.BuchungsRepository;
import com.elvonor.android.driver.data.repository.VorgangsRepository;
import com.elvonor.android.driver.gears.tour.TourService;
import com.elvonor.android.driver.gears.vorgang.VorgangsService;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;
import com.elvonor.android.driver.network.SyncService;
import com.elvonor.android.driver.network.dto.DeviceConfig;
import com.elvonor.android.driver.ui.base.BaseViewModel;
import com.elvonor.android.driver.ui.main.events.ScanWithCamEvent;
import com.elvonor.android.driver.ui.main.events.SwitchFragmentEvent;
import com.elvonor.android.driver.util.DeviceConfigUtil;
import com.elvonor.android.driver.util.Utils;

import de.velvorio.ms.util.blitzdings.Blitzdings;
import de.velvorio.ms.util.trampolin.recycler.SimpleItemAdapter;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

import toothpick.Scope;

public class FinishTourViewModel extends BaseViewModel {

    @Inject
    public DeviceConfigKiste deviceConfigKiste;
    @Inject
    SyncService syncService;

    @Inject
    TourService tourService;
    @Inject
    VorgangsRepository vorgangsRepository;
    @Inject
    BuchungsRepository buchungsRepository;

    @Inject
    VorgangsService vorgangsService;

    public SimpleItemAdapter adapter;

    public final ObservableBoolean allScanned = new ObservableBoolean();  // True, wenn alle gescannt wurden
    public final ObservableBoolean hasScanner = new ObservableBoolean(); // True, wenn Gerät ein Scanner ist
    public final ObservableBoolean forceScanOnBuchung4 = new ObservableBoolean();  // alle Buchungen4 müssen gescannt werden
    public final ObservableInt scannedBuchungsCount = new ObservableInt(); // Anzahl der bereits gescannten Buchungen
    public final MutableLiveData<List<BuchungEntity>> buchungen4 = new MutableLiveData<>();    // Liste von allen B4-Buchungen

    public ObservableInt buchungsCount = new ObservableInt(); // Anzahl aller Buchungen

    /**
     * Read from deviceConfigKiste on attach, and used by the booking query, by finishTour and by
     * bookings created from unknown barcodes.
     */
    private Long currentTourID;

    public FinishTourViewModel(Scope scope) {
        super(scope);
    }

    @Override
    protected void onAttachedToLifecycle(LifecycleOwner lifecycleOwner) {
        super.onAttachedToLifecycle(lifecycleOwner);

        currentTourID = deviceConfigKiste.getCurrentTourID();
        // True only when the configured mode equals ALL_B3_RACKS. Any other mode lets the observer
        // mark every booking as already scanned.
        forceScanOnBuchung4.set( // erzwingt Scannen
                DeviceConfigUtil.getSendB4onTourFinishEnumByValue(deviceConfigKiste.getSendB4onTourFinish()) // Frägt ab, ob alle B4 gescant werden müssen
                        == DeviceConfig.SendB4onTourFinishEnum.ALL_B3_RACKS
        );

        // Must come after currentTourID and forceScanOnBuchung4 are set, because the background
        // query and the observer read them.
        initBuchungenForTour(lifecycleOwner); // holt alle geladenen Buchungen
        adapter = new SimpleItemAdapter<>(this, buchungen4, R.layout.list_item_tour_abschluss);
        hasScanner.set(Blitzdings.hasScanner(getApplication()));
    }

    /**
     * Holt alle Buchungen der Tour und speichert sie in {@link FinishTourViewModel#buchungen4}
     */
    private void initBuchungenForTour(LifecycleOwner lifecycleOwner) {
        async(() -> {
            // Runs off the UI thread, and every booking gets the current time as its date before
            // the list is published.
            List<BuchungEntity> allValidBuchungenB4 =
                    Utils.getLoadedB3Buchungen( // nimmt die geladenen B3-Buchungen
                            buchungsRepository.getBuchungenForTourAsc(currentTourID)); // holt alle Buchungen der Tour aufsteigend sortiert

            for (BuchungEntity buchungEntity : allValidBuchungenB4) {
                buchungEntity.setDate(DateTime.now());
            }
            // LiveData.setValue may only be called on the main thread, so the result is handed
            // back there.
            runOnUiThread(() -> buchungen4.setValue(allValidBuchungenB4));
        });

        // Fires on every new list value, including those set by scans and deletions, and
        // recomputes all counters from scratch.
        buchungen4.observe(lifecycleOwner, buchungen -> { // Holt allen Buchungen von Typ 4
            int scaned = 0;
            for (BuchungEntity buchung : buchungen) {
                // When scanning is not forced, every booking is marked scanned, so the count below
                // always equals the list size.
                if (!forceScanOnBuchung4.get()) // Muss ich wirklich alle Buchungen scannen
                    buchung.setHasBeenScannedOnReturn(true);    // markiert die Buchung als gescannt

                if (buchung.isHasBeenScannedOnReturn()) {
                    scaned++;
                }
                buchung.setType(BuchungEntity.Type.BUCHUNG_4);  // Setze Typ 4
            }
            scannedBuchungsCount.set(scaned);
            buchungsCount.set(buchungen.size());
            // With forcing on and 5 bookings of which 2 are scanned, this gives 2 of 5 and false.
            // With forcing off, all 5 are marked and it is true. An empty list gives 0 == 0, which
            // is true.
            allScanned.set(scannedBuchungsCount.get() == buchungsCount.get()); // Sind alle B4 gescannt
        });
    }

    public void onTourFinishClicked() {
        // Nothing changes unless the user confirms; OK runs finishTour.
        makeTrampolinDialog()
                .setTitle(R.string.dialog_finish_tour_title)
                .setMessage(R.string.dialog_finish_tour_msg)
                .setPositiveButton(android.R.string.ok, this::finishTour)
                .setNegativeButton(android.R.string.cancel).show();
    }

    private void finishTour() {
        List<BuchungEntity> puff = buchungen4.getValue();   // Bekomme Liste mit allen Buchungen4

        // If the background load has not delivered a list yet, confirming does nothing.
        if (puff != null) {
            async(() -> {
                // These steps run in order on a background thread. If finishing or syncing throws,
                // the current tour id stays set and no screen switch happens.
                tourService.finishTour(currentTourID, puff);    // schließt die Tour ab
                syncService.run(currentTourID); // schickt Tour
                deviceConfigKiste.setCurrentTourID(-1L);
                postEvent(new SwitchFragmentEvent(LOGIN));
            });
        }
    }

    /**
     * Verarbeitet Strichcode von Blitzdings
     *
     * @param barCode: String vom Blitzdings-Anwender
     */
    public void handleScanResult(String barCode) {
        // A code rejected by Utils.isValidOrDisplayToast ends processing here.
        if (!Utils.isValidOrDisplayToast(barCode)) return;

        List<BuchungEntity> allBuchungen = buchungen4.getValue();

        // Scans that arrive before the first load finishes are ignored.
        if (allBuchungen != null) {
            // Only the first booking whose barcode exactly equals the scanned string is handled.
            for (BuchungEntity buchungEntity : allBuchungen) {
                if (buchungEntity.getBarCode().equals(barCode)) {
                    if (buchungEntity.isHasBeenScannedOnReturn()) {
                        makeTrampolinDialog()
                                .setTitle(R.string.fail)
                                .setMessage(R.string.dialog_already_scanned_buchung_msg)
                                .setNegativeButton(android.R.string.ok).show();
                    } else {    // Hat noch nicht gescannt
                        buchungEntity.setHasBeenScannedOnReturn(true);
                        buchungEntity.setDate(DateTime.now());
                        // Re-setting the same list instance triggers the observer, which recounts
                        // the scanned entries.
                        buchungen4.setValue(allBuchungen);
                    }
                    // Returning here keeps a known barcode from also being added as a new booking.
                    return;
                }
            }
            // unbekannter Barcode: neue Buchung anlegen
            BuchungEntity neueBuchung = new BuchungEntity(
                    barCode,
                    null,
                    BuchungEntity.Type.BUCHUNG_4,
                    currentTourID,
                    DateTime.now()
            );
            // An unknown barcode becomes a new BUCHUNG_4 booking for the current tour that already
            // counts as scanned. For example, 3 bookings with 1 scanned become 4 bookings with 2
            // scanned.
            neueBuchung.setHasBeenScannedOnReturn(true); // ich setze den Wert auf ok
            allBuchungen.add(neueBuchung);
            buchungen4.setValue(allBuchungen);
        }
    }

    /* ================== Auftrag löschen ==================== */
    public void showDeleteBuchungDialog(BuchungEntity buchungEntity) {
        // The booking is only removed if the user confirms with OK.
        makeTrampolinDialog()
                .setTitle(R.string.dialog_title_delete)
                .setMessage(R.string.dialog_delete_buchung)
                .setPositiveButton(android.R.string.ok, () -> onDeleteBuchung(buchungEntity))
                .setNegativeButton(android.R.string.cancel).show();
    }

    public void onDeleteBuchung(BuchungEntity buchungEntity) {
        List<BuchungEntity> puff = buchungen4.getValue();
        // remove matches by equals. A null entity or a missing list leaves everything unchanged;
        // otherwise setValue triggers the recount.
        if (buchungEntity != null) {
            if (puff != null) {
                puff.remove(buchungEntity);// legt mit folgender Funktion in die MutableLiveData rein
                buchungen4.setValue(puff);
            }
        }
    }

    public void onScanClick() {
        // The fragment answers this event by opening the camera scan dialog.
        postEvent(new ScanWithCamEvent()); // scant über Blitzding
    }
}
