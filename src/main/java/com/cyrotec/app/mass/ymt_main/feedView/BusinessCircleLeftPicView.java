/*
 * Renders one feed entry as a compact row: a fixed-size thumbnail, an optional play badge, an HTML
 * title, a source badge, the author's nickname, and comment and praise counts. Both setData
 * overloads rebind the child views from the entity. The two-argument form also strokes the source
 * badge and installs a click handler that sends a stat event and then navigates. The thumbnail
 * comes from a merged preview list: video previews first, then image URLs wrapped as preview
 * entities. Only the first item of that list is loaded. dispatchDraw logs drawing failures and
 * discards them.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import java.util.ArrayList;
import java.util.List;

public class BusinessCircleLeftPicView extends LinearLayout {

    private ImageView picView;
    private ImageView playView;
    private TextView contentView;
    private TextView sourceNameView;
    private TextView commentAmountView;
    private TextView praiseAmountView;
    private TextView nickNameView;

    /**
     * Reused across binds. Each setData clears it and refills it with video previews followed by
     * image previews, and index 0 decides the thumbnail.
     */
    private List<VideoPicPreviewEntity> previewList = new ArrayList<>();

    public BusinessCircleLeftPicView(Context context) {
        super(context);
        initViews();
    }

    public BusinessCircleLeftPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflates the layout straight into this LinearLayout. Each lookup below relies on that
        // layout holding the id; otherwise the field is null and setData throws on first use.
        inflate(getContext(), R.layout.view_business_circle_top, this);
        picView = (ImageView) findViewById(R.id.iv_pic);
        playView = (ImageView) findViewById(R.id.iv_play);
        contentView = (TextView) findViewById(R.id.tv_content);
        sourceNameView = (TextView) findViewById(R.id.tv_sourse_name);
        commentAmountView = (TextView) findViewById(R.id.tv_commen_amount);
        praiseAmountView = (TextView) findViewById(R.id.tv_praise_amount);
        nickNameView = (TextView) findViewById(R.id.tv_nick_name);
    }

    /**
     * Binds an entry without a click handler or badge stroke. The thumbnail is fixed to the px_124
     * by px_88 dimensions, and the same width and height go to PicUtil.PicUrlParse with the
     * preview URL.
     */
    public void setData(UserBusinessCircleEntity entity) {

        int width = getContext().getResources().getDimensionPixelOffset(R.dimen.px_124);
        int height = getContext().getResources().getDimensionPixelOffset(R.dimen.px_88);
        picView.setImageResource(R.drawable.business_circle_default_bg_4_3);
        // The cast requires the thumbnail's parent in the inflated layout to be a RelativeLayout.
        // Any other parent throws ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) picView.getLayoutParams();
        params.width = width;
        params.height = height;
        picView.setLayoutParams(params);
        // An empty or null source name clears the badge text as well as hiding it, so a recycled
        // row does not keep the previous name.
        if (!TextUtils.isEmpty(entity.source_name)) {
            sourceNameView.setText(entity.source_name);
            sourceNameView.setVisibility(View.VISIBLE);
        } else {
            sourceNameView.setText("");
            sourceNameView.setVisibility(View.GONE);
        }
        if(previewList == null){
            previewList = new ArrayList<VideoPicPreviewEntity>();
        }else{
            previewList.clear();
        }
        picView.setImageResource(R.drawable.business_circle_default_bg_4_3);
        // The badge depends only on whether the entry has any video. Because videos are added
        // first, an entry with both videos and images shows the badge over the first video's
        // preview.
        if (entity.video != null && entity.video.size() > 0) {
            previewList.addAll(entity.video);
            playView.setVisibility(View.VISIBLE);
        }else{
            playView.setVisibility(View.GONE);
        }
        if(entity.img != null){
            // The double cast goes through the raw List type, so each element must really be a
            // String. Otherwise the loop throws ClassCastException when it reads that element.
            for (String pic : (List<String>) (List) entity.img) {
                VideoPicPreviewEntity previewEntity = new VideoPicPreviewEntity();
                previewEntity.setPre_url(pic);
                previewList.add(previewEntity);
            }
        }
        // Example: two videos and three images give five items, and the thumbnail is the first
        // video's pre_url. With no items nothing is loaded, and the default placeholder set above
        // stays.
        if(previewList != null && previewList.size() > 0){
            String url = PicUtil.PicUrlParse(previewList.get(0).getPre_url(), width, height);
            ImageLoadManager.loadImage(getContext(), url, picView);

            picView.setVisibility(View.VISIBLE);
        }


        // The title is parsed as HTML, so its markup is rendered rather than shown as text.
        if (!TextUtils.isEmpty(entity.title)) {
            contentView.setText(Html.fromHtml(entity.title));
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setText("");
            contentView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(entity.nick_name)) {
            nickNameView.setText(entity.nick_name);
            nickNameView.setVisibility(View.VISIBLE);
        } else {
            nickNameView.setVisibility(View.GONE);
        }
        // Any nonzero count, negative included, is shown with the suffix appended; for example, 12
        // becomes "12评论". Zero hides the view.
        if (entity.comment_num != 0) {
            commentAmountView.setText(entity.comment_num + "评论");
            commentAmountView.setVisibility(View.VISIBLE);
        } else {
            commentAmountView.setVisibility(View.GONE);
        }
        // Same rule as the comment count: for example, 5 becomes "5赞", and 0 hides the view.
        if (entity.support != 0) {
            praiseAmountView.setText(entity.support + "赞");
            praiseAmountView.setVisibility(View.VISIBLE);
        } else {
            praiseAmountView.setVisibility(View.GONE);
        }
    }

    /**
     * Performs the same binding as the one-argument overload. It also gives the source badge a
     * px_1 stroke, which requires that badge's background to be a GradientDrawable, and installs a
     * click handler that captures entity and statSource.
     */
    public void setData(final UserBusinessCircleEntity entity, final String statSource) {

        int width = getContext().getResources().getDimensionPixelOffset(R.dimen.px_124);
        int height = getContext().getResources().getDimensionPixelOffset(R.dimen.px_88);
        picView.setImageResource(R.drawable.business_circle_default_bg_4_3);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) picView.getLayoutParams();
        params.width = width;
        params.height = height;
        picView.setLayoutParams(params);
        ((GradientDrawable) sourceNameView.getBackground())
                .setStroke(getResources().getDimensionPixelSize(R.dimen.px_1), Color.parseColor("#ff2828"));
        if (!TextUtils.isEmpty(entity.source_name)) {
            sourceNameView.setText(entity.source_name);
            sourceNameView.setVisibility(View.VISIBLE);
        } else {
            sourceNameView.setText("");
            sourceNameView.setVisibility(View.GONE);
        }
        if(previewList == null){
            previewList = new ArrayList<VideoPicPreviewEntity>();
        }else{
            previewList.clear();
        }
        picView.setImageResource(R.drawable.business_circle_default_bg_4_3);
        if (entity.video != null && entity.video.size() > 0) {
            previewList.addAll(entity.video);
            playView.setVisibility(View.VISIBLE);
        }else{
            playView.setVisibility(View.GONE);
        }
        if(entity.img != null){
            for (String pic : (List<String>) (List) entity.img) {
                VideoPicPreviewEntity previewEntity = new VideoPicPreviewEntity();
                previewEntity.setPre_url(pic);
                previewList.add(previewEntity);
            }
        }
        if(previewList != null && previewList.size() > 0){
            String url = PicUtil.PicUrlParse(previewList.get(0).getPre_url(), width, height);
            ImageLoadManager.loadImage(getContext(), url, picView);

            picView.setVisibility(View.VISIBLE);
        }


        if (!TextUtils.isEmpty(entity.title)) {
            contentView.setText(Html.fromHtml(entity.title));
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setText("");
            contentView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(entity.nick_name)) {
            nickNameView.setText(entity.nick_name);
            nickNameView.setVisibility(View.VISIBLE);
        } else {
            nickNameView.setVisibility(View.GONE);
        }
        if (entity.comment_num != 0) {
            commentAmountView.setText(entity.comment_num + "评论");
            commentAmountView.setVisibility(View.VISIBLE);
        } else {
            commentAmountView.setVisibility(View.GONE);
        }
        if (entity.support != 0) {
            praiseAmountView.setText(entity.support + "赞");
            praiseAmountView.setVisibility(View.VISIBLE);
        } else {
            praiseAmountView.setVisibility(View.GONE);
        }

        // Each call replaces the listener, so clicks use the entity and statSource of the latest
        // two-argument bind.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter call is matched by onClickEventExit on both return paths below,
                // keeping the instrumentation pair balanced.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The unqualified hashCode here is the anonymous listener's own, so the fast-click
                // check is keyed to this bind's listener instance. When the check reports true,
                // the click is dropped.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleLeftPicView$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Reports the click as "dynamic_go_click" with the entry's style and the captured
                // statSource, before navigation happens.
                StatServiceUtil.trackEvent("dynamic_go_click", "click", entity.style, statSource, null);

                // With no target_url, the entry goes to PluginWorkHelper.goDynamicDetails using
                // dynamic_id and getStag(). Otherwise the URL is handed to PluginWorkHelper.jump.
                if (TextUtils.isEmpty(entity.target_url)) {
                    PluginWorkHelper.goDynamicDetails(entity.dynamic_id, entity.getStag());
                } else {
                    PluginWorkHelper.jump(entity.target_url);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * A RuntimeException thrown while drawing children is logged through LocalLog and Trace,
     * printed, and then discarded instead of propagating. Children after the failing one are not
     * drawn in that pass.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleLeftPicView");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleLeftPicView");
            e.printStackTrace();
        }
    }
}
