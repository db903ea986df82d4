/*
 * Builds a horizontal row of title entries from a list data entity: a single title becomes one
 * function header, and two or more become equal-width tabs. The selected tab is tracked in two
 * fields shared between setUpView and the per-tab click listeners. setUpView seeds them from
 * entities flagged isSelected, and a click on a different tab restyles the old and new tab and
 * posts the tapped entity under the "new_main_change_list" event key. Runtime exceptions thrown
 * while drawing children are caught and logged rather than propagated.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListTitleEntity;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class MainPageTitleTabView extends LinearLayout {

    /**
     * Indicator of the currently selected tab, compared by identity in the click listener so that
     * tapping the selected tab again is ignored; it stays null until a flagged entity is bound or
     * a tab is clicked.
     */
    ImageView selectedIndicator = null;
    /**
     * Title of the currently selected tab, reset to the unselected color when another tab takes
     * the selection.
     */
    TextView selectedTitle = null;

    public MainPageTitleTabView(Context context) {
        super(context);
        initView();
    }

    public MainPageTitleTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MainPageTitleTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    private void initView() {
        setBackgroundResource(R.color.cw);
        setOrientation(HORIZONTAL);
    }

    public void setUpView(final MainPageListDataEntity item) {
        // A null item or null title list returns early and leaves whatever children were added by
        // an earlier call.
        if (item == null || item.list_title == null) {
            return;
        }
        // Only a size of exactly one takes the function branch; an empty list falls to the tab
        // branch, which removes all children and adds none.
        if (item.list_title.size() == 1) {
            //只有1个，是功能按钮
            removeAllViews();
            View funTitleView = inflate(getContext(), R.layout.view_main_page_title_function, null);
            TextView tvFunctionTitle = funTitleView.findViewById(R.id.tv_function_title);
            tvFunctionTitle.setText(item.list_title.get(0).text);
            addView(funTitleView);
        } else {
            //大于1个，是tab
            removeAllViews();
            // The two selection fields are not cleared before this loop, so after a rebuild they
            // can still point at removed views until a flagged entity or a click replaces them.
            for (final MainPageListTitleEntity entity : item.list_title) {
                View titleView = inflate(getContext(), R.layout.view_list_title_tab, null);
                final TextView title = (TextView) titleView.findViewById(R.id.tv_title);
                title.setText(entity.text);
                final ImageView indicator = (ImageView) titleView.findViewById(R.id.iv_indicator);
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // Every early return calls onClickEventExit so it stays paired with the
                        // onClickEventEnter above.
                        if (XClickUtil.isFastDoubleClick(this.hashCode(), view)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/MainPageTitleTabView$1");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        // Re-tapping the selected tab stops here, before the stat event and before
                        // any event is posted.
                        if (selectedIndicator == indicator) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        StatServiceUtil.trackEvent("buyer_main_page", "function", entity.text);

                        if (selectedIndicator != null) {
                            selectedIndicator.setVisibility(View.GONE);
                        }
                        if (selectedTitle != null) {
                            selectedTitle.setTextColor(0xFF333333);
                        }
                        title.setTextColor(0xFF00AC8B);
                        indicator.setVisibility(View.VISIBLE);

                        selectedIndicator = indicator;
                        selectedTitle = title;
                        // The selection fields are updated before posting, so a subscriber that
                        // reacts synchronously already sees the new selection.
                        RxEvents.getInstance().post("new_main_change_list", entity);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                // If several entities are flagged isSelected, each one is styled as selected and
                // the fields end up pointing at the last of them.
                if (entity.isSelected) {
                    title.setTextColor(0xFF00AC8B);
                    indicator.setVisibility(VISIBLE);
                    selectedIndicator = indicator;
                    selectedTitle = title;
                } else {

                    title.setTextColor(0xFF333333);
                    indicator.setVisibility(GONE);
                }

                addView(titleView);

                // The tab view was inflated with no parent, so addView gives it this layout's
                // default params; giving every tab weight 1 splits the free width equally, for
                // example a third each with three tabs.
                LayoutParams layoutParams = (LayoutParams) titleView.getLayoutParams();
                layoutParams.weight = 1;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            // Only RuntimeException is caught; the frame continues without the failed part of the
            // drawing instead of crashing.
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            // Drawing errors are logged instead of crashing the view
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageTitleTabView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/view/MainPageTitleTabView");
            e.printStackTrace();
        }
    }
}
