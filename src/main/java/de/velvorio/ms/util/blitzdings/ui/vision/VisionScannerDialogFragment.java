/*
 * Hosts a camera barcode scanner that can run as a dialog or as an embedded fragment, and reports
 * its results as broadcasts whose action is taken from the arguments. newInstance packs the
 * options into the argument Bundle, and onViewCreated unpacks them through parseArguments, builds
 * the allowed and settings-filtered barcode sets, and creates the BarcodeReader. onResume sizes
 * the preview frame and starts the camera, or first asks for the camera permission. BarcodeReader
 * then calls back into onBarcodeRecognized and onBarcodeClicked, which filter out GS1-only and
 * debounced scans. Both callbacks send data broadcasts, status broadcasts, or both, and may
 * dismiss the dialog. A per-value map of last scan times persists across instance-state saves, so
 * the debounce survives recreation.
 */
package de.velvorio.ms.util.blitzdings.ui.vision;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.images.Size;
import com.google.android.material.appbar.AppBarLayout;

import de.velvorio.ms.util.blitzdings.R;
import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.BarcodeSettings;
import de.velvorio.ms.util.blitzdings.core.ScannerState;
import de.velvorio.ms.util.blitzdings.core.services.LowStorageException;
import de.velvorio.ms.util.blitzdings.core.services.MissingGoogleVisionException;
import de.velvorio.ms.util.blitzdings.core.services.MissingPlayServicesException;
import de.velvorio.ms.util.blitzdings.core.services.NoCameraException;
import de.velvorio.ms.util.blitzdings.ui.vision.scanner.BarcodeGraphic;
import de.velvorio.ms.util.blitzdings.ui.vision.scanner.BarcodeReader;
import de.velvorio.ms.util.blitzdings.ui.vision.scanner.GraphicOverlay;
import de.velvorio.ms.util.blitzdings.ui.vision.scanner.camera.CameraSourcePreview;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the BarcodeReader callback target for reader status, recognitions and taps, so all
 * scanner events arrive here and are turned into broadcasts.
 */
public class VisionScannerDialogFragment extends DialogFragment implements BarcodeReader.BarcodeReaderCallback, BarcodeReader.CaptureGestureCallbacks {

    /**
     * Bundle key for the dialog dim amount, shared by newInstance and parseArguments so both read
     * and write the same entry.
     */
    private static String BLITZDINGS_DIM_AMOUNT_KEY = "BLITZDINGS_DIM_AMOUNT_KEY";
    /**
     * Bundle key for the previewMatchParent option, used by both newInstance and parseArguments.
     */
    private static String BLITZDINGS_PREVIEW_MATCH_PARENT_KEY = "BLITZDINGS_PREVIEW_MATCH_PARENT_KEY";

    private static final int RC_HANDLE_GMS = 9002;
    private String title;
    private String broadcastURI;
    private boolean continuousRead;
    private boolean tapToRead;
    private boolean tapToReadWithContinuousMode;
    private boolean cancelTouchOutside;
    private boolean previewMatchParent = false;
    private boolean logging;
    private EnumSet<Barcode> allowedBarcodes;
    private EnumSet<Barcode> filteredBarcodes;

    private BarcodeReader barcodeReader;
    /**
     * Maps a barcode's raw value to the System.currentTimeMillis() of its last accepted
     * recognition; it drives the debounce in onBarcodeRecognized and is saved as two parallel
     * arrays in onSaveInstanceState.
     */
    private Map<String, Long> lastScanForContinuousReadPerBarcode;
    private AppBarLayout appbar;
    private Toolbar toolbar;
    private FrameLayout frame;
    private FrameLayout frame_container;
    private CameraSourcePreview cameraSourcePreview;
    private GraphicOverlay<BarcodeGraphic> graphicOverlay;
    private GestureDetectorCompat barcodeTapDetector;
    private Handler messageHandler;
    /**
     * Holds the pending runnable that later broadcasts SCANNING, so a newer recognition or
     * onDestroyView can cancel it before it fires.
     */
    private Runnable delayedScanningStatus;
    private float dimAmount;
    /**
     * Created in onViewCreated; its change listener can switch scan modes and restart the reader
     * while the fragment is running.
     */
    private BarcodeSettings barcodeSettings;
    /**
     * Debounce in milliseconds; a negative value means a raw value already in the map is never
     * accepted again.
     */
    private long debounceForContinuousRead;
    /**
     * Barcode types decoded from the ordinal array in the arguments; they are turned into
     * allowedBarcodes once the view exists.
     */
    private List<Barcode> argumentBarcodes;

