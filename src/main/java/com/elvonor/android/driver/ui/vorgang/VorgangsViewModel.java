/*
 * Holds the state and actions of the Vorgang screen: the Vorgang and its Buchung list as LiveData,
 * observable fields for data binding, and the scan, direction, delete, finish, print and photo
 * flows. onAttachedToLifecycle creates currentVorgang, buchungen and the adapter and starts
 * observing location, so handleScanResult ignores scans until it has run. Database work runs
 * through async, while navigation and dialogs go out as events to the fragment and activity. Each
 * accepted scan becomes a new Buchung row and stamps the Vorgang's last scan time, which decides
 * whether a GPS fix may be stored on it.
 */
package com.elvonor.android.driver.ui.vorgang;

import static com.elvonor.android.driver.ui.main.MainActivity.FINISH_VORGANG;
import static com.elvonor.android.driver.ui.main.MainActivity.PRINT;

import android.location.Location;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.data.entity.BuchungEntity;
import com.elvonor.android.driver.data.entity.BuchungWithDokumente;
import com.elvonor.android.driver.data.entity.VorgangEntity;
import com.elvonor.android.driver.data.repository.BuchungsRepository;
import com.elvonor.android.driver.data.repository.VorgangsRepository;
import com.elvonor.android.driver.gears.buchung.BuchungWithDokumenteLiveData;
import com.elvonor.android.driver.gears.location.LocationLiveData;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;
import com.elvonor.android.driver.ui.base.BaseViewModel;
import com.elvonor.android.driver.ui.main.events.PopBackstackEvent;
import com.elvonor.android.driver.ui.main.events.ScanWithCamEvent;
import com.elvonor.android.driver.ui.main.events.ShowFragmentDialogEvent;
import com.elvonor.android.driver.ui.main.events.SwitchFragmentEvent;
import com.elvonor.android.driver.util.Utils;

import de.velvorio.ms.util.blitzdings.Blitzdings;
import de.velvorio.ms.util.schnipsel.enums.PickType;
import de.velvorio.ms.util.schnipsel.events.schnipsel.InsertImageIntoDBEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.PickDocumentEvent;
import de.velvorio.ms.util.trampolin.args.BundledLong;
import de.velvorio.ms.util.trampolin.recycler.SimpleItemAdapter;

import javax.inject.Inject;

import org.joda.time.DateTime;

import toothpick.Scope;

public class VorgangsViewModel extends BaseViewModel {

    /**
     * A fix is written to the Vorgang only within this many milliseconds after its last scan.
     */
    private static final int MAX_LOCATION_DELAY_MILLIS = 60_000;
    public LiveData<VorgangEntity> currentVorgang;
    public SimpleItemAdapter adapter;
    @Inject
    BuchungsRepository buchungsRepository;
    @Inject
    VorgangsRepository vorgangsRepository;
    @Inject
    DeviceConfigKiste deviceConfigKiste;
    private BuchungWithDokumenteLiveData buchungen;
    /**
     * Buchung waiting for a photo; set by onNewImageClick and cleared once the save event is
     * posted or the photo flow ends or fails.
     */
    private BuchungEntity photoBuchung = null;
    public ObservableField<String> buchungenSize = new ObservableField<>();
    public ObservableField<Location> locationObservable = new ObservableField<>();
    public ObservableBoolean hasBuchungen = new ObservableBoolean();
    /**
     * Null until a direction is chosen; while null, scans and the scan button replay the initial
     * animation instead. True makes new Buchungen BUCHUNG_2, false BUCHUNG_3.
     */
    public ObservableField<Boolean> isDeliver = new ObservableField<>();
    public final ObservableBoolean hasScanner = new ObservableBoolean(true);
    /**
     * Holds no value; only notifyChange is used, as a signal for the view to replay the animation.
     */
    public final ObservableField<Void> restartInitialAnimation = new ObservableField<>();
    /**
     * -1 means no list item is expanded.
     */
    public ObservableInt expandedItemIndex = new ObservableInt(-1);
    private long vorgangsID;

