/*
 * A LinearLayout card for one logistics entry on the main page. It inflates its own layout once.
 * setUpView then fills the avatar, name, rating, company name and a row of divided tags from a
 * MainPageListDataEntity, and attaches a click listener to the inner list container. Each text
 * field is shown only when non-empty and set to GONE otherwise, so a reused card does not keep
 * stale text visible. The listener captures the entity, position and channel at bind time. On tap
 * it routes the target URL to an in-app page or a web page, then records a stat event whose name
 * depends on the position.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class MainPageLogisticsItemView extends LinearLayout {

    private ImageView logisticsImage;
    private TextView logisticsName;
    private TextView logisticsGrade;
    private TextView companyName;
    private LinearLayout tagContainer;
    /**
     * Context from the constructor, used to build tag views and read resources during setUpView.
     */
    private Context context;
    /**
     * The only part of the card that gets a click listener from this class.
     */
    private LinearLayout fixedListContainer;

    public MainPageLogisticsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public MainPageLogisticsItemView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Must run before setUpView, which dereferences every view found here; both constructors call
     * it. The layout is inflated with this view as its parent, so the ids are looked up among its
     * children.
     */
    private void initViews(){
        LayoutInflater.from(context).inflate(R.layout.view_main_page_logistics_layout, this);
        logisticsImage = (ImageView) findViewById(R.id.iv_logistics);
        logisticsName = (TextView) findViewById(R.id.tv_logistics_name);
        logisticsGrade = (TextView) findViewById(R.id.tv_logistics_grade);
        companyName = (TextView) findViewById(R.id.tv_logistics_company_name);
        tagContainer = (LinearLayout) findViewById(R.id.ll_logistics_tag);
        fixedListContainer = (LinearLayout) findViewById(R.id.ll_fixed_list);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A RuntimeException while drawing children is logged and swallowed. The card may then
        // draw only partly, but the frame does not crash.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageLogisticsItemView");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/view/MainPageLogisticsItemView");
            e.printStackTrace();
        }
    }

    public void setUpView(final MainPageListDataEntity entity, final int position, final String channel) {
        // Set on every bind, including the null case, so the scale type never depends on earlier
        // state.
        logisticsImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // A null entity hides the whole card. The tags and click listener from the previous bind
        // stay in place.
        if (entity == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        // 头像
        if (TextUtils.isEmpty(entity.icon_url)) {
            // icon_url is empty here, so img is the fallback, requested at the same px_140 square
            // size.
            if (!TextUtils.isEmpty(entity.img)) {
                ImageLoader.getInstance().displayImage(PicUtil.PicUrlParse(entity.img, YmtMainApp.getAppInstance().getResources()
                                .getDimensionPixelSize(R.dimen.px_140),
                        YmtMainApp.getAppInstance().getResources()
                                .getDimensionPixelSize(R.dimen.px_140)),
                        logisticsImage);
            } else {
                // Neither URL is set. Cancelling the pending task stops an earlier request from
                // later filling this reused view, and the drawable is cleared as well.
                ImageLoader.getInstance().cancelDisplayTask(logisticsImage);
                logisticsImage.setImageDrawable(null);
            }
        } else {
            // A non-empty icon_url always takes priority over img and is requested at px_140 by
            // px_140.
            ImageLoader.getInstance().displayImage(PicUtil.PicUrlParse(entity.icon_url, YmtMainApp.getAppInstance().getResources()
                            .getDimensionPixelSize(R.dimen.px_140),
                    YmtMainApp.getAppInstance().getResources()
                            .getDimensionPixelSize(R.dimen.px_140)),
                    logisticsImage);
        }

        // 姓名
        if (!TextUtils.isEmpty(entity.top_text)) {
            // The name, rating and company fields all follow the same rule: set and shown when
            // non-empty, otherwise GONE, which also frees their layout space.
            logisticsName.setText(entity.top_text);
            logisticsName.setVisibility(VISIBLE);
        } else {
            logisticsName.setVisibility(GONE);
        }

        // 评价
        if (!TextUtils.isEmpty(entity.top_text_right)) {
            logisticsGrade.setText(entity.top_text_right);
            logisticsGrade.setVisibility(VISIBLE);
        } else {
            logisticsGrade.setVisibility(GONE);
        }

        // 公司名
        if (!TextUtils.isEmpty(entity.middle_text_left_1)) {
            companyName.setText(entity.middle_text_left_1);
            companyName.setVisibility(VISIBLE);
        } else {
            companyName.setVisibility(GONE);
        }

        // 多个分割的TAG
        // Tags are rebuilt from scratch, so repeated binds do not stack them.
        tagContainer.removeAllViews();
        // For n tags the row holds 2n-1 children: n TextViews with n-1 dividers between them.
        // Example: tags A, B and C give A | B | C, which is five children. An empty or null list
        // leaves the row empty.
        if (entity.bottom_text_group != null && entity.bottom_text_group.size() > 0) {
            for (int i = 0; i < entity.bottom_text_group.size(); i++) {
                TextView textView = new TextView(context);
                textView.setText(entity.bottom_text_group.get(i));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.px_24));
                textView.setTextColor(context.getResources().getColor(R.color.color_41A5FB));
                // The first tag has only right padding, so its text lines up with the row's start.
                // Later tags are padded px_14 on both sides so they sit evenly around the
                // dividers.
                if (i == 0) {
                    textView.setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.px_14), 0);
                } else {
                    textView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.px_14), 0,
                            context.getResources().getDimensionPixelSize(R.dimen.px_14), 0);
                }
                tagContainer.addView(textView);

                //最后一个不需要添加分隔符
                if (i == entity.bottom_text_group.size() - 1) {
                    break;
                }

                View view = new View(context);
                view.setBackgroundColor(context.getResources().getColor(R.color.color_cfcfcf));

                // Each divider is a gray bar px_2 wide and px_14 tall.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.px_2)
                        , context.getResources().getDimensionPixelSize(R.dimen.px_14));
                view.setLayoutParams(params);

                tagContainer.addView(view);
            }
        }

        // Each bind installs a new listener in place of the old one, so a tap always acts on the
        // entity, position and channel from the latest setUpView call.
        fixedListContainer.setOnClickListener(new CardClickListener(this, position, entity, channel));

    }

    /**
     * Holds a snapshot of the bound values, so a tap acts on the data that was shown when the
     * listener was set.
     */
    static class CardClickListener implements View.OnClickListener {
        final MainPageLogisticsItemView itemView;
        final String channel;
        final MainPageListDataEntity entity;
        final int position;

        CardClickListener(MainPageLogisticsItemView mainPageLogisticsItemView, int position, MainPageListDataEntity mainPageListDataEntity, String channel) {
            this.itemView = mainPageLogisticsItemView;
            this.position = position;
            this.entity = mainPageListDataEntity;
            this.channel = channel;
        }

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            // The double-click guard is keyed by this listener's hashCode. The early return still
            // calls the exit hook.
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/MainPageLogisticsItemView$CardClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            int position = this.position;
            String target_url = this.entity.target_url;
            // A null or empty URL causes no jump and no stat event.
            if (!TextUtils.isEmpty(target_url)) {
                try {
                    if (target_url.startsWith("ymtpage://")) {
                        try {
                            PluginWorkHelper.jump(target_url);
                        } catch (Exception e) {
                            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageLogisticsItemView$CardClickListener");
                            e.printStackTrace();
                        }
                    } else {
                        PluginWorkHelper.jumpWebPage(target_url);
                    }
                    // Position 2 is logged under "buyer_main_page" and every other position under
                    // "seller_home". The source value joins "channel_", the session count and the
                    // channel with no separator. For example, a session count of 3 and channel
                    // "home" give "channel_3home".
                    if (this.position == 2) {
                        StatServiceUtil.trackEvent(new String[]{"buyer_main_page", "source", "channel_" + YmtMainApp.sessionCount + this.channel, "related_id", "" + this.entity.id, "source", this.entity.target_url});
                    } else {
                        StatServiceUtil.trackEvent(new String[]{"seller_home", "source", "channel_" + YmtMainApp.sessionCount + this.channel, "related_id", "" + this.entity.id, "source", this.entity.target_url});
                    }
                } catch (Exception e2) {
                    // A failure in the web jump or the stat call is logged, and the tap ends
                    // normally with the exit hook.
                    LocalLog.log(e2, "com/cyrotec/app/mass/ymt_main/view/MainPageLogisticsItemView$CardClickListener");
                    e2.printStackTrace();
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
