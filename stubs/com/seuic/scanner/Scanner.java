// Stand-in for com.seuic.scanner.Scanner of Seuic's scanner SDK: the device's scan engine. A run
// makes a scan with Scanner.scan(barcode, codetype): the code is held before the scanner and the
// scan key is pressed and released (see ScannerKey). As on a device, startScan reads the next
// code held before the open scanner, and the DecodeInfoCallBack gets it on the main thread.
// Parameters are kept, not applied: every code presented is read.
package com.seuic.scanner;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Scanner {

    // codes held before the scanner, read in order
    private static final Queue<DecodeInfo> codes = new ConcurrentLinkedQueue<>();

    private final Map<Integer, Integer> params = new HashMap<>();
    private volatile DecodeInfoCallBack callBack;
    private volatile boolean open;

    Scanner() {
    }

    /**
     * Holds a code before the scanner and presses and releases the scan key.
     *
     * @param barcode  content of the code
     * @param codetype code type as the scanner names it
     */
    public static void scan(String barcode, String codetype) {
        codes.add(new DecodeInfo(barcode, codetype));
        ScannerKey.pressAndRelease();
    }

    public void open() {
        open = true;
    }

    public void close() {
        open = false;
    }

    public void setParams(int id, int value) {
        params.put(id, value);
    }

    public void setDecodeInfoCallBack(DecodeInfoCallBack callBack) {
        this.callBack = callBack;
    }

    public void startScan() {
        DecodeInfoCallBack target = callBack;
        if (!open || target == null) {
            return;
        }
        DecodeInfo info = codes.poll();
        if (info != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onDecodeComplete(info));
        }
    }

    public void stopScan() {
    }
}