    /**
     * Erzeugt eine Instanz von {@link VisionScannerDialogFragment}. <br><br>
     * Die Ergebnisse werden per Broadcast mit der Action {@code broadcast} an die Activity gesendet:
     * <ul>
     * <li>Inhalt des Barcodes (String)</li>
     * <li>Typ des Barcodes ({@link Barcode}), wenn bekannt</li>
     * <li>ob der Barcode per Tap gelesen wurde</li>
     * <li>ID der Barcode-Grafik</li>
     * <li>Scannerstatus {@link ScannerState}</li>
     * <li>Exception, wenn nötig</li>
     * </ul>
     *
     * @param title             Titel der Toolbar im Dialog bzw. null, wenn keine Toolbar angezeigt werden soll
     * @param broadcast         Action des Broadcasts, auf dem die Ergebnisse gesendet werden
     * @param logging           wenn gesetzt, werden Debug-Meldungen geloggt
     * @param continuousRead    gibt an ob Mehrfach-Scannen verwendet werden soll (wird bei tapToRead oder tapToReadWithContinuousMode automatisch auf true gesetzt)
     * @param debounce          scan-Debounce für continuousRead<br>
     *                          von {@code 0} bis {@code Long.MAX_VALUE} wird ein Debounce angewendet,
     *                          um einen mehrfachen Scan des gleichen Barcodes in dieser Zeit zu verhindern
     *                          (Maßeinheit: Millisekunden)<br>
     *                          negative Werte bewirken, dass ein bereits gescannter Barcode nicht erneut gescannt wird
     * @param tapToRead         gibt an ob der Barcode erst bei einem User-Tap gelesen werden soll (impliziert continuousRead)
     * @param tapToReadWithContinuousMode  gibt an ob der Barcode per User-Tap gelesen werden soll, während der Scanner kontinuierlich arbeitet (impliziert continuousRead)
     * @param cancelTouchOutside gibt an ob der Dialog geschlossen werden soll, wenn außerhalb des Fragments getouched wird
     * @param previewMatchParent gibt an ob die Vorschau außerhalb eines Dialogs an der längeren Seite des Containers ausgerichtet wird
     * @param dimAmount         gibt an, wie stark der Hintergrund des Dialogs abgedunkelt werden soll. <br>
     *                          Wertebereich: zwischen 0.0 für voll durchsichtig und 1.0 für tiefschwarz
     * @param barcodes          erlaubte Barcodes (leer = keine)
     * @return {@link VisionScannerDialogFragment}
     */
    @SuppressWarnings("SameParameterValue")
    public static VisionScannerDialogFragment newInstance(
            @SuppressWarnings("SameParameterValue") @Nullable String title,
            @SuppressWarnings("SameParameterValue") String broadcast,
            @SuppressWarnings("SameParameterValue") boolean logging,
            @SuppressWarnings("SameParameterValue") boolean continuousRead,
            long debounce,
            @SuppressWarnings("SameParameterValue") boolean tapToRead,
            @SuppressWarnings("SameParameterValue") boolean tapToReadWithContinuousMode,
            @SuppressWarnings("SameParameterValue") boolean cancelTouchOutside,
            @SuppressWarnings("SameParameterValue") boolean previewMatchParent,
            @SuppressWarnings("SameParameterValue") float dimAmount,
            @SuppressWarnings("SameParameterValue") Barcode... barcodes) {

        // Barcodes are stored as their enum ordinals, so parseArguments can only map them back
        // correctly while Barcode keeps the same declaration order.
        int[] ordinals = new int[barcodes.length];
        for (int i = 0; i < barcodes.length; i++) {
            Barcode barcode = barcodes[i];
            ordinals[i] = barcode.ordinal();
        }

        // Each key written here is read back in parseArguments with a default, so a key missing
        // from the arguments falls back rather than failing.
        Bundle args = new Bundle();
        args.putString("BLITZDINGS_TITLE_KEY", title);
        args.putString("BLITZDINGS_URI_KEY", broadcast);
        args.putBoolean("BLITZDINGS_CONTINUOUS_READ_KEY", continuousRead);
        args.putLong("BLITZDINGS_DEBOUNCE_CONTINUOUS_READ_KEY", debounce);
        args.putBoolean("BLITZDINGS_TAP_TO_READ_KEY", tapToRead);
        args.putBoolean("BLITZDINGS_TAP_TO_READ_WITH_CONTINOUS_MODE_KEY", tapToReadWithContinuousMode);
        args.putBoolean("BLITZDINGS_CANCEL_ON_TOUCH_OUTSIDE_KEY", cancelTouchOutside);
        args.putBoolean(BLITZDINGS_PREVIEW_MATCH_PARENT_KEY, previewMatchParent);
        args.putBoolean("BLITZDINGS_LOG_KEY", logging);
        args.putFloat(BLITZDINGS_DIM_AMOUNT_KEY, dimAmount);
        args.putIntArray("BLITZDINGS_ALLOWED_BARCODES_KEY", ordinals);

        VisionScannerDialogFragment visionScannerDialogFragment = new VisionScannerDialogFragment();
        visionScannerDialogFragment.setArguments(args);
        return visionScannerDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; all view lookups and wiring happen in onViewCreated, once the
        // view exists.
        return inflater.inflate((R.layout.blitzdings_vision), container, false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run first, because the allowed barcodes, debounce and mode flags it sets are read
        // by everything below.
        parseArguments();

        if (savedInstanceState == null) {
            lastScanForContinuousReadPerBarcode = new HashMap<>();
        } else {
            // Rebuilds the debounce map from the two parallel arrays written in
            // onSaveInstanceState, pairing each key with the value at the same index.
            lastScanForContinuousReadPerBarcode = new HashMap<>();
            String[] allKeys = savedInstanceState.getStringArray("lastScanForContinuousReadPerBarcode_keys");
            long[] allValues = savedInstanceState.getLongArray("lastScanForContinuousReadPerBarcode_values");
            for (int i = 0; i < allKeys.length; i++) {
                lastScanForContinuousReadPerBarcode.put(allKeys[i], allValues[i]);
            }
        }

        // EnumSet.copyOf throws on an empty collection, so an empty argument list is mapped to an
        // explicitly empty set instead.
        this.allowedBarcodes = argumentBarcodes.isEmpty() ? EnumSet.noneOf(Barcode.class) : EnumSet.copyOf(argumentBarcodes);

        // barcodeSettings has to exist before getFilteredBarcodesFromSettings is called; otherwise
        // that method would return allowedBarcodes itself rather than a filtered copy.
        barcodeSettings = new BarcodeSettings(getContext());
        filteredBarcodes = getFilteredBarcodesFromSettings();
        barcodeSettings.setChangeListener(new BarcodeSettings.BarcodeSettingChangedCallback() {
            @Override
            public void barcodeSettingChanged(Barcode barcode, boolean enabled) {
                // Rebuilds the reader only when the effective barcode set really changed; the
                // camera is started right away only if the fragment is resumed, since onResume
                // starts it otherwise.
                if (VisionScannerDialogFragment.this.needsToRestartReader()) {
                    VisionScannerDialogFragment.this.setupQRReader();
                    if (VisionScannerDialogFragment.this.isResumed()) {
                        VisionScannerDialogFragment.this.barcodeReader.startCameraSource();
                    }
                }
            }

            @Override
            public void scanModeChanged(boolean continuousMode) {
                if (VisionScannerDialogFragment.this.continuousRead != continuousMode) {
                    VisionScannerDialogFragment.this.continuousRead = continuousMode;
                }
            }

            @Override
            public void tapToReadModeChanged(boolean tapToReadEnabled) {
                if (VisionScannerDialogFragment.this.tapToRead != tapToReadEnabled) {
                    VisionScannerDialogFragment.this.tapToRead = tapToReadEnabled;
                    if (tapToReadEnabled && !VisionScannerDialogFragment.this.continuousRead) {
                        VisionScannerDialogFragment.this.continuousRead = true;
                    }
                }
            }

            @Override
            public void continousReadWithTapToReadModeChanged(boolean continuousWithTapToReadEnabled) {
                if (VisionScannerDialogFragment.this.tapToReadWithContinuousMode != continuousWithTapToReadEnabled) {
                    VisionScannerDialogFragment.this.tapToReadWithContinuousMode = continuousWithTapToReadEnabled;
                    if (continuousWithTapToReadEnabled) {
                        VisionScannerDialogFragment.this.continuousRead = true;
                        VisionScannerDialogFragment.this.tapToRead = false;
                    }
                }
            }

            @Override
            public void cancelOnTouchOutsideChanged(boolean cancelOnTouchOutsideEnabled) {
                if (VisionScannerDialogFragment.this.cancelTouchOutside != cancelOnTouchOutsideEnabled) {
                    VisionScannerDialogFragment.this.cancelTouchOutside = cancelOnTouchOutsideEnabled;
                }
            }

            @Override
            public void loggingChanged(boolean loggingEnabled) {
                if (VisionScannerDialogFragment.this.logging != loggingEnabled) {
                    VisionScannerDialogFragment.this.logging = loggingEnabled;
                }
            }
        });


        // The views are looked up before setupQRReader because the BarcodeReader is built from
        // cameraSourcePreview and graphicOverlay.
        this.cameraSourcePreview = view.findViewById(R.id.blitzdings_cameraSourcePreview);
        this.graphicOverlay = view.findViewById(R.id.blitzdings_graphicOverlay);
        this.toolbar = view.findViewById(R.id.blitzdings_toolbar);
        this.appbar = view.findViewById(R.id.blitzdings_appbar);
        this.frame = view.findViewById(R.id.blitzdings_frame);
        this.frame_container = view.findViewById(R.id.blitzdings_frame_container);
        setupQRReader();

        final VisionScannerDialogFragment self = this;
        // Every touch asks the reader to focus, but touches go to the tap detector only in a tap
        // mode; returning true in that case consumes the event so the tap gesture sequence is
        // delivered in full.
        this.cameraSourcePreview.setOnTouchListener((view1, e) -> {
            if (self.barcodeTapDetector != null && (self.tapToRead || self.tapToReadWithContinuousMode)) {
                self.barcodeTapDetector.onTouchEvent(e);
            }
            self.barcodeReader.focusCamera(e);

            return self.barcodeTapDetector != null && (self.tapToRead || self.tapToReadWithContinuousMode);
        });

        // A main-looper handler through which recognition results are posted, so the @MainThread
        // broadcast methods run on the UI thread.
        this.messageHandler = new Handler(getContext().getMainLooper());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both arrays are filled in the same entrySet iteration, so index i of the keys always
        // pairs with index i of the values when they are restored.
        String[] allKeys = new String[lastScanForContinuousReadPerBarcode.size()];
        long[] allValues = new long[lastScanForContinuousReadPerBarcode.size()];

        int i = 0;
        for (Map.Entry<String, Long> entry : lastScanForContinuousReadPerBarcode.entrySet()) {
            allKeys[i] = entry.getKey();
            allValues[i] = entry.getValue();
            i++;
        }

        outState.putStringArray("lastScanForContinuousReadPerBarcode_keys", allKeys);
        outState.putLongArray("lastScanForContinuousReadPerBarcode_values", allValues);
    }

    private void parseArguments() {
        Bundle arguments = getArguments();
        // Without arguments an empty Bundle is used, so every field gets the default given in its
        // getter below.
        if (arguments == null) {
            arguments = new Bundle();
        }

        title = arguments.getString("BLITZDINGS_TITLE_KEY");
        broadcastURI = arguments.getString("BLITZDINGS_URI_KEY");
        continuousRead = arguments.getBoolean("BLITZDINGS_CONTINUOUS_READ_KEY", false);
        // Defaults apply when a key is absent: a 1000 ms debounce, cancel on touch outside
        // enabled, and a dim amount of 0.
        debounceForContinuousRead = arguments.getLong("BLITZDINGS_DEBOUNCE_CONTINUOUS_READ_KEY", 1000L);
        tapToRead = arguments.getBoolean("BLITZDINGS_TAP_TO_READ_KEY", false);
        tapToReadWithContinuousMode = arguments.getBoolean("BLITZDINGS_TAP_TO_READ_WITH_CONTINOUS_MODE_KEY", false);
        cancelTouchOutside = arguments.getBoolean("BLITZDINGS_CANCEL_ON_TOUCH_OUTSIDE_KEY", true);
        logging = arguments.getBoolean("BLITZDINGS_LOG_KEY", false);
        previewMatchParent = arguments.getBoolean(BLITZDINGS_PREVIEW_MATCH_PARENT_KEY, false);
        dimAmount = arguments.getFloat(BLITZDINGS_DIM_AMOUNT_KEY, 0);

        // tapToRead implies continuousRead; if both tap modes are set, the continuous variant wins
        // and tapToRead is cleared. For example, tapToRead=true and
        // tapToReadWithContinuousMode=true end up as tapToRead=false and continuousRead=true.
        if (tapToRead && !continuousRead) {
            continuousRead = true;
        }
        if (tapToReadWithContinuousMode && tapToRead) {
            tapToRead = false;
            continuousRead = true;
        }
        int[] ordinals = arguments.getIntArray("BLITZDINGS_ALLOWED_BARCODES_KEY");
        if (ordinals == null) {
            ordinals = new int[0];
        }
        argumentBarcodes = new ArrayList<>(ordinals.length);
        for (int ordinal : ordinals) {
            // Decodes each stored ordinal by indexing Barcode.values(); an ordinal outside the
            // enum's range would throw here.
            argumentBarcodes.add(Barcode.values()[ordinal]);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        logd("Blitzdings", "VisionFragment active");

        // In dialog mode the window is configured and sized from the display metrics; embedded,
        // the preview is sized from the container once it has been laid out.
        if (this.getShowsDialog()) {
            Dialog dialog = this.getDialog();
            Window window = dialog.getWindow();
            View view = this.getView();
            if (dialog != null & window != null && view != null) {
                configureDialog(window, dialog, view);
            }
        } else {
            final VisionScannerDialogFragment self = this;
            // Posted to the container so that it runs after the pending layout pass and reads the
            // container's measured width and height rather than zero.
            frame_container.post(() -> self.calculateAndSetPreviewSize(self.frame_container.getWidth(), self.frame_container.getHeight(), false));
        }
        // Starts the camera only with permission; otherwise it asks for it with request code 9001,
        // which onRequestPermissionsResult checks before starting the camera or dismissing.
        int rc = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        if (rc == PackageManager.PERMISSION_GRANTED) {
            barcodeReader.startCameraSource();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 9001);
        }
    }

    protected void configureDialog(Window window, Dialog dialog, View view) {
        // Applies the dim amount from the arguments; the toolbar is shown only when a title was
        // given, and its navigation button then dismisses the dialog.
        window.addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        window.setDimAmount(dimAmount);

        if (hasTitle()) {
            appbar.setVisibility(View.VISIBLE);
            toolbar.setTitle(title);
            final VisionScannerDialogFragment self = this;
            toolbar.setNavigationOnClickListener(view1 -> self.dismiss());
        }

        dialog.setCanceledOnTouchOutside(cancelTouchOutside);

        DisplayMetrics displayMetrics = view.getContext().getResources().getDisplayMetrics();
        // The dialog size is based on the full display size, not on a container, and the padding
        // derived from it is applied inside calculateAndSetPreviewSize.
        calculateAndSetPreviewSize(displayMetrics.widthPixels, displayMetrics.heightPixels, true);
    }

    /**
     * Sizes the frame to fit the camera aspect ratio, always taken as long side over short side so
     * it is at least 1. Example: a portrait dialog on a 1080x2340 display at 420 dpi gives padding
     * round(16*2.625)=42, width 1080-84=996, and at 4:3 a height of (int)(996*1.3333334)=1328.
     */
    private void calculateAndSetPreviewSize(int forWidth, int forHeight, boolean isDialog) {

        int maxHeight = Math.min(forWidth, forHeight);

        Size previewSize = cameraSourcePreview.getCameraPreviewSize();
        float aspectRatio;
        if (previewSize != null) {
            aspectRatio = (float) Math.max(previewSize.getWidth(),
                    previewSize.getHeight())
                    / Math.min(previewSize.getWidth(),
                    previewSize.getHeight());
        } else {
            // 4:3 as fallback while the camera preview size is unknown
            aspectRatio = 1.3333334F;
        }

        boolean isPortrait = getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT;

        int height;
        int width;

        int padding = 0;
        if (isDialog) {
            // Converts dp to pixels at 160 dpi per dp; landscape dialogs with a toolbar get 48 dp
            // of padding on each side, all others 16 dp.
            float dpMultiplicator = getContext().getResources().getDisplayMetrics().densityDpi / 160.0F;

            int dpPadding = !isPortrait && hasTitle() ? 48 : 16;
            padding = Math.round(dpPadding * dpMultiplicator);
        }

        // Dialogs, and embedded previews without previewMatchParent, fit the short side minus
        // padding; landscape example at 420 dpi with a title: 1080-2*126=828 high,
        // (int)(828*1.3333334)=1104 wide.
        if (isDialog || !previewMatchParent) {
            if (isPortrait) {
                width = maxHeight - padding * 2;
                height = (int) (width * aspectRatio);
            } else {
                height = forHeight - padding * 2;
                width = (int) (height * aspectRatio);
            }
        } else {
            // With previewMatchParent embedded, the width takes the container's longer side; in
            // portrait the height then exceeds the width by the aspect ratio, so the frame can
            // extend beyond the container.
            width = Math.max(forWidth, forHeight);
            if (isPortrait) {

                height = (int) (width * aspectRatio);
            } else {
                height = (int) (width / aspectRatio);
            }
        }
        ViewGroup.LayoutParams layoutParams = this.frame
                .getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        this.frame.setLayoutParams(layoutParams);
    }

    private boolean hasTitle() {
        // A null title means no toolbar, and it also selects the smaller landscape padding in
        // calculateAndSetPreviewSize.
        return title != null;
    }

    /**
     * Equal size plus containsAll proves the two sets are equal; only on a change is
     * filteredBarcodes replaced, so the method both tests and updates the state.
     */
    private boolean needsToRestartReader() {
        EnumSet<Barcode> newFilteredBarcodes = getFilteredBarcodesFromSettings();
        if (filteredBarcodes.size() == newFilteredBarcodes.size()
                && filteredBarcodes.containsAll(newFilteredBarcodes)) {
            return false;
        }
        filteredBarcodes = newFilteredBarcodes;
        return true;
    }

    private EnumSet<Barcode> getFilteredBarcodesFromSettings() {
        if (barcodeSettings != null) {
            // Clones before removing, so the disabled types from the settings never shrink
            // allowedBarcodes itself.
            EnumSet<Barcode> filteredBarcodes = allowedBarcodes.clone();
            filteredBarcodes.removeAll(barcodeSettings.getDisabledBarcodes());
            return filteredBarcodes;
        }
        return allowedBarcodes;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the camera request started in onResume is handled; if it is refused, or the result
        // arrives empty, the scanner is closed.
        if (requestCode == 9001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                barcodeReader.startCameraSource();
            } else {
                dismiss();
            }
        }
    }

