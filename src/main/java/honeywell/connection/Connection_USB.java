/*
 * Provides a USB transport to a printer on Android for the ConnectionBase framework. The
 * constructor picks the first attached USB device whose product name contains the printer's name
 * and registers a broadcast receiver for a permission action. innerOpen then requests permission,
 * waits until the receiver sets hasPermission and records interface 0, and finds the bulk IN and
 * OUT endpoints while opening the device and claiming that interface. Writes go out over the OUT
 * endpoint and set mPrinted; getHasData and innerRead pull up to 1024 bytes from the IN endpoint
 * into mBuffer, whose fill count mBufferLength they share, so a transfer made while polling is
 * handed to the next read. close releases the interface and the device under the general lock.
 */
package honeywell.connection;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.util.Log;

import honeywell.Monitor;
import honeywell.printer.Printer;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Simple USB connection to a <code>Printer</code>.
 */
public class Connection_USB extends ConnectionBase
{
    private Printer                 mPrinter;
    private UsbDevice               mUsbDevice = null;
    private UsbInterface            mUsbInterface;
    private UsbEndpoint             mEndPointIn;
    private UsbEndpoint             mEndPointOut;
    private UsbDeviceConnection     mConnection;
    private UsbManager              mManager;
    private PendingIntent           mPermissionIntent;
    /**
     * Staging buffer for one bulk IN transfer of at most 1024 bytes; mBufferLength holds how many
     * of its bytes are still unread, and zero or less means it is empty.
     */
    private byte[]                  mBuffer;
    private int                     mBufferLength;
    /**
     * Set by usbReceiver once a permission reply for mUsbDevice arrives, whether access was
     * granted or not; innerOpen loops on it.
     */
    private boolean                 hasPermission = false;
    private String                  TAG = "Connection_USB";
    private String                  FILENAME = "/storage/emulated/0/Download/logfile.txt";

