/*
 * Builds a horizontal row of function icons, each a fifth of the screen wide, with a progress bar
 * that tracks which part of the row is on screen. The constructor inflates the layout and wires
 * the scroll listener; initSubFunctions stores the model id and binds the first list, and
 * getDynamicData later rebinds only when the ids match. Each item shows the entry's hint as a
 * badge and a red mark when it has an alert tag; a tap hides both, records the click time and
 * opens the target. Event binding is held only while the view is attached and its window has
 * focus.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.RxPrefrences;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.torbedor.we.x2c.X2C;

import java.util.List;

/**
 * The diamond area of the older main page: a horizontally scrolling row of function icons, five
 * per screen, with a progress bar showing the scroll position. A "dynamic_data" event with the
 * same model id replaces the icons.
 */
public class MainPageDiamondAreaView extends LinearLayout {
    /**
     * The screen width is divided by this, so on a 1080 px screen each item is 216 px wide and a
     * sixth item makes the row scroll.
     */
    private static final int ITEMS_PER_SCREEN = 5;
    /**
     * Prefix of the preference key under which a tap stores its time in milliseconds; the entry id
     * is appended, one key per entry.
     */
    private static final String CLICK_TIME_KEY = "main_page_diamond_click_";

    Context context;
    LinearLayout scrollContent;
    ProgressBar scrollProgress;
    /**
     * Set by initSubFunctions and compared by getDynamicData; it stays 0 until an entity is bound.
     */
    private int modelId;
    /**
     * Non-null only while bound, so each bind and unbind path checks it first and no second
     * binding is made.
     */
    private UnBinder binder;

    public MainPageDiamondAreaView(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
        // The layout must be inflated before the findViewById calls below, or they return null.
        X2C.inflate(LayoutInflater.from(context), R.layout.view_main_page_diamond_area, this);
        ObservableScrollView scrollView = findViewById(R.id.hsv_nav);
        scrollContent = findViewById(R.id.ll_box);
        scrollProgress = findViewById(R.id.progressBar);
        scrollView.setScrollViewListener(new ScrollProgressListener(this));
    }

    public void initSubFunctions(MainPageDataPageStructEntity entity, int position) {
        // A null entity hides the whole area and leaves modelId unchanged.
        if (entity == null) {
            setVisibility(GONE);
            return;
        }
        modelId = entity.model_id;
        bindItems(entity.list_data);
    }

    /**
     * Only the area whose model id matches refreshes.
     */
    public void getDynamicData(MainPageDataPageStructEntity entity) {
        if (entity != null && entity.model_id == modelId) {
            bindItems(entity.list_data);
        }
    }

