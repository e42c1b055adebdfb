/*
 * Converts between the plain values Room stores and the app's richer types. Locations and failed
 * pick-ups become strings split by a separator. Joda DateTime becomes epoch milliseconds. The
 * booking type and sync state enums become integer codes. Each type has a from/to pair that Room
 * calls when binding and reading entity fields, and every method here passes null through as null.
 * Both string formats share the separator field, so changing it changes both formats, and rows
 * already stored could then no longer be split correctly.
 */
package com.elvonor.android.driver.data;

import android.location.Location;

import androidx.room.TypeConverter;

import com.elvonor.android.driver.data.entity.BuchungEntity;
import com.elvonor.android.driver.data.entity.FailedPickUp;
import com.elvonor.android.driver.network.SyncData;

import java.util.Locale;

import org.joda.time.DateTime;

public class TypeConverters {

    /**
     * Delimiter between the parts of the location and failed pick-up strings. split() treats it as
     * a regular expression, in which these three colons match literally.
     */
    private static String separator = ":::";

    /**
     * Writes latitude, longitude and accuracy with %f, which gives six decimals, and with
     * Locale.US, so the decimal mark is a dot that Double.parseDouble can read back. For example,
     * 52.5, 13.4 and 5.0 give 52.500000:::13.400000:::5.000000.
     */
    @androidx.room.TypeConverter
    public static String fromLocation(Location location) {
        if (location == null) return null;
        return String.format(Locale.US, "%f" + separator + "%f" + separator + "%f", location.getLatitude(), location.getLongitude(), location.getAccuracy());
    }

    /**
     * Splits on the separator and puts parts 0, 1 and 2 into the latitude, longitude and accuracy
     * of a new Location whose provider name is empty.
     */
    @androidx.room.TypeConverter
    public static Location toLocation(String location) {
        String[] tmpArray = null;
        if (location == null || (tmpArray = location.split(separator)) == null) return null;
        Location loc = new Location("");
        loc.setLatitude(Double.parseDouble(tmpArray[0]));
        loc.setLongitude(Double.parseDouble(tmpArray[1]));
        loc.setAccuracy(Float.parseFloat(tmpArray[2]));
        return loc;
    }


    /**
     * Stores a DateTime as milliseconds since the epoch. toDate rebuilds it in the default time
     * zone, so the instant survives but the original zone does not.
     */
    @androidx.room.TypeConverter
    public static Long fromDate(DateTime date) {
        return date == null ? null : date.getMillis();
    }

    @androidx.room.TypeConverter
    public static DateTime toDate(Long timestamp) {
        return timestamp == null ? null : new DateTime(timestamp);
    }

    @androidx.room.TypeConverter
    public static Integer fromBuchungsType(BuchungEntity.Type buchungsType) {
        return buchungsType == null ? null : buchungsType.getDbValue();
    }

    /**
     * Maps codes 1 to 4 onto BUCHUNG_1 to BUCHUNG_4. Any other code, such as 0 or 5, yields null,
     * just like a null column.
     */
    @androidx.room.TypeConverter
    public static BuchungEntity.Type toBuchungsType(Integer dbValue) {
        if (dbValue == null) {
            return null;
        }
        switch (dbValue) {
            case 1:
                return BuchungEntity.Type.BUCHUNG_1;
            case 2:
                return BuchungEntity.Type.BUCHUNG_2;
            case 3:
                return BuchungEntity.Type.BUCHUNG_3;
            case 4:
                return BuchungEntity.Type.BUCHUNG_4;
        }
        return null;
    }

    @androidx.room.TypeConverter
    public static Integer fromSyncState(SyncData.SyncState state) {
        return state == null ? null : state.getDbValue();
    }

    /**
     * Maps codes 0 to 4 onto HOLD, PENDING, SYNCING, SYNCED and FAILED. Unknown codes fall back to
     * HOLD rather than null, so 9 reads as HOLD, while a null column still yields null.
     */
    @androidx.room.TypeConverter
    public static SyncData.SyncState toSyncState(Integer dbValue) {
        if (dbValue == null) {
            return null;
        }
        switch (dbValue) {
            case 0:
                return SyncData.SyncState.HOLD;
            case 1:
                return SyncData.SyncState.PENDING;
            case 2:
                return SyncData.SyncState.SYNCING;
            case 3:
                return SyncData.SyncState.SYNCED;
            case 4:
                return SyncData.SyncState.FAILED;
        }
        return SyncData.SyncState.HOLD;
    }


    /**
     * Writes the type's integer code, then the separator, then the free text, with null text
     * written as empty. Type code 6 with text "blocked" gives 6:::blocked, and with no text it
     * gives 6:::.
     */
    @androidx.room.TypeConverter
    public static String fromFailedPickUpType(FailedPickUp failedPickUp) {
        if (failedPickUp == null) return null;
        int type = failedPickUp.getType().getDbValue();
        String freeText = failedPickUp.getFreeText();
        String result = String.valueOf(type);
        result += separator;
        result += freeText == null ? "" : freeText;
        return result;
    }

    /**
     * Reads the code before the first separator and the text after it. split drops trailing empty
     * strings, so 6::: yields one part and the free text stays unset. Codes outside 0 to 6 leave
     * the type unset, and a non-numeric code makes Integer.valueOf throw NumberFormatException.
     */
    @androidx.room.TypeConverter
    public static FailedPickUp toFailedPickUpType(String failedPickUp) {
        String[] tmpArray = null;
        if (failedPickUp == null) return null;
        tmpArray = failedPickUp.split(separator);
        FailedPickUp result = new FailedPickUp();
        if (tmpArray.length > 0) {
            Integer type = Integer.valueOf(tmpArray[0]);
            switch (type) {
                case 0:
                    result.setType(FailedPickUp.Type.NO_INFORMATION);
                    break;
                case 1:
                    result.setType(FailedPickUp.Type.CULLET_ON_THE_RACK);
                    break;
                case 2:
                    result.setType(FailedPickUp.Type.GLASS_ON_THE_RACK);
                    break;
                case 3:
                    result.setType(FailedPickUp.Type.RACK_NOT_ACCESSIBLE);
                    break;
                case 4:
                    result.setType(FailedPickUp.Type.OWN_PRODUCTS_ON_RACK);
                    break;
                case 5:
                    result.setType(FailedPickUp.Type.FOREIN_PRODUCT_ON_RACK);
                    break;
                case 6:
                    result.setType(FailedPickUp.Type.FREE_TEXT);
                    break;
                default:
                    break;
            }
        }
        if(tmpArray.length > 1) {
            String freeText = tmpArray[1];
            result.setFreeText(freeText);
        }
        return result;
    }

}
