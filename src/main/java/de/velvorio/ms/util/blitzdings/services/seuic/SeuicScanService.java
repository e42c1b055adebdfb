/*
 * Drives a SEUIC built-in scanner as an Android service. onCreate opens the scanner, sets a fixed
 * list of parameters, registers itself for decode results and starts a thread that turns hardware
 * key events into scan start and stop. Each start command lets BaseService process the intent and
 * then reapplies the enabled symbologies from allowedCodes. Decoded values arrive in
 * onDecodeComplete and go to BaseService with a Barcode type derived from the reported code type.
 * onDestroy stops the key thread and closes the key and the scanner, and the service cannot be
 * bound.
 */
package de.velvorio.ms.util.blitzdings.services.seuic;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.seuic.scanner.DecodeInfo;
import com.seuic.scanner.DecodeInfoCallBack;
import com.seuic.scanner.Scanner;
import com.seuic.scanner.ScannerFactory;
import com.seuic.scanner.ScannerKey;

import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.services.BaseService;

import java.util.Arrays;
import java.util.List;

public class SeuicScanService extends BaseService implements DecodeInfoCallBack {
    Scanner scanner;
    /**
     * These are set to 1 once in onCreate and are not touched by setAllowedBarcodes, so they stay
     * on whichever symbologies are allowed.
     */
    private final List<Integer> chkCodes = Arrays.asList(
            SeuicParameterCodes.CODE11_CHK,
            SeuicParameterCodes.CODE39_CHK,
            SeuicParameterCodes.PLANET_CHK,
            SeuicParameterCodes.POSTNET_CHK,
            SeuicParameterCodes.UPCA_CHK,
            SeuicParameterCodes.UPCE1_CHK,
            SeuicParameterCodes.UPCE_CHK,
            SeuicParameterCodes.EAN8_CHK_SEND,
            SeuicParameterCodes.EAN13_CHK_SEND
    );
    /**
     * Holds the symbology codes that setAllBarcodes switches together. Length, inverse and other
     * option codes are not in the list, so this class never sets them.
     */
    private final List<Integer> allBarcodes = Arrays.asList(
            SeuicParameterCodes.UPCA,
            SeuicParameterCodes.UPCE,
            SeuicParameterCodes.UPCE1,
            SeuicParameterCodes.EAN8,
            SeuicParameterCodes.EAN13,
            SeuicParameterCodes.BOOKLAND,
            SeuicParameterCodes.COUPON,
            SeuicParameterCodes.CODE128,
            SeuicParameterCodes.ISBT128,
            SeuicParameterCodes.GS1128,
            SeuicParameterCodes.CODE39,
            SeuicParameterCodes.TRIC39,
            SeuicParameterCodes.CODE93,
            SeuicParameterCodes.CODE11,
            SeuicParameterCodes.I25,
            SeuicParameterCodes.D25,
            SeuicParameterCodes.C25,
            SeuicParameterCodes.CODEBAR,
            SeuicParameterCodes.MSI,
            SeuicParameterCodes.RSS14,
            SeuicParameterCodes.QRCODE,
            SeuicParameterCodes.MICROQR,
            SeuicParameterCodes.DM,
            SeuicParameterCodes.CHINAPOST,
            SeuicParameterCodes.M25,
            SeuicParameterCodes.POSTNET,
            SeuicParameterCodes.PLANET,
            SeuicParameterCodes.BRITISHPOST,
            SeuicParameterCodes.JAPPOST,
            SeuicParameterCodes.AUSPOST,
            SeuicParameterCodes.UPU_FICS_POSTAL,
            SeuicParameterCodes.USPS_4CB,
            SeuicParameterCodes.NETHERLANDS_KIX_CODE,
            SeuicParameterCodes.K35,
            SeuicParameterCodes.COMPOSITE,
            SeuicParameterCodes.PDF417,
            SeuicParameterCodes.MICROPDF417,
            SeuicParameterCodes.MAXICODE,
            SeuicParameterCodes.AZTECCODE,
            SeuicParameterCodes.CODEBLOCKF,
            SeuicParameterCodes.TELEPEN,
            SeuicParameterCodes.GRID_MATRIX
    );

