/*
 * Shows one dialog type's conversations in a pull-to-refresh list with system rows mixed in, and
 * routes every load, change and lifecycle event to the presenter, which calls back through the
 * View contract. The conversations list is the same object the adapter renders, so each callback
 * that edits it must end in notifyDataSetChanged. That usually happens through onRefreshComplete,
 * which also re-adds missing system rows and sorts. Paging offsets count only non-system rows, and
 * hasMore stops pull-up once showEmptyView is called; a pull-down or a dialog type change resets
 * it. Row taps open pages chosen by dialog id, and long presses open the alert manager, whose
 * set-top and delete choices go back to the presenter.
 */
package com.cyrotec.app.sdk.chat.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.collection.LongSparseArray;
import androidx.core.app.NotificationManagerCompat;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.push.entity.PollingMsg;
import com.cyrotec.app.push.entity.YmtConversation;
import com.cyrotec.app.sdk.chat.main.R;
import com.cyrotec.app.sdk.chat.main.ymtinternal.ChatMainConstants;
import com.cyrotec.app.sdk.chat.main.ymtinternal.adapter.MessageDialogsAdapter;
import com.cyrotec.app.sdk.chat.main.ymtinternal.apiEntity.ChatTagEntity;
import com.cyrotec.app.sdk.chat.main.ymtinternal.apiEntity.FollowDataEntity;
import com.cyrotec.app.sdk.chat.main.ymtinternal.apiEntity.MyNewCallV2Entity;
import com.cyrotec.app.mass.ymt_main.apiEntity.NoticeSettingEntity;
import com.cyrotec.app.sdk.chat.main.ymtinternal.contract.MessageDialogsContract;
import com.cyrotec.app.sdk.chat.main.ymtinternal.listener.OnMessageAlertClickListener;
import com.cyrotec.app.sdk.chat.main.ymtinternal.listener.OnMessageDialogItemClickListener;
import com.cyrotec.app.sdk.chat.main.ymtinternal.manager.MessageAlertManager;
import com.cyrotec.app.sdk.chat.main.ymtinternal.presenter.MessageDialogsPresenter;
import com.cyrotec.app.sdk.chat.main.ymtinternal.utils.MessageDialogUIManager;
import com.cyrotec.app.sdk.chat.main.ymtinternal.utils.MessageDialogsAsyncTask;
import com.cyrotec.app.sdk.chat.main.ymtinternal.utils.MessageUIUtils;
import com.cyrotec.app.sdk.chat.main.ymtinternal.utils.WeChatUtils;
import com.cyrotec.app.sdk.chat.main.ymtinternal.view.MessageEntryView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation list (message tab of the main page, and the message list pages). It shows the
 * conversations of one dialog type with the system rows (hello, system notice, interaction, call
 * record), the notification and WeChat guides and the card entry, and hands every load and
 * change to MessageDialogsPresenter.
 */
