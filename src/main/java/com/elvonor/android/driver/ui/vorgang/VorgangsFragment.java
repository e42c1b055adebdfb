/*
 * Screen for one Vorgang that connects hardware and camera barcode scanning, a document photo
 * child fragment and location checks to VorgangsViewModel. onResume registers a broadcast receiver
 * for scan results and starts the hardware scanner when the view model reports one, and onPause
 * undoes both, so the two must stay paired. onResume also loads the Vorgang on a background thread
 * and runs the GPS, Wi-Fi and permission checks only for an unfinished one. Scans go to
 * handleScanResult, photo state events drive maybeSaveImage and clearId, and event subscribers
 * open the failed-pickup dialog and the camera scan dialog.
 */
package com.elvonor.android.driver.ui.vorgang;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.data.entity.BuchungWithDokumente;
import com.elvonor.android.driver.data.entity.VorgangEntity;
import com.elvonor.android.driver.data.repository.VorgangsRepository;
import com.elvonor.android.driver.data.utils.Async;
import com.elvonor.android.driver.databinding.FragmentVorgangBinding;
import com.elvonor.android.driver.gears.location.LocationLiveData;
import com.elvonor.android.driver.ui.base.BaseFragment;
import com.elvonor.android.driver.ui.main.events.ScanWithCamEvent;
import com.elvonor.android.driver.ui.main.events.ShowFragmentDialogEvent;
import com.elvonor.android.driver.ui.main.events.SwitchFragmentEvent;
import com.elvonor.android.driver.ui.vorgang.failedpickup.FailedPickUpDialogFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import de.velvorio.ms.util.blitzdings.Blitzdings;
import de.velvorio.ms.util.blitzdings.BlitzdingsBuilder;
import de.velvorio.ms.util.blitzdings.BlitzdingsReceiver;
import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.BarcodeData;
import de.velvorio.ms.util.blitzdings.core.StateData;
import de.velvorio.ms.util.blitzdings.services.unitech.UnitechBarcodeNotAllowedException;
import de.velvorio.ms.util.schnipsel.events.schnipsel.SchnipselErrorEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.SchnipselStateEvent;
import de.velvorio.ms.util.schnipsel.view.dokumenterkennung.SchnipselFragmentBuilder;
import de.velvorio.ms.util.trampolin.args.FragmentBuilder;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VorgangsFragment extends BaseFragment<FragmentVorgangBinding, VorgangsViewModel> {

    public static final String KEY_VORGANGS_ID = "vorgangs_id";

    @Inject
    VorgangsRepository vorgangsRepository;

    /**
     * The receiver filters on this action and the scanner is told to use it exclusively; onResume
     * and onScanClick must use the same value as the filter or results will not match it.
     */
    private String broadcastURI = "de.velvorio.ms.util.blitzdings.DATA";

    /**
     * Each scanned barcode's content goes to the view model; a state change whose failure
     * exception is UnitechBarcodeNotAllowedException shows a message, and any other state is
     * ignored.
     */
    private BroadcastReceiver blitzdingsReceiver = new BlitzdingsReceiver() {
        @Override
        public void onBarcodeScanned(BarcodeData barcodeData) {
            getViewModel().handleScanResult(barcodeData.getBarcodeContent());
        }

        @Override
        public void onStateChanged(@NonNull StateData stateData) {
            if (stateData.getExceptionOnFailure() instanceof UnitechBarcodeNotAllowedException) {
                showUnitechBarcodeNotAllowedMsg();
            }
        }
    };

    @Override
    protected Class<VorgangsViewModel> getClassOfViewModel() {
        return VorgangsViewModel.class;
    }

    /**
     * Stores event.id under KEY_VORGANGS_ID for the new fragment, where onResume and the view
     * model look it up.
     */
    public static VorgangsFragment newInstance(SwitchFragmentEvent event) {
        //noinspection ConstantConditions
        return new FragmentBuilder<>(VorgangsFragment.class)
                .with(KEY_VORGANGS_ID, event.id)
                .build();
    }

    /**
     * getArguments() must not be null here, otherwise the call throws NullPointerException.
     */
    public void setVorgangsID(long id) {
        //noinspection ConstantConditions
        getArguments().putLong(KEY_VORGANGS_ID, id);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only added on first creation; after recreation the child fragment manager already holds
        // the restored instance.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.photo_container, new SchnipselFragmentBuilder().build())
                    .commit();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered on every resume and unregistered in onPause, so scans reach the view model
        // only while the fragment is resumed.
        getTrampolinActivity().registerReceiver(blitzdingsReceiver, new IntentFilter(broadcastURI));

        // hasScanner starts as true and is set from Blitzdings.hasScanner when the view model
        // attaches; the scanner is limited to GS1 and Code 128 barcodes.
        if (getViewModel().hasScanner.get()) {
            new BlitzdingsBuilder(getActivity())
                    .setExclusiveURI(broadcastURI)
                    .setAllowedBarcodes(Barcode.GS1_DECODING, Barcode.CODE128)
                    .enableLogging()
                    .start();
        }
        // The repository read runs off the main thread; the checks may show dialogs, so they are
        // posted back to the UI thread, and they are skipped when the Vorgang is missing or
        // finished.
        Async.execute(() -> {
            VorgangEntity vorgang = vorgangsRepository.getVorgang(getArguments().getLong(KEY_VORGANGS_ID));
            if (vorgang != null && !vorgang.isFinished())
                getTrampolinActivity().runOnUiThread(this::checkPermissions);
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_vorgang;
    }

    /**
     * Needs the inflated binding, so it is called from onViewCreated; the up arrow routes to the
     * activity's back handling.
     */
    private void setUpToolbar() {
        getTrampolinActivity().setSupportActionBar(binding.toolbar);
        //noinspection ConstantConditions
        getTrampolinActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> getTrampolinActivity().onBackPressed());
    }

    /**
     * Checks in a fixed order and stops at the first problem: GPS off shows the GPS dialog, Wi-Fi
     * off the Wi-Fi dialog, and missing fine-location permission requests it. LocationLiveData is
     * connected only when all pass and Google Play services report SUCCESS. A null LocationManager
     * ends the check, while a null WifiManager only skips the Wi-Fi step.
     */
    private void checkPermissions() {
        LocationManager manager = (LocationManager) getTrampolinActivity().getSystemService(Context.LOCATION_SERVICE);
        WifiManager wifiManager = (WifiManager) getTrampolinActivity().getSystemService(Context.WIFI_SERVICE);

        if (manager == null) return;

        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showGpsWarningDialog();
        } else if (wifiManager != null && !wifiManager.isWifiEnabled()) {
            showWifiWarningDialog();
        } else if (ContextCompat.checkSelfPermission(getTrampolinActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 34535 is what the activity's permission result callback receives for
            // this request.
            ActivityCompat.requestPermissions(getTrampolinActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    34535);
        } else {
            // check if google play services is available
            int available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext());
            if (available == ConnectionResult.SUCCESS) {
                // Connecting starts the location updates that the view model observes through
                // LocationLiveData.getInstance.
                LocationLiveData.getInstance(getTrampolinActivity().getApplicationContext()).connect();
            }
        }
    }

    /**
     * Not cancelable, so OK is the only way out; it opens the location settings, and returning to
     * the fragment runs onResume and the checks again.
     */
    private void showGpsWarningDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.dialog_gps_msg)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                ).setCancelable(false)
                .show();
    }

    /**
     * Same pattern as the GPS dialog, but OK opens the Wi-Fi settings.
     */
    private void showWifiWarningDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.dialog_wifi_msg)
                .setPositiveButton(android.R.string.ok, ((dialog, which) ->
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS))))
                .setCancelable(false)
                .show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must mirror the registerReceiver call in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        getTrampolinActivity().unregisterReceiver(blitzdingsReceiver);
        if (Blitzdings.hasScanner(getTrampolinActivity())) {
            new BlitzdingsBuilder(getActivity()).stop();
        }
    }

    public void showFailedPickupDialog(BuchungWithDokumente buchung) {
        FailedPickUpDialogFragment.newInstance(buchung.getId())
                .show(getChildFragmentManager(), "failedPickUp");
    }

    /**
     * Runs on the main thread for the ShowFragmentDialogEvent posted by the view model, opening
     * the dialog as a child fragment tagged failedPickUp for that Buchung's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFailedPickupReason(ShowFragmentDialogEvent event) {
        showFailedPickupDialog(event.buchung);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onSchnipselStateChanged(SchnipselStateEvent event) {
        // IDLE lets the view model post the pending save for the Buchung chosen in
        // onNewImageClick, and SAVED drops that pending Buchung; other states are ignored.
        switch (event.state) {
            case IDLE:
                getViewModel().maybeSaveImage();
                break;
            case SAVED:
                getViewModel().clearId();
                break;
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onSchnipselError(SchnipselErrorEvent event) {
        // Each listed error drops the pending Buchung, so a later IDLE state will not save an
        // image for it; any unlisted error is ignored.
        switch (event.error) {
            case INSUFFICIENT_PERMISSIONS:
            case DOCUMENT_NOT_FOUND:
            case OUT_OF_MEMORY:
            case COULD_NOT_SAVE_FILE:
            case COULD_NOT_READ_IMAGE_FROM_GALLERY:
            case COULD_NOT_INIT_FILES:
            case PROCESSING_ERROR:
            case OPEN_CV_ERROR:
            case NO_IMAGE_TAKEN_OR_SELECTED:
            case FILE_NOT_READABLE:
                getViewModel().clearId();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanClick(ScanWithCamEvent event) {
        new BlitzdingsBuilder(getActivity())
                .setExclusiveURI(broadcastURI)
                .setAllowedBarcodes(Barcode.GS1_DECODING, Barcode.CODE128)
                .enableLogging()
                .showVisionDialogFragment(getString(R.string.gestell_nummer_scan),
                        getChildFragmentManager());
    }
}
