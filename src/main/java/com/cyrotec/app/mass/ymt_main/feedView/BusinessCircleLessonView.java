/*
 * Renders one feed entry as a lesson card. It has a 16:9 cover sized from the screen width, a play
 * badge when the first preview carries a video URL, a picture-count tag, an HTML title, an HTML
 * one-line summary and the author's nickname. setData merges video previews and image URLs into
 * previewList, loads only the first item's preview, and derives the badge and count from that
 * list. A click handler that sends a stat event and jumps to target_url is installed only when the
 * entry has one, and cleared otherwise. dispatchDraw logs drawing failures and discards them.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

public class BusinessCircleLessonView extends LinearLayout {
    TextView contentView;
    TextView browseAmountView;
    TextView commentAmountView;
    TextView pictureCountView;
    TextView nickNameView;
    TextView wordView;
    ImageView picView;
    ImageView playView;
    int supportCount;
    LinearLayout sourceWatchLayout;

    /**
     * Reused across binds. It is cleared on each setData, then holds videos first and images
     * after, and its first element drives the cover and play badge.
     */
    private List<VideoPicPreviewEntity> previewList = new ArrayList<>();

    public BusinessCircleLessonView(Context context) {
        super(context);
        initViews();
    }

    public BusinessCircleLessonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_business_circle_lesson, this);
        contentView = (TextView) findViewById(R.id.tv_normal_content);
        browseAmountView = (TextView) findViewById(R.id.tv_browse_amount);
        commentAmountView = (TextView) findViewById(R.id.tv_commen_amount);
        pictureCountView = (TextView) findViewById(R.id.tv_amount);
        nickNameView = (TextView) findViewById(R.id.tv_nick_name);
        wordView = (TextView) findViewById(R.id.tv_word);
        picView = (ImageView) findViewById(R.id.iv_pic);
        playView = (ImageView) findViewById(R.id.iv_play);
        sourceWatchLayout = findViewById(R.id.tv_source_watch);
    }

    /**
     * The cover width is the screen width minus the px_24 and px_18 offsets, and the height is
     * 9/16 of that width in integer arithmetic. For example, if the offsets resolve to 24 and 18
     * px on a 1080 px screen, the width is 1038 and the height is 1038 * 9 / 16 = 583.
     */
    public void setData(final UserBusinessCircleEntity entity, final String statSource) {
        // The watch layout's background must be a GradientDrawable, or this cast throws. Its
        // stroke is reapplied on every bind.
        GradientDrawable drawable = (GradientDrawable) sourceWatchLayout.getBackground();
        drawable.setStroke(getResources().getDimensionPixelSize(R.dimen.px_1), Color.parseColor("#DF2C2B"));
        int width = getContext().getResources().getDimensionPixelOffset(R.dimen.px_24);
        int width1 = getContext().getResources().getDimensionPixelOffset(R.dimen.px_18);
        int mainWidth = DisplayUtil.getScreenWidth();
        int picWidth = mainWidth - width-width1;
        int height = picWidth * 9 / 16;
        // Requires the cover's parent in the inflated layout to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) picView.getLayoutParams();
        params.width = picWidth;
        params.height = height;
        picView.setLayoutParams(params);
        picView.setImageResource(R.drawable.business_circle_default_bg_16_9);
        if(previewList == null){
            previewList = new ArrayList<VideoPicPreviewEntity>();
        }else{
            previewList.clear();
        }
        // Videos are added ahead of images, so when any exist, the cover and the play-badge check
        // come from the first video.
        if (entity.video != null) {
            previewList.addAll(entity.video);
        }
        if(entity.img != null){
            // The raw-type double cast requires every img element to be a String, or iteration
            // throws ClassCastException.
            for (String pic : (List<String>) (List) entity.img) {
                VideoPicPreviewEntity previewEntity = new VideoPicPreviewEntity();
                previewEntity.setPre_url(pic);
                previewList.add(previewEntity);
            }
        }
        if(previewList != null && previewList.size() > 0){
            picView.setVisibility(View.VISIBLE);
            String url = PicUtil.PicUrlParse(previewList.get(0).getPre_url(), picWidth, height);
            ImageLoadManager.loadImage(getContext(), url, picView);
            // The badge follows the first item's v_url rather than the entity's video list.
            // Image-only entries wrap URLs in entities where only pre_url is set here.
            if(!TextUtils.isEmpty(previewList.get(0).getV_url())){
                playView.setVisibility(View.VISIBLE);
            }else{
                playView.setVisibility(View.GONE);
            }
            // The tag shows only when there is more than one preview. For example, 3 items show
            // "3图", 7 show "7图", and 8 or more show "多图".
            if(previewList.size() > 1){
                pictureCountView.setVisibility(View.VISIBLE);
                if(previewList.size() < 8){
                    pictureCountView.setText(previewList.size()+"图");
                }else{
                    pictureCountView.setText("多图");
                }
            }else{
                pictureCountView.setVisibility(View.GONE);
            }
        }else{
            // With no previews, the cover, play badge and count tag are all hidden together.
            picView.setVisibility(View.GONE);
            playView.setVisibility(View.GONE);
            pictureCountView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(entity.title)) {
            contentView.setText(Html.fromHtml(entity.title));
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setText("");
            contentView.setVisibility(View.GONE);
        }
        // The one-line summary is also parsed as HTML, and it is cleared and hidden when empty.
        if (!TextUtils.isEmpty(entity.in_a_word)) {
            wordView.setText(Html.fromHtml(entity.in_a_word));
            wordView.setVisibility(View.VISIBLE);
        } else {
            wordView.setText("");
            wordView.setVisibility(View.GONE);
        }
        supportCount = entity.support;
        if (!TextUtils.isEmpty(entity.nick_name)) {
            nickNameView.setText(entity.nick_name);
            nickNameView.setVisibility(View.VISIBLE);
        } else {
            nickNameView.setVisibility(View.GONE);
        }

        // Clearing the listener for entries without a target_url keeps a recycled card from
        // navigating to the previous entry's URL.
        if(TextUtils.isEmpty(entity.target_url)){
            setOnClickListener(null);
        }else{
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The unqualified hashCode is the anonymous listener's, so the fast-click key
                    // is specific to this bind's listener. Both return paths call
                    // onClickEventExit.
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleLessonView$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    StatServiceUtil.trackEvent("dynamic_go_click", "click", entity.style, statSource, null);
                    PluginWorkHelper.jump(entity.target_url);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * RuntimeExceptions from drawing children are logged through LocalLog and Trace, printed and
     * discarded, which leaves the rest of that draw pass unfinished.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleLessonView");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleLessonView");
            e.printStackTrace();
        }
    }
}
