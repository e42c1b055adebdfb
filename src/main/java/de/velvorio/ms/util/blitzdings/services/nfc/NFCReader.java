/*
 * Reads NDEF tags that reach an activity as intents and turns their content into a broadcast
 * intent. The broadcast carries either the decoded value or a failure status. An activity hands
 * incoming intents to tryHandleNFCIntent, which only builds that broadcast and keeps it in
 * delayedBroadcast. The next start call that finds an enabled adapter switches on foreground
 * dispatch and then sends the kept broadcast. start and stop bracket the time in which tags go to
 * the activity. Content is decoded either by a supplied ContentParser or by a built-in reading of
 * the first record.
 */
package de.velvorio.ms.util.blitzdings.services.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Build;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.ScannerState;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Optional;

public class NFCReader {

    public NFCReader() {
        this(null);
    }

    public NFCReader(@Nullable String actionString) {
        this(actionString, null);
    }

    public NFCReader(@Nullable String actionString, @Nullable ContentParser parser) {
        this(actionString, parser, false);
    }

    /**
     * Every shorter constructor ends here with nulls and false. A reader built with no arguments
     * therefore broadcasts on the default action, decodes with the built-in payload reading and
     * logs nothing.
     */
    public NFCReader(@Nullable String actionString, @Nullable ContentParser parser, boolean addLogging) {
        logging = addLogging;
        contentParser = parser;

        if (actionString == null) {
            actionString = "de.velvorio.ms.util.blitzdings.DATA";
        }
        broadcastURI = actionString;
    }

