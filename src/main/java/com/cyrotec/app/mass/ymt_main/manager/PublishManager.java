package com.cyrotec.app.mass.ymt_main.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.dynamicload.entity.ActionReturn;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.manager.YMTExecutors;
import com.cyrotec.app.mass.YMTSupportApp;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.YmtMainPrefrences;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.TagEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.TagSuggestEntity;
import com.cyrotec.app.plugin.common.entity.VideoPicUploadEntity;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.JsonHelper;
import com.cyrotec.app.util.NetUtil;
import com.cyrotec.app.util.ToastUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * 该类用于处理直接发布内容，如视频动态和市场发布中，缺省需要处理的图片，视频
 *
 */
public class PublishManager {
    /**
     * Each instance registers itself with RxEvents on construction.
     */
    public PublishManager() {
        RxEvents.getInstance().binding(this);
    }

    /**
     * 分发方法
     */
    public static void dispatch(Intent intent, ActionReturn action) {
        // A missing, empty or unrecognised "business" extra returns without touching action.
        String key = intent.getStringExtra("business");
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (key.equals("new_agriculture")) {
            publishDynamic(intent, action);
        } else if (key.equals("market_publish")) {
            publishMarket(intent, action);
        }
    }

    /**
     * 发布市场
     */
    private static void publishMarket(final Intent data, ActionReturn action) {
        // With no network, status is set to -4 and the toast is posted through the app handler.
        // Nothing is sent.
        if (NetUtil.getNetworkType(BaseYMTApp.getApp().getCurrentActivity()) == 0) {
            action.status = -4;
            BaseYMTApp.getApp().getHandler().post(() -> ToastUtil.show("当前无网络请检查相关设置"));
            return;
        }

        String content = data.getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            content = content.trim();
        }
        final String location = data.getStringExtra("location");
        final String videoUrl = data.getStringExtra("video_url");
        final String videoThumb = data.getStringExtra("video_thumb");
        final String videoFrom = data.getStringExtra("video_from");
        int videoWidth = data.getIntExtra("video_width", 0);
        int videoHeight = data.getIntExtra("video_height", 0);
        int videoDuration = data.getIntExtra("duration", 0);
        final String fileId = data.getStringExtra("tagType");
        String tagMarket = data.getStringExtra("tags");
        TagEntity topName = null;
        // If the "tags" JSON cannot be parsed, the error is logged and topName stays null. In that
        // case nothing is published below and action.status is left unchanged.
        if (!TextUtils.isEmpty(tagMarket)) {
            try {
                topName = JsonHelper.fromJson(tagMarket, TagEntity.class);
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/manager/PublishManager");
                e.printStackTrace();
            }
        }
        LogUtil.log(tagMarket + "--topName");
        List<VideoPicUploadEntity> uploadEntities = new ArrayList<>();

