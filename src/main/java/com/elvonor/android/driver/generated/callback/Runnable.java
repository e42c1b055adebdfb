/*
 * Same forwarding as the click callback, for java.lang.Runnable: run passes its stored source ID
 * to the Listener. The class name shadows java.lang.Runnable, hence the fully qualified names.
 */
package com.elvonor.android.driver.generated.callback;

/**
 * Listener utility class to avoid reference to outer class.
 */
public final class Runnable implements java.lang.Runnable {
    final Listener mListener;
    final int mSourceId;
    public Runnable(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void run() {
        mListener._internalCallbackRun(mSourceId );
    }
    public interface Listener {
        void _internalCallbackRun(int sourceId );
    }
}
