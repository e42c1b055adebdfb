/*
 * Backs the screen for recording one Gestell. The entity with the bundled ID is loaded in the
 * background, and its first attached document drives the photo preview. Scans, a type choice and a
 * free notice fill observable fields bound to the layout. Saving checks those fields and the
 * barcode prefix, then, in one background task, copies them into the entity, queues the entity and
 * its first document for sync, stores both and runs the SyncService. After that the user lands
 * either on the login screen or on a freshly inserted empty Gestell, and backing out of an
 * untouched form deletes the loaded entity and its documents.
 */
package com.elvonor.android.driver.ui.gestell;

import static com.elvonor.android.driver.ui.main.MainActivity.LOGIN;
import static com.elvonor.android.driver.ui.main.MainActivity.OE;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.data.entity.Dokument;
import com.elvonor.android.driver.data.entity.Gestell;
import com.elvonor.android.driver.data.entity.GestellTyp;
import com.elvonor.android.driver.data.repository.DokumentRepository;
import com.elvonor.android.driver.data.repository.GestellRepository;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;
import com.elvonor.android.driver.network.SyncService;
import com.elvonor.android.driver.ui.base.BaseViewModel;
import com.elvonor.android.driver.ui.main.events.PopBackstackEvent;
import com.elvonor.android.driver.ui.main.events.ScanWithCamEvent;
import com.elvonor.android.driver.ui.main.events.SwitchFragmentEvent;
import com.elvonor.android.driver.util.Utils;

import de.velvorio.ms.util.blitzdings.Blitzdings;
import de.velvorio.ms.util.schnipsel.enums.PickType;
import de.velvorio.ms.util.schnipsel.events.schnipsel.InsertImageIntoDBEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.PickDocumentEvent;
import de.velvorio.ms.util.trampolin.args.BundledLong;
import de.velvorio.ms.util.trampolin.util.backaction.CustomBackActionListener;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

import toothpick.Scope;

public class GestellViewModel extends BaseViewModel implements CustomBackActionListener {

    /**
     * Raw barcode of the accepted scan. It is null until a valid scan arrives and again after
     * onDeleteReferenceClick, which is the state that handleScanResult and onClickSaveGestell
     * test.
     */
    public final ObservableField<String> barcode = new ObservableField<>();
    public final ObservableField<String> formattedBarcode = new ObservableField<>();
    /**
     * True while a barcode is accepted; onDeleteReferenceClick resets it together with barcode.
     */
    public final ObservableBoolean isScanned = new ObservableBoolean();
    /**
     * Starts as true and is overwritten with the device check once the model is attached to a
     * lifecycle.
     */
    public final ObservableBoolean hasScanner = new ObservableBoolean(true);

    public ObservableField<GestellTyp> gestellType = new ObservableField<>();
    /**
     * Collects every scan not taken as the barcode, each formatted and joined with a comma and a
     * space.
     */
    public ObservableField<String> notice = new ObservableField<>();
    /**
     * Photo file of the first document attached to the Gestell, or null; onCustomBackAction treats
     * a non-null value as a change to the form.
     */
    public ObservableField<File> dokumentObservable = new ObservableField<>();

    @Inject
    GestellRepository gestellRepository;
    @Inject
    DokumentRepository dokumentRepository;
    @Inject
    SyncService syncService;
    @Inject
    DeviceConfigKiste deviceConfigKiste;

    /**
     * Value of key gestell_ID from the arguments bundle, or -1 when absent; it is used only to
     * load the entity.
     */
    private long gestellID;
    /**
     * Loaded in the background on attach, so it stays null until that load has run; saveImage
     * posts nothing while it is null.
     */
    private Gestell gestell;
    public LiveData<List<Dokument>> dokumentLiveData;

    public GestellViewModel(
            Scope scope,
            @BundledLong(defaultValue = -1, key = "gestell_ID")
                    long gestellID) {
        super(scope);
        this.gestellID = gestellID;
    }

