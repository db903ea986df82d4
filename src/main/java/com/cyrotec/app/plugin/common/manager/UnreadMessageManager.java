package com.cyrotec.app.plugin.common.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.plugin.common.entity.UnReadEntity;
import com.cyrotec.app.push.dao.IPollingMsgDao;
import com.cyrotec.app.sdk.chat.dao.YmtChatDbManager;
import com.cyrotec.app.util.ImplFactory;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unread counts: chat messages (from the chat database) plus polling messages for the message
 * tab, and the merchant notices ("商家必读") for the seller pages. Listeners are called on the
 * main thread with the new count.
 */
public class UnreadMessageManager {

    /** Key of the client configuration holding the topic ids of each message group, as JSON. */
    public static final String KEY_TOPIC_GROUPS = "topic_groups";
    private static final UnreadMessageManager instance = new UnreadMessageManager();

    private final List<UnreadUpdate> unreadListeners = new CopyOnWriteArrayList<>();
    private final List<UnreadUpdate> merchantListeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile int chatUnread;
    private volatile UnReadEntity unReadEntity = new UnReadEntity();

    public interface UnreadUpdate {
        void onUnreadUpdate(int count);
    }

    public static UnreadMessageManager getInstance() {
        return instance;
    }

    public void addUnreadListener(UnreadUpdate listener) {
        if (listener != null && !unreadListeners.contains(listener)) {
            unreadListeners.add(listener);
        }
    }

    public void removeUnreadListener(UnreadUpdate listener) {
        unreadListeners.remove(listener);
    }

    public void addMerchantUnreadListener(UnreadUpdate listener) {
        if (listener != null && !merchantListeners.contains(listener)) {
            merchantListeners.add(listener);
        }
    }

    public void removeMerchantUnreadListener(UnreadUpdate listener) {
        merchantListeners.remove(listener);
    }

    public int getAllUnread() {
        return chatUnread + ((IPollingMsgDao) ImplFactory.getImpl(IPollingMsgDao.class)).getUnreadCount();
    }

    /** Recounts the chat messages and tells the listeners the new total. */
    public void updateChatMsgUnread() {
        chatUnread = YmtChatDbManager.getInstance().getConversionDao().queryUnreadCount();
        notifyListeners(unreadListeners, getAllUnread());
    }

    public void updateUnread() {
        updateChatMsgUnread();
    }

    public UnReadEntity getUnReadEntity() {
        return unReadEntity;
    }

    public int getMerchantUnread() {
        return unReadEntity.unread_count;
    }

    /** Clears the merchant count; the listeners hear of it only when it was not already 0. */
    public void clearMerchantUnread() {
        boolean changed = unReadEntity == null || unReadEntity.unread_count != 0;
        unReadEntity = new UnReadEntity();
        if (changed) {
            notifyListeners(merchantListeners, 0);
        }
    }

    /** Fetches the merchant notices count; the merchant listeners get it. */
    public void updateMerchantUnreadChanged() {
        API.fetch(new MerchantUnreadRequest(), new APICallback() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                MerchantUnreadResponse result = (MerchantUnreadResponse) response;
                if (result != null && !result.isStatusError() && result.data != null) {
                    unReadEntity = result.data;
                    notifyListeners(merchantListeners, unReadEntity.unread_count);
                }
            }
        }, "");
    }

    /** The red number of the seller management entry is the merchant notices count. */
    public void getSellerManagerRedNumber() {
        updateMerchantUnreadChanged();
    }

    /** @return the topic ids of a message group ("activities", "imc", "merchant"), or null */
    public ArrayList<String> getTopicGroup(String group) {
        String json = BaseYMTApp.getContext().getSharedPreferences(ClientConfigManager.PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_TOPIC_GROUPS, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Map<String, ArrayList<String>> groups = new Gson().fromJson(json,
                    new TypeToken<Map<String, ArrayList<String>>>() {
                    }.getType());
            return groups == null ? null : groups.get(group);
        } catch (JsonParseException e) {
            return null;
        }
    }

    private void notifyListeners(List<UnreadUpdate> listeners, int count) {
        mainHandler.post(() -> {
            for (UnreadUpdate listener : listeners) {
                listener.onUnreadUpdate(count);
            }
        });
    }

    @Post("merchant/msg/unread_count")
    public static class MerchantUnreadRequest extends YmtRequest<MerchantUnreadResponse> {
    }

    public static class MerchantUnreadResponse extends YmtResponse {
        public UnReadEntity data;
    }
}
