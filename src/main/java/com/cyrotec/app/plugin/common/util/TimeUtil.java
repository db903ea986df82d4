package com.cyrotec.app.plugin.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Whether enough time has passed since a stored moment (milliseconds), by clock or by calendar. */
public class TimeUtil {

    /** True when at least the given number of calendar days have begun since the time. */
    public static boolean checkNaturalDay(long time, int days) {
        Calendar then = startOfDay(time);
        then.add(Calendar.DAY_OF_YEAR, days);
        return System.currentTimeMillis() >= then.getTimeInMillis();
    }

    /** True when the time lies in an earlier half day (midnight to noon, noon to midnight) than now. */
    public static boolean checkNaturalHalfDay(long time) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(time);
        Calendar nextHalf = startOfDay(time);
        nextHalf.add(Calendar.HOUR_OF_DAY, at.get(Calendar.HOUR_OF_DAY) < 12 ? 12 : 24);
        return System.currentTimeMillis() >= nextHalf.getTimeInMillis();
    }

    /** True when at least the given number of seconds have passed since the time. */
    public static boolean checkNaturalSecond(long time, long seconds) {
        return System.currentTimeMillis() - time >= seconds * 1000L;
    }

    /** The day of the week of the time, e.g. "星期一". */
    public static String getWhatDay(long time) {
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date(time));
    }

    private static Calendar startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
