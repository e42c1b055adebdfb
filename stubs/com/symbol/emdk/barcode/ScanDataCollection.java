// Stand-in for com.symbol.emdk.barcode.ScanDataCollection of Zebra's EMDK: the codes of one read.
package com.symbol.emdk.barcode;

import java.util.ArrayList;

/**
 * Holds one code per read, and getResult always gives SUCCESS in this stub, unlike the EMDK, where
 * it reports how the read actually went.
 */
public class ScanDataCollection {

    public enum LabelType {
        AZTEC,
        CODABAR,
        CODE128,
        CODE39,
        CODE93,
        D2OF5,
        DATAMATRIX,
        EAN13,
        EAN8,
        I2OF5,
        IATA2OF5,
        PDF417,
        QRCODE,
        UPCA,
        UPCE0,
        UPCE1,
        MICROQR,
        EAN128,
        GS1_DATABAR,
        GS1_DATABAR_EXP,
        GS1_DATABAR_LIM
    }

    public class ScanData {
        private final String data;
        private final LabelType labelType;

        ScanData(String data, LabelType labelType) {
            this.data = data;
            this.labelType = labelType;
        }

        public String getData() {
            return data;
        }

        public LabelType getLabelType() {
            return labelType;
        }
    }

    private final ArrayList<ScanData> scanData = new ArrayList<>();

    ScanDataCollection(String data, LabelType labelType) {
        scanData.add(new ScanData(data, labelType));
    }

    public ScannerResults getResult() {
        return ScannerResults.SUCCESS;
    }

    public ArrayList<ScanData> getScanData() {
        return scanData;
    }
}
