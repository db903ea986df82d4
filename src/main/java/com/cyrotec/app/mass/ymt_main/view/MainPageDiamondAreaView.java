package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.util.DisplayUtil;
import com.torbedor.we.x2c.X2C;

import java.util.List;

/**
 * The diamond area of the older main page: a horizontally scrolling row of function icons, five
 * per screen, with a progress bar showing the scroll position. A "dynamic_data" event with the
 * same model id replaces the icons.
 */
public class MainPageDiamondAreaView extends LinearLayout {
    private static final int ITEMS_PER_SCREEN = 5;
    private static final String CLICK_TIME_KEY = "main_page_diamond_click_";

    Context context;
    LinearLayout scrollContent;
    ProgressBar scrollProgress;
    private int modelId;
    private UnBinder binder;

    public MainPageDiamondAreaView(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
        X2C.inflate(LayoutInflater.from(context), R.layout.view_main_page_diamond_area, this);
        ObservableScrollView scrollView = findViewById(R.id.hsv_nav);
        scrollContent = findViewById(R.id.ll_box);
        scrollProgress = findViewById(R.id.progressBar);
        scrollView.setScrollViewListener(new MainPageDiamondAreaView$1(this));
    }

    public void initSubFunctions(MainPageDataPageStructEntity entity, int position) {
        if (entity == null) {
            setVisibility(GONE);
            return;
        }
        modelId = entity.model_id;
        bindItems(entity.list_data);
    }

    /**
     * Only the area whose model id matches refreshes.
     */
    public void getDynamicData(MainPageDataPageStructEntity entity) {
        if (entity != null && entity.model_id == modelId) {
            bindItems(entity.list_data);
        }
    }

    private void bindItems(List<MainPageListDataEntity> items) {
        if (items == null || items.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        scrollContent.removeAllViews();
        int itemWidth = DisplayUtil.getScreenWidth() / ITEMS_PER_SCREEN;
        for (int i = 0; i < items.size(); i++) {
            scrollContent.addView(new MainPageSubFunctionItemView(this, items.get(i), i),
                    new LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        scrollProgress.setVisibility(VISIBLE);
        post(new MainPageDiamondAreaView$2(this));
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            if (binder == null) {
                binder = RxEvents.getInstance().binding(this);
            }
        } else if (binder != null) {
            binder.unbind();
            binder = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (hasWindowFocus() && binder == null) {
            binder = RxEvents.getInstance().binding(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (binder != null) {
            binder.unbind();
            binder = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * One icon with its badge text (the entry's hint) and a red mark for entries with an alert;
     * a tap clears both and opens the entry's target.
     */
    static class MainPageSubFunctionItemView extends FrameLayout {
        final MainPageDiamondAreaView this$0;
        final MainPageChannelItemView functionView;
        final TextView badgeText;
        final View markView;

        MainPageSubFunctionItemView(MainPageDiamondAreaView area, MainPageListDataEntity entity, int index) {
            super(area.context);
            this$0 = area;
            functionView = new MainPageChannelItemView(area.context);
            functionView.setupView(entity, index, 0);
            addView(functionView);

            badgeText = new TextView(area.context);
            badgeText.setTextColor(0xffffffff);
            badgeText.setBackgroundResource(R.drawable.shape_red_oval_long);
            badgeText.setText(entity.hint);
            badgeText.setVisibility(TextUtils.isEmpty(entity.hint) ? GONE : VISIBLE);
            addView(badgeText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

            int markSize = getResources().getDimensionPixelSize(R.dimen.px_12);
            markView = new View(area.context);
            markView.setBackgroundResource(R.drawable.shape_red_circle);
            markView.setVisibility(TextUtils.isEmpty(entity.alert_tag) ? GONE : VISIBLE);
            addView(markView, new LayoutParams(markSize, markSize, Gravity.TOP | Gravity.END));

            setOnClickListener(new MainPageDiamondAreaView$MainPageSubFunctionItemView$1(this, entity, CLICK_TIME_KEY + entity.id));
        }
    }
}
