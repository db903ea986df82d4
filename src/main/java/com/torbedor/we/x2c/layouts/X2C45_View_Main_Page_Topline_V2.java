/*
 * Builds a vertical page shell in code with three stacked parts: a hidden ad strip, a hidden
 * horizontally scrolling category row, and a RelativeLayout container that fills the rest. The ad
 * strip holds an image with a small tag in its bottom-right corner, and the category row holds an
 * empty horizontal LinearLayout. The hidden parts take no space until callers find them by id and
 * make them visible. The method keeps no state and returns a new tree on each call.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.torbedor.we.x2c.IViewCreator;

public
class X2C45_View_Main_Page_Topline_V2 implements IViewCreator
{
    
    
    @Override
    public
    View createView(Context ctx) {
        Resources res = ctx.getResources();
        LinearLayout view_main_page_topline = new LinearLayout(ctx);
        LinearLayout.LayoutParams view_main_page_topline_params = new LinearLayout.LayoutParams(-1, -1);
        view_main_page_topline.setOrientation(LinearLayout.VERTICAL);
        view_main_page_topline.setLayoutParams(view_main_page_topline_params);

        AdvertFrameLayout viewAdFl = new AdvertFrameLayout(ctx);
        LinearLayout.LayoutParams viewAdFl_params = new LinearLayout.LayoutParams(-1,(int)res.getDimension(R.dimen.px_72));
        viewAdFl.setId(R.id.top_ad_adFl);
        // GONE rather than INVISIBLE, so while no ad is shown the strip takes no height and the
        // content below moves up.
        viewAdFl.setVisibility(View.GONE);
        viewAdFl.setLayoutParams(viewAdFl_params);
        view_main_page_topline.addView(viewAdFl);

        RelativeLayout rl = new RelativeLayout(ctx);
        // rl is a child of viewAdFl, not of the LinearLayout, so it takes FrameLayout.LayoutParams
        // instead of the LinearLayout params its siblings use.
        rl.setLayoutParams(new FrameLayout.LayoutParams(-1, (int)res.getDimension(R.dimen.px_72)));
        viewAdFl.addView(rl);

        ImageView topAD = new ImageView(ctx);
        // The image fills the full width and px_72 height of the strip, and FIT_XY stretches any
        // bitmap to that box whatever its aspect ratio. The white background shows while no bitmap
        // is set.
        RelativeLayout.LayoutParams top_ad_params = new RelativeLayout.LayoutParams(-1,(int)res.getDimension(R.dimen.px_72));
        topAD.setId(R.id.top_ad);
        topAD.setBackgroundColor(res.getColor(R.color.white));
        topAD.setScaleType(ImageView.ScaleType.FIT_XY);
        topAD.setLayoutParams(top_ad_params);
        rl.addView(topAD);
        
        TextView view5 = new TextView(ctx);
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(
                (int) res.getDimension(R.dimen.px_62),
                (int) res.getDimension(R.dimen.px_36));
        view5.setId(R.id.tv_ad_tag);
        // These two rules pin the tag to the bottom-right corner of rl. The tag is added after the
        // image, so it is drawn on top of it.
        params5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        view5.setText("广告");
        view5.setGravity(Gravity.CENTER);
        view5.setBackgroundColor(Color.parseColor("#4d000000"));
        view5.setLayoutParams(params5);
        rl.addView(view5);


        HorizontalScrollView view_main_page_topline_hsv = new HorizontalScrollView(ctx);
        LinearLayout.LayoutParams view_main_page_topline_hsv_params = new LinearLayout.LayoutParams(-1, -2);
        view_main_page_topline_hsv.setId(R.id.hsv_home_category);
        view_main_page_topline_hsv.setVisibility(View.GONE);
        view_main_page_topline_hsv.setHorizontalScrollBarEnabled(false);
        view_main_page_topline_hsv.setLayoutParams(view_main_page_topline_hsv_params);
        view_main_page_topline.addView(view_main_page_topline_hsv);

        // The px_24 top padding spaces the categories below the ad strip and counts toward the
        // scroll view's own height.
        view_main_page_topline_hsv.setPadding(0, (int) res.getDimension(R.dimen.px_24), 0, 0);

        LinearLayout rg_home_category = new LinearLayout(ctx);
        // HorizontalScrollView extends FrameLayout, so its single child takes
        // FrameLayout.LayoutParams. The row centers its children vertically and lays them out in a
        // line.
        FrameLayout.LayoutParams rg_home_category_params = new FrameLayout.LayoutParams(-1, -1);
        rg_home_category.setId(R.id.rg_home_category);
        rg_home_category.setGravity(Gravity.CENTER_VERTICAL);
        rg_home_category.setOrientation(LinearLayout.HORIZONTAL);
        rg_home_category.setLayoutParams(rg_home_category_params);
        view_main_page_topline_hsv.addView(rg_home_category);

        RelativeLayout rl_topline_fragment = new RelativeLayout(ctx);
        // It is added last with MATCH_PARENT height in a vertical LinearLayout that uses no
        // weights, so this container gets the height left below the ad strip and the category row,
        // or the full height while both are GONE.
        LinearLayout.LayoutParams rl_topline_fragment_params = new LinearLayout.LayoutParams(-1, -1);
        rl_topline_fragment.setId(R.id.rl_topline_fragment);
        rl_topline_fragment.setLayoutParams(rl_topline_fragment_params);
        view_main_page_topline.addView(rl_topline_fragment);
        return view_main_page_topline;
    }
}
