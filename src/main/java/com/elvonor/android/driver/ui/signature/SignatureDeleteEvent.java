package com.elvonor.android.driver.ui.signature;

/**
 * Event signalizing that all signatures were deleted
 *
 * @see SignatureViewModel#onClearSignatureClick()
 */
public class SignatureDeleteEvent {
}
