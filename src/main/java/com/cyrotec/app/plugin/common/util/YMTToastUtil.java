package com.cyrotec.app.plugin.common.util;

import android.content.Context;
import android.widget.Toast;

import com.cyrotec.app.util.ToastUtil;

public class YMTToastUtil {

    /** A short toast of the message. */
    public static void showToast(Context context, String msg) {
        ToastUtil.show(context, msg, Toast.LENGTH_SHORT);
    }
}
