/*
 * Turns Joda DateTime values into display strings using patterns and templates from app string
 * resources, so App.getInstance() must already be set; both public methods call isDateToday and
 * use a shorter form for the current day.
 */
package com.elvonor.android.driver.util;

import android.content.Context;

import com.elvonor.android.driver.App;
import com.elvonor.android.driver.R;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateHelper {

    public static String getFormattedDate(DateTime dateTime) {
        final Context appContext = App.getInstance().getBaseContext();

        DateTimeFormatter dateTimeFormat = DateTimeFormat.forPattern(appContext.getString(R.string.hour_format));
        DateTimeFormatter dayMonthYearFormat = DateTimeFormat.forPattern(appContext.getString(R.string.date_format));

        // Today prints only the time into the day template; other days fill the full template with
        // the date first, then the time.
        if (isDateToday(dateTime)) {
            return appContext.getResources().getString(R.string.date_formatted_day, dateTimeFormat.print(dateTime));
        } else {
            return appContext.getResources().getString(R.string.date_formatted, dayMonthYearFormat.print(dateTime), dateTimeFormat.print(dateTime));
        }
    }

    public static String getFormattedSimpleDate(DateTime dateTime) {
        final Context appContext = App.getInstance().getBaseContext();

        DateTimeFormatter dayMonthYearFormat = DateTimeFormat.forPattern(appContext.getString(R.string.date_format_german));
        // A same-day date is replaced by the today text instead of a printed date.
        if (isDateToday(dateTime)) {
            return appContext.getResources().getString(R.string.today);
        } else {
            return dayMonthYearFormat.print(dateTime);
        }
    }


    private static boolean isDateToday(DateTime dateTime) {
        DateTime nowDateTimeMidnight = DateTime.now().withTimeAtStartOfDay();
        try {
            // A null dateTime throws here and is caught, giving false; equals also compares the
            // zone, so a value outside the default zone never counts as today. Example: 14:30
            // today reduces to today's midnight and matches.
            DateTime dateTimeMidnight = dateTime.withTimeAtStartOfDay(); //controlled in exception
            return dateTimeMidnight.equals(nowDateTimeMidnight);
        } catch (Exception e) {
            //ignore
        }
        return false;
    }

}
