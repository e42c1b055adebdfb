/*
 * Listens for the scan service's result broadcasts and hands each scan to one callback as a string
 * plus an integer symbology type. A result arrives either split over two intents, whose halves are
 * buffered in the data and type fields until both are present, or in one combined intent that is
 * delivered at once. Nothing is delivered until register has set the callback, and unregister
 * clears it again.
 */
package de.velvorio.ms.util.blitzdings.services.unitech;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

class UnitechDataReceiver extends BroadcastReceiver {

    // extra data
    private static final String GENERIC_CONTENT = "text";
    private static final String DATABYTE_LENGTH = "databytelength";
    /**
     * Fallback for a type intent without the text extra, so type is no longer null once such an
     * intent has arrived.
     */
    private static final int UNKNOWN_TYPE = 0x9CB83FCB;

    private static final String BARCODE_DATA_INTENT = "unitech.scanservice.data";    // returns a string with the scanned data
    private static final String BARCODE_DATA_TYPE_INTENT = "unitech.scanservice.datatype";       // returns an int with the symbology type
    private static final String BARCODE_DATA_INTENT_ALL = "unitech.scanservice.dataall";    // returns data and symbology type in one intent
    private static final String DATABYTE = "databyte";// returns a byte[] with the scanned data
    private static final String DATATYPE = "datatype";// returns an int with the symbology type

    private UnitechDataCallback dataCallback;
    /**
     * Buffered halves of a split result; they stay set until sendIfCollected delivers the pair,
     * and a second data or type intent before that overwrites the earlier value.
     */
    String data = null;
    Integer type = null;

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle extras = intent.getExtras();

        if (extras == null ||
                intent.getAction() == null)
            return;

        switch (intent.getAction()) {
            case BARCODE_DATA_INTENT:
                data = extras.getString(GENERIC_CONTENT, null);
                sendIfCollected();
                break;
            case BARCODE_DATA_TYPE_INTENT:
                type = extras.getInt(GENERIC_CONTENT, UNKNOWN_TYPE);
                sendIfCollected();
                break;
            case BARCODE_DATA_INTENT_ALL:

                if (!extras.containsKey(DATABYTE) || !extras.containsKey(DATATYPE)) {
                    break;
                }

                // This local array shadows the buffered data field, so the combined path leaves
                // the split-intent buffer untouched.
                byte[] data = extras.getByteArray(DATABYTE);
                int dataLen = extras.getInt(DATABYTE_LENGTH);
                int dataType = extras.getInt(DATATYPE, -1);

                if (data == null) {
                    break;
                }

                if (dataType == -1) {
                    break;
                }

                // The bytes are decoded with the platform default charset.
                if (dataCallback != null)
                    dataCallback.onDataCollected(new String(data), dataType);
                break;
            default:
                break;
        }
    }

    private void sendIfCollected() {
        // Delivery needs both halves and a callback; without a callback the pair stays buffered,
        // and clearing after delivery lets the next scan start empty.
        if (dataCallback != null && type != null && data != null) {
            dataCallback.onDataCollected(data, type);
            data = null;
            type = null;
        }
    }

    public void register(Context context, UnitechDataCallback dataCallback) {
        this.dataCallback = dataCallback;
        context.registerReceiver(this, new IntentFilter(BARCODE_DATA_INTENT));
        context.registerReceiver(this, new IntentFilter(BARCODE_DATA_TYPE_INTENT));
        context.registerReceiver(this, new IntentFilter(BARCODE_DATA_INTENT_ALL));
    }

    public void unregister(Context context) {
        dataCallback = null;
        // One unregisterReceiver call removes all three filter registrations made in register.
        context.unregisterReceiver(this);
    }

    interface UnitechDataCallback {
        void onDataCollected(String data, int type);
    }
}
