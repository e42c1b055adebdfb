/*
 * Detects which vendor scanner the device has, stores that type in a shared settings object, and
 * starts or stops the matching background scan service. The broadcast target, barcode set, logging
 * flag and scan mode go to the service as Intent extras. Static fields hold the current session's
 * configuration, so the settings-change listener installed on each start can stop and restart the
 * service with updated values. Before it is sent, the allowed set is narrowed by the barcodes
 * disabled in settings. The nested Zebra class sends bare action broadcasts for soft scans.
 */
package de.velvorio.ms.util.blitzdings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.BarcodeSettings;
import de.velvorio.ms.util.blitzdings.core.DeviceType;
import de.velvorio.ms.util.blitzdings.services.honeywell.HoneywellScanService;
import de.velvorio.ms.util.blitzdings.services.seuic.SeuicScanService;
import de.velvorio.ms.util.blitzdings.services.unitech.UnitechScanService;
import de.velvorio.ms.util.blitzdings.services.zebra.ZebraScanService;

import java.util.EnumSet;

/**
 * Blitzdings contains the core functionalities to control the devices barcode scanners.
 */
public class Blitzdings {

    /**
     * Created lazily by startService, stopService or hasScanner, whichever runs first, and then
     * shared by all later calls; it also caches the detected device type.
     */
    private static BarcodeSettings barcodeSettings;

    private static boolean logging;
    private static boolean continuousRead;
    /**
     * The caller's set as passed to startService; null means no barcode extra is sent to the
     * service.
     */
    private static EnumSet<Barcode> allowedBarcodes;
    /**
     * The allowed set minus the disabled barcodes; needsToRestartService compares fresh settings
     * against this to decide on a restart.
     */
    private static EnumSet<Barcode> filteredBarcodes;

    /**
     * Each method sends an Intent with only an action set and does nothing when the context is
     * null.
     */
    public static class Zebra {

        /**
         * Broadcasts the request to start a soft scan for a single barcode.
         *
         * @param context used for sending the broadcasted Intent
         */
        public static void startSoftScanOnce(Context context) {
            sendEvent(context, "START_SOFT_SCAN_ONCE");
        }

        /**
         * Broadcasts the request to start a soft scan for multiple barcodes.
         *
         * @param context used for sending the broadcasted Intent
         */
        public static void startSoftScanAlways(Context context) {
            sendEvent(context, "START_SOFT_SCAN_ALWAYS");
        }

        /**
         * Broadcasts the request to stop the running soft scan.
         *
         * @param context used for sending the broadcasted Intent
         */
        public static void stopSoftScan(Context context) {
            sendEvent(context, "STOP_SOFT_SCAN");
        }
    }

    /**
     * Returns true only when a supported vendor type is found and its service start was requested;
     * UNKNOWN and UNSUPPORTED both give false.
     */
    static boolean startService(Context context, String broadcastURI, EnumSet<Barcode> allowedBarcodes, boolean logging, boolean continuousRead) {

        if (barcodeSettings == null) barcodeSettings = new BarcodeSettings(context);
        Blitzdings.allowedBarcodes = allowedBarcodes;
        // Must run after allowedBarcodes is assigned, since the filtered set is derived from it; a
        // null allowedBarcodes stays null.
        filteredBarcodes = getFilteredBarcodesFromSettings();

        Blitzdings.continuousRead = continuousRead;
        Blitzdings.logging = logging;

        // A stored UNKNOWN triggers detection again, so a device with no match is probed on every
        // call, while a stored vendor type skips detection.
        DeviceType deviceType = barcodeSettings.getDeviceType();
        if (deviceType == DeviceType.UNKNOWN) deviceType = checkDeviceType(context);

        switch (deviceType) {
            case ZEBRA:
                startIntent(context, broadcastURI, logging, continuousRead, ZebraScanService.class);
                return true;
            case HONEYWELL:
                startIntent(context, broadcastURI, logging, continuousRead, HoneywellScanService.class);
                return true;
            case SEUIC:
                startIntent(context, broadcastURI, logging, continuousRead, SeuicScanService.class);
                return true;
            case UNITECH:
                startIntent(context, broadcastURI, logging, continuousRead, UnitechScanService.class);
                return true;
            case UNKNOWN:
            case UNSUPPORTED:
                return false;
        }

        return false;
    }

