/*
 * Signals that no API client could be used because the base URL or token is not available.
 */
package com.elvonor.android.driver.network;

public class DeviceConfigExeption extends Exception {
    public DeviceConfigExeption() {
        super("Baseurl or token not available");
    }
}
