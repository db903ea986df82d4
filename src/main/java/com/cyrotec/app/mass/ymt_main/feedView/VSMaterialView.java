/*
 * Shows a horizontally scrolling list of material items under an optional title bar. initView
 * builds the RecyclerView once, with spacing decoration and a single VSMaterialAdapter. setUpView
 * then sets the page id, applies the background and configures the title bar from the block's
 * displayDesc, then hands the block's nodes to that adapter. The title bar and the divider line
 * are shown alternately. The "more" control jumps to the block's actionTarget and records a
 * statistics event first.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.adapter.VSMaterialAdapter;
import com.cyrotec.app.plugin.common.entity.DisplayDescEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.SpaceItemDecoration;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import rx.functions.Action1;

public class VSMaterialView extends LinearLayout{

    private VSListTitleView titleView;
    private RecyclerView recyclerView;
    private View dividerView;

    private VSMaterialAdapter adapter;

    public VSMaterialView(Context context) {
        this(context, null);
    }

    public VSMaterialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VSMaterialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        inflate(getContext(), R.layout.view_vertical_material, this);
        titleView = (VSListTitleView)findViewById(R.id.vs_title);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        dividerView = findViewById(R.id.view_line);
        // Uses the constructor's context argument rather than getContext().
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.px_20));
        decoration.setSpaceType(4);
        recyclerView.addItemDecoration(decoration);
        // Created once here and reused by every setUpView call, which only pushes new data into
        // it.
        adapter = new VSMaterialAdapter(context, linearLayoutManager, "normal");
        recyclerView.setAdapter(adapter);
    }

    String pageName;

    public void setUpView(MainPageStructEntity central, String pageName) {
        this.pageName = pageName;
        // The adapter's page id is updated before the null check, so it changes even when central
        // is null.
        adapter.setPageId(pageName);
        if (central == null) return;
        DisplayDescEntity displayDesc = central.displayDesc;
        setTotalBackground(central);
        if (titleView != null) {
            // The title bar appears when either the title or the top-right title is non-empty. If
            // both are empty, or displayDesc is null, the bar is hidden and the divider shown
            // instead.
            if(displayDesc != null && ((displayDesc.title != null && !TextUtils.isEmpty(displayDesc.title)) ||
                    (displayDesc.topRightTitle != null && !TextUtils.isEmpty(displayDesc.topRightTitle)))){
                TextView tvName = titleView.getTv_name();
                TextView tvMore = titleView.getTv_more();
                LinearLayout tvMoreIcon = titleView.getTv_more_icon();
                titleView.setVisibility(View.VISIBLE);
                // The divider appears only when the title bar is hidden, so exactly one separates
                // this section from the one above.
                dividerView.setVisibility(View.GONE);
                if (tvName != null) {
                    if (displayDesc.title != null && !TextUtils.isEmpty(displayDesc.title)) {
                        tvName.setText(displayDesc.title);
                        tvName.setVisibility(View.VISIBLE);
                    } else {
                        tvName.setVisibility(View.GONE);
                    }
                }
                if (tvMore != null && tvMoreIcon != null) {
                    if (displayDesc.topRightTitle != null && !TextUtils.isEmpty(displayDesc.topRightTitle)) {
                        tvMore.setText(displayDesc.topRightTitle);
                        tvMore.setVisibility(View.VISIBLE);
                        tvMoreIcon.setVisibility(VISIBLE);
                        // The listener is bound to the block entity itself, not a node, so "more"
                        // opens the block-level actionTarget. Each setUpView replaces it.
                        tvMoreIcon.setOnClickListener(new MoreClickListener(this, central));
                    } else {
                        tvMore.setVisibility(View.GONE);
                        tvMoreIcon.setVisibility(View.GONE);
                    }
                }
            }else {
                titleView.setVisibility(View.GONE);
                dividerView.setVisibility(View.VISIBLE);
            }
        }
        // Null or empty nodes leave the adapter's previous items in place.
        if(central.nodes != null && central.nodes.size() > 0){
            adapter.updateData(central.nodes);
        }
    }

    /**
     * Same image, then colour, then default order as VSHotWordView, but the default colour
     * resource differs. A malformed colour string is logged and the background is left unchanged.
     */
    public void setTotalBackground(final MainPageStructEntity central) {
        if (central != null) {
            try {
                DisplayDescEntity displayDesc = central.displayDesc;
                if (displayDesc != null && displayDesc.bgImage != null && !TextUtils.isEmpty(displayDesc.bgImage)) {
                    ImageLoadManager.loadDrawable(getContext(), displayDesc.bgImage, SetBackgroundAction.of(this));
                } else if (displayDesc != null && displayDesc.bgColor != null && !TextUtils.isEmpty(displayDesc.bgColor)) {
                    this.setBackgroundColor(Color.parseColor(displayDesc.bgColor));
                } else {
                    this.setBackgroundColor(getResources().getColor(R.color.color_f2f2f2));
                }
            } catch (Exception exp) {
                LocalLog.log(exp,"com/cyrotec/app/mass/ymt_main/feedView/VSMaterialView");
            }
        }
    }

    /**
     * Static listener holding its owner so it can read owner.pageName for the statistics event.
     */
    static class MoreClickListener implements View.OnClickListener{
        final VSMaterialView owner;
        final MainPageStructEntity entity;
        MoreClickListener(VSMaterialView owner, MainPageStructEntity entity) {
            this.owner = owner;
            this.entity = entity;
        }

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            // A fast repeated click is ignored, but the instrumentation exit is still called to
            // pair with the enter above.
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/VSMaterialView$MoreClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            if (entity.actionTarget != null) {
                // The source value is the fixed label "更多" rather than a node title, since this
                // listener is bound to the block as a whole.
                StatServiceUtil.trackEvent(new String[]{"vs_page_" + owner.pageName, "function", "material", "source", "更多"});
                PluginWorkHelper.jump(entity.actionTarget);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Callback given to ImageLoadManager; it casts the loaded object to Drawable and sets it as
     * the section background.
     */
    static final class SetBackgroundAction implements Action1 {
        private final VSMaterialView view;
        private SetBackgroundAction(VSMaterialView view){ this.view = view;}
        public static Action1 of(VSMaterialView view){ return new SetBackgroundAction(view); }
        @Override
        public void call(Object o) {
           ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/VSMaterialView$SetBackgroundAction","rx");
        view.setBackground((Drawable) o);

        }
    }

}
