/*
 * Builds the seller page's activity section: a vertical list with one inflated row per Node,
 * filled from that node's display description. Tapping a row opens the description's url. Each
 * row's join button appears only when a more link exists, and tapping it opens that link. Both
 * taps are guarded against fast double clicks and recorded as seller_activity stat events. An
 * empty list gives a container holding nothing but its bottom padding.
 */
package com.cyrotec.app.mass.ymt_main.view.sellerMain;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.BaseDisplay;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.Node;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.SizeUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.List;

public class ActivityCard extends BaseCard {

    public ActivityCard(Context context) {
        super(context);
    }

    @Override
    public View getChildrenView(List<Node> nodes) {
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding spaces the last row from whatever follows the card.
        container.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.px_30));
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (final Node node : nodes) {
            // displayDesc is final within each iteration, so every row's listeners capture their
            // own node's data.
            final BaseDisplay displayDesc = node.getDisplayDesc();
            // Inflated with attachToRoot false so the row gets layout params from container; it is
            // added explicitly at the end of the loop.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_seller_activity, container, false);
            TextView tv_seller_activity_title = (TextView) view.findViewById(R.id.tv_seller_activity_title);
            TextView tv_seller_activity_subtitle = (TextView) view.findViewById(R.id.tv_seller_activity_subtitle);
            ImageView iv_seller_activity_img = (ImageView) view.findViewById(R.id.fl_seller_activity);
            TextView tv_seller_activity_join = (TextView) view.findViewById(R.id.tv_seller_activity_join);
            // A null field leaves the text or image that the row layout already defines.
            if (displayDesc.getTitle() != null) {
                tv_seller_activity_title.setText(displayDesc.getTitle());
            }
            if (displayDesc.getSubtitle() != null) {
                tv_seller_activity_subtitle.setText(displayDesc.getSubtitle());
            }
            if (displayDesc.getButtonTitle() != null) {
                tv_seller_activity_join.setText(displayDesc.getButtonTitle());
            }
            if (displayDesc.getImg() != null) {
                // The image is loaded with rounded corners of px_4.
                ImageLoadManager.loadCornerImage(getContext(), displayDesc.getImg(), iv_seller_activity_img, SizeUtil.px(R.dimen.px_4));
            }

            // An empty or null more link hides the join button with GONE, so it takes no space in
            // the row.
            if (!TextUtils.isEmpty(displayDesc.getMoreLink())) {
                tv_seller_activity_join.setVisibility(View.VISIBLE);
                tv_seller_activity_join.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every way out of this method, including the early double-click return,
                        // calls onClickEventExit to match this enter call.
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // The key is this listener's hash code, so each listener has its own
                        // double-tap guard.
                        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/sellerMain/ActivityCard$$Lambda$1");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                        PluginWorkHelper.jump(displayDesc.getMoreLink());
                        // The label joins title and button text with a hyphen, for example
                        // "Sale-Join". A null part appears as the text null.
                        StatServiceUtil.trackEvent("seller_activity", "function", displayDesc.getTitle() + "-" + displayDesc.getButtonTitle());
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                tv_seller_activity_join.setVisibility(View.GONE);
            }

            // The whole row is clickable as well, but a tap on the join button is handled by the
            // button's own listener instead of this one.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/sellerMain/ActivityCard$$Lambda$2");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    PluginWorkHelper.jump(displayDesc.getUrl());
                    // Unlike the join button, a row tap logs only the title.
                    StatServiceUtil.trackEvent("seller_activity", "function", displayDesc.getTitle());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            container.addView(view);
        }
        return container;
    }

}
