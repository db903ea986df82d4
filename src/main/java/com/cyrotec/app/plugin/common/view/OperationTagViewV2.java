/*
 * Fills a horizontal LinearLayout with one ImageView per tag and loads each image through
 * ImageLoadManager. Each call rebuilds the row from scratch.
 */
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrotec.app.plugin.common.entity.TagViewEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;

import java.util.List;

/**
 * Row of tag images; each tag is an image url drawn at its own width and height.
 */
public class OperationTagViewV2 extends LinearLayout {

    public OperationTagViewV2(Context context) {
        super(context);
    }

    public OperationTagViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OperationTagViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTagInfo(List<TagViewEntity> tags) {
        // Old images are removed first, so a null or empty list clears the row.
        removeAllViews();
        if (tags == null) {
            return;
        }
        // 4 dp gap in pixels, for example 12 at density 3.
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (TagViewEntity tag : tags) {
            // Tags with no url get no image and no gap.
            if (tag == null || TextUtils.isEmpty(tag.url)) {
                continue;
            }
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Width and height are used as pixels as given; a value of 0 or less falls back to
            // wrap content, so 60 by 0 gives 60 pixels wide and as tall as the image.
            LayoutParams params = new LayoutParams(
                    tag.width > 0 ? tag.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    tag.height > 0 ? tag.height : ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each image, the last one too, gets the gap on its right.
            params.rightMargin = gap;
            addView(image, params);
            ImageLoadManager.loadImage(getContext(), tag.url, image);
        }
    }
}
