package de.velvorio.ms.util.trampolin.room.converter;

import androidx.room.TypeConverter;

import java.util.HashSet;
import java.util.Set;

/**
 * Converter for storing Strings in the db and load them as a set of strings properly.
 *
 * You have to add it to your Database class, for example:
 * <pre>
 * <code>
 * {@literal@}Database(entities = {User.class}, version = 1)
 * {@literal@}TypeConverters({StringSetTypeConverter.class})
 * public abstract class UserDatabase extends RoomDatabase {
 *   public abstract UserDAO userDAO();
 * }
 * </code>
 * </pre>
 *
 */

public class StringSetTypeConverter {
    /**
     * Form feed is used as the separator; any occurrence inside an item is replaced with a space
     * when writing.
     */
    private static final String DELIMITER = "\f";
    /**
     * Backspace marks a null element so that null can survive the round trip.
     */
    private static final String NULL = "\b";

    @TypeConverter
    public static Set<String> convertStringToStringSet(String input) {
        if (input == null) {
            return null;
        } else if (input.length() == 0){
            return new HashSet<String>();
        } else {
            Set<String> set = new HashSet<String>();
            // The -1 limit keeps trailing empty items, so "a\f" becomes {"a", ""}.
            for (String item : input.split(DELIMITER, -1)) {
                if (NULL.equals(item)) {
                    set.add(null);
                } else {
                    set.add(item);
                }
            }
            return set;
        }
    }

    @TypeConverter
    public static String convertStringSetToString(Set<String> input) {
        if (input == null) {
            return null;
        } else if (input.size() == 0) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            int i = 0;
            for (String item: input) {
                if (item == null) {
                    builder.append(NULL);
                } else {
                    // Items containing the delimiter come back changed, for example "a\fb" is read
                    // back as "a b".
                    builder.append(item.replace(DELIMITER, " "));
                }
                // No separator is written after the last item.
                if (i < input.size()-1) {
                    builder.append(DELIMITER);
                }
                i++;
            }
            return builder.toString();
        }
    }
}