    /**
     * vorgangsID is -1 when the fragment arguments hold no id.
     */
    public VorgangsViewModel(Scope scope, @BundledLong(key = VorgangsFragment.KEY_VORGANGS_ID, defaultValue = -1L) long vorgangsID) {
        super(scope);
        this.vorgangsID = vorgangsID;
    }

    @Override
    protected void onAttachedToLifecycle(LifecycleOwner lifecycleOwner) {
        super.onAttachedToLifecycle(lifecycleOwner);
        // A missing id posts PopBackstackEvent so the screen is left.
        if (vorgangsID == -1L) {
            postEvent(new PopBackstackEvent());
        }

        currentVorgang = vorgangsRepository.getVorgangLiveData(vorgangsID);
        buchungen = buchungsRepository.getBuchungenWithDokumenteLiveDataForVorgang(vorgangsID);

        // Example: one Buchung gives racks_pattern_single with 1, three give racks_pattern with 3,
        // and an empty list sets hasBuchungen to false.
        buchungen.observe(lifecycleOwner, buchungEntities -> {
            hasBuchungen.set(buchungEntities.size() != 0);
            buchungenSize.set(buchungEntities.size() == 1 ? getString(R.string.racks_pattern_single, buchungEntities.size())
                    : getString(R.string.racks_pattern, buchungEntities.size()));
        });

        // A null fix or one older than 60 seconds clears locationObservable. A fresh fix replaces
        // the shown one only when its accuracy value is smaller, e.g. 8 m replaces 15 m but 20 m
        // does not, yet every fresh fix is offered to updateLastGpsLocaton in the background.
        LocationLiveData.getInstance(getApplication().getApplicationContext()).observe(lifecycleOwner, (location) -> {
            if (location != null) {
                long deltaTime = System.currentTimeMillis() - location.getTime();
                if (deltaTime < 60_000) {
                    if (locationObservable.get() == null || location.getAccuracy() < locationObservable.get().getAccuracy()) {
                        locationObservable.set(location);
                    }
                    async(() -> updateLastGpsLocaton(location));
                } else {
                    locationObservable.set(null);
                }
            } else {
                locationObservable.set(null);
            }
        });

        adapter = new SimpleItemAdapter<>(this, buchungen, R.layout.list_item_buchung);

        // Overwrites the default true; the fragment reads this flag in onResume to decide whether
        // to start the hardware scanner.
        hasScanner.set(Blitzdings.hasScanner(getApplication()));
    }

    /**
     * Reads and writes the database, so callers run it inside async. It returns when the stored
     * fix has a smaller accuracy value, and writes only while the last scan is under 60 seconds
     * old. Example: stored 10 m and new 12 m returns; new 5 m is saved if the scan was 30 s ago,
     * but not if it was 90 s ago.
     */
    private void updateLastGpsLocaton(Location location) {
        if (location == null) return;

        VorgangEntity vorgangEntity = vorgangsRepository.getVorgang(vorgangsID);

        if (vorgangEntity == null) {
            return;
        }

        if (vorgangEntity.getLocation() != null) {
            // Update only, if the new location has a better accuracy.
            if (vorgangEntity.getLocation().getAccuracy() < location.getAccuracy()) {
                return;
            }
        }

        // Only update if the last scan is max. 60 seconds old.
        if (vorgangEntity.getLastScannedMillis() + MAX_LOCATION_DELAY_MILLIS > System.currentTimeMillis()) {
            vorgangEntity.setLocation(location);
            vorgangsRepository.update(vorgangEntity);
        }
    }

    public void expandItem(int index) {
        // Tapping the expanded index collapses it to -1; any other index becomes the one expanded
        // item.
        expandedItemIndex.set(index == expandedItemIndex.get() ? -1 : index);
    }

    /**
     * Only posts the event; the fragment opens the dialog on the main thread.
     */
    public void showFailedPickupDialog(BuchungWithDokumente buchung) {
        postEvent(new ShowFragmentDialogEvent(buchung));
    }

