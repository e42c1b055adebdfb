package de.velvorio.ms.util.blitzdings.core.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.ScannerState;

import java.util.EnumSet;

/**
 * Base for scanner services. It turns a start intent into settings and reports reads and status as
 * broadcasts on broadcastURI.
 */
public abstract class BaseService extends Service {
    /**
     * null means no filter was requested, and subclasses then enable every symbology.
     */
    protected EnumSet<Barcode> allowedCodes = null;
    protected String broadcastURI;
    protected boolean continuousRead;
    private boolean isLogging;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * converts the given intent into a usable internal settings format
     *
     * @param intent the received intent
     */
    protected void handleIntent(Intent intent) {
        // These are reset first so a null intent leaves an empty action and logging off.
        // continuousRead and allowedCodes keep their previous values in that case.
        broadcastURI = "";
        isLogging = false;

        if (intent != null) {
            //has filter?
            if (intent.hasExtra("BLITZDINGS_ALLOWED_BARCODES_KEY")) {
                // Any present extra sets a filter. Only an absent extra leaves every symbology
                // enabled.
                allowedCodes = Barcode.fromInt(intent.getIntExtra("BLITZDINGS_ALLOWED_BARCODES_KEY", 0));
            } else {
                allowedCodes = null;
            }

            // Without a URI extra, broadcasts go out on the default action.
            broadcastURI = intent.getStringExtra("BLITZDINGS_URI_KEY") != null ?
                    intent.getStringExtra("BLITZDINGS_URI_KEY") : "de.velvorio.ms.util.blitzdings.DATA";

            isLogging = intent.getBooleanExtra("BLITZDINGS_LOG_KEY", false);
            continuousRead = intent.getBooleanExtra("BLITZDINGS_CONTINUOUS_READ_KEY", false);
        }
    }

    /**
     * sends barcode data to the register broadcast Applications
     *
     * @param data The data stored in the captured barcode.
     * @param type The type of barcode being read, null if unknown
     */
    protected void sendBarcodeData(String data, @Nullable Barcode type) {
        logd("Blitzdings", "send data via broadcast");

        Intent i = new Intent();
        i.setAction(broadcastURI);

        i.putExtra("BLITZDINGS_EXTRA_BARCODE_VALUE", data);
        // The type extra is left out when the symbology is unknown, so receivers must handle its
        // absence.
        if (type != null) {
            i.putExtra("BLITZDINGS_EXTRA_BARCODE_TYPE", type.name());
        }

        sendBroadcast(i);
    }

    /**
     * sends scan status data to the register broadcast Applications
     *
     * @param status the new scanner status
     */
    protected void sendStatusData(ScannerState status) {
        sendStatusData(status, null);
    }

    /**
     * sends scan status data to the register broadcast Applications
     * include fitting error message if state is failure
     *
     * @param status    the new scanner status
     * @param throwable if failure: the error thrown
     */
    protected void sendStatusData(ScannerState status, @Nullable Exception throwable) {
        logd("Blitzdings", "send status via broadcast");

        Intent i = new Intent();
        i.setAction(broadcastURI);

        i.putExtra("BLITZDINGS_EXTRA_STATUS", status);
        // The exception key is always added and holds null when no failure is passed.
        i.putExtra("BLITZDINGS_EXTRA_EXCEPTION", throwable);

        sendBroadcast(i);
    }

    /**
     * safe logging method
     *
     * @param tag     The Tag used to identify the message
     * @param message The messages content
     */
    protected void logd(String tag, String message) {
        // Debug output appears only when the last start intent asked for logging.
        if (isLogging) {
            Log.d(tag, message);
        }
    }

    /**
     * Maps a scanner-specific code id to the internal type. Returns null when the id has no
     * internal type.
     */
    protected abstract Barcode getBarcodeFromId(String codeId);

}
