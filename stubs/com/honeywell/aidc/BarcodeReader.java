// Stand-in for com.honeywell.aidc.BarcodeReader of Honeywell's Data Collection SDK (AIDC): the
// device's scan engine. A run makes a scan with BarcodeReader.scan(data, codeId): the code is held
// before the scanner and the trigger is pulled. As on a device the claimed reader's trigger
// listeners get the trigger event, the code is read once decode(true) is on, and barcode and
// trigger-release events follow, all on the main thread. Properties are kept, not applied: every
// code presented is read.
package com.honeywell.aidc;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BarcodeReader {

    public interface BarcodeListener {
        void onBarcodeEvent(BarcodeReadEvent event);

        void onFailureEvent(BarcodeFailureEvent event);
    }

    public interface TriggerListener {
        void onTriggerEvent(TriggerStateChangeEvent event);
    }

    // codes held before the scanner, read in order
    private static final Queue<BarcodeReadEvent> codes = new ConcurrentLinkedQueue<>();
    // only one reader at a time owns the scan engine
    private static BarcodeReader claimed;

    private final Map<String, Object> properties = new HashMap<>();
    private final List<BarcodeListener> barcodeListeners = new ArrayList<>();
    private final List<TriggerListener> triggerListeners = new ArrayList<>();

    BarcodeReader() {
    }

    /**
     * Holds a code before the scanner and pulls the trigger.
     *
     * @param data   content of the code
     * @param codeId Honeywell code id (its first character names the symbology, e.g. "j" Code 128)
     */
    public static void scan(String data, String codeId) {
        codes.add(new BarcodeReadEvent(data, codeId));
        post(() -> {
            BarcodeReader reader = claimed;
            if (reader != null) {
                reader.fireTrigger(true);
            }
        });
    }

    /**
     * Any name is stored and nothing is thrown in this stub, unlike AIDC, which throws
     * UnsupportedPropertyException for a name it does not support.
     */
    public void setProperty(String name, String value) throws UnsupportedPropertyException {
        properties.put(name, value);
    }

    public void setProperty(String name, boolean value) throws UnsupportedPropertyException {
        properties.put(name, value);
    }

    public void setProperties(Map<String, Object> map) {
        properties.putAll(map);
    }

    public void addBarcodeListener(BarcodeListener listener) {
        barcodeListeners.add(listener);
    }

    public void removeBarcodeListener(BarcodeListener listener) {
        barcodeListeners.remove(listener);
    }

    public void addTriggerListener(TriggerListener listener) {
        triggerListeners.add(listener);
    }

    public void claim() throws ScannerUnavailableException {
        if (claimed != null && claimed != this) {
            throw new ScannerUnavailableException("scanner is claimed by another reader");
        }
        claimed = this;
    }

    public void release() {
        if (claimed == this) {
            claimed = null;
        }
    }

    public void close() {
        release();
        barcodeListeners.clear();
        triggerListeners.clear();
    }

    public void aim(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
        checkClaimed();
    }

    public void light(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
        checkClaimed();
    }

    /**
     * Turning decoding on reads the next code held before the scanner, if there is one; the
     * barcode event and then the trigger release follow on the main thread.
     */
    public void decode(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
        checkClaimed();
        if (on) {
            BarcodeReadEvent event = codes.poll();
            if (event != null) {
                post(() -> {
                    for (BarcodeListener listener : new ArrayList<>(barcodeListeners)) {
                        listener.onBarcodeEvent(event);
                    }
                    fireTrigger(false);
                });
            }
        }
    }

    private void checkClaimed() throws ScannerNotClaimedException {
        if (claimed != this) {
            throw new ScannerNotClaimedException("scanner not claimed");
        }
    }

    private void fireTrigger(boolean pressed) {
        TriggerStateChangeEvent event = new TriggerStateChangeEvent(pressed);
        for (TriggerListener listener : new ArrayList<>(triggerListeners)) {
            listener.onTriggerEvent(event);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
