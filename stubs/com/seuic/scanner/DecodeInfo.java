// Stand-in for com.seuic.scanner.DecodeInfo of Seuic's scanner SDK: one decoded code.
package com.seuic.scanner;

public class DecodeInfo {
    public String barcode;
    public String codetype;

    DecodeInfo(String barcode, String codetype) {
        this.barcode = barcode;
        this.codetype = codetype;
    }
}
