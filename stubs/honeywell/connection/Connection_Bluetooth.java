// Stand-in for the Honeywell printer SDK's honeywell.connection.Connection_Bluetooth (vendor code; no
// Bluetooth link can be had here). Nothing is sent anywhere: every byte written is kept per MAC
// address for a run to read with getWrittenData(mac), and is also appended to the file named by the
// system property "honeywell.bluetooth.out" when that is set.
package honeywell.connection;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Bluetooth client connection to a printer, stood in by an in-memory record of what was written.
 */
public class Connection_Bluetooth extends ConnectionBase
{
    /** System property naming a file that receives a copy of every byte written. */
    public static final String OUTPUT_FILE_PROPERTY = "honeywell.bluetooth.out";

    private static final Map<String, ByteArrayOutputStream> s_Written = new HashMap<String, ByteArrayOutputStream>();

    private final String m_MacAddress;
    private final boolean m_IsSecure;

    private Connection_Bluetooth(String macAddress, boolean isSecure)
    {
        super(false);
        m_MacAddress = macAddress.toUpperCase(Locale.US);
        m_IsSecure = isSecure;
    }

    /**
     * Creates a client connection to the printer with the given Bluetooth address. The connection is
     * not opened.
     * @param macAddress The printer's Bluetooth address, e.g. "00:11:22:33:44:55".
     * @param isSecure true for an authenticated (secure) RFCOMM link.
     */
    public static Connection_Bluetooth createClient(String macAddress, boolean isSecure)
    {
        if (macAddress == null || macAddress.length() == 0)
        {
            throw new IllegalArgumentException("Parameter 'macAddress' was null or empty.");
        }
        return new Connection_Bluetooth(macAddress, isSecure);
    }

    /**
     * @return All bytes written so far to the printer with this address (empty if none).
     */
    public static byte[] getWrittenData(String macAddress)
    {
        synchronized (s_Written)
        {
            ByteArrayOutputStream written = s_Written.get(macAddress.toUpperCase(Locale.US));
            return written == null ? new byte[0] : written.toByteArray();
        }
    }

    /**
     * Forgets what was written to the printer with this address.
     */
    public static void clearWrittenData(String macAddress)
    {
        synchronized (s_Written)
        {
            s_Written.remove(macAddress.toUpperCase(Locale.US));
        }
    }

    @Override
    protected boolean getHasData()
    {
        // The stand-in printer never answers.
        return false;
    }

    @Override
    protected boolean innerOpen() throws IOException
    {
        return true;
    }

    @Override
    protected int innerRead(byte[] data) throws IOException
    {
        return 0;
    }

    @Override
    protected void innerWrite(byte[] data) throws IOException
    {
        synchronized (s_Written)
        {
            ByteArrayOutputStream written = s_Written.get(m_MacAddress);
            if (written == null)
            {
                written = new ByteArrayOutputStream();
                s_Written.put(m_MacAddress, written);
            }
            written.write(data);

            String fileName = System.getProperty(OUTPUT_FILE_PROPERTY);
            if (fileName != null && fileName.length() != 0)
            {
                OutputStream file = new FileOutputStream(fileName, true);
                try
                {
                    file.write(data);
                }
                finally
                {
                    file.close();
                }
            }
        }
    }

    @Override
    protected boolean innerListen()
    {
        return m_IsOpen;
    }

    @Override
    protected String configSummary()
    {
        return "Bluetooth " + m_MacAddress;
    }

    @Override
    protected String configCompact()
    {
        return "BT " + m_MacAddress;
    }

    @Override
    protected String configDetail()
    {
        return "Bluetooth " + m_MacAddress + (m_IsSecure ? " secure" : " insecure");
    }
}
