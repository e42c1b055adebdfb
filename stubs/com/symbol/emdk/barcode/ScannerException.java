// Stand-in for com.symbol.emdk.barcode.ScannerException of Zebra's EMDK: a scanner call failed.
package com.symbol.emdk.barcode;

public class ScannerException extends Exception {
    public ScannerException(String message) {
        super(message);
    }
}
