/*
 * Builds a rounded switch button in code: a horizontal LinearLayout holding a fixed label and, to
 * its right, a RelativeLayout that stacks a GifView, an ImageView and a RedDot, all three hidden
 * at first. Every child gets an id, so callers can find it with findViewById and change its
 * visibility later. The method keeps no state, so each call returns a new tree rooted at the outer
 * layout.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.ui.indicator.RedDot;
import com.cyrotec.app.plugin.common.view.GifView;
import com.torbedor.we.x2c.IViewCreator;

public class X2C45_View_Main_Page_Ide_Change implements IViewCreator {
	@Override
	public View createView(Context ctx) {
		Resources res = ctx.getResources();
		LinearLayout view1 = new LinearLayout(ctx);
		// Width -2 is WRAP_CONTENT, so the button grows with its label, while the minimum width
		// set below keeps it from shrinking under px_128. getDimension returns a float in pixels
		// and the int cast drops the fraction, e.g. 44.6 becomes 44.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2,
				(int) res.getDimension(R.dimen.px_66));
		params.bottomMargin=(int) res.getDimension(R.dimen.px_18);
		view1.setId(R.id.ll_total_area);
		view1.setGravity(0x00000010);
		view1.setBackgroundResource(R.drawable.bg_ide_buyer_btn);
		view1.setMinimumWidth((int) res.getDimension(R.dimen.px_128));
		view1.setLayoutParams(params);
		TextView view2 = new TextView(ctx);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-2,
				-2);
		view2.setId(R.id.tv_change_user_ide);
		view2.setText("买货");
		// COMPLEX_UNIT_PX is needed because getDimension already returns pixels; the default unit
		// would scale the value a second time.
		view2.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.px_28));
		params2.leftMargin=(int) res.getDimension(R.dimen.px_24);
		view2.setTextColor(res.getColor(R.color.color_ffffff));
		view2.setLayoutParams(params2);
		view1.addView(view2);
		RelativeLayout view3 = new RelativeLayout(ctx);
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(-2,
				-2);
		view3.setId(R.id.rv_right);
		params3.leftMargin=(int) res.getDimension(R.dimen.px_6);
		view3.setLayoutParams(params3);
		view1.addView(view3);
		GifView view4 = new GifView(ctx);
		RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams((int)res.getDimension(R.dimen.px_28),(int)res.getDimension(R.dimen.px_28));
		view4.setId(R.id.iv_gif_change);
		view4.setVisibility(View.GONE);
		view4.setLayoutParams(params4);
		view3.addView(view4);
		ImageView view5 = new ImageView(ctx);
		RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams((int)res.getDimension(R.dimen.px_28),(int)res.getDimension(R.dimen.px_28));
		view5.setId(R.id.iv_user_idea);
		view5.setVisibility(View.GONE);
		view5.setLayoutParams(params5);
		view3.addView(view5);
		RedDot view6 = new RedDot(ctx);
		RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(-2,-2);
		view6.setId(R.id.rd_change_user_ide);
		view6.setVisibility(View.GONE);
		// Rule 13 with -1 is RelativeLayout.CENTER_IN_PARENT set to TRUE, so the dot is centered
		// in rv_right, over the same spot as the two px_28 icons.
		params6.addRule(13, -1);
		view6.setLayoutParams(params6);
		view3.addView(view6);
		return view1;
	}
}
