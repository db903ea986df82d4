/*
 * An OperationTagViewV2 that takes its tag list through setUpView.
 */
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.cyrotec.app.plugin.common.entity.TagViewEntity;

import java.util.List;

/**
 * Tag image row of a list card.
 */
public class MultipleTagView extends OperationTagViewV2 {

    public MultipleTagView(Context context) {
        super(context);
    }

    public MultipleTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Same result as setTagInfo: earlier tags are cleared, and a null list leaves the row empty.
     */
    public void setUpView(List<TagViewEntity> tags) {
        setTagInfo(tags);
    }
}
