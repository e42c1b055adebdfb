package de.velvorio.ms.util.blitzdings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.elvonor.android.driver.AppTest;

import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.BarcodeData;
import de.velvorio.ms.util.blitzdings.core.BarcodeSettings;
import de.velvorio.ms.util.blitzdings.core.DeviceType;
import de.velvorio.ms.util.blitzdings.core.ScannerState;
import de.velvorio.ms.util.blitzdings.core.StateData;
import de.velvorio.ms.util.blitzdings.services.honeywell.HoneywellScanService;
import de.velvorio.ms.util.blitzdings.services.seuic.SeuicScanService;
import de.velvorio.ms.util.blitzdings.services.unitech.UnitechBarcodeNotAllowedException;
import de.velvorio.ms.util.blitzdings.services.unitech.UnitechScanService;
import de.velvorio.ms.util.blitzdings.services.zebra.ZebraScanService;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;

/**
 * The device scanners as a screen uses them: it registers a BlitzdingsReceiver on its exclusive
 * URI and starts Blitzdings with the barcodes it allows. The test plays the host's part only (it
 * runs the service Blitzdings asked for) and presents codes to the vendor stand-ins.
 */
public class ScanServiceTest extends AppTest {

   private static final String URI = "de.velvorio.ms.util.blitzdings.test.SCAN";

   private Application app;
   private final List<BarcodeData> barcodes = new ArrayList<>();
   private final List<StateData> states = new ArrayList<>();
   private final BlitzdingsReceiver receiver = new BlitzdingsReceiver() {
      @Override
      public void onBarcodeScanned(BarcodeData barcodeData) {
         barcodes.add(barcodeData);
      }

      @Override
      public void onStateChanged(StateData stateData) {
         states.add(stateData);
      }
   };
   /**
    * Every service the host runs is kept here so screenLeaves can destroy it after the test.
    */
   private final List<ServiceController<? extends Service>> running = new ArrayList<>();

   @Before
   public void screenRegisters() {
      app = RuntimeEnvironment.getApplication();
      // The same URI is set as the builder's exclusive URI, so the scans of every test reach this
      // receiver.
      receiver.register(app, URI);
   }

   @After
   public void screenLeaves() {
      receiver.unregister(app);
      for (ServiceController<? extends Service> service : running) {
         service.destroy();
      }
   }

