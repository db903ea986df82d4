package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.util.AttributeSet;

import com.cyrotec.app.mass.ymt_main.view.FlowLayout;

/**
 * The likers' avatars under a moment: they fill a row and wrap to the next.
 */
public class AutoWrapLinearLayout extends FlowLayout {

    public AutoWrapLinearLayout(Context context) {
        super(context);
    }

    public AutoWrapLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
