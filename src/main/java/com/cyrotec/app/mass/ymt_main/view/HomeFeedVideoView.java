/*
 * Renders one home-feed video card from a SupplyItemInSupplyListEntity. initView inflates the
 * layout and caches the child views once per instance. setUpView records the click target and
 * source, then binds the cover image, texts and an icon that loads asynchronously. The entity is
 * kept as the tag of focusNumView so the icon callback can tell whether the view was rebound to
 * another entity before the drawable arrived. A click on the item layout opens the target URL from
 * the last setUpView and logs a tracking event with its source.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.ImageUrlEntity;
import com.cyrotec.app.plugin.common.entity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.plugin.common.view.RoundCornerImageView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import rx.functions.Action1;

public class HomeFeedVideoView extends LinearLayout implements View.OnClickListener {
    /**
     * Set on every setUpView, so a null entity clears the previous item's link and a click then
     * opens nothing.
     */
    private String targetUrl;
    private RoundCornerImageView coverImage;
    private ImageUrlEntity video;
    private int imageWidth;
    private int imageHeight;
    private View itemLayout;
    TextView focusNumView;
    private TextView shootStatusView;
    private TextView timeView;
    private TextView titleView;
    private TextView subTitleView;
    private AdvertFrameLayout advertLayout;
    private String source;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Repeated clicks within the debounce window are dropped; the exit call before returning
        // keeps the enter and exit instrumentation calls paired.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/HomeFeedVideoView");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Both navigation and the home_feed event depend on a target URL, and the event carries
        // the source passed to the last setUpView.
        if (targetUrl != null) {
            PluginWorkHelper.jump(targetUrl);
            StatServiceUtil.trackEvent(new String[]{"home_feed", "function", "视频item点击", "source", source});
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public HomeFeedVideoView(Context context) {
        super(context);
        initView();
    }

    public HomeFeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.list_home_video_feed_item, this);
        coverImage = findViewById(R.id.iv_home_img);
        itemLayout = findViewById(R.id.ll_item);
        advertLayout = findViewById(R.id.afl_item);
        focusNumView = findViewById(R.id.tv_focus_num);
        shootStatusView = findViewById(R.id.tv_shoot_status);
        timeView = findViewById(R.id.tv_time);
        titleView = findViewById(R.id.tv_title);
        subTitleView = findViewById(R.id.tv_sub_title);
        // The cover size in pixels is passed to PicUtil so it can request an image URL for that
        // size.
        imageWidth = getContext().getResources().getDimensionPixelSize(R.dimen.px_346);
        imageHeight = getContext().getResources().getDimensionPixelSize(R.dimen.px_513);
        itemLayout.setOnClickListener(this);
    }

    public void setUpView(final SupplyItemInSupplyListEntity entity, int position, String source) {
        this.source = source;
        // Click state is reset before the null check, so it never points at a previous entity.
        this.targetUrl = entity != null ? entity.target_url : null;
        if (focusNumView != null) {
            // The tag is replaced even for null, which makes any pending icon callback for the old
            // entity fail its identity check; clearing compound drawables removes the old icon at
            // once.
            focusNumView.setTag(entity);
            focusNumView.setCompoundDrawables(null, null, null, null);
        }
        // With a null entity only the click state and icon are reset; texts and cover keep their
        // previous content.
        if (entity == null) return;
        advertLayout.setData(entity, 1002);
        bindEntity(entity);
    }

    private void bindEntity(final SupplyItemInSupplyListEntity entity) {
        // Without videos the default cover is shown and the method returns, leaving the texts from
        // any earlier binding in place.
        if (entity.video == null || ListUtil.isEmpty(entity.video)) {
            if (coverImage != null)
                coverImage.setImageResource(R.drawable.default_video_icon_new);
            return;
        }

        // Only the first video supplies the cover.
        video = entity.video.get(0);
        if (video.pre_url != null && coverImage != null) {
            String url = PicUtil.PicUrlParse(video.pre_url, imageWidth, imageHeight);
            ImageLoadManager.loadImage(getContext(), url, coverImage, R.drawable.default_video_icon_new);
        }
        if (entity.show_count != null && focusNumView != null) {
            focusNumView.setText(entity.show_count);
        }
        // The topic label and tag icon are bound only when focusNumView was found in the layout.
        if (focusNumView != null) {
            if (entity.video_topic != null && !TextUtils.isEmpty(entity.video_topic)) {
                shootStatusView.setText(entity.video_topic);
                shootStatusView.setVisibility(VISIBLE);
            } else {
                shootStatusView.setVisibility(GONE);
            }
            if (entity.function_tags != null && entity.function_tags.url != null) {
                // The drawable arrives later, after setUpView may have bound this recycled view to
                // another entity.
                ImageLoadManager.loadDrawable(getContext(), entity.function_tags.url, new Action1<Drawable>() {
                    @Override
                    public void call(Drawable drawable) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/HomeFeedVideoView$1", "rx");
                        setTagDrawable(drawable);
                    }

                    private void setTagDrawable(Drawable drawable) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/HomeFeedVideoView$1", "rx");
                        // For example, the view is bound to A and A's icon starts loading, then it
                        // is rebound to B; when A's drawable arrives the tag is B, not A, so it is
                        // discarded.
                        if (entity == null || focusNumView.getTag() != entity || entity.function_tags == null || entity.function_tags.width <= 0 || entity.function_tags.height <= 0)
                            return;
                        // A tag width of 20 becomes the field name "px_20"; if either name has no
                        // dimen, getResource returns 0 and no icon is set.
                        int widthId = getResource("px_" + entity.function_tags.width);
                        int heightId = getResource("px_" + entity.function_tags.height);
                        if (widthId == 0 || heightId == 0)
                            return;
                        // setCompoundDrawables draws using the drawable's own bounds, so they must
                        // be set first from the looked-up dimens.
                        drawable.setBounds(0, 0, getContext().getResources().getDimensionPixelSize(widthId), getContext().getResources().getDimensionPixelSize(heightId));
                        focusNumView.setCompoundDrawables(drawable, null, null, null);
                    }
                });
            }
        }
        // Visibility is set on every bind so a recycled view never shows a value left from the
        // previous entity.
        if (timeView != null) {
            if (entity.release_time != null) {
                timeView.setVisibility(VISIBLE);
                timeView.setText(entity.release_time);
            } else {
                timeView.setVisibility(GONE);
            }
        }
        if (titleView != null) {
            if (entity.video_template_name != null) {
                titleView.setVisibility(VISIBLE);
                titleView.setText(entity.video_template_name);
            } else {
                titleView.setVisibility(GONE);
            }
        }
        if (subTitleView != null) {
            if (entity.supply_name != null) {
                subTitleView.setVisibility(VISIBLE);
                subTitleView.setText(entity.supply_name);
            } else {
                subTitleView.setVisibility(GONE);
            }
        }
    }

    // Looks up a dimen resource id by its field name; 0 if not found.
    public int getResource(String s) {
        try {
            // Reads the static field of the generated dimen class, so the argument to getInt is
            // ignored.
            return R.dimen.class.getField(s).getInt(s);
        } catch (NoSuchFieldException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/HomeFeedVideoView");
        } catch (IllegalAccessException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/HomeFeedVideoView");
        }
        // Reached after either lookup failure; callers treat 0 as no resource.
        return 0;
    }
}
