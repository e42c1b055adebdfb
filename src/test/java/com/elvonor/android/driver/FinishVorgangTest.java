/*
 * Exercises finishing a Vorgang and printing its receipt against the server rule's URL. Setup
 * loads the device config from a stub JSON file and points it at that server with a fresh token.
 * It then inserts a tour and a Vorgang holding one delivered B2 item and one B3 item with a failed
 * pickup reason, using background calls for database access. Two tests walk the finish screen
 * through the UI. The other two seed the finished state directly, fake paired Bluetooth devices
 * and post a FinishVorgangEvent to reach printing, where Connection_Bluetooth records the bytes
 * sent to each MAC address.
 */
package com.elvonor.android.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.elvonor.android.driver.data.entity.BuchungEntity;
import com.elvonor.android.driver.data.entity.FailedPickUp;
import com.elvonor.android.driver.data.entity.Tour;
import com.elvonor.android.driver.data.entity.VorgangEntity;
import com.elvonor.android.driver.data.repository.BuchungsRepository;
import com.elvonor.android.driver.data.repository.TourRepository;
import com.elvonor.android.driver.data.repository.VorgangsRepository;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;
import com.elvonor.android.driver.network.SyncData;
import com.elvonor.android.driver.network.dto.DeviceConfig;
import com.elvonor.android.driver.ui.dashboard.DashboardFragment;
import com.elvonor.android.driver.ui.main.MainActivity;
import com.elvonor.android.driver.ui.main.events.FinishVorgangEvent;
import com.elvonor.android.driver.ui.main.events.SwitchFragmentEvent;
import com.elvonor.android.driver.ui.print.PrintFragment;
import com.elvonor.android.driver.ui.signature.SignatureFragment;
import com.elvonor.android.driver.ui.vorgang_finish.FinishVorgangFragment;
import com.elvonor.android.driver.util.DeviceConfigUtil;
import com.elvonor.android.driver.util.ImageUtil;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.Gson;

import de.velvorio.ms.util.trampolin.Trampolin;

import honeywell.connection.Connection_Bluetooth;

import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import toothpick.Scope;

/** Finishing a Vorgang (reference, customer, signature, checks) and printing its receipt. */
public class FinishVorgangTest extends AppTest {

   private static final String DELIVERED = "100000000000001";
   /**
    * Booked as B3 with the failed pickup reason; the receipt lists it as a failed pickup.
    */
   private static final String COLLECTED = "100000000000002";

   /**
    * Provides the server URL and tokens; a new rule instance is created for each test.
    */
   @Rule public ServerRule server = new ServerRule();

   private Scope scope;
   private DeviceConfigKiste kiste;
   /**
    * ID of the Vorgang seeded before each test, which every test finishes or prints.
    */
   private long vorgangID;

   /** Device initialised with the server's device config, a driver on tour, a Vorgang with a delivered and a failed collected item. */
   @Before
   public void vorgangWithScannedItems() throws Exception {
      scope = Trampolin.getAppScope();
      kiste = scope.getInstance(DeviceConfigKiste.class);
      try (FileReader json = new FileReader("stubs/server/deviceconfig.json")) {
         DeviceConfigUtil.initDeviceConfigKiste(kiste, new Gson().fromJson(json, DeviceConfig.class));
      }
      // Set after the config is initialised from JSON, so these values are the ones in force
      // whatever that step wrote.
      kiste.setBaseUrl(server.url());
      kiste.setToken(server.issueToken());
      kiste.setDriverID("4711");
      long tourID = Eventually.query(() -> scope.getInstance(TourRepository.class).insert(new Tour(false)));
      // Makes the new tour the driver's current one, which the dashboard and the Vorgang are tied
      // to.
      kiste.setCurrentTourID(tourID);
      // The bookings need the Vorgang's generated ID, so all inserts run in one background call
      // that returns it.
      vorgangID = Eventually.query(() -> {
         long id = scope.getInstance(VorgangsRepository.class).insert(new VorgangEntity(tourID, DateTime.now()));
         BuchungsRepository buchungen = scope.getInstance(BuchungsRepository.class);
         buchungen.insert(new BuchungEntity(DELIVERED, id, BuchungEntity.Type.BUCHUNG_2, tourID, DateTime.now()));
         BuchungEntity collected = new BuchungEntity(COLLECTED, id, BuchungEntity.Type.BUCHUNG_3, tourID, DateTime.now());
         collected.setFailedPickupReason(new FailedPickUp(FailedPickUp.Type.CULLET_ON_THE_RACK));
         buchungen.insert(collected);
         return id;
      });
   }

