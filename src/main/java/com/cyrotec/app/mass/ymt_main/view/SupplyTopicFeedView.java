/*
 * Binds a SupplyItemInSupplyListEntity to a card inflated from supply_topic_feed_item. setUpView
 * shows or hides the title, the subtitle and two rows of tag images, sets the click to open the
 * entity's target_url, and sizes the card. Each part it shows adds to a running height, and that
 * height becomes a px_ dimension name that getResource resolves by reflection. setUpView may run
 * again on the same view, so it resets visibility, clears the tag rows, restores the default title
 * color and tags the background view with the image URL so a late image load for an earlier entity
 * is dropped. Both constructors call initViews before anything else can run.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.ImageUrlEntity;
import com.cyrotec.app.plugin.common.entity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.plugin.common.view.CommonRoundImageView;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.reflect.Field;

import rx.functions.Action1;

public class SupplyTopicFeedView extends LinearLayout {
    private AdvertFrameLayout advertLayout;
    private TextView titleView;
    private TextView subTitleView;
    private CommonRoundImageView imageView;
    private LinearLayout tagLayout1, tagLayout2;
    private View backgroundView;
    private RelativeLayout itemLayout;
    /**
     * Title colors taken from the inflated layout. A binding without rec_reason_color restores
     * them, undoing a parsed color set by an earlier binding.
     */
    private ColorStateList defaultTitleColors;

    public SupplyTopicFeedView(Context context) {
        super(context);
        initViews();
    }

    public SupplyTopicFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflates the layout into this view and caches the children that setUpView writes to; the
     * image gets px_8 rounded corners on every corner.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.supply_topic_feed_item, this);
        advertLayout = (AdvertFrameLayout) findViewById(R.id.afl_item);
        titleView = (TextView) findViewById(R.id.tv_title);
        subTitleView = (TextView) findViewById(R.id.tv_sub_title);
        defaultTitleColors = titleView.getTextColors();
        imageView = (CommonRoundImageView) findViewById(R.id.iv_img);
        tagLayout1 = (LinearLayout) findViewById(R.id.ll_tag_b1);
        tagLayout2 = (LinearLayout) findViewById(R.id.ll_tag_b2);
        itemLayout = (RelativeLayout) findViewById(R.id.ll_item);
        imageView.setRoundCircle(getContext().getResources().getDimensionPixelSize(R.dimen.px_8),
                getContext().getResources().getDimensionPixelSize(R.dimen.px_8), CommonRoundImageView.Type.TYPE_ALL);
        backgroundView = findViewById(R.id.iv_bg);
    }

    /**
     * A null entity leaves the view as it was last bound. Height starts at 388; a title sets it to
     * 430, a subtitle adds 30, the function tag row adds 26 and the promotion tag row adds 34.
     * With all four parts it is 430 + 30 + 26 + 34 = 520; with only a subtitle it is 388 + 30 =
     * 418, later looked up as px_418.
     */
    public void setUpView(final SupplyItemInSupplyListEntity entity, int position) {
        if (entity != null) {
            int height = 388;
            advertLayout.setData(entity, 1002);
            if (entity.supply_img != null && imageView != null) {
                ImageLoadManager.loadImage(getContext(), entity.supply_img, imageView, R.drawable.default_supply_icon_new, R.drawable.default_supply_icon_new);
            }

            if (entity.supply_name != null && titleView != null && !TextUtils.isEmpty(entity.supply_name)) {
                titleView.setVisibility(VISIBLE);
                titleView.setText(entity.supply_name);
                //设置title颜色--rec_reason_color
                if (entity.rec_reason_color != null && !TextUtils.isEmpty(entity.rec_reason_color)) {
                    titleView.setTextColor(Color.parseColor(entity.rec_reason_color));
                } else {
                    titleView.setTextColor(defaultTitleColors);
                }
                // The height is assigned here, not added to, because the title is the first part
                // checked; the base of 388 remains only when there is no title.
                height = 430;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    titleView.setLetterSpacing(0.05f);
                }
            } else {
                titleView.setVisibility(GONE);
            }

            if (entity.rec_reason != null && subTitleView != null && !TextUtils.isEmpty(entity.rec_reason)) {
                subTitleView.setVisibility(VISIBLE);
                subTitleView.setText(entity.rec_reason);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    subTitleView.setLetterSpacing(0.05f);
                }
                height += 30;
            } else {
                subTitleView.setVisibility(GONE);
            }

            // Whenever function_tags is set, the row is shown and the height grows by 26, even if
            // the image below is skipped.
            if (entity.function_tags != null) {
                tagLayout1.setVisibility(VISIBLE);
                // Removes tags left from a previous binding so rows do not pile up when the view
                // is reused.
                if (tagLayout1.getChildCount() > 0) {
                    tagLayout1.removeAllViews();
                }

                ImageUrlEntity imageUrlEntity = entity.function_tags;
                if (imageUrlEntity != null && imageUrlEntity.height > 0 && imageUrlEntity.width > 0 && getResource("px_" + imageUrlEntity.width) != 0) {
                    ImageView imageView = new ImageView(getContext());
                    // The tag width uses the dimension named after the image width. For example,
                    // width 60 looks up px_60; a width with no such dimension adds no image.
                    int width = getContext().getResources().getDimensionPixelSize(getResource("px_" + imageUrlEntity.width));
                    // The tag height is always px_24, whatever the image height is.
                    int height1 = getContext().getResources().getDimensionPixelSize(getResource("px_24"));
                    LayoutParams lp = new LayoutParams(width, height1);
                    lp.setMargins(0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.px_8), 0);
                    imageView.setLayoutParams(lp);
                    imageView.setScaleType(ImageView.ScaleType.FIT_START);
                    ImageLoadManager.loadImage(getContext(), imageUrlEntity.url, imageView);
                    tagLayout1.addView(imageView);
                }
                height += 26;
            } else {
                tagLayout1.setVisibility(GONE);
            }

            if (!ListUtil.isEmpty(entity.promotion_tags2)) {
                tagLayout2.setVisibility(VISIBLE);
                if (tagLayout2.getChildCount() > 0) {
                    tagLayout2.removeAllViews();
                }

                // Running width of the added tags, each counted as its width plus 8 for its right
                // margin. A tag is added only while the total stays below 314. For widths 100, 100
                // and 100 the totals are 108, 216 and then 324, so the third tag is skipped and
                // the loop stops.
                int mTotalWidth = 0;
                for (int i = 0; i < entity.promotion_tags2.size(); i++) {

                    if (mTotalWidth >= 314) {
                        break;
                    }
                    ImageUrlEntity images = entity.promotion_tags2.get(i);
                    // Entries that are null or lack a positive size are skipped and do not count
                    // toward the width.
                    if (images != null && images.height > 0 && images.width > 0) {
                        mTotalWidth += images.width + 8;
                        if (mTotalWidth >= 314) {
                            break;
                        }

                        ImageView imageView = new ImageView(getContext());
                        int width = getContext().getResources().getDimensionPixelSize(getResource("px_" + images.width));
                        int height1 = getContext().getResources().getDimensionPixelSize(getResource("px_30"));
                        LayoutParams lp = new LayoutParams(width, height1);
                        lp.setMargins(0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.px_8), 0);
                        imageView.setLayoutParams(lp);
                        imageView.setScaleType(ImageView.ScaleType.FIT_START);
                        ImageLoadManager.loadImage(getContext(), images.url, imageView);
                        tagLayout2.addView(imageView);

                    }
                }
                height += 34;
            } else {
                tagLayout2.setVisibility(GONE);
            }


            itemLayout.setOnClickListener(new OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  NBSActionInstrumentation.onClickEventEnter(view, this);
                                                  // When XClickUtil reports a repeat click that came
                                                  // too fast, the listener closes the instrumentation
                                                  // bracket and returns without jumping.
                                                  if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                                                      NBSActionInstrumentation.onClickEventExit();
                                                      return;
                                                  }
                                                  LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/SupplyTopicFeedView$1");
                                                  SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                                  PluginWorkHelper.jump(entity.target_url);
                                                  NBSActionInstrumentation.onClickEventExit();
                                              }
                                          }

            );

            // Limits the height to 520, the largest value this method handles.
            if (height > 520) {
                height = 520;
            }

            // A failed dimension lookup or layout change here is logged and the bind goes on.
            // Height is applied only when topic_img is set; without it the card wraps its content.
            try {
                if (entity.topic_img != null && !TextUtils.isEmpty(entity.topic_img) && backgroundView != null) {
                    ViewGroup.LayoutParams lp = itemLayout.getLayoutParams();

                    // Looks up px_<height>; for example, a subtitle and both tag rows with no
                    // title give px_478.
                    lp.height = getContext().getResources().getDimensionPixelSize(getResource("px_" + height));
                    itemLayout.setLayoutParams(lp);

                    backgroundView.setVisibility(VISIBLE);
                    // Tags the view with the URL requested now. The callback applies the drawable
                    // only if the tag still matches, so a load that finishes after the view was
                    // rebound to another entity, or cleared, is ignored.
                    backgroundView.setTag(entity.topic_img);
                    ImageLoadManager.loadDrawable(getContext(), entity.topic_img, new Action1<Drawable>() {
                        @Override
                        public void call(Drawable drawable) {
                            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/SupplyTopicFeedView$$Lambda$1", "rx");
                            if (entity.topic_img.equals(backgroundView.getTag())) {
                                backgroundView.setBackground(drawable);
                            }
                        }
                    });

                } else {
                    ViewGroup.LayoutParams lp = itemLayout.getLayoutParams();
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    itemLayout.setLayoutParams(lp);
                    // Clearing the tag makes any pending load for an earlier topic_img fail the
                    // match in its callback.
                    backgroundView.setTag(null);
                    backgroundView.setVisibility(GONE);
                }
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/SupplyTopicFeedView");
                e.printStackTrace();
            }

        }
    }


    /**
     * Resolves a dimension resource id from its field name on R.dimen by reflection; for example,
     * px_24 gives R.dimen.px_24. It returns 0 when no such field exists. The function tag row
     * tests for 0; in the height block, a 0 id makes getDimensionPixelSize throw, which the
     * surrounding try catches.
     */
    public int getResource(String varString) {
        int varInt = 0;
        try {
            Field field = R.dimen.class.getField(varString);
            // The field is static, so getInt ignores its object argument.
            varInt = field.getInt(varString);
        } catch (NoSuchFieldException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/SupplyTopicFeedView");
        } catch (IllegalAccessException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/SupplyTopicFeedView");
        }
        return varInt;
    }

}
