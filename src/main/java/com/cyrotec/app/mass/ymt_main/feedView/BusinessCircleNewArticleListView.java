/*
 * Renders a business-circle card: a list of article rows built from one entity, plus card and
 * avatar taps that open the entity's target URL. Each call to setUpView clears and rebuilds the
 * rows, so one view can be bound to a new entity. createArticleItem inflates and fills a single
 * row, and setUpView then attaches a tap handler that logs a stat event and jumps to that
 * article's URL. dispatchDraw catches runtime exceptions thrown while children draw and logs them
 * instead of crashing.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleArticleListEntity;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.entity.VideoPicPreviewEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;
import java.util.List;

public class BusinessCircleNewArticleListView extends LinearLayout {

    /**
     * Holds the generated article rows. It is emptied on every non-null bind so rows never pile up
     * across binds.
     */
    private LinearLayout articleListLayout;
    private TextView moreView;
    /**
     * Reset on every non-null bind: the placeholder is shown first, and the remote avatar and tap
     * handler are added only when target_url is non-empty.
     */
    public ImageView avatarView;

    public BusinessCircleNewArticleListView(Context context) {
        super(context);
        initView();
    }

    public BusinessCircleNewArticleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById lookups below must come after it.
        inflate(getContext(), R.layout.new_view_business_circle_article_list_layout, this);
        articleListLayout = (LinearLayout) findViewById(R.id.ll_article_list);
        moreView = (TextView) findViewById(R.id.tv_more);
        avatarView = (ImageView)findViewById(R.id.item_avatar_click);

    }

    /**
     * A null entity returns at once and leaves the previous rows and listeners in place. The
     * function value is sent as the stats function field in every tap handler set here.
     */
    public void setUpView(final UserBusinessCircleEntity entity, final String function, String function_type) {
        if (entity == null) {
            return;
        }

        if (entity.article_list != null && entity.article_list.size() > 0) {
            articleListLayout.setVisibility(VISIBLE);
            // Clearing first keeps a rebind from appending the new rows after the old ones.
            articleListLayout.removeAllViews();
            for (int i = 0; i < entity.article_list.size(); i++) {
                // Declared final so each row's anonymous listener captures its own article, not
                // the last one in the loop.
                final UserBusinessCircleArticleListEntity articleListEntity = entity.article_list.get(i);
                View view = createArticleItem(articleListEntity);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Taps repeated too quickly are dropped, keyed on this listener's hash.
                        // The early return still calls onClickEventExit so enter and exit calls
                        // stay paired.
                        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleNewArticleListView$1");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        // The label is style plus "_item": style "x" sends "x_item", which
                        // separates row taps from card taps that send the bare style.
                        StatServiceUtil.trackClickEvent("dynamic_go_click", "click", entity.style + "_item", function, null);
                        PluginWorkHelper.jump(articleListEntity.target_url);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                articleListLayout.addView(view);
            }
        } else {
            // A null or empty list only clears the rows. Visibility is left as it was.
            articleListLayout.removeAllViews();
        }

        // Only a non-empty target_url makes the card and avatar tappable. Otherwise both listeners
        // are cleared so a reused view does not keep jumping to an old URL.
        if (!TextUtils.isEmpty(entity.target_url)) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleNewArticleListView$2");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    StatServiceUtil.trackClickEvent("dynamic_go_click", "click", entity.style, function, null);
                    StatServiceUtil.trackEventParams("click_sub_list", "source", entity.target_url,
                            "function", function);
                    PluginWorkHelper.jump(entity.target_url);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // The placeholder is set before loading so a reused view does not show the previous
            // avatar while the new one loads.
            avatarView.setImageResource(R.drawable.avatar_img);
            ImageLoadManager.loadAvatar(getContext(), entity.avatar_url, avatarView);
            avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleNewArticleListView$3");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    // Avatar taps log their own event with an empty type and label, then jump to
                    // the same URL as a card tap.
                    StatServiceUtil.trackClickEvent("circle_click_avatar", "", "", function, null);
                    StatServiceUtil.trackEventParams("click_sub_list", "source", entity.target_url,
                            "function", function);
                    PluginWorkHelper.jump(entity.target_url);
                    NBSActionInstrumentation.onClickEventExit();

                }
            });
        } else {
            setOnClickListener(null);
            avatarView.setOnClickListener(null);
            avatarView.setImageResource(R.drawable.avatar_img);
        }
    }

    private View createArticleItem(final UserBusinessCircleArticleListEntity articleListEntity) {
        // The cover size in pixels comes from dimension resources and is passed to
        // PicUtil.PicUrlParse to build the image URL.
        int widthArticCover = getContext().getResources().getDimensionPixelOffset(R.dimen.px_124);
        int heightArticCover = getContext().getResources().getDimensionPixelOffset(R.dimen.px_88);

        // Inflating with the parent but without attaching gives the row the parent's layout
        // params. setUpView adds it after the tap handler is set.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_view_business_circle_article_list_layout, articleListLayout, false);
        // When the row's root is an AdvertFrameLayout, it also receives the article entity along
        // with the code 1001.
        if (view instanceof AdvertFrameLayout) {
            ((AdvertFrameLayout) view).setData(articleListEntity, 1001);
        }
        TextView titleView = (TextView) view.findViewById(R.id.tv_article_title);

        final ImageView articCoverView = (ImageView) view.findViewById(R.id.iv_article_pic);
        TextView nikeNameTv = (TextView) view.findViewById(R.id.tv_nick_name);
        TextView scanTv = (TextView) view.findViewById(R.id.tv_check_num);
        TextView commenTv = (TextView) view.findViewById(R.id.tv_commen);

        titleView.setText(articleListEntity.title);
        nikeNameTv.setText(articleListEntity.nick_name);
        // The count is shown only when positive. For example, check_time 12 shows "12浏览", while 0
        // hides the label. The comment count below works the same way.
        if(articleListEntity.check_time>0) {
            String storTime = articleListEntity.check_time + "浏览";
            scanTv.setText(storTime);
            scanTv.setVisibility(VISIBLE);
        }else {
            scanTv.setVisibility(GONE);
        }
        if(articleListEntity.comment_num>0) {
            String storTime = articleListEntity.comment_num + "评论";
            commenTv.setText(storTime);
            commenTv.setVisibility(VISIBLE);
        }else {
            commenTv.setVisibility(GONE);
        }
        // Videos are added before images, so when both exist the cover comes from the first
        // video's preview URL.
        List<VideoPicPreviewEntity> rs = new ArrayList<>();
        rs.clear();
        if (articleListEntity.video != null && articleListEntity.video.size() > 0) {
            rs.addAll(articleListEntity.video);
        }
        if (articleListEntity.img != null && articleListEntity.img.size() > 0) {
            for (String image : articleListEntity.img) {
                VideoPicPreviewEntity picPreviewEntity = new VideoPicPreviewEntity();
                picPreviewEntity.setPre_url(image);
                rs.add(picPreviewEntity);
            }
        }
        // Only the first preview is used. If its pre_url is empty, nothing loads, but the cover
        // stays visible.
        if (rs.size() > 0) {
            if (!TextUtils.isEmpty(rs.get(0).getPre_url())) {
                String url = PicUtil.PicUrlParse(rs.get(0).getPre_url(), widthArticCover, heightArticCover);
                ImageLoadManager.loadImage(getContext(), url, articCoverView);
            }
        } else {
            // With no video and no image, the cover is hidden.
            articCoverView.setVisibility(GONE);
        }
        return view;
    }

    /**
     * 捕获子view绘制时抛出的运行时异常
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A runtime exception from drawing a child is logged and traced, and the rest of that
        // frame's child drawing is skipped.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleNewArticleListView");

            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleNewArticleListView");
            e.printStackTrace();
        }
    }
}
