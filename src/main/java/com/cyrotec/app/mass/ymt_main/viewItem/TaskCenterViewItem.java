/*
 * Builds the task-center section of the seller home page as a LinearLayout. The constructors
 * inflate its layout and cache the child views, and initData then fills it from a Node. The node's
 * display description supplies a title image, an optional rich-text "more" label with its link,
 * and a subtitle. The node's children become TaskChildViewItem rows in ll_content. Tapping the top
 * bar opens moreLink, which only initData sets; until then it is null and taps do nothing.
 */
package com.cyrotec.app.mass.ymt_main.viewItem;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.BaseDisplay;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.Node;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.TaskChildTask;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.List;

/**
 * 卖家主页任务内容
 */

public class TaskCenterViewItem extends LinearLayout implements View.OnClickListener {
    /**
     * This holds the header image, which initData loads from the display title used as an image
     * source.
     */
    private ImageView iv_title_bar;
    private View view_top;
    private TextView tv_more;
    private TextView tv_subtitle;
    private LinearLayout ll_content;
    private View bg_view_top;
    //“查看更多”跳转链接
    private String moreLink;

    public TaskCenterViewItem(Context context) {
        super(context);
        initView(context);
    }

    public TaskCenterViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The layout is inflated straight into this view, and both constructors call this method. The
     * context argument is unused; getContext() is used instead.
     */
    public void initView(Context context) {
        inflate(getContext(), R.layout.view_seller_task_center, this);
        iv_title_bar = (ImageView) findViewById(R.id.iv_title_bar);
        view_top = findViewById(R.id.view_top);
        tv_more = (TextView) findViewById(R.id.tv_more);
        tv_subtitle = (TextView) findViewById(R.id.tv_subtitle);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        bg_view_top = findViewById(R.id.bg_view_top);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if(XClickUtil.isFastDoubleClick(hashCode(), view)){
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/viewItem/TaskCenterViewItem");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int id = view.getId();
        // Only the top bar is handled here. Any other view routed to this listener only gets the
        // tracking calls.
        if (id == R.id.view_top) {
            if (moreLink != null && !TextUtils.isEmpty(moreLink)) { // 查看更多
                PluginWorkHelper.jump(moreLink);
                StatServiceUtil.trackEvent("task_center", "function", "查看更多");
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * A null node or a null display description leaves every view as it was. Otherwise each
     * section is explicitly shown or hidden, so calling this again with new data replaces the old
     * state.
     */
    public void initData(Node node) {
        if (node != null) {
            BaseDisplay displayDesc = node.getDisplayDesc();
            if (displayDesc != null) {
                if (displayDesc.getTitle() != null && !TextUtils.isEmpty(displayDesc.getTitle())) {
                    iv_title_bar.setVisibility(View.VISIBLE);
                    ImageLoadManager.loadImage(getContext(), displayDesc.getTitle(), iv_title_bar);
                } else {
                    iv_title_bar.setVisibility(View.GONE);
                }
                /************* 更多内容 开始 **************/
                if (displayDesc.getMore() != null && !TextUtils.isEmpty(displayDesc.getMore())) {
                    tv_more.setVisibility(View.VISIBLE);
                    tv_more.setText(Html.fromHtml(displayDesc.getMore()));//更多富文本
                } else {
                    tv_more.setVisibility(View.GONE);
                }
                // The listener is set even when the bar ends up hidden. Without a link, moreLink
                // is reset to an empty string, so a link from a previous call cannot be opened.
                view_top.setOnClickListener(this);// 更多内容点击事件
                if (displayDesc.getMoreLink() != null && !TextUtils.isEmpty(displayDesc.getMoreLink())) {
                    view_top.setVisibility(View.VISIBLE);
                    moreLink = displayDesc.getMoreLink();
                } else {
                    view_top.setVisibility(View.GONE);
                    moreLink = "";
                }
                /************* 更多内容 结束 **************/

                /************* 子项列表 开始 **************/
                List<Node> nodes = node.getNodes();
                // With at least one child, the rows replace the subtitle. With none, the subtitle
                // is shown instead, and a null subtitle keeps the previous text.
                if (nodes != null && !ListUtil.isEmpty(nodes)) {
                    tv_subtitle.setVisibility(View.GONE);
                    ll_content.setVisibility(View.VISIBLE);
                    initChilds(nodes);
                } else {//无子项数据，显示副标题
                    tv_subtitle.setVisibility(View.VISIBLE);
                    ll_content.setVisibility(View.GONE);
                    if (displayDesc.getSubtitle() != null) {
                        tv_subtitle.setText(displayDesc.getSubtitle());
                    }
                }
                /************* 子项列表 结束 **************/
            }
        }
    }


    /**
     * 展示子项
     *
     * @param nodes 子项节点列表
     */
    private void initChilds(List<Node> nodes) {
        if (nodes == null || ListUtil.isEmpty(nodes)) {
            return;
        }
        if (ll_content == null) {
            return;
        }
        // Old rows are removed first, so repeated initData calls do not stack duplicates.
        if (ll_content.getChildCount() > 0) {
            ll_content.removeAllViews();
        }
        for (int i = 0; i < nodes.size(); i++) {
            Node childNode = nodes.get(i);
            if (childNode != null) {
                BaseDisplay childDisplayDesc = childNode.getDisplayDesc();
                // Only children whose display description is a TaskChildTask get a row; other
                // nodes are skipped.
                if (childDisplayDesc != null && childDisplayDesc instanceof TaskChildTask) {
                    TaskChildTask taskChildTask = (TaskChildTask) childDisplayDesc;
                    TaskChildViewItem childViewItem = new TaskChildViewItem(getContext());
                    if (taskChildTask.getTitle() != null) {
                        childViewItem.setContentTitle(taskChildTask.getTitle());
                    }
                    // setBtnColor runs before setBtnContent because setBtnContent reads the flag
                    // it stores. An unfinished task gets an enabled button with its own label, and
                    // a finished one shows "已完成".
                    childViewItem.setBtnColor(taskChildTask.isHasFinished() ? false : true);
                    if (taskChildTask.getSubtitleUrl() != null) {
                        childViewItem.setTotalJump(taskChildTask.getSubtitleUrl());
                    }
                    if (taskChildTask.getSubtitle() != null) {
                        childViewItem.setContentSubtitle(taskChildTask.getSubtitle());
                    }
                    if (taskChildTask.getChildButtonTitle() != null) {
                        childViewItem.setBtnContent(taskChildTask.getChildButtonTitle());
                    }
                    if (taskChildTask.getUrl() != null) {
                        childViewItem.setBtnJump(taskChildTask.getUrl());
                    }
                    // The divider is hidden on the row built from the last list index; with three
                    // TaskChildTask children, index 2 has no line. If the last node is skipped,
                    // the row before it keeps its line.
                    if (i == nodes.size() - 1) {
                        childViewItem.setLineBottomVisible(false);
                    } else {
                        childViewItem.setLineBottomVisible(true);
                    }
                    ll_content.addView(childViewItem);
                }
            }
        }
    }
}
