/*
 * Shows up to four tabs in a horizontal strip, built from the child nodes of a
 * MainPageStructEntity, and keeps the selected index in that entity's position field. setUpView
 * sets the background, copies the nodes and rebuilds the tabs. A click records a statistics event,
 * stores the index, posts it as "vs_switch" on the RxEvents bus and restyles the strip. Every
 * VSTabView subscribed to the bus receives that index through onTabIndex, which keeps all such
 * strips on the same tab. The subscription is created in initView, dropped while the window is
 * hidden and created again when it becomes visible.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class VSTabView extends LinearLayout {

    private HorizontalScrollView tabScrollView;

    private LinearLayout tabContainer;


    /**
     * Shared with the caller rather than copied; clicks write the selected index into its position
     * field, so a rebuild or a visibility change restores the same tab.
     */
    MainPageStructEntity pageEntity;

    List<MainPageStructEntity> tabEntities;
    /**
     * Holds the inflated tab rows in node order, so a row's list index is also its tab index,
     * which selectTab relies on.
     */
    private List<LinearLayout> tabLayouts;

    /**
     * Field initializers run after the super constructor returns, so getContext() is already valid
     * here and both sizes are set before initView runs.
     */
    private int tabHeight = getContext().getResources().getDimensionPixelSize(R.dimen.px_50);
    private int tabWidth = getContext().getResources().getDimensionPixelSize(R.dimen.px_250);
    /**
     * Null means not subscribed; bindEvents uses that to decide whether to subscribe again.
     */
    private UnBinder eventBinder;
    String pageName;

    /**
     * The other two constructors delegate here, so initView runs exactly once per instance.
     */
    public VSTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public VSTabView(Context context) {
        this(context, null);
    }

    public VSTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void initView(Context context) {
        // The subscription exists before any tabs do; an index that arrives before setUpView
        // reaches selectTab while tabLayouts is null and has no effect.
        eventBinder = RxEvents.getInstance().binding(this);
        inflate(getContext(), R.layout.view_vertical_tab, this);
        tabScrollView = (HorizontalScrollView) findViewById(R.id.horizontal_scroll_view);
        tabContainer = (LinearLayout) findViewById(R.id.ll_tab);
    }

    /**
     * 初始化Tab
     */
    private void renderTabs() {
        if (tabContainer != null) {
            tabContainer.removeAllViews();
        }
        if (tabLayouts != null) {
            tabLayouts.clear();
        }

        if (tabEntities != null && tabEntities.size() > 0) {
            // Only the first four nodes become tabs; for example, six nodes yield four tabs.
            int visibleCount = tabEntities.size() <= 4 ? tabEntities.size() : 4;
            for (int i = 0; i < visibleCount; i++) {
                MainPageStructEntity tabEntity = tabEntities.get(i);
                LinearLayout tabLyt = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_vertical_tab_view, null);
                TextView title = (TextView) tabLyt.findViewById(R.id.tv_tab_name);
                int width = tabWidth;
                // With one or two tabs each title wraps its text plus side padding; with three or
                // four the screen width is split evenly, for example 1080 px across 3 tabs gives
                // 360 px each.
                if (visibleCount < 3) {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    title.setPadding(getContext().getResources().getDimensionPixelOffset(R.dimen.px_32),
                            0,
                            getContext().getResources().getDimensionPixelOffset(R.dimen.px_32),
                            0);
                }

                if (visibleCount > 2) {
                    width = DisplayUtil.getScreenWidth() / visibleCount;
                }
                // Inside this LinearLayout subclass, LayoutParams resolves to
                // LinearLayout.LayoutParams.
                title.setLayoutParams(new LayoutParams(width, tabHeight));

                // Each tab starts unselected with its underline hidden; only the tab matching
                // pageEntity.position is then restyled.
                View lineView = tabLyt.findViewById(R.id.view_line);
                lineView.setVisibility(View.GONE);

                title.setTextColor(getResources().getColor(R.color.color_666666));
                title.setTextSize(DisplayUtil.getTextSizeFromDimen(R.dimen.px_30));

                if (tabEntity != null && tabEntity.displayDesc != null && tabEntity.displayDesc.title != null) {
                    title.setText(tabEntity.displayDesc.title);
                }
                title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                int finalVisibleCount = visibleCount;
                final int finalI = i;
                // pageEntity is non-null here because renderTabs is only reached from setUpView
                // after the field is assigned; a position outside 0..visibleCount-1 leaves every
                // tab unselected.
                if (i == pageEntity.position) {
                    lineView.setVisibility(View.VISIBLE);
                    title.setTextColor(getResources().getColor(R.color.color_333333));
                    title.setTextSize(DisplayUtil.getTextSizeFromDimen(R.dimen.px_36));
                    title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

                title.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Inside the anonymous listener, hashCode() belongs to the listener, so
                        // the double-click check is per tab; the early return still calls
                        // onClickEventExit to pair with the enter call.
                        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/VSTabView$1");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        // The statistics event combines the page name with the tab title and is
                        // skipped when the title is missing.
                        if (tabEntities != null && finalVisibleCount > 0) {
                            //Tab点击打点统计
                            MainPageStructEntity tabEntity = tabEntities.get(finalI);
                            if (tabEntity != null && tabEntity.displayDesc != null && tabEntity.displayDesc.title != null) {
                                StatServiceUtil.trackEvent(new String[]{"vs_page_" + pageName, "function", "tab", "source", tabEntity.displayDesc.title});
                            }
                        }
                        // The index is stored before posting so that later selectTab calls from
                        // onWindowVisibilityChanged restore this tab.
                        pageEntity.position = finalI;
                        // Every subscribed VSTabView, this one included, receives the index and
                        // runs selectTab.
                        RxEvents.getInstance().post("vs_switch", finalI);
                        // Called directly so that this view updates even while its bus
                        // subscription is dropped; running it a second time from the bus event
                        // gives the same styling.
                        selectTab(finalI);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                tabContainer.addView(tabLyt);
                if (tabLayouts != null) {
                    tabLayouts.add(tabLyt);
                }
            }

        }
    }

    /**
     * 选中某个Tab
     */
    private void selectTab(int index) {
        // Restyles every row: the tv_tab_name title becomes bold and larger for the matching index
        // and normal otherwise, and the view_line underline is shown only there. An index with no
        // matching row, such as -1, deselects all tabs.
        if (tabLayouts != null && !ListUtil.isEmpty(tabLayouts)) {
            for (int i = 0; i < tabLayouts.size(); i++) {
                if (tabLayouts.get(i) == null) {
                    continue;
                }
                LinearLayout childAt = tabLayouts.get(i);
                if (childAt == null) {
                    continue;
                }
                for (int k = 0; k < childAt.getChildCount(); k++) {
                    if (childAt.getChildAt(k) instanceof TextView) {
                        if(childAt.getChildAt(k).getId() == R.id.tv_tab_name) {
                            childAt.getChildAt(k).setSelected(index == i);
                            if (index == i) {
                                ((TextView) childAt.getChildAt(k)).setTextColor(getResources().getColor(R.color.color_333333));
                                ((TextView) childAt.getChildAt(k)).setTextSize(DisplayUtil.getTextSizeFromDimen(R.dimen.px_36));
                                ((TextView) childAt.getChildAt(k)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            } else {
                                ((TextView) childAt.getChildAt(k)).setTextColor(getResources().getColor(R.color.color_666666));
                                ((TextView) childAt.getChildAt(k)).setTextSize(DisplayUtil.getTextSizeFromDimen(R.dimen.px_30));
                                ((TextView) childAt.getChildAt(k)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            }
                        }
                    }
                    // Checked apart from the TextView branch so the underline can be any kind of
                    // view.
                    if (childAt.getChildAt(k).getId() == R.id.view_line) {
                        childAt.getChildAt(k).setVisibility(index == i ? View.VISIBLE : View.GONE);
                    }

                }
            }
        }
    }

    /**
     * A null entity updates only the page name; tabs are rebuilt only when the entity has at least
     * one node.
     */
    public void setUpView(MainPageStructEntity pageEntity, String pageName) {
        this.pageName = pageName;
        if (pageEntity != null) {
            setTotalBackground(pageEntity);
            this.pageEntity = pageEntity;
            // Both lists are recreated on each call, so the indices of earlier tabs do not carry
            // over.
            tabEntities = new ArrayList<MainPageStructEntity>();
            tabLayouts = new ArrayList<>();
            if (pageEntity.nodes != null && pageEntity.nodes.size() > 0) {
                if (tabEntities != null) {
                    tabEntities.addAll(pageEntity.nodes);
                    renderTabs();
                }
            }
        }
    }

    /**
     * Called by the event binder for each "vs_switch" index delivered on the main thread.
     */
    public void onTabIndex(Integer index) {
        selectTab(index);
    }

    /**
     * 绑定事件
     */
    private void bindEvents(boolean bind) {
        // Binding creates a subscription only when none exists; unbinding also clears the field so
        // that the next bind subscribes again.
        if (bind) {
            if (eventBinder == null) {
                eventBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (eventBinder != null && !eventBinder.isUnbind()) {
                eventBinder.unbind();
                eventBinder = null;
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // The selection is reapplied on every visibility change, which picks up an index written
        // to the shared entity while this view was not subscribed.
        super.onWindowVisibilityChanged(visibility);
        if (pageEntity != null) {
            selectTab(pageEntity.position);
        }
        if (visibility == View.VISIBLE) {
            bindEvents(true);
        } else {
            bindEvents(false);
        }

    }

    /**
     * Background priority is bgImage, then bgColor, then the color_f2f2f2 resource. The image is
     * applied asynchronously when the loader's callback runs. A bgColor that Color.parseColor
     * rejects throws, and the catch logs the error and leaves the background unchanged.
     */
    public void setTotalBackground(final MainPageStructEntity data) {
        if (data != null) {
            try {
                if (data != null && data.displayDesc != null && data.displayDesc.bgImage != null && !TextUtils.isEmpty(data.displayDesc.bgImage)) {
                    ImageLoadManager.loadDrawable(getContext(), data.displayDesc.bgImage, (object) -> {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/VSTabView$$Lambda$1", "rx");
                        setBackground(object);

                    });

                } else if (data != null && data.displayDesc != null && data.displayDesc.bgColor != null && !TextUtils.isEmpty(data.displayDesc.bgColor)) {
                    setBackgroundColor(Color.parseColor(data.displayDesc.bgColor));

                } else {
                    setBackgroundColor(getResources().getColor(R.color.color_f2f2f2));
                }
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/VSTabView");
            }
        }
    }

}
