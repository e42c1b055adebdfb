// Stand-in for the Honeywell printer SDK's honeywell.connection.ConnectionBase (vendor code that cannot
// be had): the common open/close/read/write layer over a device link, written from what
// Connection_USB and the printer configuration classes call on it.
package honeywell.connection;

import honeywell.Monitor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Base of all printer connections. A subclass supplies the device hooks (innerOpen, innerRead,
 * innerWrite, getHasData, innerListen); this class does the locking, buffers what the printer sends
 * and offers reads up to a terminator with a timeout. Text goes over the link one byte per character.
 */
public abstract class ConnectionBase
{
    private static final Charset EXTENDED_ASCII = Charset.forName("ISO-8859-1");
    private static final int POLL_INTERVAL_MS = 50;

    /** Synchronous connections only receive in answer to a write; nothing arrives on its own. */
    protected boolean m_IsSynchronous = false;
    protected boolean m_IsOpen = false;
    protected boolean m_IsActive = false;
    /** Guards writes and closing; entered through honeywell.Monitor. */
    protected final Object m_LockGeneral = new Object();

    private final boolean m_IsServer;
    /** Bytes received from the printer and not yet handed out by a read. */
    private final StringBuilder m_Received = new StringBuilder();

    /**
     * @param isServer true if this side waits for the printer to connect, false for a client link.
     */
    protected ConnectionBase(boolean isServer)
    {
        m_IsServer = isServer;
    }

    // region Device hooks

    /** @return true if the device has bytes waiting for innerRead. */
    protected abstract boolean getHasData();

    /** Opens the device link. @return true if the link is open. */
    protected abstract boolean innerOpen() throws IOException;

    /** Reads waiting bytes into data (room for 1024 bytes). @return the number of bytes read. */
    protected abstract int innerRead(byte[] data) throws IOException;

    /** Sends all bytes of data to the device. */
    protected abstract void innerWrite(byte[] data) throws IOException;

    /** @return true while the device can still deliver data. */
    protected abstract boolean innerListen();

    protected abstract String configSummary();

    protected abstract String configCompact();

    protected abstract String configDetail();

    // endregion

    /**
     * @return true if the connection is open.
     */
    public boolean getIsOpen()
    {
        return m_IsOpen;
    }

    /**
     * Opens the connection. Holds this object's monitor while the device opens, so a device hook may
     * wait() on it.
     * @return true if the connection is open afterwards; false if the device refused.
     * @throws IOException The device could not be opened.
     */
    public synchronized boolean open() throws IOException
    {
        if (m_IsOpen)
        {
            return true;
        }
        if (innerOpen())
        {
            m_IsOpen = true;
            m_IsActive = true;
        }
        return m_IsOpen;
    }

    /**
     * Closes the connection, waiting for a write in progress to finish. Data already received stays
     * readable.
     */
    public void close()
    {
        close(false);
    }

    /**
     * Closes the connection.
     * @param immediate true to try the lock only once and drop data not yet read.
     */
    protected void close(boolean immediate)
    {
        if (Monitor.tryEnter(m_LockGeneral, immediate ? 0 : Integer.MAX_VALUE))
        {
            try
            {
                if (m_IsOpen)
                {
                    closeBase(immediate);
                }
                m_IsOpen = false;
                m_IsActive = false;
            }
            finally
            {
                Monitor.exit(m_LockGeneral);
            }
        }
    }

    /**
     * The part of closing every connection shares: the link is no longer active, and an immediate
     * close drops what was received but not read.
     */
    protected void closeBase(boolean immediate)
    {
        m_IsActive = false;
        if (immediate)
        {
            synchronized (m_Received)
            {
                m_Received.setLength(0);
            }
        }
    }

    // region Write

    /**
     * Sends part of a byte array.
     * @throws IllegalStateException The connection is not open or the device failed to take the data.
     */
    public void write(byte[] data, int offset, int length)
    {
        if (!m_IsOpen)
        {
            throw new IllegalStateException("Connection " + configCompact() + " is not open.");
        }
        byte[] part = Arrays.copyOfRange(data, offset, offset + length);
        Monitor.tryEnter(m_LockGeneral, Integer.MAX_VALUE);
        try
        {
            innerWrite(part);
        }
        catch (IOException e)
        {
            throw new IllegalStateException("Write to " + configCompact() + " failed.", e);
        }
        finally
        {
            Monitor.exit(m_LockGeneral);
        }
    }

    /**
     * Sends a string, one byte per character.
     */
    public void write(String data)
    {
        byte[] bytes = data.getBytes(EXTENDED_ASCII);
        write(bytes, 0, bytes.length);
    }

