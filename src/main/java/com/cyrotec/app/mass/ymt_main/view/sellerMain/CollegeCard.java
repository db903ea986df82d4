/*
 * Builds the content of a college card: getChildrenView turns each child node into an inflated row
 * with title, subtitle, rounded image and a video badge, stacked in a vertical LinearLayout that
 * BaseCard places in its content area. Each row gets its own click listener holding that node's
 * display data. A click opens the row's URL, but when the data asks for login and the user is not
 * logged in it routes through the SMS login page with the URL as target; either way a stat event
 * with the row title is recorded.
 */
package com.cyrotec.app.mass.ymt_main.view.sellerMain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.BaseDisplay;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.CollegeChildDisplay;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.Node;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.SizeUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.net.URLEncoder;
import java.util.List;

public class CollegeCard extends BaseCard {
    public CollegeCard(Context context) {
        super(context);
    }

    @Override
    public View getChildrenView(List<Node> nodes) {
        LinearLayout llRoot = new LinearLayout(getContext());

        llRoot.setOrientation(LinearLayout.VERTICAL);
        // Bottom padding only, so the last row keeps px_30 of space below it inside the card.
        llRoot.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.px_30));

        llRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        // Rows are added in list order, so display order follows the nodes list; an empty list
        // gives an empty container with just its padding.
        for (Node node : nodes) {
            BaseDisplay data = node.getDisplayDesc();
            // Passing llRoot with attachToRoot false lets the row's layout params be resolved
            // against a LinearLayout while the row itself is added explicitly below.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_seller_college, llRoot, false);

            TextView tvTitle = itemView.findViewById(R.id.tv_seller_activity_title);
            TextView tvSubtitle = itemView.findViewById(R.id.tv_seller_activity_subtitle);
            ImageView ivIcon = itemView.findViewById(R.id.iv_seller_activity);
            View ivVideoIcon = itemView.findViewById(R.id.iv_seller_activity_video);
            View tvVideoStatus = itemView.findViewById(R.id.tv_seller_activity_video_status);

            // Null fields leave the text or image that the row layout already defines.
            if (data.getTitle() != null) {
                tvTitle.setText(data.getTitle());
            }
            if (data.getSubtitle() != null) {
                tvSubtitle.setText(data.getSubtitle());
            }
            if (data.getImg() != null) {
                ImageLoadManager.loadCornerImage(getContext(), data.getImg(), ivIcon, SizeUtil.px(R.dimen.px_4));
            }
            // The cast requires every child's display to be a CollegeChildDisplay, or it throws
            // ClassCastException; is_video 0 hides both the video icon and status, any other value
            // shows them.
            if (((CollegeChildDisplay) data).getIs_video() == 0) {
                ivVideoIcon.setVisibility(GONE);
                tvVideoStatus.setVisibility(GONE);
            }else{
                ivVideoIcon.setVisibility(VISIBLE);
                tvVideoStatus.setVisibility(VISIBLE);
            }

            itemView.setOnClickListener(ItemClickListener.create(data));
            llRoot.addView(itemView);
        }

        return llRoot;
    }

    static final class ItemClickListener implements View.OnClickListener {
        private final BaseDisplay display;

        private ItemClickListener(BaseDisplay baseDisplay) {
            this.display = baseDisplay;
        }

        public static View.OnClickListener create(BaseDisplay baseDisplay) {
            return new ItemClickListener(baseDisplay);
        }

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/sellerMain/CollegeCard$ItemClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            BaseDisplay baseDisplay = this.display;
            // The direct jump happens when login is not required (any login value other than 1) or
            // the user is already logged in; for example login 1 while logged out takes the else
            // path.
            if (baseDisplay.getLogin() != 1 || PhoneNumberManager.getInstance().isLoggedIn()) {
                PluginWorkHelper.jump(baseDisplay.getUrl());
            } else {
                // The row title is stored as the login way before the jump, and the target URL is
                // URL-encoded so its own query characters survive inside the targetUrl parameter.
                PhoneNumberManagerHelp.getInstance().setLoginWay(baseDisplay.getTitle());
                PluginWorkHelper.jump("sms_login?&targetUrl=" + URLEncoder.encode(baseDisplay.getUrl()));
            }
            // Tracked on both paths, after the jump call.
            StatServiceUtil.trackEvent("college_card", "function", baseDisplay.getTitle());
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
