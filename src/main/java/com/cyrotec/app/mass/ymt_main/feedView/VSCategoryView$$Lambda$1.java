package com.cyrotec.app.mass.ymt_main.feedView;

import android.graphics.drawable.Drawable;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import rx.functions.Action1;

/**
 * Image-load callback that sets the loaded result as the view's background. It holds the view
 * strongly until the loader releases it.
 */
final class VSCategoryView$$Lambda$1 implements Action1 {
  private final VSCategoryView view;

  private VSCategoryView$$Lambda$1(VSCategoryView entity) {
    this.view = entity;
  }

  public static Action1 create(VSCategoryView entity) {
    return new VSCategoryView$$Lambda$1(entity);
  }

  public void call(Object obj) {
    // The loader must pass a Drawable, or this cast throws.
    ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/VSCategoryView$$Lambda$1","rx");this.view.setBackground(
 (Drawable) obj);
  }
}