    // endregion

    // region Read

    /**
     * Moves whatever the device has waiting into the receive buffer.
     * @return true if anything arrived.
     */
    private boolean pollData() throws IOException
    {
        boolean received = false;
        byte[] chunk = new byte[1024];
        while (m_IsOpen && getHasData())
        {
            int count = innerRead(chunk);
            if (count <= 0)
            {
                break;
            }
            synchronized (m_Received)
            {
                m_Received.append(new String(chunk, 0, count, EXTENDED_ASCII));
            }
            received = true;
        }
        return received;
    }

    /** Removes and returns the first count characters of the receive buffer. */
    private String take(int count)
    {
        synchronized (m_Received)
        {
            String result = m_Received.substring(0, count);
            m_Received.delete(0, count);
            return result;
        }
    }

    /**
     * Drops everything received so far, including what the device still has waiting.
     */
    public void clearReadBuffer() throws IOException
    {
        pollData();
        synchronized (m_Received)
        {
            m_Received.setLength(0);
        }
    }

    /**
     * @return Everything received so far (may be empty), without waiting.
     */
    public String read() throws IOException
    {
        pollData();
        return take(m_Received.length());
    }

    /**
     * Reads until the terminator has been received or the timeout has passed.
     * @param terminator The text that ends the answer.
     * @param timeoutMs Milliseconds to wait at most.
     * @return The text up to and including the terminator; on timeout, everything received.
     */
    public String read(String terminator, int timeoutMs) throws IOException
    {
        int end = waitFor(terminator, 0, timeoutMs);
        return take(end < 0 ? m_Received.length() : end + terminator.length());
    }

    /**
     * Reads until the footer and the end of the line it stands on have been received, or the timeout
     * has passed.
     * @param footer The text that marks the last line of the answer.
     * @param timeoutMs Milliseconds to wait at most.
     * @return The text up to and including that line's end (CR, LF or CR LF); on timeout, everything
     * received.
     */
    public String readLine(String footer, int timeoutMs) throws IOException
    {
        long start = System.currentTimeMillis();
        int end = waitFor(footer, 0, timeoutMs);
        if (end < 0)
        {
            return take(m_Received.length());
        }
        end += footer.length();
        if (!footer.endsWith("\r") && !footer.endsWith("\n"))
        {
            int remaining = (int)Math.max(0, timeoutMs - (System.currentTimeMillis() - start));
            int lineEnd = waitForLineEnd(end, remaining);
            if (lineEnd < 0)
            {
                return take(m_Received.length());
            }
            end = lineEnd + 1;
        }
        synchronized (m_Received)
        {
            if (m_Received.length() > end && m_Received.charAt(end - 1) == '\r' && m_Received.charAt(end) == '\n')
            {
                end++;
            }
        }
        return take(end);
    }

    /** @return The index of text in the receive buffer from the given index on, or -1 on timeout. */
    private int waitFor(String text, int fromIndex, int timeoutMs) throws IOException
    {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (true)
        {
            boolean received = pollData();
            int index;
            synchronized (m_Received)
            {
                index = m_Received.indexOf(text, fromIndex);
            }
            if (index >= 0)
            {
                return index;
            }
            if (!keepWaiting(received, deadline))
            {
                return -1;
            }
        }
    }

    /** @return The index of the first CR or LF from the given index on, or -1 on timeout. */
    private int waitForLineEnd(int fromIndex, int timeoutMs) throws IOException
    {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (true)
        {
            boolean received = pollData();
            synchronized (m_Received)
            {
                for (int i = fromIndex; i < m_Received.length(); i++)
                {
                    char c = m_Received.charAt(i);
                    if (c == '\r' || c == '\n')
                    {
                        return i;
                    }
                }
            }
            if (!keepWaiting(received, deadline))
            {
                return -1;
            }
        }
    }

    /**
     * Decides whether a read goes on waiting after a poll. A synchronous connection gets its answer
     * in one go after a write, so a poll that brings nothing ends the wait.
     */
    private boolean keepWaiting(boolean received, long deadline)
    {
        if (!m_IsOpen || !innerListen() || System.currentTimeMillis() >= deadline)
        {
            return false;
        }
        if (m_IsSynchronous && !received)
        {
            return false;
        }
        try
        {
            Thread.sleep(POLL_INTERVAL_MS);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
            return false;
        }
        return true;
    }

    // endregion

    @Override
    public String toString()
    {
        return (m_IsServer ? "Server " : "Client ") + configSummary();
    }
}
