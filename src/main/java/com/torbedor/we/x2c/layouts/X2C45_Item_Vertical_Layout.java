/*
 * Builds in code a tile with an icon centred at the top, a one-line title centred under it, and a
 * hidden red dot on the icon's right edge, returned as a RelativeLayout. The title and the dot are
 * placed by the icon's id iv_vertical_icon_one. The icon must therefore stay a sibling in the same
 * parent with that id, or both lose their anchor.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.ui.indicator.RedDot;
import com.torbedor.we.x2c.IViewCreator;

public class X2C45_Item_Vertical_Layout implements IViewCreator {
    @Override
    public View createView(Context ctx) {
        Resources resources = ctx.getResources();
        RelativeLayout rl = new RelativeLayout(ctx);
        rl.setLayoutParams(new RelativeLayout.LayoutParams(-1,-1));
        ImageView imageView = new ImageView(ctx);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams((int)resources.getDimension(R.dimen.px_92),(int)resources.getDimension(R.dimen.px_76));
        imageView.setId(R.id.iv_vertical_icon_one);
        // Rule 14 is CENTER_HORIZONTAL and -1 is RelativeLayout.TRUE, so the icon is centred
        // horizontally in the tile.
        layoutParam.addRule(14,-1);
        layoutParam.topMargin=(int)resources.getDimension(R.dimen.px_16);
        imageView.setImageResource(R.drawable.default_seller_main_sub_func);
        imageView.setLayoutParams(layoutParam);
        rl.addView(imageView);
        // The px_8 padding on each side narrows the drawing area to the icon width minus twice
        // px_8. Padding belongs to the view, so setting it after addView has the same effect.
        imageView.setPadding((int)resources.getDimension(R.dimen.px_8),0,(int)resources.getDimension(R.dimen.px_8),0);

        TextView textView = new TextView(ctx);
        RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout.LayoutParams(-2,-2);
        textView.setId(R.id.iv_vertical_title_one);
        // Rule 3 is BELOW, so the title's top follows the icon's bottom edge, and rule 14 centres
        // the title horizontally.
        layoutParam2.addRule(3,R.id.iv_vertical_icon_one);
        layoutParam2.addRule(14,-1);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(0,resources.getDimension(R.dimen.px_28));
        // The length filter also applies to text set in code, so a nine-character title keeps only
        // its first six characters. The single line with end ellipsis then handles text that still
        // does not fit the width.
        textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText("小件起批");
        textView.setTextColor(resources.getColor(R.color.color_333333));
        textView.setLayoutParams(layoutParam2);
        rl.addView(textView);
        RedDot redDot = new RedDot(ctx);
        RelativeLayout.LayoutParams layoutParam3 = new RelativeLayout.LayoutParams(-2,-2);
        redDot.setId(R.id.reddot_right);
        redDot.setVisibility(View.GONE);
        // Rule 7 is ALIGN_RIGHT, so the dot's right edge lines up with the icon's. With no
        // vertical rule, the dot sits at the top of the tile, px_4 down.
        layoutParam3.addRule(7,R.id.iv_vertical_icon_one);
        layoutParam3.topMargin=(int)resources.getDimension(R.dimen.px_4);
        redDot.setLayoutParams(layoutParam3);
        rl.addView(redDot);
        return rl;
    }
}
