/*
 * Decides whether one-key login may be offered, from per-day state kept in multi-process MMKV.
 * Each key carries the current date, so the user's close flag and the failure count start over
 * every calendar day without being cleared. A separate in-memory flag marks a login attempt as
 * busy, and a Handler clears it three seconds after it is last set.
 */
package com.cyrotec.app.mass.ymt_main.util;

import android.os.Handler;

import com.tencent.mmkv.MMKV;

import java.util.Calendar;

public class OneKeyLoginUtils {

    private static final String USER_CLOSE_TODAY_KEY = "USER_CLOSE_TODAY";
    private static final String LOGIN_FAIL_COUNT_TODAY_KEY = "LOGIN_FAIL_COUNT_TODAY";
    /**
     * Created eagerly during class initialization, so the Handler in the constructor binds to the
     * Looper of whichever thread first loads this class; new Handler() throws if that thread has
     * no Looper.
     */
    private static OneKeyLoginUtils instance = new OneKeyLoginUtils();
    private final String tag = OneKeyLoginUtils.class.getSimpleName();
    boolean loginInProgress = false;
    private Handler handler;
    MMKV mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
    private OneKeyLoginUtils() {
        handler = new Handler();
    }

    public static OneKeyLoginUtils getInstance() {
        return instance;
    }

    private String getDateKeyPrefix() {
        Calendar calendar = Calendar.getInstance();

        // Calendar.MONTH is zero-based, hence the +1: January yields month 1, giving
        // ymt_<year>_1_<day>.
        return "ymt_" + calendar.get(Calendar.YEAR) + "_" + (calendar.get(Calendar.MONTH) + 1) + "_" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    public void markUserClosedToday() {
        if (mmkv != null) {
            mmkv.encode(getDateKeyPrefix() + "_" + USER_CLOSE_TODAY_KEY, true);
        }
    }

    private boolean isUserClosedToday() {
        if (mmkv != null) {
            boolean b = mmkv.decodeBool(getDateKeyPrefix() + "_" + USER_CLOSE_TODAY_KEY, false);
            return b;
        }
        return false;
    }

    public void incrementLoginFailCount() {
        int data = getLoginFailCount();
        if (mmkv != null) {
            mmkv.encode(getDateKeyPrefix() + "_" + LOGIN_FAIL_COUNT_TODAY_KEY, ++data);
        }
    }

    public int getLoginFailCount() {
        int count = 0;
        if (mmkv != null) {
            count = mmkv.decodeInt(getDateKeyPrefix() + "_" + LOGIN_FAIL_COUNT_TODAY_KEY, 0);
        }
        return count;
    }

    public boolean canUseOneKeyLogin() {
        int loginFailCount = getLoginFailCount();
        boolean userClosed = isUserClosedToday();

        // Two failures in a day turn one-key login off: counts 0 and 1 pass, 2 or more fail.
        return !userClosed && (loginFailCount < 2);
    }

    public boolean isLoginInProgress() {
        return loginInProgress;
    }


    public void markLoginBusyForDelay() {
        loginInProgress = true;
        if (handler != null) {
            // Removing all pending messages first restarts the window: calls at 0 s and 2 s keep
            // the flag set until 5 s.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loginInProgress = false;
                }
            }, 3000L);
        }
    }
}
