/*
 * Shows the result list of a business-circle search and keeps it in step with paging, deletion and
 * bus events. initView reads the query, source and direct_moments extras from the Intent, builds
 * the presenter and wires the recycler; makeData then asks the presenter for a first page. The
 * presenter answers through followDataGeted or followDataGetError, which rewrite the shared
 * followList and push it to the adapter. A source of "seller" selects the seller search in every
 * fetch path, and any other value selects the square search. onNewIntent repeats the
 * initView-then-makeData order for a new query.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.adapter.MainFollowAdapter;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserFollowCardEntity;
import com.cyrotec.app.mass.ymt_main.feedView.FollowCommentPraiseView;
import com.cyrotec.app.mass.ymt_main.fragment.PraiseListDialogFragment;
import com.cyrotec.app.mass.ymt_main.listener.KeyboardChangeListener;
import com.cyrotec.app.mass.ymt_main.presenter.MainFollowListPresenter;
import com.cyrotec.app.mass.ymt_main.view.BusinessCircleTitleBar;
import com.cyrotec.app.mass.ymt_main.view.FollowCommentInputView;
import com.cyrotec.app.plugin.common.adapter.DividerItemDecoration;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.ui.button.BackToTopButton;
import com.cyrotec.app.plugin.common.util.PhoneUtil;
import com.cyrotec.app.plugin.common.util.ReflectUtil;
import com.cyrotec.app.plugin.common.util.StatusBarUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.CommonEmptyView;
import com.cyrotec.app.plugin.common.view.LoadMoreRecyclerView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.util.ArrayList;

/**
 * 生意圈搜索列表页
 */
