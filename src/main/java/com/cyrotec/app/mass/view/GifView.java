/*
 * Places the plugin's GifView in this module's package for its layouts. The constructors only
 * forward, and setMovieResource passes the resource id on to setGifResource.
 */
package com.cyrotec.app.mass.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * GIF player of this module's layouts.
 */
public class GifView extends com.cyrotec.app.plugin.common.view.GifView {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMovieResource(int resId) {
        setGifResource(resId);
    }
}
