/*
 * Shows the user's recent calls in a paged pull-to-refresh list. onCreate builds the list through
 * setupListView and asks for the first page with getData(true, sceneFilter); pulling up from the
 * bottom calls getData(false, sceneFilter), which uses the number of rows already held as the
 * offset. getData first requires a verified phone number: if there is none, it starts verification
 * and stops the spinners without sending a request. A successful response goes to refreshData,
 * which either replaces or extends recentCalls. The adapter holds that same list object, so its
 * rows follow it. Each row shows one MyNewCallV2Entity, and tapping the row opens a contact detail
 * page built from that entity.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.facebook.infer.annotation.SuppressFieldNotInitialized;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.api.MainApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.MyNewCall;
import com.cyrotec.app.mass.ymt_main.apiEntity.MyNewCallV2Entity;
import com.cyrotec.app.mass.ymt_main.util.StatusBarUtil;
import com.cyrotec.app.mass.ymt_main.util.StatusbarColorUtils;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.FirstNameImageView;
import com.cyrotec.app.plugin.common.view.UserTypeViewV5;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Every click handler in this activity has the same shape: it opens an NBSActionInstrumentation
 * click event, drops a fast repeated click through XClickUtil, logs the view, and closes the event
 * before returning.
 */
@PageID("page_call_record")
@PageName("通话记录页")
@NBSInstrumented
public class CallRecordActivity extends YmtMainActivity implements View.OnClickListener {
    private Context context;
    private EditText searchInput;
    private ImageView titleIcon;

    PullToRefreshListView callListView;
    @Nullable
    MyClinetListAdapter listAdapter;

    private final String defaultScene = "all";
    String sceneFilter = defaultScene;
    private int pageCount;

    /**
     * Row offset sent with each request: 0 for a fresh load, otherwise the current size of
     * recentCalls. For example, with 20 rows loaded the next request asks for offset 20 and
     * pageSize 20.
     */
    private int requestOffset = 0;
    int pageSize = 20;

