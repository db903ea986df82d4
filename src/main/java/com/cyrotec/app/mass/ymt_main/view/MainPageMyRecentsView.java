/*
 * Home-page LinearLayout with two tiles: a browse-history line built from stored search entries,
 * and a recent-call entry taken from the first list_data item of the page data. setUpView fixes
 * modelId and pageData, and getDynamicData accepts later bus updates only when their model_id
 * matches; both then call refreshHistory. refreshHistory merges two stored search histories on the
 * io thread, sorts them newest first, fills historyText on the main thread, and ends in
 * refreshView, which decides whether the whole block is shown. The bus subscription held in binder
 * is created in init, released when the view loses focus, becomes hidden or is detached, and
 * created again when it regains focus or becomes visible.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.entity.SearchEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.RxPrefrences;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.util.JsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页-我的浏览历史和最近通话View
 */
public class MainPageMyRecentsView extends LinearLayout implements View.OnClickListener {

    public TextView historyText;//浏览历史
    public TextView recentCallText;//最近通话
    public TextView recentCallTitle;//最近通话标题
    public ImageView browseHistoryIcon;//浏览历史icon
    public ImageView recentCallIcon;//最近通话icon


    private View browseHistoryView, recentCallView;
    private MainPageDataPageStructEntity pageData;
    /**
     * Stays empty until setUpView sets it; getDynamicData compares incoming model_id values
     * against it.
     */
    private String modelId = "";

    public MainPageMyRecentsView(Context context) {
        super(context);
        init();
    }

