/*
 * Runs as an Android service that drives a built-in Zebra barcode scanner through the EMDK and
 * reports scans and scanner states through BaseService's helpers. onCreate registers a broadcast
 * receiver for soft-scan requests, and onStartCommand asks for the EMDKManager, whose onOpened
 * callback obtains the BarcodeManager and opens a fresh scanner. After that, each IDLE status
 * re-arms a read, and each successful read goes through onData, where its label type is mapped to
 * a Barcode before it is forwarded. The emdkManager, barcodeManager and scanner fields are shared
 * by all these callbacks, and setDecoders configures the scanner from the inherited allowedCodes
 * and continuousRead. onDestroy tears the scanner down first, then the barcode feature, then the
 * receiver.
 */
package de.velvorio.ms.util.blitzdings.services.zebra;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.symbol.emdk.EMDKManager;
import com.symbol.emdk.EMDKResults;
import com.symbol.emdk.barcode.BarcodeManager;
import com.symbol.emdk.barcode.ScanDataCollection;
import com.symbol.emdk.barcode.Scanner;
import com.symbol.emdk.barcode.ScannerConfig;
import com.symbol.emdk.barcode.ScannerException;
import com.symbol.emdk.barcode.ScannerInfo;
import com.symbol.emdk.barcode.ScannerResults;
import com.symbol.emdk.barcode.StatusData;

import java.util.ArrayList;

import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.ScannerState;
import de.velvorio.ms.util.blitzdings.core.services.BaseService;

/**
 * A Service which scans via an embedded scanner using the Zebra-Framework
 */
public class ZebraScanService extends BaseService implements EMDKManager.EMDKListener, Scanner.DataListener, Scanner.StatusListener, BarcodeManager.ScannerConnectionListener {

    /**
     * Stays null until onOpened stores it; onStartCommand uses null to decide whether to request
     * the EMDK or only reapply decoders, and onClosed resets it to null.
     */
    private EMDKManager emdkManager = null;
    /**
     * Set in onOpened. initScanner calls it without a null check, so it must be set before
     * initScanner runs.
     */
    private BarcodeManager barcodeManager = null;
    /**
     * The active device, or null when no scanner is open; the receiver, setDecoders and
     * deInitScanner all treat null as "nothing to do".
     */
    private Scanner scanner = null;

