/*
 * Names the four top-level popup kinds as string constants; COMMON_POPUP is the master type the
 * common-popup report sends.
 */
package com.cyrotec.app.mass.ymt_main.mainpopup.entry;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PopupType {
    String COVER = "COVER";
    String BUS_POPUP = "BUS_POPUP";
    String COMMON_POPUP = "COMMON_POPUP";
    String AD_POPUP = "AD_POPUP";
}
