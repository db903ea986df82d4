/*
 * Builds one row of a seller management list from a SellerManageCenterItem. The constructor stores
 * the item and then inflates and binds the row straight away. The icon, title and status are read
 * from the item only once, at that point. The click handler reads target_url from the item field
 * when the row is tapped and jumps there. Runtime errors thrown while drawing children are logged
 * instead of being propagated.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.SellerManageCenterItem;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class SellerManageCenterItemView extends FrameLayout {

    private Context context;
    /**
     * Package-private, unlike the other fields; the click handler reads target_url from whatever
     * item this field holds at tap time, not at construction.
     */
    SellerManageCenterItem item;
    private ImageView iconView;
    private TextView titleView;
    private TextView statusView;
    private View dividerView;

    public SellerManageCenterItemView(Context context, SellerManageCenterItem item) {
        super(context);
        this.context = context;
        this.item = item;
        initView();
    }


    /**
     * Runs from the constructor after item is assigned, since every binding step below
     * dereferences it; a null item throws here.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_seller_manage_item, this);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        titleView = (TextView) findViewById(R.id.tv_title);
        statusView = (TextView) findViewById(R.id.tv_status);
        dividerView = findViewById(R.id.iv_divider);
        // Empty fields are skipped, so whatever the layout shows by default stays in place for
        // that view.
        if (!TextUtils.isEmpty(item.icon)) {
            ImageLoadManager.loadImage(context, item.icon, iconView);
        }

        if(!TextUtils.isEmpty(item.left_text)){
            titleView.setText(item.left_text);
        }

        if(!TextUtils.isEmpty(item.right_text)){
            statusView.setText(item.right_text);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Rapid repeat taps are dropped; the exit call before returning keeps the click
                // scope opened above balanced.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/SellerManageCenterItemView$$Lambda$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // A row without target_url still records the click but navigates nowhere.
                if (!TextUtils.isEmpty(item.target_url)) {
                    PluginWorkHelper.jump(item.target_url);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A RuntimeException from drawing children is logged and swallowed, so one failing child
        // leaves a partly drawn row instead of crashing the screen.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/SellerManageCenterItemView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/view/SellerManageCenterItemView");
            e.printStackTrace();
        }
    }
}
