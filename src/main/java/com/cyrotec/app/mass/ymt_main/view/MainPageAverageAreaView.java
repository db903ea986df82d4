/*
 * Shows a floor of blocks in two columns. setUpView takes the first entry of a
 * MainPageDataPageStructEntity and spreads its items over a left and a right column, one
 * MainPageAverageAreaViewItem per item. The view subscribes to the bus when it is built, drops the
 * subscription when its window stops being visible and subscribes again when it becomes visible.
 * Bus events reach getDynamicData, which rebuilds the view only for the model id last passed to
 * setUpView.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.AverageAreaEntity;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

/**
 * 平分楼层
 */
public class MainPageAverageAreaView extends LinearLayout {
    private Context context;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private UnBinder unBinder;
    private String modelId;

    public MainPageAverageAreaView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public MainPageAverageAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_main_page_average_area, this);
        leftLayout = (LinearLayout) findViewById(R.id.ll_left);
        rightLayout = (LinearLayout) findViewById(R.id.ll_right);
        // Subscribes as soon as the view exists, before it is attached to a window.
        unBinder = RxEvents.getInstance().binding(this);
    }

    public void setUpView(MainPageDataPageStructEntity entity) {
        // The id is stored before the emptiness check, so a hidden block still accepts later
        // events for the same model id.
        if (entity != null)
            modelId = String.valueOf(entity.model_id);
        if (entity == null || ListUtil.isEmpty(entity.list_data) || entity.list_data.get(0).item == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        leftLayout.removeAllViews();
        rightLayout.removeAllViews();
        // An empty bg leaves the box transparent. Any other value goes to Color.parseColor, which
        // throws IllegalArgumentException for a string it cannot parse.
        findViewById(R.id.ll_box).setBackgroundColor(TextUtils.isEmpty(entity.list_data.get(0).bg) ? Color.TRANSPARENT : Color.parseColor(entity.list_data.get(0).bg));
        for (int i = 0; i < entity.list_data.get(0).item.size(); i++) {
            AverageAreaEntity listDataEntity = entity.list_data.get(0).item.get(i);
            // Even indexes go left and odd indexes go right, so five items put 0, 2 and 4 on the
            // left and 1 and 3 on the right.
            if (i % 2 == 0)
                leftLayout.addView(new MainPageAverageAreaViewItem(getContext(), listDataEntity));
            else
                rightLayout.addView(new MainPageAverageAreaViewItem(getContext(), listDataEntity));
        }
    }

    private void updateBinding(boolean isAttached) {
        if (isAttached) {
            if (unBinder == null) {
                unBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            // Clearing the field lets the next visible window create a fresh subscription.
            if (unBinder != null && !unBinder.isUnbind()) {
                unBinder.unbind();
                unBinder = null;
            }
        }
    }

    //可见性变化时触发，比如由不可见变为可见，由可见变为不可见
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any value other than VISIBLE, such as INVISIBLE or GONE, unsubscribes.
        updateBinding(visibility == VISIBLE);
    }

    //焦点变化Android一般可见与焦点会同步变化
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void getDynamicData(MainPageDataPageStructEntity entity) {
        // Until setUpView has seen a non-null entity, modelId is null and every event is ignored.
        // With modelId "12", an event whose model_id is 12 rebuilds the view.
        if (entity != null && String.valueOf(entity.model_id).equals(modelId))
            setUpView(entity);
    }
}
