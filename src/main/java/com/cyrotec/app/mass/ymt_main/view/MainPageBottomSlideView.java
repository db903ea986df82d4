/*
 * Shows one guide entry at a time, with an HTML-rendered title and description and a rounded image
 * loaded over a placeholder. The view and its content area start INVISIBLE; setData replaces the
 * list, selects index 0, displays it and notifies the SlideChangeListener. Nothing here makes the
 * outer view visible, so the caller must do that. findNextValidIndex finds the next entry that has
 * text, wrapping around the list.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.BottowWheelGuideEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.view.RoundCornerImageView;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;
import java.util.List;

public class MainPageBottomSlideView extends FrameLayout {
    /**
     * Current entries, replaced by reference in setData.
     */
    private List<BottowWheelGuideEntity> entities = new ArrayList<>();
    /**
     * -1 until setData runs; after that, the index of the shown entry.
     */
    int currentIndex = -1;
    private RoundCornerImageView roundImage;
    private TextView titleView;
    private TextView descView;
    private View contentView;
    private int visibleCount = 2;
    private SlideChangeListener slideListener;

    public MainPageBottomSlideView(Context context) {
        super(context);
        initViews(context);
    }

    public MainPageBottomSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MainPageBottomSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public MainPageBottomSlideView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * 初始化视图
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_main_bottom_slide, this);
        roundImage = (RoundCornerImageView) findViewById(R.id.rv_round);
        titleView = (TextView) findViewById(R.id.tv_title);
        descView = (TextView) findViewById(R.id.tv_desc);
        contentView = findViewById(R.id.ll_content);
        // Both are hidden at first so nothing shows before data arrives.
        contentView.setVisibility(INVISIBLE);
        setVisibility(INVISIBLE);
    }

    /**
     * data must not be null, since its size is read; an empty list makes the content visible but
     * shows nothing, so earlier text stays in place.
     */
    public void setData(List<BottowWheelGuideEntity> data) {
        entities = data;
        this.contentView.setVisibility(VISIBLE);
        currentIndex = 0;
        if (currentIndex >= 0 && currentIndex < entities.size()) {
            showEntity(entities.get(currentIndex));
        }

    }

    /**
     * 设置轮播变化监听
     */
    public void setSlideChangeListener(SlideChangeListener listener) {
        this.slideListener = listener;
    }

    /**
     * 轮播变化
     */
    public interface SlideChangeListener {
        /**
         * on slide changed
         *
         * @param entity the entity being shown
         */
        void onSlideChanged(BottowWheelGuideEntity entity);
    }

    private void showEntity(BottowWheelGuideEntity entity) {
        // The listener is told before the views change, so it receives the entity even when its
        // text is empty.
        if (slideListener != null)
            slideListener.onSlideChanged(entity);
        // An empty title or desc keeps the previous text instead of clearing it.
        if (!TextUtils.isEmpty(entity.title))
            titleView.setText(Html.fromHtml(entity.title));
        if (!TextUtils.isEmpty(entity.desc))
            descView.setText(Html.fromHtml(entity.desc));
        // The placeholder is set first so the previous entry's image is not left showing while the
        // new one loads.
        roundImage.setImageResource(R.drawable.default_supply_icon);
        ImageLoadManager.loadImage(getContext(), entity.image, roundImage);
        showListWithAnim();
    }

    private int findNextValidIndex(int currentIndex) {
        // Starts at the next index and wraps: with 3 entries and currentIndex 2 it checks 0, 1,
        // then 2, returning the first that has a title or desc. It returns -1 when none does, and
        // also for an empty list, where the loop never runs and the modulo is never reached.
        for (int i = 1; i <= entities.size(); i++) {
            int index = (currentIndex + i) % entities.size();
            if (!TextUtils.isEmpty(entities.get(index).title) || !TextUtils.isEmpty(entities.get(index).desc)) {
                return index;
            }
        }
        return -1;
    }

    public void showListWithAnim() {
        this.contentView.setVisibility(VISIBLE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            // Drawing failures in children are logged and traced instead of propagating.
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageBottomSlideView");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/view/MainPageBottomSlideView");
            e.printStackTrace();
        }
    }
}
