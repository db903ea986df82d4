/*
 * Shows a tab page listing entries in a RecyclerView and opens an entry's target when it is
 * tapped. The root view is inflated once and reused. Each time the page becomes visible, it asks
 * the channel manager to load entries, and the showNodes callback fills the adapter and then
 * offers a one-time cover popup. The inner adapter shows each entry's unread count, profile avatar
 * or title, and content text. It also attaches a click listener that adds the encoded profile
 * title to the entry's target as a content query parameter and jumps there. The lifecycle
 * overrides wrap each superclass call in tracing hooks.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.FindNodeEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.RedDotProfile;
import com.cyrotec.app.mass.ymt_main.manager.FindChannelManager;
import com.cyrotec.app.mass.ymt_main.util.StatusBarUtil;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.adapter.CommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.ui.indicator.RedDot;
import com.cyrotec.app.plugin.common.ui.indicator.RedDotStyle;
import com.cyrotec.app.plugin.common.ui.popup.PopupCoverWindow;
import com.cyrotec.app.plugin.common.ui.popup.PopupCoverWindowManager;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.RecyclerViewHolderUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.CircleImageView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.List;

/**
 * 发现
 *
 */
@PageInfo(business = "jishi" ,owner = "张三" ,pageName = "首页-首页tab-发现v2",pageSubtitle = "")
public class FindFragmentV2 extends YmtPluginFragment {

