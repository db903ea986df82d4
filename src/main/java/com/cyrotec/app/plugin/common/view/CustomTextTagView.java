/*
 * Thin subclass of OperationTagViewV2 whose setInfo passes the tag list straight to the inherited
 * setTagInfo, so the parent class does all the layout and drawing of the tags.
 */
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.cyrotec.app.plugin.common.entity.TagViewEntity;

import java.util.List;

/**
 * Tag image row shown beside a card's text.
 */
public class CustomTextTagView extends OperationTagViewV2 {

    public CustomTextTagView(Context context) {
        super(context);
    }

    public CustomTextTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInfo(List<TagViewEntity> tags) {
        setTagInfo(tags);
    }
}