    /**
     * Checks vendors in a fixed order (Zebra, Honeywell, Seuic, Unitech), stops at the first match
     * and persists it; a device matching several checks is reported as the earliest one.
     */
    private static DeviceType checkDeviceType(@NonNull Context context) {

        if(isZebraDevice(context)) {
            barcodeSettings.setDeviceType(DeviceType.ZEBRA);
            return DeviceType.ZEBRA;
        }
        if(isHoneywellDevice(context)) {
            barcodeSettings.setDeviceType(DeviceType.HONEYWELL);
            return DeviceType.HONEYWELL;
        }
        if(isSeuicDevice()) {
            barcodeSettings.setDeviceType(DeviceType.SEUIC);
            return DeviceType.SEUIC;
        }
        if(isUnitechDevice()) {
            barcodeSettings.setDeviceType(DeviceType.UNITECH);
            return DeviceType.UNITECH;
        }

        barcodeSettings.setDeviceType(DeviceType.UNKNOWN);
        return DeviceType.UNKNOWN;
    }

    /**
     * The Class argument selects which service the Intent targets; the listener set here replaces
     * any earlier one, and a restart goes through stopService, which removes it before
     * startService installs a new one.
     */
    private static void startIntent(Context context, String broadcastURI, boolean logging, boolean continuousRead, Class serviceClass) {
        barcodeSettings.setChangeListener(new BarcodeSettings.BarcodeSettingChangedCallback() {
            @Override
            public void barcodeSettingChanged(Barcode barcode, boolean enabled) {
                // needsToRestartService also stores the new filtered set, and startService then
                // derives it again from the current settings.
                if (needsToRestartService()) {
                    stopService(context);
                    startService(context, broadcastURI, allowedBarcodes, logging, continuousRead);
                }
            }

            @Override
            public void scanModeChanged(boolean continuousRead) {
                // The static field is updated before the restart, so a repeated callback with the
                // same value does nothing.
                if (Blitzdings.continuousRead != continuousRead) {
                    Blitzdings.continuousRead = continuousRead;
                    stopService(context);
                    startService(context, broadcastURI, allowedBarcodes, logging, continuousRead);
                }
            }

            @Override
            public void loggingChanged(boolean enabled) {
                // The new value is passed on explicitly, so the restarted service and its listener
                // both use it.
                if (Blitzdings.logging != enabled) {
                    Blitzdings.logging = enabled;
                    stopService(context);
                    startService(context, broadcastURI, allowedBarcodes, enabled, continuousRead);
                }
            }

            @Override
            public void tapToReadModeChanged(boolean isEnabled) {}

            @Override
            public void continousReadWithTapToReadModeChanged(boolean isEnabled) {}

            @Override
            public void cancelOnTouchOutsideChanged(boolean cancelOnTouchOutsideEnabled) {}
        });

        Intent intent = new Intent(context, serviceClass);
        intent.putExtra("BLITZDINGS_URI_KEY", broadcastURI);

        // The filtered set is sent only when a caller set exists; the log line then joins names
        // with commas, e.g. two barcodes give "[A, B]".
        if (allowedBarcodes != null) {
            intent.putExtra("BLITZDINGS_ALLOWED_BARCODES_KEY", Barcode.fromSet(filteredBarcodes));

            if (logging) {
                StringBuilder sb = new StringBuilder();
                for (Barcode barcode : filteredBarcodes) {
                    // The separator goes before every name except the first, so the list has no
                    // leading or trailing comma.
                    if (!sb.toString().isEmpty()) {
                        sb.append(", ");
                    }
                    sb.append(barcode.dispayName());
                }
                Log.d("Blitzdings", "Allowed barcodes are [" + sb.toString() + "]");
            }
        }

        // These two extras are always sent, even when no barcode set is attached.
        intent.putExtra("BLITZDINGS_LOG_KEY", logging);
        intent.putExtra("BLITZDINGS_CONTINUOUS_READ_KEY", continuousRead);
        context.startService(intent);
    }

