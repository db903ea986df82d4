/*
 * Adds no behaviour to LinearLayout: all three constructors pass straight to the superclass, so
 * orientation and children come from the layout file or from callers.
 */
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row that holds business tag icons in a layout.
 */
public class BussinessTagView extends LinearLayout {

    public BussinessTagView(Context context) {
        super(context);
    }

    public BussinessTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BussinessTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
