/*
 * Builds a card shell in code: a FrameLayout, padded on the sides and bottom, that draws a white
 * CommonRoundImageView behind an empty vertical LinearLayout. FrameLayout draws its children in
 * the order they are added, so the image is added first to sit under the column. The shell wraps
 * its content's height, and the MATCH_PARENT background is then sized to match the column's final
 * height.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.view.CommonRoundImageView;
import com.torbedor.we.x2c.IViewCreator;

public
class X2C45_View_Main_Page_V2 implements IViewCreator
{


	@Override
	public
	View createView(Context ctx) {
		Resources res = ctx.getResources();
		FrameLayout ll_box = new FrameLayout(ctx);
		FrameLayout.LayoutParams ll_box_params = new FrameLayout.LayoutParams(-1, -2);
		ll_box.setId(R.id.ll_box);
		ll_box.setLayoutParams(ll_box_params);
		ll_box.setPadding((int) res.getDimension(R.dimen.px_24), 0, (int) res.getDimension(R.dimen.px_24), (int) res.getDimension(R.dimen.px_16));

		CommonRoundImageView iv_main_bg = new CommonRoundImageView(ctx);
		FrameLayout.LayoutParams iv_main_bg_params = new FrameLayout.LayoutParams(-1, -1);
		iv_main_bg.setId(R.id.iv_main_bg);
		// A ColorDrawable is used as the image, so the view paints a plain white area instead of a
		// bitmap.
		iv_main_bg.setImageDrawable(new ColorDrawable(res.getColor(R.color.white)));
		iv_main_bg.setLayoutParams(iv_main_bg_params);
		ll_box.addView(iv_main_bg);

		LinearLayout ll_main_page_p4 = new LinearLayout(ctx);
		FrameLayout.LayoutParams ll_main_page_p4_params = new FrameLayout.LayoutParams(-1, -2);
		ll_main_page_p4.setId(R.id.ll_main_page_p4);
		ll_main_page_p4.setOrientation(LinearLayout.VERTICAL);
		ll_main_page_p4.setLayoutParams(ll_main_page_p4_params);
		ll_box.addView(ll_main_page_p4);


		return ll_box;
	}
}
