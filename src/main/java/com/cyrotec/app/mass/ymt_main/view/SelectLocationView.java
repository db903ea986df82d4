/*
 * Shows the current region label with an update control that opens location picking through
 * `PluginWorkHelper.goSelectLocation`. A picked location comes back as an `RxEvents` event, which
 * the generated binder passes to `setLocation`. Once stored, that value takes precedence in
 * `setUpView` over the page data. The event binding is made at init, dropped when the view loses
 * window focus, is hidden or is detached, and made again when focus or visibility returns, so
 * events are only delivered while the view is shown.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class SelectLocationView extends LinearLayout {
    public static final String EVENT_SELECT_LOCATION = "select_location";
    private static final int REQUEST_CODE_LOCATION = 100;
    private TextView locationView;
    private TextView updateView;

    private UnBinder binder;
    /**
     * Limits `setUpView` to one automatic location request per view instance.
     */
    private boolean locationRequested = false;
    /**
     * Stays null until a non-empty location event arrives, and is never cleared afterwards.
     */
    private String location;

    public SelectLocationView(Context context) {
        super(context);
        initView();
    }

    public SelectLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_select_location, this);
        locationView = (TextView) findViewById(R.id.tv_select_location);
        updateView = (TextView) findViewById(R.id.tv_update_location);

        binder = RxEvents.getInstance().binding(this);
    }

    public void setUpView(MainPageDataPageStructEntity pageStructEntity) {

        // A coordinate of 0 on either axis counts as unknown: latitude 30 with longitude 0 still
        // takes this branch, and no label is set here.
        if (TextUtils.isEmpty(location) && (UserInfoManager.getInstance().getLatitude() == 0 || UserInfoManager.getInstance().getLongitude() == 0)
        ){
            // 如果没有数据，默认为首次定位，请求更新定位信息
            if (locationRequested){
                return;
            }
            locationRequested = true;
            PluginWorkHelper.goSelectLocation(false, true, false, false, REQUEST_CODE_LOCATION);
        } else if (TextUtils.isEmpty(location)) {// 默认第一个为定位得到的地区
            if (pageStructEntity.list_data != null && pageStructEntity.list_data.size() > 0) {
                locationView.setText(pageStructEntity.list_data.get(0).text);
                // `INVISIBLE` keeps the control's space in the layout, and nothing in this method
                // makes it visible again.
                if (TextUtils.isEmpty(pageStructEntity.list_data.get(0).right_text)) {
                    updateView.setVisibility(INVISIBLE);
                }
            } else {
                locationView.setText("全国");
            }
        }
        // A new listener replaces the old one on every call; taps request location with the same
        // request code as the automatic request.
        updateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)){
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/SelectLocationView$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                StatServiceUtil.trackEvent("select_location_item", "", "");

                PluginWorkHelper.goSelectLocation(false, true, false, false, REQUEST_CODE_LOCATION);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Null or empty values are ignored, so once a location is set it can only be replaced by
     * another non-empty one.
     */
    public void setLocation(String location) {
        if (!TextUtils.isEmpty(location) && locationView != null) {
            this.location = location;
            locationView.setText(location);
        }

    }

    /**
     * Losing focus unbinds and nulls the binder; regaining focus binds only when it is null, so
     * repeated focus changes never stack subscriptions.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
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
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching reuses the hidden-view path so the subscription is released.
        onVisibilityChanged(this, GONE);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only the visibility value passed in is checked, and `changedView` may be an ancestor
        // rather than this view.
        if (visibility == VISIBLE) {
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

    /**
     * A `RuntimeException` while drawing children is logged and swallowed, so that frame skips the
     * rest of the child drawing instead of crashing.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/SelectLocationView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/view/SelectLocationView");
            e.printStackTrace();
        }
    }
}
