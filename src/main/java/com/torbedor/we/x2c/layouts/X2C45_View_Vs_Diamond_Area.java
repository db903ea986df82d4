/*
 * Builds a rounded white section in code: a title row with an icon, a short title and a
 * right-aligned subtitle, a one-pixel divider, an ObservableScrollView wrapping an empty vertical
 * LinearLayout, and a hidden horizontal ProgressBar at the bottom. The outer layout only adds side
 * padding; the visible card is its ll_bg child. Children get ids so callers can fill the titles,
 * add entries to ll_box and show the progress bar. Each call returns a new tree.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.view.ObservableScrollView;
import com.torbedor.we.x2c.IViewCreator;

public class X2C45_View_Vs_Diamond_Area implements IViewCreator
{

	@Override
	public
	View createView(Context ctx) {
		Resources res = ctx.getResources();
		LinearLayout wm_diamond_layout = new LinearLayout(ctx);
		LinearLayout.LayoutParams wm_diamond_layout_params = new LinearLayout.LayoutParams(-1, -2);
		wm_diamond_layout.setOrientation(LinearLayout.VERTICAL);
		wm_diamond_layout.setLayoutParams(wm_diamond_layout_params);
		wm_diamond_layout.setPadding((int) res.getDimension(R.dimen.px_24), 0, (int) res.getDimension(R.dimen.px_24), 0);
		LinearLayout view1 = new LinearLayout(ctx);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-1, -2);
		view1.setId(R.id.ll_bg);
		params1.gravity=0x00000001;
		view1.setBackgroundResource(R.drawable.bg_white_corner_24);
		view1.setOrientation(LinearLayout.VERTICAL);
		view1.setLayoutParams(params1);
		wm_diamond_layout.addView(view1);
		LinearLayout view2 = new LinearLayout(ctx);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-1,
				(int) res.getDimension(R.dimen.px_80));
		view2.setId(R.id.ll_title);
		view2.setOrientation(LinearLayout.HORIZONTAL);
		view2.setLayoutParams(params2);
		view1.addView(view2);
		ImageView view3 = new ImageView(ctx);
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
				(int) res.getDimension(R.dimen.px_32),
				(int) res.getDimension(R.dimen.px_32));
		view3.setId(R.id.iv_icon);
		// Layout gravity 0x10 is Gravity.CENTER_VERTICAL, which centers the px_32 icon in the
		// px_80 row. The margins space it from the card edge and from the title.
		params3.gravity=0x00000010;
		params3.leftMargin=(int) res.getDimension(R.dimen.px_30);
		params3.rightMargin=(int) res.getDimension(R.dimen.px_12);
		view3.setLayoutParams(params3);
		view2.addView(view3);
		TextView view4 = new TextView(ctx);
		LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(-2, -2);
		view4.setId(R.id.tv_title);
		params4.gravity=0x00000010;
		view4.setGravity(0x00000010);
		view4.setText("");
		// TextView applies its filters in setText as well, so any title set later is cut to 6
		// characters: "ABCDEFGH" shows as "ABCDEF". Single-line mode keeps the fixed-height row
		// from wrapping.
		view4.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
		view4.setSingleLine(true);
		view4.setTextColor(res.getColor(R.color.color_333333));
		view4.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.px_32));
		view4.setLayoutParams(params4);
		view2.addView(view4);
        TextView view5 = new TextView(ctx);
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(-2, -2);
        view5.setId(R.id.tv_right_title);
        params5.gravity=0x00000010;
        // 0x15 combines Gravity.CENTER_VERTICAL (0x10) with Gravity.RIGHT (0x05), so the text hugs
        // the right end of its space. Weight 1 gives this view all the width left after the icon
        // and the title, and the 22-character filter cuts longer text the same way as the title's.
        view5.setGravity(0x00000015);
        view5.setLines(1);
        params5.weight=1;
        view5.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
        params5.rightMargin=(int) res.getDimension(R.dimen.px_32);
        view5.setText("");
        view5.setTextColor(res.getColor(R.color.color_666666));
        view5.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.px_24));
        view5.setLayoutParams(params5);
        view2.addView(view5);
		View view7 = new View(ctx);
		LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(-1,
				(int) res.getDimension(R.dimen.px_1));
		view7.setId(R.id.view_line);
		view7.setBackgroundColor(res.getColor(R.color.color_eeeeee));
		view7.setLayoutParams(params7);
		view1.addView(view7);
		ObservableScrollView hsv_nav = new ObservableScrollView(ctx);
		LinearLayout.LayoutParams params8 = new LinearLayout.LayoutParams(-1,-2);
		hsv_nav.setId(R.id.hsv_nav);
		params8.topMargin=(int) res.getDimension(R.dimen.px_20);
		hsv_nav.setHorizontalScrollBarEnabled(false);
		hsv_nav.setLayoutParams(params8);
		view1.addView(hsv_nav);
		// ll_box is the scroll view's single child and holds no entries here; FrameLayout params
		// fit that parent.
		LinearLayout ll_box = new LinearLayout(ctx);
		FrameLayout.LayoutParams params9 = new FrameLayout.LayoutParams(-1, -2);
		ll_box.setId(R.id.ll_box);
		ll_box.setOrientation(LinearLayout.VERTICAL);
		ll_box.setLayoutParams(params9);
        hsv_nav.addView(ll_box);


		// Passing progressBarStyleHorizontal as the default style attribute makes this a bar
		// instead of the default spinner; the style can only be given at construction.
		ProgressBar view8 = new ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal);
		LinearLayout.LayoutParams params10 = new LinearLayout.LayoutParams((int)res.getDimension(R.dimen.px_86), (int)res.getDimension(R.dimen.px_6));
		view8.setId(R.id.progressBar);
		params10.gravity=0x00000001;
		// applyDimension converts 10 dip with the display density, e.g. 20 px at density 2.0,
		// unlike the px_ dimensions elsewhere, which are read already in pixels.
		params10.leftMargin=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics());
		params10.rightMargin=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics());
		params10.bottomMargin=(int) res.getDimension(R.dimen.px_24);
		// With max 100 and progress 50, the bar starts half filled in the given drawable, and the
		// whole bar stays GONE until shown.
		view8.setMax(100);
		view8.setProgress(50);
		view8.setProgressDrawable(ContextCompat.getDrawable(ctx,R.drawable.bg_progess_diamond));
		view8.setVisibility(View.GONE);
		view8.setLayoutParams(params10);
		view1.addView(view8);
		return wm_diamond_layout;
	}
}