    private void bindItems(List<MainPageListDataEntity> items) {
        // A null or empty list hides the area but keeps the old children, so a later non-empty
        // list shows fresh items.
        if (items == null || items.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Old items are removed so a refresh replaces the row instead of appending to it.
        scrollContent.removeAllViews();
        int itemWidth = DisplayUtil.getScreenWidth() / ITEMS_PER_SCREEN;
        for (int i = 0; i < items.size(); i++) {
            scrollContent.addView(new MainPageSubFunctionItemView(this, items.get(i), i),
                    new LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        scrollProgress.setVisibility(VISIBLE);
        // Posted so it runs after layout, when scrollContent's width includes the new children;
        // read now, the width could still be stale or zero.
        post(new InitProgressAction(this));
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Binding follows window focus: bound on gaining it, released on losing it.
        if (hasWindowFocus) {
            if (binder == null) {
                binder = RxEvents.getInstance().binding(this);
            }
        } else if (binder != null) {
            binder.unbind();
            binder = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Covers a view attached to a window that already has focus, where no focus change may
        // arrive to bind it.
        if (hasWindowFocus() && binder == null) {
            binder = RxEvents.getInstance().binding(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unbinds before detaching so no event reaches a view that has left the window.
        if (binder != null) {
            binder.unbind();
            binder = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * One icon with its badge text (the entry's hint) and a red mark for entries with an alert;
     * a tap clears both and opens the entry's target.
     */
    static class MainPageSubFunctionItemView extends FrameLayout {
        final MainPageDiamondAreaView area;
        final MainPageChannelItemView functionView;
        final TextView badgeText;
        final View markView;

        MainPageSubFunctionItemView(MainPageDiamondAreaView area, MainPageListDataEntity entity, int index) {
            super(area.context);
            this.area = area;
            functionView = new MainPageChannelItemView(area.context);
            functionView.setupView(entity, index, 0);
            addView(functionView);

            badgeText = new TextView(area.context);
            badgeText.setTextColor(0xffffffff);
            badgeText.setBackgroundResource(R.drawable.shape_red_oval_long);
            badgeText.setText(entity.hint);
            // An empty or null hint leaves the badge hidden.
            badgeText.setVisibility(TextUtils.isEmpty(entity.hint) ? GONE : VISIBLE);
            addView(badgeText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

            int markSize = getResources().getDimensionPixelSize(R.dimen.px_12);
            markView = new View(area.context);
            markView.setBackgroundResource(R.drawable.shape_red_circle);
            // The mark shows only when the entry has a non-empty alert tag.
            markView.setVisibility(TextUtils.isEmpty(entity.alert_tag) ? GONE : VISIBLE);
            addView(markView, new LayoutParams(markSize, markSize, Gravity.TOP | Gravity.END));

            setOnClickListener(new ItemClickListener(this, entity, CLICK_TIME_KEY + entity.id));
        }

        static class ItemClickListener implements View.OnClickListener {
            final  MainPageDiamondAreaView.MainPageSubFunctionItemView subFunctionView;
            final  MainPageListDataEntity entity;
            final  String prefKey;

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // A fast second tap returns early but still calls the exit hook, keeping enter and
                // exit calls paired.
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/MainPageDiamondAreaView$MainPageSubFunctionItemView$ItemClickListener");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                subFunctionView.badgeText.setText("");
                subFunctionView.badgeText.setVisibility(View.GONE);
                StatServiceUtil.trackEvent("main_page_channel_section", "function", entity.title);
                String s = entity.target_url;
                // Only a non-empty target is opened; an exception from the jump is logged and the
                // rest of the click still runs.
                if (!TextUtils.isEmpty(s))
                    try {
                        // Clears the unread number one second later, on the item's own view,
                        // rather than at once.
                        subFunctionView.functionView.postDelayed(new ClearUnreadAction(this), 1000L);
                        PluginWorkHelper.jump(s);
                    } catch (Exception exception) {
                        LocalLog.log(exception, "com/cyrotec/app/mass/ymt_main/view/MainPageDiamondAreaView$MainPageSubFunctionItemView$ItemClickListener");
                        exception.printStackTrace();
                    }
                // The mark is hidden and the click time saved whether or not a target was opened
                // or the jump failed.
                subFunctionView.markView.setVisibility(View.GONE);
                RxPrefrences rxPreferences = RxPrefrences.create(subFunctionView.area.context);
                rxPreferences.put(prefKey, System.currentTimeMillis());
                NBSActionInstrumentation.onClickEventExit();
            }

            ItemClickListener(MainPageDiamondAreaView.MainPageSubFunctionItemView itemView, MainPageListDataEntity mainPageListDataEntity, String s) {
                subFunctionView = itemView;
                entity = mainPageListDataEntity;
                prefKey = s;
            }

            static class ClearUnreadAction implements Runnable {
                final  ItemClickListener listener;

                @Override
                public void run() {
                    listener.subFunctionView.functionView.clearUnreadIntNum();
                }

                ClearUnreadAction(ItemClickListener clickListener) {
                    listener = clickListener;
                }
            }
        }
    }

    static class ScrollProgressListener implements ObservableScrollView.ScrollViewListener {
        final  MainPageDiamondAreaView owner;

        @Override
        public void onScrolled(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
            // Progress is the left edge's share of the row's width in percent; with a 2160 px row,
            // a 1080 px screen and x = 540, this gives 25.
            owner.scrollProgress.setProgress((int) (1.0F * x / owner.scrollContent.getWidth() * 100.0F));
            // Secondary progress marks the right edge of the screen, so the band between the two
            // values is the visible part; the same example gives (540 + 1080) / 2160 * 100 = 75.
            owner.scrollProgress.setSecondaryProgress((int) (1.0F * (x + DisplayUtil.getScreenWidth()) / owner.scrollContent.getWidth() * 100.0F));
        }

        ScrollProgressListener(MainPageDiamondAreaView mainPageDiamondAreaView) {
            owner = mainPageDiamondAreaView;
        }
    }

    static class InitProgressAction implements Runnable {
        final  MainPageDiamondAreaView owner;

        @Override
        public void run() {
            // Resets to the start of the row, since a fresh bind shows the row from its left end.
            owner.scrollProgress.setProgress(0);
            // The first screen covers screen width over row width; a 2160 px row on a 1080 px
            // screen gives 50.
            owner.scrollProgress.setSecondaryProgress((int) (1.0F * DisplayUtil.getScreenWidth() / owner.scrollContent.getWidth() * 100.0F));
            // When the whole row fits on screen, including a row of zero width, there is nothing
            // to scroll and the bar is hidden; four 216 px items (864 px) on a 1080 px screen hide
            // it.
            if (DisplayUtil.getScreenWidth() >= owner.scrollContent.getWidth())
                owner.scrollProgress.setVisibility(View.GONE);
        }

        InitProgressAction(MainPageDiamondAreaView mainPageDiamondAreaView) {
            owner = mainPageDiamondAreaView;
        }
    }
}
