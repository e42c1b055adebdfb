// Stand-in for com.honeywell.aidc.AidcManager of Honeywell's Data Collection SDK (AIDC), which
// only exists on Honeywell devices. Connecting is asynchronous as on a device: the callback
// arrives on the main thread. Only the members blitzdings' HoneywellScanService calls.
package com.honeywell.aidc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AidcManager {

    public interface CreatedCallback {
        void onCreated(AidcManager manager);
    }

    private AidcManager() {
    }

    public static void create(Context context, CreatedCallback callback) {
        AidcManager manager = new AidcManager();
        new Handler(Looper.getMainLooper()).post(() -> callback.onCreated(manager));
    }

    public BarcodeReader createBarcodeReader() {
        return new BarcodeReader();
    }

    public void close() {
    }
}
