/*
 * Shows a titled row of guide buttons built from a MainPageDataPageStructEntity, and each button
 * opens its target_url when tapped. The row is re-rendered when fresh data for the same model id
 * arrives. setUpView must run first: it stores pageType and modelId, sets the dividers and
 * renders. getDynamicData and onEvent later re-render only data whose id matches modelId. The view
 * subscribes to the event bus when built. The subscription held in unBinder is cancelled when
 * window focus is lost, when the view stops being visible or when it is detached, and it is
 * recreated when focus or visibility returns.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.mass.ymt_main.fragment.MainSubPageFragment;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.interfaces.IEventCallback;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class SellerPageGuideMultiBtnView extends LinearLayout {

    private TextView titleText;
    private LinearLayout flowLayout;
    private Context context;
    private LinearLayout rootLayout;
    private View lineView, spaceView;
    private int pageType;
    private String modelId;
    private boolean isBound = false;
    private BroadcastReceiver receiver;
    /**
     * Handle to the current event bus subscription; null means not subscribed, which the lifecycle
     * callbacks check so they never bind twice.
     */
    UnBinder unBinder;

    public SellerPageGuideMultiBtnView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public SellerPageGuideMultiBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_seller_page_guide_multi_btn, this);
        titleText = (TextView)findViewById(R.id.tv_guide_text);
        flowLayout = findViewById(R.id.flow_guide_multi_layout);
        lineView = findViewById(R.id.view_line);
        spaceView = findViewById(R.id.view_space);
        rootLayout = findViewById(R.id.ll_seller_page_guide_multi);
        // Binding here means events can arrive before setUpView sets modelId; until then modelId
        // is null, the id comparison in getDynamicData is false and nothing renders.
        unBinder = RxEvents.getInstance().binding(this);

    }


    /**
     * Null data hides the whole block and leaves the earlier pageType and modelId unchanged.
     */
    public void setUpView(MainPageDataPageStructEntity data, int pageType) {
        if (data == null) {
            rootLayout.setVisibility(View.GONE);
            return;
        }
        this.rootLayout.setVisibility(View.VISIBLE);

        this.pageType = pageType;
        // The id is kept as text so it can be compared with intent actions and with incoming
        // entities' ids.
        this.modelId = String.valueOf(data.model_id);
        updateDividers(data.divider);
        renderGuide(data, pageType);

    }

    /**
     * An empty title keeps the previous title text. With null or empty list_data it returns before
     * clearing, so buttons from an earlier render stay on screen.
     */
    private void renderGuide(MainPageDataPageStructEntity data, final int pageType) {

        if(data.title_info != null&&!TextUtils.isEmpty(data.title_info.left_text)){
            titleText.setText(data.title_info.left_text);
        }

        // Sizes are read once per render and reused for every button.
        final int paddingTop = getResources().getDimensionPixelSize(R.dimen.px_12);
        int paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.px_20);
        int rightMargin = getResources().getDimensionPixelSize(R.dimen.px_16);

        if (data.list_data == null || data.list_data.size() == 0) {
            return;
        }

        if (flowLayout != null) {
            // Clearing first makes a re-render replace the earlier buttons instead of appending to
            // them.
            flowLayout.removeAllViews();
        }
        for (int i = 0; i < data.list_data.size(); i++) {
            final MainPageListDataEntity subData = data.list_data.get(i);
            // Inflated without a parent, so the margin params set next are the only layout params
            // the button gets.
            RadioButton radioButton = (RadioButton) View.inflate(context, R.layout.view_guide_mulit_btn, null);
            LinearLayout.LayoutParams marginLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            marginLayoutParams.rightMargin = rightMargin;
            radioButton.setLayoutParams(marginLayoutParams);
            // show_type 0 gets the grey outlined style with dark text; any other value gets the
            // highlighted style.
            if (subData.show_type == 0) {
                radioButton.setBackgroundResource(R.drawable.shape_bg_coner_grey_stoke);
                radioButton.setTextColor(context.getResources().getColor(R.color.color_333333));
            } else {
                radioButton.setBackgroundResource(R.drawable.shape_guide_mulit_btn);
                radioButton.setTextColor(context.getResources().getColor(R.color.color_00ac8b));
            }
            radioButton.setText(subData.title);
            radioButton.setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingTop);

            // Buttons with an empty target_url get no listener and do nothing when tapped.
            if (!TextUtils.isEmpty(subData.target_url)) {
                radioButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Fast repeated taps are dropped, and the exit call still runs first so
                        // every enter call is paired with an exit.
                        if (XClickUtil.isFastDoubleClick(this.hashCode(),v)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/SellerPageGuideMultiBtnView$1");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        try {
                            // pageType 1 is logged under seller_home and any other value under
                            // buyer_main_page; the source value embeds the app's session count.
                            if (pageType == 1) {
                                StatServiceUtil.trackEvent(new String[]{"seller_home", "source", "channel_" + YmtMainApp.sessionCount + "_guide_mulit", "function", subData.title, "source", subData.target_url});
                            } else {
                                StatServiceUtil.trackEvent(new String[]{"buyer_main_page", "source", "channel_" + YmtMainApp.sessionCount + "_guide_mulit", "function", subData.title, "source", subData.target_url});
                            }

                            String mUrl = subData.target_url.trim();
                            if (mUrl.startsWith("ymtpage://")) {
                                PluginWorkHelper.jump(mUrl);
                            } else if (mUrl.startsWith("http")) {
                                PluginWorkHelper.jumpWebPage(mUrl);
                            }
                        } catch (Exception e) {
                            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/SellerPageGuideMultiBtnView$1");
                            e.printStackTrace();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            flowLayout.addView(radioButton);
        }
    }


    public void onEvent(IEventCallback<Intent, Boolean> event) {
        Intent intent = event.getEvent();
        if (intent == null) {
            return;
        }

        // The intent's action carries the model id the update is meant for; only a match
        // re-renders and answers onCallback(true), so other intents get no reply.
        if (intent.getAction().equals(modelId)) {
            MainPageDataPageStructEntity data = (MainPageDataPageStructEntity) intent.getSerializableExtra(MainSubPageFragment.dynamicDataKey);
            if (data != null) {
                renderGuide(data, pageType);
            }
            event.onCallback(true);
        }
    }


    /**
     * Called from the event binder on the main thread for each dynamic_data event. It renders only
     * an entity whose model id matches, but it posts banner_visible for every non-null event,
     * matched or not.
     */
    public void getDynamicData(MainPageDataPageStructEntity data) {
        if (data == null)
            return;
        if (String.valueOf(data.model_id).equals(modelId)) {
            renderGuide(data, pageType);
        }
        // 通知，banner测量展示
        RxEvents.getInstance().post("banner_visible","");
    }


    /**
     * divider 0 hides both views, 1 shows the line only and 2 shows the line and the space; any
     * other value leaves visibility as it was.
     */
    private void updateDividers(int divider) {
        if (divider == 0) {
            lineView.setVisibility(View.GONE);
            spaceView.setVisibility(View.GONE);
        } else if (divider == 1) {
            lineView.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.GONE);
        } else if (divider == 2) {
            lineView.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Losing window focus cancels the subscription and clears the field. Regaining focus binds
     * only when the field is null, which keeps it to one subscription.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            if (unBinder == null) {
                unBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (unBinder != null && !unBinder.isUnbind()) {
                unBinder.unbind();
                unBinder = null;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching is handled as becoming GONE, so the subscription is cancelled when the view
        // leaves the window.
        onVisibilityChanged(this, GONE);
    }

    /**
     * changedView may be this view or an ancestor. VISIBLE binds again if there is no
     * subscription; INVISIBLE or GONE cancels it.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            if (unBinder == null) {
                unBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (unBinder != null && !unBinder.isUnbind()) {
                unBinder.unbind();
                unBinder = null;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/SellerPageGuideMultiBtnView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/view/SellerPageGuideMultiBtnView");
            e.printStackTrace();
        }
    }
}
