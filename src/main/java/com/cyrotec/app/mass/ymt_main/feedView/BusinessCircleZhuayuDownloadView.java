/*
 * Renders one feed item in a preview style: setData fills the child views, which initViews found
 * once during construction, from a UserBusinessCircleEntity and hides each text row whose field is
 * empty. It also builds a media list, videos first and then image URLs wrapped as preview
 * entities. The first media entry becomes a fixed 16:9 cover, with a play icon when that entry has
 * a video URL and a count badge when there are several entries. The download row jumps to the
 * entity's target URL. The more icon passes its window position, the entity and the source to the
 * listener set through setHandleShieldForwardLinstener. Runtime errors while drawing children are
 * logged instead of being thrown.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.listener.OnShowShieldFollowPopLinstener;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.entity.VideoPicPreviewEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户行为动态item（预览样式）
 **/
public class BusinessCircleZhuayuDownloadView extends LinearLayout {

    TextView tvNormalContent;
    TextView tvBrowseAmount;
    TextView tvCommenAmount;
    TextView tvPraiseAmount;
    TextView tvAmount;

    /**
     * 来自于谁
     */
    TextView tvNickName;
    TextView tvSourceName;
    TextView tvDownload;

    /**
     * 标题
     */
    TextView tvNormalTitle;
    TextView tvTime;
    ImageView ivPic;
    ImageView ivPlay;

    /**
     * 点赞数
     */
    int praiseCount;

    /**
     * 屏蔽／关注／取消关注／删除
     */
    OnShowShieldFollowPopLinstener onShowShieldFollowPopLinstener;
    ImageView ivMore;
    private LinearLayout llDownload;
    /**
     * Reused across setData calls and emptied at the start of each, so a recycled view never keeps
     * the previous item's media.
     */
    private List<VideoPicPreviewEntity> mediaList = new ArrayList<>();

    private Handler handler = new Handler(Looper.getMainLooper());

    public BusinessCircleZhuayuDownloadView(Context context) {
        super(context);
        initViews();
    }


    public BusinessCircleZhuayuDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    /**
     * Inflating attaches the layout's children to this view itself, so the lookups below must run
     * after it; every id must exist in that layout or the later setData calls fail.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_business_circle_zhuayu_download, this);
        tvNormalContent = (TextView) findViewById(R.id.tv_normal_content);
        tvBrowseAmount = (TextView) findViewById(R.id.tv_browse_amount);
        tvCommenAmount = (TextView) findViewById(R.id.tv_commen_amount);
        tvPraiseAmount = (TextView) findViewById(R.id.tv_praise_amount);
        tvSourceName = (TextView) findViewById(R.id.tv_source_name);

        tvAmount = (TextView) findViewById(R.id.tv_amount);
        tvNickName = (TextView) findViewById(R.id.tv_nick_name);
        tvDownload = (TextView) findViewById(R.id.tv_download);
        tvNormalTitle = (TextView) findViewById(R.id.tv_normal_title);
        tvTime = (TextView) findViewById(R.id.tv_time);
        ivPic = (ImageView) findViewById(R.id.iv_pic);
        ivPlay = (ImageView) findViewById(R.id.iv_play);
        ivMore = (ImageView) findViewById(R.id.iv_more);
        llDownload = (LinearLayout) findViewById(R.id.ll_download);
    }

    public void setData(final UserBusinessCircleEntity entity, final String source) {

        // The casts require both backgrounds to be shape drawables; the download stroke uses the
        // px_1 dimension as its width.
        GradientDrawable sourceBackground = (GradientDrawable) tvSourceName.getBackground();
        GradientDrawable downLoadBack = (GradientDrawable) tvDownload.getBackground();
        downLoadBack.setStroke(getResources().getDimensionPixelSize(R.dimen.px_1), Color.parseColor("#419FCF"));

        // The cover spans the screen width minus two padding dimensions, and its height is 9/16 of
        // that with integer division; for example, a 1080 screen with offsets of 24 and 18 gives
        // 1038 by 583 (9342/16 truncated).
        int horizlontalPadding = getContext().getResources().getDimensionPixelOffset(R.dimen.px_24) + getContext().getResources().getDimensionPixelOffset(R.dimen.px_18);
        int picWidth = (DisplayUtil.getScreenWidth() - horizlontalPadding);
        int picHeight = picWidth * 9 / 16;
        // This cast only holds while the image's parent is a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivPic.getLayoutParams();
        layoutParams.width = picWidth;
        layoutParams.height = picHeight;
        ivPic.setLayoutParams(layoutParams);
        // The placeholder is set before any load, so an item without media, or one still loading,
        // never shows the previous item's picture.
        ivPic.setImageResource(R.drawable.business_circle_default_bg_16_9);
        //创建媒体列表，包含视频和图片
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        } else {
            mediaList.clear();
        }

        // Videos are added before images, so the cover is the first video whenever the entity has
        // any.
        if (entity.video != null) {
            mediaList.addAll(entity.video);
        }
        if (entity.img != null) {
            // Each image URL gets a preview entity with only its preview URL set.
            for (String imgUrl : entity.img) {
                VideoPicPreviewEntity picEntity = new VideoPicPreviewEntity();
                picEntity.setPre_url(imgUrl);
                mediaList.add(picEntity);
            }
        }
        if (mediaList != null && mediaList.size() > 0) {
            ivPic.setVisibility(View.VISIBLE);
            // The cover URL is derived from the first entry's preview URL and the computed cover
            // size.
            String imgUrl = PicUtil.PicUrlParse(mediaList.get(0).getPre_url(), picWidth, picHeight);
            ImageLoadManager.loadImage(getContext(), imgUrl, ivPic);
            // The play icon depends only on whether the first entry carries a video URL; later
            // entries never affect it.
            if(!TextUtils.isEmpty(mediaList.get(0).getV_url())){
                ivPlay.setVisibility(View.VISIBLE);
            }else{
                ivPlay.setVisibility(View.GONE);
            }
            // One entry hides the badge; two to seven show the count, for example 3 entries give
            // "3图"; eight or more show "多图".
            if (mediaList.size() > 1) {
                tvAmount.setVisibility(View.VISIBLE);
                if (mediaList.size() < 8) {
                    tvAmount.setText(mediaList.size() + "图");
                } else {
                    tvAmount.setText("多图");
                }
            } else {
                tvAmount.setVisibility(View.GONE);
            }
        } else {
            ivPic.setVisibility(View.GONE);
            ivPlay.setVisibility(View.GONE);
            tvAmount.setVisibility(View.GONE);
        }

        // Title, content and time are parsed as HTML. An empty one is cleared and set to GONE, so
        // it takes no space in the row.
        if (!TextUtils.isEmpty(entity.title)) {
            tvNormalTitle.setText(Html.fromHtml(entity.title));
            tvNormalTitle.setVisibility(View.VISIBLE);

        } else {
            tvNormalTitle.setText("");
            tvNormalTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(entity.share_content)) {
            tvNormalContent.setText(Html.fromHtml(entity.share_content));
            tvNormalContent.setVisibility(View.VISIBLE);
        } else {
            tvNormalContent.setText("");
            tvNormalContent.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(entity.time)) {
            tvTime.setText(Html.fromHtml(entity.time));
            tvTime.setVisibility(View.VISIBLE);
        } else {
            tvTime.setText("");
            tvTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(entity.nick_name)) {
            tvNickName.setText(entity.nick_name);
            tvNickName.setVisibility(View.VISIBLE);
        } else {
            tvNickName.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(entity.source_name)) {
            tvSourceName.setVisibility(GONE);
        } else {
            tvSourceName.setVisibility(VISIBLE);
            tvSourceName.setText(entity.source_name);
        }

        // The target URL is captured as final so the anonymous listener can read it after setData
        // returns.
        final String target_url = entity.target_url;

        if (TextUtils.isEmpty(target_url)) {
            // Clearing the listener stops a recycled view from jumping to the previous item's
            // target.
            llDownload.setOnClickListener(null);
        } else {
            llDownload.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit hooks bracket every path, so the early return below must
                    // call exit itself.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Repeated taps within the fast double-click window, keyed on this listener's
                    // hash and the view, are ignored.
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleZhuayuDownloadView$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    // The click event is recorded before the jump, so it is counted even if
                    // navigation leaves the screen.
                    StatServiceUtil.trackEvent("zhuayu_download", "function", "dynamic_click");
                    PluginWorkHelper.jump(target_url);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // The listener is replaced on every call so the pop-up always receives the current entity
        // and source.
        ivMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleZhuayuDownloadView$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // The listener field is read at click time, so a listener set after setData still
                // takes effect; with none set, the click is only tracked.
                if (onShowShieldFollowPopLinstener != null) {
                    // The two slots receive the icon's x and y in window coordinates, which the
                    // listener gets for placing its pop-up.
                    int[] location = new int[2];
                    ivMore.getLocationInWindow(location);
                    onShowShieldFollowPopLinstener.onShowShieldFollowPop(location, entity, source);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * The count reads praiseCount plus one with "赞" appended, so a praiseCount of 4 shows "5赞";
     * the label is forced visible even if it was hidden.
     */
    public void addPraise() {
        if (tvPraiseAmount != null) {
            tvPraiseAmount.setText((praiseCount + 1) + "赞");
            tvPraiseAmount.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置屏蔽／关注／取消关注／删除监听器
     *
     * @param onShowShieldFollowPopLinstener
     */
    public void setHandleShieldForwardLinstener(OnShowShieldFollowPopLinstener onShowShieldFollowPopLinstener) {
        // Replaces any earlier listener; the more icon's click handler reads this field on every
        // tap.
        this.onShowShieldFollowPopLinstener = onShowShieldFollowPopLinstener;
    }

    /**
     * A RuntimeException thrown while drawing children is logged and printed rather than crashing,
     * so that frame may show its children only partly drawn.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleZhuayuDownloadView");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleZhuayuDownloadView");
            e.printStackTrace();
        }
    }

}
