/*
 * Builds a fixed-height strip in code: a LinearLayout px_152 tall, padded px_16 on each side,
 * holding one RecyclerView that fills it. The root's height is fixed and the list matches it, so
 * the list's height never depends on its items. The list carries an id so callers can find it, and
 * the method keeps no state.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.ymt_main.R;
import com.torbedor.we.x2c.IViewCreator;

public
class X2C45_View_Main_Vertical implements IViewCreator
{


	@Override
	public
	View createView(Context ctx) {
		Resources resources = ctx.getResources();
		LinearLayout viewVerticalRoot = new LinearLayout(ctx);
		LinearLayout.LayoutParams viewVerticalParam = new LinearLayout.LayoutParams(-1, (int) resources.getDimension(R.dimen.px_152));
		viewVerticalRoot.setLayoutParams(viewVerticalParam);
		viewVerticalRoot.setPadding((int) resources.getDimension(R.dimen.px_16), 0, (int) resources.getDimension(R.dimen.px_16), 0);

		RecyclerView WM_RecycleView = new RecyclerView(ctx);
		LinearLayout.LayoutParams WM_RecycleView_params = new LinearLayout.LayoutParams(-1, -1);
		WM_RecycleView.setId(R.id.ll_vertical_items);
		WM_RecycleView.setLayoutParams(WM_RecycleView_params);
		viewVerticalRoot.addView(WM_RecycleView);
		return viewVerticalRoot;
	}
}
