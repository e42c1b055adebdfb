// Stand-in for the Honeywell printer SDK's honeywell.Monitor (vendor code that cannot be had):
// a lock that can be tried with a timeout and released in another method, as Connection_USB uses it.
package honeywell;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Enter/exit locking on any object, like a monitor that can be tried with a timeout. Each lock
 * object gets its own reentrant lock; only the thread that entered may exit.
 */
public final class Monitor
{
    private static final Map<Object, ReentrantLock> s_Locks = new WeakHashMap<Object, ReentrantLock>();

    private Monitor() { }

    private static ReentrantLock lockFor(Object lock)
    {
        synchronized (s_Locks)
        {
            ReentrantLock result = s_Locks.get(lock);
            if (result == null)
            {
                result = new ReentrantLock();
                s_Locks.put(lock, result);
            }
            return result;
        }
    }

    /**
     * Tries to enter the lock, waiting at most the given time.
     * @param lock The object to lock on.
     * @param timeoutMs Milliseconds to wait; 0 tries once.
     * @return true if the lock is now held by the calling thread.
     */
    public static boolean tryEnter(Object lock, int timeoutMs)
    {
        try
        {
            return lockFor(lock).tryLock(Math.max(timeoutMs, 0), TimeUnit.MILLISECONDS);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /**
     * Leaves a lock entered by tryEnter.
     * @param lock The object that was locked.
     */
    public static void exit(Object lock)
    {
        lockFor(lock).unlock();
    }
}
