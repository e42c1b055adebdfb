// Stand-in for com.seuic.scanner.ScannerKey of Seuic's scanner SDK: the hardware scan key.
// getKeyEvent blocks until the key is pressed (1) or released (0), or close releases the key (-1);
// the stand-in's key is worked by Scanner.scan.
package com.seuic.scanner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class ScannerKey {
    private static final BlockingQueue<Integer> events = new LinkedBlockingQueue<>();

    /**
     * @return 0: the key is there (a negative value would mean it is not)
     */
    public static int open() {
        return 0;
    }

    public static int getKeyEvent() {
        try {
            return events.take();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }

    public static void close() {
        events.add(-1);
    }

    static void pressAndRelease() {
        events.add(1);
        events.add(0);
    }
}
