/*
 * Bridges the scanner's broadcast interface to BaseService. onCreate fills two lookup tables,
 * registers a UnitechDataReceiver with this service as its callback and reports IDLE. Each scan
 * then arrives in onDataCollected, where symbologyMap turns the reported type number into a
 * Barcode and the allowedCodes filter chooses between sendBarcodeData and a FAILURE status
 * carrying UnitechBarcodeNotAllowedException, after which IDLE is reported again. In the other
 * direction, setAllowedBarcodes configures the scanner through decodingMap, whose numbers differ
 * from those in symbologyMap.
 */
package de.velvorio.ms.util.blitzdings.services.unitech;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.ScannerState;
import de.velvorio.ms.util.blitzdings.core.services.BaseService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnitechScanService extends BaseService implements UnitechDataReceiver.UnitechDataCallback {

    /**
     * Actions of the broadcasts this class sends to the scan service, followed by the extra keys
     * of the BARCODE_SETTINGS bundles built in broadcastBarcodeEnabled.
     */
    private static final String START_SERVICE =
            "unitech.scanservice.start";
    private static final String STOP_SERVICE =
            "unitech.scanservice.close";
    private static final String INIT_INTENT =
            "unitech.scanservice.init";
    private static final String ALL_BARCODES_ENABLED =
            "unitech.scanservice.enable_all";
    private static final String ALL_BARCODES_DISABLED =
            "unitech.scanservice.disable_all";
    private static final String BARCODE_SETTINGS =
            "unitech.scanservice.setting";
    private static final String SCAN_2_KEY =
            "unitech.scanservice.scan2key_setting";
    private static final String SCAN_SETTINGS_ENABLED =
            "VALUE";
    private static final String SCAN_SETTINGS_INDEX =
            "INDEX";
    private static final String SCAN_SETTINGS_EXTEND =
            "EXTEND";
    private static final String SCAN_SETTINGS_NUM =
            "NUM";
    private static final String SCAN_SETTINGS_EXTENDED_NUM =
            "EXT";

    private UnitechDataReceiver unitechDataReceiver;

    /**
     * The receiver is only created here; it is registered in onCreate, where the application
     * context is available.
     */
    public UnitechScanService() {
        unitechDataReceiver = new UnitechDataReceiver();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initDecodingMap();
        initSymbologyMap();
        unitechDataReceiver.register(getApplicationContext(), this);
        sendStatusData(ScannerState.IDLE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        logd("Blitzdings", "UnitechScanService started");
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // a new start intent arrives.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering also clears the receiver's callback, so later broadcasts no longer reach
        // this service.
        unitechDataReceiver.unregister(getApplicationContext());
    }

    private void setAllowedBarcodes() {
        logd("Blitzdings", "set allowed barcodes");

        // A null allowedCodes means no filtering, so every symbology is enabled. Otherwise all are
        // disabled first, so that only the listed ones end up enabled; the reverse order would
        // switch them off again.
        if (allowedCodes == null) {
            setAllBarcodes(true);
        } else {
            setAllBarcodes(false);
            for (Barcode codeType : allowedCodes) {
                broadcastBarcodeEnabled(codeType);
            }
        }
    }

    private void setAllBarcodes(boolean enabled) {
        sendBroadcast(new Intent().setAction(
                        enabled ? ALL_BARCODES_ENABLED : ALL_BARCODES_DISABLED
                )
        );
    }

    private void broadcastBarcodeEnabled(Barcode codeType) {
        // A Barcode can map to several scanner numbers (UPC_E has 2 and 12), and a Barcode without
        // an entry in decodingMap yields an empty list and no broadcast.
        for (Integer uniIndex : getDecodingValuesForBarcode(codeType)) {
            if (uniIndex == null) continue;

            // values above 256 are extended symbologies; their range selects the extension byte
            boolean secondType = uniIndex > 256;
            byte secondTypeCategory = 0;
            if (secondType) {
                // Example: QR_CODE is 293, above 256 but not above 512, so the category is 0xF0
                // and byteValue keeps the low eight bits, 37; AZTEC is 574, giving 0xF1 and 62.
                if (uniIndex > 768) {
                    secondTypeCategory = (byte) 0xF2;
                } else if (uniIndex > 512) {
                    secondTypeCategory = (byte) 0xF1;
                } else {
                    secondTypeCategory = (byte) 0xF0;
                }
            }

            // The same setting goes out twice, with INDEX 1 and INDEX 2, and the two bundles
            // differ only in that value; NUM is set in every case, EXT only for extended numbers.
            Bundle extraPart1 = new Bundle();
            extraPart1.putInt(SCAN_SETTINGS_INDEX, 0x01);
            extraPart1.putBoolean(SCAN_SETTINGS_EXTEND, secondType);
            if (!secondType) {
                extraPart1.putByte(SCAN_SETTINGS_NUM, uniIndex.byteValue());
            } else {
                extraPart1.putByte(SCAN_SETTINGS_EXTENDED_NUM, secondTypeCategory);
                extraPart1.putByte(SCAN_SETTINGS_NUM, uniIndex.byteValue());
            }
            extraPart1.putByte(SCAN_SETTINGS_ENABLED, (byte) 0x01);
            sendBroadcast(new Intent().setAction(BARCODE_SETTINGS).putExtras(extraPart1));

            Bundle extraPart2 = new Bundle();
            extraPart2.putInt(SCAN_SETTINGS_INDEX, 0x02);
            extraPart2.putBoolean(SCAN_SETTINGS_EXTEND, secondType);
            if (!secondType) {
                extraPart2.putByte(SCAN_SETTINGS_NUM, uniIndex.byteValue());
            } else {
                extraPart2.putByte(SCAN_SETTINGS_EXTENDED_NUM, secondTypeCategory);
                extraPart2.putByte(SCAN_SETTINGS_NUM, uniIndex.byteValue());
            }
            extraPart2.putByte(SCAN_SETTINGS_ENABLED, (byte) 0x01);
            sendBroadcast(new Intent().setAction(BARCODE_SETTINGS).putExtras(extraPart2));
        }
    }

    /**
     * Reverse lookup by a linear scan of decodingMap; HashMap iteration order is unspecified, so
     * the order of the returned numbers is too.
     */
    private List<Integer> getDecodingValuesForBarcode(Barcode codeType) {
        List<Integer> result = new ArrayList<>();

        for (Map.Entry<Integer, Barcode> entry : decodingMap.entrySet()) {
            if (entry.getValue() == codeType) {
                result.add(entry.getKey());
            }
        }

        return result;
    }

    /**
     * Scanner configuration number mapped to a Barcode; read only by getDecodingValuesForBarcode.
     */
    private Map<Integer, Barcode> decodingMap;

    private void initDecodingMap() {
        decodingMap = new HashMap<>();

        decodingMap.put(4, Barcode.EAN8);
        decodingMap.put(3, Barcode.EAN13);
        decodingMap.put(8, Barcode.CODE128);
        decodingMap.put(0, Barcode.CODE39);
        decodingMap.put(293, Barcode.QR_CODE);
        decodingMap.put(292, Barcode.DATA_MATRIX);
        decodingMap.put(1, Barcode.UPC_A);
        decodingMap.put(2, Barcode.UPC_E);
        decodingMap.put(12, Barcode.UPC_E);
        decodingMap.put(9, Barcode.CODE93);
        decodingMap.put(574, Barcode.AZTEC);
        decodingMap.put(7, Barcode.CODABAR);
        decodingMap.put(15, Barcode.PDF417);
        decodingMap.put(6, Barcode.I2OF5);
        decodingMap.put(14, Barcode.GS1_DECODING);
    }

    /**
     * Symbology type as reported with each scan, mapped to a Barcode; several reported numbers can
     * stand for one Barcode, for example 11, 75, 139 and 22 all give EAN13.
     */
    private Map<Integer, Barcode> symbologyMap;

    private void initSymbologyMap() {
        symbologyMap = new HashMap<>();
        symbologyMap.put(10, Barcode.EAN8);
        symbologyMap.put(74, Barcode.EAN8);
        symbologyMap.put(11, Barcode.EAN13);
        symbologyMap.put(75, Barcode.EAN13);
        symbologyMap.put(139, Barcode.EAN13);
        symbologyMap.put(22, Barcode.EAN13);
        symbologyMap.put(3, Barcode.CODE128);
        symbologyMap.put(1, Barcode.CODE39);
        symbologyMap.put(19, Barcode.CODE39);
        symbologyMap.put(28, Barcode.QR_CODE);
        symbologyMap.put(27, Barcode.DATA_MATRIX);
        symbologyMap.put(8, Barcode.UPC_A);
        symbologyMap.put(72, Barcode.UPC_A);
        symbologyMap.put(136, Barcode.UPC_A);
        symbologyMap.put(9, Barcode.UPC_E);
        symbologyMap.put(73, Barcode.UPC_E);
        symbologyMap.put(137, Barcode.UPC_E);
        symbologyMap.put(16, Barcode.UPC_E);
        symbologyMap.put(80, Barcode.UPC_E);
        symbologyMap.put(144, Barcode.UPC_E);
        symbologyMap.put(7, Barcode.CODE93);
        symbologyMap.put(45, Barcode.AZTEC);
        symbologyMap.put(2, Barcode.CODABAR);
        symbologyMap.put(17, Barcode.PDF417);
        symbologyMap.put(6, Barcode.I2OF5);
        symbologyMap.put(15, Barcode.GS1_DECODING);
    }

    @Override
    protected Barcode getBarcodeFromId(String id) {
        // Returns null for every id; scans are resolved from their integer type in onDataCollected
        // instead.
        return null;
    }

    public static void startUnitechScanService(Context context) {
        // Static, so it can be called with any Context before this service exists; the four
        // broadcasts go out in this order and end by enabling every symbology.
        context.sendBroadcast(new Intent().setAction(START_SERVICE).putExtra("close", false));
        context.sendBroadcast(new Intent().setAction(SCAN_2_KEY).putExtra("scan2key", false));
        context.sendBroadcast(new Intent().setAction(INIT_INTENT).putExtra("enable", true));
        context.sendBroadcast(new Intent().setAction(ALL_BARCODES_ENABLED));
    }

    @Override
    public void onDataCollected(String data, int type) {
        // An unmapped type number yields null, and EnumSet.contains returns false for null, so
        // such a scan is accepted only when allowedCodes is null.
        Barcode barcode = symbologyMap.get(type);

        if (allowedCodes == null || allowedCodes.contains(barcode)) {
            sendBarcodeData(cleanData(data), barcode);
            sendStatusData(ScannerState.IDLE);
        } else {
            // The failure status carries the cleaned content, the resolved type and the allowed
            // set, and IDLE follows in both branches.
            sendStatusData(
                    ScannerState.FAILURE,
                    new UnitechBarcodeNotAllowedException(cleanData(data), barcode, allowedCodes)
            );
            sendStatusData(ScannerState.IDLE);
        }
    }

    // strips a single trailing line feed from the scanned data
    private String cleanData(String data) {
        // TextUtils.isEmpty also covers null, which is returned unchanged; for example "ab\n"
        // becomes "ab", while "ab\r\n" becomes "ab\r".
        if (!TextUtils.isEmpty(data) && data.endsWith("\n")) {
            data = data.subSequence(0, data.length() - 1).toString();
        }

        return data;
    }
}
