package com.cyrotec.app.plugin.common.util;

import com.cyrotec.app.application.BaseYMTApp;

public class SizeUtil {

    /** A dimension resource in whole pixels. */
    public static int px(int dimenRes) {
        return BaseYMTApp.getContext().getResources().getDimensionPixelSize(dimenRes);
    }
}
