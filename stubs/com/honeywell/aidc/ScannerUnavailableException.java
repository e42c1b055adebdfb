// Stand-in for com.honeywell.aidc.ScannerUnavailableException of Honeywell's Data Collection SDK (AIDC):
// the scan engine is in use or unavailable.
package com.honeywell.aidc;

public class ScannerUnavailableException extends Exception {
    public ScannerUnavailableException(String message) {
        super(message);
    }
}