   @Test
   public void referenceCustomerSignatureThenFinishOpensPrint() throws Exception {
      MainActivity activity = openFinishScreen();

      // the reference typed: the customer looked up on the server shows
      EditText reference = Eventually.find(decor(activity), EditText.class, e -> activity.getString(R.string.reference_number).contentEquals(e.getHint()));
      reference.setText("REF-4711");
      // Typing the reference starts a lookup on the server; the customer's name, site, street and
      // city show as one newline-joined text.
      Eventually.until("customer shown", () -> Screen.texts(decor(activity)).contains("Fensterbau Muster GmbH\nWerk Sued\nHafenweg 5\n28199 Bremen"));

      // signing stores the PNG and the SVG, clearing empties both, then signed again
      Eventually.find(decor(activity), View.class, v -> v.getId() == R.id.iv_signature).performClick();
      Eventually.until("signature screen", () -> Screen.top(activity) instanceof SignatureFragment);
      SignaturePad pad = Eventually.find(decor(activity), SignaturePad.class, p -> true);
      // Stored under filesDir/signatures/, the directory AppTest sets on ImageUtil before each
      // test, named after the Vorgang ID.
      File png = new File(activity.getFilesDir(), "signatures/" + vorgangID + "_signature.png");
      sign(pad);
      // A length above 4 guarantees the four header bytes read below exist.
      Eventually.until("signature stored", () -> png.length() > 4 && svg() != null);
      assertTrue(svg().contains("<svg"));
      assertEquals("\u0089PNG", new String(Files.readAllBytes(png.toPath()), 0, 4, StandardCharsets.ISO_8859_1));
      button(activity, R.string.delete).performClick();
      // Delete removes the PNG, clears the stored SVG and empties the pad.
      Eventually.until("signature cleared", () -> !png.exists() && svg() == null && pad.isEmpty());
      sign(pad);
      Eventually.until("signed again", () -> png.isFile() && svg() != null);
      // Finish on the signature screen returns to the finishing screen with the signature kept.
      button(activity, R.string.finish).performClick();
      Eventually.until("back to finishing", () -> Screen.top(activity) instanceof FinishVorgangFragment);

      // a non-customer signs in the driver's name
      Eventually.find(decor(activity), CheckBox.class, c -> activity.getString(R.string.finish_vorgang_non_customer).contentEquals(c.getText())).performClick();
      // Ticking non-customer replaces the signer with the driver ID set in setup, 4711.
      Eventually.until("driver signs", () -> Screen.texts(decor(activity)).contains("4711"));

      button(activity, R.string.finish).performClick();
      Eventually.until("finish asked", () -> dialogShows(activity.getString(R.string.dialog_finish_vorgang_msg)));
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

      // the device config says print: the print screen follows
      Eventually.until("print screen", () -> Screen.top(activity) instanceof PrintFragment);
      // Reloaded from the database, so the checks see what finishing stored rather than screen
      // state.
      VorgangEntity vorgang = Eventually.query(() -> scope.getInstance(VorgangsRepository.class).getVorgang(vorgangID));
      assertTrue(vorgang.isFinished());
      assertEquals("REF-4711", vorgang.getRefNumber());
      assertEquals("Fensterbau Muster GmbH", vorgang.getCustomerName());
      assertEquals("4711", vorgang.getSignatureName());
      assertTrue(vorgang.isNonCustomer());
      // Finishing releases the Vorgang for sync and enqueues VORGANG work.
      assertNotEquals(SyncData.SyncState.HOLD, vorgang.getSyncData().getState());
      assertFalse(WorkManager.getInstance().getWorkInfosForUniqueWork("VORGANG").get().isEmpty());
   }

