// Stand-in for com.symbol.emdk.barcode.BarcodeManager of Zebra's EMDK: hands out the device's
// one scanner (the stand-in has a single internal imager, whatever identifier is asked for).
package com.symbol.emdk.barcode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarcodeManager {

    public enum ConnectionState {
    }

    public enum DeviceIdentifier {
        DEFAULT,
        INTERNAL_IMAGER1
    }

    public interface ScannerConnectionListener {
        void onConnectionChange(ScannerInfo scannerInfo, ConnectionState connectionState);
    }

    private final ScannerInfo imagerInfo = new ScannerInfo("Internal Imager");
    private final List<ScannerConnectionListener> connectionListeners = new ArrayList<>();
    private Scanner scanner;

    public BarcodeManager() {
    }

    public void addConnectionListener(ScannerConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(ScannerConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public Scanner getDevice(DeviceIdentifier identifier) {
        return getDevice(imagerInfo);
    }

    public Scanner getDevice(ScannerInfo scannerInfo) {
        if (scanner == null) {
            scanner = new Scanner(scannerInfo);
        }
        return scanner;
    }

    public List<ScannerInfo> getSupportedDevicesInfo() {
        return Collections.singletonList(imagerInfo);
    }

    /**
     * Called when the EMDK feature is released: the scanner goes with it.
     */
    public void release() {
        if (scanner != null) {
            scanner.release();
            scanner = null;
        }
        connectionListeners.clear();
    }
}