@PageInfo(business = "jishi", owner = "李明", pageName = "生意圈搜索列表", pageSubtitle = "")
public class SquareSearchListActivity extends YmtMainActivity implements FollowCommentPraiseView.IShowPraiseList, FollowCommentPraiseView.onClickDelMoment, KeyboardChangeListener.KeyBoardListener, MainFollowListPresenter.ISquareSearchView, BusinessCircleTitleBar.OnPageTopCallBack, PhoneUtil.JumpCallback, LoadMoreRecyclerView.OnLoadMoreListener {
    /**
     * Created once in setupRecyclerView and reused when initView runs again, so it outlives
     * presenter rebuilds.
     */
    MainFollowAdapter adapter;
    MainFollowListPresenter presenter;
    LoadMoreRecyclerView loadMoreRecyclerView;
    private TextView searchTextView;
    private ImageView backImage;
    private LinearLayoutManager layoutManager;
    /**
     * Refreshed from PhoneNumberManager on every resume.
     */
    private boolean phoneBound = false;
    private FollowCommentInputView commentInputView;
    private View decorView;
    /**
     * 评论框的高度
     */
    private int inputViewHeight = -1;
    private BackToTopButton backToTopButton;
    /**
     * Backing list for the adapter: a refresh replaces its contents, load-more appends to it, and
     * a successful delete removes entries with the matching id.
     */
    ArrayList<UserFollowCardEntity> followList = new ArrayList<>();
    private PraiseListDialogFragment praiseDialog;
    private CommonEmptyView emptyView;
    private UnBinder rxBinder;
    /**
     * Read from the Intent in initView; the value "seller" switches every fetch to the seller
     * search.
     */
    String source;
    String searchText;
    String searchTextId;
    /**
     * When true, leaving through the back image first reopens the search page with the current
     * query.
     */
    boolean directMoments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        overridePendingTransition(com.cyrotec.app.R.anim.activity_transition_fade_in, com.cyrotec.app.R.anim.activity_transition_empty);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_f2f2f2), 0);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        setContentView(R.layout.activity_square_search_list_layout);
        // Subscribes this activity to bus events through its generated binder before any view
        // exists; the returned UnBinder is released in onDestroy.
        rxBinder = RxEvents.getInstance().binding(this);
        initView();
        makeData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Runs from onCreate and again from onNewIntent, so each call builds a fresh presenter and
     * rereads the extras. It must run before makeData, which needs the presenter and searchText.
     */
    public void initView() {
        presenter = new MainFollowListPresenter(this);
        searchTextView = findViewById(R.id.tv_search);
        backImage = findViewById(R.id.iv_back);
        loadMoreRecyclerView = findViewById(R.id.rv_follow_list);
        commentInputView = findViewById(R.id.view_input_comment);
        commentInputView.setSource("square");
        backToTopButton = findViewById(R.id.bt_back_to_top);
        emptyView = findViewById(R.id.view_empty);
        backToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Fast repeat taps on the same view are dropped before any logging or scrolling
                // happens.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/SquareSearchListActivity$$Lambda$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                resetScrollPosition();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Without an Intent, searchText stays null, and escapeQuery later turns a null query into
        // an empty string.
        if (getIntent() != null) {
            searchText = getIntent().getStringExtra("search_text");
            searchTextId = getIntent().getStringExtra("search_text_id");
            source = getIntent().getStringExtra("source");

            searchTextView.setText(searchText);

            directMoments = getIntent().getBooleanExtra("direct_moments", false);
        }

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/SquareSearchListActivity$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                if (directMoments) {
                    // Before leaving, a direct-moments entry reopens the search page with the
                    // current query. '%' and the other query delimiters are percent-escaped first
                    // so the text survives URL decoding.
                    PluginWorkHelper.jump("square_search?search_text=" + escapeQuery(searchText) + "&direct_moments=" + directMoments);
                }

                // finish is overridden below to play the fade-out transition after the page
                // closes.
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        searchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/activity/SquareSearchListActivity$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                //跳转生意圈搜索页
                PluginWorkHelper.jump("square_search?search_text=" + escapeQuery(searchText) + "&source=" + source + "&direct_moments=" + directMoments);
                // This page ends once the search page has been requested, so returning from the
                // search page does not land here.
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        emptyView.setImage(CommonEmptyView.EMPTY_IMAGE_DEFAULT);
        setupRecyclerView();

        // Sets the recycler's mMaxFlingVelocity field to 6000 by reflection. If the field cannot
        // be reached, the exception is logged and the default fling speed stays.
        try {
            ReflectUtil.setFieldValue(loadMoreRecyclerView, "mMaxFlingVelocity", 6000);
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/SquareSearchListActivity");
            e.printStackTrace();
        }
    }

    @Override
    public void makeData() {
        if (presenter != null) {
            if (source != null && source.equals("seller")) {
                presenter.fetchSellerSearch(true, false, searchText);
            } else {
                presenter.fetchSquareSearch(true, false, searchText,searchTextId);
            }
        }
        if (loadMoreRecyclerView != null) {
            loadMoreRecyclerView.scrollToPosition(0);
            loadMoreRecyclerView.setLoadMoreEnabled(true);
        }
    }


    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // On each resume, a phone that is not bound sends the user to SMS verification, and any
        // open praise dialog is dismissed.
        phoneBound = PhoneNumberManager.getInstance().isPhoneBound();

        if (!phoneBound) {
            // 未绑定手机时跳转短信验证
            PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", getActivity(), phoneBound);
        }

        if (praiseDialog != null) {
            praiseDialog.dismiss();
        }
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onLoadMore() {
        if (presenter != null) {
            if (source != null && source.equals("seller")) {
                presenter.fetchSellerSearch(false, true, searchText);
            } else {
                presenter.fetchSquareSearch(false, true, searchText,searchTextId);
            }
        }
    }

    public void onScroll(RecyclerView recyclerView, int dx, int dy) {

        // Posted for every scroll delta, not just once per gesture.
        RxEvents.getInstance().post("hide_pop_layout", true);

        int lastVisiblePosition;
        if (layoutManager != null) {
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

            if (backToTopButton != null) {
                // The back-to-top button appears once the last visible item index reaches 7 and
                // hides below that; for example, index 7 shows it and index 6 hides it again.
                if (lastVisiblePosition >= 7) {
                    if (backToTopButton != null && backToTopButton.getVisibility() != View.VISIBLE) {
                        backToTopButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (backToTopButton == null) {
                        return;
                    }
                    if (backToTopButton.getVisibility() == View.VISIBLE) {
                        backToTopButton.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    public void onScrolled(RecyclerView recyclerView, int dx) {

    }

    /**
     * Empties followList and pushes the empty list to the adapter; the empty view and paging state
     * are left unchanged.
     */
    public void clear() {
        if (followList != null && !followList.isEmpty()) {
            followList.clear();
        }
        if (adapter != null) {
            adapter.updateData(this.followList);
        }
    }

    @Override
    public void followDataGeted(boolean isRefresh, boolean isLoadMore, MainPageApi.SquareSearchResponse listing) {
        // A refresh replaces the list with the new page, switches the adapter to refresh mode with
        // a blank TextView as its empty view, and posts "refreshMessage" with "true" on the bus.
        if (isRefresh) {
            if (followList != null && !followList.isEmpty()) {
                followList.clear();
            }
            if (listing.getResult() != null)
                followList.addAll(listing.getResult());

            if (adapter != null) {
                adapter.setIsRefresh(true);
                adapter.setEmptyView(new TextView(this));
                adapter.updateData(followList);
            }

            RxEvents.getInstance().post("refreshMessage", "true");
        } else if (isLoadMore) {
            if (followList == null) {
                followList = new ArrayList<>();
            }
            if (listing.getResult() != null)
                followList.addAll(listing.getResult());
            if (listing.getResult() != null && !listing.getResult().isEmpty()) {
                loadMoreRecyclerView.loadMoreComplete();
            } else {
                // If an empty page has getNext() equal to 1, the presenter offset advances by one
                // page size and paging stays open; for example, offset 20 with size 20 becomes 40.
                // Any other next value ends paging.
                if (listing.getNext() == 1) {
                    if (presenter != null) {
                        presenter.setPageOffset(presenter.getPageOffset() + presenter.getPageSize());
                    }
                    loadMoreRecyclerView.loadMoreComplete();
                } else {
                    loadMoreRecyclerView.loadMoreEnd();
                }
            }

            if (adapter != null) {
                adapter.setIsRefresh(false);
                //设置数据
                adapter.updateData(followList);
            }
        }

        // Visibility is reset on every response. The list shows unless followList ends up empty,
        // in which case the empty view with its "no content" text takes its place.
        loadMoreRecyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        if (followList == null || followList.size() == 0) {
            loadMoreRecyclerView.setVisibility(View.GONE);
            emptyView.setDesc("暂无内容");
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On the first call this creates the adapter, with the activity passed in all three callback
     * slots. On later calls from initView, the existing adapter is kept and given the new layout
     * manager.
     */
    private void setupRecyclerView() {
        loadMoreRecyclerView.setHasFixedSize(true);
        loadMoreRecyclerView.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new LinearLayoutManager(this);
        if (layoutManager != null) {
            if (adapter == null) {
                if (getActivity() != null && layoutManager != null) {
                    adapter = new MainFollowAdapter(getActivity(), layoutManager, this, this, this);
                }
            } else {
                adapter.setLayoutManager(layoutManager);
            }

            loadMoreRecyclerView.setLayoutManager(layoutManager);
            // The divider is added only while no adapter is attached, that is, on the first setup,
            // so repeated initView calls do not stack dividers.
            if (loadMoreRecyclerView.getAdapter() == null)
                loadMoreRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
            loadMoreRecyclerView.setLoadMoreEnabled(true);
            loadMoreRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }

        if (loadMoreRecyclerView != null)
            if (loadMoreRecyclerView.getAdapter() == null && adapter != null) {
                loadMoreRecyclerView.setAdapter(adapter);
                loadMoreRecyclerView.initLoadMore(this);
            }

        // Reports keyboard show and hide changes around commentInputView to onKeyboardChange.
        new KeyboardChangeListener(this, commentInputView).setKeyBoardListener(this);
    }

    @Override
    public void followDataGetError() {
        loadMoreRecyclerView.loadMoreFailed();
    }

    @Override
    public void slideToTop() {
        try {
            if (presenter != null)
                if (source != null && source.equals("seller")) {
                    presenter.fetchSellerSearch(true, false, searchText);
                } else {
                    presenter.fetchSquareSearch(true, false, searchText, searchTextId);
                }
            if (backToTopButton != null) {
                backToTopButton.setVisibility(View.INVISIBLE);
            }
            if (loadMoreRecyclerView != null) {
                loadMoreRecyclerView.scrollToPosition(0);
                loadMoreRecyclerView.setLoadMoreEnabled(true);
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/SquareSearchListActivity");
        }
    }

    /**
     * 数据定位到顶端
     */
    final void resetScrollPosition() {
        // Unlike slideToTop, this only jumps to index 0 and hides the button; no data is
        // refetched.
        if (loadMoreRecyclerView != null) {
            loadMoreRecyclerView.scrollToPosition(0);
        }
        if (backToTopButton != null) {
            backToTopButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDelMoment(UserFollowCardEntity entity) {

        try {
            // entity.id is parsed as a long before the request is built. A null or non-numeric id
            // throws, the catch below logs it, and no request is sent.
            api.fetch(new UserInfoApi.delMomentRequest(Long.parseLong(entity.id), 0), new APICallback<UserInfoApi.delMomentResponse>() {
                public void handleDelResponse(IAPIRequest request, UserInfoApi.delMomentResponse response) {
                    // A status error, a null recycler, a null id or a null list ends handling with
                    // no change.
                    if (response.isStatusError() || loadMoreRecyclerView == null || entity.id == null || followList == null) {
                        return;
                    }
                    // Entries with a null id are passed over. Each entry whose id equals the
                    // deleted id is removed, the adapter is refreshed and a success toast is
                    // shown.
                    for (int i = 0; i < followList.size(); i++) {
                        if (followList.get(i) == null || followList.get(i).id == null) {
                            continue;
                        }
                        if (entity.id.equals(followList.get(i).id)) {
                            followList.remove(i);
                            if (adapter != null) {
                                adapter.updateData(followList);
                                adapter.notifyItemRemoved(i);
                                adapter.notifyDataSetChanged();
                            }
                            ToastUtil.show("删除成功");
                        }
                    }
                }

                @Override
                public void completedResponse(IAPIRequest request, UserInfoApi.delMomentResponse response) {
                    handleDelResponse(request, response);
                }

                @Override
                public void failedResponse(int statusCode, String errorMsg, Header[] header) {
                    super.failedResponse(statusCode, errorMsg, header);
                }
            });
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/SquareSearchListActivity");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rxBinder != null)
            rxBinder.unbind();
    }

    public FollowCommentInputView getBottomInputView() {
        return commentInputView;
    }

    public RecyclerView getRecyclerView() {
        return loadMoreRecyclerView;
    }

    /**
     * Scrolls vertically only; positive values move further down the list and negative values move
     * back up.
     */
    public void scrollBy(int scrollHeight) {
        if (loadMoreRecyclerView != null)
            loadMoreRecyclerView.scrollBy(0, scrollHeight);
    }

    public void setInputViewHeight(int inputViewHeight) {
        this.inputViewHeight = inputViewHeight;
    }


    /**
     * Reached from the notify_moments_refresh bus event; the type argument is not used. It
     * smooth-scrolls back by the recycler's total vertical offset (a getTotalDy of 1200 scrolls by
     * -1200), re-enables paging, and refetches the first page 500 ms later.
     */
    public void squareUpdate(String type) {
        try {
            if (loadMoreRecyclerView != null && loadMoreRecyclerView != null) {
                loadMoreRecyclerView.smoothScrollBy(0, 0 - loadMoreRecyclerView.getTotalDy());
                loadMoreRecyclerView.setLoadMoreEnabled(true);
                loadMoreRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (presenter != null) {
                            if (source != null && source.equals("seller")) {
                                presenter.fetchSellerSearch(true, false, searchText);
                            } else {
                                presenter.fetchSquareSearch(true, false, searchText,searchTextId);
                            }
                        }
                    }
                }, 500L);
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/SquareSearchListActivity");
        }
    }


    /**
     * Ignored until setupRecyclerView has created the adapter.
     */
    public void updateItem(int position, UserFollowCardEntity data) {
        if (adapter == null) return;
        adapter.updateItem(position, data);
    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        decorView = getWindow().getDecorView();
        if (isShow) {
            Rect rect = new Rect();

            // 获取根节点视图的可见高度
            decorView.getWindowVisibleDisplayFrame(rect);

            int bottom = rect.height();

            int scrollHeight = inputViewHeight - bottom + 200;
            scrollBy(scrollHeight);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        overridePendingTransition(com.cyrotec.app.R.anim.activity_transition_empty, com.cyrotec.app.R.anim.activity_transition_fade_out);
        super.onNewIntent(intent);
        setIntent(intent);
        initView();
        makeData();
    }

    @Override
    public void finish() {
        // The transition is applied after super.finish so closing always uses the fade-out
        // animation.
        super.finish();
        overridePendingTransition(com.cyrotec.app.R.anim.activity_transition_empty, com.cyrotec.app.R.anim.activity_transition_fade_out);
    }


    @Override
    public void jump() {
    }

    /**
     * '%' is escaped first so the '%' signs added by the later replacements are not escaped again;
     * for example, "a&b=1%" becomes "a%26b%3D1%25". A null query yields an empty string.
     */
    private static String escapeQuery(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("%", "%25").replace("&", "%26").replace("#", "%23").replace("?", "%3F").replace("=", "%3D");
    }


    @Override
    public void showPraiseList(UserFollowCardEntity entity) {
        if (praiseDialog == null) {
            praiseDialog = new PraiseListDialogFragment(entity.praise_list);
        } else {
            praiseDialog = new PraiseListDialogFragment(entity.praise_list);
        }
        praiseDialog.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public boolean onKeyDown(int keyCode,
                             KeyEvent event) {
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

    /**
     * Public field for the tracing instrumentation; nothing in this class reads it.
     */
    public NBSTraceUnit traceUnit;
}