   @Test
   public void missingSignatureIsReported() throws Exception {
      MainActivity activity = openFinishScreen();
      EditText name = Eventually.find(decor(activity), EditText.class, e -> activity.getString(R.string.finish_vorgang_signature_name).contentEquals(e.getHint()));
      // A signer name is given but no signature, so only the signature error follows the error
      // prefix in the dialog.
      name.setText("Erika Muster");

      button(activity, R.string.finish).performClick();
      String missing = activity.getString(R.string.dialog_finish_vorgang_error_msg) + activity.getString(R.string.error_signature);
      Eventually.until("missing signature reported", () -> dialogShows(missing));
      // The refused finish leaves the Vorgang unfinished.
      assertFalse(Eventually.query(() -> scope.getInstance(VorgangsRepository.class).getVorgang(vorgangID)).isFinished());
   }

   @Test
   public void receiptPrintedOnTheChosenPrinter() throws Exception {
      signedAndFinished();
      // Of three paired devices, only the two printer names are offered below; the first is left
      // out.
      pairedDevices(device("00:11:22:33:44:01", "Kopfhoerer"), device("00:11:22:33:44:02", "APEX3-1234"), device("00:11:22:33:44:03", "RP4-5678"));
      MainActivity activity = Screen.start();
      // Posted directly, the way finishing does, to reach printing without walking the finish
      // screen.
      EventBus.getDefault().post(new FinishVorgangEvent(true, vorgangID));

      // two printers among the paired devices: a chooser
      Eventually.until("print screen", () -> Screen.top(activity) instanceof PrintFragment);
      // the chooser comes 100 ms later: the looper's clock is moved on while waiting
      Eventually.until("chooser", () -> {
         // Each pass moves the main looper's clock 10 ms ahead, so the chooser posted 100 ms later
         // shows after about ten passes.
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
         return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
      });
      List<CharSequence> printers = Arrays.asList(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getItems());
      assertEquals(new HashSet<>(Arrays.asList("APEX3-1234", "RP4-5678")), new HashSet<>(printers));
      // Bonded devices are given as a HashSet, so item order is not fixed; the test compares as
      // sets and clicks by index of name.
      shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(printers.indexOf("RP4-5678"));

      Eventually.until("printed", () -> activity.getString(R.string.printstatus_success).equals(ShadowToast.getTextOfLatestToast()));
      assertTrue(Screen.top(activity) instanceof DashboardFragment);
      // The printer not chosen received no bytes.
      assertEquals(0, Connection_Bluetooth.getWrittenData("00:11:22:33:44:02").length);
      String dpl = new String(Connection_Bluetooth.getWrittenData("00:11:22:33:44:03"), StandardCharsets.ISO_8859_1);
      // Each expected line comes from the seeded data: the reference, driver ID, coordinates with
      // the longitude marked O, both items with their type tags, the text of the failed pickup
      // reason, the per-type counts, the failed-pickup count and the signer.
      for (String line : new String[] {"Elvonor GmbH", "Referenz: REF-4711", "Fahrer: 4711", "N 53.0793", "O 8.8017",
            "[B2] " + DELIVERED, "[B3] " + COLLECTED, "Bruchglas auf dem Gestell", "Ausgeliefert (B2): 1", "Abgeholt (B3): 1",
            "Erfolglose Abholungen: 1", "Erika Muster"}) {
         assertTrue(line, dpl.contains(line));
      }
      // logo and signature: two images downloaded and placed
      assertTrue(dpl.contains("IDFIMG1") && dpl.contains("IMG1\r") && dpl.endsWith("E\r"));
   }

   @Test
   public void noPairedPrinterOffersBluetoothSettings() throws Exception {
      signedAndFinished();
      // A headset alone is not a printer, so the connect-printer dialog shows instead of a
      // chooser.
      pairedDevices(device("00:11:22:33:44:01", "Kopfhoerer"));
      MainActivity activity = Screen.start();
      EventBus.getDefault().post(new FinishVorgangEvent(true, vorgangID));

      Eventually.until("no printer", () -> dialogShows(activity.getString(R.string.dialog_connect_printer_msg)));
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      Screen.idle();
      // Positive on that dialog opens the system Bluetooth settings.
      assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
   }

   // region helpers

   private MainActivity openFinishScreen() {
      MainActivity activity = Screen.start();
      assertTrue(Screen.top(activity) instanceof DashboardFragment);
      // as the Vorgang screen's finish button does
      EventBus.getDefault().post(new SwitchFragmentEvent(MainActivity.FINISH_VORGANG, vorgangID));
      // Waits until the item rows are rendered; their texts contain a comma followed by a line
      // break.
      Eventually.until("items listed", () -> Screen.texts(decor(activity)).stream().anyMatch(t -> t.contains(",\n")));
      return activity;
   }

