/*
 * Shows one moment entry in a list: a cover image with an optional play icon, a play count, text,
 * location, time, seller tags and name, and a like count. setUpView fills these from an entity and
 * stores the position, target URL and first video that later calls rely on. A tap anywhere on the
 * item opens the target URL and records a stat event. While the window is visible the view is
 * bound to the event bus, and each broadcast index either swaps the cover to the video's GIF, when
 * the index equals this item's position, or restores the still preview.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.plugin.common.entity.ImageUrlEntity;
import com.cyrotec.app.plugin.common.entity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.plugin.common.view.OperationTagViewV2;
import com.cyrotec.app.plugin.common.view.RoundCornerImageView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MonentListDetailView extends LinearLayout implements View.OnClickListener {

    /**
     * Fallback cover, used when there is no video or the video has no preview URL.
     */
    private static final String DEFAULT_IMAGE_URL = "http://img.cdn.example/misc/5b59844a6ef1433be5097b821f4b2aff.png";
    private RoundCornerImageView coverImage;
    private View totalLayout;
    private ImageView playIcon;
    private TextView playCountView;
    private TextView contentView;
    private TextView locationView;
    private TextView timeView;
    private OperationTagViewV2 sellerTagsView;
    private TextView sellerNameView;
    private LinearLayout fabulousLayout;
    private TextView fabulousCountView;

    private SupplyOptionEntity optionEntity;
    /**
     * The first video of the current entry, or null when the entry has none; gifHandler relies on
     * it.
     */
    private ImageUrlEntity videoEntity;
    private String targetUrl;
    private String source;
    /**
     * Target pixel size passed to PicUtil.PicUrlParse when the preview image is requested.
     */
    private int imageWidth;
    private int imageHeight;
    private AdvertFrameLayout advertLayout;


    /**
     * -1 means no position has been set, and gifHandler never plays the GIF in that state.
     */
    private int position = -1;
    private long supplyId = -1;

    private UnBinder unbinder;

    public MonentListDetailView(Context context) {
        super(context);
        initView();
    }

    public MonentListDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.list_item_moment_detail, this);
        coverImage = (RoundCornerImageView) findViewById(R.id.iv_supply_img);
        totalLayout = findViewById(R.id.ll_total);
        playIcon = (ImageView) findViewById(R.id.iv_play);
        playCountView = (TextView) findViewById(R.id.tv_play_num);
        contentView = (TextView) findViewById(R.id.tv_moment_content);
        locationView = (TextView) findViewById(R.id.tv_moment_location);
        timeView = (TextView) findViewById(R.id.tv_moment_time);
        sellerTagsView = (OperationTagViewV2) findViewById(R.id.view_seller_tags);
        sellerNameView = (TextView) findViewById(R.id.tv_seller_name);
        fabulousLayout = (LinearLayout) findViewById(R.id.ll_fabulous);
        fabulousCountView = (TextView) findViewById(R.id.tv_fabulous_num);
        advertLayout = (AdvertFrameLayout) findViewById(R.id.afl_item);
        // Sizes come from dimension resources, so they are already in pixels for this device.
        imageWidth = getContext().getResources().getDimensionPixelSize(R.dimen.px_222);
        imageHeight = getContext().getResources().getDimensionPixelSize(R.dimen.px_296);
        // Only the outer layout listens for clicks, so a tap on any child without its own listener
        // reaches onClick.
        totalLayout.setOnClickListener(this);
    }

    public void setUpView(SupplyItemInSupplyListEntity entity, int position, String source, SupplyOptionEntity optionEntity) {
        // Stores the option entity, then fills the view through the three-argument overload.
        this.optionEntity = optionEntity;
        setUpView(entity, position, source);
    }

    public void setUpView(SupplyItemInSupplyListEntity entity, int position, String source) {
        // Position and source are updated even when entity is null, and in that case none of the
        // displayed content changes.
        this.position = position;
        this.source = source;

        if (entity != null) {
            supplyId = entity.id;
            targetUrl = entity.target_url;
            advertLayout.setData(entity, 1000);
            // Only the first video in the list is used for the cover and the GIF.
            if (entity.video != null && !ListUtil.isEmpty(entity.video)) {
                videoEntity = entity.video.get(0);
                if (videoEntity.pre_url != null && !TextUtils.isEmpty(videoEntity.pre_url)) {
                    // The preview URL is rewritten by PicUtil for the imageWidth × imageHeight
                    // size before loading.
                    ImageLoadManager.loadImage(getContext(), PicUtil.PicUrlParse(videoEntity.pre_url, imageWidth, imageHeight), coverImage);
                } else {
                    ImageLoadManager.loadImage(getContext(), DEFAULT_IMAGE_URL, coverImage);
                }
                playIcon.setVisibility(View.VISIBLE);
            } else {
                // Clearing the video makes gifHandler return early, so a reused view does not play
                // a GIF from an earlier entry.
                videoEntity = null;
                ImageLoadManager.loadImage(getContext(), DEFAULT_IMAGE_URL, coverImage);
                playIcon.setVisibility(View.GONE);
            }

            // A null field leaves whatever text the view already showed.
            if (entity.show_count != null) {
                playCountView.setText(entity.show_count);
            }
            if (entity.content != null) {
                contentView.setText(entity.content);
            }
            if (entity.address != null) {
                locationView.setText(entity.address);
            }
            if (entity.time != null) {
                timeView.setText(entity.time);
            }
            if (entity.user_tags != null && !ListUtil.isEmpty(entity.user_tags)) {
                sellerTagsView.setTagInfo(entity.user_tags);
            }
            if (entity.nick_name != null) {
                sellerNameView.setText(entity.nick_name);
            }
            // Zero or negative like counts hide the whole like block.
            if (entity.praise_num > 0) {
                fabulousLayout.setVisibility(VISIBLE);
                // Worked example: 12345 gives 1.2345 and is shown as "1.2万", 10000 is shown as
                // "1.0万", and 9999 is shown as "9999".
                DecimalFormat df = new DecimalFormat("#.0");
                // 超过9999时以“万”为单位显示
                fabulousCountView.setText(entity.praise_num > 9999 ? df.format(new BigDecimal(entity.praise_num / 10000.0)) + "万" : ("" + entity.praise_num));
            } else {
                fabulousLayout.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The double-click check is keyed by this view's hashCode, and every early return still
        // calls the exit hook so that each enter call has a matching exit.
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/MonentListDetailView");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // Without a target URL the tap is only logged and tracked, and it opens nothing.
        if (targetUrl != null) {
            PluginWorkHelper.jump(targetUrl);
            // The stat event carries the source passed to setUpView, which is null if setUpView
            // was never called.
            StatServiceUtil.trackEvent(new String[]{"quotes", "function", "item点击", "source", source});
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    // 可见时注册事件，不可见时解绑
    private void bindEvents(boolean bind) {

        // The null check keeps repeated VISIBLE callbacks from registering a second subscription.
        if (bind) {
            if (unbinder == null) {
                unbinder = RxEvents.getInstance().binding(this);
            }
        } else {
            // unbinder is reset to null after unbinding so that the next visible state binds
            // again.
            if (unbinder != null && !unbinder.isUnbind()) {
                unbinder.unbind();
                unbinder = null;
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Only VISIBLE binds. INVISIBLE and GONE both unbind, so a hidden item receives no
        // broadcasts.
        bindEvents(visibility == View.VISIBLE);
    }

    /*
     *监听滚动位置，判断是否需要播放gif视频或者显示图片*/
    public void gifHandler(Integer index) {
        // A null index is ignored.
        if (index == null) {
            return;
        }

        // Without a GIF URL the cover is left as setUpView set it, whatever the index.
        if (videoEntity == null || videoEntity.gif_url == null || TextUtils.isEmpty(videoEntity.gif_url))
            return;

        // Example: with position 3, index 3 loads the GIF and hides the play icon, while index 4
        // restores the preview and shows the icon. A position of -1 never matches.
        if (position >= 0 && (position == index)) {

            ImageLoadManager.loadImage(getContext(), videoEntity.gif_url, coverImage);
            playIcon.setVisibility(View.GONE);

        } else {
            // Uses the same preview-or-fallback choice as setUpView.
            if (videoEntity.pre_url != null && !TextUtils.isEmpty(videoEntity.pre_url)) {
                ImageLoadManager.loadImage(getContext(), PicUtil.PicUrlParse(videoEntity.pre_url, imageWidth, imageHeight), coverImage);
            } else {
                ImageLoadManager.loadImage(getContext(), DEFAULT_IMAGE_URL, coverImage);
            }
            playIcon.setVisibility(View.VISIBLE);
        }

    }

}
