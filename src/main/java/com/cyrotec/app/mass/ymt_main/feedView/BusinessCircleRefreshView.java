/*
 * Shows one tappable refresh bar whose text is the circle entity's title. doRefresh sets that text
 * and installs a click listener that posts the given action with actionData on the RxEvents bus,
 * so the refresh itself is done by whatever subscribes to that action. Errors thrown while drawing
 * children are logged instead of propagating.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class BusinessCircleRefreshView extends LinearLayout {

    private LinearLayout refreshLayout;
    private TextView refreshText;

    public BusinessCircleRefreshView(Context context) {
        super(context);
        initViews();
    }

    public BusinessCircleRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_business_circle_refresh, this);
        refreshLayout = (LinearLayout) findViewById(R.id.ll_refresh);
        refreshText = (TextView) findViewById(R.id.tv_refresh);
    }

    /**
     * Each call replaces the previous listener, so the action and actionData from the latest call
     * are the ones posted; refreshLayout is used without a null check, so the layout must contain
     * ll_refresh.
     */
    public void doRefresh(UserBusinessCircleEntity businessCircleEntity, final String action, final String actionData) {

        if (refreshText != null)
            refreshText.setText(businessCircleEntity.title);

        refreshLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // hashCode() is the listener's own, so rapid repeat taps on this bar return early
                // and post nothing.
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleRefreshView$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

                // action is the event name and actionData its payload, both captured from the
                // latest doRefresh call.
                RxEvents.getInstance().post(action, actionData);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * A RuntimeException thrown while drawing children is logged and traced instead of crashing
     * the draw pass.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleRefreshView");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleRefreshView");
            e.printStackTrace();
        }
    }
}
