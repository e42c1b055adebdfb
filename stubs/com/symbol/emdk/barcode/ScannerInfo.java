// Stand-in for com.symbol.emdk.barcode.ScannerInfo of Zebra's EMDK: describes one scanner.
package com.symbol.emdk.barcode;

public class ScannerInfo {
    private final String friendlyName;

    ScannerInfo(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
