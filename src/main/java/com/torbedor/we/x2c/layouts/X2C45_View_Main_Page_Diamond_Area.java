/*
 * Builds a vertical block of three views: an ObservableScrollView holding an empty vertical box, a
 * small horizontal ProgressBar centered beneath it, and a divider. The box is found by the id
 * ll_box and filled elsewhere. The progress bar starts half full and the divider starts hidden.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.view.ObservableScrollView;
import com.torbedor.we.x2c.IViewCreator;

public class X2C45_View_Main_Page_Diamond_Area implements IViewCreator {
  @Override
  public View createView(Context ctx) {
    Resources res = ctx.getResources();
    LinearLayout llContainer = new LinearLayout(ctx);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    llContainer.setOrientation(LinearLayout.VERTICAL);
    llContainer.setLayoutParams(params);

    // The children are added in the order they stack top to bottom, because the parent is a
    // vertical LinearLayout.
    ObservableScrollView hsvNav = createNavScrollView(ctx, res);
    llContainer.addView(hsvNav);

    ProgressBar progressBar = createProgressBar(ctx, res);
    llContainer.addView(progressBar);

    View bottomDivider = createBottomDivider(ctx, res);
    llContainer.addView(bottomDivider);
    return llContainer;
  }

  private ObservableScrollView createNavScrollView(Context ctx, Resources res) {
    ObservableScrollView hsvNav = new ObservableScrollView(ctx);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    hsvNav.setId(R.id.hsv_nav);
    // Only the horizontal scroll bar is switched off here.
    hsvNav.setHorizontalScrollBarEnabled(false);
    params.topMargin = (int)res.getDimension(R.dimen.px_32);
    hsvNav.setLayoutParams(params);

    LinearLayout llBox = createBoxLayout(ctx, res);
    hsvNav.addView(llBox);
    return hsvNav;
  }

  private LinearLayout createBoxLayout(Context ctx, Resources res) {
    LinearLayout llBox = new LinearLayout(ctx);
    // The box uses FrameLayout params and is the scroll view's only child here, and it starts with
    // no children of its own.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    llBox.setId(R.id.ll_box);
    llBox.setOrientation(LinearLayout.VERTICAL);
    llBox.setLayoutParams(params);
    return llBox;
  }

  private ProgressBar createProgressBar(Context ctx, Resources res) {
    // Passing progressBarStyleHorizontal as the default style attribute gives a flat bar instead
    // of the default spinner, and the custom drawable set below then replaces its track and fill.
    ProgressBar progressBar = new ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)res.getDimension(R.dimen.px_130), (int)res.getDimension(R.dimen.px_7));
    progressBar.setId(R.id.progressBar);
    params.gravity = Gravity.CENTER_HORIZONTAL;
    // The side margins are in dp and are converted to pixels: at density 3.0, 10 dp becomes 30 px,
    // and fractional results are truncated by the int cast.
    params.leftMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics());
    params.rightMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics());
    // With max 100 and progress 50 the bar starts half filled.
    progressBar.setMax(100);
    progressBar.setProgress(50);
    progressBar.setProgressDrawable(ContextCompat.getDrawable(ctx, R.drawable.bg_progess_diamond));
    params.bottomMargin = (int)res.getDimension(R.dimen.px_6);
    progressBar.setVisibility(View.VISIBLE);
    progressBar.setLayoutParams(params);
    return progressBar;
  }

  private View createBottomDivider(Context ctx, Resources res) {
    View bottomDivider = new View(ctx);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)res.getDimension(R.dimen.px_6));
    bottomDivider.setId(R.id.bottom_divider);
    // Starts GONE, so it reserves none of its px_6 height until it is shown.
    bottomDivider.setVisibility(View.GONE);
    bottomDivider.setLayoutParams(params);
    return bottomDivider;
  }
}
