/*
 * Shows the new-seller task card. initView inflates the layout and finds its views, so it must run
 * before initData writes into them. initData reads the first child of the given node, and does so
 * only if that child's display description is a NewSellerTask. It copies that task's title,
 * subtitle and button text into the views, then makes the whole card open the task's URL on tap.
 * If the child list is empty or the first child holds another type, nothing is bound.
 */
package com.cyrotec.app.mass.ymt_main.viewItem;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.NewSellerTask;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.Node;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.List;

/**
 * 新手任务区域
 */
public class NewSellerTaskViewItem extends LinearLayout {

    private TextView tv_seller_task_title;
    private TextView tv_seller_task_content;
    private TextView btn_task_area;
    private RelativeLayout rv_seller_task;
    /**
     * Written by initData. The click listener reads this field when the tap happens, not when the
     * listener is installed.
     */
    private NewSellerTask mNewSellerTask;

    public NewSellerTaskViewItem(Context context) {
        super(context);
        initView();
    }

    public NewSellerTaskViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Both constructors call this, so the view fields are filled before any initData call.
     */
    public void initView() {
        inflate(getContext(), R.layout.view_new_seller_task_area, this);
        rv_seller_task = (RelativeLayout) findViewById(R.id.rv_seller_task);
        tv_seller_task_title = (TextView) findViewById(R.id.tv_seller_task_title);
        tv_seller_task_content = (TextView) findViewById(R.id.tv_seller_task_content);
        btn_task_area = (TextView) findViewById(R.id.btn_task_area);
    }

    public void initData(Node node) {
        // The node passed in must be non-null. Only the first child is used; any further children
        // are ignored.
        List<Node> nodes = node.getNodes();
        if (nodes != null && !ListUtil.isEmpty(nodes)) {
            Node mNode = nodes.get(0);
            if (mNode.getDisplayDesc() != null && mNode.getDisplayDesc() instanceof NewSellerTask){
                mNewSellerTask = (NewSellerTask) mNode.getDisplayDesc();
                String title = mNewSellerTask.getTitle();
                // An empty or null text leaves whatever the view already shows, either from the
                // layout or from an earlier bind.
                if (title != null && !TextUtils.isEmpty(title)){
                    tv_seller_task_title.setText(title);
                }
                String subtitle = mNewSellerTask.getSubtitle();
                if (subtitle != null && !TextUtils.isEmpty(subtitle)){
                    tv_seller_task_content.setText(subtitle);
                }
                String buttonTitle = mNewSellerTask.getButtonTitle();
                if (buttonTitle != null && !TextUtils.isEmpty(buttonTitle)){
                    btn_task_area.setText(buttonTitle);
                }
                // A new listener is installed on each bind and replaces the previous one. It
                // captures this call's title, so the statistics label is that title, or the fixed
                // fallback label when the title was null.
                rv_seller_task.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Quick repeated taps are dropped here, and the exit hook still runs so
                        // the enter and exit calls stay paired.
                        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/viewItem/NewSellerTaskViewItem$$Lambda$1");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        if (mNewSellerTask != null) {
                            String url = mNewSellerTask.getUrl();
                            // Without a non-empty URL the tap only runs the tracking calls above;
                            // no event is logged and nothing opens.
                            if (url != null && !TextUtils.isEmpty(url)) {
                                StatServiceUtil.trackEvent("new_task", "function", title==null?"新手任务":title);
                                PluginWorkHelper.jump(url);
                            }
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }
}
