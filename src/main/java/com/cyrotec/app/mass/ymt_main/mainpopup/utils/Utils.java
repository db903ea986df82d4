/*
 * Tells whether a millisecond timestamp falls on today's calendar day in the default time zone.
 */
package com.cyrotec.app.mass.ymt_main.mainpopup.utils;

import java.util.Calendar;

public class Utils {

    public static boolean isSameDay(long closeTime) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(System.currentTimeMillis());

        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(closeTime);

        // Both the year and the day of the year must match, so 1 January of two different years do
        // not count as the same day.
        return c2.get(Calendar.YEAR) == c1.get(Calendar.YEAR)
                && c2.get(Calendar.DAY_OF_YEAR) == c1.get(Calendar.DAY_OF_YEAR);

    }
}
