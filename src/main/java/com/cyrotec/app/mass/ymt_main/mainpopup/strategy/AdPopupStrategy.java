/*
 * Shows an operations advert popup for a queued entry. show2 checks the entry, its result and its
 * ad materials, then turns them into an advert entity. AdvertDataManager then picks materials for
 * the main-page ad position, and the first one is shown in a PopupViewAdvertV2. When the entry,
 * the result, the materials or the chosen material is missing, skipCurrentPopup lets the manager
 * move to the next popup. On confirm, the first id in show_ad_ids is reported as the statistics
 * source.
 */
package com.cyrotec.app.mass.ymt_main.mainpopup.strategy;

import android.app.Activity;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.ymt_main.apiEntity.PopupEntry;
import com.cyrotec.app.mass.ymt_main.apiEntity.PopupResult;
import com.cyrotec.app.plugin.common.entity.AdMateriel;
import com.cyrotec.app.plugin.common.manager.AdvertDataManager;
import com.cyrotec.app.plugin.common.view.PopupViewAdvertV2;
import com.cyrotec.app.stat.AdvertTrackUtil;

import java.util.List;

/***
 * 运营广告弹窗
 */
public class AdPopupStrategy extends BasePopupStrategy {
    /**
     * Key that is looked up to get the numeric ad position id for the main page.
     */
    private static final String MAIN_PAGE_AD_POS_KEY = "main_page_ad";

    public static IPopupStrategy create() {
        return new AdPopupStrategy();
    }

    @Override
    public void show2(PopupEntry curEntry) {
        logPopup("广告弹窗");

        if (curEntry == null) {
            skipCurrentPopup();
            return;
        }

        PopupResult popupResult = curEntry.popupResult;

        if (popupResult == null) {
            skipCurrentPopup();
            return;
        }

        if (popupResult.ad_materials == null) {
            skipCurrentPopup();
            return;
        }

        Activity activity = BaseYMTApp.getApp().getCurrentActivity();
        if (!isActivityAvailable(activity)) {
            return;
        }

        int adPosId = AdvertDataManager.fetchAdPosId(MAIN_PAGE_AD_POS_KEY);

        List<AdMateriel> adMateriels = AdvertDataManager.handleOperationAd(
                PopupResult.createAdvertEntity(popupResult.ad_materials, popupResult.avai_ads, popupResult.show_ad_ids), adPosId);

        if (adMateriels == null || adMateriels.isEmpty()) {
            skipCurrentPopup();
            return;
        }

        AdMateriel adMateriel = adMateriels.get(0);
        if (adMateriel == null) {
            skipCurrentPopup();
            return;
        }

        if (!adMateriel.isTracked) {
            // The impression is tracked only for a material that is not yet marked; isTracked is
            // set at the end, after the view has been asked to show.
            AdvertTrackUtil.getInstance().trackAdvert(adMateriel.getAd_id(), 1, adMateriel.attr, 0);
        }

        PopupViewAdvertV2 view = new PopupViewAdvertV2(activity, adMateriel);
        view.setOnConfirmListener(() -> {
            if (popupResult.show_ad_ids != null && popupResult.show_ad_ids.size() > 0) {
                // The first shown ad id becomes the source string, for example id 42 is sent as
                // "42".
                reportStatistics(curEntry.popupMasterType, curEntry.popupSubType, String.valueOf(popupResult.show_ad_ids.get(0)));
            }
        });
        view.setCanceledOnTouchOutside(false);
        view.showWhenLoaded();

        adMateriel.isTracked = true;
    }
}
