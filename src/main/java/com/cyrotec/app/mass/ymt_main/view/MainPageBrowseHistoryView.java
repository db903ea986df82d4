/*
 * Shows one row of recent search terms, built by merging two stored histories, sorting them newest
 * first and removing duplicates. Tapping the text or the icon opens the browse-history screen. The
 * view listens for bus refresh events through unBinder only while it is attached, focused and
 * visible, and it rebinds when these return. The storage reads and the merge run on an io thread,
 * and only the view updates run on the main thread.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Canvas;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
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
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MainPageBrowseHistoryView extends LinearLayout implements View.OnClickListener {
    public TextView historyText;

    public ImageView moreIcon;


    public MainPageBrowseHistoryView(Context context) {
        super(context);
        initView();
    }

    public MainPageBrowseHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MainPageBrowseHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {

        // The layout is inflated with this view as its root, so the children can be looked up
        // directly with findViewById.
        LayoutInflater.from(getContext()).inflate(R.layout.view_main_page_browse_history, this);
        historyText = (TextView) findViewById(R.id.tv_history);
        moreIcon = (ImageView) findViewById(R.id.iv_more);

        historyText.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
    }

    /**
     * The entity and position are ignored, and each call reloads the history from storage.
     */
    public void setUpView(MainPageDataPageStructEntity entity, int position) {
        refreshHistory(new Object());
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // A fast repeat click returns early, but it still calls onClickEventExit so that each
        // enter call is paired with an exit.
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/MainPageBrowseHistoryView");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

        // The stat event is logged for both targets before the branch, and both ids lead to the
        // same screen.
        StatServiceUtil.trackEvent("buyer_main_page","select","browse_history");
        int id = view.getId();
        if (id == R.id.iv_more) {
            PluginWorkHelper.goBrowseHistory();
        } else if (id == R.id.tv_history) {
            PluginWorkHelper.goBrowseHistory();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void refreshHistory(final Object object) {
        // The stored filter history is read on Schedulers.io(), merged with the search history,
        // and then delivered on the main thread, because only that thread may touch the views.
        RxPrefrences.create(getContext()).getString("key_filter_history_supply")
                .subscribeOn(Schedulers.io()).map(new Func1<String, Set<SearchEntity>>() {
            // Merges the filter history with the stored search history, newest first
            @Override
            public Set<SearchEntity> call(String s) {
                Gson gson = new Gson();
                Type type = new TypeToken<HashSet<SearchEntity>>() {
                }.getType();
                // The filter history is parsed into a HashSet. The result can be null, for example
                // when nothing has been stored yet, and the null check below allows for that.
                HashSet<SearchEntity> recentSearchEntity = (HashSet<SearchEntity>) (!(gson instanceof Gson)
                        ? gson.fromJson(s, type)
                        : NBSGsonInstrumentation.fromJson(gson, s, type));

                // The second history comes from a separate preferences file. It defaults to an
                // empty string when the key is absent.
                String oldHistory = YmtPluginApp.getInstance().getSharedPreferences("com.cyrotec.app.mass.search.SearchPrefrences",
                        Context.MODE_PRIVATE).getString("key_search_history_newsearch_type_go_supply", "");

                List<SearchEntity> searchEntities = JsonHelper.jsonToList(oldHistory, SearchEntity[].class);

                List<SearchEntity> all = new ArrayList<>();
                if (recentSearchEntity != null)
                    all.addAll(recentSearchEntity);
                if (searchEntities != null)
                    all.addAll(searchEntities);

                // Entries are sorted by descending timestemp, so timestamps 5, 9 and 7 end up
                // ordered 9, 7, 5. Using comparisons instead of subtraction avoids overflow on
                // long values. Collections.sort is stable, so entries with equal timestamps keep
                // their merge order.
                Collections.sort(all, new Comparator<SearchEntity>() {
                    @Override
                    public int compare(SearchEntity o1, SearchEntity o2) {
                        if (o1.timestemp == o2.timestemp) {
                            return 0;
                        }
                        return o1.timestemp > o2.timestemp ? -1 : 1;
                    }
                });

                // The LinkedHashSet keeps the sorted order and ignores later entries that are
                // equal under SearchEntity's equals and hashCode. This way the newest copy of a
                // duplicate is kept.
                Set<SearchEntity> set = new LinkedHashSet<>();
                set.addAll(all);
                return set;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Set<SearchEntity>>() {
            @Override
            public void call(Set<SearchEntity> resultSet) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageBrowseHistoryView$$Lambda$2", "rx");

                // The row is shown only when at least three distinct entries remain. With two
                // entries it is hidden with GONE.
                if(resultSet.size() >= 3){
                    Iterator<SearchEntity> it = resultSet.iterator();
                    String historyLine = "";
                    while (it.hasNext()){
                        SearchEntity entity = it.next();
                        // Each term is prefixed with two spaces, so "a", "b" and "c" produce "  a
                        // b  c". The text is set on every pass, and the last pass leaves the full
                        // line.
                        historyLine += ("  " + entity.searchString);
                        historyText.setText(historyLine);
                    }
                    findViewById(R.id.rl_root).setVisibility(View.VISIBLE);
                }else{
                    findViewById(R.id.rl_root).setVisibility(View.GONE);
                }


            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Any failure in reading, parsing or merging hides the row instead of showing
                // partial text.
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageBrowseHistoryView$$Lambda$3", "rx");
                findViewById(R.id.rl_root).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Holds the current bus subscription. A null value means the view is not subscribed, and each
     * bind path first checks for null so it does not subscribe twice.
     */
    UnBinder unBinder;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Focus or visibility changes may have already bound the view before it was attached, so
        // the view binds here only if no subscription exists.
        if (unBinder == null) {
            unBinder = RxEvents.getInstance().binding(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (unBinder != null && !unBinder.isUnbind()) {
            // The field is set to null after unbinding so that a later attach, focus gain or
            // visible change binds a fresh subscription.
            unBinder.unbind();
            unBinder = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Losing window focus drops the subscription, and regaining focus restores it.
        if (hasWindowFocus) {
            if (unBinder == null) {
                unBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (unBinder != null && !unBinder.isUnbind()) {
                unBinder.unbind();
                unBinder = null;
            }
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // This also fires when an ancestor's visibility changes, and any state other than VISIBLE
        // unsubscribes the view.
        if (visibility == VISIBLE) {
            if (unBinder == null) {
                unBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (unBinder != null && !unBinder.isUnbind()) {
                unBinder.unbind();
                unBinder = null;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            // A RuntimeException thrown while drawing the children is logged and traced instead of
            // being propagated. That frame's child drawing may be incomplete.
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageBrowseHistoryView");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/view/MainPageBrowseHistoryView");
            e.printStackTrace();
        }
    }
}
