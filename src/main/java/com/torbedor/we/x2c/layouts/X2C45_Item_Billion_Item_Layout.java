/*
 * Builds in code a fixed-size card: an image with a one-line white title laid over its top,
 * returned as a RelativeLayout. createView creates each child, sets its id and params, and adds it
 * in order. The image is added first, so the title is drawn above it.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.view.CommonRoundImageView;
import com.torbedor.we.x2c.IViewCreator;

public class X2C45_Item_Billion_Item_Layout implements IViewCreator {
    @Override
    public View createView(Context ctx) {
        Resources resources = ctx.getResources();
        RelativeLayout rl = new RelativeLayout(ctx);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams((int)resources.getDimension(R.dimen.px_148),(int)resources.getDimension(R.dimen.px_166));
        rl.setId(R.id.ll_hongbao_item_v2_layout);
        // The card starts GONE, so a caller must make it visible before it shows.
        rl.setVisibility(View.GONE);
        rl.setLayoutParams(layoutParam);
        CommonRoundImageView commonRoundImageView = new CommonRoundImageView(ctx);
        // The image spans the card's width and uses the same px_166 height as the card, so it
        // fills the card completely.
        RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout.LayoutParams(-1,(int)resources.getDimension(R.dimen.px_166));
        commonRoundImageView.setId(R.id.iv_hongbao_item_icon_v2_layout);
        commonRoundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        commonRoundImageView.setLayoutParams(layoutParam2);
        rl.addView(commonRoundImageView);
        TextView textView = new TextView(ctx);
        // The title has no position rule, so it sits at the card's top-left, pushed down by the
        // px_16 top margin. Because it spans the full width, the horizontal-centre gravity centres
        // the text across the card.
        RelativeLayout.LayoutParams layoutParam3 = new RelativeLayout.LayoutParams(-1,-2);
        textView.setId(R.id.iv_hongbao_item_title_v2_layout);
        layoutParam3.topMargin=(int)resources.getDimension(R.dimen.px_16);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setLines(1);
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px_24));
        textView.setLayoutParams(layoutParam3);
        rl.addView(textView);
        return rl;
    }
}
