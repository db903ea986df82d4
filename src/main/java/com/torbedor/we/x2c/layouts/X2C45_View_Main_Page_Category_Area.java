/*
 * Creates an empty vertical LinearLayout with side and bottom margins, a px_146 minimum height and
 * a rounded white background, to be filled elsewhere by the id ll_categroy.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyrotec.app.mass.ymt_main.R;
import com.torbedor.we.x2c.IViewCreator;

public class X2C45_View_Main_Page_Category_Area implements IViewCreator {
  @Override
  public View createView(Context ctx) {
    Resources res = ctx.getResources();
    LinearLayout llCategroy = new LinearLayout(ctx);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    llCategroy.setOrientation(LinearLayout.VERTICAL);
    llCategroy.setId(R.id.ll_categroy);
    params.leftMargin = (int)res.getDimension(R.dimen.px_24);
    params.rightMargin = (int)res.getDimension(R.dimen.px_24);
    params.bottomMargin = (int)res.getDimension(R.dimen.px_16);
    llCategroy.setBackgroundResource(R.drawable.bg_white_corner_16);
    // The minimum height keeps the area px_146 tall even while it has no children.
    llCategroy.setMinimumHeight((int)res.getDimension(R.dimen.px_146));
    llCategroy.setLayoutParams(params);
    return llCategroy;
  }
}
