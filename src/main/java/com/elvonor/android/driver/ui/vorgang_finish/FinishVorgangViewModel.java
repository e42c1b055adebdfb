/*
 * Holds the editable state of the finish screen for one record, identified by vorgangsID, and
 * writes it back to storage. On attach it observes the stored record and its Buchung list and
 * copies their fields into observables that the layout binds. A change to the reference starts a
 * customer lookup, and its Retrofit callbacks fill customerName and customerInfoObservable. The
 * signature click, back and finish paths all save the observables to the record through
 * saveDataBlocking on a background thread. Finish then checks the reference, signature and name,
 * and after confirmation it finishes the record, syncs the current tour and posts a
 * FinishVorgangEvent.
 */
package com.elvonor.android.driver.ui.vorgang_finish;

import static com.elvonor.android.driver.ui.main.MainActivity.SIGNATURE;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.Observable;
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
import com.elvonor.android.driver.network.ApiService;
import com.elvonor.android.driver.network.SyncService;
import com.elvonor.android.driver.network.dto.DeviceConfig;
import com.elvonor.android.driver.network.dto.KundeResource;
import com.elvonor.android.driver.ui.base.BaseViewModel;
import com.elvonor.android.driver.ui.main.events.FinishVorgangEvent;
import com.elvonor.android.driver.ui.main.events.ScanWithCamEvent;
import com.elvonor.android.driver.ui.main.events.SwitchFragmentEvent;
import com.elvonor.android.driver.util.DeviceConfigUtil;
import com.elvonor.android.driver.util.ImageUtil;
import com.elvonor.android.driver.util.Utils;

import de.velvorio.ms.util.blitzdings.Blitzdings;
import de.velvorio.ms.util.trampolin.args.BundledLong;
import de.velvorio.ms.util.trampolin.util.KeyboardUtil;
import de.velvorio.ms.util.trampolin.util.backaction.CustomBackActionListener;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toothpick.Scope;

public class FinishVorgangViewModel extends BaseViewModel implements Callback<KundeResource>, CustomBackActionListener {

    /**
     * Starts as true and is replaced by the detection result in onAttachedToLifecycle.
     */
    final public ObservableBoolean hasScanner = new ObservableBoolean(true);
    public ObservableField<String> referenceObservable = new ObservableField<>();
    public ObservableField<String> customerInfoObservable = new ObservableField<>();
    public ObservableField<String> buchungenListObservable = new ObservableField<>();
    public ObservableField<Bitmap> signatureObservable = new ObservableField<>();
    public ObservableField<String> signatureNameObservable = new ObservableField<>();
    public ObservableBoolean doPrint = new ObservableBoolean();
    public ObservableBoolean nonCustomer = new ObservableBoolean();
    public ObservableBoolean withReference = new ObservableBoolean();
    /**
     * Set when any listed Buchung has type BUCHUNG_2; isVorgangReadyToFinish uses it to decide
     * whether a reference is required.
     */
    public ObservableBoolean containsBuchung2 = new ObservableBoolean();

    @Inject
    VorgangsRepository vorgangsRepository;
    @Inject
    BuchungsRepository buchungsRepository;
    @Inject
    DeviceConfigKiste deviceConfigKiste;
    @Inject
    VorgangsService vorgangsService;
    @Inject
    SyncService syncService;
    @Inject
    ApiService apiService;

    public LiveData<VorgangEntity> vorgangLiveData;
    private LiveData<List<BuchungEntity>> buchungenList;
    /**
     * Comes from the bundle key "vorgangs_id"; it is -1 when the key is absent.
     */
    private long vorgangsID;
    /**
     * Name from the latest customer lookup; it is saved with the record but not bound to the view.
     */
    private String customerName;
    /**
     * Starts as "", so the first reference that differs from it starts a lookup.
     */
    private String lastReference = "";

    public FinishVorgangViewModel(Scope scope,
                                  @BundledLong(key = "vorgangs_id", defaultValue = -1) final long vorgangsId) {
        super(scope);
        vorgangsID = vorgangsId;
    }


