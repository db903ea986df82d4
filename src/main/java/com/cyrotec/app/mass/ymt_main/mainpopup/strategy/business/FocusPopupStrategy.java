/*
 * Shows the follow dialog for a main-page popup entry, or calls skipCurrentPopup when the entry,
 * its popupResult, that result's result field or the current activity is unusable. show2 runs
 * these checks in order, builds a FocusDialog from the result's fields through chained setters,
 * and logs a show event. The confirm listener reports the entry's master and sub types, logs a
 * confirm event and dismisses the dialog.
 */
package com.cyrotec.app.mass.ymt_main.mainpopup.strategy.business;

import android.app.Activity;
import android.text.TextUtils;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.ymt_main.apiEntity.PopupEntry;
import com.cyrotec.app.mass.ymt_main.apiEntity.PopupResult;
import com.cyrotec.app.mass.ymt_main.mainpopup.strategy.BasePopupStrategy;
import com.cyrotec.app.mass.ymt_main.mainpopup.strategy.IPopupStrategy;
import com.cyrotec.app.mass.ymt_main.view.FocusDialog;
import com.cyrotec.app.stat.StatServiceUtil;

/**
 * 全民造福
 */
public class FocusPopupStrategy extends BasePopupStrategy {

    public static IPopupStrategy create() {
        return new FocusPopupStrategy();
    }

    @Override
    public void show2(PopupEntry popupData) {
        logPopup("全民造福");
        if (popupData == null) {
            skipCurrentPopup();
            return;
        }
        PopupResult popupResult = popupData.popupResult;
        if(popupResult == null){
            skipCurrentPopup();
            return;
        }
        if(popupResult.result == null){
            skipCurrentPopup();
            return;
        }
        Activity activity = BaseYMTApp.getApp().getCurrentActivity();
        if (!isActivityAvailable(activity)) {
            skipCurrentPopup();
            return;
        }
        FocusDialog dialog = new FocusDialog(activity);
        dialog.setTitle(popupResult.title)
                .setContent(popupResult.subtitle)
                .setEntities(popupResult.result)
                .setSuccessMessage(popupResult.toast_text)
                .setConfirmImage(popupResult.button_img_url)
                .setConfirmText(TextUtils.isEmpty(popupResult.button_text) ? "关注他们" : popupResult.button_text)
                .setOnConfirmListener(plus -> {
                    reportStatistics(popupData.popupMasterType, popupData.popupSubType);
                    StatServiceUtil.trackEvent("focus_dialog_confirm", "function", "一键关注");
                    plus.dismiss();
                })
                .show();
        // This event is logged right after show() returns, whether or not the user later confirms.
        StatServiceUtil.trackEvent("focus_dialog_show", "function", "一键关注");
    }
}
