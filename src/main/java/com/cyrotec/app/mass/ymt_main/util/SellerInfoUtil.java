/*
 * Builds the seller main page response, using the node structure saved in preferences as the base
 * object. Its result list is then replaced with nodes parsed from the JSON string passed in. That
 * parse uses a Gson instance with a runtime type adapter, which picks each display's concrete
 * class from its "type" label.
 */
package com.cyrotec.app.mass.ymt_main.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.cyrotec.app.mass.ymt_main.YmtMainPrefrences;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.BaseDisplay;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.CollegeChildDisplay;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.LoginGuideTask;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.Node;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.NewSellerTask;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.NewTaskCenterTask;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.SellerDailyTask;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.SellerDataAreaChildDisplay;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.SellerDataAreaDisplay;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.SellerHeaderDisplay;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.SellerMainBannerDisplay;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.SellerMainBannerV2Display;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.TaskChildTask;
import com.cyrotec.app.plugin.common.util.RuntimeTypeAdapterFactory;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SellerInfoUtil {

    private SellerInfoUtil() {}


    /**
     * 卖家首页
     * 解析数据
     */
    public MainPageApi.SellerMainPageResponse parseSellerMainPage(String result) {
        MainPageApi.SellerMainPageResponse response = null;
        try {
            Gson gson = new Gson();

            // The stored structure supplies every field except result. If it parses to null, the
            // assignment to result below throws, and the method returns null.
            String sellerMainPageStruct = YmtMainPrefrences.getSharedInstance().getSellerMainPageStruct();
            response = NBSGsonInstrumentation.fromJson(gson, sellerMainPageStruct, MainPageApi.SellerMainPageResponse.class);
            JSONObject mainpageJson = NBSJSONObjectInstrumentation.init(result);
            // optJSONArray gives null when result is missing or not an array, and the response is
            // then returned exactly as stored.
            final Object resultJsonObj = mainpageJson.optJSONArray("result");
            //增加自定义类型
            if (resultJsonObj != null) {
                Type type = new TypeToken<List<Node>>() {
                }.getType();
                // Each label registered below maps a "type" value in the display JSON to its
                // class, so a new display kind needs its own registration here.
                RuntimeTypeAdapterFactory<BaseDisplay> baseDisplayFactory = RuntimeTypeAdapterFactory.of(BaseDisplay.class, "type", true);

                baseDisplayFactory.registerSubtype(SellerHeaderDisplay.class, "seller_header");
                baseDisplayFactory.registerSubtype(SellerDailyTask.class, "seller_daily_task_child");
                baseDisplayFactory.registerSubtype(SellerDataAreaChildDisplay.class, "seller_data_area_child");
                baseDisplayFactory.registerSubtype(SellerDataAreaDisplay.class, "seller_data_area");
                baseDisplayFactory.registerSubtype(SellerMainBannerDisplay.class, "banner");
                baseDisplayFactory.registerSubtype(SellerMainBannerV2Display.class, "bannerv2");

                baseDisplayFactory.registerSubtype(CollegeChildDisplay.class, "college_child");
                baseDisplayFactory.registerSubtype(NewSellerTask.class, "remind_bar_child");

                baseDisplayFactory.registerSubtype(LoginGuideTask.class, "login_guide");

                //任务中心模块
                baseDisplayFactory.registerSubtype(TaskChildTask.class, "task_node");

                //任务中心组件
                baseDisplayFactory.registerSubtype(NewTaskCenterTask.class, "new_task_center");

                // Only this custom instance knows the display subtypes; the plain gson above
                // parses the stored structure without them.
                Gson gsonCustom = new GsonBuilder().
                        registerTypeAdapterFactory(baseDisplayFactory).create();
                // The array is turned back into text so that Gson can parse it against the
                // List<Node> type.
                final String resultJson = NBSJSONArrayInstrumentation.toString((org.json.JSONArray) resultJsonObj);
                {
                    // Gson builds an ArrayList for a List type, so the cast holds.
                    response.result= (ArrayList<Node>) NBSGsonInstrumentation.fromJson(gsonCustom, resultJson, type);
                }
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed. The caller gets null or the response as far as
            // it was filled, so it has to check for null.
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/util/SellerInfoUtil");
            e.printStackTrace();
        }
        return response;

    }

    public static SellerInfoUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class loads on the first getInstance call, so the single instance is created
     * lazily and only once across threads.
     */
    private static class SingletonHolder {
        private static final SellerInfoUtil INSTANCE = new SellerInfoUtil();
    }

}
