/*
 * Shows the signed-in user's recent calls in a pull-to-refresh list with an all/missed tab filter,
 * fetching pages from the server and either replacing or extending the rows. The fragment owns the
 * `calls` list and gives that same list instance to its adapter, so updateCalls changes the data
 * in place and the adapter only has to be notified. Reloads start from onResume, tab changes, pull
 * gestures and an activity result. Each one goes through loadCalls, whose callback feeds
 * updateCalls, which then runs checkOnlineStatus to flag which customers are online. When logged
 * out, loading stops, the user is sent to SMS verification, and onResume swaps the list for a
 * login prompt.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.AppPreferences;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.MyNewCall;
import com.cyrotec.app.mass.ymt_main.apiEntity.MyNewCallV2Entity;
import com.cyrotec.app.mass.ymt_main.view.SimpleTabLayout;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.BorderTextView;
import com.cyrotec.app.plugin.common.view.CommonEmptyView;
import com.cyrotec.app.plugin.common.view.FirstNameImageView;
import com.cyrotec.app.router.YMTIntent;
import com.cyrotec.app.sdk.chat.main.ymtinternal.utils.TimeUtils;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 最近通话界面
 */
@PageInfo(business = "jishi", owner = "张三", pageName = "首页-聊一聊-最近通话", pageSubtitle = "")
public class LatestDialFragment extends YmtPluginFragment {
    public static final int TYPE_ALL = 1;
    public static final int TYPE_MISSED = 2;
    /**
     * These two strings are the only values filterType takes, and they are passed as the type of
     * every recent-call request.
     */
    private final String filterAll = "all";
    private final String filterMissed = "missed";
    /**
     * The current filter starts as "all" and is changed only by the tab listener; every reload,
     * including pull gestures and onResume, reuses it.
     */
    String filterType = filterAll;
    /**
     * Recomputed on every load: 0 for a refresh, otherwise the number of rows already held.
     */
    private int offset = 0;
    /**
     * The number of rows asked for per request, sent together with offset.
     */
    int pageSize = 20;
    private int page = 1;

    /**
     * The adapter keeps a reference to this same list, so adding or clearing rows here is what the
     * adapter shows after notifyDataSetChanged.
     */
    public ArrayList<MyNewCallV2Entity> calls = new ArrayList<MyNewCallV2Entity>();
    PullToRefreshListView listView;

