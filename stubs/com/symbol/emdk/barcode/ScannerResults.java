// Stand-in for com.symbol.emdk.barcode.ScannerResults of Zebra's EMDK: outcome of a read.
package com.symbol.emdk.barcode;

public enum ScannerResults {
    SUCCESS
}
