// Stand-in for com.honeywell.aidc.ScannerNotClaimedException of Honeywell's Data Collection SDK (AIDC):
// the reader must be claimed before it scans.
package com.honeywell.aidc;

public class ScannerNotClaimedException extends Exception {
    public ScannerNotClaimedException(String message) {
        super(message);
    }
}
