/*
 * Builds a cell of fixed width (px_148) and returns its root, a RelativeLayout with three
 * alternative content blocks. None of the blocks has positioning rules, so all three sit at the
 * top-left and overlap. The first block shows an icon and title over a background, with a centred
 * price row beneath. The second and third are image-plus-title variants. The first starts
 * INVISIBLE and the other two GONE, so whichever block is made visible decides what is drawn. The
 * root's wrapped height always follows the first block unless that block is made GONE.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.view.CommonRoundImageView;
import com.torbedor.we.x2c.IViewCreator;

public class X2C45_Item_Billion_Item implements IViewCreator {

  @Override
  public View createView(Context ctx) {
    Resources resources = ctx.getResources();
    RelativeLayout relativeLayout0 = new RelativeLayout(ctx);
    // The root's wrapped height is measured from every child that is not GONE, and that includes
    // INVISIBLE ones.
    RelativeLayout.LayoutParams layoutParams0 = new RelativeLayout.LayoutParams((int) resources.getDimension(R.dimen.px_148), RelativeLayout.LayoutParams.WRAP_CONTENT);
    relativeLayout0.setLayoutParams(layoutParams0);
    LinearLayout linearLayout1 = new LinearLayout(ctx);
    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams((int) resources.getDimension(R.dimen.px_148), RelativeLayout.LayoutParams.WRAP_CONTENT);
    linearLayout1.setId(R.id.ll_total_area);
    linearLayout1.setOrientation(LinearLayout.VERTICAL);
    // INVISIBLE, unlike the GONE siblings, still takes part in measuring. So even before any block
    // is shown, the cell is already as tall as this area.
    linearLayout1.setVisibility(View.INVISIBLE);
    linearLayout1.setLayoutParams(layoutParams1);
    relativeLayout0.addView(linearLayout1);
    LinearLayout linearLayout2 = new LinearLayout(ctx);
    // Vertical container whose background drawable sits behind both the icon and the title.
    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    linearLayout2.setId(R.id.ll_total_billion);
    linearLayout2.setOrientation(LinearLayout.VERTICAL);
    linearLayout2.setBackgroundResource(R.drawable.bg_f2ca8c_to_d99642);
    linearLayout2.setLayoutParams(layoutParams2);
    linearLayout1.addView(linearLayout2);
    CommonRoundImageView commonRoundImageView4 = new CommonRoundImageView(ctx);
    // The icon fills the block's width and a fixed height, and CENTER_CROP scales it to cover that
    // box and crops the overflow.
    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) resources.getDimension(R.dimen.px_148));
    commonRoundImageView4.setId(R.id.iv_billion_item_icon);
    commonRoundImageView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
    commonRoundImageView4.setLayoutParams(layoutParams3);
    linearLayout2.addView(commonRoundImageView4);
    TextView textView5 = new TextView(ctx);
    // The title is limited to one line of fixed height, and longer text is cut with an end
    // ellipsis.
    LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) resources.getDimension(R.dimen.px_36));
    textView5.setId(R.id.iv_billion_item_title);
    textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px_22));
    textView5.setTextColor(resources.getColor(R.color.color_ffffff));
    textView5.setLines(1);
    textView5.setEllipsize(TextUtils.TruncateAt.END);
    textView5.setGravity(Gravity.CENTER);
    textView5.setLayoutParams(layoutParams4);
    linearLayout2.addView(textView5);
    // A RelativeLayout's gravity shifts all its children together as one group. The chained
    // symbol, price and unit are therefore centred as a unit: in a 150 px row with 90 px of
    // content, every child moves 30 px right.
    RelativeLayout relativeLayout6 = new RelativeLayout(ctx);
    LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) resources.getDimension(R.dimen.px_33));
    relativeLayout6.setGravity(Gravity.CENTER);
    layoutParams5.topMargin = (int) resources.getDimension(R.dimen.px_6);
    relativeLayout6.setLayoutParams(layoutParams5);
    linearLayout1.addView(relativeLayout6);
    TextView textView4 = new TextView(ctx);
    // The symbol is the anchor of the chain. It is vertically centred, and the other texts take
    // their horizontal place and baseline from it.
    RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    textView4.setId(R.id.iv_billion_unit_symbol);
    textView4.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px_16));
    textView4.setTextColor(resources.getColor(R.color.color_FF4F01));
    textView4.setText("¥");
    layoutParams6.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    textView4.setLayoutParams(layoutParams6);
    relativeLayout6.addView(textView4);
    TextView textView8 = new TextView(ctx);
    RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    // ALIGN_BASELINE makes the larger bold price sit on the same text baseline as the smaller
    // symbol, instead of each being centred in the row on its own.
    textView8.setId(R.id.iv_billion_price);
    layoutParams7.addRule(RelativeLayout.RIGHT_OF, R.id.iv_billion_unit_symbol);
    layoutParams7.addRule(RelativeLayout.ALIGN_BASELINE, R.id.iv_billion_unit_symbol);
    textView8.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px_28));
    textView8.setTextColor(resources.getColor(R.color.color_FF4F01));
    textView8.setLines(1);
    textView8.setTypeface(Typeface.DEFAULT_BOLD);
    textView8.setLayoutParams(layoutParams7);
    relativeLayout6.addView(textView8);
    TextView textView1 = new TextView(ctx);
    RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    textView1.setId(R.id.iv_billion_unit);
    layoutParams8.addRule(RelativeLayout.RIGHT_OF, R.id.iv_billion_price);
    // This aligns to the symbol's baseline rather than the price's. That gives the same line,
    // since the price is itself aligned to the symbol.
    layoutParams8.addRule(RelativeLayout.ALIGN_BASELINE, R.id.iv_billion_unit_symbol);
    textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px_16));
    textView1.setTextColor(resources.getColor(R.color.color_FF4F01));
    textView1.setLayoutParams(layoutParams8);
    relativeLayout6.addView(textView1);
    TextView textView2 = new TextView(ctx);
    RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    textView2.setId(R.id.iv_billion_org_price);
    // If iv_billion_unit is GONE, RelativeLayout follows that view's own RIGHT_OF rule back to the
    // price. This text then sits right after the price and the chain does not break.
    layoutParams9.addRule(RelativeLayout.RIGHT_OF, R.id.iv_billion_unit);
    layoutParams9.addRule(RelativeLayout.ALIGN_BASELINE, R.id.iv_billion_unit_symbol);
    textView2.setLines(1);
    textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px_16));
    textView2.setVisibility(View.GONE);
    textView2.setTextColor(resources.getColor(R.color.color_999999));
    textView2.setLayoutParams(layoutParams9);
    relativeLayout6.addView(textView2);
    LinearLayout linearLayout9 = new LinearLayout(ctx);
    // Second variant, the same width as the root. Being GONE, it adds nothing to the root's height
    // until it is shown.
    RelativeLayout.LayoutParams layoutParams10 = new RelativeLayout.LayoutParams((int) resources.getDimension(R.dimen.px_148), RelativeLayout.LayoutParams.WRAP_CONTENT);
    linearLayout9.setId(R.id.ll_hongbao_item);
    linearLayout9.setOrientation(LinearLayout.VERTICAL);
    linearLayout9.setVisibility(View.GONE);
    linearLayout9.setLayoutParams(layoutParams10);
    relativeLayout0.addView(linearLayout9);
    CommonRoundImageView commonRoundImageView10 = new CommonRoundImageView(ctx);
    // Its icon is taller than the first block's, and CENTER_CROP covers the box in the same way.
    LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) resources.getDimension(R.dimen.px_184));
    commonRoundImageView10.setId(R.id.iv_hongbao_item_icon);
    commonRoundImageView10.setScaleType(ImageView.ScaleType.CENTER_CROP);
    commonRoundImageView10.setLayoutParams(layoutParams11);
    linearLayout9.addView(commonRoundImageView10);
    TextView textView9 = new TextView(ctx);
    // The title has a fixed one-line height under a small top margin and is centred horizontally.
    // The colour literal is valid #RRGGBB.
    LinearLayout.LayoutParams layoutParams12 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) resources.getDimension(R.dimen.px_33));
    textView9.setId(R.id.iv_hongbao_item_title);
    layoutParams12.topMargin = (int) resources.getDimension(R.dimen.px_6);
    textView9.setEllipsize(TextUtils.TruncateAt.END);
    textView9.setGravity(Gravity.CENTER_HORIZONTAL);
    textView9.setLines(1);
    textView9.setTextColor(Color.parseColor("#FF4F01"));
    textView9.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px_24));
    textView9.setLayoutParams(layoutParams12);
    linearLayout9.addView(textView9);
    RelativeLayout relativeLayout2 = new RelativeLayout(ctx);
    // Third variant with a fixed size. Its image fills the same height, so the title below
    // overlaps the image instead of following it.
    RelativeLayout.LayoutParams layoutParams13 = new RelativeLayout.LayoutParams((int) resources.getDimension(R.dimen.px_148), (int) resources.getDimension(R.dimen.px_166));
    relativeLayout2.setId(R.id.ll_hongbao_item_v2);
    relativeLayout2.setVisibility(View.GONE);
    relativeLayout2.setLayoutParams(layoutParams13);
    relativeLayout0.addView(relativeLayout2);
    CommonRoundImageView commonRoundImageView14 = new CommonRoundImageView(ctx);
    RelativeLayout.LayoutParams layoutParams14 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) resources.getDimension(R.dimen.px_166));
    commonRoundImageView14.setId(R.id.iv_hongbao_item_icon_v2);
    commonRoundImageView14.setScaleType(ImageView.ScaleType.CENTER_CROP);
    commonRoundImageView14.setLayoutParams(layoutParams14);
    relativeLayout2.addView(commonRoundImageView14);
    TextView textView15 = new TextView(ctx);
    // With no vertical rule the title sits at the container's top, inset by the margin. Because it
    // is added after the image, it is drawn on top of it.
    RelativeLayout.LayoutParams layoutParams15 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    textView15.setId(R.id.iv_hongbao_item_title_v2);
    layoutParams15.topMargin = (int) resources.getDimension(R.dimen.px_16);
    textView15.setEllipsize(TextUtils.TruncateAt.END);
    textView15.setGravity(Gravity.CENTER_HORIZONTAL);
    textView15.setLines(1);
    textView15.setTextColor(Color.parseColor("#ffffff"));
    textView15.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px_24));
    textView15.setLayoutParams(layoutParams15);
    relativeLayout2.addView(textView15);
    // Only the root is returned, so callers switch between variants by finding the block ids and
    // changing their visibility.
    return relativeLayout0;
  }
  
}
