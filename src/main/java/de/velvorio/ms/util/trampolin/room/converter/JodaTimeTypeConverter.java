package de.velvorio.ms.util.trampolin.room.converter;

import androidx.room.TypeConverter;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Converter for storing DateTimes in the db and load them properly.
 * You have to add it to your Database class, for example:
 * <pre>
 * <code>
 * {@literal@}Database(entities = {User.class}, version = 1)
 * {@literal@}TypeConverters({JodaTimeTypeConverter.class})
 * public abstract class UserDatabase extends RoomDatabase {
 *   public abstract UserDAO userDAO();
 * }
 * </code>
 * </pre>
 */

public class JodaTimeTypeConverter {
    @TypeConverter
    public static DateTime convertISO8601StringToDateTime(String input) {
        // Accepts any ISO 8601 form; a malformed string throws IllegalArgumentException.
        return input == null ? null : ISODateTimeFormat.dateTimeParser().parseDateTime(input);
    }

    @TypeConverter
    public static String convertDateTimeToISO8601String(DateTime input) {
        // Writes full ISO 8601 with milliseconds and offset, so the stored offset survives the
        // round trip.
        return input == null ? null : input.toString(ISODateTimeFormat.dateTime());
    }
}
