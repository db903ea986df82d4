// Stand-in for handmark PullToRefresh's LoadingLayout (the library is served only as an apklib):
// the strip shown at the top or bottom while a refresh runs.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class LoadingLayout extends FrameLayout {
    private final ImageView loadingImage;

    public LoadingLayout(Context context) {
        super(context);
        loadingImage = new ImageView(context);
        addView(loadingImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER));
        setVisibility(GONE);
    }

    public void setLoadingDrawable(Drawable drawable) {
        loadingImage.setImageDrawable(drawable);
    }
}