    @Override
    public void onPause() {
        // Stops the preview before super.onPause; onResume restarts it through startCameraSource.
        if (cameraSourcePreview != null) {
            cameraSourcePreview.stop();
        }

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (messageHandler != null) {
            // Cancels any pending SCANNING status so it cannot fire after the view is gone.
            messageHandler.removeCallbacks(delayedScanningStatus);
        }

        barcodeSettings.removeChangeListener();

        if (cameraSourcePreview != null) {
            cameraSourcePreview.release();
        }
        // The views, reader and handler are nulled; onBarcodeRecognized checks messageHandler for
        // null, so late recognitions then send nothing.
        cameraSourcePreview = null;
        graphicOverlay = null;
        barcodeReader = null;
        messageHandler = null;

        super.onDestroyView();
    }

    @Override
    public void onNoPlayServices() {
        // A toast is shown only in dialog mode, but the FAILURE broadcast carrying the matching
        // exception is sent in both modes.
        if (this.getShowsDialog()) {
            toast(R.string.blitzdings_no_play_services);
        }
        sendStatusData(ScannerState.FAILURE, new MissingPlayServicesException(getString(R.string.blitzdings_no_play_services)));
    }

    @Override
    public void onMissingGoogleVisionDependency() {
        if (this.getShowsDialog()) {
            toast(R.string.blitzdings_missing_vision_library);
        }
        sendStatusData(ScannerState.FAILURE, new MissingGoogleVisionException(getString(R.string.blitzdings_missing_vision_library)));
    }