   @Test
   public void zebraScansReachTheReceiverAndASettingRestartsTheService() {
      // Once the EMDK permission is granted, Blitzdings finds a Zebra scanner.
      shadowOf(app).grantPermissions("com.symbol.emdk.permission.EMDK");
      assertTrue(Blitzdings.hasScanner(app));

      assertTrue(builder(Barcode.CODE128, Barcode.EAN13).start());
      Intent started = hostStarts(ZebraScanService.class);
      // The allowed barcodes travel as one int extra under this key. Barcode.fromInt turns it back
      // into the set.
      assertEquals(EnumSet.of(Barcode.CODE128, Barcode.EAN13),
            Barcode.fromInt(started.getIntExtra("BLITZDINGS_ALLOWED_BARCODES_KEY", 0)));

      com.symbol.emdk.barcode.Scanner.scan("ABC-128", com.symbol.emdk.barcode.ScanDataCollection.LabelType.CODE128);
      // Delivery goes through the main looper, so it is idled before anything is checked.
      idle();
      assertScanned("ABC-128", Barcode.CODE128);

      // the user turns EAN-13 off in the barcode settings: the service restarts without it
      new BarcodeSettings(app).setBarcodeEnabled(Barcode.EAN13, false);
      // The settings change leads to a stop and then a start of the same service. The stopped
      // service is read first, then the started one.
      idle();
      assertEquals(ZebraScanService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
      Intent restarted = shadowOf(app).getNextStartedService();
      assertEquals(ZebraScanService.class.getName(), restarted.getComponent().getClassName());
      assertEquals(EnumSet.of(Barcode.CODE128),
            Barcode.fromInt(restarted.getIntExtra("BLITZDINGS_ALLOWED_BARCODES_KEY", 0)));

      builder(Barcode.CODE128).stop();
      assertEquals(ZebraScanService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
   }

   @Test
   public void honeywellScansReachTheReceiver() {
      shadowOf(app).grantPermissions("com.honeywell.decode.permission.DECODE");

      assertTrue(builder(Barcode.EAN13).start());
      hostStarts(HoneywellScanService.class);

      // 'd' is Honeywell's code id of EAN-13
      com.honeywell.aidc.BarcodeReader.scan("4006381333931", "d");
      idle();
      assertScanned("4006381333931", Barcode.EAN13);
      // After a scan the last state is IDLE, so the scanner is ready for the next code.
      assertEquals(ScannerState.IDLE, states.get(states.size() - 1).getScannerState());

      builder(Barcode.EAN13).stop();
      assertEquals(HoneywellScanService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
   }

   @Test
   public void seuicScansReachTheReceiver() throws Exception {
      // The Seuic check looks for a class the tree does not hold, so detection
      // never finds Seuic: the device type is the one a Seuic build would have stored.
      assertFalse(Blitzdings.isSeuicDevice());
      new BarcodeSettings(app).setDeviceType(DeviceType.SEUIC);

      assertTrue(builder(Barcode.QR_CODE).start());
      hostStarts(SeuicScanService.class);

      // the service takes the code type's first character as the id it enables the type with
      // (545 for QR codes)
      com.seuic.scanner.Scanner.scan("https://example.invalid/qr", String.valueOf((char) 545));
      // A Seuic scan arrives on another thread, and a single idle may run before it is posted.
      // waitFor polls for up to five seconds.
      waitFor(() -> !barcodes.isEmpty());
      assertScanned("https://example.invalid/qr", Barcode.QR_CODE);

      builder(Barcode.QR_CODE).stop();
      assertEquals(SeuicScanService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
   }

   @Test
   public void unitechScansAreFilteredByTheAllowedBarcodes() {
      // The manufacturer alone is what selects the Unitech service here.
      ShadowBuild.setManufacturer("Unitech");

      assertTrue(builder(Barcode.CODE128).start());
      hostStarts(UnitechScanService.class);

      // the scanner app sends the data and its symbology (3 = Code 128) in one broadcast
      app.sendBroadcast(unitechData("ABC-128\n", 3));
      idle();
      // The sent data ends in a newline, but the delivered content does not.
      assertScanned("ABC-128", Barcode.CODE128);

      // a QR code (28) is not allowed: a failure state carries it instead of a barcode
      states.clear();
      app.sendBroadcast(unitechData("https://example.invalid/qr", 28));
      idle();
      // The count stays 1 because the refused QR code is never delivered as a barcode.
      assertEquals(1, barcodes.size());
      assertEquals(ScannerState.FAILURE, states.get(0).getScannerState());
      UnitechBarcodeNotAllowedException refused = (UnitechBarcodeNotAllowedException) states.get(0).getExceptionOnFailure();
      assertEquals("https://example.invalid/qr", refused.barcodeContent);
      assertEquals(Barcode.QR_CODE, refused.barcodeType);
      assertEquals(ScannerState.IDLE, states.get(1).getScannerState());

      builder(Barcode.CODE128).stop();
      assertEquals(UnitechScanService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
   }

   private BlitzdingsBuilder builder(Barcode... allowed) {
      return new BlitzdingsBuilder(app).setExclusiveURI(URI).setAllowedBarcodes(allowed);
   }

   /** The host runs the service Blitzdings started, as Android would. */
   private Intent hostStarts(Class<? extends Service> serviceClass) {
      Intent intent = shadowOf(app).getNextStartedService();
      assertEquals(serviceClass.getName(), intent.getComponent().getClassName());
      // This runs onCreate and then onStartCommand with the intent Blitzdings sent (flags 0, start
      // id 1), as Android would.
      running.add(Robolectric.buildService(serviceClass, intent).create().startCommand(0, 1));
      idle();
      return intent;
   }

   private Intent unitechData(String data, int type) {
      return new Intent("unitech.scanservice.dataall")
            .putExtra("databyte", data.getBytes())
            .putExtra("databytelength", data.length())
            .putExtra("datatype", type);
   }

   private void assertScanned(String content, Barcode type) {
      assertEquals(1, barcodes.size());
      assertEquals(content, barcodes.get(0).getBarcodeContent());
      assertEquals(type, barcodes.get(0).getBarcodeType());
   }

   private static void idle() {
      shadowOf(Looper.getMainLooper()).idle();
   }

   /** Idles the main looper until the condition holds; the Seuic key is read on its own thread. */
   private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
      // After five seconds the loop ends whether or not the condition holds, and the assertion
      // that follows reports it.
      long end = System.currentTimeMillis() + 5000;
      while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
         idle();
         Thread.sleep(10);
      }
      // One more idle delivers anything posted during the last sleep.
      idle();
   }
}
