/*
 * Connects the personal home page view to a MyHomePageController, which holds the item list,
 * unread counts, user info and dynamic icon models. The getters return controller data directly.
 * Each load method starts a controller fetch and, when the result is usable, forwards it to the
 * MyHomePageView given at construction. The view is also passed into the user info and user center
 * model fetches.
 */
package com.cyrotec.app.mass.ymt_main.presenter;

import android.util.SparseIntArray;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.DataResponse;
import com.cyrotec.app.internet.api.IAPICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.MyHomeItemEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserInfoEntity;
import com.cyrotec.app.mass.ymt_main.manager.MyHomePageController;
import com.cyrotec.app.mass.ymt_main.viewItem.DynamicModelViewItem;
import com.cyrotec.app.plugin.common.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class MyHomePagePresenter implements BasePresenter {

    public static final int TYPE_MESSAGE_LIST = 0x0; // 消息列表
    public static final int TYPE_APPLY_MANAGE = 0x1; // 申请管理

    /**
     * Created together with the presenter and never replaced here; every data method delegates to
     * it.
     */
    private MyHomePageController controller = new MyHomePageController();
    MyHomePageView view; // 管理localStore读取动态icon的展示接口

    public MyHomePagePresenter(MyHomePageView view) {
        this.view = view;
    }

    public List<MyHomeItemEntity> getItems() {
        return controller.refreshItems();
    }

    public SparseIntArray getUnreadCounts() {
        return controller.buildViewIdIndex();
    }

    public List<MyHomeItemEntity> getDynamicItems() {
        return controller.getAddedItems();
    }

    /**
     * ************************************************* 加载未读消息数 ***************************************************
     */
    public void loadUnread() {
        controller.loadUnreadNotifications(new MyHomePageController.UnreadNotificationsCallback() {
            @Override
            public void onUnreadResult(int messageUnread, int applyUnread, boolean applyVisible) {
                // The view may be null, and unread results that arrive while it is null are
                // dropped.
                if (view != null) {
                    view.onUnreadChanged(messageUnread, applyUnread, applyVisible);
                }
            }
        });
    }

    /**
     * ************************************************* 加载个人信息 ***************************************************
     */
    public void loadUserInfo() {
        controller.fetchUserInfo(new IAPICallback() {
            public void completedResponse(com.cyrotec.app.internet.api.IAPIRequest request, DataResponse ret) {
                // Only a successful response reaches the view, and a failure is ignored. The
                // response data is cast to UserInfoResponse, so the fetch has to return that type.
                if (ret.success && view != null) {
                    final UserInfoApi.UserInfoResponse responseData = (UserInfoApi.UserInfoResponse) ret.responseData;
                    view.onUserInfoLoaded(responseData);
                }
            }
            public void receivedResponse(IAPIRequest request, DataResponse response) {
            }
        }, view);
    }

    /**
     * ********************************************* 加载动态配置的icon ***************************************************
     */
    public void loadUserCenterModel() {

        controller.fetchUserCenterModel(new APICallback<UserInfoApi.UserCenterModelResponse>() {

            public void handleResponse(IAPIRequest request, UserInfoApi.UserCenterModelResponse response) {
                // Four checks guard the forward: a response exists, it has no status error, it has
                // a result, and its dynamic_model list is not empty. If any check fails, the view
                // is not called.
                if (response != null
                        && !response.isStatusError()
                        && response.result != null
                        && !ListUtil.isEmpty(response.result.dynamic_model)) {
                        view.onDynamicModelsLoaded(response.result.dynamic_model);
                }
            }

            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                handleResponse(request, (UserInfoApi.UserCenterModelResponse) response);
            }
        }, view);
    }

    /**
     * ****************************************** 更新数据 *****************************************************
     */
    public void updateUserInfo(UserInfoEntity userinfo) {
        // Hands the new user info to the controller to store; no view callback follows.
        controller.saveUserInfo(userinfo);
    }

    @Override
    public void start() {
        if (controller != null) {
            controller.release();
        }
    }

    public interface MyHomePageView {
        void onUnreadChanged(int messageUnread, int applyUnread, boolean applyVisible);

        void onUserInfoLoaded(UserInfoApi.UserInfoResponse response);

        void onDynamicModelsLoaded(ArrayList<DynamicModelViewItem> dynamicModelViewItems);
    }

}
