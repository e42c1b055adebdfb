package de.velvorio.ms.util.trampolin.room.converter;

import androidx.room.TypeConverter;

import io.reactivex.annotations.Nullable;

import java.util.Date;

/**
 * Converter for storing Dates in the db and load them properly.
 * You have to add it to your Database class, for example:
 * <pre>
 * <code>
 * {@literal@}Database(entities = {User.class}, version = 1)
 * {@literal@}TypeConverters({DateTypeConverter.class})
 * public abstract class UserDatabase extends RoomDatabase {
 *   public abstract UserDAO userDAO();
 * }
 * </code>
 * </pre>
 */

public class DateTypeConverter {
    /**
     * Values are stored as epoch milliseconds; null stays null in both directions.
     */
    @TypeConverter
    @Nullable
    public static Date convertLongToDate(@Nullable Long input) {
        return input == null ? null : new Date(input);
    }

    @TypeConverter
    @Nullable
    public static Long convertDateToLong(@Nullable Date input) {
        // For example, a Date at the epoch is stored as 0.
        return input == null ? null : input.getTime();
    }
}
