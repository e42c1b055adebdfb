/*
 * Stores scanner options in a private SharedPreferences file: scan-mode flags, a debounce time,
 * logging, cancel-on-touch-outside, a detected device type and one enabled flag per Barcode. Each
 * option's preference key is the name() of a Key constant, while each per-type flag is keyed by
 * the Barcode constant's name, so the two enums share one key space and must not reuse a name.
 * Setters write through apply(), and a registered change listener maps changed keys back to
 * BarcodeSettingChangedCallback methods.
 */
package de.velvorio.ms.util.blitzdings.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class BarcodeSettings {

    private static final String BARCODE_SETTINGS = "BARCODE_SETTINGS";

    private final SharedPreferences barcodeSettings;
    /**
     * Kept in a field so that removeChangeListener can unregister the same instance, and so the
     * listener stays strongly reachable while it is registered.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener changeListener;

    public BarcodeSettings(Context context) {
        barcodeSettings = context.getSharedPreferences(BARCODE_SETTINGS, Context.MODE_PRIVATE);
    }

    /**
     * Constant names are the stored keys, so renaming one leaves values saved under the old name
     * unread.
     */
    private enum Key {
        CONTINUOUS_BARCODE_SCAN_MODE,
        CONTINUOUS_BARCODE_SCAN_DEBOUNCE,
        TAP_TO_READ_MODE,
        CONTINUOUS_BARCODE_SCAN_MODE_WITH_TAP,
        LOGGING,
        VISION_CANCEL_ON_TOUCH_OUTSIDE,
        DEVICE_TYPE,
        CHECKED_TYPE_FOR_VERSION,
    }

    /**
     * Stores the type, then records "2.0.1" as the version it was checked for. getDeviceType needs
     * that marker to tell an unchecked UNKNOWN from a checked one.
     */
    public void setDeviceType(DeviceType deviceType) {
        SharedPreferences.Editor editor = barcodeSettings.edit();
        editor.putString(Key.DEVICE_TYPE.name(), deviceType.name()).apply();
        // Marks the device type as checked for this version
        editor.putString(Key.CHECKED_TYPE_FOR_VERSION.name(), "2.0.1").apply();
    }

    public DeviceType getDeviceType() {
        String checkedVersion = barcodeSettings.getString(Key.CHECKED_TYPE_FOR_VERSION.name(), null);
        // Throws IllegalArgumentException if the stored name is not a DeviceType constant.
        // Example: marker "2.0.1" plus a stored UNKNOWN returns UNSUPPORTED, while with no marker
        // UNKNOWN is returned as is.
        DeviceType currentType = DeviceType.valueOf(barcodeSettings.getString(Key.DEVICE_TYPE.name(), DeviceType.UNKNOWN.name()));
        // Once the device type has been checked for this version and is still unknown, the device is treated as unsupported.
        if (checkedVersion != null && checkedVersion.equals("2.0.1") && currentType == DeviceType.UNKNOWN) {
            return DeviceType.UNSUPPORTED;
        }
        return currentType;
    }

    public void setContinuousBarcodeScanMode(boolean enabled) {
        barcodeSettings.edit().putBoolean(Key.CONTINUOUS_BARCODE_SCAN_MODE.name(), enabled).apply();
    }

    public boolean isContinuousBarcodeScanModeEnabled() {
        return barcodeSettings.getBoolean(Key.CONTINUOUS_BARCODE_SCAN_MODE.name(), false);
    }


    public void setContinuousBarcodeScanDebounce(long milliseconds) {
        barcodeSettings.edit().putLong(Key.CONTINUOUS_BARCODE_SCAN_DEBOUNCE.name(), milliseconds).apply();
    }

    public long getContinuousBarcodeScanDebounce() {
        // Defaults to 1000 ms when unset, and the setter accepts any long without a range check.
        return barcodeSettings.getLong(Key.CONTINUOUS_BARCODE_SCAN_DEBOUNCE.name(), 1000L);
    }

    public void setTapToReadMode(boolean enabled) {
        barcodeSettings.edit().putBoolean(Key.TAP_TO_READ_MODE.name(), enabled).apply();
    }

    public boolean isTapToReadModeEnabled() {
        return barcodeSettings.getBoolean(Key.TAP_TO_READ_MODE.name(), false);
    }

    public void setContinuousBarcodeScanModeWithTap(boolean enabled) {
        barcodeSettings.edit().putBoolean(Key.CONTINUOUS_BARCODE_SCAN_MODE_WITH_TAP.name(), enabled).apply();
    }

    public boolean isContinuousBarcodeScanModeWithTapEnabled() {
        return barcodeSettings.getBoolean(Key.CONTINUOUS_BARCODE_SCAN_MODE_WITH_TAP.name(), false);
    }

    public void setLogging(boolean enabled) {
        barcodeSettings.edit().putBoolean(Key.LOGGING.name(), enabled).apply();
    }

    public boolean isLoggingEnabled() {
        return barcodeSettings.getBoolean(Key.LOGGING.name(), false);
    }

    public void setCancelOnTouchOutside(boolean enabled) {
        barcodeSettings.edit().putBoolean(Key.VISION_CANCEL_ON_TOUCH_OUTSIDE.name(), enabled).apply();
    }

    public boolean isCancelOnTouchOutsideEnabled() {
        // Unlike the other flags, this one defaults to true.
        return barcodeSettings.getBoolean(Key.VISION_CANCEL_ON_TOUCH_OUTSIDE.name(), true);
    }

    /**
     * Uses one editor and one apply, so all per-type flags are written together.
     */
    public void setAllBarcodesEnabled() {
        SharedPreferences.Editor editor = barcodeSettings.edit();
        for (Barcode barcodeType : Barcode.values()) {
            editor.putBoolean(barcodeType.name(), true);
        }
        editor.apply();
    }

    public void setAllBarcodesDisabled() {
        SharedPreferences.Editor editor = barcodeSettings.edit();
        for (Barcode barcodeType : Barcode.values()) {
            editor.putBoolean(barcodeType.name(), false);
        }
        editor.apply();
    }

    public void setBarcodeEnabled(Barcode barcode, boolean enabled) {
        barcodeSettings.edit().putBoolean(barcode.name(), enabled).apply();
    }

    public boolean isBarcodeEnabled(Barcode barcode) {
        // A type never written counts as enabled, so before any setter runs every barcode is
        // enabled.
        return barcodeSettings.getBoolean(barcode.name(), true);
    }

    public List<Barcode> getEnabledBarcodes() {
        return getBarcodeList(true);
    }

    public List<Barcode> getDisabledBarcodes() {
        return getBarcodeList(false);
    }

    /**
     * Returns types in declaration order, and the enabled and disabled lists together hold each
     * constant exactly once.
     */
    @NonNull
    private List<Barcode> getBarcodeList(boolean enabled) {
        List<Barcode> barcodes = new ArrayList<>();
        for (Barcode barcodeType : Barcode.values()) {
            if (isBarcodeEnabled(barcodeType) == enabled) {
                barcodes.add(barcodeType);
            }
        }
        return barcodes;
    }

    /**
     * No method here reports debounce or device type changes.
     */
    public interface BarcodeSettingChangedCallback {

        void scanModeChanged(boolean enabled);

        void tapToReadModeChanged(boolean enabled);

        void continousReadWithTapToReadModeChanged(boolean enabled);

        void loggingChanged(boolean enabled);

        void cancelOnTouchOutsideChanged(boolean enabled);

        void barcodeSettingChanged(Barcode type, boolean enabled);

    }

    /**
     * Call removeChangeListener before setting another listener, since the field keeps only the
     * latest one and removal uses that field.
     */
    public void setChangeListener(BarcodeSettingChangedCallback callback) {

        changeListener = (sharedPreferences, key) -> {
            try {
                // Per-type keys such as "EAN13" are not Key names, so valueOf throws and the catch
                // branch handles them. DEVICE_TYPE, CHECKED_TYPE_FOR_VERSION and
                // CONTINUOUS_BARCODE_SCAN_DEBOUNCE have no case and produce no callback.
                Key property = Key.valueOf(key);
                switch (property) {
                    case CONTINUOUS_BARCODE_SCAN_MODE:
                        callback.scanModeChanged(sharedPreferences.getBoolean(Key.CONTINUOUS_BARCODE_SCAN_MODE.name(), false));
                        break;
                    case TAP_TO_READ_MODE:
                        callback.tapToReadModeChanged(sharedPreferences.getBoolean(Key.TAP_TO_READ_MODE.name(), false));
                        break;
                    case CONTINUOUS_BARCODE_SCAN_MODE_WITH_TAP:
                        callback.continousReadWithTapToReadModeChanged(sharedPreferences.getBoolean(Key.CONTINUOUS_BARCODE_SCAN_MODE_WITH_TAP.name(), false));
                        break;
                    case LOGGING:
                        callback.loggingChanged(sharedPreferences.getBoolean(Key.LOGGING.name(), false));
                        break;
                    case VISION_CANCEL_ON_TOUCH_OUTSIDE:
                        callback.cancelOnTouchOutsideChanged(sharedPreferences.getBoolean(Key.VISION_CANCEL_ON_TOUCH_OUTSIDE.name(), false));
                        break;
                }
            } catch (IllegalArgumentException e) {
                try {
                    // The default true matches isBarcodeEnabled. A non-boolean value throws
                    // ClassCastException and a key naming no Barcode throws
                    // IllegalArgumentException, and both are ignored below.
                    boolean value = sharedPreferences.getBoolean(key, true);
                    callback.barcodeSettingChanged(Barcode.valueOf(key), value);
                } catch (IllegalArgumentException | ClassCastException illegalArgumentException) {
                    //ignore
                }
            }
        };

        barcodeSettings.registerOnSharedPreferenceChangeListener(changeListener);
    }

    /**
     * Unregisters the listener from the latest setChangeListener call.
     */
    public void removeChangeListener() {
        barcodeSettings.unregisterOnSharedPreferenceChangeListener(changeListener);
    }
}
