/*
 * Builds a container with a rounded background image that holds one MainPageAverageAreaViewV2 per
 * node of a MainPageStructEntity. setUpView fills the container only once, sets the overall
 * background from the struct's display description, and passes a true flag only to the last child.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.DisplayDescEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.view.CommonRoundImageView;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.torbedor.we.x2c.X2C;

import rx.functions.Action1;

/**
 * 新版首页视图
 */
public class MainPageAreaViewV2 extends FrameLayout {

    private Context context;

    /**
     * container
     */
    private LinearLayout nodeContainer;

    /**
     * 构造函数
     *
     * @param context
     */
    public MainPageAreaViewV2(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * 构造函数
     *
     * @param context
     */
    public MainPageAreaViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * X2C inflates view_main_page_v2 into this view, and the background image gets px_12 rounded
     * corners on every side.
     */
    private void initView() {
        X2C.inflate(LayoutInflater.from(context), R.layout.view_main_page_v2, this);
        nodeContainer = (LinearLayout) findViewById(R.id.ll_main_page_p4);
        CommonRoundImageView bgView = (CommonRoundImageView) findViewById(R.id.iv_main_bg);
        bgView.setRoundCircle(context.getResources().getDimensionPixelSize(R.dimen.px_12), context.getResources().getDimensionPixelSize(R.dimen.px_12), CommonRoundImageView.Type.TYPE_ALL);


    }

    /**
     * 渲染二级区域的布局
     *
     * @param pageStruct
     */
    public void setUpView(MainPageStructEntity pageStruct) {
        // This runs only while the container is empty, so calling again with new data changes
        // neither the children nor the background.
        if (nodeContainer != null && nodeContainer.getChildCount() == 0) {
            setTotalBackground(pageStruct);
            if (pageStruct.nodes == null || nodeContainer == null) {
                return;
            }
            for (int i = 0; i < pageStruct.nodes.size(); i++) {
                MainPageStructEntity entity = pageStruct.nodes.get(i);
                MainPageAverageAreaViewV2 childView = new MainPageAverageAreaViewV2(context);
                // The flag is true only for the last node; with 3 nodes, indexes 0 and 1 get false
                // and index 2 gets true.
                if (i == pageStruct.nodes.size() - 1) {
                    childView.setUpView(entity, true);
                } else {
                    childView.setUpView(entity, false);
                }
                nodeContainer.addView(childView);
            }

        }
    }


    /**
     * 显示二级区域的背景色
     *
     * @param pageStruct
     */
    public void setTotalBackground(MainPageStructEntity pageStruct) {
        if (pageStruct != null) {
            DisplayDescEntity displayDescEntity;
            try {
                displayDescEntity = pageStruct.displayDesc;
                // Background priority: a non-empty bgImage is loaded asynchronously and applied
                // from the callback, then a non-empty bgColor, then the default grey resource.
                if (displayDescEntity != null && displayDescEntity.bgImage != null && !TextUtils.isEmpty(displayDescEntity.bgImage)) {
                    ImageLoadManager.loadDrawable(context, displayDescEntity.bgImage, (Action1<Drawable>) drawable -> setBackground(drawable));
                } else if (displayDescEntity != null && displayDescEntity.bgColor != null && !TextUtils.isEmpty(displayDescEntity.bgColor)) {
                    // Color.parseColor throws on a malformed string; the catch below logs it and
                    // leaves the background unchanged.
                    this.setBackgroundColor(Color.parseColor(displayDescEntity.bgColor));
                } else {
                    this.setBackgroundColor(getResources().getColor(R.color.color_f2f2f2));
                }
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageAreaViewV2");
            }
        }
    }


}
