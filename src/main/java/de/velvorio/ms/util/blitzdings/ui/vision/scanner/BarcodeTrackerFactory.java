/*
 * Builds one tracker per newly detected barcode for the MultiProcessor set up in
 * BarcodeReader.initBarcodeReader, giving each a fresh graphic on the shared overlay.
 */
package de.velvorio.ms.util.blitzdings.ui.vision.scanner;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

class BarcodeTrackerFactory implements MultiProcessor.Factory<Barcode> {
    private GraphicOverlay<BarcodeGraphic> mGraphicOverlay;
    private BarcodeReader.CaptureGestureCallbacks captureGestureCallbacks;

    BarcodeTrackerFactory(GraphicOverlay<BarcodeGraphic> barcodeGraphicOverlay, BarcodeReader.CaptureGestureCallbacks captureGestureCallbacks) {
        mGraphicOverlay = barcodeGraphicOverlay;
        this.captureGestureCallbacks = captureGestureCallbacks;
    }

    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        BarcodeGraphic graphic = new BarcodeGraphic(mGraphicOverlay);
        // Callbacks may be null; the tracker is still created, and only the recognition report is
        // skipped. The report runs before the tracker is returned.
        if (captureGestureCallbacks != null)
            captureGestureCallbacks.onBarcodeRecognized(barcode, graphic);
        return new BarcodeGraphicTracker(mGraphicOverlay, graphic);
    }
}
