/*
 * A LinearLayout that shows one guide row: a text, an optional button and a divider, filled from
 * the list_data of a MainPageDataPageStructEntity. setUpView stores the model id and position,
 * then bindData fills the row. Later refreshes arrive through onEvent, as an Intent whose action
 * equals that model id, or through getDynamicData, as a bus entity with the same model_id. Both
 * rebind using the stored position. A click on the row or the button records a stat event, opens
 * target_url as a native or web page and sends a tip-back request. The RxEvents binding is created
 * at construction, dropped on focus loss or detach, and created again on focus gain or on attach
 * with focus.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi;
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

public class SellerPageGuideSingleBtnView extends LinearLayout {

    private Context context;
    private TextView guideText;
    private TextView guideButton;
    private View lineView, spaceView;
    private LinearLayout guideLayout;

    private BroadcastReceiver receiver;
    private String modelId;
    private int position;
    private boolean bound = false;

    UnBinder binder;

    public SellerPageGuideSingleBtnView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public SellerPageGuideSingleBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_seller_page_guide_single_btn, this);
        guideText = (TextView) findViewById(R.id.tv_guide_text);
        guideButton = (Button) findViewById(R.id.btn_guide);
        lineView = findViewById(R.id.view_line);
        spaceView = findViewById(R.id.view_space);
        guideLayout = (LinearLayout) findViewById(R.id.ll_guide_single_btn);

        // The binding exists from construction, before the view is attached, so dynamic data can
        // be received as soon as the view exists.
        binder = RxEvents.getInstance().binding(this);

    }

    /**
     * When the entity is null, setUpView only hides the row and keeps the earlier modelId and
     * position. Otherwise type is stored as position and later reaches handleGuideClick, where 1
     * selects the seller stat page.
     */
    public void setUpView(MainPageDataPageStructEntity mainPageDataPageStructEntity, int type) {
        if (mainPageDataPageStructEntity == null) {
            guideLayout.setVisibility(GONE);
            return;
        }

        this.position = type;
        // The model id is kept in the same String.valueOf form that getDynamicData compares
        // against. Until setUpView runs, modelId is null, so neither refresh path matches.
        modelId = mainPageDataPageStructEntity.model_id + "";
        bindData(mainPageDataPageStructEntity, type);
    }

    private void bindData(MainPageDataPageStructEntity mainPageDataPageStructEntity, final int type) {
        // A null or empty list hides the whole row, including its divider views.
        if (mainPageDataPageStructEntity.list_data == null || mainPageDataPageStructEntity.list_data.size() <= 0) {
            guideLayout.setVisibility(GONE);
            return;
        }
        guideLayout.setVisibility(VISIBLE);
        guideLayout.setOnClickListener(null);
        guideButton.setOnClickListener(null);

        // Each entry overwrites the previous one, so the last entry decides button visibility.
        // Example with two entries: first right_text "A", second empty. The button ends hidden.
        for (int i = 0; i < mainPageDataPageStructEntity.list_data.size(); i++) {
            final MainPageListDataEntity mainPageListData = mainPageDataPageStructEntity.list_data.get(i);
            // An empty left_text leaves the earlier text in place, even text left over from a
            // previous bind.
            if (!TextUtils.isEmpty(mainPageListData.left_text)) {
                guideText.setText(mainPageListData.left_text);
            }
            if (!TextUtils.isEmpty(mainPageListData.right_text)) {
                guideButton.setText(mainPageListData.right_text);
                guideButton.setVisibility(VISIBLE);
            } else {
                guideButton.setVisibility(GONE);
            }

            // Listeners are only replaced when target_url is non-empty, so clicks go to the last
            // entry that has a URL. If none has one, there are none: an earlier bind's were cleared.
            if (!TextUtils.isEmpty(mainPageListData.target_url)) {
                guideLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // When XClickUtil reports a fast repeat click, the method returns early,
                        // so the jump and the report are skipped.
                        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/SellerPageGuideSingleBtnView$1");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        handleGuideClick(mainPageListData, type);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                guideButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/SellerPageGuideSingleBtnView$2");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        handleGuideClick(mainPageListData, type);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

        }


        // The divider is applied only when the list is non-empty, because the empty case returned
        // earlier.
        updateDividerVisibility(mainPageDataPageStructEntity.divider);

    }


    /**
     * Only intents whose action equals modelId are handled. The callback gets true on any match,
     * even when the extra carries no entity.
     */
    public void onEvent(IEventCallback<Intent, Boolean> cb1) {

        Intent intent = cb1.getEvent();
        if (intent == null) return;

        if (intent.getAction().equals(modelId)) {
            MainPageDataPageStructEntity mainPageDataPageStructEntity = (MainPageDataPageStructEntity)
                    intent.getSerializableExtra(MainSubPageFragment.dynamicDataKey);

            // A missing or null extra keeps the current content and still acknowledges the event.
            if (mainPageDataPageStructEntity != null)
                bindData(mainPageDataPageStructEntity, position);

            cb1.onCallback(true);
        }
    }

    /**
     * 接收RxBus推送的动态数据并刷新
     */
    public void getDynamicData(MainPageDataPageStructEntity mainPageDataPageStructEntity) {

        // A rebind happens only for a matching model_id, but "banner_visible" is posted for every
        // non-null entity, matching or not.
        if (mainPageDataPageStructEntity == null) return;

        if (String.valueOf(mainPageDataPageStructEntity.model_id).equals(modelId))
            bindData(mainPageDataPageStructEntity, position);


        RxEvents.getInstance().post("banner_visible", "");

    }

    /**
     * Values other than 0, 1 and 2 leave both divider views as they were.
     */
    private void updateDividerVisibility(int divider) {

        //0:无, 1:线条, 2:线条和间距
        if (divider == 0) {
            lineView.setVisibility(GONE);
            spaceView.setVisibility(GONE);
        } else if (divider == 1) {
            lineView.setVisibility(VISIBLE);
            spaceView.setVisibility(GONE);
        } else if (divider == 2) {
            lineView.setVisibility(VISIBLE);
            spaceView.setVisibility(VISIBLE);
        }
    }

    /**
     * Stat tracking, the jump and the report share one try block. If an earlier step throws, the
     * later steps are skipped and the exception is only logged, so a click never propagates an
     * error.
     */
    private void handleGuideClick(MainPageListDataEntity mainPageListDataEntity, int type) {

        try {
            if (type == 1) {
                StatServiceUtil.trackEvent("seller_home", "source", "channel_" + YmtMainApp.sessionCount + "_guide", "function", mainPageListDataEntity.left_text, "source", mainPageListDataEntity.target_url);
            } else {
                StatServiceUtil.trackEvent("buyer_main_page", "source", "channel_" + YmtMainApp.sessionCount + "_guide", "function", mainPageListDataEntity.left_text, "source", mainPageListDataEntity.target_url);
            }
            // target_url is non-empty here, because listeners are only attached in that case. The
            // URL is trimmed so leading spaces do not defeat the prefix checks.
            String afterTrimStr = mainPageListDataEntity.target_url.trim();
            if (afterTrimStr.startsWith("ymtpage://")) { //原生界面
                PluginWorkHelper.jump(afterTrimStr);
            } else if (afterTrimStr.startsWith("http")) {//h5界面
                PluginWorkHelper.jumpWebPage(afterTrimStr);
            }

            reportTipBack(mainPageListDataEntity);
        } catch (Exception ex) {
            LocalLog.log(ex, "com/cyrotec/app/mass/ymt_main/view/SellerPageGuideSingleBtnView");
            ex.printStackTrace();
        }

    }

    /**
     * Losing window focus drops the subscription, so a view without focus ignores bus events until
     * focus returns.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The null check stops a second subscription from being added when the binding from
            // construction or attach is still live.
            if (binder == null) {
                binder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (binder != null && !binder.isUnbind()) {
                binder.unbind();
                binder = null;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After reattachment, binding waits for onWindowFocusChanged unless the window already has
        // focus.
        if (hasWindowFocus() && binder == null) {
            binder = RxEvents.getInstance().binding(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // binder is set to null after unbinding, so a later focus gain or attach can create a
        // fresh binding.
        if (binder != null && !binder.isUnbind()) {
            binder.unbind();
            binder = null;
        }
    }

    /**
     * The request carries business_line, away_type and logid from the clicked entry. The response
     * is ignored.
     */
    private void reportTipBack(MainPageListDataEntity mainPageListDataEntity) {
        MainPageApi.MainPageTipBackRequest mainPageTipBackRequest = new MainPageApi.MainPageTipBackRequest(mainPageListDataEntity.business_line, mainPageListDataEntity.away_type, mainPageListDataEntity.logid);
        API.fetch(mainPageTipBackRequest, new APICallback<MainPageApi.MainPageTipBackResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, MainPageApi.MainPageTipBackResponse response) {
            }
        }, this);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A RuntimeException thrown while drawing children is logged and traced instead of
        // propagating. Children after the failing one are not drawn in that frame.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException ex) {
            LocalLog.log(ex, "com/cyrotec/app/mass/ymt_main/view/SellerPageGuideSingleBtnView");
            Trace.d("dispatchDraw error" + getClass().getName(), ex.getMessage(), "com/cyrotec/app/mass/ymt_main/view/SellerPageGuideSingleBtnView");
            ex.printStackTrace();
        }

    }


}
