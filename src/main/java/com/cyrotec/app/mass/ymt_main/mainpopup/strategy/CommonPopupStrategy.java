/*
 * Shows the app's common popup for a queued entry. show2 checks the entry, its result, its payload
 * and the current activity. It builds a CommonPopupEntity from the show type and payload and asks
 * PopupViewManager whether that payload may be shown. If so, it hands the entity to
 * PopupViewManager to display. Every failed check calls skipCurrentPopup, so the manager moves on
 * to the next entry.
 */
package com.cyrotec.app.mass.ymt_main.mainpopup.strategy;

import android.app.Activity;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.ymt_main.apiEntity.PopupEntry;
import com.cyrotec.app.mass.ymt_main.apiEntity.PopupResult;
import com.cyrotec.app.plugin.common.entity.CommonPopupEntity;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;

/***
 * app通用弹窗的实现
 */
public class CommonPopupStrategy extends BasePopupStrategy {
    public static CommonPopupStrategy create(){
        return new CommonPopupStrategy();
    }

    @Override
    public void show2(PopupEntry curEntry) {
        logPopup("App通用弹窗");

        if (curEntry == null) {
            skipCurrentPopup();
            return;
        }

        PopupResult popupResult = curEntry.popupResult;

        if (popupResult == null) {
            skipCurrentPopup();
            return;
        }

        if (popupResult.pop_payload == null) {
            skipCurrentPopup();
            return;
        }

        Activity activity = BaseYMTApp.getApp().getCurrentActivity();
        if (!isActivityAvailable(activity)) {
            skipCurrentPopup();
            return;
        }

        CommonPopupEntity commonPopupEntity =
                PopupResult.createCommonPopupEntity(popupResult.show_type, popupResult.pop_payload);
        // The converted entity's payload is checked on its own, apart from the raw payload checked
        // above.
        if (commonPopupEntity.pop_payload == null) {
            skipCurrentPopup();
            return;
        }

        // If popUpCheck rejects the payload, the entry is skipped just as with missing data.
        if (!PopupViewManager.getInstance().popUpCheck(commonPopupEntity.pop_payload)) {
            skipCurrentPopup();
            return;
        }

        PopupViewManager.getInstance().show(commonPopupEntity);
    }

}
