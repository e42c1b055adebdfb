package de.velvorio.ms.util.blitzdings;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.BarcodeSettings;
import de.velvorio.ms.util.blitzdings.ui.vision.VisionScannerDialogFragment;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

/**
 * Builder class for initializing Blitzdings.
 */
public class BlitzdingsBuilder {

    private final Context context;
    /**
     * Default action; it matches the filter that BlitzdingsReceiver.register(Context) uses.
     */
    private String broadcastURI = "de.velvorio.ms.util.blitzdings.DATA";
    private EnumSet<Barcode> allowedBarcodes;

    private boolean logging;

    private boolean continuousRead;
    private long debounceForContinuousRead;

    private boolean tapToRead;
    private boolean tapToReadWithContinousMode;

    private boolean cancelOnTouchOutside;

    private boolean previewMatchParent;
    private float dimAmount;

    public BlitzdingsBuilder(@NonNull Context context) {
        this.context = context;

        // Defaults come from persisted settings; the builder methods override them only for this
        // builder.
        BarcodeSettings barcodeSettings = new BarcodeSettings(context);

        List<Barcode> enabledBarcodes = barcodeSettings.getEnabledBarcodes();
        // EnumSet.copyOf throws on an empty collection that is not an EnumSet, hence the explicit
        // empty case.
        this.allowedBarcodes = enabledBarcodes.isEmpty() ? EnumSet.noneOf(Barcode.class) :
                EnumSet.copyOf(enabledBarcodes);

        this.continuousRead = barcodeSettings.isContinuousBarcodeScanModeEnabled();
        this.debounceForContinuousRead = barcodeSettings.getContinuousBarcodeScanDebounce();

        this.logging = barcodeSettings.isLoggingEnabled();
        this.tapToRead = barcodeSettings.isTapToReadModeEnabled();
        this.tapToReadWithContinousMode = barcodeSettings.isContinuousBarcodeScanModeWithTapEnabled();
        this.cancelOnTouchOutside = barcodeSettings.isCancelOnTouchOutsideEnabled();
    }


    /**
     * Receivers must register with the same string through register(Context, String) to get these
     * broadcasts.
     */
    public BlitzdingsBuilder setExclusiveURI(String exclusiveURI) {
        this.broadcastURI = exclusiveURI;
        return this;
    }

    /**
     * There is no matching disable call; logging can only be forced on, or left at the persisted
     * setting.
     */
    public BlitzdingsBuilder enableLogging() {
        this.logging = true;
        return this;
    }

    /**
     * Sets the allowed barcode types.
     * If none are given, no barcode type is allowed.
     *
     * @param barcodes allowed barcodes
     * @return this builder
     */
    public BlitzdingsBuilder setAllowedBarcodes(Barcode... barcodes) {
        if(barcodes == null || barcodes.length == 0) {
            this.allowedBarcodes = EnumSet.noneOf(Barcode.class);
        }else {
            // Duplicate arguments collapse into one entry. A null element inside the array throws.
            this.allowedBarcodes = EnumSet.copyOf(Arrays.asList(barcodes));
        }

        return this;
    }

    /**
     * Enables the continuous scan mode for the current session.
     *
     * @param continuousRead whether continuous scanning is enabled
     * @return this builder
     */
    public BlitzdingsBuilder continuousRead(boolean continuousRead) {
        this.continuousRead = continuousRead;
        return this;
    }

    /**
     * Sets how many milliseconds to wait before the same barcode will be broadcasted again.
     *
     * @param debounceForContinuousRead for how long to wait until the same barcode can be broadcasted again
     * @return this builder
     */
    public BlitzdingsBuilder debounceForContinuousRead(long debounceForContinuousRead) {
        this.debounceForContinuousRead = debounceForContinuousRead;
        return this;
    }

    /**
     * Enables the services with the previously set settings through builder functions.
     *
     * @return whether a supported scanner was found and its service started
     */
    public boolean start() {
        // Only URI, barcodes, logging and continuous read reach the hardware service; debounce,
        // tap and dialog options apply only to the vision fragment.
        return Blitzdings.startService(context, broadcastURI, allowedBarcodes, logging, continuousRead);
    }

    /**
     * Stops the underlying services
     */
    public void stop() {
        // Stops the service for the detected device type regardless of which builder started it.
        Blitzdings.stopService(context);
    }

