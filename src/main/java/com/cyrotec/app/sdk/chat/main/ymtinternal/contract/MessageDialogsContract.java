/*
 * Defines the view-presenter contract for the message dialog list screen. The Presenter is typed
 * to this View through IPresenter. It loads, refreshes, pages, filters and deletes conversations
 * and sends results back through the View's show, hide and refresh callbacks. The View returns its
 * current list through getConversations. The screen's lifecycle and polling reach the presenter
 * through onResume, onPause, onStop and the startPolling/stopPolling pair.
 */
package com.cyrotec.app.sdk.chat.main.ymtinternal.contract;

import androidx.collection.LongSparseArray;

import com.cyrotec.app.plugin.common.entity.ChatEventAlias;
import com.cyrotec.app.plugin.common.entity.ChatMoreConfigEntity;
import com.cyrotec.app.push.entity.PollingMsg;
import com.cyrotec.app.push.entity.YmtConversation;
import com.cyrotec.app.sdk.chat.base.mvp.IPresenter;
import com.cyrotec.app.sdk.chat.base.mvp.IView;
import com.cyrotec.app.sdk.chat.main.ymtinternal.apiEntity.ChatTagEntity;
import com.cyrotec.app.sdk.chat.main.ymtinternal.apiEntity.FollowDataEntity;
import com.cyrotec.app.sdk.chat.main.ymtinternal.apiEntity.MyNewCallV2Entity;
import com.cyrotec.app.mass.ymt_main.apiEntity.NoticeSettingEntity;

import java.util.ArrayList;
import java.util.List;

public interface MessageDialogsContract {

    interface View extends IView {

        void showConversations(final List<YmtConversation> conversations);
        void showRecentCall(final MyNewCallV2Entity recentCall);
        /**
         * followStatus is a boxed Integer, so callers may pass null.
         */
        void showFollowStatus(final Integer followStatus, FollowDataEntity followData);
        void showErrorMessage(final String message);
        void setRefreshing(final boolean show);
        void showEmptyView();
        void hideEmptyView();
        void showNoticeSettings(final List<NoticeSettingEntity> list);
        /**
         * The long key type matches ChatTagEntity's long customer_id, not the String id in
         * MyNewCallV2Entity.
         */
        void showTagData(final LongSparseArray<ChatTagEntity> data);
        void hideLoading();
        /**
         * Paired with removePollingMessage, which takes the same PollingMsg type.
         */
        void showPollingMessage(PollingMsg pollingMsg);
        void removePollingMessage(PollingMsg pollingMsg);
        void showLoading();
        void showUnreadBadge(Integer badge);
        void onRefreshComplete();
        void finishPullDownRefresh();
        void hideNoticeGuide();
        void showToast(final String message);

        List<YmtConversation> getConversations();
    }

    interface Presenter extends IPresenter<View> {

        void refreshConversations();
        /**
         * Takes an ArrayList, while insertConversationList below takes any List at a position.
         */
        void insertConversations(final ArrayList<YmtConversation> conversations, int position);
        void filterByKeyword(String keyword);
        void loadMore();
        void setRefreshState(boolean hasMore, boolean isShowEmpty);
        void setLoading(boolean isLoading);
        void showConversationList(List<YmtConversation> list);
        void selectTab(int position);
        void handleChatEvent(ChatEventAlias event);
        void openConversation(final YmtConversation conversation);
        void removeMoreConfig(final ChatMoreConfigEntity entity);
        void applyMoreConfig(final ChatMoreConfigEntity entity);
        void insertConversationList(List<YmtConversation> list, int position);

        /**
         * Receives both ends of the visible item range as positions in the list.
         */
        void setVisibleRange(int firstVisibleItemPosition, int lastVisibleItemPosition);


        void deleteConversation(YmtConversation conversation);

        void removeConversationById(String id);

        void onResume();
        void onPause();
        void onStop();
        void startPolling();
        void stopPolling();
        /**
         * The ids are Strings, the same type that removeConversationById takes.
         */
        ArrayList<String> getSelectedIds();
    }
}
