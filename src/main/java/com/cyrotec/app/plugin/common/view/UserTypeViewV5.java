/*
 * Text label that shows the given type string and hides itself when that string is null or empty.
 */
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Small label with a user's type or privilege tag; hidden when there is none.
 */
public class UserTypeViewV5 extends TextView {

    public UserTypeViewV5(Context context) {
        super(context);
    }

    public UserTypeViewV5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserTypeViewV5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only type is used here; style and customerId have no effect on the label.
     */
    public void setInfo(String type, int style, long customerId) {
        setText(type);
        setVisibility(TextUtils.isEmpty(type) ? GONE : VISIBLE);
    }
}
