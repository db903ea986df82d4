/*
 * Subclass of the shared ui.bar.TitleBar with the same three constructors. It adds only access to
 * the inherited titleView, so a page can style the title text itself.
 */
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Title bar whose title view can be styled by the page.
 */
public class TitleBar extends com.cyrotec.app.plugin.common.ui.bar.TitleBar {

    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the base class's own view object, so changes made through it show on the bar
     * directly.
     */
    public TextView getTitleView() {
        return titleView;
    }
}
