/*
 * Connects a Honeywell barcode reader to the broadcast interface of BaseService. Each start
 * command reloads the settings through handleIntent. The first start also creates the AidcManager,
 * and its callback creates the reader, applies the symbology filter and trigger properties,
 * registers this service as barcode and trigger listener and claims the reader. Trigger presses
 * and releases switch aiming, light and decoding together and broadcast SCANNING or IDLE, and each
 * read is broadcast with a type looked up from the first character of its code id. onDestroy
 * releases and closes the reader and the manager.
 */
package de.velvorio.ms.util.blitzdings.services.honeywell;

import android.app.Service;
import android.content.Intent;

import com.honeywell.aidc.AidcManager;
import com.honeywell.aidc.BarcodeFailureEvent;
import com.honeywell.aidc.BarcodeReadEvent;
import com.honeywell.aidc.BarcodeReader;
import com.honeywell.aidc.ScannerNotClaimedException;
import com.honeywell.aidc.ScannerUnavailableException;
import com.honeywell.aidc.TriggerStateChangeEvent;
import com.honeywell.aidc.UnsupportedPropertyException;

import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.ScannerState;
import de.velvorio.ms.util.blitzdings.core.services.BaseService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HoneywellScanService extends BaseService implements BarcodeReader.BarcodeListener, BarcodeReader.TriggerListener {

    /**
     * Every Honeywell symbology property that setAllBarcodes switches in a single call. Each name
     * returned by barcodeToHoneywellId appears here, so after everything is disabled, only the
     * allowed types are turned back on.
     */
    private final List<String> allBarcodes = Arrays.asList("DEC_CODE128_ENABLED",
        "DEC_GS1_128_ENABLED",
        "DEC_C128_ISBT_ENABLED",
        "DEC_CODE39_ENABLED",
        "DEC_DATAMATRIX_ENABLED",
        "DEC_UPCA_ENABLE",
        "DEC_UPCE0_ENABLED",
        "DEC_EAN8_ENABLED",
        "DEC_EAN13_ENABLED",
        "DEC_AZTEC_ENABLED",
        "DEC_HK25_ENABLED",
        "DEC_CODABAR_ENABLED",
        "DEC_CODABAR_CONCAT_ENABLED",
        "DEC_CODABLOCK_A_ENABLED",
        "DEC_CODE11_ENABLED",
        "DEC_CODE93_ENABLED",
        "DEC_COMPOSITE_ENABLED",
        "DEC_HANXIN_ENABLED",
        "DEC_IATA25_ENABLED",
        "DEC_I25_ENABLED",
        "DEC_KOREA_POST_ENABLED",
        "DEC_M25_ENABLED",
        "DEC_MAXICODE_ENABLED",
        "DEC_MSI_ENABLED",
        "DEC_PDF417_ENABLED",
        "DEC_QR_ENABLED",
        "DEC_RSS_14_ENABLED",
        "DEC_S25_ENABLED",
        "DEC_TELEPEN_ENABLED",
        "DEC_TELEPEN_OLD_STYLE",
        "DEC_TLC39_ENABLED",
        "DEC_TRIOPTIC_ENABLED");
    /**
     * Stays null until the AidcManager.create callback runs, so onStartCommand uses it to create
     * the manager only once.
     */
    private AidcManager manager;
    private BarcodeReader reader;
    private Map<Integer, Barcode> symbologyMap;
    /**
     * True only while this service has decoding switched on. onTriggerEvent reads it so that a
     * trigger release after a single read has already stopped the scan causes no second IDLE
     * broadcast.
     */
    private boolean scanning;

    @Override
    public void onCreate() {
        super.onCreate();
        // The map must exist before any read event, because getBarcodeFromId looks up every
        // scanned code id in it.
        initSymbologyMap();
    }

    @Override
    public void onBarcodeEvent(BarcodeReadEvent event) {
        logd("Blitzdings", "barcode was scanned successfully");
        sendBarcodeData(event.getBarcodeData(), getBarcodeFromId(event.getCodeId()));

        // In single-read mode the scan stops itself after the first result, so the user does not
        // have to release the trigger.
        if (!continuousRead) {
            //stop scan after one scan
            try {
                // This is cleared before the hardware calls, so the following trigger release is
                // ignored even if one of those calls throws.
                scanning = false;

                reader.aim(false);
                reader.light(false);
                reader.decode(false);

                sendStatusData(ScannerState.IDLE);
            } catch (ScannerNotClaimedException e) {
                sendStatusData(ScannerState.FAILURE, e);
            } catch (ScannerUnavailableException e) {
                sendStatusData(ScannerState.FAILURE, e);
            }
        }
    }

    @Override
    public void onFailureEvent(BarcodeFailureEvent event) {
        //irrelevant
    }

    @Override
    public void onTriggerEvent(TriggerStateChangeEvent event) {
        try {
            // A press (state true) always starts a scan. A release only acts while a scan is
            // running, for example a release after a single read has already reset scanning does
            // nothing.
            if (scanning || event.getState()) {
                scanning = event.getState();

                reader.aim(event.getState());
                reader.light(event.getState());
                reader.decode(event.getState());

                sendStatusData(event.getState() ? ScannerState.SCANNING : ScannerState.IDLE);
            }
        } catch (ScannerNotClaimedException e) {
            sendStatusData(ScannerState.FAILURE, e);
        } catch (ScannerUnavailableException e) {
            sendStatusData(ScannerState.FAILURE, e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Settings are reloaded on every start, so a later start command can change the filter,
        // the broadcast action or the read mode of a running service.
        handleIntent(intent);

        logd("Blitzdings", "HoneywellScanService started");

        if (manager == null) {
            // Everything that needs the reader happens inside this callback. Until the callback
            // has run, reader stays null and the block below is skipped.
            AidcManager.create(this, createdManager -> {
                manager = createdManager;
                reader = manager.createBarcodeReader();

                //set filters
                setAllowedBarcodes();

                // One unsupported property aborts the remaining setProperty calls in this block,
                // and the failure is only logged, not broadcast.
                try {
                    if (continuousRead) {
                        reader.setProperty("TRIG_SCAN_MODE", "continuous");
                    }

                    // Let this service control the trigger
                    reader.setProperty("TRIG_CONTROL_MODE", "clientControl");

                    // Apply Symbology Properties
                    reader.setProperty("DEC_EAN13_CHECK_DIGIT_TRANSMIT", true);
                    reader.setProperty("DEC_EAN8_CHECK_DIGIT_TRANSMIT", true);
                    reader.setProperty("DEC_UPCA_CHECK_DIGIT_TRANSMIT", true);
                    reader.setProperty("DEC_UPCE_CHECK_DIGIT_TRANSMIT", true);
                } catch (UnsupportedPropertyException e) {
                    logd("Blitzdings", "onCreated: could not apply reader properties");
                }

                //register to events
                reader.addBarcodeListener(HoneywellScanService.this);
                reader.addTriggerListener(HoneywellScanService.this);

                try {
                    // If the claim fails, a FAILURE status is broadcast and the reader stays
                    // unclaimed, so later trigger handling reports ScannerNotClaimedException as a
                    // failure.
                    reader.claim();
                } catch (ScannerUnavailableException e) {
                    sendStatusData(ScannerState.FAILURE, e);
                }
            });
        }

        // On a repeated start the reader already exists, so the new filter and scan mode are
        // applied directly. The continuous mode is only ever switched on here, never back off.
        if (reader != null) {
            setAllowedBarcodes();

            if (continuousRead) {
                try {
                    reader.setProperty("TRIG_SCAN_MODE", "continuous");
                } catch (UnsupportedPropertyException e) {
                    logd("Blitzdings", "onStartCommand: could not apply scan mode");
                }
            }
        }

        // START_NOT_STICKY means Android does not recreate the service on its own after it has
        // been killed.
        return Service.START_NOT_STICKY;
    }

    /**
     * Requires a non-null reader, because setAllBarcodes uses it unguarded. A null filter enables
     * every listed symbology. Otherwise all are disabled first, then each allowed type with a
     * Honeywell property is enabled.
     */
    public void setAllowedBarcodes() {
        logd("Blitzdings", "set allowed barcodes");
        if (allowedCodes == null) {
            setAllBarcodes(true);
        } else {
            setAllBarcodes(false);
            if (manager != null) {
                for (Barcode barcode : allowedCodes) {
                    try {
                        String honeywellIdentifier = barcodeToHoneywellId(barcode);
                        // Allowed types without a Honeywell property are skipped silently, because
                        // barcodeToHoneywellId returns null for them.
                        if (honeywellIdentifier != null) {
                            reader.setProperty(honeywellIdentifier, true);
                        }
                    } catch (UnsupportedPropertyException e) {
                        // The failure is broadcast and the loop goes on with the remaining allowed
                        // types.
                        sendStatusData(ScannerState.FAILURE, e);
                    }
                }
            }
        }
    }

    private void setAllBarcodes(boolean enabled) {
        // A single map applied by one setProperties call switches every property in allBarcodes to
        // the same value.
        Map<String, Object> map = new HashMap<>();
        for (String allBarcode : allBarcodes) {
            map.put(allBarcode, enabled);
        }
        reader.setProperties(map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reader and the manager may both still be null if the service is destroyed before the
        // creation callback ran.
        if (reader != null) {
            reader.removeBarcodeListener(this);
            reader.release();
            reader.close();
        }

        if (manager != null) {
            manager.close();
        }
    }

    @Override
    protected Barcode getBarcodeFromId(String s) {
        try {
            // Only the first character of the code id is used. For example, an id starting with
            // 'd' gives EAN13. A null or empty id throws and is caught, which yields null.
            char t = s.toCharArray()[0];
            // Unknown characters and characters mapped to null both return null, so
            // sendBarcodeData then omits the type extra.
            return symbologyMap.get((int) t);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * creates a mapping between honeywell barcode aim ids and the internal barcode types
     */
    private void initSymbologyMap() {
        symbologyMap = new HashMap<>();

        // Several code id characters can share one internal type. For example, 'j' and 'I' both
        // give CODE128, and 'a', 'V' and 'q' all give CODABAR.
        symbologyMap.put((int) 'D', Barcode.EAN8);
        symbologyMap.put((int) 'd', Barcode.EAN13);
        symbologyMap.put((int) 'j', Barcode.CODE128);
        symbologyMap.put((int) 'I', Barcode.CODE128);
        symbologyMap.put((int) 'b', Barcode.CODE39);
        symbologyMap.put((int) 'i', Barcode.CODE93);
        symbologyMap.put((int) 's', Barcode.QR_CODE);
        symbologyMap.put((int) 'w', Barcode.DATA_MATRIX);
        symbologyMap.put((int) 'c', Barcode.UPC_A);
        symbologyMap.put((int) 'E', Barcode.UPC_E);
        symbologyMap.put((int) 'z', Barcode.AZTEC);
        symbologyMap.put((int) 'a', Barcode.CODABAR);
        symbologyMap.put((int) 'V', Barcode.CODABAR);
        symbologyMap.put((int) 'q', Barcode.CODABAR);
        symbologyMap.put((int) 'r', Barcode.PDF417);
        symbologyMap.put((int) 'e', Barcode.I2OF5);

        symbologyMap.put((int) 'y', Barcode.GS1_DECODING);
        symbologyMap.put((int) '{', Barcode.GS1_DECODING);
        symbologyMap.put((int) '}', Barcode.GS1_DECODING);

        // Symbologies without an internal barcode type
        symbologyMap.put((int) 'A', null);
        symbologyMap.put((int) '5', null);
        symbologyMap.put((int) 'B', null);
        symbologyMap.put((int) 'C', null);
        symbologyMap.put((int) 'Q', null);
        symbologyMap.put((int) 'H', null);
        symbologyMap.put((int) 'h', null);
        symbologyMap.put((int) '<', null);
        symbologyMap.put((int) 'l', null);
        symbologyMap.put((int) ',', null);
        symbologyMap.put((int) 'M', null);
        symbologyMap.put((int) 'J', null);
        symbologyMap.put((int) 'K', null);
        symbologyMap.put((int) '?', null);
        symbologyMap.put((int) 'm', null);
        symbologyMap.put((int) 'x', null);
        symbologyMap.put((int) 'R', null);
        symbologyMap.put((int) 'g', null);
        symbologyMap.put((int) 'Y', null);
        symbologyMap.put((int) 'O', null);
        symbologyMap.put((int) 'L', null);
        symbologyMap.put((int) 'N', null);
        symbologyMap.put((int) 'P', null);
        symbologyMap.put((int) 'f', null);
    }

    /**
     * @param barcode barcode type
     * @return corresponding honeywell identifier for the given barcode type
     */
    private String barcodeToHoneywellId(Barcode barcode) {
        // Several symbologies that are toggled through allBarcodes, such as Code 11 or MaxiCode,
        // have no case here, so they can only be enabled when the filter is null.
        switch (barcode) {
            case EAN8:
                return "DEC_EAN8_ENABLED";
            case EAN13:
                return "DEC_EAN13_ENABLED";
            case CODE128:
                return "DEC_CODE128_ENABLED";
            case CODE39:
                return "DEC_CODE39_ENABLED";
            case QR_CODE:
                return "DEC_QR_ENABLED";
            case DATA_MATRIX:
                return "DEC_DATAMATRIX_ENABLED";
            case UPC_A:
                return "DEC_UPCA_ENABLE";
            case UPC_E:
                return "DEC_UPCE0_ENABLED";
            case CODE93:
                return "DEC_CODE93_ENABLED";
            case AZTEC:
                return "DEC_AZTEC_ENABLED";
            case CODABAR:
                return "DEC_CODABAR_ENABLED";
            case PDF417:
                return "DEC_PDF417_ENABLED";
            case I2OF5:
                return "DEC_I25_ENABLED";
            case GS1_DECODING:
                return "DEC_GS1_128_ENABLED";
            default:
                return null;
        }
    }
}
