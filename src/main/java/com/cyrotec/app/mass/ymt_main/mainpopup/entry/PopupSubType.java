/*
 * Names the popup sub-types as string constants inside an annotation; SOURCE retention keeps the
 * annotation itself out of compiled class files.
 */
package com.cyrotec.app.mass.ymt_main.mainpopup.entry;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PopupSubType {
    String APP_LOGIN_TEST_POPUP = "APP_LOGIN_TEST_POPUP";
    String ALL_MAKE_RICH_POPUP = "ALL_MAKE_RICH_POPUP";
    String UNPAID_ORDER_POPUP = "UNPAID_ORDER_POPUP";//有未支付订单
    String RED_ENVELOPES_POPUP = "RED_ENVELOPES_POPUP";
    String REAL_NAME_POPUP = "REAL_NAME_POPUP";
}
