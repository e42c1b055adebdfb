// Stand-in for com.symbol.emdk.EMDKManager of Zebra's EMDK, which only exists on Zebra devices.
// Opening is asynchronous as on a device: onOpened arrives on the main thread. The barcode
// feature is the stand-in scanner of com.symbol.emdk.barcode.Scanner. Only the members
// blitzdings' ZebraScanService calls.
package com.symbol.emdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.symbol.emdk.barcode.BarcodeManager;

public class EMDKManager {

    public enum FEATURE_TYPE {
        BARCODE
    }

    public interface EMDKListener {
        void onOpened(EMDKManager emdkManager);

        void onClosed();
    }

    private BarcodeManager barcodeManager;

    private EMDKManager() {
    }

    public static EMDKResults getEMDKManager(Context context, EMDKListener listener) {
        EMDKManager manager = new EMDKManager();
        new Handler(Looper.getMainLooper()).post(() -> listener.onOpened(manager));
        // This stub always reports SUCCESS and always calls onOpened; the EMDK itself can return a
        // failure status.
        return new EMDKResults(EMDKResults.STATUS_CODE.SUCCESS);
    }

    public Object getInstance(FEATURE_TYPE type) {
        if (barcodeManager == null) {
            barcodeManager = new BarcodeManager();
        }
        return barcodeManager;
    }

    public void release(FEATURE_TYPE type) {
        if (barcodeManager != null) {
            barcodeManager.release();
            barcodeManager = null;
        }
    }

    public void release() {
        release(FEATURE_TYPE.BARCODE);
    }
}