    public MainPageMyRecentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainPageMyRecentsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Null whenever no subscription is active, which is how the focus and visibility handlers know
     * they must bind again.
     */
    private UnBinder binder;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A tap that XClickUtil reports as a fast repeat is ignored, but the exit call is still
        // made so that instrumentation enter and exit stay paired.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageMyRecentsView");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        if (id == R.id.view_browse_history) {
            StatServiceUtil.trackEvent("buyer_main_page", "select", "browse_history");
            PluginWorkHelper.goBrowseHistory();

        } else if (id == R.id.view_recent_call) {
            StatServiceUtil.trackEvent("buyer_main_page", "select", "recent_connnection");
            // The recent-call tile opens the first item's target_url; when there are no items, the
            // tap only records the stat event.
            if (pageData != null && pageData.list_data != null && pageData.list_data.size() != 0) {
                PluginWorkHelper.jump(pageData.list_data.get(0).target_url);
            }

        }
        NBSActionInstrumentation.onClickEventExit();
    }


    private void init() {
        // Binding at construction lets the view receive bus events before setUpView runs;
        // getDynamicData ignores them until modelId matches.
        binder = RxEvents.getInstance().binding(this);
        LayoutInflater.from(getContext()).inflate(R.layout.view_main_page_my_recents, this);
        historyText = (TextView) findViewById(R.id.tv_history);
        recentCallText = (TextView) findViewById(R.id.tv_recent_call);
        recentCallTitle = (TextView) findViewById(R.id.tv_recent_call_title);
        browseHistoryIcon = (ImageView) findViewById(R.id.iv_browse_history);
        recentCallIcon = (ImageView) findViewById(R.id.iv_recent_call);
        browseHistoryView = findViewById(R.id.view_browse_history);
        recentCallView = findViewById(R.id.view_recent_call);

        browseHistoryView.setOnClickListener(this);
        recentCallView.setOnClickListener(this);
    }

    public void getDynamicData(MainPageDataPageStructEntity pageData) {
        // Example: after setUpView with model_id 12, modelId is "12"; an event with model_id 13
        // gives "13" and is dropped.
        if (pageData == null || !String.valueOf(pageData.model_id).equals(modelId)) {
            return;
        }
        this.pageData = pageData;
        // refreshHistory never reads its argument, so any non-null object serves.
        refreshHistory(new Object());
    }

    public void setUpView(MainPageDataPageStructEntity pageData) {
        // pageData must not be null here, because model_id is read before anything else.
        modelId = String.valueOf(pageData.model_id);
        this.pageData = pageData;
        refreshHistory(new Object());

    }

    public void refreshHistory(Object object) {
        // The stored value is JSON for a set of SearchEntity. subscribeOn(io) keeps the preference
        // read and both parses off the main thread.
        RxPrefrences.create(getContext()).getString("key_filter_history_supply")
                .subscribeOn(Schedulers.io())
                .map(s -> {
                    //种类
                    Gson gson = new Gson();
                    Type type = new TypeToken<HashSet<SearchEntity>>() {
                    }.getType();
                    // The result may be null, so it is checked before merging; the second list
                    // comes from a separate SharedPreferences file and is checked the same way.
                    HashSet<SearchEntity> set = (HashSet<SearchEntity>) NBSGsonInstrumentation.fromJson(gson, s, type);
                    //商品
                    List<SearchEntity> product_list = JsonHelper.parseList(YmtPluginApp.getInstance().getSharedPreferences("com.cyrotec.app.mass.search.SearchPrefrences", Context.MODE_PRIVATE).getString("key_search_history_newsearch_type_go_supply", ""), SearchEntity[].class);

                    ArrayList<SearchEntity> history_list = new ArrayList<>();
                    if (set != null) {
                        history_list.addAll(set);
                    }

                    if (product_list != null) {
                        history_list.addAll(product_list);
                    }

                    // Sorts by timestemp in descending order, for example 5, 9, 7 becomes 9, 7, 5.
                    // Collections.sort is stable, so entries with equal timestamps keep their
                    // merge order.
                    Collections.sort(history_list, new Comparator<SearchEntity>() {
                        @Override
                        public int compare(SearchEntity o1, SearchEntity o2) {
                            return compareByTimestamp(o1, o2);
                        }

                        public int compareByTimestamp(SearchEntity entity1, SearchEntity entity2) {
                            if (entity1.timestemp == entity2.timestemp) {
                                return 0;
                            }
                            return entity1.timestemp > entity2.timestemp ? -1 : 1;
                        }
                    });

                    // The LinkedHashSet keeps the sorted order and drops later entries that are
                    // equal under SearchEntity's equals/hashCode, so the newest copy of a
                    // duplicate survives.
                    LinkedHashSet<SearchEntity> forftset = new LinkedHashSet<>();
                    forftset.addAll(history_list);
                    return forftset;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(linkedHashSet -> {
                    ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageMyRecentsView$$Lambda$2", "rx");
                    StringBuilder builder = new StringBuilder();
                    // With fewer than three entries historyText is left as it was. Otherwise the
                    // entries are joined with two spaces and the result is trimmed, so a, b, c
                    // becomes "a  b  c"; the text is set on every pass, and the last pass leaves
                    // the full string.
                    if (linkedHashSet.size() >= 3) {
                        for (SearchEntity entity : linkedHashSet) {
                            builder.append("  " + entity.searchString);
                            historyText.setText(builder.toString().trim());
                        }
                    }
                    // refreshView runs on both success and error, so the tile layout is updated
                    // even when reading the history fails.
                    refreshView();

                }, throwable -> {
                    ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageMyRecentsView$$Lambda$3", "rx");
                    refreshView();
                });
    }

    final void refreshView() {
        // The root is hidden only when there is no recent-call bottom_text and historyText is
        // blank. For example, an empty list_data with historyText "" hides it, while historyText
        // "apple" shows it.
        if ((pageData == null || pageData.list_data == null || pageData.list_data.size() == 0
                || TextUtils.isEmpty(pageData.list_data.get(0).bottom_text))
                && TextUtils.isEmpty(historyText.getText().toString().trim()
                )) {
            findViewById(R.id.rl_root).setVisibility(GONE);
        } else {
            findViewById(R.id.rl_root).setVisibility(VISIBLE);

            // The recent-call text and both icons are filled only when an item exists; if the root
            // is shown purely because of history text, these views keep their earlier content.
            // left_img goes to the browse-history icon and right_img to the recent-call icon.
            if (pageData != null && pageData.list_data != null && pageData.list_data.size() != 0) {
                MainPageListDataEntity entity = pageData.list_data.get(0);
                recentCallTitle.setText(entity.title);
                recentCallText.setText(entity.bottom_text);
                ImageLoader.getInstance().displayImage(entity.left_img, browseHistoryIcon);
                ImageLoader.getInstance().displayImage(entity.right_img, recentCallIcon);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // On focus gain a subscription is created only if none exists. On focus loss it is
        // released and set to null, so the next gain creates a fresh one.
        if (hasWindowFocus){
            if (binder == null){
                binder = RxEvents.getInstance().binding(this);
            }
        } else{
            if (binder != null && !binder.isUnbind()){
                binder.unbind();
                binder = null;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching is treated as becoming GONE so that the bus subscription is released.
        onVisibilityChanged(this, GONE);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Follows the same bind and unbind rule as onWindowFocusChanged, so either callback can
        // restore a subscription the other one released.
        if (visibility == VISIBLE){
            if (binder == null){
                binder = RxEvents.getInstance().binding(this);
            }
        } else{
            if (binder != null && !binder.isUnbind()){
                binder.unbind();
                binder = null;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A RuntimeException thrown while drawing children is logged and swallowed instead of
        // crashing, so that frame may be drawn only in part.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageMyRecentsView");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/view/MainPageMyRecentsView");
            e.printStackTrace();
        }
    }
}