    /**
     * Method that can be called when starting the app.
     *
     * @param intent The intent to parse or possibly convert to an nfc intent
     * @return true if a nfc tag intent could be found and handled
     */
    public boolean tryHandleNFCIntent(@NonNull Intent intent) {
        // An intent whose action is neither NDEF nor tech discovery is left alone and false is
        // returned, so the caller can handle it some other way.
        String action = intent.getAction();
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action) || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)) {
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            // Ndef.get returns null for a tag without NDEF support, which leads to the "not a
            // valid NDEF tag" failure below.
            Ndef ndef = Ndef.get(tag);
            if (ndef != null) {
                // The cached message is the one read when the tag was discovered, so no connection
                // to the tag is opened here.
                NdefMessage message = ndef.getCachedNdefMessage();
                if (message != null) {
                    String content = parseContent(message);
                    if (content != null) {
                        sendBarcodeData(content, tag);
                    } else {
                        sendStatusData(ScannerState.FAILURE, new IllegalStateException("Could not read content from the first message of the tag"), tag);
                    }
                } else {
                    sendStatusData(ScannerState.FAILURE, new IllegalStateException("Could not read the first message of the tag"), tag);
                }
            } else {
                sendStatusData(ScannerState.FAILURE, new IllegalStateException("The NFC tag is not a valid NDEF tag"), tag);
            }
            // True is returned for every NFC action, each failure path included, because a failure
            // status has still been prepared for broadcast.
            return true;
        }

        return false;
    }

    @Nullable
    private String parseContent(NdefMessage message) {
        // Without a custom parser, the first record's payload is decoded (text records without
        // status byte and language code, others with the platform default charset); a message
        // with no records yields null and becomes a failure status.
        String content = contentParser != null ?
                contentParser.parseContent(message) :
                Optional.of(message.getRecords())
                        .filter(r -> r.length > 0)
                        .map(r -> payloadText(r[0]))
                        .orElse(null);
        return content;
    }

    private static String payloadText(NdefRecord record) {
        byte[] payload = record.getPayload();
        // Only NFC Forum text records are unwrapped, and their first payload byte is a status
        // byte. The length check keeps an empty payload from being indexed.
        if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT) && payload.length > 0) {
            // Bit 7 of the status byte picks the encoding: clear means UTF-8, set means UTF-16.
            Charset charset = (payload[0] & 0x80) == 0 ? StandardCharsets.UTF_8 : StandardCharsets.UTF_16;
            // The low six bits give the length of the language code, and the text follows it after
            // the status byte. For payload 0x02 'e' 'n' 'H' 'i' the offset is 3 and "Hi" is
            // returned. The min keeps a declared length longer than the payload from reading past
            // the end; such a record yields an empty string.
            int offset = Math.min(1 + (payload[0] & 0x3F), payload.length);
            return new String(payload, offset, payload.length - offset, charset);
        }
        // Non-text records and empty text records are decoded whole with the platform default
        // charset.
        return new String(payload);
    }

    @RequiresPermission(android.Manifest.permission.NFC)
    public void start(@NonNull final Activity activity) {
        // Matches every MIME type, so each NDEF tag whose record has a MIME type is accepted by
        // the filter built in the varargs variant.
        start(activity, "*/*");
    }

    @RequiresPermission(android.Manifest.permission.NFC)
    public void start(@NonNull final Activity activity, @Nullable String... typesToHandle) {
        IntentFilter[] filter = null;
        String[][] techList = null;

        // With no types given, both filter and tech list stay null, which Android's foreground
        // dispatch treats as matching all tags.
        if (typesToHandle != null && typesToHandle.length > 0) {
            // When types are given, the tech list limits tech-discovered tags to those supporting
            // Ndef. A single NDEF-discovered filter collects every accepted MIME type.
            techList = new String[][]{new String[]{Ndef.class.getName()}};
            filter = new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)};
            for (String type : typesToHandle) {
                try {
                    filter[0].addDataType(type);
                } catch (IntentFilter.MalformedMimeTypeException e) {
                    // A malformed type is skipped rather than failing start. If every type is
                    // malformed, the filter ends up with no data types at all.
                    Log.e("NFCReader", "The provided mimeType " + type + " is malformed and therefore ignored", e);
                }
            }
        }

        start(activity, filter, techList);
    }

    @RequiresPermission(android.Manifest.permission.NFC)
    public void start(@NonNull final Activity activity, @Nullable IntentFilter[] filter, @Nullable String[][] techList) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter != null && adapter.isEnabled()) {
            // The pending intent relaunches this same activity class with SINGLE_TOP, so an
            // instance already on top receives the tag as a new intent instead of a new instance
            // being created. FLAG_MUTABLE is required on Android 12 and above because the system
            // adds the tag extras to this intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0,
                    new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
            adapter.enableForegroundDispatch(activity, pendingIntent, filter, techList);

            // This is where a result prepared by tryHandleNFCIntent is delivered, once, and then
            // cleared. If the adapter is missing or off, the result stays pending.
            if (this.delayedBroadcast != null) {
                activity.sendBroadcast(delayedBroadcast);
                delayedBroadcast = null;
            }
        }
    }

    @RequiresPermission(android.Manifest.permission.NFC)
    public void stop(Activity activity) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        // Uses the same check as start, so stop does nothing on a device without an enabled
        // adapter.
        if (adapter != null && adapter.isEnabled()) {
            adapter.disableForegroundDispatch(activity);
        }
    }

    /**
     * Holds at most one prepared broadcast, so a second tag handled before start runs replaces the
     * first.
     */
    private Intent delayedBroadcast;
    private final ContentParser contentParser;
    private final String broadcastURI;
    private final boolean logging;

    private void sendBarcodeData(String data, Tag tag) {
        logd("Blitzdings", "preparing: send data via broadcast");
        Intent buildIntent = new Intent();
        buildIntent.setAction(broadcastURI);
        buildIntent.putExtra("BLITZDINGS_EXTRA_BARCODE_VALUE", data);
        buildIntent.putExtra("BLITZDINGS_EXTRA_BARCODE_TYPE", Barcode.NFC.name());
        buildIntent.putExtra("BLITZDINGS_EXTRA_TAG", tag);
        // The intent is stored, not sent; start delivers it.
        delayedBroadcast = buildIntent;
    }

    @MainThread
    private void sendStatusData(ScannerState status, @Nullable Exception e, Tag tag) {
        logd("Blitzdings", "preparing send status via broadcast");
        Intent buildIntent = new Intent();
        buildIntent.setAction(broadcastURI);
        // A status intent carries status, exception and tag, but no barcode value or type extras.
        buildIntent.putExtra("BLITZDINGS_EXTRA_STATUS", status);
        buildIntent.putExtra("BLITZDINGS_EXTRA_EXCEPTION", e);
        buildIntent.putExtra("BLITZDINGS_EXTRA_TAG", tag);
        delayedBroadcast = buildIntent;
    }

    protected void logd(String tag, String msg) {
        if (logging) {
            Log.d(tag, msg);
        }
    }

    /**
     * Uses the same test as start, so a true result means start will enable foreground dispatch.
     */
    public static boolean canUseNFC(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled();
    }

    /**
     * A parser that returns null makes tryHandleNFCIntent prepare a failure status instead of
     * data.
     */
    interface ContentParser {
        String parseContent(NdefMessage message);
    }
}
