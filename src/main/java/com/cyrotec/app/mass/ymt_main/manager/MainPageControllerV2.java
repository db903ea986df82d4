/*
 * Fetches home-page data from the server and passes it to callers, either through callback
 * interfaces or as events on the RxEvents bus. Static structure, SKU lists and the focus dialog
 * use API.fetchAsync tied to the current stag page, and each answers only the callback given with
 * that call. Dynamic data goes through RxAPI and may race a cached copy, and listeners receive it
 * as events posted by the private post helpers. The class has no fields, so calls share no state
 * beyond what each call captures.
 */
package com.cyrotec.app.mass.ymt_main.manager;

import com.cyrotec.app.interfaces.IStagPage;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.DataResponse;
import com.cyrotec.app.internet.api.IAPICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.internet.api.RxAPI;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.api.DynamicPageApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.PopupEntry;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.api.MainPageApi;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListTitleEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStaticDataEntity;
import com.cyrotec.app.plugin.common.manager.UpdateConfigDataManager;
import com.cyrotec.app.rxbus.RxEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class MainPageControllerV2 {
    /**
     * Receives the response from loadMainPageStatic or loadSkuList, and is called only when that
     * response succeeded.
     */
    public interface GetMainPageDataCallback {
        void onMainPageData(YmtResponse main_data);

    }
    /**
     * Receives the focus dialog response from loadFocusDialog, whatever its status.
     */
    public interface FocusDialogCallback {
        void onFocusDialog(com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageFocusDialogResponse main_data);
    }

    public void loadMainPageStatic(final GetMainPageDataCallback callback) {

        // The request carries the structure version stored in the config preferences under
        // buyerMainPageStructCrmVersionKey, or "default" when nothing is stored there.
        MainPageApi.MainPageStaticRequest mainPageRequest = new MainPageApi.MainPageStaticRequest(UpdateConfigDataManager.getInstance().getConfigDataVersionSP().
                getString(MainPageManager.buyerMainPageStructCrmVersionKey,
                        "default"));

        APICallback<MainPageApi.MainPageStaticResponse> mainPageStaticResponseAPICallback = new APICallback<MainPageApi.MainPageStaticResponse>() {
            @Override
            public void completedResponse(IAPIRequest pass, IAPIResponse scrr) {
                handleStaticResponse(pass, (MainPageApi.MainPageStaticResponse) scrr);
            }

            private void handleStaticResponse(IAPIRequest pass, MainPageApi.MainPageStaticResponse scrr) {
                // On an error status the callback is never called and only a warning is traced, so
                // the caller gets no failure signal.
                if (!scrr.isStatusError()) {
                    callback.onMainPageData(scrr);
                } else {
                    Trace.warnAt("buyerMainPage net data is null", "com/cyrotec/app/mass/ymt_main/manager/MainPageControllerV2$1");
                }

            }
        };


        API.fetchAsync(mainPageRequest, mainPageStaticResponseAPICallback, YmtPluginApp.getInstance().getCurrentStagPage());

    }

    public void loadSkuList(final MainPageStaticDataEntity mainPageStructEntity, MainPageListTitleEntity titleEntity, int page_index, int page_size, int address_id, boolean isLoadMore, final GetMainPageDataCallback callback) {
        com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageSkuListRequest mainPageRequest = new com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageSkuListRequest(page_index, page_size);

        // The title entity's url becomes the last path segment, e.g. url "42" gives
        // "/appop/opconf/main_page/sku_list/42"; a null titleEntity throws NullPointerException
        // here.
        String url = buildSkuListUrl(titleEntity.url);

        IAPICallback<com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageSkuListResponse> mainPageSkuListResponseAPICallback = new IAPICallback<com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageSkuListResponse>() {

            @Override
            public void completedResponse(IAPIRequest apiRequest, DataResponse dataResponse) {
                // Delivers only when the request is the SKU list request and the response
                // succeeded; any other outcome is dropped without calling back.
                if (apiRequest instanceof com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageSkuListRequest && dataResponse.success) {
                    com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageSkuListResponse mainPageSkuListResponse = (com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageSkuListResponse) dataResponse.responseData;
                    callback.onMainPageData(mainPageSkuListResponse);
                }
            }

            @Override
            public void receivedResponse(IAPIRequest apiRequest, DataResponse response) {
            }
        };

        // Unlike the other fetches, this one passes the URL built above along with the request,
        // while paging comes from the request's page_index and page_size.
        API.fetchAsync(mainPageRequest, url, mainPageSkuListResponseAPICallback, YmtPluginApp.getInstance().getCurrentStagPage());

    }

    public void loadFocusDialog(String region_id, final FocusDialogCallback callback) {
        com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageFocusDialogRequest focusDialogRequest = new com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageFocusDialogRequest(region_id);


        APICallback<com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageFocusDialogResponse> mainPageFoucsResponseAPICallback = new APICallback<com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageFocusDialogResponse>() {
            @Override
            public void completedResponse(IAPIRequest pass, IAPIResponse scrr) {
                handleFocusResponse(pass, (com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageFocusDialogResponse) scrr);
            }

            private void handleFocusResponse(IAPIRequest pass, com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainPageFocusDialogResponse scrr) {
                // Every response is passed on, including ones with an error status, so the
                // callback has to check the status itself.
                callback.onFocusDialog(scrr);
            }
        };
        API.fetchAsync(focusDialogRequest, mainPageFoucsResponseAPICallback, YmtPluginApp.getInstance().getCurrentStagPage());
    }


    private String buildSkuListUrl(String list_id) {
        return "/appop/opconf/main_page/sku_list/" + list_id;
    }

    /**
     * The network result arrives on the main thread. The callback then gets onStarted, onLoaded,
     * onPopupShown and onPopupList in that order before the data events are posted. A null
     * response or an error calls onFailed. When return_type is not 1, a cached copy is also
     * delivered, unless it arrives after the network result.
     */
    public void loadDynamicData(List<String> visibleIds, IStagPage page, final int return_type, final GetMainSubPageDynamicDataCallback callback){

        // A one-element array lets both lambdas share a mutable flag; both subscriptions observe
        // on the main thread, so the flag is read and written there.
        final boolean[] netLoaded = {false};
        RxAPI.fetch( new DynamicPageApi.MainPageDynamicRequest(visibleIds, return_type), page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( o->{

                    DynamicPageApi.MainPageDynamicResponse response = o;
                    if (null != response) {
                        netLoaded[0] = true;
                        callback.onStarted();
                        callback.onLoaded();
                        callback.onPopupShown(null != response.popup);
                        callback.onPopupList(response.popupList);

                        postDynamicData(response.data);
                        // The channel link is posted only when present, and postChannelLink then
                        // drops it unless return_type is 1.
                        if(null != response.channelLink) {
                            postChannelLink(response.channelLink, return_type);
                        }
                    } else {
                        callback.onFailed();
                    }

                },throwable -> {
                    callback.onFailed();
                });

        // also deliver cached data for return types other than 1
        if(return_type != 1) {
            // A new request with the same ids and type reads the cache, and its errors are
            // ignored. If the cache answers first, the network result still follows and posts the
            // data a second time.
            RxAPI.fetchCache(new DynamicPageApi.MainPageDynamicRequest(visibleIds, return_type))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        DynamicPageApi.MainPageDynamicResponse response = o;
                        // netLoaded keeps the cache from overwriting data the network has already
                        // posted; a cache delivery skips onStarted and both popup callbacks.
                        if (null != response && !netLoaded[0]) {
                            callback.onLoaded();
                            postDynamicData(response.data);
                        }
                    }, throwable -> {

                    });
        }

    }

    private void postChannelLink(String channelLink, int return_type) {

        if (return_type == 1){

            RxEvents.getInstance().post("dynamic_data_channel_link", channelLink);
        }
    }

    /**
     * Posts the data map on every delivery, network or cache. Each time the phone number is
     * unverified it also asks for the login guide, so one load can post the guide twice.
     */
    private void postDynamicData(HashMap<String, Object> response) {
        RxEvents.getInstance().post("dynamic_data_change", response);

        if(!PhoneNumberManager.getInstance().isPhoneNumberVerified()){
            RxEvents.getInstance().post("action_show_login_guide", "");
        }
    }

    /**
     * Callback for loadDynamicData. onLoaded can fire twice for one load, once for the cache and
     * once for the network.
     */
    public interface GetMainSubPageDynamicDataCallback{
        void onLoaded();

        void onPopupShown(boolean show);

        void onFailed();

        void onPopupList(HashSet<PopupEntry> popupEntries);

        void onStarted();
    }

    /**
     * Wraps each list entity in a page struct tagged with model_type, keeping order, e.g. three
     * entities with "grid" give three structs that all have model_type "grid". Null or empty input
     * gives an empty list, never null.
     */
    public ArrayList<MainPageDataPageStructEntity> buildPageStructs(ArrayList<MainPageListDataEntity> mainPageListDataEntities, String model_type) {
        ArrayList<MainPageDataPageStructEntity> page_struct_data = new ArrayList<>();
        if (mainPageListDataEntities != null && mainPageListDataEntities.size() != 0) {
           for (int i = 0; i < mainPageListDataEntities.size(); i++) {
               MainPageDataPageStructEntity pageStructEntity = new MainPageDataPageStructEntity();
               MainPageListDataEntity titleEntity = mainPageListDataEntities.get(i);
               pageStructEntity.model_type = model_type;
               pageStructEntity.title_info = titleEntity;
               page_struct_data.add(pageStructEntity);
           }
        }
        return page_struct_data;
    }
}
