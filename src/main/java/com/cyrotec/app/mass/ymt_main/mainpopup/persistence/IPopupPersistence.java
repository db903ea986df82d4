/*
 * Contract for storing main-page popup state: the time the first popup was shown, a set of pending
 * popup entries that can be removed one by one or by expiry, and an enabled flag.
 */
package com.cyrotec.app.mass.ymt_main.mainpopup.persistence;

import com.cyrotec.app.mass.ymt_main.apiEntity.PopupEntry;

import java.util.HashSet;

public interface IPopupPersistence {

    void setFirstPopupShowTime(long time);

    long getFirstPopupShowTime();

    void savePopups(HashSet<PopupEntry> popups);

    HashSet<PopupEntry> getPopups();

    void removePopup(PopupEntry popup);

    /**
     * 清除不是当天创建的弹窗数据
     */
    void removeExpiredPopups();

    void setEnabled(boolean enabled);

    boolean isEnabled();
}
