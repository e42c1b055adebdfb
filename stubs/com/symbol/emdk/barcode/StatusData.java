// Stand-in for com.symbol.emdk.barcode.StatusData of Zebra's EMDK: a state change of the scanner.
package com.symbol.emdk.barcode;

public class StatusData {

    public enum ScannerStates {
        IDLE,
        SCANNING
    }

    private final ScannerStates state;
    private final String friendlyName;

    StatusData(ScannerStates state, String friendlyName) {
        this.state = state;
        this.friendlyName = friendlyName;
    }

    public ScannerStates getState() {
        return state;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
