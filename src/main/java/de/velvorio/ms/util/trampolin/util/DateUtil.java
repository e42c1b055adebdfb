/*
 * Calendar-day checks on Joda DateTime values. isToday, isYesterday and isTomorrow shift the
 * current time by zero or one day and delegate to isSameDay. Every method returns false for null.
 */
package de.velvorio.ms.util.trampolin.util;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Interval;

public class DateUtil {

    public static boolean isToday(DateTime dateTime) {
        if(dateTime == null) {
            return false;
        }

        return isSameDay(DateTime.now(), dateTime);
    }

    public static boolean isYesterday(DateTime dateTime) {
        if(dateTime == null) {
            return false;
        }

        return isSameDay(DateTime.now().minusDays(1), dateTime);
    }

    public static boolean isTomorrow(DateTime dateTime) {
        if(dateTime == null) {
            return false;
        }

        return isSameDay(DateTime.now().plusDays(1), dateTime);
    }

    public static boolean isSameDay(DateTime date, DateTime dateTime) {
        if(date == null || dateTime == null) {
            return false;
        }

        DateTime startOfDay = date.withTimeAtStartOfDay();
        // The interval starts at the day's start in date's time zone and lasts one calendar day,
        // not a fixed 24 hours. The start is included and the end is excluded, so the next day's
        // start does not match.
        Interval bounds = new Interval(startOfDay, Days.ONE);

        return bounds.contains(dateTime);
    }

}
