/*
 * Shows a campaign image from a page-structure entity and makes it clickable. setTotalBackground
 * stretches the image to fill the view and loads the cover image when one is given. When the
 * entity has a non-empty action target, it also installs a click listener. That listener drops
 * fast repeat taps, jumps to the target and records a stats event. Any exception during setup is
 * caught and logged.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.entity.DisplayDescEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class AtmosphereView extends ImageView {
    public static final String PAGE_KEY = "main_page_atmosphere";

    public AtmosphereView(Context context) {
        super(context);
    }

    public AtmosphereView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtmosphereView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 加载氛围图，并在有跳转目标时设置点击跳转
     *
     * @param entity
     */
    public void setTotalBackground(final MainPageStructEntity entity) {
        //scaltype
        setScaleType(ImageView.ScaleType.FIT_XY);
        // These scale settings are applied before the null check, so they hold even when the
        // entity is null.
        setAdjustViewBounds(true);
        if (entity != null) {
            try {
                final DisplayDescEntity adDesc = entity.displayDesc;
                //图片
                if (adDesc != null) {
                    // An empty or null cover leaves whatever image the view already showed.
                    if (adDesc.coverImage != null && !TextUtils.isEmpty(adDesc.coverImage)) {
                        ImageLoadManager.loadImage(getContext(), adDesc.coverImage, this);
                    }
                }
                //跳转
                if (entity.actionTarget != null && !TextUtils.isEmpty(entity.actionTarget)) {
                    setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // Inside the anonymous class, hashCode() is the listener's own, so
                            // repeat taps are judged per listener instance. The early return still
                            // calls onClickEventExit so it pairs with the enter call above.
                            if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/AtmosphereView$1");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            // The target is read from the captured entity at click time, not when
                            // the listener was set.
                            PluginWorkHelper.jump(entity.actionTarget);
                            StatServiceUtil.trackEvent(PAGE_KEY, "function", "氛围图");
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }

            } catch (Exception e) {
                // Steps completed before the exception, such as a started image load, are not
                // undone.
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/AtmosphereView");
            }
        }
    }

}
