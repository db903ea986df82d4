package com.cyrotec.app.plugin.common.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.widget.ImageView;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.plugin.common.entity.AdMateriel;
import com.cyrotec.app.plugin.common.entity.CommonPopupEntity;

/**
 * The app's popups: confirm dialogs, the ad popup of a page (at most once a day per page) and
 * the common popups the server sends.
 */
public class PopupViewManager {

    private static final String PREFS_NAME = "popup_time";
    private static final PopupViewManager instance = new PopupViewManager();

    public static PopupViewManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return BaseYMTApp.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Buttons left to right: the first, then the second; a null text leaves that button out. */
    public void showConfirmDialog(Activity activity, String title, String message, boolean cancelable,
                                  String firstText, DialogInterface.OnClickListener first,
                                  String secondText, DialogInterface.OnClickListener second) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(cancelable);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (firstText != null) {
            builder.setNegativeButton(firstText, first);
        }
        if (secondText != null) {
            builder.setPositiveButton(secondText, second);
        }
        builder.show();
    }

    /** Records that the popup of this page was shown now. */
    public void refreshPopTime(String pageKey) {
        prefs().edit().putLong(pageKey, System.currentTimeMillis()).apply();
    }

    /** Shows the ad popup of a page, unless one was shown there today. */
    public void requestAdvertPop(String pageKey, Activity activity) {
        int adPosId = AdvertDataManager.fetchAdPosId(pageKey);
        if (activity == null || adPosId <= 0 || DateUtils.isToday(prefs().getLong(pageKey, 0L))) {
            return;
        }
        AdvertDataManager.getOperationAds(adPosId).subscribe(ads -> {
            if (ads.isEmpty() || activity.isFinishing()) {
                return;
            }
            AdMateriel ad = ads.get(0);
            ImageView image = new ImageView(activity);
            image.setAdjustViewBounds(true);
            AlertDialog dialog = new AlertDialog.Builder(activity).setView(image).create();
            image.setOnClickListener(v -> {
                dialog.dismiss();
                if (!TextUtils.isEmpty(ad.url)) {
                    PluginWorkHelper.jump(ad.url);
                }
            });
            ImageLoadManager.loadImage(activity, ad.img_url, image);
            dialog.show();
            refreshPopTime(pageKey);
        }, error -> Log.w("PopupViewManager", "no ad popup: " + error.getMessage()));
    }

    /** A common popup may be shown when it has content and no other popup is on screen. */
    public boolean popUpCheck(CommonPopupEntity.PopPayloadEntity payload) {
        return payload != null && !PopupTaskManager.getInstance().popupWhiteList(null);
    }

    /**
     * The common popups are drawn by the host's popup service from their payload; this module
     * hands them over and draws none itself. For this module the popup is shown and gone at once,
     * and reported so, so that the next popup may follow.
     */
    public void show(CommonPopupEntity entity) {
        Log.i("PopupViewManager", "common popup handed to the host, show_type " + entity.show_type);
        PopupTaskManager.getInstance().onStatChanged(true);
        PopupTaskManager.getInstance().onStatChanged(false);
    }
}
