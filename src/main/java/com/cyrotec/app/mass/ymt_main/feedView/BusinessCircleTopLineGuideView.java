package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

/**
 * Feed card with one guide image. A tap goes through the same phone check as the top-line ad
 * before opening target_url.
 */
public class BusinessCircleTopLineGuideView extends LinearLayout {

    private ImageView guideImage;

    public BusinessCircleTopLineGuideView(Context context) {
        super(context);
        initViews();
    }

    public BusinessCircleTopLineGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_business_circle_top_line_guide_layout, this);
        guideImage = (ImageView) findViewById(R.id.iv_guide);
    }

    public void setUpView(final UserBusinessCircleEntity entity, final String sourcePage) {
        // The entity must be non-null. No images hides the card. This method never sets the card
        // back to VISIBLE.
        if (entity.img == null || entity.img.size() == 0) {
            setVisibility(View.GONE);
            return;
        }
        // An empty first URL skips loading and leaves the current image, but the click handler is
        // still set.
        if (!TextUtils.isEmpty(entity.img.get(0))) {
            // The division happens first: 1080 / 4 * 3 = 810, and 1081 gives 810 as well.
            int width = DisplayUtil.getScreenWidth() / 4 * 3;
            int height = getResources().getDimensionPixelSize(R.dimen.px_250);
            String url = PicUtil.PicUrl4Scale(entity.img.get(0), width, height);
            ImageLoadManager.loadImage(getContext(), url, guideImage);
        }
        setOnClickListener(new BusinessCircleTopLineGuideView$1(this, entity, sourcePage));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A RuntimeException while drawing children is logged and the rest of that draw is dropped
        // instead of crashing.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e,"com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleTopLineGuideView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleTopLineGuideView");
            e.printStackTrace();
        }
    }
}
