/*
 * Presenter for the chat conversation list screen: it reads and merges dialog pages from the local
 * chat store, calls several server endpoints, and pushes the results into the view it holds as
 * mView. Nearly every method reads or edits the list returned by mView.getConversations() in place
 * and then calls onRefreshComplete so the view redraws. Background work runs through RxJava on the
 * io scheduler with results delivered on the main thread, and each subscription is registered with
 * addDispose. Calls to onResume, made directly or after a list is filled, refresh the per-customer
 * tag cache chatTags from the server.
 */
package com.cyrotec.app.sdk.chat.main.ymtinternal.presenter;

import android.text.TextUtils;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LifecycleObserver;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.StagManager;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.YMTSupportApp;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.YmtPluginPrefrences;
import com.cyrotec.app.plugin.common.dao.SubPollingMsgDao;
import com.cyrotec.app.plugin.common.entity.ChatEventAlias;
import com.cyrotec.app.plugin.common.entity.ChatMoreConfigEntity;
import com.cyrotec.app.plugin.common.manager.UnreadMessageManager;
import com.cyrotec.app.plugin.common.util.NotificationGuideUtil;
import com.cyrotec.app.push.entity.PollingMsg;
import com.cyrotec.app.push.entity.YmtConversation;
import com.cyrotec.app.sdk.chat.base.mvp.BasePresenter;
import com.cyrotec.app.sdk.chat.core.YmtChatCoreManager;
import com.cyrotec.app.sdk.chat.dao.YmtChatDbManager;
import com.cyrotec.app.sdk.chat.main.ymtinternal.api.MainChatApi;
import com.cyrotec.app.sdk.chat.main.ymtinternal.apiEntity.ChatTagEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.NoticeSettingEntity;
import com.cyrotec.app.sdk.chat.main.ymtinternal.contract.MessageDialogsContract;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.Header;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Most entry points return at once when no phone number is bound, and every view call is guarded
 * by a null check on mView.
 */
public class MessageDialogsPresenter extends BasePresenter<MessageDialogsContract.View> implements LifecycleObserver, MessageDialogsContract.Presenter {
    /**
     * Matched against NoticeSettingEntity.type in setRefreshState to drop the
     * notification-permission guide entry once that setting is already on.
     */
    private static final String openNotificationType = "open_notification";
    /**
     * Matched against NoticeSettingEntity.type in setRefreshState to drop the service-account
     * follow guide entry once the user already follows.
     */
    private static final String followWechatType = "follow_wechat";
    /**
     * Created lazily by getPollingMsgDao on first use; onPause and startPolling share this
     * instance.
     */
    private SubPollingMsgDao pollingMsgDao;
    /**
     * Tag cache keyed by customer id, filled by the onResume callback and handed whole to
     * mView.showTagData.
     */
    final LongSparseArray<ChatTagEntity> chatTags = new LongSparseArray<>();
    /**
     * Static, so one lock object is shared by every presenter instance; removeConversationById
     * holds it while removing from the view's list.
     */
    final static Object lock = new Object();

