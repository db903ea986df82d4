/*
 * Fills a horizontal row with one BussinessTagImageView per tag, rebuilding the row from scratch
 * on every setInfo call. The one-argument overload passes a limit of 0, which means no limit. Each
 * icon is 16dp tall with a right gap of a quarter of that height, and its width follows its
 * drawable because adjustViewBounds is on.
 */
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyrotec.app.plugin.common.entity.TagGroupTypeId;

import java.util.List;

/**
 * Row of a user's certification tag icons.
 */
public class BusCircleUserTypeTagView extends LinearLayout {

    public BusCircleUserTypeTagView(Context context) {
        super(context);
    }

    public BusCircleUserTypeTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BusCircleUserTypeTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInfo(List<TagGroupTypeId> tags) {
        setInfo(tags, 0);
    }

    /** Shows at most max icons (max 0: all). */
    public void setInfo(List<TagGroupTypeId> tags, int max) {
        // Old icons are removed before the null check, so a null list leaves the row empty instead
        // of showing the previous tags.
        removeAllViews();
        if (tags == null) {
            return;
        }
        // At density 2.0 this is 32px, which makes the right margin 8px.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        // The loop stops at whichever limit comes first: 5 tags with max 3 give three icons, and
        // max 0 or a negative max shows all 5.
        for (int i = 0; i < tags.size() && (max <= 0 || i < max); i++) {
            BussinessTagImageView icon = new BussinessTagImageView(getContext());
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size);
            params.rightMargin = size / 4;
            icon.setAdjustViewBounds(true);
            icon.setTagInfo(tags.get(i));
            addView(icon, params);
        }
    }
}
