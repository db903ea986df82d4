/*
 * Builds in code a LinearLayout that wraps one MainPageImageViewItem with the id iv_procle_item,
 * and returns the layout. Both views wrap their content, so the item's size comes from the image.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.view.MainPageImageViewItem;
import com.torbedor.we.x2c.IViewCreator;

public class X2C45_Item_Porcelain_Item implements IViewCreator {
    @Override
    public View createView(Context ctx) {
        ctx.getResources();
        LinearLayout ll = new LinearLayout(ctx);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(-2,-2);
        ll.setLayoutParams(layoutParam);
        MainPageImageViewItem mainPageImageViewItem = new MainPageImageViewItem(ctx);
        LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(-2,-2);
        mainPageImageViewItem.setId(R.id.iv_procle_item);
        // FIT_XY stretches the image to the view's bounds. adjustViewBounds lets the wrap-content
        // view take the drawable's aspect ratio, so that stretching does not distort it.
        mainPageImageViewItem.setScaleType(ImageView.ScaleType.FIT_XY);
        mainPageImageViewItem.setAdjustViewBounds(true);
        mainPageImageViewItem.setLayoutParams(layoutParam2);
        ll.addView(mainPageImageViewItem);
        return ll;
    }
}