    private static boolean needsToRestartService() {
        // Without a set no barcode is filtered, so a changed setting needs no restart.
        if (filteredBarcodes == null) return false;
        EnumSet<Barcode> settingsUpdate = getFilteredBarcodesFromSettings();

        // Equal size together with containsAll means the sets are equal. For example, with {A, B}
        // held and B newly disabled, the update is {A}, the sizes differ, and the service
        // restarts.
        if (filteredBarcodes.size() != settingsUpdate.size() ||
                !filteredBarcodes.containsAll(settingsUpdate)) {
            filteredBarcodes = settingsUpdate;
            return true;
        }
        return false;
    }

    /**
     * Get the allowed barcodes which are already filtered by the disabled barcodes.
     *
     * @return the allowed barcodes filtered by disabled barcodes
     */
    private static EnumSet<Barcode> getFilteredBarcodesFromSettings() {
        if (barcodeSettings != null && allowedBarcodes != null) {
            EnumSet<Barcode> filtered = allowedBarcodes.clone();
            filtered.removeAll(barcodeSettings.getDisabledBarcodes());
            return filtered;
        }
        // Only reached before settings exist or without a set; the unfiltered set itself is returned, not a copy.
        return allowedBarcodes;
    }


    /**
     * Resolves the service class the same way startService does; for UNKNOWN or UNSUPPORTED no
     * service is stopped, but the listener is still removed.
     */
    static void stopService(Context context) {
        if (barcodeSettings == null) barcodeSettings = new BarcodeSettings(context);
        DeviceType deviceType = barcodeSettings.getDeviceType();
        if (deviceType == DeviceType.UNKNOWN) deviceType = checkDeviceType(context);


        Class serviceClass = null;
        switch (deviceType) {
            case ZEBRA:
                serviceClass = ZebraScanService.class;
                break;
            case HONEYWELL:
                serviceClass = HoneywellScanService.class;
                break;
            case SEUIC:
                serviceClass = SeuicScanService.class;
                break;
            case UNITECH:
                serviceClass = UnitechScanService.class;
                break;
        }

        if (serviceClass != null) {
            context.stopService(new Intent(context, serviceClass));
        }

        if (barcodeSettings != null) barcodeSettings.removeChangeListener();
    }

    /**
     * Determines whether the device has a scanner
     *
     * @param context used to read the barcode settings and detect the device type
     * @return true if the device has a scanner, otherwise false
     */
    public static boolean hasScanner(Context context) {

        // Detection runs here as well, so calling this before any start also persists the device
        // type.
        if (barcodeSettings == null) barcodeSettings = new BarcodeSettings(context);
        DeviceType deviceType = barcodeSettings.getDeviceType();
        if (deviceType == DeviceType.UNKNOWN) deviceType = checkDeviceType(context);

        switch (deviceType) {
            case ZEBRA:
            case HONEYWELL:
            case SEUIC:
            case UNITECH:
                return true;
            case UNKNOWN:
            case UNSUPPORTED:
                return false;
        }

        return false;
    }

    /**
     * Treats the device as Honeywell when this app has been granted the vendor's decode
     * permission.
     */
    public static boolean isHoneywellDevice(Context context) {
        final String HONEYWELL_PERMISSION = "com.honeywell.decode.permission.DECODE";

        return ContextCompat.checkSelfPermission(context, HONEYWELL_PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Treats the device as Zebra when the vendor's EMDK permission is granted to this app.
     */
    public static boolean isZebraDevice(Context context) {
        final String ZEBRA_PERMISSION = "com.symbol.emdk.permission.EMDK";

        return ContextCompat.checkSelfPermission(context, ZEBRA_PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Decides by whether the named class can be loaded; both the checked exception and the linkage
     * error count as no match.
     */
    public static boolean isSeuicDevice() {
        try {
            Class.forName("de.velvorio.ms.util.blitzdings.core.services.seuic.SeuicScanService");
            return true;
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            return false;
        }
    }

    /**
     * Exact, case-sensitive comparison with the build's manufacturer string.
     */
    public static boolean isUnitechDevice() {
        return Build.MANUFACTURER.equals("Unitech");
    }

    /**
     * The Intent has no package or component set, so any receiver registered for that action can
     * get it.
     */
    private static void sendEvent(Context context, String action) {
        if (context == null) return;
        final Intent intent = new Intent();
        intent.setAction(action);
        context.sendBroadcast(intent);
    }
}