    @Override
    public void selectTab(int type) {
        if (!PhoneNumberManager.getInstance().isPhoneBound()) return;
        // Runs on the io thread; the callable returns null whenever it starts a fresh dialog sync,
        // which tells the subscriber there is nothing to show yet.
        addDispose(Observable.fromCallable(() -> {
            // A stored value of 0 (also the default when the key is absent) means dialogs of this
            // type were never paged in, so a full init is started instead of reading the database.
            int initDialogPage = YmtPluginApp.getPluginPrefrs().getPreferences().getInt("init_dialog_page_" + type, 0);
            if (initDialogPage == 0) {
                YmtChatCoreManager.getInstance().getConversionHandle().initDialogAndSequence(type);
                return null;
            }
            // Reads the first page: 20 dialogs from offset 0 for this dialog type.
            ArrayList<YmtConversation> conversations = YmtChatCoreManager.getInstance().getConversionHandle().
                    queryDialogsFromDbSync(20, 0, type);
            if(conversations != null && conversations.size() > 0) {
                return conversations;
            }else {
                // An empty local result also falls back to the init sync, so a cleared database is
                // rebuilt the same way as a first visit.
                YmtChatCoreManager.getInstance().getConversionHandle().initDialogAndSequence(type);
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(conversations -> {
                    if (conversations == null || mView == null) return;
                    List<YmtConversation> originConversations = mView.getConversations();
                    if (!conversations.isEmpty()) {
                        // An empty view list takes the whole page directly; otherwise
                        // insertConversationList adds only dialogs of this type not already shown
                        // and not owned by the current user.
                        if (originConversations.isEmpty()) {
                            originConversations.addAll(conversations);
                        } else {
                            insertConversationList(conversations, type);
                        }
                        mView.onRefreshComplete();
                    }
                }, Throwable::printStackTrace));
    }


    @Override
    public ArrayList<String> getSelectedIds() {
        // Concatenates the three unread topic groups in the order activities, imc, merchant; a
        // null group is skipped and duplicate ids are kept.
        ArrayList<String> idList = new ArrayList<>();
        ArrayList<String> actionIds = UnreadMessageManager.getInstance().getTopicGroup("activities");
        ArrayList<String> imcMessageIds = UnreadMessageManager.getInstance().getTopicGroup("imc");
        ArrayList<String> merchantMsgIds = UnreadMessageManager.getInstance().getTopicGroup("merchant");
        if (actionIds != null) {
            idList.addAll(actionIds);
        }
        if (imcMessageIds != null) {
            idList.addAll(imcMessageIds);
        }
        if (merchantMsgIds != null) {
            idList.addAll(merchantMsgIds);
        }
        return idList;
    }

    @Override
    public void filterByKeyword(final String topic) {
        addDispose(Observable.fromCallable(new Callable<PollingMsg>() {
            @Override
            public PollingMsg call() throws Exception {
                // Any topic other than "-3" or "-4" returns this empty PollingMsg, and the
                // subscriber then does nothing for it.
                PollingMsg pollingMsg = new PollingMsg();
                // Switching on a String throws on a null topic; here that happens inside the
                // callable, so it reaches the printStackTrace error handler.
                switch (topic) {
                    case "-3":
                        // Latest message time across all ids from getSelectedIds, read through a
                        // fresh DAO rather than the shared pollingMsgDao.
                        pollingMsg = new SubPollingMsgDao().getNewMsgTimeByAction(getSelectedIds());
                        break;
                    case "-4":
                        pollingMsg = new SubPollingMsgDao().getNewMsgTimeByTopic("interaction_notice");
                        break;
                }
                return pollingMsg;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PollingMsg>() {
                    @Override
                    public void call(PollingMsg pollingMsg) {
                        handlePollingMsg(pollingMsg);
                    }

                    public void handlePollingMsg(PollingMsg pollingMsg) {
                        if (mView == null || pollingMsg == null) return;
                        // Same topic codes as the callable: "-3" shows the polling message and
                        // "-4" removes it from the view.
                        switch (topic) {
                            case "-3":
                                mView.showPollingMessage(pollingMsg);
                                break;
                            case "-4":
                                mView.removePollingMessage(pollingMsg);
                                break;
                        }
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * 刷新队列
     */
    @Override
    public void refreshConversations() {
        if (!PhoneNumberManager.getInstance().isPhoneBound()) return;
        // Requests the first 20 recent connections of kind "all"; only the first entry of the
        // result is used.
        API.fetch(new MainChatApi.RecentConnectionV2Request(0, 20, "all"), new APICallback<MainChatApi.RecentCallResponse>() {
            @Override
            public void completedResponse(IAPIRequest apiRequest, IAPIResponse apiResponse) {
                handleRecentCall(apiRequest, (MainChatApi.RecentCallResponse) apiResponse);
            }

            public void handleRecentCall(IAPIRequest apiRequest, MainChatApi.RecentCallResponse apiResponse) {
                // Any status error, missing or empty result, or a null first element ends the call
                // with no view update.
                if (apiResponse == null || apiResponse.isStatusError()
                        || apiResponse.result == null
                        || apiResponse.result.size() <= 0
                        || apiResponse.result.get(0) == null) {
                    return;
                }
                if (mView != null) {
                    mView.showRecentCall(apiResponse.result.get(0));
                }
            }
        }, StagManager.getStag());
    }


    @Override
    public void loadMore() {
        if (!PhoneNumberManager.getInstance().isPhoneBound()) return;
        API.fetch(new MainChatApi.GetCallRecordInfoRequest(), new APICallback<MainChatApi.GetCallRecordInfoResponse>() {
            @Override
            public void completedResponse(IAPIRequest apiRequest, IAPIResponse apiResponse) {
                handleCallRecordInfo(apiRequest, (MainChatApi.GetCallRecordInfoResponse) apiResponse);
            }

            public void handleCallRecordInfo(IAPIRequest apiRequest, MainChatApi.GetCallRecordInfoResponse apiResponse) {
                if (apiResponse == null) return;
                if (apiResponse.isStatusError()) {
                    return;
                }
                if (apiResponse.result == null) return;
                // The flag is stored under the customer id followed by "call_top"; for customer id
                // 123 the key is "123call_top".
                YmtPluginPrefrences.getInstance().save(UserInfoManager.getInstance().getCustomerId() + "call_top", apiResponse.result.sticky_on_top);
            }
        }, StagManager.getStag());
    }


    /**
     * 显示消息列表到view
     */
    @Override
    public void showConversationList(List<YmtConversation> conversations) {
        // An empty or null page leaves the current list untouched rather than clearing it.
        if (conversations == null || conversations.size() == 0) return;
        if (mView == null) return;
        //historyList保存的是旧数据
        List<YmtConversation> originConversations = mView.getConversations();
        if (originConversations == null) {
            originConversations = new ArrayList<>();
        }
        // The view's list is cleared before the fresh first page is added, so the old rows are
        // replaced, not merged.
        originConversations.clear();//先清空， 再添加 最新的第一页数据
        originConversations.addAll(conversations);
        mView.onRefreshComplete();
        // Called after the list is replaced so chat tags are requested for the new peers.
        onResume();
    }

    /**
     * Chooses the comparison by identity source: when the app user info is not in use the peer is
     * compared numerically with the customer id, otherwise its decimal text is compared with the
     * app user id, so peer 42 matches the user id "42".
     */
    private static boolean isSelfUid(long peer_uid) {
        return (!UserInfoManager.getInstance().usesAppUserInfo() && peer_uid == UserInfoManager.getInstance().getCustomerId()) ||
                (UserInfoManager.getInstance().usesAppUserInfo() && (peer_uid + "").equals(BaseYMTApp.getApp().getUserInfo().getUserId()));
    }

    @Override
    public void insertConversationList(List<YmtConversation> conversations, int type) {
        if (mView == null) return;
        // Becomes true only when at least one conversation is actually appended, which decides
        // whether tags are refreshed.
        boolean ret = false;
        //historyList保存的是旧数据
        List<YmtConversation> originConversations = mView.getConversations();
        for (YmtConversation conv : conversations) {
            boolean conversationExists = false;
            for (YmtConversation itemHistory : originConversations) {
                // A dialog counts as already present only when its own type equals the requested
                // type and an existing row has the same dialog id; a dialog of another type never
                // matches here.
                if (conv.getDialog_type() == type && itemHistory.getDialog_id().equals(conv.getDialog_id())) {
                    conversationExists = true;
                    break;
                }
            }

            if (conversationExists) continue;//这里添加一个排除逻辑

            // Dialogs of other types and dialogs whose peer is the current user are never
            // appended.
            if (conv.getDialog_type() == type && !isSelfUid(conv.getPeer_uid())) {
                originConversations.add(conv);
                ret = true;
            }
        }

        if (ret) {
            // New peers were appended, so their tags are fetched.
            onResume();
        }
    }

    @Override
    public void setLoading(final boolean isPullDownLoadConversation) {
        addDispose(Observable.just(true)
                .map(aBoolean -> YmtChatCoreManager.getInstance().getMessageHandle().fetchNewMessagesSync("open"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    // doOnTerminate runs after both success and error, so a pull-down refresh
                    // indicator is always closed.
                    if (!isPullDownLoadConversation) {
                        return;
                    }
                    if (mView != null) {
                        mView.finishPullDownRefresh();
                    }
                })
                .subscribe(aBoolean -> {
                    // For pull-down loads the result is ignored; only the non-pull-down path calls
                    // onRefreshComplete, and only when the fetch returned true.
                    if (isPullDownLoadConversation) {
                        return;
                    }
                    if (aBoolean && mView != null) {
                        mView.onRefreshComplete();//通知加载完成
                    }
                }, Throwable::printStackTrace));
    }

    @Override
    public void setVisibleRange(int firstVisiblePosition, int type) {
        if (!PhoneNumberManager.getInstance().isPhoneBound()) return;
        addDispose(Observable.fromCallable(() -> {
            // Loads 20 dialogs from the database starting at firstVisiblePosition, used as the
            // offset.
            ArrayList<YmtConversation> conversations = YmtChatCoreManager.getInstance().getConversionHandle().queryDialogsFromDbSync(20, firstVisiblePosition, type);
            if(conversations != null && conversations.size() > 0) {
                return conversations;
            }
            // When the database has nothing at that offset, the next page is fetched through
            // loadMoreDialogAndSequence with the same size and offset.
            return YmtChatCoreManager.getInstance().getConversionHandle().loadMoreDialogAndSequence(20, firstVisiblePosition, type);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(conversations -> {
                    if( mView != null) {
                        if (conversations == null || conversations.size() == 0) {
                            mView.showEmptyView();
                        } else {
                            // A page shorter than 20 marks the end of the list; for 12 results the
                            // calls are showEmptyView, showConversations, then hideEmptyView.
                            if(conversations.size() < 20) {
                                mView.showEmptyView();//全部加载完成
                            }
                            mView.showConversations(conversations);
                        }
                        // hideEmptyView runs last on every success path, and also in the error
                        // handler.
                        mView.hideEmptyView();
                    }
                }, throwable -> {
                    if (mView != null) {
                        mView.hideEmptyView();
                    }
                }));
    }

    @Override
    public synchronized void onResume() {
        if (!PhoneNumberManager.getInstance().isPhoneBound()) return;
        if (mView == null) return;
        List<YmtConversation> conversations = mView.getConversations();
        ArrayList<Long> customerIds = new ArrayList<>();

        // Builds the customer id list for the tag request, keeping only rows with peer type 0 and
        // skipping peer uids -2, -3, -4 and -5.
        for (YmtConversation conv : conversations) {
            //排除特殊会话
            if (conv != null
                    && conv.getPeer_type() == 0
                    && conv.getPeer_uid() != -2L
                    && conv.getPeer_uid() != -3L
                    && conv.getPeer_uid() != -4L
                    && conv.getPeer_uid() != -5L
            ) {
                customerIds.add(conv.getPeer_uid());
            }
        }

        // With no eligible peers no request is sent.
        if (customerIds.size() == 0) {
            return;
        }

        // This request passes an empty string in place of the stag used by the other calls.
        API.fetch(new MainChatApi.ChatTagRequest(customerIds),
                new APICallback<MainChatApi.ChatTagResponse>() {
                    @Override
                    public void completedResponse(IAPIRequest request, IAPIResponse apiResponse) {
                        handleChatTags(request, (MainChatApi.ChatTagResponse) apiResponse);
                    }

                    public void handleChatTags(IAPIRequest request, MainChatApi.ChatTagResponse apiResponse) {

                        if (apiResponse != null && !apiResponse.isStatusError() && apiResponse.data != null && apiResponse.data.getPerson_tag_list() != null) {

                            boolean hasRefreshData = false;
                            for (ChatTagEntity item : apiResponse.data.getPerson_tag_list()) {
                                if (item != null) {
                                    ChatTagEntity chatTagEntity = chatTags.get(item.getCustomer_id());
                                    // When the cached entry has non-empty certification marks or
                                    // shoot icon and the new entry returns the same field as
                                    // empty, the cached value is carried over so the tag does not
                                    // vanish.
                                    if (chatTagEntity != null) { //将内存中的数据，不为空 且 新数据为空 时，赋值给新数据
                                        List<Integer> certificationMarks = chatTagEntity.getCertification_mark();
                                        List<Integer> newMarks = item.getCertification_mark();
                                        if (certificationMarks != null && newMarks != null && !certificationMarks.isEmpty() && newMarks.isEmpty()) {
                                            item.setCertification_mark(certificationMarks);
                                        }

                                        String shootIcon = chatTagEntity.getShoot_icon();
                                        String newShootIcon = item.getShoot_icon();
                                        if (shootIcon != null && newShootIcon != null && !shootIcon.isEmpty() && newShootIcon.isEmpty()) {
                                            item.setShoot_icon(shootIcon);
                                        }
                                    }
                                    // Entries equal to the cached one after the carry-over are
                                    // skipped; any change replaces the cache entry and marks the
                                    // view for redraw.
                                    if (!item.equals(chatTagEntity)) {

                                        hasRefreshData = true; //有新数据刷新，则刷新界面
                                        //更新列表项
                                        synchronized (this) {
                                            chatTags.put(item.getCustomer_id(), item);
                                        }
                                    }
                                }
                            }

                            // The whole cache is passed to the view, not only the entries that
                            // changed.
                            if (mView != null && hasRefreshData) {
                                mView.showTagData(chatTags);
                            }
                        }
                    }

                }, "");
    }

    @Override
    public void onPause() {
        addDispose(Observable.fromCallable(() -> {
            // Marks all user card messages read and recomputes the unread badge count on the io
            // thread; nothing is delivered to the view.
            getPollingMsgDao().readAllUserCardMessages();
            UnreadMessageManager.getInstance().updateUnread();//更新角标计数
            return null;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe());
    }

    @Override
    public void onStop() {
        if (!PhoneNumberManager.getInstance().isPhoneBound()) return;
        API.fetch(new MainChatApi.WalletCardRequest(), new APICallback<MainChatApi.WalletCardResponse>() {
            @Override
            public void completedResponse(IAPIRequest apiRequest, IAPIResponse apiResponse) {
                handleWalletCards(apiRequest, (MainChatApi.WalletCardResponse) apiResponse);
            }

            public void handleWalletCards(IAPIRequest apiRequest, MainChatApi.WalletCardResponse apiResponse) {
                if (!apiResponse.isStatusError()) {
                    // Refreshing is set true when either today's unread cards or the history cards
                    // list has at least one entry, and false otherwise.
                    if ((apiResponse.data != null && apiResponse.data.today_unread_cards != null && apiResponse.data.today_unread_cards.size() > 0) ||
                            (apiResponse.data != null && apiResponse.data.history_cards != null && apiResponse.data.history_cards.size() > 0)) {
                        if (mView != null) {
                            mView.setRefreshing(true);
                        }
                    } else if (mView != null) {
                        mView.setRefreshing(false);
                    }
                    // Posted to the app handler so onRefreshComplete runs after the current
                    // message, on any status-ok response.
                    BaseYMTApp.getApp().getHandler().post(() -> {
                        if (mView != null) {
                            mView.onRefreshComplete();
                        }
                    });

                }
            }
        }, YMTSupportApp.getApp().getCurrentStag());
    }

    @Override
    public void removeConversationById(String dialogId) {

        // The handle is captured when just() is built. The remote delete runs on the io thread,
        // and the list edit runs on the main thread while still holding the shared lock.
        addDispose(Observable.just(YmtChatCoreManager.getInstance().getConversionHandle())
                .subscribeOn(Schedulers.io())
                .map(conversionHandle -> conversionHandle.delConversionSync(dialogId, 0))
                .observeOn(AndroidSchedulers.mainThread())
                .map(success -> {
                    // Success needs both a successful remote delete and the dialog id being found
                    // in the view's list; otherwise false goes on to the failure toast.
                    if (mView != null && success) {
                        List<YmtConversation> conversations = mView.getConversations();
                        Iterator<YmtConversation> iterator = conversations.iterator();
                        while (iterator.hasNext()) {
                            if (dialogId.equals(iterator.next().getDialog_id())) {
                                // The local database row is deleted before the row is removed from
                                // the in-memory list.
                                YmtChatDbManager.getInstance().getConversionDao().deleteConversion(dialogId);
                                synchronized (lock) {
                                    iterator.remove();
                                }
                                // Stops at the first row with a matching dialog id, so only one
                                // row is removed.
                                return true;
                            }
                        }
                    }
                    return false;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    if (mView != null) {
                        mView.showLoading();
                    }
                })
                .doOnTerminate(() -> {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                })
                .subscribe(success -> {
                    if (mView != null) {
                        if (success) {
                            // After a removal the chat unread count is recalculated before the
                            // list redraws.
                            UnreadMessageManager.getInstance().updateChatMsgUnread();
                            mView.onRefreshComplete();
                        } else {
                            mView.showToast("删除失败，请稍后再试");
                        }
                    }
                }, e -> {
                    if (mView != null) {
                        mView.showToast("删除失败，请稍后再试");
                    }
                }));

    }

    @Override
    public void insertConversations(ArrayList<YmtConversation> conversations, int type) {
        if (mView != null) {
            try {
                List<YmtConversation> historyList = mView.getConversations();
                // First updates, in place, the existing rows whose dialog id matches an incoming
                // dialog of this type, copying type, icon, name, action time, summary and unread
                // count.
                for (YmtConversation historyConversation : historyList) {
                    for (final YmtConversation conv : conversations) {
                        if (conv != null && conv.getDialog_type() == type && historyConversation.getDialog_id().equals(conv.getDialog_id())) {
                            historyConversation.setDialog_type(conv.getDialog_type());
                            historyConversation.setPeer_icon_url(conv.getPeer_icon_url());
                            historyConversation.setPeer_name(conv.getPeer_name());
                            historyConversation.setAction_time(conv.getAction_time());
                            historyConversation.setSummary(conv.getSummary());
                            historyConversation.setNot_read_cnt(conv.getNot_read_cnt());
                        }
                    }
                }
                // Then appends the incoming dialogs that are still absent; the rows just updated
                // are skipped there as duplicates.
                insertConversationList(conversations, type);
                mView.onRefreshComplete();//通知加载完成
            } catch (Exception e) {
                // Any exception during the merge is logged and the view is not notified.
                LocalLog.log(e, "com/ymt360/app/sdk/chat/main/ymtinternal/presenter/MessageDialogsPresenter");
            }

        }
    }

    /**
     * 显示是否显示角标
     */
    @Override
    public void startPolling() {
        // just() evaluates the count query when the chain is built, so the query runs on the
        // calling thread and only the emission is moved.
        addDispose(Observable.just(getPollingMsgDao().queryUserCardMessageNum())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pollingMsg -> {
                    if (mView != null) {
                        // Receives the unread user card message value from the shared DAO and
                        // redraws the list.
                        mView.showUnreadBadge(pollingMsg);
                        mView.onRefreshComplete();
                    }
                }));
    }

    /**
     * 查询是否关注微信服务号
     */
    @Override
    public void stopPolling() {
        // Asks the server whether the user follows the service account, with "page_chat" as the
        // request argument.
        API.fetch(new MainChatApi.IsFollowYmtWechatRequest("page_chat"), new APICallback<MainChatApi.IsFollowYmtWechatResponse>() {
            @Override
            public void completedResponse(IAPIRequest apiRequest, IAPIResponse apiResponse) {
                handleFollowWechat(apiRequest, (MainChatApi.IsFollowYmtWechatResponse) apiResponse);
            }

            public void handleFollowWechat(IAPIRequest apiRequest, MainChatApi.IsFollowYmtWechatResponse apiResponse) {
                // A status error hides the notice guide; otherwise follow_service is converted
                // with Integer.valueOf and passed with data to the view.
                if (apiResponse.isStatusError()) {
                    if (mView != null) {
                        mView.hideNoticeGuide();
                    }
                    return;
                } else {
                    if (mView != null) {
                        mView.showFollowStatus(Integer.valueOf(apiResponse.follow_service), apiResponse.data);
                    }
                }

            }

            @Override
            public void failedResponse(int statusCode, String msg, Header[] headers) {
                // A transport failure also hides the guide, after the base callback handling.
                super.failedResponse(statusCode, msg, headers);
                if (mView != null) {
                    mView.hideNoticeGuide();
                }
            }
        }, YMTSupportApp.getApp().getCurrentStag());
    }

    @Override
    public void setRefreshState(boolean isOpenedMsgSetting, boolean isFollowWeChat) {
        // When both settings are already on there is nothing to guide, so the guide is hidden
        // without a request.
        if (isFollowWeChat && isOpenedMsgSetting) {
            if (mView != null) {
                mView.hideNoticeGuide();
            }
            return;
        }
        String videoGuide = NotificationGuideUtil.findVideoGuide();
        // A non-empty video guide takes priority and is shown instead of the server config.
        if (!TextUtils.isEmpty(videoGuide)) {
            if (mView != null) {
                mView.showErrorMessage(videoGuide);
            }
            return;
        }

        API.fetch(new MainChatApi.NotifyConfigListRequest(), new APICallback<MainChatApi.NotifyConfigListResponse>() {
            @Override
            public void completedResponse(IAPIRequest apiRequest, IAPIResponse apiResponse) {
                handleNotifyConfig(apiRequest, (MainChatApi.NotifyConfigListResponse) apiResponse);
            }

            public void handleNotifyConfig(IAPIRequest apiRequest, MainChatApi.NotifyConfigListResponse apiResponse) {
                if (apiResponse.isStatusError() || apiResponse.data == null) {
                    if (mView != null) {
                        mView.hideNoticeGuide();
                    }
                    return;
                } else {
                    // Walks the config entries and removes those whose setting is already done,
                    // setting hasOpened on each before removing it.
                    Iterator<NoticeSettingEntity> iterator = apiResponse.data.iterator();
                    while (iterator.hasNext()) {
                        NoticeSettingEntity item = iterator.next();
                        if (isOpenedMsgSetting) {
                            if (openNotificationType.equals(item.type)) {
                                item.hasOpened = true;
                                iterator.remove();
                            }
                        }
                        if (isFollowWeChat) {
                            if (followWechatType.equals(item.type)) {
                                item.hasOpened = true;
                                iterator.remove();
                            }
                        }
                    }
                    // With isOpenedMsgSetting true and isFollowWeChat false, entries
                    // [open_notification, follow_wechat] shrink to [follow_wechat], which is
                    // shown; if nothing remains the guide is hidden.
                    if (apiResponse.data.size() == 0) {
                        if (mView != null) {
                            mView.hideNoticeGuide();
                        }
                    } else {
                        if (mView != null) {
                            mView.showNoticeSettings(apiResponse.data);
                        }
                    }
                }

            }

            @Override
            public void failedResponse(int statusCode, String msg, Header[] headers) {
                super.failedResponse(statusCode, msg, headers);
                if (mView != null) {
                    // Failure shows a service-unavailable toast and hides the guide.
                    mView.showToast("服务暂不可用，请稍后再试");
                    mView.hideNoticeGuide();
                }
            }
        }, YMTSupportApp.getApp().getCurrentStag());

    }

    /**
     * 消息置顶入口
     */
    @Override
    public void openConversation(final YmtConversation conversation) {

        // Toggles pinning: a dialog with set_top greater than 0 is sent 0, otherwise 1; because of
        // subscribeOn(io) both map steps run on the io thread.
        addDispose(Observable.just(YmtChatCoreManager.getInstance().getConversionHandle())
                .map(conversionHandle -> conversionHandle.setTopConversionSync(conversation.getDialog_id(), conversation.getSet_top() > 0 ? 0 : 1))
                .map(setTop -> {
                    // A result of -1 is treated as failure; any other value is written to the
                    // database and to the matching in-memory row.
                    if (mView != null && setTop != -1) {
                        List<YmtConversation> conversations = mView.getConversations();
                        for (YmtConversation conv : conversations) {
                            if (conversation.getDialog_id().equals(conv.getDialog_id())) {
                                YmtChatDbManager.getInstance().getConversionDao().updateConversionTop(conversation.getDialog_id(), setTop);//数据库中同样更新该字段
                                conv.setSet_top(setTop);
                                // Only the first row with the same dialog id is updated; if none
                                // matches, false leads to the failure toast.
                                return true;
                            }
                        }
                    }
                    return false;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    if (mView != null) {
                        mView.showLoading();
                    }
                })
                .doOnTerminate(() -> {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                })
                .subscribe(success -> {
                    if (mView != null) {
                        if (success) {
                            mView.onRefreshComplete();
                        } else {
                            // The toast text is chosen from the pin state before the toggle, since
                            // conversation itself is not changed here.
                            mView.showToast((conversation.getSet_top() > 0 ? "取消置顶" : "置顶聊天") + "失败，请稍后再试");
                        }
                    }
                }, e -> {
                    if (mView != null) {
                        mView.showToast((conversation.getSet_top() > 0 ? "取消置顶" : "置顶聊天") + "失败，请稍后再试");
                    }
                }));

    }

    @Override
    public void applyMoreConfig(ChatMoreConfigEntity chatMoreConfigEntity) {
        if (mView == null) return;
        List<YmtConversation> historyList = mView.getConversations();
        for (YmtConversation conv : historyList) {
            // Copies the setTop value onto the first row with the same dialog id; a null dialogId
            // matches nothing, but the list still redraws.
            if (chatMoreConfigEntity.dialogId != null && chatMoreConfigEntity.dialogId.equals(conv.getDialog_id())) {
                conv.setSet_top(chatMoreConfigEntity.setTop);
                break;
            }
        }
        mView.onRefreshComplete();//通知加载完成
    }

    @Override
    public void removeMoreConfig(ChatMoreConfigEntity chatMoreConfigEntity) {

        if (mView == null) return;
        List<YmtConversation> historyList = mView.getConversations();
        for (YmtConversation conv : historyList) {
            if (chatMoreConfigEntity.dialogId != null && chatMoreConfigEntity.dialogId.equals(conv.getDialog_id())) {
                // Sets is_disturb on the first matching row: 1 when refuseMsg is true, else 0.
                conv.setIs_disturb(chatMoreConfigEntity.refuseMsg ? 1 : 0);
                break;
            }
        }
        mView.onRefreshComplete();//通知加载完成
    }

    /**
     * Creates the DAO on first use and then returns the same instance; filterByKeyword does not
     * use it.
     */
    final SubPollingMsgDao getPollingMsgDao() {
        if (pollingMsgDao == null) {
            pollingMsgDao = new SubPollingMsgDao();
        }
        return pollingMsgDao;
    }

    @Override
    public void handleChatEvent(ChatEventAlias chatEventAlias) {
        if (mView == null) return;
        //保存备注名
        List<YmtConversation> historyList = mView.getConversations();
        for (YmtConversation conv : historyList) {
            // Applies the alias as the remark on the first row whose peer uid matches.
            if (chatEventAlias.peer_uid == conv.getPeer_uid()) {
                conv.setRemark(chatEventAlias.alias);
                break;
            }
        }
        mView.onRefreshComplete();//通知加载完成
    }

    @Override
    public void deleteConversation(YmtConversation conversation) {

        if (mView == null) return;
        List<YmtConversation> historyList = mView.getConversations();
        for (YmtConversation conv : historyList) {
            // Updates only the peer icon in memory, on the first row with the same peer uid.
            if (conv.getPeer_uid() == conversation.getPeer_uid()) {
                conv.setPeer_icon_url(conversation.getPeer_icon_url());
                break;
            }
        }

        addDispose(Observable.fromCallable(() -> {
            // The database update of icon, remark, name and location by customer id runs on io,
            // while onRefreshComplete below is called without waiting for it.
            YmtChatDbManager.getInstance().getConversionDao().updateConversionByCustomerId(conversation.getPeer_icon_url(), conversation.getRemark(), conversation.getPeer_name(),
                    conversation.getLocation(), conversation.getPeer_uid());//更新数据库
            return null;
        }).subscribeOn(Schedulers.io()).subscribe());

        mView.onRefreshComplete();//通知加载完成
    }
}
