/*
 * Builds one card-style list item entirely in code, with no XML inflation: a fixed-width
 * AdvertFrameLayout holds a YmtCardLayout whose children stack vertically through RelativeLayout
 * rules keyed on sibling ids. The stack runs from a picture, with a rank strip laid over its
 * bottom edge, to a name, a tag-and-price block, a thin divider and a two-column footer. Each
 * private factory builds one view, sets its id and params, and returns it. The parent factory then
 * adds it, so every id a rule names must belong to a sibling in the same card. Sizes come from
 * px_* dimension resources, and each float is truncated to int.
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.ui.layout.YmtCardLayout;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.torbedor.we.x2c.IViewCreator;

/**
 * Stateless creator, so one instance can produce any number of independent item trees.
 */
public class X2C45_List_Waterfull_Item_V2 implements IViewCreator {
  /**
   * Looks up Resources once and passes them down so each factory reads dimensions and colors from
   * the same object.
   */
  @Override
  public View createView(Context ctx) {
    Resources res = ctx.getResources();
    AdvertFrameLayout advertFrameLayout = createAdvertLayout(ctx, res);
    return advertFrameLayout;
  }

  /**
   * Width is fixed at px_346 while the height wraps the card, and bottomMargin px_18 leaves a gap
   * under each item.
   */
  private AdvertFrameLayout createAdvertLayout(Context ctx, Resources res) {
    AdvertFrameLayout advertFrameLayout = new AdvertFrameLayout(ctx);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)res.getDimension(R.dimen.px_346), ViewGroup.LayoutParams.WRAP_CONTENT);
    advertFrameLayout.setId(R.id.afl_item);
    params.bottomMargin = (int)res.getDimension(R.dimen.px_18);
    advertFrameLayout.setLayoutParams(params);
    YmtCardLayout LLItem = createCardLayout(ctx, res);
    advertFrameLayout.addView(LLItem);
    return advertFrameLayout;
  }

  /**
   * The card fills the advert frame, and its children are placed by id-based RelativeLayout rules
   * rather than by add order, so changing an id here means changing every rule that names it.
   */
  private YmtCardLayout createCardLayout(Context ctx, Resources res) {
    YmtCardLayout LLItem = new YmtCardLayout(ctx);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    LLItem.setId(R.id.ll_item);
    LLItem.setLayoutParams(params);

    // The image is added before the rank strip, so in the default child drawing order the strip is
    // drawn over the picture.
    ImageView ivSupply = createSupplyImage(ctx, res);
    LLItem.addView(ivSupply);

    LinearLayout llRankContainer = createRankContainer(ctx, res);
    LLItem.addView(llRankContainer);

    TextView tvSupplyName = createSupplyName(ctx, res);
    LLItem.addView(tvSupplyName);

    LinearLayout llTagPrice = createTagPriceLayout(ctx, res);
    LLItem.addView(llTagPrice);

    View lineOtherInfo = createOtherInfoLine(ctx, res);
    LLItem.addView(lineOtherInfo);

    LinearLayout llOther = createOtherLayout(ctx, res);
    LLItem.addView(llOther);
    return LLItem;
  }

  /**
   * The height uses the same px_346 dimension as the item width, so the picture is square when the
   * card adds no horizontal padding. CENTER_CROP fills that box and trims the overflow instead of
   * letterboxing.
   */
  private ImageView createSupplyImage(Context ctx, Resources res) {
    ImageView ivSupply = new ImageView(ctx);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)res.getDimension(R.dimen.px_346));
    ivSupply.setId(R.id.iv_supply);
    ivSupply.setScaleType(ImageView.ScaleType.CENTER_CROP);
    ivSupply.setLayoutParams(params);
    return ivSupply;
  }

  private LinearLayout createRankContainer(Context ctx, Resources res) {
    LinearLayout llRankContainer = new LinearLayout(ctx);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)res.getDimension(R.dimen.px_52));
    llRankContainer.setId(R.id.ll_rank_container);
    // Rule 8 is ALIGN_BOTTOM, so this px_52-high strip lies across the lower edge of iv_supply
    // instead of taking its own row.
    params.addRule(8, R.id.iv_supply);
    llRankContainer.setBackgroundColor(Color.parseColor("#FCEEEE"));
    // Starts GONE. No sibling is positioned relative to this strip, so showing or hiding it never
    // moves the name or price rows.
    llRankContainer.setVisibility(View.GONE);
    llRankContainer.setOrientation(LinearLayout.HORIZONTAL);
    llRankContainer.setAlpha(0.9f);
    llRankContainer.setLayoutParams(params);

    TextView tvRankName = createRankName(ctx, res);
    llRankContainer.addView(tvRankName);

    TextView tvRankNum = createRankNum(ctx, res);
    llRankContainer.addView(tvRankNum);
    return llRankContainer;
  }

  private TextView createRankName(Context ctx, Resources res) {
    TextView tvRankName = new TextView(ctx);
    // A width of 0 dip converts to 0 px at any density. With weight 1 the name takes whatever
    // width tv_rank_num and both margins leave, and the single line is cut with an ellipsis at the
    // end so the number is never pushed out.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, res.getDisplayMetrics()), ViewGroup.LayoutParams.MATCH_PARENT);
    tvRankName.setId(R.id.tv_rank_name);
    params.weight = 1;
    tvRankName.setEllipsize(TextUtils.TruncateAt.END);
    tvRankName.setGravity(Gravity.CENTER_VERTICAL);
    tvRankName.setLines(1);
    params.leftMargin = (int)res.getDimension(R.dimen.px_14);
    tvRankName.setSingleLine(true);
    tvRankName.setTextColor(Color.parseColor("#E02E24"));
    tvRankName.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.px_22));
    tvRankName.setLayoutParams(params);
    return tvRankName;
  }

  private TextView createRankNum(Context ctx, Resources res) {
    TextView tvRankNum = new TextView(ctx);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    tvRankNum.setId(R.id.tv_rank_num);
    tvRankNum.setGravity(Gravity.CENTER_VERTICAL);
    params.rightMargin = (int)res.getDimension(R.dimen.px_14);
    tvRankNum.setTextColor(Color.parseColor("#E02E24"));
    tvRankNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.px_22));
    tvRankNum.setLayoutParams(params);
    return tvRankNum;
  }

  private TextView createSupplyName(Context ctx, Resources res) {
    TextView tvSupplyName = new TextView(ctx);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    tvSupplyName.setId(R.id.tv_supply_name);
    // Rule 3 is BELOW, so the name starts under the picture itself, whatever the state of the rank
    // strip.
    params.addRule(3, R.id.iv_supply);
    params.leftMargin = (int)res.getDimension(R.dimen.px_16);
    params.topMargin = (int)res.getDimension(R.dimen.px_10);
    // At most two lines with no ellipsize, so any text past the second line is dropped without a
    // marker.
    tvSupplyName.setMaxLines(2);
    tvSupplyName.setTextColor(res.getColor(R.color.color_333333));
    tvSupplyName.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.px_26));
    tvSupplyName.setLayoutParams(params);
    return tvSupplyName;
  }

  private LinearLayout createTagPriceLayout(Context ctx, Resources res) {
    LinearLayout llTagPrice = new LinearLayout(ctx);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    llTagPrice.setId(R.id.ll_tag_price);
    // Placed BELOW tv_supply_name, so a one-line or two-line name shifts this block and everything
    // chained under it.
    params.addRule(3, R.id.tv_supply_name);
    llTagPrice.setOrientation(LinearLayout.VERTICAL);
    llTagPrice.setLayoutParams(params);

    LinearLayout llTagB2 = createTagB2Layout(ctx, res);
    llTagPrice.addView(llTagB2);

    RelativeLayout llPrice = createPriceLayout(ctx, res);
    llTagPrice.addView(llPrice);
    return llTagPrice;
  }

  /**
   * Starts GONE and has no children here, so in the vertical parent it takes no space and the
   * price row sits directly under the name.
   */
  private LinearLayout createTagB2Layout(Context ctx, Resources res) {
    LinearLayout llTagB2 = new LinearLayout(ctx);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    llTagB2.setId(R.id.ll_tag_b2);
    params.leftMargin = (int)res.getDimension(R.dimen.px_16);
    params.topMargin = (int)res.getDimension(R.dimen.px_6);
    params.rightMargin = (int)res.getDimension(R.dimen.px_16);
    llTagB2.setGravity(Gravity.CENTER_VERTICAL);
    llTagB2.setOrientation(LinearLayout.HORIZONTAL);
    llTagB2.setVisibility(View.GONE);
    llTagB2.setLayoutParams(params);
    return llTagB2;
  }

  private RelativeLayout createPriceLayout(Context ctx, Resources res) {
    RelativeLayout llPrice = new RelativeLayout(ctx);
    // The price row has a fixed px_44 height, a px_16 inset on each side and px_10 below.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)res.getDimension(R.dimen.px_44));
    llPrice.setId(R.id.ll_price);
    params.gravity = Gravity.BOTTOM;
    params.leftMargin = (int)res.getDimension(R.dimen.px_16);
    params.rightMargin = (int)res.getDimension(R.dimen.px_16);
    params.bottomMargin = (int)res.getDimension(R.dimen.px_10);
    llPrice.setLayoutParams(params);

    TextView tvSupplySymbol = createSupplySymbol(ctx, res);
    llPrice.addView(tvSupplySymbol);

    TextView tvSupplyAmt = createSupplyAmount(ctx, res);
    llPrice.addView(tvSupplyAmt);

    TextView tvProductUnit = createProductUnit(ctx, res);
    llPrice.addView(tvProductUnit);

    TextView tvSupplyNum = createSupplyNum(ctx, res);
    llPrice.addView(tvSupplyNum);
    return llPrice;
  }

  private TextView createSupplySymbol(Context ctx, Resources res) {
    TextView tvSupplySymbol = new TextView(ctx);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    tvSupplySymbol.setId(R.id.tv_supply_symbol);
    // Rule 12 is ALIGN_PARENT_BOTTOM. The symbol is the anchor of the price row, and the amount,
    // unit and count all align their baselines to it.
    params.addRule(12, RelativeLayout.TRUE);
    tvSupplySymbol.setLineSpacing((int)res.getDimension(R.dimen.px_24), 1);
    tvSupplySymbol.setText("¥");
    tvSupplySymbol.setTextColor(Color.parseColor("#FF4F01"));
    tvSupplySymbol.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.px_24));
    tvSupplySymbol.setLayoutParams(params);
    return tvSupplySymbol;
  }

  private TextView createSupplyAmount(Context ctx, Resources res) {
    TextView tvSupplyAmt = new TextView(ctx);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    tvSupplyAmt.setId(R.id.tv_supply_amt);
    // Rule 4 is ALIGN_BASELINE and rule 1 is RIGHT_OF, so the larger bold amount sits just after
    // the symbol on the same text baseline despite its bigger font.
    params.addRule(4, R.id.tv_supply_symbol);
    params.addRule(1, R.id.tv_supply_symbol);
    tvSupplyAmt.setTextColor(Color.parseColor("#FF4F01"));
    tvSupplyAmt.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.px_32));
    tvSupplyAmt.setTypeface(Typeface.DEFAULT_BOLD);
    tvSupplyAmt.setLayoutParams(params);
    return tvSupplyAmt;
  }

  private TextView createProductUnit(Context ctx, Resources res) {
    TextView tvProductUnit = new TextView(ctx);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    tvProductUnit.setId(R.id.tv_product_unit);
    params.addRule(4, R.id.tv_supply_symbol);
    params.leftMargin = (int)res.getDimension(R.dimen.px_4);
    // Chained RIGHT_OF tv_supply_amt, so this label moves with the width of the amount, px_4 after
    // it.
    params.addRule(1, R.id.tv_supply_amt);
    tvProductUnit.setLineSpacing((int)res.getDimension(R.dimen.px_24), 1);
    tvProductUnit.setTextColor(Color.parseColor("#ff4f01"));
    tvProductUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.px_22));
    tvProductUnit.setLayoutParams(params);
    return tvProductUnit;
  }

  private TextView createSupplyNum(Context ctx, Resources res) {
    TextView tvSupplyNum = new TextView(ctx);
    // MATCH_PARENT together with RIGHT_OF tv_product_unit makes the count fill whatever width
    // remains in the row, and it is kept to one line.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    tvSupplyNum.setId(R.id.tv_supply_num);
    params.addRule(4, R.id.tv_supply_symbol);
    params.leftMargin = (int)res.getDimension(R.dimen.px_4);
    params.addRule(1, R.id.tv_product_unit);
    tvSupplyNum.setLineSpacing((int)res.getDimension(R.dimen.px_24), 1);
    tvSupplyNum.setSingleLine(true);
    tvSupplyNum.setTextColor(res.getColor(R.color.color_999999));
    tvSupplyNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.px_22));
    tvSupplyNum.setLayoutParams(params);
    return tvSupplyNum;
  }

  private View createOtherInfoLine(Context ctx, Resources res) {
    View lineOtherInfo = new View(ctx);
    // The divider is px_1 high, sits below the whole tag/price block and is inset px_16 on both
    // sides.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)res.getDimension(R.dimen.px_1));
    lineOtherInfo.setId(R.id.line_other_info);
    params.addRule(3, R.id.ll_tag_price);
    params.leftMargin = (int)res.getDimension(R.dimen.px_16);
    params.rightMargin = (int)res.getDimension(R.dimen.px_16);
    lineOtherInfo.setBackgroundColor(res.getColor(R.color.color_bg_eee));
    lineOtherInfo.setLayoutParams(params);
    return lineOtherInfo;
  }

  private LinearLayout createOtherLayout(Context ctx, Resources res) {
    LinearLayout llOther = new LinearLayout(ctx);
    // The footer row is fixed at px_60, chained BELOW the divider, and its children are centered
    // vertically.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)res.getDimension(R.dimen.px_60));
    llOther.setId(R.id.ll_other);
    params.addRule(3, R.id.line_other_info);
    params.leftMargin = (int)res.getDimension(R.dimen.px_16);
    params.rightMargin = (int)res.getDimension(R.dimen.px_16);
    llOther.setGravity(Gravity.CENTER_VERTICAL);
    llOther.setLayoutParams(params);

    TextView tvReasonD1 = createReasonD1(ctx, res);
    llOther.addView(tvReasonD1);

    TextView tvReasonD2 = createReasonD2(ctx, res);
    llOther.addView(tvReasonD2);
    return llOther;
  }

  private TextView createReasonD1(Context ctx, Resources res) {
    TextView tvReasonD1 = new TextView(ctx);
    // The first footer text wraps its content and fills the row height, so it keeps its full width
    // on the left.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    tvReasonD1.setId(R.id.tv_reason_d1);
    tvReasonD1.setGravity(Gravity.CENTER_VERTICAL);
    tvReasonD1.setSingleLine(true);
    tvReasonD1.setTextColor(res.getColor(R.color.color_999999));
    tvReasonD1.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.px_24));
    tvReasonD1.setLayoutParams(params);
    return tvReasonD1;
  }

  private TextView createReasonD2(Context ctx, Resources res) {
    TextView tvReasonD2 = new TextView(ctx);
    // Same 0-width, weight-1 pattern as the rank name. This text takes the width left after
    // tv_reason_d1 and the px_24 gap, and right-aligns its single line at the far edge.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, res.getDisplayMetrics()), ViewGroup.LayoutParams.MATCH_PARENT);
    tvReasonD2.setId(R.id.tv_reason_d2);
    params.leftMargin = (int)res.getDimension(R.dimen.px_24);
    params.weight = 1;
    tvReasonD2.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
    tvReasonD2.setSingleLine(true);
    tvReasonD2.setTextColor(res.getColor(R.color.color_999999));
    tvReasonD2.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.px_24));
    tvReasonD2.setLayoutParams(params);
    return tvReasonD2;
  }
}
