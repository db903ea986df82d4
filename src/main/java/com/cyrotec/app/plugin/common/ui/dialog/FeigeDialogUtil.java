package com.cyrotec.app.plugin.common.ui.dialog;

import android.app.Activity;
import android.view.View;

/**
 * Confirm dialogs of the "feige" pages.
 */
public class FeigeDialogUtil {

    /** "取消" and the confirm button; each closes the dialog. Show it with show(). */
    public static YMTDialogUtil.NormDialog createNormDialog(Activity activity, String title, String content,
                                                           String confirmText, View.OnClickListener confirm) {
        YMTDialogUtil.NormDialog dialog = new YMTDialogUtil.NormDialog(activity, title, content);
        dialog.addButton(confirmText, confirm);
        dialog.addButton("取消", (View.OnClickListener) null);
        return dialog;
    }
}