    @Override
    protected Barcode getBarcodeFromId(String decodetype) {
        try {
            // Only the first character is used, and its numeric value is compared with the
            // parameter code of each allowed Barcode. A first character with value 289 yields
            // CODE128, provided CODE128 is allowed. An empty or null decodetype, or a null
            // allowedCodes, throws inside the try and ends as null, as does a value matching no
            // allowed code.
            char desiredCharKey = decodetype.toCharArray()[0];
            for (Barcode b : allowedCodes) {
                int charKey = getIdForBarcode(b);
                if (charKey == desiredCharKey) {
                    return b;
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.scanner = ScannerFactory.getScanner(this);
        this.scanner.open();
        for (int code : this.chkCodes) {
            this.scanner.setParams(code, 1);
        }
        scanner.setDecodeInfoCallBack(this);

        // The key polling thread runs until onDestroy clears keyPolling and closes the key.
        keyPolling = true;
        new Thread(this.runnable).start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        // Runs after handleIntent, so the symbology set reflects whatever that call leaves in
        // allowedCodes.
        setAllowedBarcodes();
        //if the service is closed by the system to free ressources it will not restart itself
        return Service.START_NOT_STICKY;
    }

    private void setAllowedBarcodes() {
        logd("Blitzdings", "set allowed barcodes");
        // A null list means no restriction, so every symbology in allBarcodes is enabled. An empty
        // list instead leaves them all disabled.
        if (this.allowedCodes == null) {
            setAllBarcodes(true);
        } else {
            // Everything is disabled first, so symbologies enabled by an earlier start command are
            // turned off once they are no longer allowed.
            setAllBarcodes(false);
            for (Barcode code : this.allowedCodes) {
                int result = getIdForBarcode(code);
                // A Barcode without a SEUIC code, such as NFC, maps to -1 and is skipped.
                if (result != -1) {
                    scanner.setParams(result, 1);
                }
            }
        }
    }

    private int getIdForBarcode(Barcode code) {
        int result;
        // Each number equals the SeuicParameterCodes constant for the same symbology; for example,
        // I2OF5 gives 353 like I25, and DATA_MATRIX gives 561 like DM.
        switch (code) {
            case CODE128:
                result = 289;
                break;
            case CODE39:
                result = 305;
                break;
            case CODE93:
                result = 321;
                break;
            case I2OF5:
                result = 353;
                break;
            case CODABAR:
                result = 401;
                break;
            case EAN13:
                result = 261;
                break;
            case EAN8:
                result = 260;
                break;
            case UPC_A:
                result = 257;
                break;
            case UPC_E:
                result = 258;
                break;
            case QR_CODE:
                result = 545;
                break;
            case PDF417:
                result = 705;
                break;
            case DATA_MATRIX:
                result = 561;
                break;
            case AZTEC:
                result = 753;
                break;
            case GS1_DECODING:
                result = 293;
                break;
            default:
                result = -1;
        }
        return result;
    }

    private void setAllBarcodes(boolean allowed) {
        for (int code : allBarcodes) {
            scanner.setParams(code, allowed ? 1 : 0);
        }
    }

    @Override
    public void onDecodeComplete(DecodeInfo decodeInfo) {
        logd("Blitzdings", "barcode was scanned successfully");
        // The type is null when getBarcodeFromId finds no match, and the value is passed on even
        // then.
        sendBarcodeData(decodeInfo.barcode, getBarcodeFromId(decodeInfo.codetype));
    }

    @Override
    public void onDestroy() {
        // The flag is cleared before the key is closed so the polling loop ends at its next check.
        keyPolling = false;
        ScannerKey.close();
        // Decode results stop reaching this service before the scanner itself is closed.
        scanner.setDecodeInfoCallBack(null);
        this.scanner.close();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    /**
     * The field is volatile because onCreate and onDestroy write it on the main thread while the
     * polling thread reads it.
     */
    private volatile boolean keyPolling;

    // polls the hardware scan key and starts or stops scanning accordingly
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // A negative result from open ends the thread at once, without any polling.
            if (ScannerKey.open() > -1) {
                while (keyPolling) {
                    // Event 1 starts a scan and 0 stops it. Any other value is ignored and the
                    // loop polls again.
                    int event = ScannerKey.getKeyEvent();
                    switch (event) {
                        case 1:
                            scanner.startScan();
                            break;
                        case 0:
                            scanner.stopScan();
                            break;
                    }
                }

            }
        }
    };


}
