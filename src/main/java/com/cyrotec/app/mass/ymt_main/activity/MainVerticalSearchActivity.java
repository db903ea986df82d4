/*
 * Shows a vertical search page built from the intent's "trade_type" and numeric "pageId" extras.
 * MainVSPresenter loads the page structure for pageId. staticDataGeted turns the returned nodes
 * into entries for a MainVerticalSearchAdapter and sets up the title bar from the first "vsSearch"
 * node. It then requests dynamic data for tradeType, and dynamicDataGeted rebroadcasts that data
 * on the RxEvents bus. onNewIntent repeats the whole setup with the new intent's extras.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.adapter.MainVerticalSearchAdapter;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi;
import com.cyrotec.app.mass.ymt_main.presenter.MainVSPresenter;
import com.cyrotec.app.mass.ymt_main.view.MainVerticalSearch;
import com.cyrotec.app.mass.ymt_main.view.ParentRecyclerView;
import com.cyrotec.app.plugin.common.entity.DisplayDescEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.util.StatusBarUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.NetUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;

@PageInfo(pageName = "垂直搜索页", pageSubtitle = "", business = "jishi", owner = "王小明")
public class MainVerticalSearchActivity extends YmtMainActivity implements MainVSPresenter.IDynamicView, MainVSPresenter.IStaticView {
    /**
     * Keeps 0, or the previous intent's value, when the "pageId" extra is missing or not numeric,
     * and that value is still passed to loadStatic.
     */
    private int pageId;
    private String tradeType;
    private ParentRecyclerView recyclerView;
    private MainVerticalSearchAdapter adapter;
    private MainVSPresenter presenter;
    /**
     * Rebuilt on every static response, and this same list instance is handed to the adapter.
     */
    private ArrayList<MainPageStructEntity> entries = new ArrayList<>();
    private MainVerticalSearch searchView;
    private ImageView backButton;
    private LinearLayout titleLayout;
    private TextView titleText;

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);

        setContentView(R.layout.activity_main_vertical_search_layout);
        initView();
        makeData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public void initView() {
        presenter = new MainVSPresenter(this, this);
        searchView = findViewById(R.id.tv_search);
        backButton = findViewById(R.id.iv_back);
        titleLayout = findViewById(R.id.ll_title);
        titleText = findViewById(R.id.tv_vs_name);

        // The title bar is made taller by the status bar height and padded at the top by the same
        // amount, so its content sits below the translucent status bar. For example, a 60 px
        // status bar adds 60 px of height and 60 px of top padding.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);

        /*修复沉浸式后标题栏无法下移问题*/
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.px_88) + statusBarHeight);
        titleLayout.setLayoutParams(layoutParams);
        titleLayout.setPadding(0, statusBarHeight, 0, 0);

        // Stays hidden until a "vsSearch" node arrives in staticDataGeted.
        titleLayout.setVisibility(View.GONE);

        recyclerView = findViewById(R.id.rv_follow_list);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // hashCode() here is the listener's own, so repeated taps on the back button
                // within the double-click window are ignored.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/MainVerticalSearchActivity$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                MainVerticalSearchActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // This must run after the views above are looked up, because it writes to searchView and
        // recyclerView.
        loadIntentParams();
    }

    private void loadIntentParams() {
        if (getIntent() != null) {
            try {
                tradeType = getIntent().getStringExtra("trade_type");
                // parseInt throws on a null or non-numeric extra; the catch then skips the search
                // text and adapter setup, although tradeType has already been assigned.
                pageId = Integer.parseInt(getIntent().getStringExtra("pageId"));

                searchView.setSearchText(tradeType);

                if (recyclerView != null) {
                    recyclerView.initLayoutManager(this);
                    if (getActivity() != null) {
                        // A fresh adapter is built on each call, so a new intent gets an adapter
                        // tied to its own tradeType.
                        adapter = new MainVerticalSearchAdapter(getActivity(), recyclerView.getLayoutManager(),
                                tradeType);
                    }

                    // The newly created adapter replaces any adapter already attached.
                    if (recyclerView.getAdapter() != adapter && adapter != null) {
                        recyclerView.setAdapter(adapter);
                    }
                }
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/MainVerticalSearchActivity");
            }
        }
    }

    /**
     * 加载数据
     */
    public void makeData() {
        // A network type of 0 is treated as no connection: a toast is shown and nothing is loaded.
        if (NetUtil.getNetworkType(this.getActivity()) == 0) {
            ToastUtil.show("当前无网络链接请检查");
            return;
        }

        if (presenter != null) {
            // The presenter reports back through staticDataGeted or staticDataGetError.
            presenter.loadStatic(pageId);
        }

        if (recyclerView != null) {
            // Resets the scroll so a reload from onNewIntent starts at the top.
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() in loadIntentParams would still return the old extras.
        // initView also creates a new presenter and reattaches the back listener.
        setIntent(intent);
        initView();
        makeData();
    }

    /**
     * Invoked on the main thread by the generated event binder for each "vs_switch" event.
     */
    public void onTabIndex(Integer tabIndex) {
    }

    @Override
    public void staticDataGeted(MainPageApi.VSStaticResponse result) {
        // Clearing first keeps repeated loads from stacking old nodes on top of new ones.
        if (entries != null && !entries.isEmpty()) {
            entries.clear();
        }
        if (result.data != null && result.data.nodes != null) {
            entries.addAll(result.data.nodes);

            //将vsSuggestTab 下 -> nodes 放入 vsList
            for (MainPageStructEntity entity : result.data.nodes) {
                if (entity.style != null && entity.style.equals("vsSuggestTab")) {
                    MainPageStructEntity vsListEntity = new MainPageStructEntity();
                    vsListEntity.nodes = entity.nodes;
                    vsListEntity.style = "vsList";
                    entries.add(vsListEntity);
                    break;
                }
            }

            // Styled nodes before the first "vsSearch" hide the title, and the first "vsSearch"
            // shows it and stops the loop. Without a "vsSearch" node, the title stays hidden.
            for (MainPageStructEntity entity : result.data.nodes) {
                if (entity.style != null) {
                    if (entity.style.equals("vsSearch")) {
                        titleLayout.setVisibility(View.VISIBLE);
                        searchView.setJumpUrl(entity.actionTarget);
                        if (entity.displayDesc != null) {
                            DisplayDescEntity desc = entity.displayDesc;
                            if (desc != null) {
                                if (desc.title != null) {
                                    titleText.setText(desc.title);
                                }

                                if (desc.fontColor != null && !TextUtils.isEmpty(desc.fontColor)) {
                                    try {
                                        // Color.parseColor throws on an unrecognised colour
                                        // string; the catch leaves the text colour unchanged.
                                        titleText.setTextColor(Color.parseColor(desc.fontColor));
                                    } catch (Exception e) {
                                        LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/MainVerticalSearchActivity");
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        setTotalBackground(entity);

                        break;
                    } else {
                        titleLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Dynamic data is requested only when an adapter exists, so a failed intent parse skips
        // both the list update and the dynamic load.
        if (adapter != null) {
            adapter.setEmptyView(new TextView(this));
            adapter.updateData(entries);

            if (presenter != null) {
                presenter.loadDynamic(tradeType);
            }
        }

        // The list is made visible even when the response carried no nodes.
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dynamicDataGeted(MainPageApi.VSDynamicResponse result) {
        try {
            if (!result.isStatusError() && result.data != null) {
                // Dynamic data reaches the list through the bus tag rather than a direct adapter
                // call, so any subscriber to "vs_dynamic_data_change" receives it.
                RxEvents.getInstance().post("vs_dynamic_data_change", result.data);
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/MainVerticalSearchActivity");
        }
    }

    @Override
    public void staticDataGetError() {
    }

    @Override
    public void dynamicDataGetError() {
    }

    /**
     * Picks the title background in order of preference. A non-empty bgImage is loaded
     * asynchronously and applied through the callback; otherwise a non-empty bgColor is parsed;
     * otherwise the default colour resource is used. An unparsable bgColor throws, is logged, and
     * leaves the background as it was.
     */
    public void setTotalBackground(MainPageStructEntity entity) {
        if (entity != null) {
            try {
                DisplayDescEntity desc = entity.displayDesc;
                if (desc != null && desc.bgImage != null && !TextUtils.isEmpty(desc.bgImage)) {
                    ImageLoadManager.loadDrawable(this, desc.bgImage, titleLayout::setBackground);
                } else if (desc != null && desc.bgColor != null && !TextUtils.isEmpty(desc.bgColor)) {
                    titleLayout.setBackgroundColor(Color.parseColor(desc.bgColor));
                } else {
                    titleLayout.setBackgroundColor(this.getResources().getColor(R.color.color_4d70fa));
                }
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/MainVerticalSearchActivity");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
