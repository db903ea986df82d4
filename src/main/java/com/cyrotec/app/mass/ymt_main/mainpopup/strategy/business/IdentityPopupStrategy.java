/*
 * Sends the user to the edit-user-info page when a main-page popup entry's identity_test value is
 * positive; a null entry, a null result or a value of zero or less calls skipCurrentPopup instead.
 */
package com.cyrotec.app.mass.ymt_main.mainpopup.strategy.business;

import com.cyrotec.app.mass.ymt_main.apiEntity.PopupEntry;
import com.cyrotec.app.mass.ymt_main.mainpopup.MainPagePopupManager;
import com.cyrotec.app.mass.ymt_main.mainpopup.strategy.BasePopupStrategy;
import com.cyrotec.app.mass.ymt_main.mainpopup.strategy.IPopupStrategy;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

/**
 * 破冰计划
 */
public class IdentityPopupStrategy extends BasePopupStrategy {

    public static IPopupStrategy create() {
        return new IdentityPopupStrategy();
    }

    @Override
    public void show2(PopupEntry popupData) {
        logPopup("破冰计划弹窗");
        if (popupData == null) {
            skipCurrentPopup();
            return;
        }
        if (popupData.popupResult == null) {
            skipCurrentPopup();
            return;
        }
        if (popupData.popupResult.identity_test > 0) {
            PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=edit_user_info&from_page=0");
            // The jump branch does not call skipCurrentPopup; it calls these two methods on the
            // MainPagePopupManager singleton in this order.
            MainPagePopupManager.getInstance().onDestroy();
            MainPagePopupManager.getInstance().onUpdateDialogStateChanged(false);
        } else {
            skipCurrentPopup();
        }
    }
}
