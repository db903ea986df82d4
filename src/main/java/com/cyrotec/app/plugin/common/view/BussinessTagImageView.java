package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyrotec.app.plugin.common.entity.TagGroupTypeId;

/**
 * Icon of a business tag, named by its group and type ids. The icons come with the server's tag
 * configuration, which this module does not load, so the view keeps the tag and stays empty.
 */
public class BussinessTagImageView extends ImageView {

    public BussinessTagImageView(Context context) {
        super(context);
    }

    public BussinessTagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BussinessTagImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private TagGroupTypeId tag;

    public void setTagInfo(TagGroupTypeId tag) {
        this.tag = tag;
        setImageDrawable(null);
    }
}
