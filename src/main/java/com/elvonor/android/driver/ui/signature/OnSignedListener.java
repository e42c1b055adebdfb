/*
 * Callback that receives a finished signature as both a bitmap and SVG text.
 */
package com.elvonor.android.driver.ui.signature;

import android.graphics.Bitmap;

public interface OnSignedListener {
    void onSigned(Bitmap bitmap, String svg);
}
