package de.velvorio.ms.util.blitzdings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import com.elvonor.android.driver.AppTest;
import com.elvonor.android.driver.Screen;

import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.BarcodeData;
import de.velvorio.ms.util.blitzdings.core.StateData;
import de.velvorio.ms.util.blitzdings.services.nfc.NFCReader;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;

/**
 * An NDEF tag held to the device while a screen reads NFC: Android hands the tag to the screen
 * through its foreground dispatch, and the screen's BlitzdingsReceiver gets the tag's text.
 */
public class NfcReaderTest extends AppTest {

   private static final String URI = "de.velvorio.ms.util.blitzdings.test.NFC";

   /** A screen that reads NFC as the reader's comments ask: start on resume, tags on new intent. */
   public static class NfcActivity extends Activity {
      /**
       * The reader is built with the same URI the receiver registers on, so the tags it reads
       * reach that receiver.
       */
      private final NFCReader nfcReader = new NFCReader(URI);

      @Override
      protected void onResume() {
         super.onResume();
         // Android allows foreground dispatch only while the screen is in the foreground, so the
         // reader starts on resume and is stopped again in onPause.
         nfcReader.start(this);
      }

      @Override
      protected void onPause() {
         super.onPause();
         nfcReader.stop(this);
      }

      @Override
      protected void onNewIntent(Intent intent) {
         super.onNewIntent(intent);
         // Foreground dispatch hands each tag to the running screen as a new intent, so this is
         // the only place tags arrive.
         nfcReader.tryHandleNFCIntent(intent);
      }
   }

   @Test
   public void tagTextReachesTheReceiver() throws Exception {
      Application app = RuntimeEnvironment.getApplication();
      // NfcAdapter.getDefaultAdapter gives no adapter without the NFC feature and the hardware, so
      // both are set first.
      shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
      ShadowNfcAdapter.setNfcHardwareExists(true);
      NfcAdapter adapter = NfcAdapter.getDefaultAdapter(app);
      shadowOf(adapter).setEnabled(true);
      List<BarcodeData> barcodes = new ArrayList<>();
      BlitzdingsReceiver receiver = new BlitzdingsReceiver() {
         @Override
         public void onBarcodeScanned(BarcodeData barcodeData) {
            barcodes.add(barcodeData);
         }

         @Override
         public void onStateChanged(StateData stateData) {
         }
      };
      receiver.register(app, URI);

      ActivityController<NfcActivity> screen = Robolectric.buildActivity(NfcActivity.class).setup();
      // setup() runs create, start and resume, so the reader has already enabled dispatch for this
      // very screen.
      assertSame(screen.get(), shadowOf(adapter).getEnabledActivity());

      // Android reads the tag, fills its dispatch intent into the screen's pending intent and
      // delivers it to the running screen, which it pauses for that (a new intent never arrives
      // in the resumed state)
      NdefMessage message = new NdefMessage(NdefRecord.createMime("text/plain",
            "Gestell 4711".getBytes(StandardCharsets.UTF_8)));
      Tag tag = ndefTag(message);
      Intent discovered = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
            .setType("text/plain")
            .putExtra(NfcAdapter.EXTRA_TAG, tag)
            .putExtra(NfcAdapter.EXTRA_ID, tag.getId())
            .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{message});
      // This is the pending intent the reader gave foreground dispatch. Sending it with a fill-in
      // intent merges in the tag extras and records an activity start.
      PendingIntent dispatch = shadowOf(adapter).getIntent();
      dispatch.send(app, 0, discovered);
      // A new intent is delivered only to a paused screen. The resume afterwards restarts the
      // reader, so the second tag finds dispatch enabled again.
      screen.pause().newIntent(shadowOf(app).getNextStartedActivity()).resume();
      Screen.idle();

      assertEquals(1, barcodes.size());
      assertEquals("Gestell 4711", barcodes.get(0).getBarcodeContent());
      assertEquals(Barcode.NFC, barcodes.get(0).getBarcodeType());
      // The Tag object itself is passed on, not a copy of its contents.
      assertSame(tag, barcodes.get(0).getRawNfcTag());

      // a tag written as NDEF text (status byte, language code, text) gives its text alone
      NdefMessage text = new NdefMessage(NdefRecord.createTextRecord("de", "Gestell 4712"));
      Tag textTag = ndefTag(text);
      shadowOf(adapter).getIntent().send(app, 0, new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
            .putExtra(NfcAdapter.EXTRA_TAG, textTag)
            .putExtra(NfcAdapter.EXTRA_ID, textTag.getId())
            .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{text}));
      screen.pause().newIntent(shadowOf(app).getNextStartedActivity()).resume();
      Screen.idle();
      assertEquals("Gestell 4712", barcodes.get(1).getBarcodeContent());
      receiver.unregister(app);
   }

   /** A tag as the NFC service describes it: its id and the NDEF technology with its message. */
   private static Tag ndefTag(NdefMessage message) {
      Bundle ndef = new Bundle();
      ndef.putParcelable(Ndef.EXTRA_NDEF_MSG, message);
      // Ndef.get builds its Ndef from these extras: the message, a capacity of 144 bytes, the card
      // state and the tag type.
      ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 144);
      ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_ONLY);
      ndef.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
      // Technologies and their extras are parallel arrays: the bundle at index 0 belongs to NDEF.
      return Tag.createMockTag(new byte[]{0x04, 0x47, 0x11}, new int[]{TagTechnology.NDEF}, new Bundle[]{ndef}, 0L);
   }
}
