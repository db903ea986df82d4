/*
 * Builds a full-size vertical LinearLayout whose only child is a full-width RecyclerView that
 * wraps its height. Because the list is MATCH_PARENT wide, its px_24 left margin narrows it rather
 * than pushing it past the right edge.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.ymt_main.R;
import com.torbedor.we.x2c.IViewCreator;

public class X2C45_View_Main_Page_Porcelain implements IViewCreator {
	@Override
	public View createView(Context ctx) {
		Resources res = ctx.getResources();
		LinearLayout view1 = new LinearLayout(ctx);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
		view1.setOrientation(LinearLayout.VERTICAL);
		view1.setId(R.id.ll_categroy);
		view1.setLayoutParams(params);
		RecyclerView view2 = new RecyclerView(ctx);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-1, -2);
		view2.setId(R.id.rl_view_porcelain);
		params2.leftMargin=(int) res.getDimension(R.dimen.px_24);
		view2.setLayoutParams(params2);
		view1.addView(view2);
		return view1;
	}
}
