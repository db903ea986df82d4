/*
 * Turns timestamps given in seconds into display strings with SimpleDateFormat, using the device's
 * default time zone and locale. Both methods multiply by 1000 to get milliseconds. On any
 * exception they log it and return the empty string, which callers such as AgencyProductSimpleView
 * test for before showing a date.
 */
package com.cyrotec.app.mass.ymt_main.util;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataUtils {
    /*
     * 根据给定的时间戳返回具体的日期
     * @param time 输入的时间戳，单位为秒
     * @return 返回目标日期，如：09月03日
     * */
    public static String formatDate(long time) {
        AppMethodBeat.i(77863);
        String date = "";
        try {
            // A new formatter is built on each call, so no formatter instance is shared between
            // threads.
            date = new SimpleDateFormat("MM月dd日").format(new Date(time * 1000));
        } catch (Exception e) {
            LocalLog.log(e);
        }
        AppMethodBeat.o(77863);
        return date;
    }

    /*
     * 根据给定的时间，返回具体的时间
     * @param time 输入的时间戳，单位为秒
     * @return 返回目标日期，如：2020.09.03 23:23
     * */
    public static String formatDateTime(long time) {
        AppMethodBeat.i(77864);
        String date = "";
        try {
            date = new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(time * 1000));
        } catch (Exception e) {
            LocalLog.log(e);
        }
        AppMethodBeat.o(77864);
        return date;
    }
}
