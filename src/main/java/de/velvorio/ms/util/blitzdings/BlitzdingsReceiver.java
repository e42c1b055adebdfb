package de.velvorio.ms.util.blitzdings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.Tag;

import androidx.core.content.ContextCompat;

import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.BarcodeData;
import de.velvorio.ms.util.blitzdings.core.ScannerState;
import de.velvorio.ms.util.blitzdings.core.StateData;

/**
 * Receiver for the Blitzdings Service.
 * To subscribe the receiver, call
 *  {@link #register(Context)}.
 * To unsubscribe the receiver, call
 *  {@link #unregister(Context)}
 */
public abstract class BlitzdingsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Status broadcasts and barcode broadcasts share one action and are told apart only by
        // whether this extra is present.
        if(intent.hasExtra("BLITZDINGS_EXTRA_STATUS")){
            ScannerState status = (ScannerState) intent.getSerializableExtra("BLITZDINGS_EXTRA_STATUS");
            Exception exception = (Exception) intent.getSerializableExtra("BLITZDINGS_EXTRA_EXCEPTION");
            Tag tag = intent.getParcelableExtra("BLITZDINGS_EXTRA_TAG");

            onStateChanged(new StateData(
                    status,
                    exception,
                    tag
            ));
        }else {

            String barcodeValue = intent.getStringExtra("BLITZDINGS_EXTRA_BARCODE_VALUE");
            // A missing value is passed on as an empty string, so callbacks never see null here.
            if(barcodeValue == null) barcodeValue = "";

            boolean fromTap = intent.getBooleanExtra("BLITZDINGS_EXTRA_VISION_BARCODE_FROM_TAP", false);
            // -1 marks a broadcast without a vision graphic id.
            int graphicId = intent.getIntExtra("BLITZDINGS_EXTRA_VISION_GRAPHIC_ID", -1);
            Tag tag = intent.getParcelableExtra("BLITZDINGS_EXTRA_TAG");

            Barcode barcodeType = null;

            if (intent.hasExtra("BLITZDINGS_EXTRA_BARCODE_TYPE")) {
                try {
                    // An unknown type name or a null extra leaves barcodeType null instead of
                    // failing the receive.
                    barcodeType = Barcode.valueOf(intent.getStringExtra("BLITZDINGS_EXTRA_BARCODE_TYPE"));
                } catch (IllegalArgumentException ignored) { }
            }

            onBarcodeScanned(new BarcodeData(
                    barcodeValue,
                    barcodeType,
                    fromTap,
                    graphicId,
                    tag
            ));
        }
    }

    /**
     * Subscribe to the Blitzdings Service.
     *
     * @param context is used for {@link Context#registerReceiver(BroadcastReceiver, IntentFilter)}
     */
    public void register(Context context) {
        // Not exported, so only broadcasts from within this app arrive. A custom URI set on the
        // builder needs the two-argument overload.
        ContextCompat.registerReceiver(context, this, new IntentFilter("de.velvorio.ms.util.blitzdings.DATA"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Subscribe to the Blitzdings Service.
     * This BlitzdingsReceiver only receives barcodes from the specified uri.
     *
     * @param context is used for {@link Context#registerReceiver(BroadcastReceiver, IntentFilter)}
     */
    public void register(Context context, String broadcastURI) {
        ContextCompat.registerReceiver(context, this, new IntentFilter(broadcastURI),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    /**
     * Unsubscribe the receiver from the Blitzdings Service.
     *
     * @param context is used for {@link Context#unregisterReceiver(BroadcastReceiver)}
     */
    public void unregister(Context context) {
        // Throws IllegalArgumentException if this receiver is not currently registered on the
        // context.
        context.unregisterReceiver(this);
    }

    /**
     * Callback that is triggered when barcodes are scanned.
     *
     * @param barcodeData the BarcodeData transported by the Intent
     */
    public abstract void onBarcodeScanned(BarcodeData barcodeData);

    /**
     * Callback that is triggered when the scanner state changes.
     *
     * @param stateData the StateData transported by the Intent
     */
    public abstract void onStateChanged(StateData stateData);
}
