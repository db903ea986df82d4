package com.cyrotec.app.plugin.common.manager;

import android.content.Context;
import android.view.View;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.plugin.common.api.MainPageApi;
import com.cyrotec.app.plugin.common.entity.AdMateriel;
import com.cyrotec.app.plugin.common.entity.AdvertEntity;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import rx.Observable;

/**
 * Operation ads by ad position: the ads the server last sent per position (which ads are
 * available and their materials), the fetch of a position's ads, and the ad views now on screen.
 */
public class AdvertDataManager {

    private static final Map<Integer, HashSet<Integer>> availableAds = new HashMap<>();
    private static final Map<Integer, HashMap<String, AdMateriel>> materials = new HashMap<>();
    private static final Map<MainPageDataPageStructEntity, View> adViews = new WeakHashMap<>();

    /** @return the ad position configured under the key, or 0 when there is none */
    public static int fetchAdPosId(String key) {
        return BaseYMTApp.getContext().getSharedPreferences(ClientConfigManager.PREFS_NAME, Context.MODE_PRIVATE)
                .getInt(key, 0);
    }

    public static synchronized void updateLocalData(int adPosId, HashSet<Integer> availableIds, HashMap<String, AdMateriel> adMaterials) {
        availableAds.put(adPosId, availableIds == null ? new HashSet<>() : availableIds);
        materials.put(adPosId, adMaterials == null ? new HashMap<>() : adMaterials);
    }

    /** Forgets the ad views on screen (their lists are refilled); the ads last sent per position stay readable. */
    public static synchronized void clearAdData() {
        adViews.clear();
    }

    /** @return the ad, or null when it is not available at that position */
    public static synchronized AdMateriel getLocalAdDataById(int adPosId, Integer adId) {
        HashSet<Integer> available = availableAds.get(adPosId);
        HashMap<String, AdMateriel> adMaterials = materials.get(adPosId);
        if (adId == null || available == null || adMaterials == null || !available.contains(adId)) {
            return null;
        }
        return adMaterials.get(String.valueOf(adId));
    }

    /** The ads to show, in the order of show_ad_ids, leaving out those not available. */
    public static List<AdMateriel> handleOperationAd(AdvertEntity entity, int adPosId) {
        List<AdMateriel> list = new ArrayList<>();
        if (entity == null || entity.show_ad_ids == null || entity.avai_ads == null || entity.ad_materials == null) {
            return list;
        }
        for (Integer id : entity.show_ad_ids) {
            AdMateriel materiel = entity.ad_materials.get(String.valueOf(id));
            if (entity.avai_ads.contains(id) && materiel != null) {
                list.add(materiel);
            }
        }
        return list;
    }

    /** Fetches the ads of a position; emits the ads to show, or an error when the fetch fails. */
    public static Observable<List<AdMateriel>> getOperationAds(int adPosId) {
        return Observable.create(subscriber -> API.fetch(new MainPageApi.AdvertFetchRequest(adPosId), new APICallback() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                MainPageApi.AdvertFetchResponse result = (MainPageApi.AdvertFetchResponse) response;
                if (result == null || result.isStatusError() || result.data == null) {
                    subscriber.onError(new IllegalStateException("no ads for position " + adPosId));
                    return;
                }
                updateLocalData(adPosId, result.data.avai_ads, result.data.ad_materials);
                subscriber.onNext(handleOperationAd(result.data, adPosId));
                subscriber.onCompleted();
            }

            @Override
            public void failedResponse(int statusCode, String message, Header[] headers) {
                super.failedResponse(statusCode, message, headers);
                subscriber.onError(new IllegalStateException(message));
            }
        }, ""));
    }

    public static synchronized void addAdItem(MainPageDataPageStructEntity entity, View adView) {
        if (entity != null) {
            adViews.put(entity, adView);
        }
    }

    public static synchronized void rmAdItem(MainPageDataPageStructEntity entity) {
        adViews.remove(entity);
    }
}