    /**
     * Every row loaded so far. This is the same object the adapter reads its rows from, so
     * changing it changes what the list shows once the adapter is notified.
     */
    public ArrayList<MyNewCallV2Entity> recentCalls = new ArrayList<>();
    /**
     * Set back to false once a completed response has been handled.
     */
    boolean loading = false;
    private boolean refreshPending = false;
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The early return closes the instrumentation event first, so every enter call stays
        // paired with an exit.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();return;
        }
        LocalLog.log(v);
        switch (v.getId()) {
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the trace also covers the parent activity's
        // setup.
        NBSTraceEngine.startTracing(getClass().getName());super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_call_record);

        setTitleText("通话记录");
        ((TextView) findViewById(R.id.tv_title_bar_back)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_back_gray, 0, 0, 0);
        StatusBarUtil.setColor(CallRecordActivity.this, Color.parseColor("#FFFFFF"), 0);
        StatusBarUtil.setLightMode(CallRecordActivity.this, true);
        StatusbarColorUtils.setStatusBarDarkIcon(CallRecordActivity.this, true);
        // setupListView runs before the first getData, so callListView and listAdapter exist when
        // the response arrives and onRefreshComplete can stop the footer spinner.
        setupListView();
        getData(true, sceneFilter);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 绑定列表
     */
    private void setupListView() {
        callListView = (PullToRefreshListView) findViewById(R.id.call_list);
        listAdapter = new MyClinetListAdapter(recentCalls);
        // The empty view appears whenever the adapter's getCount is 0, which includes the time
        // before the first page arrives.
        callListView.setEmptyView(createEmptyView());
        // Only pulling up at the bottom triggers a refresh, and that refresh always loads the next
        // page; there is no pull-down reload.
        callListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        callListView.getFooterLayout().setLoadingDrawable(new ColorDrawable(0xFFF6F6F6));
        callListView.setAdapter(listAdapter);
        callListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // false means append: the offset becomes recentCalls.size().
                getData(false, sceneFilter);
            }
        });
    }

    /**
     * 空数据时的操作
     *
     */
    private View createEmptyView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_call_empty, null);
        // -1 is MATCH_PARENT, so the empty view fills the list area in both directions.
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        return view;
    }

    /**
     * Loads one page of recent calls for the given scene. refresh=true starts again from offset 0
     * and replaces the rows; refresh=false continues after the rows already held and appends. The
     * progress dialog opened here is dismissed on every exit path: the unverified return, the
     * completed callback and the failed callback.
     */
    public void getData(final boolean refresh, String scene) {
        showProgressDialog();
        if (refresh) {
            requestOffset = 0;
        } else {
            if (recentCalls != null) {
                requestOffset = recentCalls.size();
            } else {
                requestOffset = 0;
            }
        }

        // Without a verified phone number no request is sent. Verification is started instead, and
        // the dialog and pull-to-refresh footer are stopped so the screen does not stay busy.
        if (!PhoneNumberManager.getInstance().isPhoneNumberVerified()) {
            PhoneNumberManager.getInstance().startVerification("", context);
            DialogHelper.dismissProgressDialog();
            if (callListView != null) {
                callListView.onRefreshComplete();
            }
            return;
        }
        // The request carries the offset, page size and scene computed above. The callback decides
        // whether the result replaces or extends the list, based on the captured refresh flag.
        api.fetch(new MainApi.RecentConnectionV2Request(requestOffset, pageSize, scene), new APICallback<MainApi.RecentCallResponse>() {
            @Override
            public void completedResponse(IAPIRequest apiRequest, IAPIResponse apiResponse) {
                handleRecentCalls(apiRequest, (MainApi.RecentCallResponse) apiResponse);
            }

            public void handleRecentCalls(IAPIRequest apiRequest, MainApi.RecentCallResponse response) {
                DialogHelper.dismissProgressDialog();
                if (callListView != null) {
                    callListView.onRefreshComplete();
                }
                // On a status error the rows stay as they were; only the spinners are stopped.
                if (!response.isStatusError()) {
                    if (!refresh && response.result != null && response.result.size() < pageSize) {
                    }
                    // A null result leaves the list untouched. A non-null empty result on a fresh
                    // load still clears all rows through refreshData.
                    if (response.result != null) {
                        refreshData(refresh, response.result);
                    }
                }
                loading = false;
            }

            @Override
            public void failedResponse(int statusCode, String content, Header[] headers) {
                super.failedResponse(statusCode, content, headers);
                DialogHelper.dismissProgressDialog();
                if (callListView != null) {
                    callListView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 适配器绑定数据
     *
     */
    public void refreshData(boolean refresh, final List<MyNewCallV2Entity> list) {
        // A fresh load clears the list and then adds the page; a load-more only appends. For
        // example, 20 held rows plus a 15-row page gives 35 rows. The rows are changed on the
        // calling thread, and only the adapter notification is posted to the UI thread.
        if (refresh) {
            recentCalls.clear();
            recentCalls.addAll(list);
        } else {
            recentCalls.addAll(list);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listAdapter != null) {
                    // list must actually be an ArrayList, or this cast throws. setEntities does
                    // not store it; the adapter keeps showing recentCalls.
                    listAdapter.setEntities((ArrayList<MyNewCallV2Entity>) list);
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @NBSInstrumented
    class MyClinetListAdapter extends BaseAdapter implements View.OnClickListener {
        /**
         * Set from the constructor. In this activity it is the same list object as recentCalls.
         */
        public List<MyNewCallV2Entity> entities;
        @Nullable
        private ViewHolder holder;

        private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                NBSActionInstrumentation.onClickEventExit();return;
            }
            LocalLog.log(v);
            MyNewCall call = (MyNewCall) v.getTag();
            switch (v.getId()) {
                case R.id.iv_avatar:
                    StatServiceUtil.trackEvent("new_call_list_others", "function", "to_user_card");
                    if (null != call) {
                        // A null customer_id becomes user id 0. Otherwise its string form is
                        // parsed, for example 123 becomes "123" and then 123L. A value that is not
                        // numeric makes parseLong throw.
                        PluginWorkHelper.showUserCard((null == call.customer_id ? 0 : Long.parseLong("" + call.customer_id)), "最近通话");
                    } else {
                        ToastUtil.show(YmtPluginApp.getInstance().getString(R.string.none_use_des));
                    }
                    break;
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        public MyClinetListAdapter(List<MyNewCallV2Entity> entities) {
            this.entities = entities;
        }

        @Override
        public int getCount() {
            // A null list is treated as zero rows instead of throwing.
            return null == entities ? 0 : entities.size();
        }

        @Override
        public Object getItem(int position) {
            return entities.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the list cannot tell rows apart by id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final MyNewCallV2Entity entity = entities.get(position);

            // A new row view is inflated and its child views are looked up only when there is no
            // recycled view. Recycled views get their holder back from the tag.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.my_client_list_item_4, null);

                holder = new ViewHolder();

                holder.avatarView = (FirstNameImageView) convertView.findViewById(R.id.iv_avatar);
                holder.avatarFrame = (FrameLayout) convertView.findViewById(R.id.fy_avatar);
                holder.onlineIcon = (ImageView) convertView.findViewById(R.id.iv_online);

                holder.nickNameView = (TextView) convertView.findViewById(R.id.tv_nick_name);
                holder.accessModeView = (TextView) convertView.findViewById(R.id.tv_access_mode);
                holder.callTimeView = (TextView) convertView.findViewById(R.id.tv_call_time);
                holder.attentionView = (TextView) convertView.findViewById(R.id.tv_attention_things);
                holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
                holder.callStatusView = (TextView) convertView.findViewById(R.id.tv_call_status);
                holder.privilegeTag = (UserTypeViewV5) convertView.findViewById(R.id.user_privilege_tag);
                holder.labelLayout = (LinearLayout) convertView.findViewById(R.id.ly_label);
                holder.dividerView = convertView.findViewById(R.id.iv_divider);
                holder.labelContainer = (RelativeLayout) convertView.findViewById(R.id.rl_label);
                holder.labelArrow = (ImageView) convertView.findViewById(R.id.arrow_label);
                holder.attentionArrow = (ImageView) convertView.findViewById(R.id.arrow_attention_things);
                holder.attentionContainer = (RelativeLayout) convertView.findViewById(R.id.rl_attention_things);
                holder.failIcon = (ImageView) convertView.findViewById(R.id.icon_call_fail);

                // Keeping the holder in the tag lets recycled views skip findViewById on later
                // binds.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // 头像
            holder.avatarView.setTag(entity);

            // A new listener is set on every bind and captures this position's entity, so a
            // recycled view opens the row it now shows rather than an earlier one.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();return;
                    }
                    LocalLog.log(v);
                    StatServiceUtil.trackEvent("new_call_list_others", "function", "to_evaluation_list");
                    if (null != entity.getCustomer_id()) {
                        // Skipped when customer_id is null. Otherwise the page link carries
                        // customer_id and the whole entity as URL-encoded JSON. The one-argument
                        // URLEncoder.encode uses the platform default charset.
                        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=contact_detail&customer_id=" + entity.getCustomer_id() + "&client=" + URLEncoder.encode(JSON.toJSONString(entity)));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // With no avatar URL, the avatar view is given the client name through setFirstName
            // instead of loading an image.
            if (TextUtils.isEmpty(entity.getClient_avatar())) {
                holder.avatarView.setFirstName(entity.getClient_name());
            } else {
                ImageLoadManager.loadAvatar(context, entity.getClient_avatar(), holder.avatarView);
            }

            // Every text field below is set even when its value is empty, so a recycled row never
            // keeps the previous row's text.
            if (!TextUtils.isEmpty(entity.getClient_name())) {
                holder.nickNameView.setText(entity.getClient_name());
            } else {
                holder.nickNameView.setText("");
            }
            if (!TextUtils.isEmpty(entity.getLocation())) {
                holder.addressView.setText(entity.getLocation());
            } else {
                holder.addressView.setText("");
            }
            if (!TextUtils.isEmpty(entity.getCall_sence())) {
                holder.accessModeView.setText(entity.getCall_sence());
            } else {
                holder.accessModeView.setText("");
            }
            String callStatus = "";
            // Status 1 and 4 get a label and show the fail icon; 2 and 3 get no label and hide the
            // icon. Any other value gets no label and leaves the icon as the recycled view last
            // had it.
            switch (entity.getCall_status()) {
                case 1:
                    callStatus = "未接来电";
                    holder.failIcon.setVisibility(View.VISIBLE);
                    break;
                case 2:
                case 3:
                    holder.failIcon.setVisibility(View.GONE);
                    break;
                case 4:
                    callStatus = "未接通";
                    holder.failIcon.setVisibility(View.VISIBLE);
                    break;
            }
            holder.callStatusView.setText(callStatus);
            // The address may be wider (px_250) when there is no status label and narrower
            // (px_224) when there is one, leaving room for the label.
            if (TextUtils.isEmpty(callStatus)) {
                holder.addressView.setMaxWidth((int) getResources().getDimension(R.dimen.px_250));
            } else {
                holder.addressView.setMaxWidth((int) getResources().getDimension(R.dimen.px_224));
            }
            if (!TextUtils.isEmpty(entity.getCall_time())) {
                holder.callTimeView.setText(entity.getCall_time());
            } else {
                holder.callTimeView.setText("");
            }
            // The attention row is hidden entirely when both type and focus categories are empty.
            String focusContent = buildSubtitle(entity);
            if (!TextUtils.isEmpty(focusContent)) {
                holder.attentionContainer.setVisibility(View.VISIBLE);
                holder.attentionView.setText(focusContent);
            } else {
                holder.attentionContainer.setVisibility(View.GONE);
            }
            // The last row hides its divider. For example, with 5 rows, position 4 has none.
            if (position == getCount() - 1) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
            if (entity.isOnline()) {
                holder.onlineIcon.setVisibility(View.VISIBLE);
            } else {
                holder.onlineIcon.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Builds the subtitle from the type followed by " | 关心: " and the comma-joined focus
         * categories. For example, type "A" with categories [x, y] gives "A | 关心: x,y". An empty
         * type with the same categories gives " | 关心: x,y", and a non-empty type with no
         * categories gives just "A". getFocus_category must not be null, because isEmpty is called
         * on it directly.
         */
        private String buildSubtitle(MyNewCallV2Entity entity) {
            String focusContent = "";
            if (!TextUtils.isEmpty(entity.getType())) {
                focusContent = entity.getType();
            }
            if (!entity.getFocus_category().isEmpty()) {
                String focus = "";
                for (int i = 0; i < entity.getFocus_category().size(); i++) {
                    focus += entity.getFocus_category().get(i);
                    if (i != entity.getFocus_category().size() - 1) {
                        focus += ",";
                    }
                }
                focusContent = focusContent + " | 关心: " + focus;
            }
            return focusContent;
        }

        /**
         * Only notifies the list. The argument is not stored, so the rows still come from the list
         * passed to the constructor.
         */
        public void setEntities(ArrayList<MyNewCallV2Entity> entities) {
            notifyDataSetChanged();
        }

        /**
         * Caches a row's child views for reuse. getView writes to only some of them.
         */
        private class ViewHolder {
            @SuppressFieldNotInitialized
            FirstNameImageView avatarView;
            FrameLayout avatarFrame;
            @SuppressFieldNotInitialized
            TextView nickNameView;
            @SuppressFieldNotInitialized
            TextView accessModeView;
            @SuppressFieldNotInitialized
            TextView callTimeView;
            @SuppressFieldNotInitialized
            ImageView onlineIcon;
            @SuppressFieldNotInitialized
            TextView attentionView;
            @SuppressFieldNotInitialized
            TextView addressView;
            @SuppressFieldNotInitialized
            TextView callStatusView;
            @SuppressFieldNotInitialized
            UserTypeViewV5 privilegeTag;
            @SuppressFieldNotInitialized
            LinearLayout labelLayout;
            @SuppressFieldNotInitialized
            View dividerView;
            @SuppressFieldNotInitialized
            RelativeLayout labelContainer;
            @SuppressFieldNotInitialized
            ImageView labelArrow;
            @SuppressFieldNotInitialized
            ImageView attentionArrow;
            @SuppressFieldNotInitialized
            RelativeLayout attentionContainer;
            @SuppressFieldNotInitialized
            ImageView failIcon;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press with the instrumentation before the normal key handling runs.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These lifecycle overrides wrap the matching super call in instrumentation begin/end or
     * state-monitor calls and add no behaviour of their own.
     */
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());super.onRestart();
                    NBSAppInstrumentation.activityRestartEndIns();}

        protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());super.onResume();
                    NBSAppInstrumentation.activityResumeEndIns();}

        protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());super.onStart();
                    NBSAppInstrumentation.activityStartEndIns();}

        protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());super.onStop();
                    }
    }
