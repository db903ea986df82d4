package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.felipecsl.gifimageview.library.GifImageView;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.view.UnreadCircleView;
import com.torbedor.we.x2c.IViewCreator;

/**
 * Builds the main-page grid item in code. The root holds a title and an icon container above it,
 * and the container starts hidden. The root is returned with no parent; the caller attaches it.
 */
public class X2C45_Grid_Item_Main_Page_Matrix_No_Line implements IViewCreator {

  @Override
  public View createView(Context ctx) {
    Resources resources = ctx.getResources();
    RelativeLayout relativeLayout0 = new RelativeLayout(ctx);
    RelativeLayout.LayoutParams layoutParams0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
      RelativeLayout.LayoutParams.WRAP_CONTENT);
    relativeLayout0.setId(R.id.ll_main_page_sub_function_item);
    relativeLayout0.setLayoutParams(layoutParams0);
    relativeLayout0.setPadding(0, 0, 0, (int) resources.getDimension(R.dimen.px_24));
    TextView textView1 = new TextView(ctx);
    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
      RelativeLayout.LayoutParams.WRAP_CONTENT);
    textView1.setId(R.id.tv_main_page_sub_func_title);
    // The top margin leaves room above the title for the icon container. The container has no
    // vertical rule, so it sits at the top of the root.
    layoutParams1.topMargin = (int) resources.getDimension(R.dimen.px_86);
    textView1.setMinimumWidth((int) resources.getDimension(R.dimen.px_106));
    // 17 is Gravity.CENTER, made of CENTER_HORIZONTAL (1) and CENTER_VERTICAL (16).
    textView1.setGravity(Gravity.CENTER);
    // getDimension already returns pixels, so the unit must be PX. The plain setTextSize(float)
    // would read the value as sp and scale it a second time.
    textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px_22));
    InputFilter[] inputFilter = new InputFilter[1];
    // setText applies this filter, so a title longer than 5 chars loses its tail with no ellipsis.
    // The END ellipsis only shows when the 5 kept chars are wider than the view.
    inputFilter[0] = new InputFilter.LengthFilter(5);
    textView1.setFilters(inputFilter);
    textView1.setSingleLine(true);
    textView1.setEllipsize(TextUtils.TruncateAt.END);
    textView1.setTextColor(resources.getColor(R.color.color_333333));
    textView1.setLayoutParams(layoutParams1);
    relativeLayout0.addView(textView1);
    RelativeLayout relativeLayout1 = new RelativeLayout(ctx);
    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
      RelativeLayout.LayoutParams.WRAP_CONTENT);
    relativeLayout1.setId(R.id.rl_sub_function);
    // Both edges are pinned to the title, so the container takes the title's width, at least
    // px_106. The icon centers over the title within that width.
    layoutParams2.addRule(RelativeLayout.ALIGN_LEFT, R.id.tv_main_page_sub_func_title);
    layoutParams2.addRule(RelativeLayout.ALIGN_RIGHT, R.id.tv_main_page_sub_func_title);
    layoutParams2.bottomMargin = (int) resources.getDimension(R.dimen.px_12);
    // Starts GONE. Until it is made visible, nothing is drawn above the title and the title's top
    // margin is empty space.
    relativeLayout1.setVisibility(View.GONE);
    relativeLayout1.setLayoutParams(layoutParams2);
    relativeLayout0.addView(relativeLayout1);
    GifImageView gifImageView2 = new GifImageView(ctx);
    RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams((int) resources.getDimension(R.dimen.px_72),
      (int) resources.getDimension(R.dimen.px_72));
    gifImageView2.setId(R.id.iv_main_page_sub_func_item);
    layoutParams3.topMargin = (int) resources.getDimension(R.dimen.px_6);
    layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    gifImageView2.setImageResource(R.drawable.default_seller_main_sub_func);
    gifImageView2.setScaleType(ImageView.ScaleType.CENTER);
    gifImageView2.setLayoutParams(layoutParams3);
    relativeLayout1.addView(gifImageView2);
    UnreadCircleView unreadCircleView0 = new UnreadCircleView(ctx);
    RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
      RelativeLayout.LayoutParams.WRAP_CONTENT);
    unreadCircleView0.setId(R.id.tv_main_page_sub_func_remark);
    unreadCircleView0.setText("新");
    // The text marker, the dot and the count badge all pin to the container's right edge, so they
    // overlap at its top-right corner. All three start GONE.
    layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    unreadCircleView0.setVisibility(View.GONE);
    unreadCircleView0.setLayoutParams(layoutParams4);
    relativeLayout1.addView(unreadCircleView0);
    ImageView imageView1 = new ImageView(ctx);
    RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
      RelativeLayout.LayoutParams.WRAP_CONTENT);
    imageView1.setId(R.id.iv_loop_red);
    imageView1.setVisibility(View.GONE);
    layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    imageView1.setLayoutParams(layoutParams5);
    relativeLayout1.addView(imageView1);
    FrameLayout frameLayout1 = new FrameLayout(ctx);
    RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);
    layoutParams6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    frameLayout1.setVisibility(View.GONE);
    frameLayout1.setMinimumWidth((int) resources.getDimension(R.dimen.px_54));
    layoutParams6.rightMargin = (int) resources.getDimension(R.dimen.px_4);
    frameLayout1.setLayoutParams(layoutParams6);
    relativeLayout1.addView(frameLayout1);
    TextView textView2 = new TextView(ctx);
    FrameLayout.LayoutParams frameLayoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
        (int) resources.getDimension(R.dimen.px_36));
    textView2.setId(R.id.tv_red_num);
    textView2.setBackgroundResource(R.drawable.shape_main_page_red_num);
    textView2.setGravity(Gravity.CENTER);
    // Height and minimum width are both px_36. A one-digit count gets an equal-sided badge, and
    // longer counts widen it.
    textView2.setMinimumWidth((int) resources.getDimension(R.dimen.px_36));
    textView2.setTextColor(resources.getColor(R.color.color_ffffff));
    textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px_23));
    textView2.setVisibility(View.GONE);
    textView2.setLayoutParams(frameLayoutParams2);
    frameLayout1.addView(textView2);
    // Setting padding after addView is fine because no layout pass has run yet.
    textView2.setPadding((int) resources.getDimension(R.dimen.px_8), (int) resources.getDimension(R.dimen.px_1),
      (int) resources.getDimension(R.dimen.px_8), (int) resources.getDimension(R.dimen.px_1));
    return relativeLayout0;
  }
  
}
