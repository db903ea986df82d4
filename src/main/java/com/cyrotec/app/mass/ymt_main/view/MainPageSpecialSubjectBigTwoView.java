/*
 * Renders a home-page block of up to two tappable images from a MainPageDataPageStructEntity.
 * Construction inflates the layout and caches its child views. setUpView then hides or shows the
 * block, applies the divider style through updateDividerVisibility, loads each item's icon_url
 * with the shared ImageLoader and attaches click listeners. Each click goes through the
 * instrumentation hooks and a fast-repeat check. trackAndJump then reports an event and sends the
 * item's target_url to an in-app page or a web page. dispatchDraw catches runtime errors from
 * drawing the children and logs them instead of letting them propagate.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;

public class MainPageSpecialSubjectBigTwoView extends LinearLayout {

    /**
     * Wraps both images and is hidden as a whole when setUpView gets no items.
     */
    private LinearLayout subjectContainer;
    private ImageView ivSubjectOne;
    private ImageView ivSubjectTwo;
    /**
     * Divider pieces set by updateDividerVisibility: a line, plus a spacer that is shown only for
     * divider type 2.
     */
    private View lineView;
    private View spaceView;

    /**
     * Used only to inflate the layout in initViews, so both constructors assign it before calling
     * initViews.
     */
    private Context context;

    public MainPageSpecialSubjectBigTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initViews();
    }

    public MainPageSpecialSubjectBigTwoView(Context context) {
        super(context);
        this.context = context;

        initViews();
    }


    /**
     * Inflates into this view itself, so the findViewById lookups below search the children just
     * attached; setUpView relies on every one of these fields being found.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_main_page_special_subject_big_two_v3, this);
        ivSubjectOne = (ImageView) findViewById(R.id.iv_special_subject_two_1);
        ivSubjectTwo = (ImageView) findViewById(R.id.iv_special_subject_two_2);
        subjectContainer= (LinearLayout) findViewById(R.id.ll_special_subject);
        lineView = findViewById(R.id.view_line);
        spaceView = findViewById(R.id.view_space);
    }

    /**
     * Binds up to two items and can be called again on the same view, because it resets both
     * images before binding. position is passed unchanged to trackAndJump as its version argument.
     */
    public void setUpView(final MainPageDataPageStructEntity entity, final int position) {

        // A null entity, a null list or an empty list hides the whole block and returns before the
        // divider update, so the divider keeps its earlier state.
        if (entity ==null || entity.list_data == null || entity.list_data.size() == 0){

            subjectContainer.setVisibility(GONE);
            return;
        }else {
            subjectContainer.setVisibility(VISIBLE);

        }

        updateDividerVisibility(entity.divider);

        final ArrayList<MainPageListDataEntity>  list_data = entity.list_data;

        if(list_data == null || list_data.size() <= 0){
            return;
        }

        // Both images start hidden so a reused view does not keep a stale icon, and each is shown
        // again only if its item is non-null; a one-item list leaves the second image gone.
        ivSubjectOne.setVisibility(View.GONE);
        ivSubjectTwo.setVisibility(View.GONE);

        if (null != list_data.get(0)) {
            ImageLoader.getInstance().displayImage(list_data.get(0).icon_url, ivSubjectOne);
            ivSubjectOne.setVisibility(View.VISIBLE);
            // The listener looks up list_data.get(0) when the click happens, using the list
            // reference captured when setUpView ran.
            ivSubjectOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // hashCode() here is the anonymous listener's own, so the fast-repeat check is
                    // keyed per listener; on a rejected click the exit hook still runs so enter
                    // and exit stay paired.
                    if (XClickUtil.isFastDoubleClick(hashCode(),v)){
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectBigTwoView$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    trackAndJump(list_data.get(0).target_url, list_data.get(0).title, position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // The size check protects the get(1) call, and items past index 1 are ignored; a
        // three-item list shows only the first two.
        if (list_data.size() > 1 && null != list_data.get(1)) {
            ImageLoader.getInstance().displayImage(list_data.get(1).icon_url, ivSubjectTwo);
            ivSubjectTwo.setVisibility(View.VISIBLE);
            ivSubjectTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(),v)){
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectBigTwoView$2");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    trackAndJump(list_data.get(1).target_url, list_data.get(1).title, position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

    }


    // Reports the click, then opens the target as an app page or a web page.
    final void trackAndJump(String intent_url, String function, int version) {
        // Any exception from tracking or navigation is logged here and not rethrown, so it never
        // escapes the click handler.
        try {
            // A null or empty URL does nothing, not even the tracking event.
            if (!TextUtils.isEmpty(intent_url)) {
                // version carries the caller's position: 1 reports under seller_home and any other
                // value under buyer_main_page. The channel label embeds YmtMainApp.sessionCount,
                // so a count of 3 gives channel_3_special_subject.
                if (version == 1) {
                    StatServiceUtil.trackEvent(new String[]{"seller_home", "source", ("channel_" + YmtMainApp.sessionCount + "_special_subject"), "function", function,"source",intent_url});
                } else {
                    StatServiceUtil.trackEvent(new String[]{"buyer_main_page", "source", ("channel_" + YmtMainApp.sessionCount + "_special_subject"), "function", function,"source",intent_url});
                }
                // Trimming happens only after tracking, so the event records the raw URL while
                // routing uses the trimmed one, and leading spaces cannot defeat the prefix
                // checks.
                intent_url = intent_url.trim();
                if (intent_url.startsWith("ymtpage://")) {
                    PluginWorkHelper.jump(intent_url);
                } else if (intent_url.startsWith("http")) {
                    PluginWorkHelper.jumpWebPage(intent_url);
                }
            }

        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectBigTwoView");
            e.printStackTrace();
        }
    }

    /**
     * Maps 0 to no divider, 1 to the line only and 2 to the line plus the spacer; any other value
     * leaves both views as they were.
     */
    private void updateDividerVisibility(int divider_type){
        if (divider_type ==0){
            lineView.setVisibility(GONE);
            spaceView.setVisibility(GONE);
        }else if (divider_type == 1){
            lineView.setVisibility(VISIBLE);
            spaceView.setVisibility(GONE);
        }else if (divider_type == 2){
            lineView.setVisibility(VISIBLE);
            spaceView.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A RuntimeException while drawing children is logged and traced instead of propagating,
        // which can leave that frame partly drawn.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectBigTwoView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectBigTwoView");
            e.printStackTrace();
        }
    }

}