    @SuppressWarnings("unchecked")
    public void handleScanResult(String scanResult) {
        if (!Utils.isValidOrDisplayToast(scanResult)) return;
        // Scans are ignored until currentVorgang exists and has loaded, and once the Vorgang is
        // finished.
        if (currentVorgang == null || currentVorgang.getValue() == null || currentVorgang.getValue().isFinished()) {
            return;
        }

        // Without a direction the type of a new Buchung cannot be chosen, so the scan is dropped.
        if (isDeliver.get() == null) {
            restartInitialAnimation.notifyChange();
            return;
        }

        // The list may still be null if it has not loaded yet; the scan is then ignored.
        if (buchungen.getValue() == null) {
            return;
        }

        // A barcode equal to one already listed for this Vorgang counts as a duplicate and is not
        // inserted again.
        boolean isDuplicate = false;
        // The list is read on the main thread.
        for (BuchungWithDokumente buchungEntity : buchungen.getValue()) {
            if (buchungEntity.getBarCode().equals(scanResult)) {
                isDuplicate = true;
                break;
            }
        }

        // Check if Buchung has already been scanned
        if (isDuplicate) {
            // show fail msg
            makeTrampolinDialog().setTitle(R.string.fail)
                    .setMessage(R.string.dialog_already_scanned_buchung_msg)
                    .setNegativeButton(android.R.string.ok)
                    .show();
        } else {
            // The scan time is stamped first so that updateLastGpsLocaton sees a scan inside the
            // 60 second window and can store the current fix; then the Buchung is inserted with
            // the current tour id and time.
            async(() -> {
                setLastScannedMillis();
                updateLastGpsLocaton(locationObservable.get());

                buchungsRepository.insert(new BuchungEntity(scanResult, vorgangsID, isDeliver.get() ? BuchungEntity.Type.BUCHUNG_2 : BuchungEntity.Type.BUCHUNG_3,
                        deviceConfigKiste.getCurrentTourID(), DateTime.now()));
            });
        }
    }

    /**
     * Deliver sets BUCHUNG_2 and collect sets BUCHUNG_3 on the chosen Buchung.
     */
    public void changeDirectionClicked(BuchungWithDokumente buchung) {
        makeTrampolinDialog()
                .setTitle(getString(R.string.change_direction_dialog_title))
                .setMessage(getString(R.string.change_direction_dialog_message))
                .setPositiveButton(R.string.deliver, () -> changeDirectionAusliefern(buchung))
                .setNegativeButton(R.string.collect, () -> changeDirectionAbholen(buchung))
                .show();
    }

    private void changeDirectionAbholen(BuchungWithDokumente buchungEntity) {
        buchungEntity.setType(BuchungEntity.Type.BUCHUNG_3);
        buchungsRepository.updateAsync(buchungEntity.asBuchung());
    }

    /**
     * Switching to delivery also clears any failed pickup reason; switching to pickup keeps it.
     */
    private void changeDirectionAusliefern(BuchungWithDokumente buchungEntity) {
        buchungEntity.setType(BuchungEntity.Type.BUCHUNG_2);
        if (buchungEntity.getFailedPickupReason() != null) {
            buchungEntity.setFailedPickupReason(null);
        }
        buchungsRepository.updateAsync(buchungEntity.asBuchung());
    }

    /**
     * show the finish fragment on click, after a warning if no location is stored yet.
     */
    public void onFinishClick() {
        // The Vorgang is read off the main thread; with a stored location the finish screen opens
        // at once.
        async(() -> {
            if (vorgangsRepository.getVorgang(vorgangsID).getLocation() != null) {
                showFinishVorgangFragment();
            } else {
                makeTrampolinDialog().setTitle(R.string.warning)
                        .setMessage(R.string.dialog_gps_warning_msg)
                        .setPositiveButton(android.R.string.yes, this::showFinishVorgangFragment)
                        .setNeutralButton(R.string.retry, () -> async(() -> {
                            // Retry stamps a fresh scan time and tries to store the current fix,
                            // which also opens the 60 second window for later fixes; it does not
                            // reopen the finish flow.
                            setLastScannedMillis();
                            updateLastGpsLocaton(locationObservable.get());
                        }))
                        .setNegativeButton(android.R.string.cancel)
                        .show();
            }
        });
    }

