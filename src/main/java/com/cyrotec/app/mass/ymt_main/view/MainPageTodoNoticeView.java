/*
 * Shows a single to-do notice row on the main page, built from the first entry of a page-structure
 * entity's list_data. Data arrives by two paths. setUpView records the model_id and binds. The
 * generated event binder passes "dynamic_data" events to getDynamicData, which binds only when the
 * model_id matches. The event subscription is created in the constructor and is then dropped and
 * recreated through updateEventBinding as window focus and attachment change. The root stays
 * hidden until a bind finds a non-empty list.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class MainPageTodoNoticeView extends MainPageBaseView {
    private ImageView leftIcon;
    private TextView titleView;
    private TextView rightTextView;
    private View rootView;
    private View containerView;
    private View dividerView;
    private View arrowView;
    /**
     * Stays 0 until setUpView runs, so before that only events whose model_id is 0 pass the check
     * in getDynamicData.
     */
    private int modelId;

    private UnBinder eventBinder;
    public static final String UPGRADE_PAGE_NAME = "seller_main_page_upgrade";

    public MainPageTodoNoticeView(Context context) {
        super(context);
        // Subscribes before the view is attached, so events can be delivered early; because the
        // field is then non-null, onAttachedToWindow does not subscribe a second time.
        eventBinder = RxEvents.getInstance().binding(this);
    }

    @Override
    protected void inflateAndInitView() {
        LayoutInflater.from(context).inflate(R.layout.view_main_page_todo_notice, this);
        leftIcon = findViewById(R.id.iv_left);
        titleView = findViewById(R.id.tv_title);
        rightTextView = findViewById(R.id.tv_right);
        containerView = findViewById(R.id.rl_container);
        dividerView = findViewById(R.id.iv_vertical_divider);
        arrowView = findViewById(R.id.iv_arrow_right);
        rootView = findViewById(R.id.ll_todo_notice_root);
        // Kept hidden until bindData finds a first entry to show.
        rootView.setVisibility(GONE);
    }

    public void getDynamicData(MainPageDataPageStructEntity pagestruct) {
        // Example: after setUpView with model_id 7, an event with model_id 7 rebinds the row and
        // one with model_id 3 is ignored.
        if (pagestruct != null && pagestruct.model_id == modelId) {
            bindData(pagestruct);
        }
    }

    @Override
    public void setUpView(MainPageDataPageStructEntity pagestruct) {
        // The base call runs even for a null pagestruct; the early return that follows keeps the
        // previous modelId.
        super.setUpView(pagestruct);
        if (pagestruct == null) {
            return;
        }
        modelId = pagestruct.model_id;
        bindData(pagestruct);
    }

    private void bindData(MainPageDataPageStructEntity pagestruct) {
        // An empty list hides the whole row; when the first entry is null, nothing changes and the
        // row keeps its current visibility.
        if (!ListUtil.isEmpty(pagestruct.list_data)) {
            final MainPageListDataEntity dataEntity = pagestruct.list_data.get(0);
            if (dataEntity != null) {
                rootView.setVisibility(VISIBLE);

                // An empty image url leaves the previously loaded icon in place.
                if (!TextUtils.isEmpty(dataEntity.left_img)) {
                    ImageLoadManager.loadImage(context, dataEntity.left_img, leftIcon);
                }
                // An empty title keeps the old text but hides the divider; in the same way, an
                // empty right text below keeps the old text but hides the arrow.
                if (!TextUtils.isEmpty(dataEntity.title)) {
                    titleView.setText(dataEntity.title);
                    dividerView.setVisibility(VISIBLE);
                } else {
                    dividerView.setVisibility(GONE);
                }

                if (!TextUtils.isEmpty(dataEntity.right_text)) {
                    rightTextView.setText(dataEntity.right_text);
                    arrowView.setVisibility(VISIBLE);
                } else {
                    arrowView.setVisibility(GONE);
                }

                // The listener is set when a target url exists and cleared otherwise. It jumps to the
                // url of the entry captured in this bind.
                if (!TextUtils.isEmpty(dataEntity.target_url)) {
                    containerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageTodoNoticeView$$Lambda$1");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            StatServiceUtil.trackEvent(UPGRADE_PAGE_NAME, "function", "todo_notice");
                            // Uses the url of the dataEntity captured here, so a later bind must
                            // replace this listener to change the target.
                            PluginWorkHelper.jump(dataEntity.target_url);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                } else {
                    // Removes the listener from an earlier bind so a stale url is not opened.
                    containerView.setOnClickListener(null);
                }
            }
        } else {
            rootView.setVisibility(GONE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing focus drops the subscription, and regaining it creates a new one.
        updateEventBinding(hasWindowFocus);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An attach without focus waits for onWindowFocusChanged before it subscribes.
        if (hasWindowFocus()) {
            updateEventBinding(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateEventBinding(false);
    }

    /**
     * 界面可见状态改变监听回调
     *
     * @param changedView 改变可见状态的view
     * @param visibility  改变后的可见状态
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // Only forwards to the superclass; visibility changes do not touch the event binding.
        super.onVisibilityChanged(changedView, visibility);

    }

    private void updateEventBinding(boolean bind) {
        if (bind) {
            // The null check keeps repeated focus or attach callbacks from creating duplicate
            // subscriptions.
            if (eventBinder == null) {
                eventBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            // The field is cleared after unbinding so that the next bind call creates a fresh
            // UnBinder instead of reusing a spent one.
            if (eventBinder != null && !eventBinder.isUnbind()) {
                eventBinder.unbind();
                eventBinder = null;
            }
        }
    }
}
