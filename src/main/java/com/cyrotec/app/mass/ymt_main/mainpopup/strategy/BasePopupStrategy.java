/*
 * Shared helpers for popup strategies: a check that the activity is available, the popup manager's
 * show gate and skip step, logging under one fixed tag, and statistics reporting.
 */
package com.cyrotec.app.mass.ymt_main.mainpopup.strategy;

import android.app.Activity;

import com.tencent.mars.xlog.Log;
import com.cyrotec.app.mass.ymt_main.mainpopup.MainPagePopupManager;
import com.cyrotec.app.mass.ymt_main.mainpopup.statistics.MainPopupStatistics;

public abstract class BasePopupStrategy implements IPopupStrategy {

    protected static final long SHOW_DELAY_MS = 500;

    /**
     * An activity counts as available only when it exists, its window is active and it has not
     * been destroyed.
     */
    protected boolean isActivityAvailable(Activity activity) {
        // 窗口处于活动状态且未销毁才允许弹窗
        return (activity != null && activity.getWindow().isActive() && !activity.isDestroyed());
    }

    protected boolean isPopupDisabled() {
        return !MainPagePopupManager.getInstance().canShowPopup();
    }

    protected void skipCurrentPopup() {
        // Called when a strategy drops an entry: the showing flag is cleared before tryShowNext is
        // called.
        MainPagePopupManager.getInstance().setShowing(false);
        MainPagePopupManager.getInstance().tryShowNext();
    }

    protected void logPopup(String msg) {
        // All popup logs share the main_popup tag.
        Log.i("main_popup", msg);
    }

    public void reportStatistics(String popupMasterType, String popupSubType) {
        MainPopupStatistics.sendStatistics(popupMasterType, popupSubType);
    }

    protected void reportStatistics(String popupMasterType, String popupSubType, String source) {
        MainPopupStatistics.sendStatistics(popupMasterType, popupSubType, source);
    }
}
