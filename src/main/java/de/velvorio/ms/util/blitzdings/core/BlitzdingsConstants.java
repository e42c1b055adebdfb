/*
 * Groups string constants: soft-scan action names, keys for scan options, extra names for scan
 * results, state and failure, and a logging tag.
 */
package de.velvorio.ms.util.blitzdings.core;

public class BlitzdingsConstants {

    public static final String BLITZDINGS_URI = "de.velvorio.ms.util.blitzdings.DATA";

    /**
     * Action names for a single soft scan, a repeating one, and stopping.
     */
    public static final String START_SOFT_SCAN_ONCE = "START_SOFT_SCAN_ONCE";
    public static final String START_SOFT_SCAN_ALWAYS = "START_SOFT_SCAN_ALWAYS";
    public static final String STOP_SOFT_SCAN = "STOP_SOFT_SCAN";

    /**
     * Option keys, where each value equals its constant's name.
     */
    public static final String BLITZDINGS_URI_KEY = "BLITZDINGS_URI_KEY";
    public static final String BLITZDINGS_TITLE_KEY = "BLITZDINGS_TITLE_KEY";
    public static final String BLITZDINGS_CONTINUOUS_READ_KEY = "BLITZDINGS_CONTINUOUS_READ_KEY";
    public static final String BLITZDINGS_DEBOUNCE_CONTINUOUS_READ_KEY = "BLITZDINGS_DEBOUNCE_CONTINUOUS_READ_KEY";
    public static final String BLITZDINGS_TAP_TO_READ_KEY = "BLITZDINGS_TAP_TO_READ_KEY";
    public static final String BLITZDINGS_TAP_TO_READ_WITH_CONTINOUS_MODE_KEY = "BLITZDINGS_TAP_TO_READ_WITH_CONTINOUS_MODE_KEY";
    public static final String BLITZDINGS_CANCEL_ON_TOUCH_OUTSIDE_KEY = "BLITZDINGS_CANCEL_ON_TOUCH_OUTSIDE_KEY";
    public static final String BLITZDINGS_LOG_KEY = "BLITZDINGS_LOG_KEY";
    public static final String BLITZDINGS_ALLOWED_BARCODES_KEY = "BLITZDINGS_ALLOWED_BARCODES_KEY";

    /**
     * Extra names for the decoded value, its type and the NFC tag.
     */
    public static final String BLITZDINGS_EXTRA_BARCODE_VALUE = "BLITZDINGS_EXTRA_BARCODE_VALUE";
    public static final String BLITZDINGS_EXTRA_BARCODE_TYPE = "BLITZDINGS_EXTRA_BARCODE_TYPE";
    /**
     * Its value is "BLITZDINGS_EXTRA_TAG", not the constant's name, so code matching the raw
     * string must use that value.
     */
    public static final String BLITZDINGS_EXTRA_NFC_TAG = "BLITZDINGS_EXTRA_TAG";

    public static final String BLITZDINGS_EXTRA_VISION_BARCODE_FROM_TAP = "BLITZDINGS_EXTRA_VISION_BARCODE_FROM_TAP";
    public static final String BLITZDINGS_EXTRA_VISION_GRAPHIC_ID = "BLITZDINGS_EXTRA_VISION_GRAPHIC_ID";

    /**
     * Extra names for the scanner state and the exception behind a failure.
     */
    public static final String BLITZDINGS_EXTRA_STATUS = "BLITZDINGS_EXTRA_STATUS";
    public static final String BLITZDINGS_EXTRA_EXCEPTION = "BLITZDINGS_EXTRA_EXCEPTION";

    public static final String BLITZDINGS_LOGGING_TAG = "Blitzdings";

}
