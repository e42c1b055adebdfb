// Stand-in for com.symbol.emdk.barcode.Scanner of Zebra's EMDK: the device's imager. A run makes
// a scan with Scanner.scan(data, labelType): the code is held before the scanner and read by the
// enabled scanner's pending read (a read waits for the next code). As on a device, the
// listeners get status SCANNING, the data and status IDLE, on the main thread. The trigger type
// and the config are kept, not applied.
package com.symbol.emdk.barcode;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Scanner {

    public enum TriggerType {
        HARD,
        SOFT_ONCE,
        SOFT_ALWAYS
    }

    public interface DataListener {
        void onData(ScanDataCollection scanDataCollection);
    }

    public interface StatusListener {
        void onStatus(StatusData statusData);
    }

    // codes held before the scanner, read in order
    private static final Queue<ScanDataCollection> codes = new ConcurrentLinkedQueue<>();
    // the enabled scanner, the one that reads
    private static Scanner active;

    public TriggerType triggerType = TriggerType.HARD;

    private final ScannerInfo info;
    private final List<DataListener> dataListeners = new ArrayList<>();
    private final List<StatusListener> statusListeners = new ArrayList<>();
    private ScannerConfig config = new ScannerConfig();
    private boolean enabled;
    private boolean readPending;

    Scanner(ScannerInfo info) {
        this.info = info;
    }

    /**
     * Holds a code before the scanner; a pending read of the enabled scanner reads it.
     */
    public static void scan(String data, ScanDataCollection.LabelType labelType) {
        codes.add(new ScanDataCollection(data, labelType));
        post(() -> {
            Scanner scanner = active;
            if (scanner != null) {
                scanner.readNext();
            }
        });
    }

    public void addDataListener(DataListener listener) {
        dataListeners.add(listener);
    }

    public void removeDataListener(DataListener listener) throws ScannerException {
        dataListeners.remove(listener);
    }

    public void addStatusListener(StatusListener listener) {
        statusListeners.add(listener);
    }

    public void removeStatusListener(StatusListener listener) throws ScannerException {
        statusListeners.remove(listener);
    }

    public void enable() throws ScannerException {
        enabled = true;
        active = this;
        post(() -> fireStatus(StatusData.ScannerStates.IDLE));
    }

    public void disable() throws ScannerException {
        turnOff();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void read() throws ScannerException {
        if (!enabled) {
            throw new ScannerException("scanner is not enabled");
        }
        // This stub accepts a second read while one is pending; the EMDK rejects it with a
        // ScannerException.
        readPending = true;
        post(this::readNext);
    }

    public boolean isReadPending() {
        return readPending;
    }

    public void cancelRead() throws ScannerException {
        readPending = false;
    }

    public ScannerConfig getConfig() throws ScannerException {
        return config;
    }

    public void setConfig(ScannerConfig config) throws ScannerException {
        this.config = config;
    }

    public void release() {
        turnOff();
        dataListeners.clear();
        statusListeners.clear();
    }

    private void turnOff() {
        enabled = false;
        readPending = false;
        if (active == this) {
            active = null;
        }
    }

    private void readNext() {
        if (!enabled || !readPending) {
            return;
        }
        ScanDataCollection collection = codes.poll();
        if (collection == null) {
            return;
        }
        readPending = false;
        fireStatus(StatusData.ScannerStates.SCANNING);
        for (DataListener listener : new ArrayList<>(dataListeners)) {
            listener.onData(collection);
        }
        fireStatus(StatusData.ScannerStates.IDLE);
    }

    private void fireStatus(StatusData.ScannerStates state) {
        StatusData statusData = new StatusData(state, info.getFriendlyName());
        for (StatusListener listener : new ArrayList<>(statusListeners)) {
            listener.onStatus(statusData);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
