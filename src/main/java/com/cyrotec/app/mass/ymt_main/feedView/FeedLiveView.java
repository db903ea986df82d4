/*
 * Renders one live-stream feed card. The constructors inflate the layout and cache its child
 * views, and setUpView fills them from an entity: user info, title, a 16:9 cover sized from screen
 * width, and then either a reservation or replay badge or a live viewer count, chosen by status
 * and start time. Tapping the reservation badge sends a collect request and, on success, flags the
 * entity as collected, so a later bind shows it as reserved. Tapping the card jumps to target_url
 * when one is set, and dispatchDraw logs drawing exceptions instead of letting them propagate.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.RxAPIFactory;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.listener.BuyHotListener;
import com.cyrotec.app.mass.ymt_main.listener.OnImageVideoClickListener;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.entity.VideoPicPreviewEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.util.DisplayUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/***
 * 直播
 */
public class FeedLiveView extends LinearLayout {
    public ImageView coverImage;//直播封面
    public ImageView playIcon;//播放图标
    public TextView contentText;//直播内容
    public TextView livingText;//直播中
    public TextView waitLiveText;//直播预约
    public TextView viewNumText;//直播在线人数
    public TextView subtitleText;//直播副标题
    private FrameLayout videoContainer;//放直播
    private BusinessCircleListUserInfoView userInfoView;
    private OnImageVideoClickListener imageVideoClickListener;
    /**
     * Reused on every bind: it is cleared, then filled with videos first and image URLs after, so
     * index 0 decides the cover image.
     */
    private List<VideoPicPreviewEntity> previewList = new ArrayList<>();
    private Context context;

    public FeedLiveView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public FeedLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * setUpView relies on these cached views, so the inflated layout must contain every id looked
     * up here or later calls will dereference null.
     */
    public void initView(){
        inflate(getContext(), R.layout.view_feed_live_layout,this);
        coverImage = (ImageView) findViewById(R.id.iv_video);
        playIcon = (ImageView) findViewById(R.id.iv_play);
        contentText = (TextView) findViewById(R.id.tv_feed_content);
        livingText = (TextView) findViewById(R.id.tv_living);
        waitLiveText = (TextView) findViewById(R.id.tv_wait_live);
        viewNumText = (TextView) findViewById(R.id.tv_view_num);
        videoContainer = (FrameLayout) findViewById(R.id.fl_video);
        userInfoView = (BusinessCircleListUserInfoView) findViewById(R.id.user_info);
    }

