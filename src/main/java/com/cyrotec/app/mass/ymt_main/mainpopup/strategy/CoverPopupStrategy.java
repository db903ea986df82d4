/*
 * Shows a cover window built from the entry's coverBuild. The window is set to show only once and
 * uses the main page fragment's simple class name as its page key. A missing coverBuild or an
 * unavailable activity skips to the next popup. The finished window goes to
 * PopupCoverWindowManager, which shows it.
 */
package com.cyrotec.app.mass.ymt_main.mainpopup.strategy;

import android.app.Activity;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.ymt_main.apiEntity.PopupEntry;
import com.cyrotec.app.mass.ymt_main.apiEntity.PopupResult;
import com.cyrotec.app.mass.ymt_main.fragment.NewMainPageFragmentV3;
import com.cyrotec.app.plugin.common.ui.popup.PopupCoverWindow;
import com.cyrotec.app.plugin.common.ui.popup.PopupCoverWindowManager;

/***
 * 蒙层弹窗
 */
public class CoverPopupStrategy extends BasePopupStrategy {

    public static IPopupStrategy create() {
        return new CoverPopupStrategy();
    }

    @Override
    public void show2(PopupEntry curEntry) {
        logPopup("蒙层弹窗");

        if (curEntry == null) return;

        PopupResult popupResult = curEntry.popupResult;
        if (popupResult == null) return;

        if (popupResult.coverBuild == null) {
            skipCurrentPopup();
            return;
        }

        Activity activity = BaseYMTApp.getApp().getCurrentActivity();
        if (!isActivityAvailable(activity)) {
            skipCurrentPopup();
            return;
        }

        PopupCoverWindow.Build build = popupResult.coverBuild.
                // 只弹一次
                setOnlyShowOnce(true).
                        // 页面标识
                setPageKey(NewMainPageFragmentV3.class.getSimpleName());
        // 0x00000000 is ARGB with zero alpha, which makes the window's own background fully
        // transparent.
        PopupCoverWindow coverWindow = new PopupCoverWindow(BaseYMTApp.getApp().getCurrentActivity())
                .setBuild(build).
                        // 不需要弹窗内的背景色
                setBackgroundColor(0x00000000);
        PopupCoverWindowManager.getInstance().setPopupCoverWindow(coverWindow).show();
    }
}