    @Override
    protected void onAttachedToLifecycle(LifecycleOwner owner) {
        super.onAttachedToLifecycle(owner);

        // The blocking lookup runs off the UI thread. The LiveData is then created and observed on
        // the UI thread, because LiveData.observe must be called on the main thread.
        async(
                () -> {
                    gestell = gestellRepository.getGestellByID(gestellID);
                    runOnUiThread(
                            () -> {
                                dokumentLiveData =
                                        dokumentRepository.getDocumentsForEntity(gestell);
                                dokumentLiveData.observe(
                                        owner,
                                        dokuments -> {
                                            // Only the first document is previewed; a null or
                                            // empty list clears the preview.
                                            if (dokuments != null && dokuments.size() > 0) {
                                                dokumentObservable.set(
                                                        dokuments.get(0).getPhotoFile());
                                            } else {
                                                dokumentObservable.set(null);
                                            }
                                        });
                            });
                });

        hasScanner.set(Blitzdings.hasScanner(this.getApplication()));
    }

    public void handleScanResult(String barcode) {

        // While no barcode is held, the first valid scan becomes the barcode; any later or invalid
        // scan is appended to the notice instead. For example, with a barcode already set, scans B
        // and then C leave the notice as formatted B, then ", ", then formatted C.
        if (TextUtils.isEmpty(this.barcode.get()) && Utils.isValid(barcode)) {
            this.barcode.set(barcode);
            formattedBarcode.set(Utils.formatBarcode(barcode));
            isScanned.set(true);
        } else if (TextUtils.isEmpty(notice.get())) {
            notice.set(Utils.formatBarcode(barcode));
        } else {
            notice.set(notice.get() + ", " + Utils.formatBarcode(barcode));
        }
    }

    public void onScanClick() {

        ScanWithCamEvent scanWithCamEvent = new ScanWithCamEvent();

        postEvent(scanWithCamEvent);
    }

    public void showGestellTypeChoice() {

        ChoseGestellEvent event = new ChoseGestellEvent();

        postEvent(event);
    }

    public void setGestellType(GestellTyp gestellType) {
        this.gestellType.set(gestellType);
    }

    public void onClickSaveGestell() {

        // A type and a barcode are both required; barcode is null, not empty, until a scan has
        // been accepted.
        if (gestellType.get() == null || barcode.get() == null) {
            onShowSaveErrorDialog();
            return;
        }

        // A barcode passes if it starts with 999999, or with the Gruppennummer directly followed
        // by the Werksnummer. For example, group 12 and works 34 require the prefix 1234.
        if (!barcode.get().startsWith("999999")
                && !barcode.get()
                        .startsWith(
                                deviceConfigKiste.getGruppennummer()
                                        + deviceConfigKiste.getWerksnummer())) {

            showGruppeWerkMismatchDialog();
            return;
        }

        // Both save buttons go through saveAndSync and differ only in what happens afterwards;
        // cancel keeps the form as it is.
        makeTrampolinDialog()
                .setTitle(R.string.finished)
                .setMessage(R.string.dialog_new_gestell_message)
                .setPositiveButton(R.string.dialog_new_gestell_save_and_next, this::saveAndClear)
                .setNegativeButton(R.string.dialog_new_gestell_save_and_finish, this::saveAndFinish)
                .setNeutralButton(android.R.string.cancel)
                .show();
    }

    /**
     * Saving and the switch to the login screen run in one background task, so the event is posted
     * only after saveAndSync has returned.
     */
    private void saveAndFinish() {
        async(
                () -> {
                    saveAndSync();
                    postEvent(new SwitchFragmentEvent(LOGIN));
                });
    }

    /**
     * After saving, a new empty Gestell is inserted and the OE screen is opened for it, so the
     * next entry starts from a blank form.
     */
    private void saveAndClear() {
        async(
                () -> {
                    saveAndSync();
                    restart();
                });
    }

