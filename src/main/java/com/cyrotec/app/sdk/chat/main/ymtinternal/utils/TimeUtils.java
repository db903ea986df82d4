/*
 * Formats message timestamps for the conversation list and trims date strings down to their first
 * space-separated part.
 */
package com.cyrotec.app.sdk.chat.main.ymtinternal.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cyrotec.app.plugin.common.util.TimeUtil;
import com.cyrotec.app.sdk.chat.main.R;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 格式化时间工具类
 */

public class TimeUtils {
    /**
     * 对会话列表 item 中的日期进行格式化
     * 同一天显示时间;昨天显示"昨天";3到7天前显示星期;其余显示月和日;跨年显示年/月/日
     */
    public static String formatConversationTime(Context context, long msgTime) {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        Calendar msgCalendar = Calendar.getInstance();
        msgCalendar.setTimeInMillis(msgTime);
        // Both calendars use the default time zone. A message from another year always shows
        // yyyy/M/d, even one sent the previous day.
        boolean isSameYear = (msgCalendar.get(Calendar.YEAR) == now.get(Calendar.YEAR));
        String result;
        if (isSameYear) {
            if (msgCalendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {//同一天显示H:mm
                result = new SimpleDateFormat("H:mm", Locale.CHINA).format(new Date(msgTime));
            } else {
                // Day-of-year numbers are compared within one year. A difference of 1 gives the
                // yesterday string. A difference of exactly 2, or a negative one for a later time,
                // falls through to M月d日.
                if (now.get(Calendar.DAY_OF_YEAR)-msgCalendar.get(Calendar.DAY_OF_YEAR) >= 1 && now.get(Calendar.DAY_OF_YEAR)-msgCalendar.get(Calendar.DAY_OF_YEAR) < 2) {//是昨天显示昨天
                    result = context.getString(R.string.message_dialogs_yesterday);
                } else {
                    // Differences from 3 through 7 use TimeUtil.getWhatDay; 8 or more show month
                    // and day.
                    if (now.get(Calendar.DAY_OF_YEAR)-msgCalendar.get(Calendar.DAY_OF_YEAR) > 2 && now.get(Calendar.DAY_OF_YEAR)-msgCalendar.get(Calendar.DAY_OF_YEAR) <= 7) {
                        //判断一周内是否显示重定义日期
                        result = TimeUtil.getWhatDay(msgTime);
                    } else {
                        //其他情况直接显示M月d日
                        result = new SimpleDateFormat("M月d日", Locale.CHINA).format(new Date(msgTime));
                    }
                }
            }

        } else {//跨年
            result = new SimpleDateFormat("yyyy/M/d", Locale.CHINA).format(new Date(msgTime));
        }
        return result;
    }

    /**
     * 分割日期，保留“年月日”
     */
    public static String extractDatePart(String duedate) {

        if (TextUtils.isEmpty(duedate))
            return "";

        try {
            // For input "A B" this returns "A". Input with no space comes back unchanged, and " A"
            // with a leading space yields an empty string.
            String arrayStr[] = duedate.split(" ");
            if (arrayStr.length >= 2) {
                return arrayStr[0];
            }
            return duedate;
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/sdk/chat/main/ymtinternal/utils/TimeUtils");
            e.printStackTrace();
        }

        return "";
    }
}