    @Override
    public void onLowStorage() {
        if (this.getShowsDialog()) {
            toast(R.string.blitzdings_missing_vision_library_low_storage);
        }
        sendStatusData(ScannerState.FAILURE, new LowStorageException(getString(R.string.blitzdings_missing_vision_library_low_storage)));
    }

    @Override
    public void onIsOperational() {
        // IDLE is the first status sent once the reader reports that it works; recognitions later
        // switch between IDLE and SCANNING.
        sendStatusData(ScannerState.IDLE);
        logd("Blitzdings", "isOperational");
    }

    @Override
    public void onHasNoCamera() {
        if (this.getShowsDialog()) {
            toast(R.string.blitzdings_no_camera);
        }
        sendStatusData(ScannerState.FAILURE, new NoCameraException(getString(R.string.blitzdings_no_camera)));
        // Without a camera the scanner closes itself after reporting the failure.
        dismiss();
    }

    @Override
    public void onBarcodeClicked(com.google.android.gms.vision.barcode.Barcode barcode, BarcodeGraphic barcodeGraphic) {
        logd("Blitzdings", "onBarcodeTapped");
        // Taps are handled only in a tap mode; a tapped code is sent with fromTap=true and then
        // closes the scanner, even in continuous-with-tap mode.
        if (tapToReadWithContinuousMode || tapToRead) {
            if (shouldOnlyHandleGs1Code128() && !isGs1(barcode.rawValue)) {
                return;
            }
            Barcode scanedBarcode = VisionBarcodeMapper.convert(barcode.format);
            // A CODE128 value starting with the GS1 prefix is reported as GS1_DECODING, so
            // receivers can tell GS1-128 apart from plain Code 128.
            if (scanedBarcode == Barcode.CODE128 && isGs1(barcode.rawValue)) {
                scanedBarcode = Barcode.GS1_DECODING;
            }

            sendBarcodeData(barcode.displayValue, scanedBarcode, true, barcodeGraphic.getId());
            dismiss();
        }
    }

