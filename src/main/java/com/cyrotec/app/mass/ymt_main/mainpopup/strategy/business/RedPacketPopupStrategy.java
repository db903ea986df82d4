/*
 * Opens the red envelope action for a main-page popup entry by jumping to a ymtaction URL that
 * carries the amount and code from the entry's result. The null checks and the activity check run
 * before the amount check, so an unavailable activity skips the popup even when the amount is
 * positive.
 */
package com.cyrotec.app.mass.ymt_main.mainpopup.strategy.business;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.ymt_main.apiEntity.PopupEntry;
import com.cyrotec.app.mass.ymt_main.mainpopup.strategy.BasePopupStrategy;
import com.cyrotec.app.mass.ymt_main.mainpopup.strategy.IPopupStrategy;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

/**
 * 红包弹窗
 */
public class RedPacketPopupStrategy extends BasePopupStrategy {

    public static IPopupStrategy create() {
        return new RedPacketPopupStrategy();
    }

    @Override
    public void show2(PopupEntry popupData) {
        logPopup("红包弹窗");
        if (popupData == null) {
            skipCurrentPopup();
            return;
        }
        if (popupData.popupResult == null) {
            skipCurrentPopup();
            return;
        }
        // 是否可以弹窗
        if (!isActivityAvailable(BaseYMTApp.getApp().getCurrentActivity())) {
            skipCurrentPopup();
            return;
        }
        int red_packet_amt = popupData.popupResult.red_packet_amt;
        String red_packet_code = popupData.popupResult.red_packet_code;
        // With an amount of zero or less, nothing opens and the current popup is skipped.
        if (popupData.popupResult.red_packet_amt > 0) {
            // With amount 5 and code A1 the URL ends in subsidy_amt=5&subsidy_code=A1. A null code
            // is appended as the text null by string concatenation.
            String url = "ymtaction://com.cyrotec.app.mass.ymt_main/openRedEnvelops?dialog_type=1&page_name=首页&subsidy_amt=" + red_packet_amt + "&subsidy_code=" + red_packet_code;
            PluginWorkHelper.jump(url);
        } else {
            skipCurrentPopup();
        }
    }
}