    /**
     * Uses blocking repository calls, so it must run inside async. The form data is copied into
     * the entity first. Then the first document, if any, and the entity are queued for sync and
     * stored, and only after that does the sync run, so both are already stored as queued when it
     * starts.
     */
    private void saveAndSync() {
        setGestellData();
        List<Dokument> dokumentList = dokumentRepository.getDocumentsForEntityBlocking(gestell);
        if (dokumentList != null && dokumentList.size() > 0) {
            dokumentList.get(0).getSyncData().enqueue();
            dokumentRepository.updateDocumentBlocking(dokumentList.get(0));
        }
        gestell.getSyncData().enqueue();
        gestellRepository.update(gestell);
        syncService.run();
    }

    private void restart() {
        Gestell gestell = new Gestell();
        // insert returns the new row ID, which is handed to the OE screen.
        long id = gestellRepository.insert(gestell);
        postEvent(new SwitchFragmentEvent(OE, id));
    }

    private void showGruppeWerkMismatchDialog() {
        makeTrampolinDialog()
                .setTitle(R.string.fail)
                .setMessage(R.string.dialog_grupper_werk_fail_msg)
                .setNegativeButton(R.string.close)
                .show();
    }

    private void onShowSaveErrorDialog() {
        makeTrampolinDialog()
                .setTitle(R.string.fail)
                .setMessage(R.string.dialog_gestell_typ_message)
                .setNegativeButton(R.string.close)
                .show();
    }

    private void setGestellData() {
        gestell.setBarcode(barcode.get());
        // The creation date is the moment of saving, not of loading.
        gestell.setCreationDate(new DateTime(System.currentTimeMillis()));
        gestell.setGestellTyp(gestellType.get());
        gestell.setNotice(notice.get());
    }

    /** this method gets triggered on a back pressed event */
    @Override
    public boolean onCustomBackAction() {

        // if nothing changed on the form, throw away the entity loaded in onAttachedToLifecycle
        if (barcode.get() == null && gestellType.get() == null && dokumentObservable.get() == null
                && TextUtils.isEmpty(notice.get())) {

            // With an untouched form, documents and entity are deleted and false is returned
            // without a dialog.
            delete();
            return false;
        } else {
            // With changes present, a dialog is shown and true is returned. Only "yes" deletes
            // everything and posts PopBackstackEvent; "no" leaves the form as it is.
            makeTrampolinDialog()
                    .setTitle(R.string.warning)
                    .setMessage(R.string.dialog_back_pressed_warning)
                    .setPositiveButton(
                            android.R.string.yes,
                            () -> {
                                delete();
                                postEvent(new PopBackstackEvent());
                            })
                    .setNegativeButton(android.R.string.no)
                    .show();

            return true;
        }
    }

    /**
     * Clears the preview and starts the background delete of the attached documents, then hands
     * the Gestell to the repository's async delete.
     */
    private void delete() {
        onClickDeletePhoto();
        onDeleteGestellAsync();
    }

    /** Sending an Event to the fragment to provide a photo to take */
    public void onClickNewPhoto() {

        postEvent(new PickDocumentEvent(PickType.CAMERA));
    }

    /**
     * The event carries the Gestell so the image can be linked to it.
     */
    public void saveImage() {
        if (gestell != null) {
            postEvent(new InsertImageIntoDBEvent(gestell));
        }
    }

    public void onClickDeletePhoto() {
        dokumentObservable.set(null);
        // The preview is cleared at once, while the blocking delete of all documents for the
        // Gestell runs in the background.
        async(() -> dokumentRepository.deleteDocumentsForEntityBlocking(gestell));
    }

    private void onDeleteGestellAsync() {
        gestellRepository.deletetAsync(gestell);
    }

    /**
     * With barcode null again, the next valid scan is accepted as the barcode; the notice is kept.
     */
    public void onDeleteReferenceClick() {
        barcode.set(null);
        formattedBarcode.set(null);
        isScanned.set(false);
    }
}
