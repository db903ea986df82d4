/*
 * Builds a two-tab header from the layout_simple_tablayout XML. Each of the two clickable
 * containers selects its tab. Selecting restyles both titles and swaps which indicator is visible,
 * so one tab looks active at a time. The selection lives only in the view styles, since no index
 * field is kept. Tab 0 is selected during construction, before any listener can be registered, so
 * a listener only hears later taps.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class SimpleTabLayout extends LinearLayout implements View.OnClickListener {

    private LinearLayout firstTabLayout;
    private LinearLayout secondTabLayout;
    private TextView firstTitle;
    private TextView secondTitle;
    private View firstIndicator;
    private View secondIndicator;

    /**
     * Text appearance style ids used by selectTab. initView assigns both before its first
     * selectTab call, so the zero defaults are not used for styling.
     */
    private int selectedStyleRes = 0;
    private int normalStyleRes = 0;

    // 切换监听器
    private OnTabChangeListener tabChangeListener;

    public SimpleTabLayout(Context context) {
        this(context, null);
    }

    public SimpleTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so the layout is inflated once per instance.
     */
    public SimpleTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Passing true attaches the inflated children to this view, which is why findViewById on
        // this view finds the ids straight after.
        LayoutInflater.from(context).inflate(R.layout.layout_simple_tablayout, this, true);

        firstTabLayout = findViewById(R.id.ll1);
        secondTabLayout = findViewById(R.id.ll2);
        firstTitle = findViewById(R.id.tv_1);
        secondTitle = findViewById(R.id.tv_2);
        firstIndicator = findViewById(R.id.view_indicator1);
        secondIndicator = findViewById(R.id.view_indicator2);

        selectedStyleRes = R.style.tablayout_select;
        normalStyleRes = R.style.tablayout_normal;

        firstTabLayout.setOnClickListener(this);
        secondTabLayout.setOnClickListener(this);

        // Puts the view in the first-tab state. tabChangeListener is still null here, so no
        // callback fires for this initial selection.
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Rapid repeated taps return early, and the exit hook is still called so each enter call
        // has a matching exit.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/SimpleTabLayout");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        // Only the two tab containers register this listener, so any other id falls through
        // without changing the selection.
        switch (v.getId()) {
            case R.id.ll1:
                selectTab(0);
                break;
            case R.id.ll2:
                selectTab(1);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 选择指定position的Tab
     *
     * @param position 0或1
     */
    private void selectTab(int position) {
        // Any position other than 0 is treated as the second tab; for example, selectTab(5) styles
        // tab 1 and still passes 5 to the listener.
        if (position == 0) {
            if (null != firstTitle) {
                firstTitle.setTextAppearance(getContext(), selectedStyleRes);
            }
            if (null != secondTitle) {
                secondTitle.setTextAppearance(getContext(), normalStyleRes);
            }

            if (null != firstIndicator) {
                firstIndicator.setVisibility(View.VISIBLE);
            }
            if (null != secondIndicator) {
                secondIndicator.setVisibility(View.GONE);
            }
        } else {
            if (null != firstTitle) {
                firstTitle.setTextAppearance(getContext(), normalStyleRes);
            }
            if (null != secondTitle) {
                secondTitle.setTextAppearance(getContext(), selectedStyleRes);
            }

            if (null != firstIndicator) {
                firstIndicator.setVisibility(View.GONE);
            }
            if (null != secondIndicator) {
                secondIndicator.setVisibility(View.VISIBLE);
            }
        }

        // 通知监听器
        if (null != tabChangeListener) {
            // Fires on every selection, including a tap on the tab that is already selected, so
            // listeners can receive the same position twice in a row.
            tabChangeListener.onTabChanged(position);
        }
    }

    /**
     * 设置Tab切换监听器
     */
    public void setOnTabChangeListener(OnTabChangeListener listener) {
        // Replaces any earlier listener, and null stops notifications. The current selection is
        // not replayed to the new listener.
        this.tabChangeListener = listener;
    }

    /**
     * Tab切换监听器接口
     */
    public interface OnTabChangeListener {
        /**
         * Tab切换回调
         *
         * @param position 切换到的Tab位置，0表示第一个Tab，1表示第二个Tab
         */
        void onTabChanged(int position);
    }
}
