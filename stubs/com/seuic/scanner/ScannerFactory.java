// Stand-in for com.seuic.scanner.ScannerFactory of Seuic's scanner SDK, which only exists on
// Seuic devices: hands out the device's one scan engine.
package com.seuic.scanner;

import android.content.Context;

public class ScannerFactory {
    private static final Scanner scanner = new Scanner();

    public static Scanner getScanner(Context context) {
        return scanner;
    }
}