    /**
     * Created and registered in onCreate and unregistered in onDestroy, so it lives exactly as
     * long as the service instance.
     */
    private BroadcastReceiver eventReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration happens before any EMDK request, so soft-scan broadcasts can arrive early;
        // they are ignored until onOpened sets the scanner field.
        initEventReceiver();
    }


    private void initEventReceiver() {
        eventReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // An intent without an action falls through and is ignored.
                String action = intent.getAction();
                if (action != null) {
                    // Soft scan requests are ignored while the scanner field is null, before
                    // onOpened or after deinitialisation.
                    if ((action.equals("START_SOFT_SCAN_ONCE") || action.equals("START_SOFT_SCAN_ALWAYS")) && scanner != null) {
                        try {
                            // Any outstanding read is cancelled before the trigger type changes
                            // and the new read starts.
                            if (scanner.isReadPending()) {
                                scanner.cancelRead();
                            }
                            // SOFT_ALWAYS keeps the read going across scans, while SOFT_ONCE
                            // covers a single read; the type must be set before read() so the new
                            // read uses it.
                            if (action.equals("START_SOFT_SCAN_ALWAYS")) {
                                scanner.triggerType = Scanner.TriggerType.SOFT_ALWAYS;
                            } else {
                                scanner.triggerType = Scanner.TriggerType.SOFT_ONCE;
                            }
                            // Any ScannerException from cancelRead, the trigger change or read()
                            // is only printed, and the trigger type may already have changed by
                            // then.
                            scanner.read();
                        } catch (ScannerException e) {
                            e.printStackTrace();
                        }
                    } else if (action.equals("STOP_SOFT_SCAN") && scanner != null) {
                        try {
                            if (scanner.isReadPending()) {
                                scanner.cancelRead();
                            }
                            // Only the trigger type changes back to HARD; no new read is started
                            // in this branch.
                            scanner.triggerType = Scanner.TriggerType.HARD;
                        } catch (ScannerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };

        // The filter must list the same three action strings the receiver compares, so a new
        // action needs adding in both places.
        IntentFilter allFilter = new IntentFilter();
        allFilter.addAction("START_SOFT_SCAN_ONCE");
        allFilter.addAction("START_SOFT_SCAN_ALWAYS");
        allFilter.addAction("STOP_SOFT_SCAN");

        registerReceiver(eventReceiver, allFilter);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs before the EMDK check, so on the else branch setDecoders already sees whatever
        // state handleIntent leaves behind.
        handleIntent(intent);
        logd("Blitzdings", "ZebraScanService started");

        if (emdkManager == null) {
            // The manager arrives later through onOpened on this listener; a failed request is
            // only logged, and the service keeps running without a scanner.
            EMDKResults results = EMDKManager.getEMDKManager(getApplicationContext(), this);
            if (results.statusCode != EMDKResults.STATUS_CODE.SUCCESS) {
                logd("Blitzdings", "Status: EMDKManager object request failed!");
            }
        } else {
            // On later start commands the EMDK is already open, so only the decoder configuration
            // is reapplied to the existing scanner.
            setDecoders();
        }
        // With START_NOT_STICKY the system does not recreate the service after killing it unless a
        // new start intent arrives.
        return Service.START_NOT_STICKY;
    }


    @Override
    public void onDestroy() {
        // The base class is destroyed first, yet deInitScanner below may still call sendStatusData
        // if a teardown step fails.
        super.onDestroy();

        // The scanner is released before the barcode manager's listener is removed and the BARCODE
        // feature is released.
        deInitScanner();

        if (barcodeManager != null) {
            // Remove connection listener
            barcodeManager.removeConnectionListener(this);
            barcodeManager = null;
        }

        // release the scanner
        if (emdkManager != null)
            emdkManager.release(EMDKManager.FEATURE_TYPE.BARCODE);

        // The receiver is unregistered last, and after this no soft-scan broadcast reaches the
        // scanner field.
        unregisterReceiver(eventReceiver);
    }


    /**
     * a barcode has been scanned successfully
     */
    @Override
    public void onData(ScanDataCollection scanDataCollection) {
        // Logged before the result is checked, so it also appears for null or failed collections.
        logd("Blitzdings", "barcode was scanned successfully");
        // A null collection, or one whose result is not SUCCESS, is dropped without any report.
        if ((scanDataCollection != null) && (scanDataCollection.getResult() == ScannerResults.SUCCESS)) {
            ArrayList<ScanDataCollection.ScanData> scanData = scanDataCollection.getScanData();
            // Each decoded label is sent on its own, so one collection holding two labels leads to
            // two sendBarcodeData calls.
            for (ScanDataCollection.ScanData data : scanData) {
                String barcodeData = data.getData();
                // A label type with no case in getBarcodeFromId yields a null Barcode, which is
                // still passed on with the data.
                Barcode barcode = getBarcodeFromId(data.getLabelType().name());
                sendBarcodeData(barcodeData, barcode);
            }
        }
    }


    /**
     * This callback will be issued when the EMDK has been opened successfully
     *
     * @param emdkManager the emdk object
     */
    @Override
    public void onOpened(EMDKManager emdkManager) {
        logd("Blitzdings", "Status: EMDK open success!");

        // Store the EMDKManager object
        this.emdkManager = emdkManager;

        // Acquire the barcode manager resources
        if (this.emdkManager != null) {
            // The feature instance is cast to BarcodeManager. Only a non-null manager gets the
            // connection listener, whose callback here does nothing.
            barcodeManager = (BarcodeManager) this.emdkManager.getInstance(EMDKManager.FEATURE_TYPE.BARCODE);

            // Add connection listener
            if (barcodeManager != null)
                barcodeManager.addConnectionListener(this);

            // initScanner does nothing while scanner is non-null, so clearing first forces a
            // freshly fetched and enabled device each time the EMDK opens.
            deInitScanner();
            initScanner();
        }
    }

    /**
     * callback if the EMDK has been closed unexpectedly
     */
    @Override
    public void onClosed() {
        // Unlike onDestroy, this releases the whole manager and nulls it, so the next
        // onStartCommand requests a new one; the scanner field is left as it is.
        if (emdkManager != null) {
            if (barcodeManager != null) {
                barcodeManager.removeConnectionListener(this);
                barcodeManager = null;
            }

            emdkManager.release();
            emdkManager = null;
        }
        logd("Blitzdings", "Status: EMDK closed unexpectedly! Please close and restart the application.");
    }

    /**
     * lifecylce-methods for the scanner
     */
    @Override
    public void onStatus(StatusData statusData) {
        // getFriendlyName is logged for every state, including those the switch ignores.
        StatusData.ScannerStates state = statusData.getState();
        logd("Blitzdings", "OnStatus: " + statusData.getFriendlyName());
        switch (state) {
            case IDLE:
                try {
                    try {
                        // Blocks the callback thread for 100 ms before re-arming. An interrupt is
                        // only printed, and the read still goes ahead.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Re-arming on every IDLE keeps a read pending at all times; the scanner field
                    // is used unchecked, relying on this listener being registered only on a
                    // non-null scanner.
                    scanner.read();
                    // IDLE is reported only after read() succeeds; if read() throws, FAILURE with
                    // the exception is sent instead.
                    sendStatusData(ScannerState.IDLE);
                } catch (ScannerException e) {
                    sendStatusData(ScannerState.FAILURE, e);
                }
                break;
            // Every other state falls out of the switch without any status being sent.
            case SCANNING:
                sendStatusData(ScannerState.SCANNING);
                break;
        }
    }

    // Connection listener call back
    @Override
    public void onConnectionChange(ScannerInfo activeScanner, BarcodeManager.ConnectionState connectionState) {
    }

    /**
     * initialise the scanner
     */
    private void initScanner() {
        // Does nothing if a scanner is already held; onOpened clears it first so that a new one is
        // fetched.
        if (scanner == null) {
            logd("Blitzdings", "Init Scanner");
            // Get default scanner defined on the device
            Scanner defaultScanner = barcodeManager.getDevice(BarcodeManager.DeviceIdentifier.DEFAULT);

            // Let's tries to obtain the imager if 2D scanning is supported
            Scanner imagerScanner = barcodeManager.getDevice(BarcodeManager.DeviceIdentifier.INTERNAL_IMAGER1);

            // Otherwise returning the first scanner on the supported list
            Scanner firstAvailableScanner = barcodeManager.getDevice(
                    barcodeManager.getSupportedDevicesInfo().get(0));

            // All three lookups run before the choice. The priority is the default device, then
            // the first internal imager, then the first supported device.
            if (defaultScanner != null) {
                scanner = defaultScanner;
            } else if (imagerScanner != null) {
                scanner = imagerScanner;
            } else if (firstAvailableScanner != null) {
                scanner = firstAvailableScanner;
            } else {
                // With no device the scanner field stays null, so later soft scans and setDecoders
                // do nothing.
                logd("Blitzdings", "Status: Failed to get the specified scanner device! Please close and restart the application.");
                sendStatusData(ScannerState.FAILURE, new Exception("Failed to get the specified scanner device! Please close and restart the application."));
                return;
            }

            // Listeners are attached before enable, so onStatus receives the status changes that
            // follow enabling.
            scanner.addDataListener(this);
            scanner.addStatusListener(this);

            try {
                // setDecoders acts only when isEnabled is true, so it must come after enable.
                scanner.enable();
                setDecoders();
            } catch (ScannerException e) {
                // If enable or setDecoders fails, the scanner field keeps the device with its
                // listeners attached.
                logd("Blitzdings", "failed to activate scanner");
                logd("Blitzdings", "Status: " + e.getMessage());
                sendStatusData(ScannerState.FAILURE, e);
            }
        }
    }

    /**
     * deinitialise scanner
     */
    private void deInitScanner() {
        if (scanner != null) {
            logd("Blitzdings", "DeInit Scanner");
            try {
                // cancelRead and disable share one try, so an exception from cancelRead skips
                // disable. The separate blocks that follow still remove the listeners and release
                // the device.
                scanner.cancelRead();

                scanner.disable();
            } catch (Exception e) {
                logd("Blitzdings", "Status: " + e.getMessage());
                sendStatusData(ScannerState.FAILURE, e);
            }

            try {
                scanner.removeDataListener(this);
                scanner.removeStatusListener(this);
            } catch (Exception e) {
                logd("Blitzdings", "Status: " + e.getMessage());
                sendStatusData(ScannerState.FAILURE, e);
            }

            try {
                scanner.release();
            } catch (Exception e) {
                logd("Blitzdings", "Status: " + e.getMessage());
                sendStatusData(ScannerState.FAILURE, e);
            }
            // Cleared even when any step above failed, so initScanner can fetch a new device
            // afterwards.
            scanner = null;
        }
    }

    /**
     * set the available barcodes the scanner should recognize
     */
    private void setDecoders() {
        logd("Blitzdings", "set allowd barcodes");
        try {
            // Silently skipped when there is no scanner or it is disabled, for example when
            // onStartCommand runs before onOpened has completed.
            if ((scanner != null) && scanner.isEnabled()) {
                // Cancel the pending read.
                if (scanner.isReadPending()) {
                    // Any pending read is cancelled before the new configuration is written with
                    // setConfig.
                    scanner.cancelRead();
                }

                ScannerConfig config = scanner.getConfig();
                // When continuousRead is false, the aim types keep whatever value the config
                // returned by getConfig already holds.
                if (continuousRead) {
                    config.readerParams.readerSpecific.cameraSpecific.aimType = ScannerConfig.AimType.CONTINUOUS_READ;
                    config.readerParams.readerSpecific.imagerSpecific.aimType = ScannerConfig.AimType.CONTINUOUS_READ;
                    config.readerParams.readerSpecific.laserSpecific.aimType = ScannerConfig.AimType.CONTINUOUS_READ;
                }
                // Every decoder is switched off first, then only the allowed ones are switched on.
                // For allowedCodes = {EAN13, QR_CODE}, only ean13, qrCode and microQR end up
                // enabled.
                if (allowedCodes != null) {
                    config = setAllDecoderParams(config, false);
                    config.decoderParams.ean8.enabled = allowedCodes.contains(Barcode.EAN8);
                    config.decoderParams.ean13.enabled = allowedCodes.contains(Barcode.EAN13);
                    config.decoderParams.code39.enabled = allowedCodes.contains(Barcode.CODE39);
                    config.decoderParams.code128.enabled = allowedCodes.contains(Barcode.CODE128);
                    // GS1_DECODING enables all three Databar variants, just as QR_CODE covers
                    // microQR and UPC_E covers both upce0 and upce1 below.
                    config.decoderParams.gs1Databar.enabled = allowedCodes.contains(Barcode.GS1_DECODING);
                    config.decoderParams.gs1DatabarExp.enabled = allowedCodes.contains(Barcode.GS1_DECODING);
                    config.decoderParams.gs1DatabarLim.enabled = allowedCodes.contains(Barcode.GS1_DECODING);
                    config.decoderParams.qrCode.enabled = allowedCodes.contains(Barcode.QR_CODE);
                    config.decoderParams.microQR.enabled = allowedCodes.contains(Barcode.QR_CODE);
                    config.decoderParams.dataMatrix.enabled = allowedCodes.contains(Barcode.DATA_MATRIX);
                    config.decoderParams.aztec.enabled = allowedCodes.contains(Barcode.AZTEC);
                    config.decoderParams.upca.enabled = allowedCodes.contains(Barcode.UPC_A);
                    config.decoderParams.upce0.enabled = allowedCodes.contains(Barcode.UPC_E);
                    config.decoderParams.upce1.enabled = allowedCodes.contains(Barcode.UPC_E);
                    config.decoderParams.code93.enabled = allowedCodes.contains(Barcode.CODE93);
                    config.decoderParams.codaBar.enabled = allowedCodes.contains(Barcode.CODABAR);
                    config.decoderParams.pdf417.enabled = allowedCodes.contains(Barcode.PDF417);
                    config.decoderParams.i2of5.enabled = allowedCodes.contains(Barcode.I2OF5);
                } else {
                    // A null allowedCodes enables every decoder listed in setAllDecoderParams.
                    config = setAllDecoderParams(config, true);
                }
                // The changes take effect only here. A ScannerException anywhere above skips this
                // call and reports FAILURE instead.
                scanner.setConfig(config);
            }
        } catch (ScannerException e) {
            logd("Blitzdings", "failed to set decoders: " + e.getMessage());
            sendStatusData(ScannerState.FAILURE, e);
        }
    }

    /**
     * Sets the enabled flag of every decoder listed below on the given config object and returns
     * that same object.
     */
    private ScannerConfig setAllDecoderParams(ScannerConfig config, boolean active) {
        config.decoderParams.ean8.enabled = active;
        config.decoderParams.ean13.enabled = active;

        config.decoderParams.code39.enabled = active;
        config.decoderParams.code128.enabled = active;

        config.decoderParams.qrCode.enabled = active;

        config.decoderParams.dataMatrix.enabled = active;

        config.decoderParams.australianPostal.enabled = active;
        config.decoderParams.aztec.enabled = active;

        config.decoderParams.canadianPostal.enabled = active;

        config.decoderParams.chinese2of5.enabled = active;
        config.decoderParams.codaBar.enabled = active;
        config.decoderParams.code11.enabled = active;
        config.decoderParams.code93.enabled = active;
        config.decoderParams.compositeAB.enabled = active;
        config.decoderParams.compositeC.enabled = active;

        config.decoderParams.d2of5.enabled = active;
        config.decoderParams.dutchPostal.enabled = active;

        config.decoderParams.gs1Databar.enabled = active;
        config.decoderParams.gs1DatabarLim.enabled = active;
        config.decoderParams.gs1DatabarExp.enabled = active;

        config.decoderParams.i2of5.enabled = active;

        config.decoderParams.japanesePostal.enabled = active;

        config.decoderParams.korean3of5.enabled = active;

        config.decoderParams.matrix2of5.enabled = active;
        config.decoderParams.maxiCode.enabled = active;
        config.decoderParams.microPDF.enabled = active;
        config.decoderParams.microQR.enabled = active;

        config.decoderParams.msi.enabled = active;

        config.decoderParams.pdf417.enabled = active;

        config.decoderParams.signature.enabled = active;

        config.decoderParams.tlc39.enabled = active;

        config.decoderParams.triOptic39.enabled = active;

        config.decoderParams.ukPostal.enabled = active;

        config.decoderParams.upca.enabled = active;
        config.decoderParams.upce0.enabled = active;
        config.decoderParams.upce1.enabled = active;

        config.decoderParams.us4StateFics.enabled = active;
        config.decoderParams.us4State.enabled = active;
        config.decoderParams.usPlanet.enabled = active;
        config.decoderParams.usPostNet.enabled = active;

        config.decoderParams.webCode.enabled = active;

        config.decoderParams.mailMark.enabled = active;

        config.decoderParams.hanXin.enabled = active;

        // Decoders not named above keep the value they already have in the config.
        return config;
    }

    @Override
    protected Barcode getBarcodeFromId(String id) {
        Barcode barcode = null;
        // valueOf throws IllegalArgumentException for a name that is not a LabelType. onData
        // passes LabelType.name(), so the name always matches, and types without a case return
        // null.
        switch (ScanDataCollection.LabelType.valueOf(id)) {
            case AZTEC:
                barcode = Barcode.AZTEC;
                break;
            case CODABAR:
                barcode = Barcode.CODABAR;
                break;
            case CODE128:
                barcode = Barcode.CODE128;
                break;
            case CODE39:
                barcode = Barcode.CODE39;
                break;
            case CODE93:
                barcode = Barcode.CODE93;
                break;
            // D2OF5 and IATA2OF5 are also reported as I2OF5, although allowing I2OF5 in
            // setDecoders turns on only the i2of5 decoder.
            case D2OF5:
                barcode = Barcode.I2OF5;
                break;
            case DATAMATRIX:
                barcode = Barcode.DATA_MATRIX;
                break;
            case EAN13:
                barcode = Barcode.EAN13;
                break;
            case EAN8:
                barcode = Barcode.EAN8;
                break;
            case I2OF5:
                barcode = Barcode.I2OF5;
                break;
            case IATA2OF5:
                barcode = Barcode.I2OF5;
                break;
            case PDF417:
                barcode = Barcode.PDF417;
                break;
            case QRCODE:
                barcode = Barcode.QR_CODE;
                break;
            case UPCA:
                barcode = Barcode.UPC_A;
                break;
            case UPCE0:
                barcode = Barcode.UPC_E;
                break;
            case UPCE1:
                barcode = Barcode.UPC_E;
                break;
            // MICROQR is reported as QR_CODE, matching setDecoders, where QR_CODE enables both the
            // qrCode and microQR decoders.
            case MICROQR:
                barcode = Barcode.QR_CODE;
                break;
            // EAN128 is reported as GS1_DECODING alongside the three Databar types.
            case EAN128:
                barcode = Barcode.GS1_DECODING;
                break;
            case GS1_DATABAR:
                barcode = Barcode.GS1_DECODING;
                break;
            case GS1_DATABAR_EXP:
                barcode = Barcode.GS1_DECODING;
                break;
            case GS1_DATABAR_LIM:
                barcode = Barcode.GS1_DECODING;
                break;
        }
        // Null here means the label type has no Barcode counterpart, and onData forwards it
        // unchanged.
        return barcode;
    }

}
