/*
 * A floating image badge that sits at the right edge of a RelativeLayout, wobbles while shown and
 * opens a target URL when tapped. The constructor taking a root places and attaches the view
 * hidden and installs the click handler; callers then set an image, by resource id or by URL, and
 * a target URL before calling start(). start shows it with a repeating rotation or closes it,
 * depending on which of those values are set. A tap passes XClickUtil's double-click check and
 * then a 500 ms throttle in jumpToTarget before jumping.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class FloatViewManager extends ImageView {

    private String targetUrl;
    private int imageId = 0;
    /**
     * Time of the last jump that actually happened, in milliseconds; read by jumpToTarget's 500 ms
     * throttle.
     */
    private long lastClickTime = 0;
    private String imageUrl;

    public FloatViewManager(Context context) {
        super(context);
    }

    public FloatViewManager(Context context, ViewGroup root) {
        super(context);
        // Layout, attaching and the click handler only happen for a RelativeLayout root; any other
        // root leaves the view detached and without a listener.
        if (root instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.px_180), context.getResources().getDimensionPixelSize(R.dimen.px_146));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = context.getResources().getDimensionPixelSize(R.dimen.px_858);
            setLayoutParams(params);
            setVisibility(View.GONE);
            root.addView(this);
            setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/FloatViewManager$$Lambda$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                jumpToTarget();
                NBSActionInstrumentation.onClickEventExit();
            });
        }
    }

    public FloatViewManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatViewManager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void start() {
        // A set resource id is enough to show the badge even with no target URL; without one, both
        // image URL and target URL must be non-empty, e.g. imageId 0 with imageUrl set but
        // targetUrl empty closes it.
        if (imageId == 0 && (TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(targetUrl))) {
            close();
        } else {
            setVisibility(View.VISIBLE);
            // Skipping when an animation is already attached keeps repeated start() calls from
            // restarting the wobble.
            if (getAnimation() == null) {
                // Rotates between -10 and 10 degrees about the view's centre, 150 ms each way,
                // reversing on every repeat so it swings back and forth.
                Animation animation = new RotateAnimation(-10, 10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setFillAfter(true);
                animation.setDuration(150);
                animation.setRepeatCount(Integer.MAX_VALUE);
                animation.setInterpolator(new LinearInterpolator());
                animation.setRepeatMode(RotateAnimation.REVERSE);
                startAnimation(animation);
            }
        }
    }

    /**
     * Clearing the animation lets the next start() attach a fresh one.
     */
    public void close() {
        clearAnimation();
        setVisibility(GONE);
    }

    final void jumpToTarget() {
        // lastClickTime is only updated when a jump happens, so a tap with an empty target does
        // not reset the 500 ms window.
        if (System.currentTimeMillis() - lastClickTime > 500) {
            if (!TextUtils.isEmpty(targetUrl)) {
                lastClickTime = System.currentTimeMillis();
                PluginWorkHelper.jump(targetUrl);
            }
        }
    }

    /**
     * A non-zero id also makes start() show the badge without an image URL.
     */
    public void setImageId(int imageId) {
        this.imageId = imageId;
        setImageResource(imageId);
    }

    public void setImageResourceUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        ImageLoadManager.loadImage(YmtPluginApp.getInstance(), imageUrl, this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A RuntimeException thrown while drawing is logged and swallowed, so the frame is skipped
        // instead of crashing.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/FloatViewManager");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/view/FloatViewManager");
            e.printStackTrace();
        }
    }
}