public class MessageDialogsFragment extends YmtPluginFragment implements MessageDialogsContract.View,
        OnMessageDialogItemClickListener, OnMessageAlertClickListener {
    /**
     * Compared only after a null check in showFollowStatus, because unboxing a null Integer would
     * throw.
     */
    private static final int FOLLOWED_WECHAT = 1;
    /**
     * Started by class name, so the activity must exist in the installed app or startActivity
     * throws ActivityNotFoundException.
     */
    private static final String RECENT_CALL_ACTIVITY = "com.cyrotec.app.mass.ymt_main.activity.RecentCallActivity";

    /**
     * The same list object the adapter renders, so an edit here shows only after
     * notifyDataSetChanged.
     */
    private final ArrayList<YmtConversation> conversations = new ArrayList<>();
    private final MessageDialogsPresenter presenter = new MessageDialogsPresenter();
    /**
     * Owns the long-press operation dialog, and this fragment is its listener for set-top and
     * delete.
     */
    private final MessageAlertManager alertManager = MessageAlertManager.create2();
    private MessageDialogsAdapter adapter;
    private PullToRefreshListView listView;
    private View rootView;
    private View noticeGuideView;
    private TextView noticeText;
    private TextView noticeActionText;
    private View wechatGuideView;
    private MessageEntryView cardEntryView;
    /**
     * Decides whether the title bar shows; it is read once in onCreate.
     */
    private boolean inMainActivity = true;
    /**
     * The dialog type shown; set by setDefaultShowPage (0 to 2).
     */
    private int dialogType;
    /**
     * False once a page came back shorter than ChatMainConstants.PAGE_SIZE.
     */
    private boolean hasMore = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional, and without them the fragment keeps the main-activity layout.
        Bundle args = getArguments();
        if (args != null) {
            inMainActivity = args.getBoolean(ChatMainConstants.IS_IN_MAIN_ACTIVITY_KEY, true);
        }
        alertManager.setClickListener(this);
        // Attached before onCreateView so the presenter can call back during the first loads
        // started there.
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across onDestroyView, so a later onCreateView reuses it. It must first
        // leave its old parent, because a view that has a parent cannot be added to another one.
        // No loads start on this path.
        if (rootView != null) {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_dialog_list, container, false);
        initViews(rootView);
        // System rows go in first, so they show before any page arrives.
        addSystemRows();
        adapter.notifyDataSetChanged();
        // Loads the current dialogType, which setDefaultShowPage may have stored before the view
        // existed.
        loadFirstPage();
        presenter.refreshConversations();
        presenter.loadMore();
        presenter.stopPolling();
        presenter.startPolling();
        // The wallet cards: the card entry shows from the first showing on (asked again in onStop).
        presenter.onStop();
        presenter.filterByKeyword(ChatMainConstants.SPECIAL_ID_3);
        presenter.filterByKeyword(ChatMainConstants.SPECIAL_ID_4);
        return rootView;
    }

    private void initViews(View root) {
        // The title bar shows only when the fragment sits in the main activity.
        root.findViewById(R.id.view_fragment_title).setVisibility(inMainActivity ? View.VISIBLE : View.GONE);
        ((TextView) root.findViewById(R.id.view_message_titlebar_title)).setText(R.string.message_dialogs_title);
        root.findViewById(R.id.ll_add_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard key is this anonymous listener's own hash code, not the fragment's.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    return;
                }
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=add_friend");
            }
        });

        noticeGuideView = root.findViewById(R.id.view_push_notification);
        noticeText = root.findViewById(R.id.tv_noti_text);
        noticeActionText = root.findViewById(R.id.tv_noti_action_text);
        wechatGuideView = root.findViewById(R.id.view_follow_wechat);
        root.findViewById(R.id.iv_wechat_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the close to WeChatUtils, then hides the banner at once without waiting
                // for a new follow status.
                WeChatUtils.getInstance().closeBanner();
                wechatGuideView.setVisibility(View.GONE);
            }
        });
        cardEntryView = root.findViewById(R.id.view_header);
        cardEntryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    return;
                }
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=card_wallet");
            }
        });
        // Both bars start hidden, and presenter callbacks show them.
        hideNoticeGuide();
        cardEntryView.setVisibility(View.GONE);

        listView = root.findViewById(R.id.plv_chat_dialogs);
        adapter = new MessageDialogsAdapter(getActivity(), conversations, this);
        // BOTH turns on pull-down refresh and pull-up paging.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // A pull-down starts paging over, so a short page seen earlier no longer blocks
                // pull-up.
                hasMore = true;
                presenter.setLoading(true);
                presenter.refreshConversations();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                if (!hasMore) {
                    // Posted rather than called at once, so the pull-up ends after this callback
                    // returns and the indicator closes without any request.
                    listView.post(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    });
                    return;
                }
                // The offset skips system rows. With 23 rows of which 3 are system rows, the next
                // page is asked from 20.
                presenter.setVisibleRange(countRealConversations(), dialogType);
            }
        });
    }

    /**
     * Adds the rows that are not conversations: system notice and interaction for any user, hello
     * and call record only with a bound phone. Rows already listed are kept.
     */
    private void addSystemRows() {
        // Each add is skipped when a row with that id is already listed, so repeated calls never
        // add a second copy of a system row.
        if (!containsDialog(ChatMainConstants.SPECIAL_ID_3)) {
            MessageDialogUIManager.addIfLoggedIn(conversations, MessageDialogUIManager.createSystemNoticeConversation());
        }
        if (!containsDialog(ChatMainConstants.SPECIAL_ID_4)) {
            MessageDialogUIManager.addIfLoggedIn(conversations, MessageDialogUIManager.createInteractionConversation());
        }
        if (!containsDialog(ChatMainConstants.SPECIAL_ID_2)) {
            MessageDialogUIManager.addIfPhoneBound(conversations, MessageDialogUIManager.createHelloConversation());
        }
        if (!containsDialog(ChatMainConstants.SPECIAL_ID_5)) {
            MessageDialogUIManager.addIfPhoneBound(conversations, MessageDialogUIManager.createCallRecordConversation());
        }
        MessageUIUtils.sortConversations(conversations);
    }

    /**
     * Scans linearly and returns the first row whose id equals dialogId, or null when none
     * matches. dialogId must not be null, and rows with a null id never match.
     */
    private YmtConversation findDialog(String dialogId) {
        for (YmtConversation conversation : conversations) {
            if (dialogId.equals(conversation.getDialog_id())) {
                return conversation;
            }
        }
        return null;
    }

    private boolean containsDialog(String dialogId) {
        return findDialog(dialogId) != null;
    }

    /**
     * The four special ids mark rows that are not server conversations.
     */
    private static boolean isSystemRow(YmtConversation conversation) {
        String id = conversation.getDialog_id();
        return ChatMainConstants.SPECIAL_ID_2.equals(id) || ChatMainConstants.SPECIAL_ID_3.equals(id)
                || ChatMainConstants.SPECIAL_ID_4.equals(id) || ChatMainConstants.SPECIAL_ID_5.equals(id);
    }

    /**
     * Gives the paging offset for pull-up, so system rows do not shift the next page.
     */
    private int countRealConversations() {
        int count = 0;
        for (YmtConversation conversation : conversations) {
            if (!isSystemRow(conversation)) {
                count++;
            }
        }
        return count;
    }

    public MessageDialogsAdapter getAdapter() {
        return adapter;
    }

    public PullToRefreshListView getListView() {
        return listView;
    }

    /**
     * Shows the conversations of another dialog type (0 to 2).
     */
    @Override
    public void setDefaultShowPage(int page) {
        // The same type reloads nothing. Before the view exists only the type is stored, and
        // onCreateView loads it.
        if (page == dialogType) {
            return;
        }
        dialogType = page;
        if (rootView != null) {
            // Clearing and then calling onRefreshComplete leaves only the re-added system rows and
            // ends any pull still running, before the new type's first page loads.
            conversations.clear();
            hasMore = true;
            onRefreshComplete();
            loadFirstPage();
        }
    }

    /**
     * The first page of the dialog type: selectTab takes the stored page (on the first run it only
     * loads the type into the chat database), setVisibleRange reads it from there or the server.
     */
    private void loadFirstPage() {
        presenter.selectTab(dialogType);
        presenter.setVisibleRange(0, dialogType);
    }

    /**
     * A double tap on the message tab scrolls to the next conversation with unread messages.
     */
    public void onDoubleClickTitle() {
        // Both are null until onCreateView has run.
        if (listView == null || adapter == null) {
            return;
        }
        ListView list = listView.getRefreshableView();
        // The search starts one row after the first visible conversation. Header views of the
        // inner ListView are not conversation rows, so they are subtracted, and the result is
        // clamped at 0.
        int start = Math.max(list.getFirstVisiblePosition() - list.getHeaderViewsCount() + 1, 0);
        int pageSize = ChatMainConstants.PAGE_SIZE;
        // This is ceiling division with at least one page. For a page size of 20, 45 rows give (45
        // + 19) / 20 = 3 pages, and an empty list still gives 1. start / pageSize is the index of
        // the page holding the start row.
        int pageCount = Math.max((conversations.size() + pageSize - 1) / pageSize, 1);
        MessageDialogsAsyncTask.execute(this, start, start / pageSize, pageCount);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can be called before the view exists, as for pages in a pager, so the presenter is
        // resumed here only once a view is present.
        if (isVisibleToUser && rootView != null) {
            presenter.setLoading(false);
            presenter.onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the loading flag that a pull-down sets to true, then resumes the presenter.
        presenter.setLoading(false);
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the long-press dialog so it does not stay over a paused page.
        alertManager.dismissDialog();
        presenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position was captured when the row was bound, so it is checked against the current
        // list size. Fast repeat taps are dropped, keyed on the fragment's hash code.
        if (XClickUtil.isFastDoubleClick(hashCode(), view) || position < 0 || position >= conversations.size()) {
            return;
        }
        YmtConversation conversation = conversations.get(position);
        String dialogId = conversation.getDialog_id();
        StatServiceUtil.trackEvent("message_page", "function", "open_dialog");
        // Each special id opens its own page. The system notice and interaction rows lose their
        // red spot first, while the hello row keeps its state.
        if (ChatMainConstants.SPECIAL_ID_2.equals(dialogId)) {
            PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/hello_message");
        } else if (ChatMainConstants.SPECIAL_ID_3.equals(dialogId)) {
            adapter.setNews(dialogId, false);
            PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/system_notice");
        } else if (ChatMainConstants.SPECIAL_ID_4.equals(dialogId)) {
            adapter.setNews(dialogId, false);
            PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/interaction_notice");
        } else if (ChatMainConstants.SPECIAL_ID_5.equals(dialogId)) {
            // The recent calls page (the call record row shows the newest call).
            startActivity(new Intent().setClassName(getActivity(), RECENT_CALL_ACTIVITY));
        } else {
            // Any other row opens the chat with its peer, titled by the remark or, when the remark
            // is empty, by the peer name.
            String remark = conversation.getRemark();
            PluginWorkHelper.goIM(conversation.getPeer_uid(), TextUtils.isEmpty(remark) ? conversation.getPeer_name() : remark, "message_page", "");
        }
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        // Out-of-range positions return false, so the press is not consumed. Returning true keeps
        // a click from following the long press.
        if (position < 0 || position >= conversations.size()) {
            return false;
        }
        alertManager.showOperationDialog(view, view.findViewById(R.id.ll_content), conversations.get(position), view);
        return true;
    }

    @Override
    public void onSetTopClick(YmtConversation conversation) {
        presenter.openConversation(conversation);
    }

    @Override
    public void onDeleteClick(String dialogId) {
        presenter.removeConversationById(dialogId);
    }

    @Override
    public List<YmtConversation> getConversations() {
        return conversations;
    }

    /**
     * A loaded page goes to the presenter: listed rows are updated, new ones appended (and their
     * peers' tags asked), and the list refreshed.
     */
    @Override
    public void showConversations(List<YmtConversation> page) {
        // A new list with the same items is passed, so later changes to the caller's page list do
        // not reach the presenter.
        presenter.insertConversations(new ArrayList<>(page), dialogType);
    }

    /**
     * The newest call fills the summary of the call record row.
     */
    @Override
    public void showRecentCall(MyNewCallV2Entity recentCall) {
        // Nothing changes when the call record row is absent, as without a bound phone, or when
        // the call has no client name. Client name X with scene Y shows "X Y", and without a scene
        // only "X".
        YmtConversation callRow = findDialog(ChatMainConstants.SPECIAL_ID_5);
        if (callRow == null || TextUtils.isEmpty(recentCall.getClient_name())) {
            return;
        }
        String scene = recentCall.getCall_sence();
        callRow.setSummary(TextUtils.isEmpty(scene) ? recentCall.getClient_name() : recentCall.getClient_name() + " " + scene);
        adapter.notifyDataSetChanged();
    }

    /**
     * followStatus 1 means the WeChat service account is followed. Otherwise its guide shows,
     * unless the user closed it lately. The notification guide is asked for next.
     */
    @Override
    public void showFollowStatus(Integer followStatus, FollowDataEntity followData) {
        // The guide views are null before onCreateView, so callbacks that arrive earlier are
        // ignored.
        if (wechatGuideView == null) {
            return;
        }
        boolean followed = followStatus != null && followStatus == FOLLOWED_WECHAT;
        // The banner shows only when the account is not followed and WeChatUtils still allows the
        // banner.
        wechatGuideView.setVisibility(!followed && WeChatUtils.getInstance().shouldShowBanner() ? View.VISIBLE : View.GONE);
        // Passes whether notifications are enabled for this app, read through
        // NotificationManagerCompat, together with the follow result.
        presenter.setRefreshState(NotificationManagerCompat.from(getActivity()).areNotificationsEnabled(), followed);
    }

    /**
     * A local guide message (e.g. the notification video guide) in the notification guide bar.
     */
    @Override
    public void showErrorMessage(String message) {
        if (noticeGuideView == null) {
            return;
        }
        // Shows text only: the action label is hidden and any click handler set by
        // showNoticeSettings is removed, so a tap does nothing.
        noticeText.setText(message);
        noticeActionText.setVisibility(View.GONE);
        noticeGuideView.setOnClickListener(null);
        noticeGuideView.setVisibility(View.VISIBLE);
    }

    /**
     * The first setting still to do is offered in the notification guide bar.
     */
    @Override
    public void showNoticeSettings(List<NoticeSettingEntity> list) {
        if (noticeGuideView == null || list == null || list.isEmpty()) {
            return;
        }
        // Only the first entry is used. The title falls back to desc, the button label is hidden
        // when empty, and a tap is tracked with setting.type and jumps only when a target url is
        // given.
        final NoticeSettingEntity setting = list.get(0);
        noticeText.setText(TextUtils.isEmpty(setting.title) ? setting.desc : setting.title);
        noticeActionText.setText(setting.btnText);
        noticeActionText.setVisibility(TextUtils.isEmpty(setting.btnText) ? View.GONE : View.VISIBLE);
        noticeGuideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    return;
                }
                StatServiceUtil.trackEvent("message_page", "function", setting.type);
                if (!TextUtils.isEmpty(setting.btnTargetUrl)) {
                    PluginWorkHelper.jump(setting.btnTargetUrl);
                }
            }
        });
        noticeGuideView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoticeGuide() {
        if (noticeGuideView != null) {
            noticeGuideView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the card entry while the user holds received cards.
     */
    @Override
    public void setRefreshing(boolean hasCards) {
        if (cardEntryView != null) {
            cardEntryView.setVisibility(hasCards ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showUnreadBadge(Integer badge) {
        if (cardEntryView != null) {
            // A null badge shows as 0.
            cardEntryView.setUnread(badge == null ? 0 : badge);
        }
    }

    /**
     * The last page was shorter than a full page: pulling up loads nothing more.
     */
    @Override
    public void showEmptyView() {
        // Reset to true by a pull-down and by a dialog type change.
        hasMore = false;
    }

    /**
     * Ends a running load.
     */
    @Override
    public void hideEmptyView() {
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    @Override
    public void finishPullDownRefresh() {
        if (listView != null) {
            listView.onRefreshComplete();
            // The fetched messages are in the chat database: new dialogs join the list.
            presenter.selectTab(dialogType);
        }
    }

    @Override
    public void showTagData(LongSparseArray<ChatTagEntity> data) {
        if (adapter != null) {
            adapter.setTags(data);
        }
    }

    /**
     * A new system notice came in: its row gets a red spot.
     */
    @Override
    public void showPollingMessage(PollingMsg pollingMsg) {
        if (adapter != null) {
            adapter.setNews(ChatMainConstants.SPECIAL_ID_3, true);
        }
    }

    /**
     * The interaction messages were read: its row loses the red spot.
     */
    @Override
    public void removePollingMessage(PollingMsg pollingMsg) {
        if (adapter != null) {
            adapter.setNews(ChatMainConstants.SPECIAL_ID_4, false);
        }
    }

    @Override
    public void showLoading() {
        Activity activity = getActivity();
        // Only a YmtPluginActivity host shows a progress dialog. With any other host, or with no
        // activity, nothing is shown.
        if (activity instanceof YmtPluginActivity) {
            ((YmtPluginActivity) activity).showProgressDialog();
        }
    }

    @Override
    public void hideLoading() {
        Activity activity = getActivity();
        if (activity instanceof YmtPluginActivity) {
            ((YmtPluginActivity) activity).dismissProgressDialog();
        }
    }

    /**
     * The list changed: the system rows are put back, the rows sorted (pinned first, newest
     * first) and shown.
     */
    @Override
    public void onRefreshComplete() {
        // adapter and listView are both set in initViews, listView first, so a non-null adapter
        // means listView is set as well.
        if (adapter == null) {
            return;
        }
        addSystemRows();
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(message);
    }
}
