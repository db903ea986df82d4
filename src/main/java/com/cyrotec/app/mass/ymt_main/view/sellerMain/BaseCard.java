/*
 * Provides a titled card frame for the seller main page: the constructor inflates a shared card
 * layout, and show(Node) fills the title, an optional "more" row and a content area from the
 * node's display data. Subclasses supply the content by implementing getChildrenView, which show
 * calls only when the node has child nodes. Tapping the "more" row opens its URL through
 * PluginWorkHelper after a fast-double-click check.
 */
package com.cyrotec.app.mass.ymt_main.view.sellerMain;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.BaseDisplay;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.Node;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public abstract class BaseCard extends FrameLayout {

    private TextView tvTitle;
    private TextView tvMore;
    private View llMore;
    private FrameLayout flContent;

    public BaseCard(Context context) {
        super(context);
        initView();
    }

    public BaseCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor calls this, so the four view fields are set before any setter runs; an
     * override that skips super.initView() leaves them null and the setters would throw.
     */
    protected void initView(){
        inflate(getContext(), R.layout.layout_seller_main_page_card,this);
        tvTitle = findViewById(R.id.tv_seller_card_title);
        tvMore = findViewById(R.id.tv_seller_card_more);
        llMore = findViewById(R.id.ll_seller_card_more);
        flContent = findViewById(R.id.fl_seller_card_content);
    }

    public void setContentView(View childrenView){
        if (childrenView == null) {
            return;
        }
        // Clearing first keeps exactly one child in the content area when show is called again; a
        // null child leaves the previous content in place.
        flContent.removeAllViews();
        flContent.addView(childrenView);
    }

    public  void setTitle(String title){
        tvTitle.setText(title);
    }

    public void setMore(String more,String url){
        // The row is hidden when either the label or the link is empty, so a label without a link,
        // or a link without a label, never shows.
        if(TextUtils.isEmpty(more) || TextUtils.isEmpty(url)) {
            llMore.setVisibility(View.GONE);
        } else {
            llMore.setVisibility(View.VISIBLE);
            tvMore.setText(more);
            llMore.setOnClickListener(MoreClickListener.create(url));
        }
    }

    /**
     * The view argument is not used; only the URL is passed on.
     */
    static void openLink(String url, View v) {
        PluginWorkHelper.jump(url);
    }

    /**
     * 根据Node显示内容
     * @param node
     */
    public void show(Node node){
        BaseDisplay data = node.getDisplayDesc();
        // With no display data the card is left exactly as it was: title, more row and content are
        // not touched.
        if(data== null){
            return;
        }
        setTitle(data.getTitle());
        setMore(data.getMore(),data.getMoreLink());
        List<Node> nodes = node.getNodes();
        // When the node has no children, getChildrenView is not called and any earlier content
        // stays.
        if(!ListUtil.isEmpty(nodes)){
            setContentView(getChildrenView(nodes));
        }
    }

    /**
     * 获取子布局View
     * @param nodes
     * @return
     */
    public abstract View getChildrenView(List<Node> nodes);

    static final class MoreClickListener implements View.OnClickListener {
        private final String url;

        private MoreClickListener(String url) {
            this.url = url;
        }

        public static View.OnClickListener create(String url) {
            return new MoreClickListener(url);
        }

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            // A click that XClickUtil reports as a fast repeat, keyed by this listener's hash
            // code, is dropped; the exit call is still made so every onClickEventEnter is paired
            // with onClickEventExit.
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/sellerMain/BaseCard$MoreClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            BaseCard.openLink(this.url, view);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
