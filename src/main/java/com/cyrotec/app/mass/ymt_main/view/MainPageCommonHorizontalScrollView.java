/*
 * Shows a horizontally scrolling row of rounded images, one per list entry, each opening its
 * entry's target link when tapped. Item size, gap and corner radius come from the constructor.
 * inflateAndInitView finds the scroll wrapper and the inner row, which setUpView and addChild then
 * fill. addChild hides the wrapper for a null or empty list and otherwise rebuilds the row from
 * scratch, so each call replaces the earlier images.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * 横向滚动view
 */

public class MainPageCommonHorizontalScrollView extends MainPageBaseView {
    /**
     * Wrapper that is set visible or gone depending on whether there is data to show.
     */
    private LinearLayout scrollLayout;

    /**
     * Row that receives the image views; cleared at the start of each non-empty addChild.
     */
    private LinearLayout classifyLayout;
    /**
     * Together with the next three fields: the pixel size of every image, the right-hand gap after
     * each item except the last, and the radius given to the image loader, all fixed for the life
     * of the view.
     */
    private int itemWidth;
    private int itemHeight;
    private int itemMargin;
    private int cornerRadius;

    public MainPageCommonHorizontalScrollView(Context context,int itemWidth,int itemHeight,int itemMargin,int cornerRadius) {
        super(context);
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
        this.itemMargin = itemMargin;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void inflateAndInitView() {
        inflate(context, R.layout.view_main_page_common_horizontal_scroll, this);
        classifyLayout = (LinearLayout) findViewById(R.id.ll_main_page_product_classify);
        scrollLayout = (LinearLayout) findViewById(R.id.ll_hotscroll);
    }
    
    @Override
    public void setUpView(MainPageDataPageStructEntity entity) {
        // The base class receives the entity first, even a null one; only after that is the row
        // hidden for null.
        super.setUpView(entity);
        if (null == entity) {
            scrollLayout.setVisibility(GONE);
            return;
        }
        addChild(entity.list_data);
    }

    

    /**
     * Builds one fixed-size ImageView per entry, in list order, and appends each one to
     * classifyLayout.
     */
    public void addChild(ArrayList<MainPageListDataEntity> entity) {
        if (entity == null || entity.size() == 0)
        {
            scrollLayout.setVisibility(GONE);
            return;
        }

        if (null != classifyLayout) {
            classifyLayout.removeAllViews();
        }
        scrollLayout.setVisibility(VISIBLE);
        if (entity != null && entity.size() > 0) {

            for (MainPageListDataEntity item : entity) {
                ImageView imageView = new ImageView(context);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth,
                        itemHeight);
                
                // Every item starts with the px_32 dimension on the left and itemMargin on the
                // right. With three items the first gets (px_32, itemMargin), the middle (0,
                // itemMargin) and the last (0, px_32); a single item keeps (px_32, itemMargin).
                int left = context.getResources().getDimensionPixelSize(R.dimen.px_32);
                int right = itemMargin;
                
                // first item keeps the edge margin on the left, the last one on the right
                if (entity.indexOf(item) != 0){
                    if (entity.indexOf(item) == entity.size() -1){
                        right = left;
                    }
                    left = 0;
                }

                params.setMargins(left, 0, right, 0);

                imageView.setLayoutParams(params);
                // An entry without an icon URL still gets a sized, clickable view, with no image
                // loaded into it.
                if (!TextUtils.isEmpty(item.icon_url))
                    ImageLoadManager.loadCornerImage(context, item.icon_url, imageView, cornerRadius);

                // Each listener holds its own entry, so a tap opens the link of the image that was
                // tapped.
                imageView.setOnClickListener(new ImageClickListener(this, item));
                classifyLayout.addView(imageView);
            }
        }
    }
    
    
    /**
     * A RuntimeException thrown while drawing the children is logged and swallowed instead of
     * crashing the app.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageCommonHorizontalScrollView");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/view/MainPageCommonHorizontalScrollView");
            e.printStackTrace();
        }
    }

    /**
     * Passes the entry's target_url to PluginWorkHelper.jump unchanged, without trimming or
     * checking the scheme, and ignores an empty target.
     */
    static class ImageClickListener implements View.OnClickListener {
        final  MainPageCommonHorizontalScrollView scrollView;
        final  MainPageListDataEntity entity;

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            // Rapid repeat taps are dropped, and the exit call still runs so the enter and exit
            // calls stay paired.
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/MainPageCommonHorizontalScrollView$ImageClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            String s = entity.target_url;
            if (!TextUtils.isEmpty(s))
                PluginWorkHelper.jump(s);
            NBSActionInstrumentation.onClickEventExit();
        }

        ImageClickListener(MainPageCommonHorizontalScrollView mainPageCommonHorizontalScrollView, MainPageListDataEntity mainPageListDataEntity) {
            scrollView = mainPageCommonHorizontalScrollView;
            entity = mainPageListDataEntity;
        }
    }
}