    /**
     * Can be called again on the same view for a different entity, so the title and status views
     * are set explicitly in both the shown and the hidden case, replacing what the previous entity
     * left.
     */
    public void setUpView(final UserBusinessCircleEntity entity,final String pageName, final String  businessCircleTab){
        //头像---昵称---发布于什么时间
        userInfoView.setData(entity,pageName);
        if (!TextUtils.isEmpty(entity.title)){
            contentText.setText(entity.title);
            contentText.setVisibility(View.VISIBLE);
        }else {
            contentText.setVisibility(View.GONE);
        }

        if (previewList == null){
            previewList = new ArrayList<>();
        }else {
            previewList.clear();
        }
        // Videos go in before images, so when any video exists its preview URL becomes the cover.
        if (entity.video != null) {
            previewList.addAll(entity.video);
        }
        if (entity.img != null) {
            for (String url : entity.img) {
                VideoPicPreviewEntity preview = new VideoPicPreviewEntity();
                preview.setPre_url(url);
                previewList.add(preview);
            }
        }
        int padding =getContext().getResources().getDimensionPixelOffset(R.dimen.px_64);
        // Cover width is screen width minus the px_64 padding, and height keeps 16:9 with integer
        // division; for example, a width of 1000 gives 9000 / 16 = 562 (562.5 truncated).
        int videoWidth = DisplayUtil.getScreenWidth() - padding ;
        int videoHeight =  (videoWidth * 9) / 16;
        FrameLayout.LayoutParams  videoLayoutParam = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
        videoLayoutParam.width = videoWidth;
        videoLayoutParam.height = videoHeight;
        coverImage.setLayoutParams(videoLayoutParam);
        // The placeholder is set before any load, so a reused view never keeps the previous
        // entity's cover when the new one has no usable preview URL.
        coverImage.setImageResource(R.drawable.business_circle_default_bg_16_9);
        // Only the first preview's pre_url is used; if it is empty the placeholder stays.
        if (previewList != null && previewList.size() > 0 && !TextUtils.isEmpty(previewList.get(0).getPre_url())) {
            String url = PicUtil.PicUrlParse(previewList.get(0).getPre_url(),videoWidth,videoHeight);
            ImageLoadManager.loadImage(getContext(), url, coverImage);
        }

        // start_time is in seconds, and multiplying by 1000L turns it into milliseconds in long
        // arithmetic before comparing with the current time. Status 2 always takes the live
        // branch, whatever the start time.
        if (entity.status != 2 && entity.start_time * 1000L > System.currentTimeMillis()) {//未开始直播
            livingText.setVisibility(GONE);
            waitLiveText.setVisibility(VISIBLE);
            // Only statuses 1 (reservable) and 3 (replay) change the badge's text and enabled
            // state here.
            switch (entity.status) {
                case 1:
                    if (entity.collected) {
                        waitLiveText.setEnabled(false);
                        waitLiveText.setText("已预约");
                    } else {
                        waitLiveText.setEnabled(true);
                        waitLiveText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Rapid repeated taps are dropped by XClickUtil before any request
                                // is sent.
                                if  (XClickUtil.isFastDoubleClick(hashCode(),v)) return;
                                // The progress dialog opened here is dismissed on both the success
                                // and the error callback, so a failed request does not leave it on
                                // screen.
                                DialogHelper.showProgressDialog(BaseYMTApp.getApp().getCurrentActivity());
                                RxAPIFactory.getRxAPI(YmtPluginApp.getInstance().getCurrentStagPage())
                                        .fetch(new UserInfoApi.LiveCollectRequest(Long.parseLong(entity.id)))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(response -> {
                                            DialogHelper.dismissDialog();
                                            // A null response or a status error is treated the
                                            // same as a network failure: a retry toast is shown,
                                            // and the badge stays enabled.
                                            if (response == null || response.isStatusError()) {
                                                ToastUtil.showMessage("预约失败，请重试");
                                            } else {
                                                waitLiveText.setEnabled(false);
                                                waitLiveText.setText("已预约");
                                                // Updating the entity keeps later binds of the same
                                                // item showing "已预约" without another request.
                                                entity.collected = true;
                                            }
                                        }, throwable -> {
                                            DialogHelper.dismissDialog();
                                            ToastUtil.showMessage("预约失败，请重试");
                                        });
                            }
                        });
                        // The label is set as soon as the listener is attached; it only changes to
                        // reserved after a successful response.
                        waitLiveText.setText("预约");
                    }
                    break;
                case 3:
                    waitLiveText.setEnabled(false);
                    waitLiveText.setText("回放");
                    break;
            }
            viewNumText.setVisibility(GONE);
        } else {
            livingText.setVisibility(VISIBLE);
            waitLiveText.setVisibility(GONE);
            viewNumText.setVisibility(View.VISIBLE);
            // Shows online_user followed by "人观看"; for example, 35 gives "35人观看".
            viewNumText.setText(entity.online_user + "人观看");
        }

        if (TextUtils.isEmpty(entity.target_url)){
            // Clears any click handler left from a previous entity, so the card cannot jump to a
            // stale URL.
            setOnClickListener(null);
        }else {
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if  (XClickUtil.isFastDoubleClick(hashCode(),v)) return;
                    // The click is tracked with the entity's style and the page name before the
                    // jump.
                    StatServiceUtil.trackEvent("dynamic_go_click", "click", entity.style, pageName, null);
                    PluginWorkHelper.jump(entity.target_url);
                }
            });
        }
    }

    /**
     * 获取内容View
     * @return 内容View
     */
    public TextView getContentView() {
        return contentText;
    }

    public void setBuyHotLinstener(BuyHotListener listener){
        // Has no effect if the user info view was not found in the layout.
        if (userInfoView != null) {
            userInfoView.setBuyHotListener(listener);
        }
    }

    public void setOnImageVideoClickListener(OnImageVideoClickListener listener) {
        this.imageVideoClickListener = listener;
    }


    /**
     * Catches RuntimeException thrown while drawing children, logs the class name and message, and
     * lets the rest of the UI keep running instead of crashing.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        }catch (RuntimeException e){
            Trace.d("dispatchDraw error"+getClass().getName(),e.getMessage());
            e.printStackTrace();
        }
    }
}