        VideoPicUploadEntity videoPicUploadEntity = new VideoPicUploadEntity();
        videoPicUploadEntity.setV_url(videoUrl);
        videoPicUploadEntity.setPre_url(videoThumb);
        videoPicUploadEntity.setFile_type(1);
        videoPicUploadEntity.setWidth(videoWidth);
        videoPicUploadEntity.setHeight(videoHeight);
        videoPicUploadEntity.setFileId(fileId);
        videoPicUploadEntity.setDuration(videoDuration);
        videoPicUploadEntity.setVideo_from(TextUtils.isEmpty(videoFrom) ? "" : videoFrom);
        uploadEntities.add(videoPicUploadEntity);
        if (topName != null) {
            if (topName.template_name != null && !TextUtils.isEmpty(topName.template_name)) {
                // The template name is prefixed as a hashtag. For example, template "apple" and
                // content "fresh" give "#apple#fresh".
                content = "#" + topName.template_name + "#" + (content == null ? "" : content);
            }
            UserInfoApi.publishMarketDynamicRequest publishMarketDynamicRequest = new UserInfoApi.publishMarketDynamicRequest(content, location,
                    uploadEntities, "hangqing", topName.location_id, topName.category_id, topName.template_id
                    , topName.oral, topName.price, topName.to_location_id, topName.adcode);
            // Blocks the calling thread until the background request completes.
            Future<UserInfoApi.publishMarketDynamicResponse> future = YMTExecutors.getBackgroundExecutor().submit(() -> API.fetchSync(publishMarketDynamicRequest, YMTSupportApp.getApp().getApiTag()));
            try {
                UserInfoApi.publishMarketDynamicResponse response = future.get();
                if (response != null && !response.isStatusError()) {
                    RxEvents.getInstance().post("notify_weex_video_update", new HashMap<>());
                }
            } catch (Exception e) {
                action.status = -4;
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/manager/PublishManager");
                e.printStackTrace();
            }
        }

    }

    /**
     * 发布动态
     */
    private static void publishDynamic(final Intent data, ActionReturn action) {
        final Activity mContext = BaseYMTApp.getApp().getCurrentActivity();
        // Tracked before the network check, so the event is recorded even when offline.
        StatServiceUtil.trackEvent(new String[]{"stat_media_pick", "function", "dynamic_public_confirm", "source", "dynamic_edit"});

        if (NetUtil.getNetworkType(mContext) == 0) {
            action.status = -4;
            BaseYMTApp.getApp().getHandler().post(() -> ToastUtil.show("当前无网络请检查相关设置"));
            return;
        }
        String tagDynamic = data.getStringExtra("tags");
        TagSuggestEntity topName = null;
        if (!TextUtils.isEmpty(tagDynamic)) {
            topName = JsonHelper.fromJson(tagDynamic, TagSuggestEntity.class);
        }

        boolean isShared = data.getBooleanExtra("isShared", false);
        String content = data.getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            content = content.trim();
        }
        String location = data.getStringExtra("location");
        String fileId = data.getStringExtra("tagType");
        double lat = data.getDoubleExtra("lat", 0.0D);
        double lng = data.getDoubleExtra("lng", 0.0D);
        final String videoUrl = data.getStringExtra("video_url");
        final String videoThumb = data.getStringExtra("video_thumb");
        final String videoFrom = data.getStringExtra("video_from");
        int videoWidth = data.getIntExtra("video_width", 0);
        int videoHeight = data.getIntExtra("video_height", 0);
        List<VideoPicUploadEntity> uploadEntities = new ArrayList<>();
        VideoPicUploadEntity videoPicUploadEntity = new VideoPicUploadEntity();
        videoPicUploadEntity.setV_url(videoUrl);
        videoPicUploadEntity.setPre_url(videoThumb);
        videoPicUploadEntity.setFile_type(1);
        videoPicUploadEntity.setWidth(videoWidth);
        videoPicUploadEntity.setHeight(videoHeight);
        videoPicUploadEntity.setVideo_from(TextUtils.isEmpty(videoFrom) ? "" : videoFrom);
        uploadEntities.add(videoPicUploadEntity);

        final UserInfoApi.UserPublishDynamicRequest publishDynamicRequest;
        if (topName != null) {
            // The topic name from "tags" is sent, or "" when there is none.
            publishDynamicRequest = new UserInfoApi.UserPublishDynamicRequest(UserInfoManager.getInstance().getCustomerId(), content, location,
                    uploadEntities, fileId, lat, lng, topName.name);
        } else {
            publishDynamicRequest = new UserInfoApi.UserPublishDynamicRequest(UserInfoManager.getInstance().getCustomerId(), content, location,
                    uploadEntities, fileId, lat, lng, "");
        }
        // Blocks the calling thread until the background request completes.
        Future<UserInfoApi.UserPublishDynamicResponse> future = YMTExecutors.getBackgroundExecutor().submit(() -> API.fetchSync(publishDynamicRequest, YMTSupportApp.getApp().getApiTag()));
        try {
            UserInfoApi.UserPublishDynamicResponse response = future.get();
            if (response != null && !response.isStatusError()) {
                final TagSuggestEntity finalTopName = topName;
                final boolean finalIsShared = isShared;
                final UserInfoApi.UserPublishDynamicResponse finalResponse = response;

                List<TagSuggestEntity> tagSuggestEntities;
                tagSuggestEntities = new ArrayList<>();
                if (YmtMainPrefrences.getSharedInstance().getLocaTopicLists() != null) {
                    tagSuggestEntities = YmtMainPrefrences.getSharedInstance().getLocaTopicLists();
                }

                if (finalTopName != null && !TextUtils.isEmpty(finalTopName.name)) {
                    TagSuggestEntity tagSuggestEntity = new TagSuggestEntity();
                    tagSuggestEntity.type = "local";
                    // The id is the current millis mod 100, a value from 0 to 99. For example, a
                    // timestamp ending in 4567 gives 67. Ids can repeat.
                    tagSuggestEntity.id = (int) (System.currentTimeMillis() % 100);
                    tagSuggestEntity.name = finalTopName.name;
                    // Inserted at the front so distinctByField keeps this entry over any older one
                    // with the same name.
                    tagSuggestEntities.add(0, tagSuggestEntity);
                }

                if (tagSuggestEntities != null) {
                    List<TagSuggestEntity> temp = distinctByField("name", tagSuggestEntities);
                    YmtMainPrefrences.getSharedInstance().setLocaTopicLists(temp);
                }


                Intent intent = null;
                // Only shared publishes return an Intent, carrying the new id and an empty
                // share_url.
                if (finalIsShared) {
                    intent = new Intent();
                    intent.putExtra("share_id", finalResponse.id);
                    intent.putExtra("share_url", "");
                }

                if (intent != null) {
                    action.data = intent;
                }
                // 0 on success. A null or error response sets -4 instead.
                action.status = 0;

            } else {
                action.status = -4;
            }
        } catch (ExecutionException | InterruptedException e) {
            action.status = -4;
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/manager/PublishManager");
            e.printStackTrace();
        }

    }

    /**
     * 筛选不重复内容实体
     */
    public static <T> List<T> distinctByField(String fieldName, List<T> lists) {
        List<T> distinctList = new ArrayList<>();
        Set<Object> fieldValues = new HashSet<>();
        for (T item : lists) {
            Object object = getFieldBySuffix(item, fieldName);
            if (!fieldValues.contains(object)) {
                fieldValues.add(object);
                distinctList.add(item);
            }
        }
        return distinctList;
    }

    /**
     * 通过反射取出名称以指定后缀结尾的字段值，没有则返回空串
     */
    public static Object getFieldBySuffix(Object target, String sufix) {
        Field[] fields = target.getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            try {
                if (field.getName().endsWith(sufix)) {
                    return field.get(target);
                }
            } catch (IllegalArgumentException | IllegalAccessException e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/manager/PublishManager");
                e.printStackTrace();
            }
        }
        return "";
    }


}
