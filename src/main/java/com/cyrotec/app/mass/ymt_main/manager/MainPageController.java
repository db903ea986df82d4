/*
 * Fetches the buyer and seller home page structures, lazily parses cached copies of them from
 * preferences, loads SKU list pages, and merges per-tab dynamic data into a static page entity.
 * loadSubPageData starts a network fetch and a cache fetch for the same tab. Both observe on the
 * main thread and share a one-element flag so that a network result blocks any later cached one.
 * Both feed applyDynamicData, which matches page_struct entries to dynamic entries by model_id and
 * reports each updated struct through ParseDynamicDataCallback. Failed structure and SKU loads are
 * only logged or ignored and never reach the caller's callback.
 */
package com.cyrotec.app.mass.ymt_main.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.DataResponse;
import com.cyrotec.app.internet.api.IAPICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.RxAPI;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.YmtMainPrefrences;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.api.MainPageApi;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageDynamicDataEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListTitleEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStaticDataEntity;
import com.cyrotec.app.plugin.common.manager.AdvertDataManager;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MainPageController {

    /**
     * Filled only by getCachedMainPage from preferences. loadMainPage does not write it, so a
     * network result never updates this cache.
     */
    private MainPageApi.MainPageStructResponse mainPageStruct;
    private MainPageApi.MainPageStructResponse sellerPageStruct;
    /**
     * Sent as the second argument of MainPageDynamicStructRequest. loadSubPageData picks
     * sellerPageTag for pageType 1 and this tag for any other value.
     */
    private static String mainPageTag = "main_page";        // 买家端首页
    private static String sellerPageTag = "seller_page";    // 卖家端首页

    /**
     * Requests the buyer structure from MainPageManager.mainPageStructPath. The callback hears
     * only about a successful, non-null result; on failure a warning is traced and the caller gets
     * no call at all.
     */
    public void loadMainPage(final GetMainPageDataCallback callback) {
        MainPageApi.MainPageStructRequest buyerMainPageStructRequest = new MainPageApi.MainPageStructRequest(MainPageManager.mainPageStructPath);
        API.fetch(buyerMainPageStructRequest, new IAPICallback<MainPageApi.MainPageStructResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, DataResponse<MainPageApi.MainPageStructResponse> dataResponse) {
                if (dataResponse.success && dataResponse.responseData != null) {
                    final MainPageApi.MainPageStructResponse mainPageStructResponse = dataResponse.responseData;
                    callback.onResult(mainPageStructResponse);
                } else {
                    Trace.warnAt("buyerMainPage net data is null", "com/cyrotec/app/mass/ymt_main/manager/MainPageController$1");
                }

            }

            // Left empty, so only completedResponse delivers data.
            @Override
            public void receivedResponse(IAPIRequest request, DataResponse<MainPageApi.MainPageStructResponse> dataResponse) {

            }
        }, YmtPluginApp.getInstance().getCurrentStagPage());

    }

    ;


    /**
     * Parses the stored JSON at most once per successful parse and keeps the result in
     * mainPageStruct. If parsing throws, the exception is logged and null is returned. The field
     * stays null, so the next call tries again.
     */
    public MainPageApi.MainPageStructResponse getCachedMainPage() {
        if (mainPageStruct == null) {
            Gson gson = new Gson();
            try {
                mainPageStruct = NBSGsonInstrumentation.fromJson(gson, YmtMainPrefrences.getSharedInstance().getBuyerMainPageStructCrm(), MainPageApi.MainPageStructResponse.class);
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/manager/MainPageController");
            }
        }
        return mainPageStruct;
    }

    /**
     * Same flow as loadMainPage, but uses MainPageManager.sellerPageStructPath and a separate
     * warning tag; failures likewise never reach the callback.
     */
    public void loadSellerPage(final GetMainPageDataCallback callback) {
        MainPageApi.MainPageStructRequest sellerMainPageStructRequest = new MainPageApi.MainPageStructRequest(MainPageManager.sellerPageStructPath);
        API.fetch(sellerMainPageStructRequest, new IAPICallback<MainPageApi.MainPageStructResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, DataResponse<MainPageApi.MainPageStructResponse> dataResponse) {
                if (dataResponse.success && dataResponse.responseData != null) {
                    final MainPageApi.MainPageStructResponse mainPageStructResponse = dataResponse.responseData;
                    callback.onResult(mainPageStructResponse);
                } else {
                    Trace.warnAt("sellerrMainPage net data is null", "com/cyrotec/app/mass/ymt_main/manager/MainPageController$2");
                }
            }

            @Override
            public void receivedResponse(IAPIRequest request, DataResponse<MainPageApi.MainPageStructResponse> dataResponse) {

            }
        }, YmtPluginApp.getInstance().getCurrentStagPage());

    }

    ;


    /**
     * Same lazy parse as getCachedMainPage, reading getSellerMainPageStruct instead. A thrown
     * exception is logged and leaves the field null for a retry on the next call.
     */
    public MainPageApi.MainPageStructResponse getCachedSellerPage() {
        // Kept in sellerPageStruct, apart from getCachedMainPage's cache, so each method returns
        // its own page structure.
        if (sellerPageStruct == null) {
            Gson gson = new Gson();
            try {
                sellerPageStruct = NBSGsonInstrumentation.fromJson(gson, YmtMainPrefrences.getSharedInstance().getSellerMainPageStruct(), MainPageApi.MainPageStructResponse.class);
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/manager/MainPageController");
            }
        }
        return sellerPageStruct;
    }

    /**
     * Only loadMoreCount and totalLoadCount go into the request body, and
     * mainPageListTitleEntity.url picks the path, so the title entity must be non-null. The
     * callback runs only on success, and it receives responseData even if that is null.
     */
    public void loadSkuList(final MainPageStaticDataEntity mainPageStaticDataEntity, final MainPageListTitleEntity mainPageListTitleEntity,
                            final int loadMoreCount, final int totalLoadCount, final int direction, final boolean isPull, final GetMainPageDataCallback callback) {

        final com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageSkuListRequest skuRequest = new com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageSkuListRequest(loadMoreCount, totalLoadCount);
        API.fetchAsync(skuRequest, buildSkuListPath(mainPageListTitleEntity.url), new IAPICallback<com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageSkuListResponse>() {
            @Override
            public void completedResponse(IAPIRequest redPointRequest, DataResponse<com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageSkuListResponse> dataResponse) {
                // The callback's request is checked to be a SKU list request before its response
                // is used; a failed or different request produces no callback.
                if ((redPointRequest instanceof com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageSkuListRequest) && dataResponse.success) {
                    com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageSkuListResponse response = dataResponse.responseData;
                    callback.onResult(response);
                }
            }

            @Override
            public void receivedResponse(IAPIRequest request, DataResponse<com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageSkuListResponse> dataResponse) {

            }
        }, YmtPluginApp.getInstance().getCurrentStagPage());

    }

    ;


    /**
     * Plain concatenation: a url of "fruit" gives "/appop/opconf/main_page/sku_list/fruit", and a
     * null url gives the suffix "null".
     */
    private String buildSkuListPath(String url) {
        return "/appop/opconf/main_page/sku_list/" + url;
    }

    /**
     * A null static entity returns at once with no callback. Otherwise each of the two fetches may
     * rewrite the entity and call onDataLoaded. onStart, onError and onPopupChecked come only from
     * the network path.
     */
    public void loadSubPageData(MainPageStaticDataEntity mainPageStaticDataEntity, int permissionMapCount, int pageType, final GetMainSubPageDynamicDataCallback getSubPageDyanmicDataCallback,
                                final ParseDynamicDataCallback parseDynamicDataCallback) {
        if (mainPageStaticDataEntity == null) {
            return;
        }
        String tag = mainPageTag;

        // Only the value 1 selects the seller tag. For example, 0 or 2 both use "main_page".
        if (pageType == 1) {
            tag = sellerPageTag;
        }

        com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageDynamicStructRequest mainPageDynamicStructRequest = new com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageDynamicStructRequest(mainPageStaticDataEntity.tab_id, tag);
        // An array is used so the anonymous subscriber can write the flag. Both subscribers
        // observe on the main thread, so the write and the cache path's read happen on one thread.
        final boolean[] netLoaded = {false};
        RxAPI.fetch(mainPageDynamicStructRequest, YmtPluginApp.getInstance().getCurrentStagPage())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageDynamicStructResponse>() {
                    @Override
                    public void call(com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageDynamicStructResponse mainPageDynamicStructResponse) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/manager/MainPageController$4", "rx");

                        // For a non-null response the order is onStart, header events,
                        // applyDynamicData with live rules, onDataLoaded, and then
                        // onPopupChecked(popup != null). A null response calls onError and leaves
                        // netLoaded false.
                        if (mainPageDynamicStructResponse != null) {
                            netLoaded[0] = true;
                            getSubPageDyanmicDataCallback.onStart();
                            showDynamicHeaders(mainPageDynamicStructResponse);
                            // applyDynamicData returns before its ad fetches finish, so
                            // onDataLoaded can fire while ad-backed structs are still pending.
                            // Those structs arrive later through onPageParsed.
                            applyDynamicData(mainPageDynamicStructResponse.getData(), mainPageStaticDataEntity, permissionMapCount, parseDynamicDataCallback, false);

                            getSubPageDyanmicDataCallback.onDataLoaded(mainPageStaticDataEntity);
                            getSubPageDyanmicDataCallback.onPopupChecked(mainPageDynamicStructResponse.popup != null);
                        } else {
                            getSubPageDyanmicDataCallback.onError();
                        }
                    }
                }, (Throwable throwable) -> {
            // A network error calls onError but leaves netLoaded false, so a cached result that
            // arrives afterwards is still applied.
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/manager/MainPageController$$Lambda$1", "rx");

            getSubPageDyanmicDataCallback.onError();
        });

        // The cache read runs alongside the network fetch and their results may arrive in either
        // order. A cached result arriving after the network result is dropped; otherwise each
        // result rewrites the same static entity and calls onDataLoaded. The cache
        // path never calls onStart or onPopupChecked, and its errors are dropped.
        RxAPI.fetchCache(new com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageDynamicStructRequest(mainPageStaticDataEntity.tab_id, tag))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageDynamicStructResponse>() {
                    @Override
                    public void call(com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageDynamicStructResponse mainPageDynamicStructResponse) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/manager/MainPageController$5", "rx");

                        if (mainPageDynamicStructResponse != null && !netLoaded[0]) {
                            showDynamicHeaders(mainPageDynamicStructResponse);
                            // Passing true makes applyDynamicData leave banner, ad and guide_wheel
                            // structs untouched, so only the network path fills them.
                            applyDynamicData(mainPageDynamicStructResponse.getData(), mainPageStaticDataEntity, permissionMapCount, parseDynamicDataCallback, true);
                            getSubPageDyanmicDataCallback.onDataLoaded(mainPageStaticDataEntity);
                        }
                    }
                }, (Throwable throwable) -> {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/manager/MainPageController$$Lambda$2", "rx");
        });
    }


    /**
     * 动态子页头显示数据
     */
    private void showDynamicHeaders(com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageDynamicStructResponse mainPageDynamicStructResponse) {
        // Search text is posted only when the list is non-empty, and the seller title only when
        // non-null. The login guide is always posted, even as null, so a listener can receive a
        // null payload.
        if (mainPageDynamicStructResponse.banner_search_text != null && mainPageDynamicStructResponse.banner_search_text.size() > 0) {
            RxEvents.getInstance().post("action_show_search_text", mainPageDynamicStructResponse.banner_search_text);
        }
        if (null != mainPageDynamicStructResponse.seller_title_info) {
            RxEvents.getInstance().post("action_show_seller_page_title", mainPageDynamicStructResponse.seller_title_info);
        }
        RxEvents.getInstance().post("action_show_login_guide", mainPageDynamicStructResponse.login_guide);

    }


    /**
     * Walks page_struct indexes 0 to permissionMapCount - 1 against every dynamic entry. A null
     * dynamic list, null entity or null page_struct returns silently, and a permissionMapCount of
     * zero or less does nothing. A struct with no matching model_id is neither changed nor
     * reported.
     */
    private void applyDynamicData(ArrayList<MainPageDynamicDataEntity> dynamicData, MainPageStaticDataEntity mainPageDataTabEntity,
                                  int permissionMapCount, final ParseDynamicDataCallback callback, final boolean isOffLinePage) {
        if (dynamicData != null) {
            if (mainPageDataTabEntity != null && mainPageDataTabEntity.page_struct != null) {
                for (int i = 0; i < permissionMapCount; i++) {
                    for (int j = 0; j < dynamicData.size(); j++) {
                        // Indexes page_struct by i up to permissionMapCount, so permissionMapCount
                        // must not exceed page_struct.size() or get(i) throws. For each struct,
                        // only the first dynamic entry with the same model_id is applied, because
                        // every handled branch breaks.
                        if (mainPageDataTabEntity.page_struct.get(i).model_id == dynamicData.get(j).model_id) {
                            // A struct with model_sync 0 is left as it is unless its model_type is
                            // "diamond_zone"; diamond_zone structs are always merged.
                            if (mainPageDataTabEntity.page_struct.get(i).model_sync == 0 && !"diamond_zone".equals(mainPageDataTabEntity.page_struct.get(i).model_type)) {
                                // Skips only this struct; later page_struct entries are still
                                // applied and passed to onPageParsed.
                                break;
                            }

                            /**********************
                             *  页面bannner解析逻辑 *
                             **********************/
                            if (dynamicData.get(j).ad_pos_id > 0 || "banner".equals(mainPageDataTabEntity.page_struct.get(i).model_type)) {
                                //缓存数据不处理广告位
                                if (isOffLinePage) {
                                    // A cached pass skips banner and ad structs and goes on with
                                    // the next struct.
                                    break;
                                }

                                // On the live path the ad position is always copied. Search text
                                // and default_banner replace the static values only when the
                                // dynamic ones are non-empty, so an empty dynamic value keeps the
                                // old one.
                                mainPageDataTabEntity.page_struct.get(i).ad_pos_id = dynamicData.get(j).ad_pos_id;
                                if (dynamicData.get(j).banner_search_text != null && dynamicData.get(j).banner_search_text.size() > 0) {
                                    mainPageDataTabEntity.page_struct.get(i).banner_search_text = dynamicData.get(j).banner_search_text;
                                }

                                if (!TextUtils.isEmpty(dynamicData.get(j).default_banner)) {
                                    mainPageDataTabEntity.page_struct.get(i).default_banner = dynamicData.get(j).default_banner;
                                }

                                // The struct's own list is cleared in place. A "banner" struct
                                // whose ad_pos_id is 0 or less is therefore reported with an empty
                                // list right away, and its dynamic data is not copied in.
                                final ArrayList<MainPageListDataEntity> bannerList = mainPageDataTabEntity.page_struct.get(i).list_data;
                                if (!ListUtil.isEmpty(bannerList)) {
                                    bannerList.clear();
                                }
                                // The ad fetch is asynchronous. adPosId and index are copied into
                                // finals because the lambdas run after the loops have moved on.
                                // The struct is reported both when the fetch succeeds and when it
                                // errors.
                                if (dynamicData.get(j).ad_pos_id > 0) {
                                    final int adPosId = dynamicData.get(j).ad_pos_id;
                                    final int index = i;
                                    RxAPI.fetch(new MainPageApi.AdvertFetchRequest(dynamicData.get(j).ad_pos_id), YmtPluginApp.getInstance().getCurrentStagPage())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe((MainPageApi.AdvertFetchResponse advertFetchResponse) -> {
                                                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/manager/MainPageController$$Lambda$3", "rx");

                                                // A null response or a status error skips the
                                                // material parse, so the struct is still reported,
                                                // but with the list cleared above.
                                                if (advertFetchResponse != null && !advertFetchResponse.isStatusError()) {
                                                    // The shared ad data is updated for this position
                                                    // and then cleared after the struct has parsed the
                                                    // materials. All of this runs on the main thread,
                                                    // inside one subscriber call.
                                                    AdvertDataManager.updateLocalData(adPosId, advertFetchResponse.data.avai_ads, advertFetchResponse.data.ad_materials);
                                                    mainPageDataTabEntity.page_struct.get(index).parseFromMateriel(advertFetchResponse.data);
                                                    AdvertDataManager.clearAdData();
                                                }
                                                callback.onPageParsed(mainPageDataTabEntity.page_struct.get(index));
                                            }, (Throwable throwable) -> {
                                                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/manager/MainPageController$$Lambda$4", "rx");
                                                callback.onPageParsed(mainPageDataTabEntity.page_struct.get(index));

                                            });
                                } else {
                                    callback.onPageParsed(mainPageDataTabEntity.page_struct.get(i));
                                }
                                break;
                            }

                            /***********************
                             *  解析轮播guide_wheel *
                             ***********************/
                            else if (isOffLinePage && "guide_wheel".equals(mainPageDataTabEntity.page_struct.get(i).model_type)) {
                                break;     // 缓存数据不更新轮播
                            }
                            /********************
                             *  其他类型model   *
                             ********************/
                            else if (dynamicData.get(j).data != null) {
                                // For red-point and diamond_zone structs only red_num changes.
                                // Each static item with a nonzero id takes the count of every
                                // dynamic item with the same id. Example: static ids [3, 5] and
                                // dynamic {id 5, red_num 2} set item 5 to 2 and leave item 3
                                // unchanged. Items with id 0 and unmatched dynamic items are
                                // ignored.
                                if ("matrix_red_point".equals(mainPageDataTabEntity.page_struct.get(i).model_type)
                                        || "diamond_zone".equals(mainPageDataTabEntity.page_struct.get(i).model_type)) {
                                    for (int k = 0; k < dynamicData.get(j).data.size(); k++) {
                                        MainPageListDataEntity dynamicRed = dynamicData.get(j).data.get(k);
                                        ArrayList<MainPageListDataEntity> staticRedList = mainPageDataTabEntity.page_struct.get(i).list_data;
                                        if (staticRedList != null) {
                                            for (int l = 0; l < staticRedList.size(); l++) {
                                                if (staticRedList.get(l).id != 0 && staticRedList.get(l).id == dynamicRed.id) {
                                                    staticRedList.get(l).red_num = dynamicRed.red_num;//更新红点数
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Other types point list_data at the dynamic list itself, so
                                    // the static struct and the dynamic entry share one list
                                    // object.
                                    mainPageDataTabEntity.page_struct.get(i).list_data = dynamicData.get(j).data;
                                }
                            }
                            // Also reached when the dynamic entry has no data, and for live
                            // guide_wheel structs. In those cases the struct is reported
                            // unchanged.
                            callback.onPageParsed(mainPageDataTabEntity.page_struct.get(i));
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 将列表数据逐条包装为页面结构
     *
     * @param listData   列表数据
     * @param standardId 赋给每个页面结构的model_type
     * @return 页面结构列表
     */
    public ArrayList<MainPageDataPageStructEntity> buildPageStructs(ArrayList<MainPageListDataEntity> listData, String standardId) {
        // Always returns a new list, which is empty for null or empty input. Each item becomes its
        // own struct, with model_type set to standardId and the item itself as title_info. For
        // example, three items give three structs, all of the same type.
        ArrayList<MainPageDataPageStructEntity> pageStructs = new ArrayList<>();
        if (listData != null && listData.size() != 0) {
            for (int i = 0; i < listData.size(); i++) {
                MainPageDataPageStructEntity dataPageStruct = new MainPageDataPageStructEntity();
                MainPageListDataEntity listDataEntity = listData.get(i);
                dataPageStruct.model_type = standardId;
                dataPageStruct.title_info = listDataEntity;
                pageStructs.add(dataPageStruct);
            }

        }
        return pageStructs;
    }

    /**
     * Receives the raw structure response from loadMainPage and loadSellerPage, or the SKU list
     * response from loadSkuList. It is called only on success.
     */
    public interface GetMainPageDataCallback {
        public void onResult(YmtResponse response);
    }

    /**
     * Can be called once or twice for the same struct, once from the cache pass and once from the
     * network pass. For ad-backed structs the call can come after onDataLoaded.
     */
    public interface ParseDynamicDataCallback {
        //解析动态数据完毕
        void onPageParsed(MainPageDataPageStructEntity pageStruct);
    }

    /**
     * onStart, onError and onPopupChecked come only from the network fetch. onDataLoaded can come
     * twice, first from the cache and then from the network, and it can follow onError when the
     * cache result arrives after a network error.
     */
    public interface GetMainSubPageDynamicDataCallback {
        void onError();

        void onDataLoaded(MainPageStaticDataEntity pageStruct);

        void onPopupChecked(boolean response);

        void onStart();
    }
}
