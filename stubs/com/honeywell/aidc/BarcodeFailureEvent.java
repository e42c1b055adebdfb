// Stand-in for com.honeywell.aidc.BarcodeFailureEvent of Honeywell's Data Collection SDK (AIDC):
// a failed read. The stand-in never reports one.
package com.honeywell.aidc;

public class BarcodeFailureEvent {
}
