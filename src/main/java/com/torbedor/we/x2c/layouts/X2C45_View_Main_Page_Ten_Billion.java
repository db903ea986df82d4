/*
 * Builds a rounded white card in code: a header row with an icon, a bold title, a one-line
 * description and a "more" link with a right arrow, then a row that puts a RecyclerView beside an
 * item view built by X2C45_Item_Billion_Item_Layout. The root wraps its height, so the card is as
 * tall as the header, the row and the bottom padding together. Children carry ids so callers can
 * set text, icons and list data. Each call returns a new tree and keeps no state.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.ymt_main.R;
import com.torbedor.we.x2c.IViewCreator;

public class X2C45_View_Main_Page_Ten_Billion implements IViewCreator {
	@Override
	public View createView(Context ctx) {
		Resources res = ctx.getResources();
		LinearLayout view_main_page_ten_billion = new LinearLayout(ctx);
		LinearLayout.LayoutParams view_main_page_ten_billion_params = new LinearLayout.LayoutParams(-1, -2);
		view_main_page_ten_billion.setOrientation(LinearLayout.VERTICAL);
		view_main_page_ten_billion.setId(R.id.ll_categroy);
		view_main_page_ten_billion_params.leftMargin=(int) res.getDimension(R.dimen.px_24);
		view_main_page_ten_billion_params.rightMargin=(int) res.getDimension(R.dimen.px_24);
		view_main_page_ten_billion_params.bottomMargin=(int) res.getDimension(R.dimen.px_16);
		view_main_page_ten_billion.setBackgroundResource(R.drawable.bg_white_corner_16);
		view_main_page_ten_billion.setLayoutParams(view_main_page_ten_billion_params);
		// Unlike the bottom margin above, this bottom padding lies inside the rounded background,
		// so the white area extends px_24 below the item row.
		view_main_page_ten_billion.setPadding(0, 0, 0, (int) res.getDimension(R.dimen.px_24));

		LinearLayout header_ll = new LinearLayout(ctx);
		// The header has a fixed px_68 height and centers its children vertically, so an icon and
		// texts of different heights line up on one axis.
		LinearLayout.LayoutParams header_ll_params = new LinearLayout.LayoutParams(-1, (int) res.getDimension(R.dimen.px_68));
		header_ll.setOrientation(LinearLayout.HORIZONTAL);
		header_ll_params.topMargin = (int) res.getDimension(R.dimen.px_8);
		header_ll.setGravity(Gravity.CENTER_VERTICAL);
		header_ll_params.leftMargin=(int) res.getDimension(R.dimen.px_24);
		header_ll_params.rightMargin=(int) res.getDimension(R.dimen.px_12);
		header_ll.setLayoutParams(header_ll_params);
		view_main_page_ten_billion.addView(header_ll);

		ImageView view2 = new ImageView(ctx);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-2, (int) res.getDimension(R.dimen.px_36));
		view2.setId(R.id.iv_billion_icon);
		// With a fixed height, WRAP_CONTENT width and adjustViewBounds, the width follows the
		// image's aspect ratio: an image twice as wide as tall gets a width of twice px_36. FIT_XY
		// then stretches the bitmap to exactly those bounds.
		view2.setAdjustViewBounds(true);
		view2.setScaleType(ImageView.ScaleType.FIT_XY);
		view2.setLayoutParams(params2);
		header_ll.addView(view2);
		TextView view3 = new TextView(ctx);
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(-2, -2);
		view3.setId(R.id.iv_billion_title);
		params3.leftMargin=(int) res.getDimension(R.dimen.px_10);
		view3.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.px_28));
		view3.setTextColor(res.getColor(R.color.color_333333));
		view3.setTypeface(Typeface.DEFAULT_BOLD);
		view3.setLayoutParams(params3);
		header_ll.addView(view3);
		TextView view4 = new TextView(ctx);
		// applyDimension of 0 dip is 0 at any density, so the width is 0 and weight 1 below gives
		// this view all the space left after the icon, the title and the arrow. setLines(1) keeps
		// a long description on one line instead of pushing the arrow out.
		LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,0, res.getDisplayMetrics()), -2);
		view4.setId(R.id.iv_billion_desc);
		params4.leftMargin=(int) res.getDimension(R.dimen.px_12);
		view4.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.px_26));
		view4.setTextColor(res.getColor(R.color.color_999999));
		view4.setLines(1);
		params4.weight=1;
		view4.setLayoutParams(params4);
		header_ll.addView(view4);

		TextView view5 = new TextView(ctx);
		LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(-2, -2);
		view5.setId(R.id.iv_billion_arrow);
		params5.leftMargin=(int) res.getDimension(R.dimen.px_12);
		view5.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.px_26));
		view5.setTextColor(res.getColor(R.color.color_999999));
		Drawable drawable = ContextCompat.getDrawable(ctx,R.drawable.icon_arrow_right);
		// setCompoundDrawables draws the drawable within its current bounds, so the bounds are set
		// to the drawable's minimum size first; with empty bounds the arrow would not show.
		drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		view5.setCompoundDrawables(null,null,drawable,null);
		view5.setText("查看更多");
		view5.setLayoutParams(params5);
		header_ll.addView(view5);

		LinearLayout ll_right = new LinearLayout(ctx);
		// ll_right keeps LinearLayout's default horizontal orientation, so the RecyclerView and
		// the extra item view sit side by side in this row.
		LinearLayout.LayoutParams ll_right_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		ll_right.setLayoutParams(ll_right_param);
		view_main_page_ten_billion.addView(ll_right);

		RecyclerView view6 = new RecyclerView(ctx);
		LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(-2, -1);
		view6.setId(R.id.ll_billion_items);
		view6.setLayoutParams(params6);
		ll_right.addView(view6);

		// The item view comes from another creator. Setting LinearLayout params here makes it
		// follow this row's rules, wrapping its content in both directions.
		X2C45_Item_Billion_Item_Layout layout = new X2C45_Item_Billion_Item_Layout();
		View item_layout = layout.createView(ctx);
		item_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, -2));
		ll_right.addView(item_layout);
		return view_main_page_ten_billion;
	}
}
