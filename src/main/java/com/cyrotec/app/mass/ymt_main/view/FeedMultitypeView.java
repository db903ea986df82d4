/*
 * Renders one home-feed video item: a cover image, duration, name, view count and recommendation
 * text, taken from a SupplyItemInSupplyListEntity. setUpView is the entry point; it stores the
 * list position and stat source, then bindEntity fills the views. While the window is visible, the
 * view subscribes to the gif broadcast through RxEvents. gifHandler then plays the animated cover
 * when the broadcast position matches this item, and shows the static preview when it does not.
 * Tapping the item jumps to the entity's target URL and records a stat event.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.torbedor.we.x2c.X2C;

public class FeedMultitypeView extends LinearLayout implements View.OnClickListener {
    private static final String DEFAULT_IMAGE_URL ="http://img.placeholder.example/misc/5b59844a6ef1433be5097b821f4b2aff.png";
    private RoundCornerImageView coverImage;
    private TextView durationText;
    private TextView lookNumText;
    private TextView productionText;
    private TextView focusNumText;
    private View itemLayout;

    private AdvertFrameLayout advertLayout;
    private int coverWidth;
    private int coverHeight;
    private String targetUrl;
    private String statSource;
    /**
     * List position from setUpView; -1 until then, so gifHandler never matches before the view is
     * bound.
     */
    private int position = -1;
    /**
     * Broadcast position whose gif is already loaded, so repeated broadcasts of the same position
     * do not reload it; -1 means the static cover is shown.
     */
    private int loadedPosition = -1;
    private ImageUrlEntity videoEntity;
    private UnBinder eventUnBinder;

    public FeedMultitypeView(Context context) {
        super(context);
        initView();
    }

    public FeedMultitypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (XClickUtil.isFastDoubleClick(this.hashCode(),view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/FeedMultitypeView");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // With no entity, or an entity without target_url, a tap does nothing and records no stat.
        if (targetUrl!=null){
            PluginWorkHelper.jump(targetUrl);
            StatServiceUtil.trackEvent(new String[]{"home_feed","function","item点击","source",statSource});
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void initView(){
        X2C.inflate(LayoutInflater.from(getContext()), R.layout.list_home_feed_item,this);
        itemLayout = findViewById(R.id.ll_item);
        coverImage = (RoundCornerImageView) findViewById(R.id.iv_home_img);
        durationText = (TextView) findViewById(R.id.tv_play_duration);
        productionText = (TextView) findViewById(R.id.tv_production);
        lookNumText = (TextView) findViewById(R.id.tv_look_num);
        focusNumText = (TextView) findViewById(R.id.tv_focus_num);
        advertLayout = (AdvertFrameLayout) findViewById(R.id.afl_item);

        // The cover size in pixels is passed to PicUtil.PicUrlParse when requesting the static
        // preview.
        coverWidth = getContext().getResources().getDimensionPixelSize(R.dimen.px_222);
        coverHeight = getContext().getResources().getDimensionPixelSize(R.dimen.px_296);
        itemLayout.setOnClickListener(this);
    }



    /**
     * Ignores the broadcast when there is no video or gif URL. For example, with position 3, a
     * broadcast of 3 loads the gif once, and a second 3 returns early. A later 5 swaps back to the
     * pre_url preview, or to the default image if pre_url is empty, and resets loadedPosition.
     */
    public void gifHandler(Integer integer){
        if (integer == null
                || videoEntity == null || videoEntity.gif_url == null || TextUtils.isEmpty(videoEntity.gif_url)
                ) {
            return;
        }
        if (position >= 0 && position == integer){
            if (loadedPosition == integer)
                return;

            ImageLoadManager.loadImage(getContext(), videoEntity.gif_url, coverImage);
            loadedPosition = integer;
        }else {
            if (videoEntity.pre_url == null || TextUtils.isEmpty(videoEntity.pre_url))
                ImageLoadManager.loadImage(getContext(), DEFAULT_IMAGE_URL, coverImage, R.drawable.default_video_icon_new);
            else
                ImageLoadManager.loadImage(getContext(), PicUtil.PicUrlParse(videoEntity.pre_url,coverWidth,coverHeight), coverImage, R.drawable.default_video_icon_new);
            loadedPosition = -1;
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The subscription follows window visibility, so hidden items stop reacting to gif
        // broadcasts.
        updateEventBinding(visibility == View.VISIBLE);
    }

    private void updateEventBinding(boolean visibility) {
        if (visibility){
            // A null field means not bound, so repeated visible calls bind only once.
            if(eventUnBinder == null){
                eventUnBinder = RxEvents.getInstance().binding(this);
            }
        }else {
            if(eventUnBinder != null && !eventUnBinder.isUnbind()){
                eventUnBinder.unbind();
                // Cleared so the next visible call binds again.
                eventUnBinder = null;
            }
        }
    }


    public void setUpView(SupplyItemInSupplyListEntity entity, int position, String statSource) {
        this.position = position;
        this.statSource = statSource;
        // targetUrl is reset on every call so a reused view never keeps an old link.
        targetUrl = entity == null ? null : entity.target_url;
        if (entity != null){
            advertLayout.setData(entity,1002);
            bindEntity(entity);
        }
    }

    private void bindEntity(SupplyItemInSupplyListEntity entity) {
        // Only the first video in the list is used.
        if (entity.video != null && !ListUtil.isEmpty(entity.video)) {
            // Reset so a reused view loads the gif again when its position is broadcast.
            this.loadedPosition = -1;
            videoEntity = entity.video.get(0);
            ImageLoadManager.loadImage(getContext(), PicUtil.PicUrlParse(videoEntity.pre_url, coverWidth, coverHeight), coverImage, R.drawable.default_video_icon_new);
            if (entity.video_duration != null)
                this.durationText.setText(entity.video_duration);
            if (entity.supply_name != null)
                this.productionText.setText(entity.supply_name);
            if (entity.show_count != null)
                this.lookNumText.setText(entity.show_count);

            // When both reasons exist, they are joined with two spaces, and only the rec_reason
            // part can be coloured; rec_reason2 on its own is always set as plain text.
            if (entity.rec_reason!=null && entity.rec_reason2 != null){
                focusNumText.setVisibility(VISIBLE);
                setRecReasonText(entity, entity.rec_reason+ "  "+entity.rec_reason2);
            }else if (entity.rec_reason!=null) {
                setRecReasonText(entity, entity.rec_reason);
                focusNumText.setVisibility(VISIBLE);
            }else if (entity.rec_reason2 != null){
                focusNumText.setText(entity.rec_reason2);
                focusNumText.setVisibility(VISIBLE);
            }else{
                focusNumText.setVisibility(GONE);
            }
        } else {
            // A null videoEntity makes gifHandler ignore every broadcast until a video entity is
            // bound.
            videoEntity = null;
            this.loadedPosition = -1;
            ImageLoadManager.loadImage(getContext(), DEFAULT_IMAGE_URL, coverImage);
        }
    }

    /**
     * Colours only the first rec_reason.length() characters; e.g. with rec_reason "hot" and text
     * "hot  new", just "hot" takes rec_reason_color. With no colour given, the text is set as is.
     */
    private void setRecReasonText(SupplyItemInSupplyListEntity entity, String recText) {
        if (!TextUtils.isEmpty(entity.rec_reason_color)) {
            SpannableString ss = new SpannableString(recText);
            //只设置一个段落的颜色
            try {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor(entity.rec_reason_color)),
                        0, entity.rec_reason.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IllegalArgumentException e) {
                // An unparseable colour leaves the text uncoloured.
            }
            focusNumText.setText(ss);
        }else{
            focusNumText.setText(recText);
        }
    }
}
