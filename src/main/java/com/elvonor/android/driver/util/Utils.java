package com.elvonor.android.driver.util;

import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.elvonor.android.driver.App;
import com.elvonor.android.driver.R;
import com.elvonor.android.driver.data.entity.BuchungEntity;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    /**
     * Checks each entry if it is a B3 Buchung or a B2 Buchung <br/>
     * - If it is a B3, it is valid <br/>
     * - If it is a B2, a matching B3 is removed from the result list
     */
    public static synchronized List<BuchungEntity> getLoadedB3Buchungen(List<BuchungEntity> buchungen) {
        return getLoadedB3Buchungen(buchungen, true);
    }

    /**
     * Checks each entry if it is a B3 Buchung or a B2 Buchung <br/>
     * - If it is a B3, it is valid <br/>
     * - If it is a B2, a matching B3 is removed from the result list
     *
     * @param removeFailed - true if entries with a failed pickup reason should be left out of the result
     */
    public static synchronized List<BuchungEntity> getLoadedB3Buchungen(List<BuchungEntity> buchungen, boolean removeFailed) {
        List<BuchungEntity> buchungenNew = new ArrayList<BuchungEntity>();
        for (BuchungEntity buchung : buchungen) {
            // Any type other than BUCHUNG_2 is treated as a B3.
            if (buchung.getType() == BuchungEntity.Type.BUCHUNG_2) {
                BuchungEntity matchingB3 = null;
                for (BuchungEntity newBuchung : buchungenNew) {
                    if (newBuchung.getBarCode().equals(buchung.getBarCode())) {
                        matchingB3 = newBuchung;
                        break;
                    }
                }
                if (matchingB3 != null) {
                    buchungenNew.remove(matchingB3);
                }
            } else { //B3 available
                if (removeFailed && buchung.getFailedPickupReason() != null) {
                    // failed pickups are skipped
                } else {
                    buchungenNew.add(buchung);
                }
            }
        }
        return buchungenNew;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String version = Build.VERSION.RELEASE;
        // The result is uppercased, e.g. manufacturer "Acme", model "x1" and release "12" give
        // "ACME X1 12".
        String fingerprint = manufacturer + " " + model + " " + version;
        return fingerprint.toUpperCase();
    }

    /**
     * Only 15-character codes are grouped as 3, 3 and 9 characters, e.g. "123456789012345" becomes
     * "123 456 789012345". Other lengths are returned unchanged, and null throws.
     */
    public static String formatBarcode(String barcode) {
        if (barcode.length() == 15) {
            barcode = barcode.substring(0, 3) + " " + barcode.substring(3, 6) + " " + barcode.substring(6);
        }
        return barcode;
    }

    public static boolean isValid(String barcode) {
        // The code must be exactly 15 characters, all digits. Java's \d matches only ASCII 0 to 9.
        return !TextUtils.isEmpty(barcode) && barcode.length() == 15 && barcode.matches("\\d+");
    }


    public static boolean isValidOrDisplayToast(String barcode) {
        if (!isValid(barcode)) {
            Toast.makeText(App.getInstance(), App.getInstance().getString(R.string.error_msg_barcode_format_invalid), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

}