    @Override
    public void onBarcodeRecognized(com.google.android.gms.vision.barcode.Barcode barcode, BarcodeGraphic barcodeGraphic) {
        if (TextUtils.isEmpty(barcode.displayValue)) {
            return;
        }
        long now = System.currentTimeMillis();

        if (shouldOnlyHandleGs1Code128() && !isGs1(barcode.rawValue)) {
            return;
        }

        // Debounce by raw value. The first sighting is backdated by the debounce, so nextScan
        // equals now and passes; with 1000 ms and a last scan at 5000, a sighting at 5600 gives
        // nextScan 6000 > 5600 and is dropped in continuous mode.
        Long lastScan = lastScanForContinuousReadPerBarcode.get(barcode.rawValue);

        if (lastScan == null) {
            lastScan = now - debounceForContinuousRead;
        } else {
            // A negative debounce drops any value seen before. On a first sighting, e.g. with
            // -500, lastScan becomes now+500 and nextScan becomes now again, so it still passes
            // once.
            if (debounceForContinuousRead < 0) {
                return;
            }
        }

        long nextScan = lastScan + debounceForContinuousRead;
        // The debounce applies only in continuous mode; in single-scan mode every recognition
        // passes.
        if (continuousRead && nextScan > now) {
            return;
        }

        if (messageHandler != null) {
            final VisionScannerDialogFragment self = this;
            // Sends IDLE at once and reschedules SCANNING after now-lastScan ms: on a first
            // sighting that is the debounce, later it is the time since the previous accepted
            // scan.
            messageHandler.post(() -> self.sendStatusData(ScannerState.IDLE));
            messageHandler.removeCallbacks(delayedScanningStatus);
            delayedScanningStatus = () -> self.sendStatusData(ScannerState.SCANNING);
            messageHandler.postDelayed(delayedScanningStatus, now - lastScan);
        }

        // The timestamp is recorded even in tapToRead mode, so debouncing also applies to
        // recognitions that are never sent.
        lastScanForContinuousReadPerBarcode.put(barcode.rawValue, now);

        // In plain tapToRead mode recognitions only update status and timestamp; the data is sent
        // only from onBarcodeClicked.
        if (tapToRead) {
            return;
        }

        logd("Blitzdings", "barcode was scanned successfully");
        if (messageHandler != null) {
            final VisionScannerDialogFragment self = this;
            // The data broadcast runs on the main looper, and the dialog closes after the first
            // result unless continuous reading is enabled.
            messageHandler.post(() -> {
                Barcode template = VisionBarcodeMapper.convert(barcode.format);
                if (template == Barcode.CODE128 && self.isGs1(barcode.rawValue)) {
                    template = Barcode.GS1_DECODING;
                }
                self.sendBarcodeData(barcode.displayValue, template, false, barcodeGraphic.getId());
                if (!self.continuousRead) {
                    dismiss();
                }
            });
        }
    }

