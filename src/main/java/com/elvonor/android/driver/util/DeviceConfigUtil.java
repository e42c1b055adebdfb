/*
 * Copies a DeviceConfig into a DeviceConfigKiste, turning null strings into empty ones and missing
 * enum settings into default string values, then marks the store initialized. Enum settings are
 * stored as strings; the ByValue methods map them back to constants, and unknown strings map to
 * the same defaults a missing setting gets, so both end up as OPTIONAL or ALL_B3_RACKS.
 */
package com.elvonor.android.driver.util;

import com.elvonor.android.driver.kiste.DeviceConfigKiste;
import com.elvonor.android.driver.network.dto.AdresseResource;
import com.elvonor.android.driver.network.dto.DeviceConfig;

public class DeviceConfigUtil {


    /**
     * A null result sets no fields but still marks the store initialized, so earlier values stay
     * in place.
     */
    public static void initDeviceConfigKiste(DeviceConfigKiste kiste, DeviceConfig result) {
        if (result != null) {
            kiste.setGruppennummer(saflyGet(result.getGruppennummer()));
            kiste.setWerksnummer(saflyGet(result.getWerksnummer()));
            kiste.setDevicename(saflyGet(result.getDevicename()));
            kiste.setName1(saflyGet(result.getName1()));
            kiste.setName2(saflyGet(result.getName2()));
            AdresseResource adresse = result.getAdresse();
            // Without an address, the address fields keep whatever the store held before.
            if (adresse != null) {
                kiste.setZip(saflyGet(adresse.getZip()));
                kiste.setOrt(saflyGet(adresse.getOrt()));
                kiste.setOrtsteil(saflyGet(adresse.getOrtsteil()));
                kiste.setStrasseHausnummer(saflyGet(adresse.getStrasseHausnummer()));
                // A null land leaves the stored land unchanged rather than blanking it.
                if (adresse.getLand() != null) {
                    kiste.setLand(saflyGet(adresse.getLand().getValue()));
                }
            }
            kiste.setEnterReferenceNumber(getEnterReferenceNumberValue(result));
            kiste.setSendB4onTourFinish(getSendB4onTourFinishValue(result));
            kiste.setBarcodePrinting(result.isBarcodePrinting());
        }
        kiste.setInitialized(true);
    }

    private static String getEnterReferenceNumberValue(DeviceConfig config) {
        if (config.getEnterReferenceNumber() != null) {
            return config.getEnterReferenceNumber().getValue();
        } else {
            return DeviceConfig.EnterReferenceNumberEnum.OPTIONAL.getValue();
        }
    }

    /**
     * Equals is called on the constant's value, so a null value is allowed and, like any unmatched
     * string, yields OPTIONAL.
     */
    public static DeviceConfig.EnterReferenceNumberEnum getEnterReferenceNumberByValue(String value) {
        if (DeviceConfig.EnterReferenceNumberEnum.NEVER.getValue().equals(value)) {
            return DeviceConfig.EnterReferenceNumberEnum.NEVER;
        } else if (DeviceConfig.EnterReferenceNumberEnum.ALWAYS.getValue().equals(value)) {
            return DeviceConfig.EnterReferenceNumberEnum.ALWAYS;
        } else {
            return DeviceConfig.EnterReferenceNumberEnum.OPTIONAL;
        }
    }

    private static String getSendB4onTourFinishValue(DeviceConfig config) {
        if (config.getSendB4onTourFinish() != null) {
            return config.getSendB4onTourFinish().getValue();
        } else {
            return DeviceConfig.SendB4onTourFinishEnum.ALL_B3_RACKS.getValue();
        }
    }

    /**
     * Same pattern: null or unmatched values yield ALL_B3_RACKS, matching the default written by
     * getSendB4onTourFinishValue.
     */
    public static DeviceConfig.SendB4onTourFinishEnum getSendB4onTourFinishEnumByValue(String value) {
        if (DeviceConfig.SendB4onTourFinishEnum.NONE.getValue().equals(value)) {
            return DeviceConfig.SendB4onTourFinishEnum.NONE;
        } else if (DeviceConfig.SendB4onTourFinishEnum.MANUALLY_SCANNED_RACKS_ONLY.getValue().equals(value)) {
            return DeviceConfig.SendB4onTourFinishEnum.MANUALLY_SCANNED_RACKS_ONLY;
        } else {
            return DeviceConfig.SendB4onTourFinishEnum.ALL_B3_RACKS;
        }
    }
    /**
     * Null becomes an empty string, so these setters get an empty string instead of null.
     */
    private static String saflyGet(String value) {
        if (value == null) {
            return "";
        }
        return value;
    }

}