    /**
     * Connects to the given <code>Printer</code> using the supplied <code>Context</code>.
     * @param printer The <code>Printer</code> to connect to.
     * @param context The current <code>Context</code>.
     */
    public Connection_USB(Printer printer, Context context)
            throws Exception {
        super(false);

        mPrinter = printer;
        mBuffer = new byte[1024];
        final String ACTION_USB_PERMISSION = "honeywell.connection.USB_PERMISSION";

        mManager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
        // getDeviceList keys devices by device name; only the values are scanned.
        HashMap<String, UsbDevice> devices = mManager.getDeviceList();
        Iterator<UsbDevice> iterator = devices.values().iterator();
        // Could have X devices connected via USB. We need to iterate through the devices to see which one is the 
        // one we want
        while (iterator.hasNext()) {
            mUsbDevice = iterator.next();
            if (mUsbDevice != null) {
                // Matching is by substring, so a printer name also matches any longer product name
                // that contains it; the first match in HashMap iteration order wins, and devices
                // with no product name are skipped.
                if (mUsbDevice.getProductName() != null
                        && mUsbDevice.getProductName().contains(printer.getPrinterName())) {
                    break;
                } else {
                    // Cleared so that, if no later device matches, the loop ends with null and the
                    // constructor throws.
                    mUsbDevice = null;
                }
            }
        }//End while
        if (mUsbDevice == null)
            throw new Exception("Printer " + printer.getPrinterName() + " not found.");

        // This is the infamous Android code to get permission to talk the USB device.
        mPermissionIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName()),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
        // The receiver listens for the same action string the PendingIntent broadcasts, so the
        // system's permission reply reaches usbReceiver.
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        context.registerReceiver(usbReceiver, filter);
        m_IsSynchronous = true;
    }

    private void log2file(String message) {
        try {
            FileWriter fileWriter = new FileWriter(FILENAME, true);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(message);
            bufferedWriter.newLine();
            bufferedWriter.close();
        } catch (IOException e) {
            Log.e(TAG, "File write failed: " + e.toString());
        }
    }

    public Printer getPrinter() {
        return mPrinter;
    }

    /**
     * Creates a USB connection using the printer's friendly name.
     */
    public static Connection_USB createUsbConnectionFromName(String printerName, Context context)
        throws XmlPullParserException, IOException, Exception {
        Printer printer = Printer.getPrinterByName(printerName, context);
        Connection_USB result = new Connection_USB(printer, context);
        return result;
    }

    @Override
    protected boolean getHasData() {
        // Polls only after a write: if nothing is buffered yet, it waits up to 1000 ms for a bulk
        // IN transfer and keeps the bytes in mBuffer for innerRead. mPrinted is cleared either
        // way, so a second call with no write in between reports false even if data is still
        // buffered.
        boolean hasData = false;
        if (mPrinted) {
            if (mBufferLength <= 0) {
                // bulkTransfer returns the byte count or a negative value on failure or timeout; a
                // negative count is kept here, reported as no data, and reset by innerRead.
                mBufferLength = mConnection.bulkTransfer(mEndPointIn, mBuffer, 1024, 1000);
            }
            hasData = (mBufferLength > 0);
            mPrinted = false;
        }

        return hasData;
    }

    /**
     * Set by innerWrite and cleared by getHasData, so the IN endpoint is polled only after
     * something was sent.
     */
    boolean mPrinted;

    @Override
    protected boolean innerOpen() throws IOException {
        boolean success = false;

        // This is the infamous Android code to get permission to talk to the USB device.
        mManager.requestPermission(mUsbDevice, mPermissionIntent);
        // Android does not have a blocking permission request. Therefore, we fake it by
        // waiting until we get what we want. The receiver sets the flag when the permission
        // status has been modified.
        while (!hasPermission)
            try {
                wait(500);
            } catch (InterruptedException e) {
            }

        // Reset before discovery so endpoints and a connection from an earlier open are not
        // reused.
        mEndPointOut = null;
        mEndPointIn = null;
        mConnection = null;

        // If permission was denied the flag is still set but this check fails, and the method
        // returns m_IsOpen unchanged.
        if (mManager.hasPermission(mUsbDevice)) {// Already have permission, try open by default
            // mUsbInterface was stored by the receiver only when permission was granted, so here
            // it is interface 0 of the device.
            for (int i = 0; i < mUsbInterface.getEndpointCount(); i++) { // Getting 0,1,2...
                UsbEndpoint endpoint = mUsbInterface.getEndpoint(i);

                if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) { // Out usually equals 0
                        mEndPointOut = endpoint;
                    } else if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) { //In usually equals 128
                        mEndPointIn = endpoint;
                    }
                    // The device is opened and the interface claimed once, at the first bulk
                    // endpoint found.
                    if (mConnection == null) {
                        mConnection = mManager.openDevice(mUsbDevice);
                        if (mConnection != null) {
                            mConnection.claimInterface(mUsbInterface, true);
                        } else {
                            throw new IOException("Could not open USB connection.");
                        }
                    }
                }
            }
            success = true;
            // Open and active are set together, and the open state is what the method returns.
            m_IsActive = m_IsOpen = success;
        }

        return m_IsOpen;
    }

    @Override
    protected void close(boolean immediate) {
        // In immediate mode one attempt is made; otherwise the lock is retried every 100 ms while
        // iterations counts down by 100 from Integer.MAX_VALUE, which allows about 21.5 million
        // retries, roughly 24.8 days of waiting.
        int iterations = immediate ? 0 : Integer.MAX_VALUE;
        do {
            if (Monitor.tryEnter(m_LockGeneral, 0)) {
                try {
                    if (getIsOpen()) {
                        // The base class shuts down first; then the interface is released and the
                        // device closed, and mConnection is nulled so a repeated close skips this
                        // block.
                        closeBase(immediate);
                        if (mConnection != null) {
                            mConnection.releaseInterface(mUsbInterface);
                            mConnection.close();
                            mConnection = null;
                        }
                        m_IsOpen = false;
                        m_IsActive = false;
                    }
                } catch (Exception e) {
                    // just don't ruin a shut down
                } finally {
                    // Released on every path, including when a close step throws and the exception
                    // is swallowed.
                    Monitor.exit(m_LockGeneral);
                }
                iterations = 0;
            } else {
                iterations -= 100;
                if (iterations > 0) {
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                        // Just don't care.
                    }
                }
            }
        } while (iterations > 0);
    }

    @Override
    protected int innerRead(byte[] data) throws IOException {
        // Bytes prefetched by getHasData are returned first; only an empty buffer triggers a new
        // transfer that waits up to 1000 ms. For example, a poll that fetched 12 bytes leaves
        // mBufferLength at 12, and this call copies those 12 and resets it to 0 without touching
        // the endpoint.
        if (mBufferLength <= 0) {
            mBufferLength = mConnection.bulkTransfer(mEndPointIn, mBuffer, 1024, 1000);
        }
        // The caller's array must hold up to 1024 bytes. A failed transfer reads nothing.
        if (mBufferLength < 0) {
            mBufferLength = 0;
            return 0;
        }
        System.arraycopy(mBuffer, 0, data, 0, mBufferLength);
        int result = mBufferLength;
        mBufferLength = 0;
        return result;
    }

    @Override
    protected void innerWrite(byte[] data) throws IOException {
        // Sends the whole array in one bulk transfer with a 1000 ms timeout, then flags for
        // getHasData that a reply may follow.
        mConnection.bulkTransfer(mEndPointOut, data, data.length, 1000);
        mPrinted = true;
    }

    @Override
    protected boolean innerListen() {
        // Nothing is started for listening; it reports success exactly when the connection is
        // open.
        return m_IsOpen;
    }

    @Override
    protected String configSummary() {
        // Uses the device's own product name, which contains the printer's name but may be longer.
        return "USB " + mUsbDevice.getProductName();
    }

    @Override
    protected String configCompact() {
        return "USB " + mPrinter.getPrinterName();
    }

    @Override
    protected String configDetail() {
        return "USB " + mPrinter.getPrinterName() + " " + Integer.toString(mPrinter.getDpi()) + "dpi";
    }

    // Needed to manage the control flow.
    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Compares against the class-level ACTION_USB_PERMISSION, which has the same value as
            // the local constant the constructor used for the intent and filter.
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    // Replies for other devices, or replies arriving before a device was chosen,
                    // are ignored and do not set hasPermission.
                    if (device == null || mUsbDevice == null
                            || !mUsbDevice.getDeviceName().equals(device.getDeviceName())) {
                        return;
                    }

                    // Interface 0 is stored only on a grant, while hasPermission is set after this
                    // block either way, which ends innerOpen's wait whether access was granted or
                    // denied.
                    if (mManager.hasPermission(mUsbDevice)) {
                        mUsbInterface = mUsbDevice.getInterface(0);
                    }
                }
                hasPermission = true;
            }
        }
    };

    private static final String ACTION_USB_PERMISSION = "honeywell.connection.USB_PERMISSION";
}