    public NBSTraceUnit traceUnit;
    private RecyclerView recyclerView;
    /**
     * Created in bindViews and null until the first onCreateView. setUserVisibleHint checks it
     * before loading.
     */
    private FindV2Adapter adapter;
    /**
     * Kept across onCreateView calls, so the list and its adapter are built only once per fragment
     * instance.
     */
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end marker follows it, so the recorded span
        // covers the superclass creation work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.cyrotec.app.mass.ymt_main.fragment.FindFragmentV2", container);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_find_v2, container, false);
            bindViews(rootView);
            // Runs after bindViews, so adapter is already non-null and the first load happens as
            // soon as the view exists.
            enableVisibleHint();
        } else {
            // A cached view may still be attached to the container from an earlier view creation.
            // It is detached first because Android throws when a view that already has a parent is
            // added again.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.cyrotec.app.mass.ymt_main.fragment.FindFragmentV2");
        return view;
    }

    public void bindViews(View view) {
        recyclerView = view.findViewById(R.id.lv_find_item_list);
        adapter = new FindV2Adapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager); // 布局管理器。
        recyclerView.setAdapter(adapter); // 设置Adapter
    }

    public void enableVisibleHint() {
        setUserVisibleHint(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, while adapter is still null. Loading is then
        // skipped and is triggered later by enableVisibleHint. Each later true hint requests the
        // entries again.
        if (isVisibleToUser && adapter != null) {
            try {
                loadChannels();
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/fragment/FindFragmentV2");
            }
        }
    }


    private void loadChannels() {
        // Passes showNodes as the callback, so whatever list the manager delivers, including null,
        // goes straight to it.
        FindChannelManager.getInstance().loadFind(this::showNodes);
    }

    private void showNodes(List<FindNodeEntity> mFindNodeEntityList) {
        // A null or empty result keeps the adapter's current items instead of clearing the list.
        if (mFindNodeEntityList != null && !ListUtil.isEmpty(mFindNodeEntityList)) {
            adapter.updateData(mFindNodeEntityList);
        }

        // The popup needs a host activity. When there is none, the cover step is skipped, but the
        // list update above still applies.
        if (getActivity() != null) {
            // The cover is built from the manager's covers and shown only once for the page key
            // taken from NewMainPageFragmentV3's simple name, padded by the status bar height.
            // When it finishes, its data is opened through PluginWorkHelper.jump only if it was
            // actually displayed.
            PopupCoverWindowManager.getInstance()
                    .setPopupCoverWindow(
                            new PopupCoverWindow(getActivity())
                                    .setBuild(new PopupCoverWindow.CoverBuild(FindChannelManager.getInstance().getCovers())
                                            .setOnlyShowOnce(true)
                                            .setPadding(StatusBarUtil.getStatusBarHeight((Context) getActivity()))
                                            .setPageKey(NewMainPageFragmentV3.class.getSimpleName()))
                                    .setBackgroundColor(0xb3000000)
                                    .setOnCoverShowEndListener((isShown, data) -> {
                                        if (isShown) {
                                            PluginWorkHelper.jump(data);
                                        }
                                    }))
                    .show();
        }
    }

    @Override
    public void onPause() {
        // Pause is reported before super.onPause. Resume and start below report a begin before the
        // superclass call and an end after it.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.cyrotec.app.mass.ymt_main.fragment.FindFragmentV2");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.cyrotec.app.mass.ymt_main.fragment.FindFragmentV2");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.cyrotec.app.mass.ymt_main.fragment.FindFragmentV2");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.cyrotec.app.mass.ymt_main.fragment.FindFragmentV2");
    }

    /**
     * Binds FindNodeEntity items into the item_find_task layout, looking each view up by id
     * through the holder.
     */
    private class FindV2Adapter extends CommonRecyclerAdapter {

        public FindV2Adapter(Context context) {
            super(context);
        }

        @Override
        protected void getItemView(RecyclerViewHolderUtil recyclerViewHolder, int position) {
            // The base adapter returns items untyped, so each one is cast back to FindNodeEntity.
            FindNodeEntity findNodeEntity = ((FindNodeEntity) getItem(position));
            LinearLayout llFindItemLayout = (LinearLayout) recyclerViewHolder.getView(R.id.rv_content);
            ImageView ivFind = (ImageView) recyclerViewHolder.getView(R.id.icon_find);
            TextView tvFindTitle = (TextView) recyclerViewHolder.getView(R.id.tv_find_title);
            TextView tvFindDesc = (TextView) recyclerViewHolder.getView(R.id.tv_find_desc);
            TextView tvFindDescTitleTV = (TextView) recyclerViewHolder.getView(R.id.tv_find_desc_title);
            TextView tvFindSquareContentTV = (TextView) recyclerViewHolder.getView(R.id.tv_find_square_content);
            RedDot node_reddot = (RedDot) recyclerViewHolder.getView(R.id.reddot_item);
            RedDot redDotTextView = (RedDot) recyclerViewHolder.getView(R.id.reddot_find_desc);
            RedDot redDot = (RedDot) recyclerViewHolder.getView(R.id.reddot_customer_avatar);
            CircleImageView iv_customer_avatar = (CircleImageView) recyclerViewHolder.getView(R.id.iv_customer_avatar);
            // Every branch sets the visibility of each indicator explicitly, because a recycled
            // holder keeps the state of the item it showed before.
            if (findNodeEntity.structuredDesc != null) {
                // Example: red_dot_unread 3 shows a numeric dot reading 3, while 0 or less hides
                // it. The value is cast to int for setNumber.
                if (findNodeEntity.structuredDesc.red_dot_unread > 0) {
                    node_reddot.setVisibility(View.VISIBLE);
                    node_reddot.init(RedDotStyle.NUMBER);
                    node_reddot.setNumber((int) findNodeEntity.structuredDesc.red_dot_unread);
                } else {
                    node_reddot.setVisibility(View.GONE);
                }
                // Profile details show only when the profile exists and its exist flag is 1. Any
                // other value hides the avatar, the title, the content and their dots.
                if (findNodeEntity.structuredDesc.red_dot_profile != null && findNodeEntity.structuredDesc.red_dot_profile.exist == 1) {
                    RedDotProfile redDotProfile = findNodeEntity.structuredDesc.red_dot_profile;
                    // user show user_avatar or title
                    if (redDotProfile != null && redDotProfile.user_avatar != null && !TextUtils.isEmpty(redDotProfile.user_avatar)) {
                        iv_customer_avatar.setVisibility(View.VISIBLE);
                        redDot.setVisibility(View.VISIBLE);
                        redDot.init(RedDotStyle.UNREAD);
                        tvFindDescTitleTV.setVisibility(View.GONE);
                        redDotTextView.setVisibility(View.GONE);
                        // A relative avatar path gets the image host prefixed. The entity field
                        // itself is rewritten, so a later rebind sees a value starting with http
                        // and does not prefix it again.
                        if (!redDotProfile.user_avatar.startsWith("http")) {
                            redDotProfile.user_avatar = "http://img.example/" + redDotProfile.user_avatar;
                        }
                        ImageLoadManager.loadImage(FindFragmentV2.this.getContext(), redDotProfile.user_avatar, iv_customer_avatar);
                    } else {
                        // Without an avatar, a non-empty title shows with its own unread dot. With
                        // neither, all four profile views are hidden.
                        if (redDotProfile != null && redDotProfile.title != null && !TextUtils.isEmpty(redDotProfile.title)) {
                            iv_customer_avatar.setVisibility(View.GONE);
                            redDot.setVisibility(View.GONE);
                            redDotTextView.setVisibility(View.VISIBLE);
                            redDotTextView.init(RedDotStyle.UNREAD);
                            tvFindDescTitleTV.setVisibility(View.VISIBLE);
                            tvFindDescTitleTV.setText(redDotProfile.title);
                        } else {
                            iv_customer_avatar.setVisibility(View.GONE);
                            redDot.setVisibility(View.GONE);
                            tvFindDescTitleTV.setVisibility(View.GONE);
                            redDotTextView.setVisibility(View.GONE);
                        }
                    }
                    // The content is decided separately from the avatar or title choice, so it can
                    // appear alongside either one or on its own.
                    if (redDotProfile != null && !TextUtils.isEmpty(redDotProfile.content)) {
                        tvFindSquareContentTV.setVisibility(View.VISIBLE);
                        tvFindSquareContentTV.setText(redDotProfile.content);
                    } else {
                        tvFindSquareContentTV.setVisibility(View.GONE);
                    }
                } else {
                    iv_customer_avatar.setVisibility(View.GONE);
                    redDot.setVisibility(View.GONE);
                    tvFindDescTitleTV.setVisibility(View.GONE);
                    tvFindSquareContentTV.setVisibility(View.GONE);
                    redDotTextView.setVisibility(View.GONE);
                }
            } else {
                node_reddot.setVisibility(View.GONE);
                iv_customer_avatar.setVisibility(View.GONE);
                redDot.setVisibility(View.GONE);
                tvFindDescTitleTV.setVisibility(View.GONE);
                tvFindSquareContentTV.setVisibility(View.GONE);
                redDotTextView.setVisibility(View.GONE);
            }
            // The icon, title and description are bound for every item, whatever the dot state.
            ImageLoadManager.loadImage(FindFragmentV2.this.getContext(), findNodeEntity.extra1, ivFind);

            tvFindTitle.setText(findNodeEntity.dictValue);
            tvFindDesc.setText(findNodeEntity.description);
            // A new listener per bind captures this position's entity, so a recycled row never
            // opens the item it showed before.
            llFindItemLayout.setOnClickListener(new FindCallback(findNodeEntity));
        }

        @Override
        protected int getLayouId() {
            return R.layout.item_find_task;
        }
    }

    /**
     * Opens an entry's target on tap, using the entity captured when the row was bound.
     */
    private class FindCallback implements View.OnClickListener {
        private FindNodeEntity node;

        public FindCallback(FindNodeEntity node){
            this.node = node;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Repeated taps caught by the guard are dropped, and the exit hook still runs so each
            // enter has a matching exit. The guard key is this listener's hash code, so each row's
            // listener is guarded on its own.
            if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/fragment/FindFragmentV2$FindCallback");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            if (node != null) {
                // content starts empty, so a missing profile title still yields a bare content=
                // parameter.
                String content = "";
                if (node.structuredDesc != null && node.structuredDesc.red_dot_profile != null && node.structuredDesc.red_dot_profile.title != null) {
                    content += Uri.encode(node.structuredDesc.red_dot_profile.title);
                }
                // Without extra2 there is no target, and the tap does nothing beyond the logging
                // and tracking above.
                if (node.extra2 != null) {
                    if (node.dictValue != null) {
                        // When the user is not logged in, the entry name is recorded as the login
                        // way before the jump.
                        if (!PhoneNumberManager.getInstance().isLogin()) {
                            PhoneNumberManagerHelp.getInstance().setLoginWay("发现" + node.dictValue + "登录");
                        }
                        StatServiceUtil.trackEvent("find", "function", node.dictValue);
                    }
                    // The separator depends on whether extra2 already has a query. Example: extra2
                    // page?id=1 with title "new post" gives page?id=1&content=new%20post, and
                    // extra2 page with no title gives page?content=.
                    content = (node.extra2.contains("?") ? "&" : "?")+"content="+content;
                    PluginWorkHelper.jump(node.extra2+ content);
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