    /**
     * True when GS1 is enabled but plain Code 128 is not; callers then drop every value without
     * the GS1 prefix, whatever its format.
     */
    private boolean shouldOnlyHandleGs1Code128() {
        return filteredBarcodes.contains(Barcode.GS1_DECODING)
                && !filteredBarcodes.contains(Barcode.CODE128);
    }

    // "]C1" is the symbology identifier prefix of GS1-128 codes
    private boolean isGs1(String rawValue) {
        // Checks the raw value rather than the display value, because the prefix is part of the
        // raw value.
        return rawValue.startsWith("]C1");
    }

    @MainThread
    private void sendBarcodeData(String data, @Nullable Barcode template, boolean fromTap, int graphicId) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        logd("Blitzdings", "send data via broadcast");
        Intent intent = new Intent();
        // Data and status broadcasts share the same action; receivers tell them apart by which
        // extras are present.
        intent.setAction(broadcastURI);
        intent.putExtra("BLITZDINGS_EXTRA_BARCODE_VALUE", data);
        // The type extra is left out when the mapper returns null, so receivers must treat it as
        // optional.
        if (template != null) {
            intent.putExtra("BLITZDINGS_EXTRA_BARCODE_TYPE", template.name());
        }
        intent.putExtra("BLITZDINGS_EXTRA_VISION_BARCODE_FROM_TAP", fromTap);
        intent.putExtra("BLITZDINGS_EXTRA_VISION_GRAPHIC_ID", graphicId);
        activity.sendBroadcast(intent);
    }

    @MainThread
    protected void sendStatusData(ScannerState state) {
        // Status-only broadcast; the exception extra is then null.
        sendStatusData(state, null);
    }

    @MainThread
    private void sendStatusData(ScannerState state, @Nullable Exception e) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        logd("Blitzdings", "send status via broadcast");
        Intent intent = new Intent();
        intent.setAction(broadcastURI);
        // The state and the possibly null exception are put in as Serializable extras on the same
        // action used for barcode data.
        intent.putExtra("BLITZDINGS_EXTRA_STATUS", state);
        intent.putExtra("BLITZDINGS_EXTRA_EXCEPTION", e);
        activity.sendBroadcast(intent);
    }

    private void setupQRReader() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        logd("Blitzdings", "setup QR Reader");
        // Creates a new BarcodeReader each time and replaces the old one along with the tap
        // detector; the barcode types come from filteredBarcodes, so needsToRestartReader must
        // update that set first.
        barcodeReader = new BarcodeReader(activity, cameraSourcePreview, graphicOverlay, this);

        // Autofocus is always on and the torch always off for every reader created here.
        boolean autofocusEnabled = true;
        boolean torchEnabled = false;
        BarcodeReader.CaptureGestureListener captureGestureListener = barcodeReader.initBarcodeReader(autofocusEnabled, torchEnabled, graphicOverlay, VisionBarcodeMapper.convert(filteredBarcodes), this);
        // The tap detector wraps the reader's gesture listener and is fed from the preview's touch
        // listener set in onViewCreated.
        this.barcodeTapDetector = new GestureDetectorCompat(getContext(), captureGestureListener);
    }

    private void toast(int resId) {
        // Skipped when the fragment is detached and has no context.
        Context context = getContext();
        if (context != null) {
            Toast toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    protected void logd(String TAG, String loggedToLogcat) {
        // Writes to Logcat only when logging is on; the flag can change at runtime through the
        // settings listener.
        if (logging) {
            Log.d(TAG, loggedToLogcat);
        }
    }

    public GraphicOverlay<BarcodeGraphic> getGraphicOverlay() {
        return this.graphicOverlay;
    }

    @Nullable
    public BarcodeGraphic getById(int id) {
        // Linear search of the overlay's graphics by id, returning null when none matches; the id
        // is the same one sent as the graphic-id extra.
        for (BarcodeGraphic graphic : graphicOverlay.getGraphics()) {
            if (graphic.getId() == id) {
                return graphic;
            }
        }
        return null;
    }
}