    MyClinetListAdapter adapter;
    private View rootView;
    private CommonEmptyView emptyView;
    private SimpleTabLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),
                "com.cyrotec.app.mass.ymt_main.fragment.LatestDialFragment", container);
        // The layout is inflated and wired only once per fragment instance; later calls return the
        // cached rootView, so listeners and the adapter are not set up twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recent_call,
                    container, false);
            initViews(rootView);
            initAdapter();
        } else {
            // A view that still has a parent cannot be added to a new container (Android throws
            // IllegalStateException), so the cached root is detached first.
            if (rootView.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) rootView.getParent();
                viewGroup.removeView(rootView);
            }
        }
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),
                "com.cyrotec.app.mass.ymt_main.fragment.LatestDialFragment");
        return view;
    }

    public void initViews(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.lv);
        emptyView = (CommonEmptyView) view.findViewById(R.id.ll_no_login);
        tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.setOnTabChangeListener(new SimpleTabLayout.OnTabChangeListener() {
            @Override
            public void onTabChanged(int position) {
                // Tab 0 selects "all" and any other tab selects "missed". Re-selecting the current
                // filter does nothing, which avoids a duplicate request and a duplicate tracking
                // event.
                if (position == 0) {
                    if (!filterType.equals(filterAll)) {
                        filterType = filterAll;
                        loadCalls(true, filterType);
                        StatServiceUtil.trackEventParam("sub_dial_list", "function", "全部tab");
                    }
                } else {
                    if (!filterType.equals(filterMissed)) {
                        filterType = filterMissed;
                        loadCalls(true, filterType);
                        StatServiceUtil.trackEventParam("sub_dial_list", "function", "未接电话tab");
                    }
                }
            }
        });
        // If setting the mode throws, the error is only logged, and the rest of the setup still
        // runs with the list's default mode.
        try {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        } catch (Throwable e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/fragment/LatestDialFragment");
        }


        // Pulling down reloads from offset 0 and replaces the rows; pulling up asks for the next
        // page starting after the rows already loaded.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                loadCalls(true, filterType);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                loadCalls(false, filterType);
            }
        });

    }

    /**
     * Must run after initViews, because it uses listView. The empty view is attached only when a
     * context is available, as createEmptyView returns null otherwise.
     */
    public void initAdapter() {
        adapter = new MyClinetListAdapter(calls);
        View emptyView = createEmptyView();
        if (emptyView != null) {
            listView.setEmptyView(emptyView);
        }
        listView.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Example: with 40 rows loaded, a pull-up gives offset 40 and asks for 20 rows starting at row
     * 40, which are appended. A pull-down gives offset 0, and the result replaces all rows.
     */
    public void loadCalls(final boolean refresh, String type) {
        // The progress dialog is shown before anything else, so every exit path below dismisses it
        // and completes the pull refresh, otherwise the spinner and pull indicator would stay
        // visible.
        DialogHelper.showProgressDialogV3(BaseYMTApp.getApp().getCurrentActivity());

        if (refresh) {
            offset = 0;
        } else if (calls != null) {
            offset = calls.size();
        }
        // The offset is computed before the login check, but when logged out no request is sent;
        // the user is routed to SMS verification instead.
        if (!PhoneNumberManager.getInstance().isLoggedIn()) {
            DialogHelper.dismissProgressDialog();
            if (listView != null) {
                listView.onRefreshComplete();
            }
            PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", getContext());
            return;
        }

        // The request carries the offset, page size and filter type chosen above.
        api.fetch(new UserInfoApi.RecentConnectionV2Request(offset, pageSize, type), new APICallback<UserInfoApi.RecentCallResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                handleResponse(request, (UserInfoApi.RecentCallResponse) response);
            }

            public void handleResponse(IAPIRequest request, UserInfoApi.RecentCallResponse callResponse) {
                DialogHelper.dismissProgressDialog();

                if (listView != null) {
                    listView.onRefreshComplete();
                }

                // A status-error response leaves the list unchanged, and so does a null result. A
                // non-null but empty result on a refresh clears the list, which lets the empty
                // view appear.
                if (!callResponse.isStatusError()) {
                    if (!refresh && callResponse.result != null && callResponse.result.size() < pageSize) {
                    }
                    if (callResponse.result != null) {
                        updateCalls(refresh, callResponse.result);
                    }
                }
            }

            // On a transport failure only the dialog and refresh state are cleared; rows already
            // shown stay as they were.
            @Override
            public void failedResponse(int statusCode, String content, Header[] headers) {
                super.failedResponse(statusCode, content, headers);
                DialogHelper.dismissProgressDialog();
                if (listView != null) {
                    listView.onRefreshComplete();
                }
            }
        });
    }


    /**
     * A refresh replaces the shared list's contents, and a load-more appends the new rows in the
     * order received, without checking for rows already present.
     */
    public void updateCalls(final boolean refresh, List<MyNewCallV2Entity> cs) {
        if (refresh) {
            this.calls.clear();
            this.calls.addAll(cs);
        } else {
            this.calls.addAll(cs);
        }

        // The adapter update is posted to the UI thread. checkOnlineStatus then re-queries online
        // state for the whole list, not just the newly added page.
        getAttachedActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null)
                    adapter.refreshData((ArrayList<MyNewCallV2Entity>) cs);
                checkOnlineStatus();
            }
        });
    }

    /**
     * Builds the "nobody contacted you recently" placeholder with top padding; it returns null
     * when the fragment has no context yet.
     */
    private View createEmptyView() {
        Context context = getContext();
        if (context != null) {
            CommonEmptyView view = new CommonEmptyView.Builder(context)
                    .image(R.drawable.no_contact)
                    .title("最近没有任何人联系").build();
            view.setPadding(0, getResources().getDimensionPixelSize(R.dimen.px_111), 0, 0);
            return view;
        }

        return null;
    }

    /**
     * Holds the row's child views, looked up once when a row is inflated and then reused through
     * the row's tag on later binds.
     */
    private class ViewHolder {
        FirstNameImageView avatar;
        FrameLayout avatarFrame;
        TextView nickName;
        TextView accessMode;
        TextView callTime;
        TextView attentionThings;
        TextView callStatus;
        LinearLayout labelLayout;
        View divider;
        RelativeLayout labelRow;
        ImageView arrowLabel;
        ImageView arrowAttention;
        RelativeLayout attentionRow;
        ImageView shootIcon;
    }

    class MyClinetListAdapter extends BaseAdapter implements View.OnClickListener {
        private SimpleDateFormat dateFormat = new SimpleDateFormat(
                "MM月dd日 HH:mm");
        /**
         * Reassigned on every getView call, so it refers only to the row currently being bound.
         */
        private ViewHolder holder;

        public List<MyNewCallV2Entity> calls;

        public MyClinetListAdapter(List<MyNewCallV2Entity> calls) {
            this.calls = calls;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return calls == null ? 0 : calls.size();
        }

        @Override
        public Object getItem(int position) {
            return calls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MyNewCallV2Entity entity = calls.get(position);
            // A new row is inflated only when no recycled view is offered; otherwise its cached
            // holder is taken from the tag.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(),
                        R.layout.my_client_list_item_4, null);
                holder = new ViewHolder();
                holder.avatar = (FirstNameImageView) convertView
                        .findViewById(R.id.iv_avatar);
                holder.avatarFrame = (FrameLayout) convertView.findViewById(R.id.fy_avatar);
                holder.nickName = (TextView) convertView
                        .findViewById(R.id.tv_nick_name);
                holder.accessMode = (TextView) convertView
                        .findViewById(R.id.tv_access_mode);
                holder.callTime = (TextView) convertView
                        .findViewById(R.id.tv_call_time);
                holder.attentionThings = (TextView) convertView
                        .findViewById(R.id.tv_attention_things);
                holder.callStatus = (TextView) convertView.findViewById(R.id.tv_call_status);
                holder.labelLayout = (LinearLayout) convertView.findViewById(R.id.ly_label);
                holder.divider = convertView.findViewById(R.id.iv_divider);
                holder.labelRow = convertView.findViewById(R.id.rl_label);
                holder.arrowLabel = convertView.findViewById(R.id.arrow_label);
                holder.arrowAttention = convertView.findViewById(R.id.arrow_attention_things);
                holder.attentionRow = convertView.findViewById(R.id.rl_attention_things);
                holder.shootIcon = convertView.findViewById(R.id.iv_shoot_icon);

                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            // The avatar tag is reset on every bind, so on a recycled row it points to the entity
            // now shown, not the previous one.
            holder.avatar.setTag(entity);
            // The click listener is recreated on each bind so that it captures this position's
            // entity.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Repeated taps on the same view in quick succession are dropped before any
                    // tracking or navigation happens.
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/fragment/LatestDialFragment$MyClinetListAdapter$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    StatServiceUtil.trackEventParam("new_call_list_others", "function", "to_evaluation_list");

                    // Only rows with a customer id navigate. The route carries the id and the
                    // whole entity serialized to JSON and URL-encoded as the client parameter.
                    if (entity.getCustomer_id() != null) {
                        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=contact_detail&customer_id=" + entity.getCustomer_id() + "&client=" + URLEncoder.encode(com.alibaba.fastjson.JSON.toJSONString(entity)));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // With no avatar URL, the view is given the client name instead of loading an image.
            if (TextUtils.isEmpty(entity.getClient_avatar())) {
                holder.avatar.setFirstName(entity.getClient_name());
            } else
                ImageLoadManager.loadAvatar(LatestDialFragment.this, entity.getClient_avatar(), holder.avatar);

            if (!TextUtils.isEmpty(entity.getClient_name()))
                holder.nickName.setText(entity.getClient_name());
            else
                holder.nickName.setText("");

            if (!TextUtils.isEmpty(entity.getCall_sence()))
                holder.accessMode.setText(entity.getCall_sence());
            else
                holder.accessMode.setText("");

            String status = "";
            // Status 1 and 4 map to the two status labels shown; any other value leaves the label
            // blank.
            switch (entity.getCall_status()) {
                case 1:
                    status = "未接来电";
                    break;
                case 4:
                    status = "未接通";
                    break;
            }

            holder.callStatus.setText(status);

            // Each text field is set in both branches so that a recycled row never keeps the
            // previous row's text.
            if (!TextUtils.isEmpty(entity.getCall_time()))
                holder.callTime.setText(TimeUtils.extractDatePart(entity.getCall_time()));
            else
                holder.callTime.setText("");

            // Example: type "buyer" with focus categories ["apple","pear"] gives "buyer | 关心:
            // apple,pear". An empty type with the same categories gives " | 关心: apple,pear".
            String attention = entity.getType();
            String focus = "";

            if (TextUtils.isEmpty(attention)) {
                attention = "";
            }

            if (!entity.getFocus_category().isEmpty()) {
                for (int i = 0; i < entity.getFocus_category().size(); i++) {
                    String category = entity.getFocus_category().get(i);

                    focus += category;
                    if (i != entity.getFocus_category().size() - 1) focus += ",";
                }

                attention += " | 关心: " + focus;
            }

            // The attention row is hidden only when both the type and the focus categories are
            // empty.
            if (!TextUtils.isEmpty(attention)) {
                holder.attentionRow.setVisibility(View.VISIBLE);
                holder.attentionThings.setText(attention);
            } else {
                holder.attentionRow.setVisibility(View.GONE);
            }

            bindLabels(entity.getRelation_tag(), holder.labelRow, holder.labelLayout, holder.arrowLabel, holder.arrowAttention);

            // The divider is hidden under the last row only. Both branches are needed because rows
            // are recycled across positions.
            if (position == getCount()-1) holder.divider.setVisibility(View.GONE);
            else  holder.divider.setVisibility(View.VISIBLE);

            // Checked because the row layout may lack the icon view. The icon is shown only when
            // the entity has a non-empty icon URL.
            if (holder.shootIcon != null) {
                String shoot_icon = entity.getShoot_icon();
                if (shoot_icon != null && !TextUtils.isEmpty(shoot_icon)) {
                    holder.shootIcon.setVisibility(View.VISIBLE);
                    ImageLoadManager.loadImage(getContext(), entity.getShoot_icon(), holder.shootIcon);
                } else {
                    holder.shootIcon.setVisibility(View.GONE);
                }
            }


            return convertView;
        }

        /**
         * Handles clicks on the avatar view. The tagged entity is read as a MyNewCall to open a
         * user card, and a toast is shown when no entity is tagged.
         */
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/fragment/LatestDialFragment$MyClinetListAdapter");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            MyNewCall userInfo = (MyNewCall) v.getTag();
            Activity activity = BaseYMTApp.getApp().getCurrentActivity() != null ? BaseYMTApp.getApp().getCurrentActivity() : null;
            if (activity == null)
                getAttachedActivity();

            // Only the avatar id leads to an action; clicks on other views are tracked and then
            // ignored.
            if (v.getId() == R.id.iv_avatar) {
                StatServiceUtil.trackEventParam("new_call_list_others", "function", "to_user_card");
                if (userInfo != null) {
                    String pageName = LatestDialFragment.this.getTag() == null ? "最近通话" : LatestDialFragment.this.getTag();
                    // A null customer id is turned into "0" before it is parsed to a long. The
                    // page name falls back to the default label when the fragment has no tag.
                    PluginWorkHelper.showUserCard(Long.parseLong(userInfo.customer_id == null ? "0" : "" + userInfo.customer_id), pageName);
                } else {
                    ToastUtil.show(YmtPluginApp.getInstance().getString(R.string.none_use_des));
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }


        /**
         * Joins the relation tags with commas, e.g. ["a","b","c"] gives "a,b,c"; an empty list
         * gives "".
         */
        private String joinRelationTags(MyNewCallV2Entity entity) {
            String labelStr = "";

            if (!entity.getRelation_tag().isEmpty()) {
                for (int i = 0; i < entity.getRelation_tag().size(); i++) {
                    String label = entity.getRelation_tag().get(i);

                    labelStr += label;
                    if (i != entity.getRelation_tag().size() - 1) labelStr += ",";
                }
            }

            return labelStr;
        }


        /**
         * Rebuilds the tag chips for one row and switches which arrow shows. The label arrow shows
         * when there are tags, and the attention arrow shows when there are none.
         */
        private void bindLabels(List<String> labels, RelativeLayout rlLabels, LinearLayout labelsLayout, ImageView labelImgView, ImageView attentionImgView) {
            if (labelsLayout != null) {
                // The recycled row still holds the previous row's chips, so they are removed
                // before new ones are added.
                labelsLayout.removeAllViews();
            }
            if (!labels.isEmpty()) {
                rlLabels.setVisibility(View.VISIBLE);

                // One bordered chip is created per tag, sized and styled from dimension and color
                // resources.
                for (int i = 0; i < labels.size(); i++) {
                    String label = labels.get(i);
                    BorderTextView labelView = new BorderTextView(getContext());

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Every chip except the first gets a left margin, which spaces the chips out
                    // without adding a leading gap.
                    if (i != 0) {
                        layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.px_10);
                    }
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    labelView.setGravity(Gravity.CENTER);
                    labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px_26));
                    labelView.setText(label);
                    labelView.setLabelTextColor(getResources().getColor(R.color.color_666666));
                    labelView.setBorderColor(getResources().getColor(R.color.color_999999));
                    labelView.setBorderWidth((int) getResources().getDimension(R.dimen.px_1));
                    labelView.setBorderRadius((int) getResources().getDimension(R.dimen.px_4));
                    labelView.setPadding((int) getResources().getDimension(R.dimen.px_10), (int) getResources().getDimension(R.dimen.px_2), (int) getResources().getDimension(R.dimen.px_10), (int) getResources().getDimension(R.dimen.px_2));
                    if (labelsLayout != null)
                        labelsLayout.addView(labelView, layoutParams);
                }
                if (labelImgView != null)
                    labelImgView.setVisibility(View.VISIBLE);
                if (attentionImgView != null)
                    attentionImgView.setVisibility(View.GONE);
            } else {
                rlLabels.setVisibility(View.GONE);
                if (labelImgView != null)
                    labelImgView.setVisibility(View.GONE);
                if (attentionImgView != null)
                    attentionImgView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The list is already shared with the fragment, so a notify is enough; the argument is not
         * read.
         */
        public void refreshData(ArrayList<MyNewCallV2Entity> cs) {
            notifyDataSetChanged();
        }
    }

    /**
     * 检查在线
     */
    public void checkOnlineStatus() {
        // Sends the ids of every loaded customer in one request and sets each entity's online flag
        // from the reply, then redraws. It does nothing when logged out or when no ids are
        // collected.
        if (!PhoneNumberManager.getInstance().isLoggedIn())
            return;
        ArrayList<Long> ids = new ArrayList<>();
        // Null entries are skipped, and each customer id is parsed to a long to build the request.
        for (MyNewCallV2Entity entity : calls) {
            if (entity != null) {
                ids.add(Long.parseLong(entity.getCustomer_id()));
            }
        }
        if (ids.size() == 0) return;

        API.fetch(new UserInfoApi.CheckUserOnlineRequest(ids), new APICallback<UserInfoApi.CheckUserOnlineResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                handleOnlineStatus(request, (UserInfoApi.CheckUserOnlineResponse) response);
            }

            public void handleOnlineStatus(IAPIRequest request, UserInfoApi.CheckUserOnlineResponse checkUserOnlineResponse) {
                // An entity is marked online only if its id is in the result set; a null result
                // marks every entity offline. An error status leaves all flags unchanged.
                if (!checkUserOnlineResponse.isStatusError()) {
                    for (MyNewCallV2Entity entity : calls) {
                        if (checkUserOnlineResponse.result != null && checkUserOnlineResponse.result.contains(Long.parseLong(entity.getCustomer_id()))) {
                            entity.setOnline(true);
                        } else {
                            entity.setOnline(false);
                        }
                    }
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
            }
        }, "");
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),
                "com.cyrotec.app.mass.ymt_main.fragment.LatestDialFragment");
        super.onResume();
        // Nothing is updated before onCreateView has wired listView.
        if (listView != null) {
            // When logged in, the list is shown and the login prompt hidden. Otherwise the user is
            // sent to SMS verification on every resume, and the list is replaced by a prompt whose
            // button leads to verification again.
            if (PhoneNumberManager.getInstance().isLoggedIn()) {
                listView.setVisibility(View.VISIBLE);
                if (emptyView != null)
                    emptyView.setVisibility(View.GONE);
            } else {
                PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", getContext());
                listView.setVisibility(View.GONE);
                if (emptyView != null) {
                    emptyView.setImage(R.drawable.chat_focus)
                            .setDesc("登录查看最近通话信息\n不要错过任何商机")
                            .setButton("去登录").setStyle(2)
                            .setOnButtonClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v, this);
                                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                                        NBSActionInstrumentation.onClickEventExit();
                                        return;
                                    }
                                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/fragment/LatestDialFragment$$Lambda$1");
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    StatServiceUtil.trackEvent("new_call_go_login", "", "", null, null);
                                    PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", getAttachedActivity());
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            // The unread counter is reset, and the broadcast sent, only when the counter is
            // positive. A reload with the current filter follows on every resume while logged in.
            if (PhoneNumberManager.getInstance().isLoggedIn()) {
                // SharedPreferences.Editor.apply is available from API 9 (Gingerbread), which the
                // version check guards.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
                        && AppPreferences.getInstance().getPreferences().getInt("unread_recent_calls", 0) > 0) {
                    ((AppPreferences.getInstance().getPreferences())).edit()
                            .putInt("unread_recent_calls", 0).apply();
                    YMTIntent recentContactsIntent = new YMTIntent(
                            "com.cyrotec.app.activity.RECEIVER");
                    YmtPluginApp.getContext().sendBroadcast(
                            recentContactsIntent);
                }
                //进入onresume必须检查是获取新的通话列表
                loadCalls(true, filterType);
            }
        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.cyrotec.app.mass.ymt_main.fragment.LatestDialFragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1215, an OK result reloads the list from the start; any other result
        // finishes the host activity.
        if (requestCode == 1215) {
            if (resultCode == Activity.RESULT_OK) {
                loadCalls(true, filterType);
            } else {
                getAttachedActivity().finish();
            }
        }
    }

    private String getResString(int id) {
        return YmtPluginApp.getInstance().getString(id);
    }

    /**
     * Returns the first character as a string, e.g. "Wang" gives "W"; null or empty input gives
     * "".
     */
    private String firstCharOf(String t) {
        if (TextUtils.isEmpty(t))
            return "";
        return t.charAt(0) + "";
    }
    public NBSTraceUnit traceUnit;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing is started before super.onCreate so that the fragment's creation falls inside
        // the traced span.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        // The session pause is reported with the fragment's current visibility before the
        // superclass pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),
                "com.cyrotec.app.mass.ymt_main.fragment.LatestDialFragment");//类名+包名
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),
                "com.cyrotec.app.mass.ymt_main.fragment.LatestDialFragment");//类名+包名
    }

}