    @Override
    protected void onAttachedToLifecycle(LifecycleOwner owner) {
        super.onAttachedToLifecycle(owner);

        // Read once on attach; a later change to the setting is not picked up until the view model
        // attaches again.
        doPrint.set(deviceConfigKiste.isBarcodePrinting());

        vorgangLiveData = vorgangsRepository.getVorgangLiveData(vorgangsID);
        // Every emission overwrites the bound fields with the stored values, so unsaved edits to
        // them are replaced.
        vorgangLiveData.observe(owner, entity -> {
            referenceObservable.set(entity.getRefNumber());
            customerInfoObservable.set(entity.getCustomerInfo());
            signatureNameObservable.set(entity.getSignatureName());
            // The signature image is loaded by record id, not taken from the entity.
            signatureObservable.set(ImageUtil.getSignatureBitmap(vorgangsID));
            nonCustomer.set(entity.isNonCustomer());
        });

        buchungenList = buchungsRepository.getBuchungenLiveDataForVorgang(vorgangsID);
        buchungenList.observe(owner, buchungens -> {
            // Builds a list joined with ",\n"; for example, barcodes A and B give "A,\nB" after
            // formatting, and an empty list gives "" with containsBuchung2 left false.
            String buchungenTextList = "";
            containsBuchung2.set(false);
            for (BuchungEntity buchung : buchungens) {
                buchungenTextList = buchungenTextList + (TextUtils.isEmpty(buchungenTextList) ? Utils.formatBarcode(buchung.getBarCode()) : ",\n" + Utils.formatBarcode(buchung.getBarCode()));
                if (buchung.getType() == BuchungEntity.Type.BUCHUNG_2) {
                    containsBuchung2.set(true);
                }
            }
            // True when no setting exists or it is anything other than NEVER; handleScanResult
            // ignores scans while this is false.
            withReference.set(deviceConfigKiste.getEnterReferenceNumber() == null ||
                    DeviceConfigUtil.getEnterReferenceNumberByValue(deviceConfigKiste.getEnterReferenceNumber()) != DeviceConfig.EnterReferenceNumberEnum.NEVER);
            buchungenListObservable.set(buchungenTextList);
        });

        referenceObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // only query the customer when the reference actually changed
                if (!TextUtils.equals(lastReference, referenceObservable.get())) {
                    // This view model is the callback, so the result arrives in onResponse or
                    // onFailure.
                    apiService.getCustomer(referenceObservable.get(), FinishVorgangViewModel.this);
                }
                // Updated on every notification, so setting the same reference again does not
                // start another lookup.
                lastReference = referenceObservable.get();

            }
        });

        // onResume in the fragment reads this to decide whether to start the hardware scanner.
        hasScanner.set(Blitzdings.hasScanner(getApplication()));

        nonCustomer.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Ticking non-customer replaces the signer name with the driver ID, and unticking
                // it clears the name, overwriting any typed value either way.
                signatureNameObservable.set(nonCustomer.get() ? deviceConfigKiste.getDriverID() : "");
            }
        });

    }

    public void handleScanResult(String barcodeData) {
        // An accepted scan sets the reference, and the reference callback then starts a customer
        // lookup.
        if (withReference.get()) {
            referenceObservable.set(barcodeData);
        }
    }

    public void onSignatureClick(View view) {
        KeyboardUtil.hideKeyboard(view);
        // Stores the current input so the stored record holds it.
        async(() -> {
            saveDataBlocking();
        });
        postEvent(new SwitchFragmentEvent(SIGNATURE, vorgangsID));
    }


    public void onFinishClick() {
        async(() -> {
            // The save must come first because isVorgangReadyToFinish reads the stored record, not
            // the observables.
            saveDataBlocking();
            if (isVorgangReadyToFinish()) {
                showFinishDialog();
            }
        });
    }

    private void showFinishDialog() {
        makeTrampolinDialog()
                .setTitle(R.string.dialog_finish_vorgang_title)
                .setMessage(R.string.dialog_finish_vorgang_msg)
                .setPositiveButton(android.R.string.yes, () -> {
                    // Runs in this order: mark the record finished, sync the current tour, then
                    // post the event carrying the print flag.
                    async(() -> {
                        vorgangsService.finishVorgang(vorgangsID);
                        syncService.run(deviceConfigKiste.getCurrentTourID());
                        postEvent(new FinishVorgangEvent(doPrint.get(),vorgangsID));
                    });
                })
                .setNegativeButton(android.R.string.cancel)
                .show();
    }

    private boolean isVorgangReadyToFinish() {
        VorgangEntity vorgang = vorgangsRepository.getVorgang(vorgangsID);
        // Each failed check appends its message; for example, a missing signature and name give
        // the error_signature text followed by the error_name text.
        String errors = new String();
        // A reference is required only when a BUCHUNG_2 is present, the setting is ALWAYS and the
        // stored reference is empty.
        if (containsBuchung2.get() && DeviceConfigUtil.getEnterReferenceNumberByValue(deviceConfigKiste.getEnterReferenceNumber()) == DeviceConfig.EnterReferenceNumberEnum.ALWAYS && TextUtils.isEmpty(vorgang.getRefNumber())) {
            errors = errors + getApplication().getString(R.string.error_reference);
        }
        if (TextUtils.isEmpty(vorgang.getSignatureSVG())) {
            errors = errors + getApplication().getString(R.string.error_signature);
        }
        if (TextUtils.isEmpty(vorgang.getSignatureName())) {
            errors = errors + getApplication().getString(R.string.error_name);
        }
        if (!TextUtils.isEmpty(errors)) {
            makeTrampolinDialog()
                    .setTitle(R.string.error)
                    .setMessage(getApplication().getString(R.string.dialog_finish_vorgang_error_msg) + errors)
                    .setPositiveButton(android.R.string.ok)
                    .show();
            // Returning false keeps the confirmation dialog from opening.
            return false;
        }
        return true;
    }

    @Override
    public void onResponse(Call<KundeResource> call, Response<KundeResource> response) {
        if (response.isSuccessful()) {
            KundeResource kundeResource = response.body();
            // For example, name1 "A", name2 "B" and an address give "A\nB\nstreet\nzip town"; an
            // empty name2 drops its line, and an empty body gives "".
            String customerInfo = kundeResource != null ? ("" + kundeResource.getName1() + (!TextUtils.isEmpty(kundeResource.getName2()) ? "\n" + kundeResource.getName2() : "")) : "";
            if (kundeResource != null && kundeResource.getHauptadresse() != null) {
                customerInfo = customerInfo + ("\n" + kundeResource.getHauptadresse().getStrasseHausnummer());
                customerInfo = customerInfo + ("\n" + kundeResource.getHauptadresse().getZip());
                customerInfo = customerInfo + (" " + kundeResource.getHauptadresse().getOrt());
            }
            // Only name1 is kept as the customer name.
            customerName = kundeResource != null ? kundeResource.getName1() : null;
            customerInfoObservable.set(customerInfo);
        } else {
            // A non-success response clears both values.
            customerName = null;
            customerInfoObservable.set(null);
        }
    }

    @Override
    public void onFailure(Call<KundeResource> call, Throwable t) {
        // The lookup could not be made, so the customer data stored for this reference is kept.
        VorgangEntity stored = vorgangLiveData != null ? vorgangLiveData.getValue() : null;
        // The stored values are reused only when the stored reference equals the current one;
        // otherwise both are cleared.
        boolean kept = stored != null && TextUtils.equals(stored.getRefNumber(), referenceObservable.get());
        customerName = kept ? stored.getCustomerName() : null;
        customerInfoObservable.set(kept ? stored.getCustomerInfo() : null);
    }

    public void onScanClick() {
        postEvent(new ScanWithCamEvent());
    }

    @Override
    public boolean onCustomBackAction() {
        // The save starts in the background and false is returned without waiting for it.
        async(() -> {
            saveDataBlocking();
        });
        return false;
    }

    /**
     * Blocking database read and write, so callers run it inside async; it expects a stored record
     * for vorgangsID.
     */
    private void saveDataBlocking() {
        VorgangEntity vorgang = vorgangsRepository.getVorgang(vorgangsID);
        vorgang.setRefNumber(referenceObservable.get());
        vorgang.setCustomerName(customerName);
        vorgang.setCustomerInfo(customerInfoObservable.get());
        vorgang.setSignatureName(signatureNameObservable.get());
        // Only the signer name is written here; the signature itself is not.
        vorgang.setNonCustomer(nonCustomer.get());
        vorgangsRepository.update(vorgang);
    }
}
