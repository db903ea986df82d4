/*
 * Shows an order notification dialog for a main-page popup entry. show2 calls skipCurrentPopup
 * when the entry, its result or the result's list is null or empty, or when the current activity
 * is unavailable. Otherwise it builds a NotifyOrderDialog from the first list item plus the user's
 * avatar and name from UserInfoManager. Confirming the dialog reports the entry's master and sub
 * types.
 */
package com.cyrotec.app.mass.ymt_main.mainpopup.strategy.business;

import android.app.Activity;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.apiEntity.PopupEntry;
import com.cyrotec.app.mass.ymt_main.dialog.NotifyOrderDialog;
import com.cyrotec.app.mass.ymt_main.entity.OrderNotifyInfo;
import com.cyrotec.app.mass.ymt_main.mainpopup.strategy.BasePopupStrategy;
import com.cyrotec.app.mass.ymt_main.mainpopup.strategy.IPopupStrategy;

/**
 * 订单弹窗
 */
public class OrderPopupStrategy extends BasePopupStrategy {

    public static IPopupStrategy create() {
        return new OrderPopupStrategy();
    }

    @Override
    public void show2(PopupEntry popupData) {
        logPopup("订单弹窗");
        if (popupData == null) {
            skipCurrentPopup();
            return;
        }
        if (popupData.popupResult == null) {
            skipCurrentPopup();
            return;
        }
        if (popupData.popupResult.list == null) {
            skipCurrentPopup();
            return;
        }
        if (popupData.popupResult.list.isEmpty()) {
            skipCurrentPopup();
            return;
        }
        Activity activity = BaseYMTApp.getApp().getCurrentActivity();
        if (!isActivityAvailable(activity)) {
            skipCurrentPopup();
            return;
        }
        // Only the first item is shown, and any further items are ignored here. The empty check
        // above guarantees that index 0 exists.
        OrderNotifyInfo item = popupData.popupResult.list.get(0);
        String userAvatar = UserInfoManager.getInstance().getUserAvatar();
        String userName = UserInfoManager.getInstance().getUserName();
        NotifyOrderDialog dialog = new NotifyOrderDialog(activity, item, userAvatar, userName);
        // The listener body only reports statistics.
        dialog.setOnConfirmListener(() -> {
            reportStatistics(popupData.popupMasterType, popupData.popupSubType);
        });
        dialog.show();
    }
}
