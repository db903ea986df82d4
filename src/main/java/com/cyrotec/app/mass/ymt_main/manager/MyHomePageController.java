package com.cyrotec.app.mass.ymt_main.manager;

import android.os.AsyncTask;
import android.util.SparseIntArray;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.APIFactory;
import com.cyrotec.app.internet.api.IAPICallback;
import com.cyrotec.app.lib.update.manager.AppUpdateManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.MyHomeItemEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserInfoEntity;
import com.cyrotec.app.mass.ymt_main.presenter.MyHomePagePresenter;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.entity.VideoPicPreviewEntity;
import com.cyrotec.app.plugin.common.manager.FeedbackManager;
import com.cyrotec.app.push.dao.IPollingMsgDao;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.util.ImplFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the fixed "my home" menu items, an index from each item's viewId to its list position, and
 * the range of the most recent batch added.
 */
public class MyHomePageController {

    private SparseIntArray viewIdIndex = new SparseIntArray();
    private ArrayList<MyHomeItemEntity> items = new ArrayList<>();

    /**
     * Rebuilt from scratch on each call, and the same instance is returned every time, so a caller
     * holding it sees later rebuilds. If two items share a viewId, the later position wins.
     */
    public SparseIntArray buildViewIdIndex() {
        viewIdIndex.clear();
        for (int i = 0, size = items.size(), index = 0; i < size; i++, index++) {
            MyHomeItemEntity  itemEntity = items.get(i);
            viewIdIndex.put(itemEntity.viewId, index);
        }
        return viewIdIndex;
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<MyHomeItemEntity> refreshItems() {
        items.clear();
        buildDefaultItems();
        return items;
    }

    private int newItemStart;
    private int newItemEnd;

    /**
     * Appends five fixed entries and records them as the range [newItemStart, newItemEnd). Called
     * from refreshItems after clear(), this gives start 0 and end 5.
     */
    private List<MyHomeItemEntity> buildDefaultItems() {
        List<MyHomeItemEntity> items2Add = new ArrayList<>();

        items2Add.add(new MyHomeItemEntity(R.id.my_home_item_app_update,
                R.string.my_home_item_app_update,
                R.drawable.my_home_update));
        items2Add.add(new MyHomeItemEntity(R.id.my_home_item_help_center_id,
                R.string.my_home_item_helper_center,
                R.drawable.my_home_help_center));
        items2Add.add(new MyHomeItemEntity(R.id.my_home_item_service_online,
                R.string.my_home_item_online_service,
                R.drawable.my_home_service_phone));
        items2Add.add(new MyHomeItemEntity(R.id.my_home_item_service_phone,
                R.string.my_home_item_phone_service,
                R.drawable.icon_online_service));
        items2Add.add(new MyHomeItemEntity(R.id.my_home_item_feedback_id,
                R.string.my_home_item_feedback,
                R.drawable.my_home_feed_back));

        newItemStart = items.size();
        items.addAll(items2Add);
        newItemEnd = items.size();

        return items2Add;
    }

    /**
     * The sublist is a view backed by items. Before any build both bounds are 0, so it is empty.
     * After a later refreshItems clears the list, an earlier view throws
     * ConcurrentModificationException when it is used.
     */
    public List<MyHomeItemEntity> getAddedItems() {
        return items.subList(newItemStart, newItemEnd);
    }

    /**
     * The three counts are read on a background thread. The callback then runs on the main thread
     * in onPostExecute, so it must not be null. Each call starts a new task.
     */
    public void loadUnreadNotifications(final UnreadNotificationsCallback callback) {
        AsyncTask<Void, Void, Void> unreadNotificationsTask = new AsyncTask<Void, Void, Void>() {
            private int unreadMessages;
            private int unreadFeedback;
            private boolean hasHostUpdate;

            @Override
            protected Void doInBackground(Void... params) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/manager/MyHomePageController$1", "AsyncTask");
                unreadMessages = ((IPollingMsgDao) ImplFactory.getImpl(IPollingMsgDao.class)).getUnreadCount();
                unreadFeedback = FeedbackManager.getInstance().unreadReplyNum();
                hasHostUpdate = AppUpdateManager.getInstance().hasHostUpdate();
                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                super.onPostExecute(unused);
                callback.onUnreadResult(unreadMessages, unreadFeedback, hasHostUpdate);
            }
        };
        unreadNotificationsTask.execute();

    }

    public interface UnreadNotificationsCallback {
        void onUnreadResult(int unreadMessages, int unreadFeedback, boolean hasHostUpdate);
    }

    /**
     * A null or non-numeric credit_score is stored as 0, and the exception is logged.
     * location_info, introduce_img and video_img are written only when non-null, so a missing
     * value keeps the stored one. The other fields are always overwritten, including with null.
     */
    public void saveUserInfo(UserInfoEntity entity) {
        int credit_score = 0;

        try {
            credit_score = Integer.parseInt(entity.credit_score);
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/manager/MyHomePageController");
        }

        UserInfoManager.getInstance().setCreditScore(credit_score);
        UserInfoManager.getInstance().setNickname(entity.nickname);
        UserInfoManager.getInstance().setCustomType(entity.custom_type);
        if (entity.location_info != null) {
            UserInfoManager.getInstance().setLocationInfo(entity.location_info);
        }

        if (entity.introduce_img != null) {
            UserInfoManager.getInstance().setIntroduceImage(entity.introduce_img);
        }

        UserInfoManager.getInstance().setLastTimeModifyUserTag(entity.last_time_modify_usertag);
        UserInfoManager.getInstance().setModifyUserTagTimeConf(entity.modify_usertag_time_conf);
        UserInfoManager.getInstance().setIntroduce(entity.introduce);
        UserInfoManager.getInstance().setIntroduceLimit(entity.introduce_limit);
        UserInfoManager.getInstance().setEditUrl(entity.edit_url);
        List<VideoPicPreviewEntity> videoPicPreviewEntity = entity.introduce_video;

        if (entity.video_img != null) {
            YmtPluginApp.getPluginPrefrs().saveUserVideoImage(entity.video_img);
        }
        UserInfoManager.getInstance().setNameAuth(entity.is_name_auth);
    }

    public void fetchUserInfo(IAPICallback callback, MyHomePagePresenter.MyHomePageView view) {
        UserInfoApi.UserInfoRequest userInfoRequest = new UserInfoApi.UserInfoRequest();
        APIFactory.getApiInstance(view).fetchOverCache(userInfoRequest, callback);
    }

    public void fetchUserCenterModel(APICallback<UserInfoApi.UserCenterModelResponse> callback, MyHomePagePresenter.MyHomePageView view) {
        UserInfoApi.UserCenterModelRequest request = new UserInfoApi.UserCenterModelRequest();
        APIFactory.getApiInstance(view).fetchOverCache(request, callback);
    }

    public void release() {
    }
}
