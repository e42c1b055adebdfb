package de.velvorio.ms.util.blitzdings.ui.vision.scanner;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * Keeps the graphic of one tracked barcode on the overlay while the detector sees it.
 */
class BarcodeGraphicTracker extends Tracker<Barcode> {
    private GraphicOverlay<BarcodeGraphic> mOverlay;
    private BarcodeGraphic mGraphic;

    BarcodeGraphicTracker(GraphicOverlay<BarcodeGraphic> overlay, BarcodeGraphic graphic) {
        mOverlay = overlay;
        mGraphic = graphic;
    }

    @Override
    public void onNewItem(int id, Barcode item) {
        // The barcode is set before the graphic is added, so a tap never meets a graphic
        // without one.
        mGraphic.updateItem(item);
        mOverlay.add(mGraphic);
    }

    @Override
    public void onUpdate(Detector.Detections<Barcode> detectionResults, Barcode item) {
        mGraphic.updateItem(item);
        // add() ignores a graphic already shown, so this only puts it back after onMissing removed
        // it, and otherwise just refreshes its barcode.
        mOverlay.add(mGraphic);
    }

    /**
     * The barcode is out of view for now; its graphic is hidden until it is seen again.
     */
    @Override
    public void onMissing(Detector.Detections<Barcode> detectionResults) {
        // The graphic object is kept, so onUpdate can show it again when the same barcode returns.
        mOverlay.remove(mGraphic);
    }

    @Override
    public void onDone() {
        // Tracking of this barcode has ended for good.
        mOverlay.remove(mGraphic);
    }
}
