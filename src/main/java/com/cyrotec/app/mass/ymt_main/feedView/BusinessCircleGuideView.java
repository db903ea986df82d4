/*
 * Shows a guide block with an optional title and a flow of tab labels built from
 * entity.table_list. setUpView binds an entity, and a null entity hides the whole guide layout and
 * returns early. Each tab gets a TabClickListener holding the entity and the tab's index. On click
 * that listener looks up the tab's URL, appends the stag query parameter and jumps to the result.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleTabEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.FlowLayout;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

public class BusinessCircleGuideView extends LinearLayout {
    public TextView titleView;
    public FlowLayout tabLayout;
    public LinearLayout guideLayout;
    public BusinessCircleGuideView(Context context) {
        super(context);
        initView();
    }

    public BusinessCircleGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Public and called from both constructors; each call inflates the layout into this view
     * again.
     */
    public void initView(){
        inflate(getContext(), R.layout.view_business_circle_guide_layout, this);
        titleView = findViewById(R.id.tv_title);
        tabLayout = findViewById(R.id.fl_tab_list);
        guideLayout = findViewById(R.id.ll_guide);
    }

    public void setUpView(final UserBusinessCircleEntity entity,final String source,final String stag){
        if(entity == null){
            guideLayout.setVisibility(GONE);
            return;
        }else{
            guideLayout.setVisibility(VISIBLE);
        }
        // Both visibility and text are reset, so a rebound view does not keep an earlier title.
        titleView.setVisibility(TextUtils.isEmpty(entity.title)?GONE:VISIBLE);
        titleView.setText(TextUtils.isEmpty(entity.title)?"":entity.title);
        // The tabs are rebuilt from scratch whenever a list is present, so labels from a previous
        // bind do not pile up.
        if(entity.table_list != null){
            tabLayout.removeAllViews();
            int padding = getResources().getDimensionPixelOffset(R.dimen.px_24);
            int margin = getResources().getDimensionPixelOffset(R.dimen.px_132);
            int picSize = (DisplayUtil.getScreenWidth() - padding * 3 - margin) / 3;

            for(int i = 0;i < entity.table_list.size();i++){
                // Inflated with a null root, and only the tv_guide TextView is added to the flow
                // layout, which requires that view to have no parent of its own in that layout.
                View view = inflate(getContext(),R.layout.view_business_circle_guide_text,null);
                TextView tvGuide = view.findViewById(R.id.tv_guide);
                tvGuide.setHeight(getResources().getDimensionPixelSize(R.dimen.px_60));
                // Names longer than five characters get the smaller px_24 size in pixels; shorter
                // or empty names keep the layout's text size.
                if(!TextUtils.isEmpty(entity.table_list.get(i).name) && entity.table_list.get(i).name.length() > 5){
                    tvGuide.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.px_24));
                }
                tvGuide.setText(entity.table_list.get(i).name);
                // The index i is captured so that the click reads this same table_list entry
                // later.
                tvGuide.setOnClickListener(new TabClickListener(this, entity, source, i, stag));
                tabLayout.addView(tvGuide);
            }
        }
    }

    /**
     * A RuntimeException thrown while drawing the children is logged and swallowed instead of
     * propagating.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        }catch (RuntimeException e){
            LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleGuideView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleGuideView");
            e.printStackTrace();
        }
    }

    /**
     * Keeps the entity and the tab index rather than the URL, so the URL is read from table_list
     * at click time.
     */
    static class TabClickListener implements View.OnClickListener {
        final BusinessCircleGuideView hostView;
        final UserBusinessCircleEntity entity;
        final int position;
        final String source;
        final String stag;

        TabClickListener(BusinessCircleGuideView businessCircleGuideView, UserBusinessCircleEntity userBusinessCircleEntity, String source, int position, String stag) {
            this.hostView = businessCircleGuideView;
            this.entity = userBusinessCircleEntity;
            this.source = source;
            this.position = position;
            this.stag = stag;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (!XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleGuideView$TabClickListener");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // The event is recorded before the URL check, so a tab with an empty URL still
                // counts the click but does not jump.
                StatServiceUtil.trackEvent("dynamic_go_click", "click", this.entity.style, this.source, null);
                if (TextUtils.isEmpty(this.entity.table_list.get(this.position).url)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // stag is appended with "&" if the URL already has a query and with "?" otherwise. For
                // example, "a?b=1" becomes "a?b=1&stag=x" and "a" becomes "a?stag=x". The entity's url
                // field is left as it was, so each click appends stag once.
                String url = this.entity.table_list.get(this.position).url;
                if (url.contains("?")) {
                    url += "&stag=" + this.stag;
                } else {
                    url += "?stag=" + this.stag;
                }
                PluginWorkHelper.jump(url);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
