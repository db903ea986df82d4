/*
 * One-method contract that each popup kind implements to show one queued entry.
 */
package com.cyrotec.app.mass.ymt_main.mainpopup.strategy;

import com.cyrotec.app.mass.ymt_main.apiEntity.PopupEntry;

public interface IPopupStrategy {

    void show2(PopupEntry entry);
}
