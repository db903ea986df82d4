/*
 * Builds a header bar in code and returns its root, a RelativeLayout that fills its parent. A
 * bottom-right horizontal row holds a UserIdeChangeView and a history text that starts hidden. A
 * search box stretches from the left margin up to that row, because its LEFT_OF rule refers to the
 * row's id. The box contains a search icon, a TextSwitcher to the icon's right, and a hidden pill
 * on its right edge that holds a fixed label. The row must stay a direct sibling of the search box
 * for LEFT_OF to be honoured.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.view.UserIdeChangeView;
import com.torbedor.we.x2c.IViewCreator;

public class X2C45_Header_New_Page_V2 implements IViewCreator {

  @Override
  public View createView(Context ctx) {
    Resources resources = ctx.getResources();
    RelativeLayout relativeLayout0 = new RelativeLayout(ctx);
    RelativeLayout.LayoutParams layoutParams0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    relativeLayout0.setLayoutParams(layoutParams0);
    LinearLayout linearLayout1 = new LinearLayout(ctx);
    // A LinearLayout's default orientation is horizontal, so the user view and the history text
    // line up left to right. The width wraps whichever of them are not GONE.
    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) resources.getDimension(R.dimen.px_66));
    layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    linearLayout1.setId(R.id.ll_right_content);
    layoutParams1.bottomMargin = (int) resources.getDimension(R.dimen.px_8);
    linearLayout1.setLayoutParams(layoutParams1);
    relativeLayout0.addView(linearLayout1);
    UserIdeChangeView userIdeChangeView2 = new UserIdeChangeView(ctx);
    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.WRAP_CONTENT, (int) resources.getDimension(R.dimen.px_66));
    // The title is a hard-coded string literal rather than a string resource, so resource
    // qualifiers will not localise it.
    userIdeChangeView2.setId(R.id.user_ide_view);
    userIdeChangeView2.setMovieResourceId(R.drawable.gif_ide_change);
    userIdeChangeView2.setTitle("卖货");
    userIdeChangeView2.setSellerRole(false);
    userIdeChangeView2.setVisibility(View.VISIBLE);
    userIdeChangeView2.setUserResourceId(R.drawable.ide_arrow_right);
    userIdeChangeView2.setLayoutParams(layoutParams2);
    linearLayout1.addView(userIdeChangeView2);
    TextView textView4 = new TextView(ctx);
    // Its fixed width and full row height only count once it is made visible. While GONE it adds
    // nothing to the row's width.
    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
        (int) resources.getDimension(R.dimen.px_134), LinearLayout.LayoutParams.MATCH_PARENT);
    textView4.setId(R.id.user_ide_history);
    // setCompoundDrawables draws with the bounds the drawable already has, so these bounds must be
    // set first or the icon would not appear. getMinimumWidth and getMinimumHeight return the
    // intrinsic size, or 0 when there is none.
    Drawable drawable = ContextCompat.getDrawable(ctx, R.drawable.selector_ic_history);
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    textView4.setCompoundDrawables(drawable, null, null, null);
    textView4.setText("足迹");
    textView4.setSingleLine(true);
    textView4.setVisibility(View.GONE);
    textView4.setTextColor(resources.getColor(R.color.color_333333));
    textView4.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px_28));
    textView4.setGravity(Gravity.CENTER_VERTICAL);
    textView4.setLayoutParams(layoutParams3);
    linearLayout1.addView(textView4);
    RelativeLayout relativeLayout5 = new RelativeLayout(ctx);
    // MATCH_PARENT here is capped on the right by LEFT_OF, so the box spans from its 32 left
    // margin to 32 short of the right row. If the row id were not a sibling, the rule would be
    // ignored and the box would run the full width.
    RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) resources.getDimension(R.dimen.px_64));
    relativeLayout5.setId(R.id.ll_search);
    layoutParams4.addRule(RelativeLayout.LEFT_OF, R.id.ll_right_content);
    layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    layoutParams4.leftMargin = (int) resources.getDimension(R.dimen.px_32);
    layoutParams4.rightMargin = (int) resources.getDimension(R.dimen.px_32);
    layoutParams4.bottomMargin = (int) resources.getDimension(R.dimen.px_10);
    layoutParams4.topMargin = (int) resources.getDimension(R.dimen.px_20);
    relativeLayout5.setBackgroundResource(R.drawable.new_header_search_bg_v2);
    relativeLayout5.setLayoutParams(layoutParams4);
    relativeLayout0.addView(relativeLayout5);
    // The search icon is centred vertically in the box and inset from its rounded left edge.
    ImageView imageView6 = new ImageView(ctx);
    RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams((int) resources.getDimension(R.dimen.px_32), (int) resources.getDimension(R.dimen.px_32));
    imageView6.setId(R.id.iv_search);
    layoutParams5.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    layoutParams5.leftMargin = (int) resources.getDimension(R.dimen.px_34);
    imageView6.setImageResource(R.drawable.icon_search_sq);
    imageView6.setLayoutParams(layoutParams5);
    relativeLayout5.addView(imageView6);
    // The switcher is returned with no TextView children. Two must be supplied, for example
    // through setFactory, before setText can be called on it.
    TextSwitcher textSwitcher8 = new TextSwitcher(ctx);
    RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    textSwitcher8.setId(R.id.banner_search_text);
    layoutParams6.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    layoutParams6.leftMargin = (int) resources.getDimension(R.dimen.px_16);
    layoutParams6.rightMargin = (int) resources.getDimension(R.dimen.px_16);
    layoutParams6.addRule(RelativeLayout.RIGHT_OF, R.id.iv_search);
    textSwitcher8.setLayoutParams(layoutParams6);
    relativeLayout5.addView(textSwitcher8);
    // The pill is aligned to the box's right edge but stays GONE, so until it is shown the
    // switcher's space is not reduced. Gravity CENTER centres its single text child.
    LinearLayout linearLayout9 = new LinearLayout(ctx);
    RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
        (int) resources.getDimension(R.dimen.px_59));
    linearLayout9.setId(R.id.ll_search_icon);
    layoutParams7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    layoutParams7.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    layoutParams7.rightMargin = (int) resources.getDimension(R.dimen.px_6);
    linearLayout9.setVisibility(View.GONE);
    linearLayout9.setBackgroundResource(R.drawable.new_header_icon_bg);
    linearLayout9.setGravity(Gravity.CENTER);
    linearLayout9.setLayoutParams(layoutParams7);
    relativeLayout5.addView(linearLayout9);
    // Setting padding after addView is fine here because setPadding requests a new layout.
    linearLayout9.setPadding((int) resources.getDimension(R.dimen.px_24), 0,
      (int) resources.getDimension(R.dimen.px_24), 0);
    // A hard-coded label in a white colour resource. Its size matches the history text.
    TextView textView1 = new TextView(ctx);
    LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    textView1.setText("搜索");
    textView1.setTextColor(resources.getColor(R.color.color_ffffff));
    textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px_28));
    textView1.setLayoutParams(layoutParams8);
    linearLayout9.addView(textView1);
    return relativeLayout0;
  }
  
}
