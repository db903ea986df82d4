/*
 * Builds a full-size RelativeLayout holding a hidden fragment area, a px_123 tab bar and a search
 * view chained under the bar. Inside the tab bar, two text tabs and two short indicator lines sit
 * along the bottom edge, with a UserIdeChangeView at the bottom right and a hidden RedDot pinned
 * to a corner of the second tab. The second tab, its indicator and its dot are all placed by rules
 * naming tv_main or tv_follow, so those ids tie them together.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.view.MainPageSearch;
import com.cyrotec.app.mass.ymt_main.view.UserIdeChangeView;
import com.cyrotec.app.plugin.common.ui.indicator.RedDot;
import com.torbedor.we.x2c.IViewCreator;

public class X2C45_View_Main_Page_Follow implements IViewCreator {
  @Override
  public View createView(Context ctx) {
    Resources res = ctx.getResources();
    // The root has no id. Children without vertical rules, the fragment area and the tab bar,
    // start at its top-left.
    RelativeLayout rlRoot = new RelativeLayout(ctx);
    rlRoot.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    RelativeLayout rlFragment = createFragmentLayout(ctx, res);
    rlRoot.addView(rlFragment);

    RelativeLayout hsvHomeCategory = createCategoryLayout(ctx, res);
    rlRoot.addView(hsvHomeCategory);

    MainPageSearch mpTopSearch = createTopSearch(ctx, res);
    rlRoot.addView(mpTopSearch);
    return rlRoot;
  }

  private RelativeLayout createFragmentLayout(Context ctx, Resources res) {
    RelativeLayout rlFragment = new RelativeLayout(ctx);
    // A px_1000-high area that starts GONE, so while hidden it neither draws nor pushes siblings.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)res.getDimension(R.dimen.px_1000));
    rlFragment.setId(R.id.rl_fragment);
    rlFragment.setVisibility(View.GONE);
    rlFragment.setLayoutParams(params);
    return rlFragment;
  }

  /**
   * The tab bar has a fixed height. Every child inside is anchored with ALIGN_PARENT_BOTTOM, so
   * tabs and indicators line up along its lower edge.
   */
  private RelativeLayout createCategoryLayout(Context ctx, Resources res) {
    RelativeLayout hsvHomeCategory = new RelativeLayout(ctx);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)res.getDimension(R.dimen.px_123));
    hsvHomeCategory.setId(R.id.hsv_home_category);
    hsvHomeCategory.setBackgroundColor(res.getColor(R.color.color_f2f2f2));
    hsvHomeCategory.setLayoutParams(params);

    View lineMain = createMainLine(ctx, res);
    hsvHomeCategory.addView(lineMain);

    TextView tvMain = createMainTab(ctx, res);
    hsvHomeCategory.addView(tvMain);

    View lineFollow = createFollowLine(ctx, res);
    hsvHomeCategory.addView(lineFollow);

    TextView tvFollow = createFollowTab(ctx, res);
    hsvHomeCategory.addView(tvFollow);

    UserIdeChangeView userIdeView = createUserIdeView(ctx, res);
    hsvHomeCategory.addView(userIdeView);

    RedDot rdFollow = createFollowDot(ctx, res);
    hsvHomeCategory.addView(rdFollow);
    return hsvHomeCategory;
  }

  private View createMainLine(Context ctx, Resources res) {
    View lineMain = new View(ctx);
    // The first px_80 × px_8 indicator has no horizontal rule, so only its left margin of px_34
    // places it, under the first tab.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)res.getDimension(R.dimen.px_80), (int)res.getDimension(R.dimen.px_8));
    lineMain.setId(R.id.view_line_main);
    lineMain.setBackgroundColor(Color.parseColor("#AEE2D8"));
    params.addRule(12, RelativeLayout.TRUE);
    params.bottomMargin = (int)res.getDimension(R.dimen.px_20);
    params.leftMargin = (int)res.getDimension(R.dimen.px_34);
    params.rightMargin = (int)res.getDimension(R.dimen.px_18);
    lineMain.setLayoutParams(params);
    return lineMain;
  }

  /**
   * The first tab is bold at px_40, larger than the second tab's px_36.
   */
  private TextView createMainTab(Context ctx, Resources res) {
    TextView tvMain = new TextView(ctx);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    tvMain.setTypeface(Typeface.DEFAULT_BOLD);
    tvMain.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.px_40));
    tvMain.setGravity(Gravity.CENTER);
    tvMain.setTextColor(res.getColor(R.color.color_333333));
    tvMain.setId(R.id.tv_main);
    tvMain.setText("推荐");
    // The left margin px_16 plus left padding px_16 put the tab's text px_32 from the bar's edge,
    // and bottom padding px_12 lifts the text off the bar's bottom.
    params.leftMargin = (int)res.getDimension(R.dimen.px_16);
    params.addRule(12, RelativeLayout.TRUE);
    tvMain.setLayoutParams(params);
    tvMain.setPadding((int)res.getDimension(R.dimen.px_16), 0, (int)res.getDimension(R.dimen.px_16), (int)res.getDimension(R.dimen.px_12));
    return tvMain;
  }

  private View createFollowLine(Context ctx, Resources res) {
    View lineFollow = new View(ctx);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)res.getDimension(R.dimen.px_80), (int)res.getDimension(R.dimen.px_8));
    // Rule 1 is RIGHT_OF, so this second indicator starts after tv_main's right edge plus its own
    // px_34 margin. It starts GONE, leaving only the first indicator showing.
    params.addRule(1, R.id.tv_main);
    lineFollow.setBackgroundColor(Color.parseColor("#AEE2D8"));
    lineFollow.setVisibility(View.GONE);
    lineFollow.setId(R.id.view_line_follow);
    params.addRule(12, RelativeLayout.TRUE);
    params.bottomMargin = (int)res.getDimension(R.dimen.px_20);
    params.leftMargin = (int)res.getDimension(R.dimen.px_34);
    params.rightMargin = (int)res.getDimension(R.dimen.px_18);
    lineFollow.setLayoutParams(params);
    return lineFollow;
  }

  /**
   * Placed RIGHT_OF tv_main, so the width of the first tab's text decides where this tab starts.
   */
  private TextView createFollowTab(Context ctx, Resources res) {
    TextView tvFollow = new TextView(ctx);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    tvFollow.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.px_36));
    tvFollow.setGravity(Gravity.CENTER);
    tvFollow.setTextColor(res.getColor(R.color.color_666666));
    tvFollow.setId(R.id.tv_follow);
    tvFollow.setText("生意圈");
    params.addRule(1, R.id.tv_main);
    params.leftMargin = (int)res.getDimension(R.dimen.px_16);
    params.addRule(12, RelativeLayout.TRUE);
    tvFollow.setLayoutParams(params);
    // Top padding px_16 and right padding px_30 are larger than the first tab's padding, which
    // makes this tab's touch area bigger.
    tvFollow.setPadding((int)res.getDimension(R.dimen.px_16), (int)res.getDimension(R.dimen.px_16), (int)res.getDimension(R.dimen.px_30), (int)res.getDimension(R.dimen.px_12));
    return tvFollow;
  }

  private UserIdeChangeView createUserIdeView(Context ctx, Resources res) {
    UserIdeChangeView userIdeView = new UserIdeChangeView(ctx);
    // Rules 12 and 11 pin the view to the bar's bottom-right corner with a fixed px_66 height and
    // px_8 bottom margin.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int)res.getDimension(R.dimen.px_66));
    params.addRule(12, RelativeLayout.TRUE);
    params.addRule(11, RelativeLayout.TRUE);
    userIdeView.setId(R.id.user_ide_view);
    userIdeView.setMovieResourceId(R.drawable.gif_ide_change);
    userIdeView.setTitle("卖货");
    userIdeView.setSellerRole(false);
    userIdeView.setUserResourceId(R.drawable.ide_arrow_right);
    params.bottomMargin = (int)res.getDimension(R.dimen.px_8);
    userIdeView.setLayoutParams(params);
    return userIdeView;
  }

  private RedDot createFollowDot(Context ctx, Resources res) {
    RedDot rdFollow = new RedDot(ctx);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    rdFollow.setId(R.id.rd_follow);
    rdFollow.setVisibility(View.GONE);
    params.topMargin = (int)res.getDimension(R.dimen.px_12);
    params.rightMargin = (int)res.getDimension(R.dimen.px_12);
    // Rule 7 is ALIGN_RIGHT and rule 6 is ALIGN_TOP, so the dot's right and top edges match
    // tv_follow's. The px_12 margins then move it px_12 left and px_12 down, into the tab's
    // top-right corner.
    params.addRule(7, R.id.tv_follow);
    params.addRule(6, R.id.tv_follow);
    rdFollow.setLayoutParams(params);
    return rdFollow;
  }

  private MainPageSearch createTopSearch(Context ctx, Resources res) {
    MainPageSearch mpTopSearch = new MainPageSearch(ctx);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)res.getDimension(R.dimen.px_88));
    mpTopSearch.setId(R.id.mp_top_search);
    // Rule 3 is BELOW hsv_home_category, so the px_88 search view always starts right under the
    // tab bar.
    params.addRule(3, R.id.hsv_home_category);
    mpTopSearch.setLayoutParams(params);
    return mpTopSearch;
  }
}
