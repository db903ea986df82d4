/*
 * Shows a panel of seller-type choices. Each click on a choice records an analytics event and
 * removes the panel. The four business types also save the choice to preferences and open the
 * quality-match page with a matching type string. "Just see" saves its value without navigating.
 * The old-login button removes the panel and opens SMS verification, and it is hidden while the
 * user is logged in. Drawing errors from children are caught and logged instead of crashing the
 * frame.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainPrefrences;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class QualityMatchSellerEntryView extends FrameLayout implements View.OnClickListener {
    /**
     * These integer codes are what selectTab writes to preferences through setSellerChooseType.
     */
    private static final int MARKET_TAB = 1; //商家类型（批发市场）
    private static final int SUPERMARKET_TAB = 2;//  商家类型（商超）
    private static final int FACTORY_TAB = 3;//      商家类型（工厂）
    private static final int EXPORT_TAB = 4;//       商家类型（外贸）
    private static final int JUST_SEE_TAB = 5;//     我自己看看
    private TextView marketText;
    private TextView supermarketText;
    private TextView factoryText;
    private TextView outingText;
    private TextView justSeeText;
    private TextView oldLoginText;

    public QualityMatchSellerEntryView(Context context) {
        super(context);
        initView(null, 0);
    }

    public QualityMatchSellerEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    public QualityMatchSellerEntryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs, defStyle);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The early return still calls onClickEventExit, so the instrumentation calls stay paired
        // when a repeat click is ignored.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/QualityMatchSellerEntryView");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.tv_wholesellmarket:
                StatServiceUtil.trackEvent("quality_match_seller_entry", "select", "market");
                // selectTab detaches the panel and saves the type before navigation starts.
                selectTab(MARKET_TAB);
                PluginWorkHelper.go2SellerQualityMatch("market");
                break;
            case R.id.tv_supermarket:
                StatServiceUtil.trackEvent("quality_match_seller_entry", "select", "supermarket");
                selectTab(SUPERMARKET_TAB);
                PluginWorkHelper.go2SellerQualityMatch("supermarket");
                break;
            case R.id.tv_factory:
                StatServiceUtil.trackEvent("quality_match_seller_entry", "select", "factory");
                selectTab(FACTORY_TAB);
                PluginWorkHelper.go2SellerQualityMatch("factory");
                break;
            case R.id.tv_outing:
                StatServiceUtil.trackEvent("quality_match_seller_entry", "select", "export");
                selectTab(EXPORT_TAB);
                PluginWorkHelper.go2SellerQualityMatch("export");
                break;
            case R.id.tv_just_see:
                StatServiceUtil.trackEvent("quality_match_seller_entry", "select", "justsee");
                // Saves JUST_SEE_TAB and closes the panel but opens no page.
                selectTab(JUST_SEE_TAB);
                break;
            case R.id.tv_old_login:
                StatServiceUtil.trackEvent("quality_match_seller_entry", "select", "oldlogin");
                // No seller type is saved on this path. The panel is removed before the SMS
                // verification screen opens.
                removeSelf();
                //跳转到登录界面
                PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", getContext());
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void initView(AttributeSet attrs, int defStyle) {
        View.inflate(getContext(), R.layout.view_quality_match_seller_entry, this);
        marketText = (TextView) findViewById(R.id.tv_wholesellmarket);
        supermarketText = (TextView) findViewById(R.id.tv_supermarket);
        factoryText = (TextView) findViewById(R.id.tv_factory);
        outingText = (TextView) findViewById(R.id.tv_outing);
        justSeeText = (TextView) findViewById(R.id.tv_just_see);
        oldLoginText = (TextView) findViewById(R.id.tv_old_login);
        marketText.setOnClickListener(this);
        supermarketText.setOnClickListener(this);
        factoryText.setOnClickListener(this);
        outingText.setOnClickListener(this);
        justSeeText.setOnClickListener(this);
        oldLoginText.setOnClickListener(this);
        // INVISIBLE keeps the button's space in the layout, so the other choices do not shift when
        // it is hidden.
        if (PhoneNumberManager.getInstance().isLogin()) {
            oldLoginText.setVisibility(INVISIBLE);
        }
    }

    /**
     * Re-applies the login rule after construction, showing the old-login button only when no user
     * is logged in. Callers can invoke it again whenever the login state may have changed.
     */
    public void updateStatus() {
        if (oldLoginText == null) {
            return;
        }
        if (PhoneNumberManager.getInstance().isLogin()) {
            oldLoginText.setVisibility(INVISIBLE);
        } else {
            oldLoginText.setVisibility(VISIBLE);
        }
    }

    private void selectTab(int tab) {
        removeSelf();
        YmtMainPrefrences.getSharedInstance().setSellerChooseType(tab);
    }

    /**
     * Does nothing when the panel is already detached, so calling it twice (for example from
     * selectTab and again later) is harmless.
     */
    public void removeSelf() {
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A RuntimeException from child drawing is logged and traced, and that frame's child
        // drawing is cut short instead of the app crashing.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/QualityMatchSellerEntryView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/view/QualityMatchSellerEntryView");
            e.printStackTrace();
        }
    }
}
