/*
 * Builds a row of animated wheel items from a MainPageDataPageStructEntity. Each item is a
 * BounceWheelView that bounces through a short image list ending on the item's own image, with a
 * coloured title, bottom text and a click route. setUpView builds only once per dataLoaded cycle.
 * getDynamicData, reached through the event binder, clears the flag and rebuilds when the incoming
 * model_id matches the one stored earlier. imageUrls remembers each slot's last image, so a
 * rebuild starts that wheel from the image it showed before. The bus subscription is made at init
 * and on regaining focus or visibility, and released on focus loss, hiding or detach.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPageWheelGuideView extends LinearLayout {
    private LinearLayout guideWheelLayout;
    private LinearLayout wheelLayout;
    private View lineView;
    private View spaceView;
    /**
     * One list is reused for every item; it is cleared at the start of each loop pass and refilled
     * with four entries.
     */
    private List<Object> images = new ArrayList<>();
    private int pageIndex;
    UnBinder rxBinder;
    /**
     * This is the guard that makes setUpView a no-op until getDynamicData resets it.
     */
    boolean dataLoaded;
    /**
     * Maps slot index to the image URL last assigned to that slot; it is read as the wheel's first
     * frame on the next build.
     */
    Map<Integer, String> imageUrls;
    /**
     * String form of the model_id from the last setUpView with a non-null entity; it stays null
     * before that, so no dynamic data matches.
     */
    private String modelId;

    public MainPageWheelGuideView(Context context) {
        super(context);
        initView();
    }


    public MainPageWheelGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_main_page_wheel_guide, this);
        guideWheelLayout = (LinearLayout) findViewById(R.id.ll_guide_wheel);
        wheelLayout = (LinearLayout) findViewById(R.id.ll_wheel);
        lineView = findViewById(R.id.view_line);
        spaceView = findViewById(R.id.view_space);
        // rxBinder set to null later means "unbound", which the focus and visibility handlers test
        // before binding again.
        rxBinder = RxEvents.getInstance().binding(this);
        imageUrls = new HashMap<>();
    }

    public void setUpView(MainPageDataPageStructEntity structEntity, int pageIndex) {
        // Repeated calls are ignored until dataLoaded is cleared, so layout passes or callers
        // cannot stack duplicate items.
        if (dataLoaded) {
            return;
        }
        dataLoaded = true;
        int wheelItemWidth = getResources().getDimensionPixelOffset(R.dimen.px_40);
        // The wheel is square, and three wheels with four px_40 gaps fill the screen width. For
        // example, on a 1080 px screen with px_40 at 40 px, the side is (1080 - 160) / 3 = 306 px.
        int wheelItemHeight = (DisplayUtil.getScreenWidth() - wheelItemWidth * 4) / 3;
        if (structEntity != null) {
            // modelId is recorded even when list_data is empty, so a later dynamic update for the
            // same model can still fill the view.
            modelId = String.valueOf(structEntity.model_id);
        }
        if (structEntity != null && structEntity.list_data != null && structEntity.list_data.size() != 0) {
            // pageIndex is stored only when there is data; getDynamicData passes this stored value
            // back in.
            this.pageIndex = pageIndex;
            guideWheelLayout.setVisibility(VISIBLE);
            // Clearing first keeps a rebuild from appending a second set of items.
            wheelLayout.removeAllViews();
            for (int i = 0; i < structEntity.list_data.size(); i++) {
                final MainPageListDataEntity data = structEntity.list_data.get(i);
                images.clear();
                // The first frame is the slot's previously shown image when a non-empty URL was
                // recorded, otherwise a default drawable. The list then becomes [first, default 2,
                // default 3, data.img].
                if (imageUrls != null && !TextUtils.isEmpty(imageUrls.get(i))) {
                    images.add(imageUrls.get(i));
                } else {
                    images.add(R.drawable.default_wheel_guide_1);
                }
                images.add(R.drawable.default_wheel_guide_2);
                images.add(R.drawable.default_wheel_guide_3);
                images.add(data.img);
                View wheelItemView = LayoutInflater.from(getContext()).inflate(R.layout.view_main_page_wheel_guide_item, wheelLayout, false);
                BounceWheelView wheelView = (BounceWheelView) wheelItemView.findViewById(R.id.wheel_view);
                RelativeLayout wheelItemLayout = (RelativeLayout) wheelItemView.findViewById(R.id.rl_wheel_item);
                LinearLayout.LayoutParams parentLayoutParams = (LinearLayout.LayoutParams) wheelItemLayout.getLayoutParams();
                parentLayoutParams.height = getResources().getDimensionPixelOffset(R.dimen.px_24) + wheelItemHeight;
                wheelItemLayout.setLayoutParams(parentLayoutParams);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) wheelView.getLayoutParams();
                layoutParams.height = wheelItemHeight;
                layoutParams.width = wheelItemHeight;
                wheelView.setIndex(i);
                wheelView.setPercent(0.5f);
                wheelView.setImages(images);
                // The animation runs percent from 0.5 to size - 0.5, and the duration is 500 ms
                // per image. With the four images built above, it goes from 0.5 to 3.5 over 2000
                // ms.
                final ObjectAnimator mAnimator = ObjectAnimator.ofFloat(wheelView, "percent", 0.5f, images.size() - 0.5f);
                mAnimator.setDuration(images.size() * 500);
                mAnimator.setInterpolator(new BounceInterpolator());
                // Starts are staggered so item i begins (i + 1) * 500 ms after setup; for example,
                // the third item (i = 2) starts at 1500 ms.
                wheelLayout.postDelayed(new StartAnimatorTask(this, mAnimator), (i + 1) * 500);
                TextView bottomTextView = (TextView) wheelItemView.findViewById(R.id.tv_bottom_text);
                TextView titleTextView = (TextView) wheelItemView.findViewById(R.id.tv_text_name);
                // The mutated copy gives each title its own drawable, so setting one item's colour
                // does not change the others that share the layout background.
                GradientDrawable myGrad = (GradientDrawable) ((GradientDrawable) titleTextView.getBackground()).getConstantState().newDrawable().mutate();
                int color = Color.WHITE;
                // An unparsable colour string makes parseColor throw IllegalArgumentException; it
                // is logged and the title stays white.
                try {
                    color = !TextUtils.isEmpty(data.text_bg_color) ? (Color.parseColor(data.text_bg_color)) : Color.WHITE;
                } catch (Exception e) {
                    LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageWheelGuideView");
                }
                myGrad.setColor(color);
                myGrad.setStroke(0, color);
                titleTextView.setBackgroundDrawable(myGrad);
                titleTextView.setText(data.title);
                bottomTextView.setText(data.bottom_text);
                // The listener receives the page index, not the slot index i, and uses it only to
                // choose the tracking event.
                wheelItemView.setOnClickListener(new WheelItemClickListener(this, pageIndex, data));
                // The slot's image is recorded after it is used, so the next rebuild opens this
                // wheel on the image it ends on now.
                imageUrls.put(i, data.img);
                wheelLayout.addView(wheelItemView);
            }

            setDividerStyle(structEntity.divider);
        } else {
            // Null or empty list_data hides the whole wheel area.
            guideWheelLayout.setVisibility(GONE);
        }
    }

    /**
     * Called by the event binder on the main thread. It rebuilds only when model_id matches the
     * stored modelId, but posts "banner_visible" for every non-null entity, matching or not.
     */
    public void getDynamicData(MainPageDataPageStructEntity structEntity) {
        if (structEntity != null) {

            if (String.valueOf(structEntity.model_id).equals(modelId)) {
                // The guard must be cleared, or setUpView would return at once.
                dataLoaded = false;
                setUpView(structEntity, pageIndex);
            }
            RxEvents.getInstance().post("banner_visible", "");
        }
    }

    /**
     * Values other than 0, 1 and 2 leave both views as they were.
     */
    private void setDividerStyle(int style) {
        if (style == 0) {//不显示分割线
            lineView.setVisibility(GONE);
            spaceView.setVisibility(GONE);
        } else if (style == 1) {//显示分割线
            lineView.setVisibility(VISIBLE);
            spaceView.setVisibility(GONE);
        } else if (style == 2) {//显示空隙
            lineView.setVisibility(VISIBLE);
            spaceView.setVisibility(VISIBLE);
        }
    }

    /**
     * Gaining focus re-subscribes if the binder was released, and losing focus releases it.
     * Setting it to null afterwards is what lets the next gain create a fresh one.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            if (rxBinder == null) {
                rxBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            // The isUnbind check avoids unbinding an UnBinder that is already unbound.
            if (rxBinder != null && !rxBinder.isUnbind()) {
                rxBinder.unbind();
                rxBinder = null;
            }
        }
    }

    /**
     * Detach goes through the visibility handler with GONE so the bus subscription is released.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onVisibilityChanged(this, GONE);
    }

    /**
     * The callback fires for this view or any ancestor changing visibility; any value other than
     * VISIBLE releases the subscription.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            if (rxBinder == null) {
                rxBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (rxBinder != null && !rxBinder.isUnbind()) {
                rxBinder.unbind();
                rxBinder = null;
            }
        }
    }

    //防止此类抛出运行时异常
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children drawn before the exception stay on the canvas, and the rest are skipped for
        // that frame instead of crashing the draw pass.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageWheelGuideView");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/view/MainPageWheelGuideView");
            e.printStackTrace();
        }
    }

    /**
     * Posted through wheelLayout.postDelayed, so each animator starts on the UI thread after its
     * staggered delay.
     */
    static class StartAnimatorTask implements java.lang.Runnable {
        final com.cyrotec.app.mass.ymt_main.view.MainPageWheelGuideView view;
        final android.animation.ObjectAnimator animator;


        StartAnimatorTask(com.cyrotec.app.mass.ymt_main.view.MainPageWheelGuideView arg0, android.animation.ObjectAnimator arg1) {
            view = arg0;
            animator = arg1;
        }

        public void run() {
            animator.start();
        }
    }

    /**
     * Opens an item's target_url and records a tracking event whose name depends on the page
     * index.
     */
    static class WheelItemClickListener implements android.view.View.OnClickListener {
        final com.cyrotec.app.mass.ymt_main.view.MainPageWheelGuideView outerView;
        final int position;
        final com.cyrotec.app.plugin.common.entity.MainPageListDataEntity entity;


        WheelItemClickListener(com.cyrotec.app.mass.ymt_main.view.MainPageWheelGuideView arg0, int arg1, com.cyrotec.app.plugin.common.entity.MainPageListDataEntity arg2) {
            outerView = arg0;
            position = arg1;
            entity = arg2;
        }

        @Override
        public void onClick(android.view.View v) {
            com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventEnter(v, this);
            // A fast repeat tap returns early, but still calls onClickEventExit so it pairs with
            // the enter call above.
            if (com.cyrotec.app.plugin.common.util.XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
                return;
            }
            com.cyrotec.app.tools.classmodifier.LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageWheelGuideView$WheelItemClickListener");
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            // Page index 1 is tracked under the "seller_home" event and every other index under
            // "buyer_main_page"; the item title is sent as the function value.
            if (position == 1) {
                com.cyrotec.app.stat.StatServiceUtil.trackEvent("seller_home", "source", "channel_" + com.cyrotec.app.mass.ymt_main.YmtMainApp.sessionCount + "_guide_wheel", "function", entity.title);
            } else {
                com.cyrotec.app.stat.StatServiceUtil.trackEvent("buyer_main_page", "source", "channel_" + com.cyrotec.app.mass.ymt_main.YmtMainApp.sessionCount + "_guide_wheel", "function", entity.title);
            }
            com.cyrotec.app.plugin.common.manager.PluginWorkHelper.jump(entity.target_url);
            com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
        }
    }
}
