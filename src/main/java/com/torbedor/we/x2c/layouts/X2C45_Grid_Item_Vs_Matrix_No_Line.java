/*
 * Builds a grid cell's view tree in code and returns only its root, so callers can reach the
 * children only through the ids set here. The root RelativeLayout holds three children: an icon
 * block at the top, a title pushed below it by a top margin, and a small image pinned to the
 * right. The icon block stacks three same-centred children: a shadow, a default logo and a text
 * badge. The shadow and the badge start GONE. Children added later are drawn over earlier ones, so
 * the badge covers the logo once it is made visible.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.view.RoundCornerImageView;
import com.torbedor.we.x2c.IViewCreator;

public class X2C45_Grid_Item_Vs_Matrix_No_Line implements IViewCreator {

  @Override
  public View createView(Context ctx) {
    Resources resources = ctx.getResources();
    // Width fills the parent and height wraps the tallest child plus padding. CENTER_IN_PARENT
    // only has an effect when the parent lays this out as a RelativeLayout.
    RelativeLayout relativeLayout0 = new RelativeLayout(ctx);
    RelativeLayout.LayoutParams layoutParams0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    relativeLayout0.setId(R.id.ll_main_page_sub_function_item);
    layoutParams0.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    relativeLayout0.setLayoutParams(layoutParams0);
    // getDimension returns a float and the cast truncates toward zero, so a dimension of 20.7 px
    // becomes 20 px of bottom padding.
    relativeLayout0.setPadding(0, 0, 0, (int) resources.getDimension(R.dimen.px_20));
    TextView textView1 = new TextView(ctx);
    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    textView1.setId(R.id.tv_main_page_sub_func_title);
    // The icon block has no vertical rule and so sits at the top of the root. This top margin is
    // what places the title below it rather than overlapping it.
    layoutParams1.topMargin = (int) resources.getDimension(R.dimen.px_122);
    textView1.setMinimumWidth((int) resources.getDimension(R.dimen.px_106));
    textView1.setGravity(Gravity.CENTER);
    layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px_24));
    // TextView applies its filters to setText as well as to typed input, so a six-character title
    // "ABCDEF" is stored as "ABCD". The end ellipsis only shows if four characters do not fit the
    // view's width.
    InputFilter[] inputFilter = new InputFilter[1];
    inputFilter[0] = new InputFilter.LengthFilter(4);
    textView1.setFilters(inputFilter);
    textView1.setSingleLine(true);
    textView1.setEllipsize(TextUtils.TruncateAt.END);
    textView1.setTextColor(resources.getColor(R.color.color_333333));
    textView1.setLayoutParams(layoutParams1);
    relativeLayout0.addView(textView1);
    // The container's width is taken from the title, since ALIGN_LEFT and ALIGN_RIGHT fix both its
    // edges. Both rules refer to a sibling id, which RelativeLayout resolves only within the same
    // parent.
    RelativeLayout relativeLayout1 = new RelativeLayout(ctx);
    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    relativeLayout1.setId(R.id.rl_sub_function);
    layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    layoutParams2.addRule(RelativeLayout.ALIGN_LEFT, R.id.tv_main_page_sub_func_title);
    layoutParams2.addRule(RelativeLayout.ALIGN_RIGHT, R.id.tv_main_page_sub_func_title);
    layoutParams2.bottomMargin = (int) resources.getDimension(R.dimen.px_8);
    relativeLayout1.setLayoutParams(layoutParams2);
    relativeLayout0.addView(relativeLayout1);
    // The shadow is stretched to its square by FIT_XY and stays GONE, taking no space, until it is
    // shown.
    ImageView imageView2 = new ImageView(ctx);
    RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams((int) resources.getDimension(R.dimen.px_112), (int) resources.getDimension(R.dimen.px_112));
    imageView2.setId(R.id.iv_shadow);
    imageView2.setImageResource(R.drawable.vs_bg_shadow);
    imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
    imageView2.setVisibility(View.GONE);
    layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    imageView2.setLayoutParams(layoutParams3);
    relativeLayout1.addView(imageView2);
    // With ScaleType.CENTER the logo is drawn at its own size, unscaled, and is cropped if it is
    // larger than its square.
    RoundCornerImageView roundCornerImageView3 = new RoundCornerImageView(ctx);
    RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams((int) resources.getDimension(R.dimen.px_104), (int) resources.getDimension(R.dimen.px_104));
    roundCornerImageView3.setId(R.id.iv_main_page_sub_func_item);
    layoutParams4.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    roundCornerImageView3.setImageResource(R.drawable.icon_vs_default_logo);
    roundCornerImageView3.setScaleType(ImageView.ScaleType.CENTER);
    roundCornerImageView3.setLayoutParams(layoutParams4);
    relativeLayout1.addView(roundCornerImageView3);
    // The badge is the same size as the logo, and because it is added after it, the badge covers
    // the logo when made VISIBLE. The colour literal is a valid #RRGGBB string, so parseColor does
    // not throw.
    TextView textView4 = new TextView(ctx);
    RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams((int) resources.getDimension(R.dimen.px_104), (int) resources.getDimension(R.dimen.px_104));
    textView4.setId(R.id.tv_name_icon);
    textView4.setGravity(Gravity.CENTER);
    textView4.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px_36));
    textView4.setBackgroundResource(R.drawable.vs_word_bg);
    textView4.setTextColor(Color.parseColor("#FDC123"));
    textView4.setVisibility(View.GONE);
    layoutParams5.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    layoutParams5.bottomMargin = (int) resources.getDimension(R.dimen.px_8);
    textView4.setLayoutParams(layoutParams5);
    relativeLayout1.addView(textView4);
    // No image is set here. It is pinned to the root's top-right corner and, being the root's last
    // child, is drawn above the title and the icon block.
    ImageView imageView1 = new ImageView(ctx);
    RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);
    imageView1.setId(R.id.iv_loop_red);
    imageView1.setVisibility(View.GONE);
    layoutParams8.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    imageView1.setLayoutParams(layoutParams8);
    relativeLayout0.addView(imageView1);
    return relativeLayout0;
  }
  
}
