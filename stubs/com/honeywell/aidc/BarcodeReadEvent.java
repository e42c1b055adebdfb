// Stand-in for com.honeywell.aidc.BarcodeReadEvent of Honeywell's Data Collection SDK (AIDC):
// one code read by the scanner.
package com.honeywell.aidc;

public class BarcodeReadEvent {
    private final String barcodeData;
    private final String codeId;

    BarcodeReadEvent(String barcodeData, String codeId) {
        this.barcodeData = barcodeData;
        this.codeId = codeId;
    }

    public String getBarcodeData() {
        return barcodeData;
    }

    public String getCodeId() {
        return codeId;
    }
}
