/*
 * Forwards a view click to a shared Listener together with the integer source ID fixed at
 * construction, so one listener can serve many click sources and tell them apart by that ID.
 */
package com.elvonor.android.driver.generated.callback;

/**
 * Listener utility class to avoid reference to outer class.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
