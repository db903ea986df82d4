/*
 * Builds in code one card of a waterfall list: a square supply image with overlays, then a stack
 * of text rows below it, all inside a fixed-width frame that is returned. The card's children
 * carry RelativeLayout params and are chained by id with BELOW rules in this order: image, name,
 * tag row, second tag, price row, seller name, tag image, spacer. Each row's position therefore
 * depends on the row above it, and renaming an id breaks every rule that names it. Several
 * overlays start GONE for the caller to show.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.ui.layout.YmtCardLayout;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.plugin.common.view.BussinessTagImageView;
import com.torbedor.we.x2c.IViewCreator;

public class X2C45_List_Waterfull_Item implements IViewCreator {
    @Override
    public View createView(Context context) {
        Resources resources = context.getResources();
        AdvertFrameLayout advertFrameLayout = new AdvertFrameLayout(context);
        // The frame is px_335 wide and wraps its height, so its height is the total of the stacked
        // rows. The px_18 bottom margin leaves a gap below the card.
        FrameLayout.LayoutParams advertParams = new FrameLayout.LayoutParams((int) resources.getDimension(R.dimen.px_335), -2);
        advertFrameLayout.setId(R.id.afl_item);
        advertParams.bottomMargin = (int) resources.getDimension(R.dimen.px_18);
        advertFrameLayout.setLayoutParams(advertParams);
        YmtCardLayout cardLayout = new YmtCardLayout(context);
        // The card fills the frame, and every later view is added to the card rather than to the
        // frame.
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(-1, -1);
        cardLayout.setId(R.id.ll_item);
        cardLayout.setLayoutParams(cardParams);
        advertFrameLayout.addView(cardLayout);
        ImageView supplyImageView = new ImageView(context);
        // The width matches the card, and the height uses the same px_335 dimension as the frame's
        // width, so the image is square when the card adds no padding.
        RelativeLayout.LayoutParams supplyImageParams = new RelativeLayout.LayoutParams(-1, (int) resources.getDimension(R.dimen.px_335));
        supplyImageView.setId(R.id.iv_supply);
        supplyImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        supplyImageView.setLayoutParams(supplyImageParams);
        cardLayout.addView(supplyImageView);
        LinearLayout linearLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams rankContainerParams = new RelativeLayout.LayoutParams(-1, (int) resources.getDimension(R.dimen.px_52));
        linearLayout.setId(R.id.ll_rank_container);
        // Rule 8 is ALIGN_BOTTOM, so the rank strip covers the bottom px_52 of the image instead
        // of taking space below it. The 0.9 alpha lets the image show faintly through.
        rankContainerParams.addRule(8, R.id.iv_supply);
        linearLayout.setAlpha(0.9f);
        linearLayout.setBackgroundColor(Color.parseColor("#FCEEEE"));
        // The strip starts GONE, and because it only overlays the image, showing it moves no other
        // view.
        linearLayout.setVisibility(View.GONE);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(rankContainerParams);
        cardLayout.addView(linearLayout);
        TextView textView = new TextView(context);
        // applyDimension of 0 dp is 0 on every screen. A zero width with weight 1 gives the rank
        // name all the width that the wrap-content rank number and the two px_14 margins leave, so
        // a long name ellipsizes instead of pushing the number out.
        LinearLayout.LayoutParams rankNameParams = new LinearLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, resources.getDisplayMetrics()), -1);
        textView.setId(R.id.tv_rank_name);
        rankNameParams.weight = 1;
        textView.setGravity(Gravity.CENTER_VERTICAL);
        rankNameParams.leftMargin = (int) resources.getDimension(R.dimen.px_14);
        textView.setSingleLine(true);
        textView.setTextColor(Color.parseColor("#E02E24"));
        // Text sizes here are in raw pixels taken from dimensions, so they do not follow the
        // user's font-scale setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px_22));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLines(1);
        textView.setLayoutParams(rankNameParams);
        linearLayout.addView(textView);
        TextView textView1 = new TextView(context);
        LinearLayout.LayoutParams rankNumParams = new LinearLayout.LayoutParams(-2, -1);
        textView1.setId(R.id.tv_rank_num);
        textView1.setGravity(Gravity.CENTER_VERTICAL);
        rankNumParams.rightMargin = (int) resources.getDimension(R.dimen.px_14);
        textView1.setTextColor(Color.parseColor("#E02E24"));
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px_22));
        textView1.setLayoutParams(rankNumParams);
        linearLayout.addView(textView1);
        ImageView imageView = new ImageView(context);
        // The live icon has no position rule, so it sits over the image at the card's top-left,
        // inset px_16 from the top and left.
        RelativeLayout.LayoutParams livingIconParams = new RelativeLayout.LayoutParams((int) resources.getDimension(R.dimen.px_101), (int) resources.getDimension(R.dimen.px_37));
        imageView.setId(R.id.iv_living_icon);
        livingIconParams.topMargin = (int) resources.getDimension(R.dimen.px_16);
        livingIconParams.leftMargin = (int) resources.getDimension(R.dimen.px_16);
        imageView.setLayoutParams(livingIconParams);
        cardLayout.addView(imageView);
        TextView textView2 = new TextView(context);
        RelativeLayout.LayoutParams viewNumParams = new RelativeLayout.LayoutParams(-2, -2);
        textView2.setId(R.id.tv_view_num);
        viewNumParams.leftMargin = (int) resources.getDimension(R.dimen.px_10);
        viewNumParams.rightMargin = (int) resources.getDimension(R.dimen.px_19);
        textView2.setSingleLine(true);
        // Rule 1 is RIGHT_OF and rule 8 is ALIGN_BOTTOM, so the view count starts px_10 to the
        // right of the live icon and shares its bottom edge.
        viewNumParams.addRule(1, R.id.iv_living_icon);
        viewNumParams.addRule(8, R.id.iv_living_icon);
        textView2.setLayoutParams(viewNumParams);
        cardLayout.addView(textView2);
        BussinessTagImageView bussinessTagImageView = new BussinessTagImageView(context);
        RelativeLayout.LayoutParams tagImageParams = new RelativeLayout.LayoutParams((int) resources.getDimension(R.dimen.px_54), (int) resources.getDimension(R.dimen.px_30));
        bussinessTagImageView.setVisibility(View.GONE);
        bussinessTagImageView.setId(R.id.bus_image_tag);
        // Rules 9 and 10 pin the hidden business tag to the card's left and top edges. It has a
        // px_16 top margin but no left margin, so it sits flush with the left edge.
        tagImageParams.addRule(9, -1);
        tagImageParams.addRule(10, -1);
        tagImageParams.topMargin = (int) resources.getDimension(R.dimen.px_16);
        bussinessTagImageView.setLayoutParams(tagImageParams);
        cardLayout.addView(bussinessTagImageView);
        TextView textView3 = new TextView(context);
        RelativeLayout.LayoutParams supplyNameParams = new RelativeLayout.LayoutParams(-1, -2);
        // Rule 3 is BELOW, placing the name under the image; this is the first link in the chain
        // of rows.
        supplyNameParams.addRule(3, R.id.iv_supply);
        textView3.setId(R.id.tv_supply_name);
        supplyNameParams.leftMargin = (int) resources.getDimension(R.dimen.px_16);
        supplyNameParams.rightMargin = (int) resources.getDimension(R.dimen.px_16);
        supplyNameParams.topMargin = (int) resources.getDimension(R.dimen.px_16);
        supplyNameParams.bottomMargin = (int) resources.getDimension(R.dimen.px_12);
        // setLines(2) fixes the height at two lines, so a one-line name still takes two lines of
        // height and the rows below keep their offsets.
        textView3.setLines(2);
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px_28));
        textView3.setTextColor(resources.getColor(R.color.color_333333));
        textView3.setLayoutParams(supplyNameParams);
        cardLayout.addView(textView3);
        LinearLayout linearLayout1 = new LinearLayout(context);
        RelativeLayout.LayoutParams tagOneParams = new RelativeLayout.LayoutParams(-2, -2);
        linearLayout1.setId(R.id.ll_tag_1);
        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout1.setBackgroundResource(R.drawable.bg_border_orange);
        // The tag row sits below the name, px_16 from the left, with a px_12 gap before the second
        // tag.
        tagOneParams.addRule(3, R.id.tv_supply_name);
        tagOneParams.leftMargin = (int) resources.getDimension(R.dimen.px_16);
        tagOneParams.bottomMargin = (int) resources.getDimension(R.dimen.px_12);
        linearLayout1.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout1.setLayoutParams(tagOneParams);
        cardLayout.addView(linearLayout1);
        TextView textView4 = new TextView(context);
        LinearLayout.LayoutParams tagLeftParams = new LinearLayout.LayoutParams(-2, -2);
        textView4.setId(R.id.tv_tag_left);
        textView4.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px_24));
        textView4.setGravity(Gravity.CENTER);
        textView4.setTextColor(Color.parseColor("#FF4F01"));
        textView4.setLayoutParams(tagLeftParams);
        linearLayout1.addView(textView4);
        textView4.setPadding(((int) resources.getDimension(R.dimen.px_6)),0,((int) resources.getDimension(R.dimen.px_6)),0);
        View dashView = new View(context);
        // The divider is px_2 wide and matches the parent's height, so it spans the tag row at
        // whatever height the two texts beside it give.
        LinearLayout.LayoutParams dashParams = new LinearLayout.LayoutParams((int) resources.getDimension(R.dimen.px_2), -1);
        dashView.setBackgroundResource(R.drawable.dash);
        dashView.setLayoutParams(dashParams);
        linearLayout1.addView(dashView);
        TextView textView5 = new TextView(context);
        LinearLayout.LayoutParams tagRightParams = new LinearLayout.LayoutParams(-2, -2);
        textView5.setId(R.id.tv_tag_right);
        textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px_24));
        textView5.setTextColor(Color.parseColor("#FF4F01"));
        // These px_2 margins inset the right text's filled background from the row's top, bottom
        // and right edges, so the row's own border background stays visible around it.
        tagRightParams.rightMargin = (int) resources.getDimension(R.dimen.px_2);
        tagRightParams.topMargin = (int) resources.getDimension(R.dimen.px_2);
        tagRightParams.bottomMargin = (int) resources.getDimension(R.dimen.px_2);
        textView5.setBackgroundResource(R.drawable.bg_solid_orange_right_corner);
        textView5.setLayoutParams(tagRightParams);
        linearLayout1.addView(textView5);
        textView5.setPadding(((int) resources.getDimension(R.dimen.px_6)),0,((int) resources.getDimension(R.dimen.px_6)),0);
        TextView textView6 = new TextView(context);
        RelativeLayout.LayoutParams tagTwoParams = new RelativeLayout.LayoutParams(-2, -2);
        // This TextView carries the id ll_tag_2, and the price row is anchored BELOW that id, so
        // changing the id moves the price row.
        textView6.setId(R.id.ll_tag_2);
        textView6.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px_24));
        textView6.setTextColor(resources.getColor(R.color.white));
        textView6.setGravity(Gravity.CENTER);
        tagTwoParams.addRule(3, R.id.ll_tag_1);
        tagTwoParams.leftMargin = (int) resources.getDimension(R.dimen.px_16);
        tagTwoParams.bottomMargin = (int) resources.getDimension(R.dimen.px_12);
        textView6.setBackgroundResource(R.drawable.gradient_fc6a40_f9391e);
        textView6.setLayoutParams(tagTwoParams);
        cardLayout.addView(textView6);
        textView6.setPadding(((int) resources.getDimension(R.dimen.px_4)),0,((int) resources.getDimension(R.dimen.px_4)),0);
        LinearLayout linearLayout2 = new LinearLayout(context);
        RelativeLayout.LayoutParams priceParams = new RelativeLayout.LayoutParams(-1, -2);
        linearLayout2.setId(R.id.ll_price);
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        // CENTER gravity centres the amount, the unit and the count vertically against each other
        // within the row.
        linearLayout2.setGravity(Gravity.CENTER);
        priceParams.addRule(3, R.id.ll_tag_2);
        priceParams.leftMargin = (int) resources.getDimension(R.dimen.px_16);
        priceParams.rightMargin = (int) resources.getDimension(R.dimen.px_16);
        linearLayout2.setLayoutParams(priceParams);
        cardLayout.addView(linearLayout2);
        TextView textView7 = new TextView(context);
        LinearLayout.LayoutParams supplyAmtParams = new LinearLayout.LayoutParams(-2, -2);
        textView7.setId(R.id.tv_supply_amt);
        textView7.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px_32));
        textView7.setTextColor(Color.parseColor("#FF4F01"));
        textView7.setTypeface(Typeface.DEFAULT_BOLD);
        textView7.setLayoutParams(supplyAmtParams);
        linearLayout2.addView(textView7);
        TextView textView8 = new TextView(context);
        LinearLayout.LayoutParams productUnitParams = new LinearLayout.LayoutParams(-2, -2);
        textView8.setId(R.id.tv_product_unit);
        textView8.setTextColor(Color.parseColor("#ff4f01"));
        textView8.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px_24));
        productUnitParams.leftMargin = (int) resources.getDimension(R.dimen.px_4);
        textView8.setLayoutParams(productUnitParams);
        linearLayout2.addView(textView8);
        // The px_4 bottom padding makes the unit's box px_4 taller while its text stays at the
        // top. Under the row's vertical centring, the text's centre therefore rises by half of
        // px_4 relative to the amount.
        textView8.setPadding(0,0,0,((int) resources.getDimension(R.dimen.px_4)));
        TextView textView9 = new TextView(context);
        // A zero width with weight 1 gives the supply count all the space left after the amount,
        // the unit and the px_4 margins. setSingleLine keeps it to one row.
        LinearLayout.LayoutParams supplyNumParams = new LinearLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, resources.getDisplayMetrics()), -2);
        textView9.setId(R.id.tv_supply_num);
        supplyNumParams.weight = 1;
        textView9.setSingleLine(true);
        supplyNumParams.leftMargin = (int) resources.getDimension(R.dimen.px_4);
        textView9.setTextColor(resources.getColor(R.color.color_999999));
        textView9.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px_24));
        textView9.setLayoutParams(supplyNumParams);
        linearLayout2.addView(textView9);
        TextView textView10 = new TextView(context);
        RelativeLayout.LayoutParams sellerNameParams = new RelativeLayout.LayoutParams(-2, -2);
        textView10.setId(R.id.tv_seller_name);
        // The seller name sits below the price row, px_8 down and inset px_16 on both sides; the
        // end ellipsis keeps a long name on one line.
        sellerNameParams.addRule(3, R.id.ll_price);
        sellerNameParams.topMargin = (int) resources.getDimension(R.dimen.px_8);
        sellerNameParams.leftMargin = (int) resources.getDimension(R.dimen.px_16);
        sellerNameParams.rightMargin = (int) resources.getDimension(R.dimen.px_16);
        textView10.setSingleLine(true);
        textView10.setEllipsize(TextUtils.TruncateAt.END);
        textView10.setTextColor(resources.getColor(R.color.color_999999));
        textView10.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px_24));
        textView10.setLayoutParams(sellerNameParams);
        cardLayout.addView(textView10);
        ImageView imageView1 = new ImageView(context);
        // The tag image wraps its width but is fixed at px_101 tall. The card therefore reserves
        // that height under the seller name even when no drawable is set, because the view is
        // never made GONE here.
        RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(-2, (int) resources.getDimension(R.dimen.px_101));
        imageView1.setId(R.id.mtv_tag);
        tagParams.leftMargin = (int) resources.getDimension(R.dimen.px_16);
        tagParams.rightMargin = (int) resources.getDimension(R.dimen.px_16);
        tagParams.addRule(3, R.id.tv_seller_name);
        imageView1.setLayoutParams(tagParams);
        cardLayout.addView(imageView1);
        View view = new View(context);
        // The spacer is the last row. Because the frame wraps its height, the spacer adds px_16 at
        // the bottom of the card below the tag image.
        RelativeLayout.LayoutParams spacerParams = new RelativeLayout.LayoutParams(-1, (int) resources.getDimension(R.dimen.px_16));
        spacerParams.addRule(3, R.id.mtv_tag);
        view.setLayoutParams(spacerParams);
        cardLayout.addView(view);
        // The frame is returned, not the card, so the caller gets the outer view that carries the
        // px_335 width and the px_18 margin.
        return advertFrameLayout;
    }
}
