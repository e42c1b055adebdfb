package com.elvonor.android.driver.ui.main.events;

/**
 * Model for starting bluetooth settings from ViewModel class
 */
public class OpenBluetoothSettingsEvent {
}
