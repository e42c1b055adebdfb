package com.elvonor.android.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvonor.android.driver.data.repository.GestellTypRepository;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;
import com.elvonor.android.driver.ui.login.LoginFragment;
import com.elvonor.android.driver.ui.main.MainActivity;
import com.elvonor.android.driver.ui.qr_initialization.QrInitializationFragment;

import de.velvorio.ms.util.trampolin.Trampolin;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The QR code arrives from a scanner as its broadcast to QrInitializationFragment's receiver. */
public class QrInitializationTest extends AppTest {

   @Rule public ServerRule server = new ServerRule();

   @Test
   public void qrCodeInitialisesTheDevice() {
      MainActivity activity = Screen.start();
      // The server's QR code carries its url, which becomes the device's base url.
      scan(server.qrCode());
      Eventually.until("login screen", () -> Screen.top(activity) instanceof LoginFragment);

      DeviceConfigKiste kiste = Trampolin.getAppScope().getInstance(DeviceConfigKiste.class);
      assertTrue(kiste.isInitialized());
      assertEquals(server.url(), kiste.getBaseUrl());
      // initdevice handed out a token of its own for the QR code's
      assertNotEquals("init", kiste.getToken());
      // stubs/server/deviceconfig.json
      assertEquals("Device_K0000001_1", kiste.getDevicename());
      assertEquals("Glaserei Beispiel", kiste.getName1());
      assertEquals("ENUM.LAND.DEUTSCHLAND", kiste.getLand());
      // the login screen's refresh of the rack types ends before the test does
      GestellTypRepository racks = Trampolin.getAppScope().getInstance(GestellTypRepository.class);
      Eventually.until("rack types", () -> Eventually.query(() -> racks.getOtherGestellTypen().size() == 2));
   }

   @Test
   public void badQrCodesKeepTheScreen() {
      MainActivity activity = Screen.start();
      // This is not a QR payload the app accepts; it is refused with the invalid-code toast after
      // the wait in scan.
      scan("4711");
      assertEquals(activity.getString(R.string.error_msg_initialization_invalid_qr), ShadowToast.getTextOfLatestToast());

      // a token the server never gave out: initdevice refuses it
      scan("{\"jwt\":\"fremd\",\"url\":\"" + server.url() + "\"}");
      String refused = activity.getString(R.string.error_msg_initialization_generic, "Unauthorized");
      // The answer arrives later, so the test waits for the toast.
      Eventually.until("refusal", () -> refused.equals(ShadowToast.getTextOfLatestToast()));
      assertTrue(Screen.top(activity) instanceof QrInitializationFragment);
      // A refused code leaves the device uninitialised.
      assertFalse(Trampolin.getAppScope().getInstance(DeviceConfigKiste.class).isInitialized());
   }

   /** What a scanner sends (BlitzdingsReceiver's extras); the view model reads it after 1.5 s. */
   private static void scan(String content) {
      // Sent as a QR_CODE scan.
      Steps.scan(content, "QR_CODE");
      // This advances the main looper's clock past the view model's 1.5 s delay; with less, the
      // scan would not yet be read.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
   }
}
