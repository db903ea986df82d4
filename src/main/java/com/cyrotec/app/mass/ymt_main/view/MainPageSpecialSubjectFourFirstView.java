/*
 * Renders a home-page block of four tappable images from a MainPageDataPageStructEntity, with the
 * first four list items mapped in order onto four image slots. initViews inflates the layout and
 * collects the slots into subjectImages. setUpView hides the block unless there are at least four
 * items, sets the divider style, loads each icon_url, makes the slot visible and wires up a click
 * listener. Each click runs through instrumentation hooks and a fast-repeat check, then
 * trackAndJump records an event and routes the trimmed target_url by its prefix. dispatchDraw
 * catches runtime errors from drawing the children and logs them.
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

public class MainPageSpecialSubjectFourFirstView extends LinearLayout {

    /**
     * Hidden as a whole when fewer than four items arrive.
     */
    private LinearLayout subjectContainer;
    private ImageView ivSubjectOne;
    private ImageView ivSubjectTwo;
    private ImageView ivSubjectThree;
    private ImageView ivSubjectFour;
    private View lineView;
    private View spaceView;

    /**
     * Slot i displays list_data item i, so the views must stay in on-screen order.
     */
    private ImageView subjectImages[];

    /**
     * Needed only by initViews for inflation, so it is assigned before initViews runs.
     */
    private Context context;


    public MainPageSpecialSubjectFourFirstView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initViews();
    }

    public MainPageSpecialSubjectFourFirstView(Context context) {
        super(context);
        this.context = context;

        initViews();
    }

    /**
     * subjectImages is filled only after every lookup, so it holds the resolved slot views that
     * setUpView iterates.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_main_page_special_subject_four_second, this);
        ivSubjectOne = (ImageView) findViewById(R.id.iv_special_subject_four_1);
        ivSubjectTwo = (ImageView) findViewById(R.id.iv_special_subject_four_2);
        ivSubjectThree = (ImageView) findViewById(R.id.iv_special_subject_four_3);
        ivSubjectFour = (ImageView) findViewById(R.id.iv_special_subject_four_4);
        subjectContainer= (LinearLayout) findViewById(R.id.ll_special_subject);
        subjectImages = new ImageView[]{ivSubjectOne,ivSubjectTwo,ivSubjectThree,ivSubjectFour};
        lineView = findViewById(R.id.view_line);
        spaceView = findViewById(R.id.view_space);
    }


    /**
     * position is forwarded to trackAndJump as its version, where 1 picks the seller event name.
     */
    public void setUpView(final MainPageDataPageStructEntity entity, final int position) {

        // Fewer than four items hides the block and returns before the divider update. For
        // example, three items hide it, while six items show only the first four.
        if (entity == null || entity.list_data == null || entity.list_data.size() == 0 || entity.list_data.size() < 4){
            subjectContainer.setVisibility(GONE);
            return;
        }else {
            subjectContainer.setVisibility(VISIBLE);
        }

        updateDividerVisibility(entity.divider);

        ArrayList<MainPageListDataEntity> list_data = entity.list_data;

        if (list_data.size() < 4){
            return;
        }

        // The loop runs over the four slots, so any items after the fourth are ignored.
        for (int i = 0; i < subjectImages.length; i++) {
            // A null item leaves its slot untouched, including any image and listener from an
            // earlier bind.
            if (list_data.get(i) != null){
                // Copied into a final local so each listener captures its own item rather than the
                // loop index.
                final MainPageListDataEntity entity1 = list_data.get(i);
                ImageLoader.getInstance().displayImage(list_data.get(i).icon_url, subjectImages[i]);
                // Each bound slot is shown explicitly, but nothing here hides a slot, so an
                // unbound slot keeps whatever visibility it already had.
                subjectImages[i].setVisibility(View.VISIBLE);
                subjectImages[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // The key is the anonymous listener's hashCode, so each slot is throttled
                        // on its own. The exit hook still runs on a rejected click.
                        if (XClickUtil.isFastDoubleClick(hashCode(),v)){
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectFourFirstView$1");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        trackAndJump(entity1.target_url, entity1.title, position);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }


    // Reports the click, then opens the target as an app page or a web page.
    final void trackAndJump(String intent_url, String function, int version) {
        // Any exception during tracking or navigation is logged and swallowed inside this handler.
        try {
            // An empty or null URL produces neither a tracking event nor a jump.
            if (!TextUtils.isEmpty(intent_url)) {
                // A version of 1 (the caller's position) reports seller_home and anything else
                // reports buyer_main_page; the channel label includes YmtMainApp.sessionCount.
                if (version == 1) {
                    StatServiceUtil.trackEvent(new String[]{"seller_home", "source", ("channel_" + YmtMainApp.sessionCount + "_special_subject"), "function", function,"source",intent_url});
                } else {
                    StatServiceUtil.trackEvent(new String[]{"buyer_main_page", "source", ("channel_" + YmtMainApp.sessionCount + "_special_subject"), "function", function,"source",intent_url});
                }
                // Tracking has already used the raw URL, and only routing sees the trimmed value.
                intent_url = intent_url.trim();
                if (intent_url.startsWith("ymtpage://")) {
                    PluginWorkHelper.jump(intent_url);
                } else if (intent_url.startsWith("http")) {
                    PluginWorkHelper.jumpWebPage(intent_url);
                }
            }

        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectFourFirstView");
            e.printStackTrace();
        }
    }

    /**
     * 0 means no divider, 1 means a line only and 2 means a line plus a spacer. Unknown values
     * keep the current visibility of both views.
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
        // A RuntimeException from drawing the children is logged and traced rather than thrown,
        // which can leave a partly drawn frame.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectFourFirstView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/view/MainPageSpecialSubjectFourFirstView");
            e.printStackTrace();
        }
    }
}