   /** What finishing leaves: reference, customer, signer, signature PNG and SVG, a position. */
   private void signedAndFinished() {
      // One background call writes the reference, signer, SVG, position and finished flag, then
      // saves a blank 400 by 200 bitmap as the signature PNG; the save's return value serves as
      // the Callable's result.
      Eventually.query(() -> {
         VorgangsRepository vorgaenge = scope.getInstance(VorgangsRepository.class);
         VorgangEntity vorgang = vorgaenge.getVorgang(vorgangID);
         vorgang.setRefNumber("REF-4711");
         vorgang.setSignatureName("Erika Muster");
         vorgang.setSignatureSVG("<svg/>");
         Location location = new Location("gps");
         location.setLatitude(53.0793);
         location.setLongitude(8.8017);
         vorgang.setLocation(location);
         vorgang.setFinished(true);
         vorgaenge.update(vorgang);
         return ImageUtil.saveSignatureBitmap(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888), vorgangID);
      });
   }

   /**
    * Clears bytes recorded earlier for this MAC, so the assertions see only writes from this test.
    */
   private static BluetoothDevice device(String mac, String name) {
      BluetoothDevice device = ShadowBluetoothDevice.newInstance(mac);
      shadowOf(device).setName(name);
      Connection_Bluetooth.clearWrittenData(mac);
      return device;
   }

   /**
    * The adapter must be enabled as well as have bonded devices for the app to list them.
    */
   private static void pairedDevices(BluetoothDevice... devices) {
      BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
      shadowOf(adapter).setEnabled(true);
      shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(devices)));
   }

   /**
    * One stroke across the pad, then a wait until the saves it queued have run: the pad reports
    * every move, and each report queues a save on AsyncTask's serial executor that rewrites the PNG.
    * A task of the test's own on that executor runs after them.
    */
   private static void sign(SignaturePad pad) {
      // The stroke coordinates are fractions of the pad size, so the pad must be laid out first.
      Eventually.until("pad laid out", () -> pad.getWidth() > 0 && pad.getHeight() > 0);
      long down = SystemClock.uptimeMillis();
      int action = MotionEvent.ACTION_DOWN;
      // Nine events 20 ms apart: i=0 is DOWN, i=1 to 7 are MOVE, and i=8 is UP, because the action
      // for the next event is set after each dispatch. x runs from a tenth to nine tenths of the
      // width, and y cycles through a quarter, a half and three quarters of the height.
      for (int i = 0; i <= 8; i++) {
         pad.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, action, pad.getWidth() * (i + 1) / 10f, pad.getHeight() * (i % 3 + 1) / 4f, 0));
         action = i == 7 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
      }
      CountDownLatch saved = new CountDownLatch(1);
      AsyncTask.SERIAL_EXECUTOR.execute(saved::countDown);
      Eventually.until("saves of the stroke run", () -> saved.getCount() == 0);
   }

   /**
    * Read back from the database; null once the signature has been cleared.
    */
   private String svg() {
      return Eventually.query(() -> scope.getInstance(VorgangsRepository.class).getVorgang(vorgangID).getSignatureSVG());
   }

   /**
    * The whole window's view tree, so the lookups reach every view in the activity's window.
    */
   private static View decor(MainActivity activity) {
      return activity.getWindow().getDecorView();
   }

   /**
    * Matches a clickable TextView by its label and fails with that label if none is shown.
    */
   private static TextView button(MainActivity activity, int text) {
      TextView button = Eventually.find(decor(activity), TextView.class, b -> b.isClickable() && activity.getString(text).contentEquals(b.getText()));
      assertNotNull(activity.getString(text), button);
      return button;
   }

   /**
    * True only if the latest dialog is still showing and one of its texts equals the given string.
    */
   private static boolean dialogShows(String text) {
      Dialog dialog = ShadowDialog.getLatestDialog();
      return dialog != null && dialog.isShowing() && Screen.texts(dialog.getWindow().getDecorView()).contains(text);
   }

   // endregion
}
