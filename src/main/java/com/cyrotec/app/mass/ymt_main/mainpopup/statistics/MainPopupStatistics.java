/*
 * Sends main-page popup reports to the server without waiting on the result. Both sendStatistics
 * overloads build a MainPageStatisticsRequest and send it through API.fetch, tagged with the app's
 * API tag. They ignore the response. They log any exception thrown while building or sending
 * rather than passing it to the caller. reportCommonPopup adds a check so that common popups are
 * reported only while the main activity is current.
 */
package com.cyrotec.app.mass.ymt_main.mainpopup.statistics;

import android.app.Activity;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.YMTSupportApp;
import com.cyrotec.app.mass.ymt_main.api.DynamicPageApi;
import com.cyrotec.app.mass.ymt_main.mainpopup.entry.PopupType;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class MainPopupStatistics {
    /**
     * Variant with a source value; AdPopupStrategy passes an ad id as a string here, for example
     * 42 as "42".
     */
    public static void sendStatistics(String masterType,String subType,String source) {
        try {
            DynamicPageApi.MainPageStatisticsRequest request= new DynamicPageApi.MainPageStatisticsRequest(masterType,subType,source);
            API.fetch(request, new APICallback<YmtResponse>() {
                // The callback is empty, so the report's success or failure has no effect on the
                // caller.
                @Override
                public void completedResponse(IAPIRequest request, YmtResponse response) {
                }

            }, YMTSupportApp.getApp().getApiTag());
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/mainpopup/statistics/MainPopupStatistics");
        }
    }

    /**
     * Same request as above, but without a source.
     */
    public static void sendStatistics(String masterType,String subType) {
        try {
            DynamicPageApi.MainPageStatisticsRequest request= new DynamicPageApi.MainPageStatisticsRequest(masterType,subType);
            API.fetch(request, new APICallback<YmtResponse>() {
                @Override
                public void completedResponse(IAPIRequest request, YmtResponse response) {
                }

            }, YMTSupportApp.getApp().getApiTag());
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/mainpopup/statistics/MainPopupStatistics");
        }
    }

    /**
     * 仅当前页面为首页时上报通用弹窗
     */
    public static void reportCommonPopup(String source){
        Activity currentActivity = BaseYMTApp.getApp().getCurrentActivity();
        if(currentActivity != null && YmtPluginActivity.isMainActivity(currentActivity)){
            // Passes an empty sub-type, so only the master type and the source describe the common
            // popup.
            sendStatistics(PopupType.COMMON_POPUP,"",source);
        }
    }
}