    /**
     * Sets whether single barcode reads are triggered by a tap.
     *
     * @param tapToRead whether tap to read is enabled
     * @return this builder
     */
    public BlitzdingsBuilder tapToRead(boolean tapToRead) {
        this.tapToRead = tapToRead;
        return this;
    }

    /**
     * Sets whether a single barcode read will be triggered on user tap in continuous mode.
     *
     * @param tapToReadWithContinousMode whether tap to read is enabled in continuous mode
     * @return this builder
     */
    public BlitzdingsBuilder tapToReadWithContinousMode(boolean tapToReadWithContinousMode) {
        this.tapToReadWithContinousMode = tapToReadWithContinousMode;
        return this;
    }

    /**
     * Defines whether or not the user can cancel the fragment by touching outside of
     * the fragment. If false, the fragment will not dismiss when touching outside of the fragment.
     *
     * @param cancelOnTouchOutside whether touching outside cancels the fragment
     * @return this builder
     */
    public BlitzdingsBuilder cancelTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        return this;
    }

    /**
     * Sets whether the camera preview matches the parent area.
     *
     * @param previewMatchParent whether the preview matches the parent
     * @return this builder
     */
    public BlitzdingsBuilder previewMatchParent(boolean previewMatchParent) {
        this.previewMatchParent = previewMatchParent;
        return this;
    }

    /**
     * Amount of dimming being applied to the background.
     *
     * 1.0 is full dim.
     * 0.0 removes the dim completely.
     *
     * @param dimAmount the amount of dim
     * @return this builder
     */
    public BlitzdingsBuilder dimAmount(float dimAmount) {
        // Defaults to 0.0 if never set, which means no dim.
        this.dimAmount = dimAmount;
        return this;
    }

    /**
     * Shows the scan view {@link VisionScannerDialogFragment} as a dialog on top of the current view.
     *
     * @param fragmentManager the fragment manager used to show the {@link VisionScannerDialogFragment}
     */
    public void showVisionDialogFragment(@NonNull FragmentManager fragmentManager) {
        this.showVisionDialogFragment(null, fragmentManager, null);
    }

    /**
     * Shows the scan view {@link VisionScannerDialogFragment} as a dialog on top of the current view.
     *
     * @param fragmentManager the fragment manager used to show the {@link VisionScannerDialogFragment}
     * @param tag             the tag for the {@link VisionScannerDialogFragment}
     */
    public void showVisionDialogFragment(@NonNull FragmentManager fragmentManager, String tag) {
        this.showVisionDialogFragment(null, fragmentManager, tag);
    }

    /**
     * Shows the scan view {@link VisionScannerDialogFragment} as a dialog on top of the current view.
     *
     * @param title           the title for the {@link VisionScannerDialogFragment}
     * @param fragmentManager the fragment manager used to show the {@link VisionScannerDialogFragment}
     */
    public void showVisionDialogFragment(String title, @NonNull FragmentManager fragmentManager) {
        this.showVisionDialogFragment(title, fragmentManager, null);
    }

    /**
     * Shows the scan view {@link VisionScannerDialogFragment} as a dialog on top of the current view.
     *
     * @param title           the title for the {@link VisionScannerDialogFragment}
     * @param fragmentManager the fragment manager used to show the {@link VisionScannerDialogFragment}
     * @param tag             the tag for the {@link VisionScannerDialogFragment}
     */
    public void showVisionDialogFragment(@Nullable String title, @NonNull FragmentManager fragmentManager, @Nullable String tag) {
        // The title and tag may both be null.
        this.buildVisionFragment(title).show(fragmentManager, tag);
    }

    /**
     * Creates the scan view {@link VisionScannerDialogFragment}. You can use this to display the
     * fragment in your way.
     *
     * @return a scan view to be used
     */
    public VisionScannerDialogFragment buildVisionFragment() {
        return buildVisionFragment(null);
    }

    @NonNull
    private VisionScannerDialogFragment buildVisionFragment(@Nullable String title){
        // The dialog receives its own array snapshot of the allowed barcodes, so changing the
        // builder afterwards does not affect a fragment already built.
        return VisionScannerDialogFragment.newInstance(title, broadcastURI, logging,
                continuousRead, debounceForContinuousRead, tapToRead, tapToReadWithContinousMode, cancelOnTouchOutside,
                previewMatchParent, dimAmount, allowedBarcodes.toArray(new Barcode[0]));
    }
}
