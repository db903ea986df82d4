package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame around a list card or banner that carries the data shown in it and the advert slot type
 * (1000 top line, 1001 feed, 1002 supply, ...), for exposure and click tracking.
 */
public class AdvertFrameLayout extends FrameLayout {

    private Object data;
    private int advertType;

    public AdvertFrameLayout(Context context) {
        super(context);
    }

    public AdvertFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvertFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(Object data, int advertType) {
        this.data = data;
        this.advertType = advertType;
    }
}
