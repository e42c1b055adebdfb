/*
 * Empty event that asks for a camera-based scan to start.
 */
package com.elvonor.android.driver.ui.main.events;

public class ScanWithCamEvent {
}