    /**
     * Must run on a background thread and needs the Vorgang to exist, since getVorgang's result is
     * used directly.
     */
    private void setLastScannedMillis() {
        VorgangEntity vorgangEntity = vorgangsRepository.getVorgang(vorgangsID);
        vorgangEntity.setLastScannedMillis(System.currentTimeMillis());
        vorgangsRepository.update(vorgangEntity);
    }

    private void showFinishVorgangFragment() {
        postEvent(new SwitchFragmentEvent(FINISH_VORGANG, vorgangsID));
    }

    /**
     * delete on item from list.
     *
     * @param item to delete
     */
    public void onDeleteClick(BuchungWithDokumente item) {
        if (item != null) {
            makeTrampolinDialog().setTitle(getString(R.string.dialog_delete_buchung_title, item.getBarCode()))
                    .setMessage(getString(R.string.delete_buchung_dialog_message))
                    .setPositiveButton(android.R.string.ok, () -> {
                        deleteBuchung(item);
                        // No row stays expanded after a deletion.
                        expandedItemIndex.set(-1);
                    })
                    .setNegativeButton(R.string.cancel)
                    .show();
        } else
            Toast.makeText(getApplication(), R.string.buchung_already_deleted, Toast.LENGTH_SHORT).show();
    }

    private void deleteBuchung(BuchungWithDokumente buchung) {
        buchungsRepository.deleteAsync(buchung.asBuchung());
    }

    /**
     * show a dialog to delete the Vorgang on click.
     */
    public void onDeleteVorgangClick() {
        showDeleteVorgangDialog();
    }

    private void showDeleteVorgangDialog() {
        // The Vorgang is loaded in the background before the dialog is built, and that loaded
        // instance is what deleteVorgang deletes.
        async(() -> {
            VorgangEntity currentVorgang = vorgangsRepository.getVorgang(vorgangsID);

            makeTrampolinDialog()
                    .setTitle(R.string.dialog_delete_vorgang_title)
                    .setMessage(getString(R.string.delete_vorgang_dialog_message))
                    .setPositiveButton(android.R.string.ok, () -> deleteVorgang(currentVorgang))
                    .setNegativeButton(R.string.cancel)
                    .show();
        });
    }

    private void deleteVorgang(VorgangEntity vorgang) {
        // PopBackstackEvent is posted only after the delete call returns, so the screen is left
        // after the row is removed.
        async(() -> {
            vorgangsRepository.delete(vorgang);
            postEvent(new PopBackstackEvent());
        });
    }

    public void onPrintButtonClick() {
        makeTrampolinDialog()
                .setTitle(R.string.print)
                .setMessage(R.string.dialog_print_msg)
                .setPositiveButton(android.R.string.ok,
                        () -> postEvent(new SwitchFragmentEvent(PRINT, vorgangsID)))
                .setNegativeButton(R.string.cancel)
                .show();
    }

    /**
     * Remembers the Buchung and requests a camera capture; the photo state events later lead to
     * maybeSaveImage or clearId.
     */
    public void onNewImageClick(BuchungWithDokumente buchung) {
        photoBuchung = buchung.asBuchung();
        postEvent(new PickDocumentEvent(PickType.CAMERA));
    }

    public void clearId() {
        photoBuchung = null;
    }

    /**
     * Posts at most one save per photo: the Buchung is cleared right after posting, so a repeated
     * IDLE state does nothing.
     */
    public void maybeSaveImage() {
        if (photoBuchung != null) {
            postEvent(new InsertImageIntoDBEvent(photoBuchung));
            photoBuchung = null;
        }
    }

    /**
     * Same direction guard as handleScanResult; with a direction set, the fragment opens the
     * camera scan dialog.
     */
    public void onScanClick() {
        if (isDeliver.get() == null) {
            restartInitialAnimation.notifyChange();
            return;
        }
        postEvent(new ScanWithCamEvent());
    }
}
