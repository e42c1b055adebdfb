/*
 * Registers a printer-class USB device with Robolectric's UsbManager shadow, then creates a
 * Connection_USB from part of the product name. open blocks until its permission request is
 * answered, so it runs on a worker thread while the test thread sends the permission broadcast.
 * After the connection is open, written text is read back from the shadow UsbDeviceConnection,
 * which is taken from the private mConnection field by reflection.
 */
package honeywell.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import com.elvonor.android.driver.AppTest;
import com.elvonor.android.driver.Eventually;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * A printer on the USB port: the connection finds it by name, opens it once the user has allowed
 * the access, and writes to its bulk out endpoint.
 */
public class Connection_USBTest extends AppTest {

   @Test
   public void opensThePrinterOnceAccessIsAllowedAndWritesToIt() throws Exception {
      Application app = RuntimeEnvironment.getApplication();
      UsbDevice printer = printer("Honeywell PC43t");
      shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(printer, true);

      // PC43t is only part of the product name, so the lookup matches on part of the name.
      Connection_USB connection = Connection_USB.createUsbConnectionFromName("PC43t", app);
      // open() waits for the answer to its permission request, which arrives on the main thread
      ExecutorService opener = Executors.newSingleThreadExecutor();
      // A worker thread, because open waits for a broadcast that is delivered on the main thread
      // the test drives.
      Future<Boolean> opened = opener.submit(connection::open);
      // The broadcast carries the device and the granted flag and is limited to the app's own
      // package.
      app.sendBroadcast(new Intent("honeywell.connection.USB_PERMISSION").setPackage(app.getPackageName())
            .putExtra(UsbManager.EXTRA_DEVICE, printer).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
      Eventually.until("the connection is open", opened::isDone);
      opener.shutdown();
      assertTrue(opened.get());
      assertTrue(connection.getIsOpen());

      connection.write("~PRINT");
      Field field = Connection_USB.class.getDeclaredField("mConnection");
      field.setAccessible(true);
      // Six bytes, one for each character of ~PRINT.
      byte[] sent = new byte[6];
      shadowOf((UsbDeviceConnection) field.get(connection)).readOutgoingData(sent);
      // ISO_8859_1 maps each byte to one character, so the bytes compare directly with the written
      // text.
      assertEquals("~PRINT", new String(sent, StandardCharsets.ISO_8859_1));
      connection.close();
   }

   /** A printer with one interface holding a bulk out and a bulk in endpoint. */
   private static UsbDevice printer(String productName) {
      // Interface 0, alternate setting 0, printer class, with subclass 1 and protocol 2.
      UsbInterface usbInterface = new UsbInterface(0, 0, "Drucker", UsbConstants.USB_CLASS_PRINTER, 1, 2);
      // Bit 7 of an endpoint address gives its direction: 0x01 is bulk out, the one writes go to,
      // and 0x81 is bulk in; both use 64-byte packets.
      usbInterface.setEndpoints(new Parcelable[] {
            new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
            new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
      UsbConfiguration configuration = new UsbConfiguration(1, "Standard", 0, 50);
      configuration.setInterfaces(new Parcelable[] {usbInterface});
      return new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0C2E, 0x0001, 0, 0, 0, "Honeywell", productName,
            "1.0", new UsbConfiguration[] {configuration}, "", false, false, false, false, false).build(new IUsbSerialReader.Default());
   }
}
