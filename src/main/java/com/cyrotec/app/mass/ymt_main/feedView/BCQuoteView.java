/*
 * Renders one feed entry that quotes other content: a user header, a comment and praise bar, an
 * optional forward-chain text line, and a quote box with a thumbnail, title and description. The
 * constructors inflate the layout and bind child views, and setUpView fills them for one entity
 * and can be called again on the same instance. When source_info is present, the chain text is
 * built from the entity's own content and forward_list, and the quote box shows the source's
 * media, title and text. Otherwise the chain line is hidden and the entity's own media, title and
 * text fill the quote box. Taps on the chain text, the quote box or the whole view open a target
 * URL with PluginWorkHelper.jump.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.listener.OnShowShieldFollowPopLinstener;
import com.cyrotec.app.plugin.common.entity.BCForwardEntity;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.entity.VideoPicPreviewEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.BCommentInputView;
import com.cyrotec.app.plugin.common.view.ForwardTextView;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;
import java.util.List;

public class BCQuoteView  extends LinearLayout {
    public ImageView pictureView;
    public ForwardTextView contentView;
    private BusinessCircleListUserInfoView userInfoView;
    private BCForwardCommentPraiseView commentPraiseView;
    /**
     * Rebuilt by each setUpView call; only its first entry's preview URL is shown.
     */
    private List<VideoPicPreviewEntity> videoPicList = new ArrayList<>();
    private TextView titleView;
    private TextView quoteContentView;

    private RelativeLayout quoteLayout;

    /**
     * Square edge in pixels for the thumbnail request, read once from the px_160 dimension.
     */
    private int picSize;

    public BCQuoteView(Context context) {
        super(context);
        initView();
    }

    public BCQuoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Every child lookup depends on the inflated bc_quote_view_layout, so inflate must come first
     * or findViewById returns null.
     */
    private void initView(){
        inflate(getContext(), R.layout.bc_quote_view_layout,this);
        pictureView = (ImageView) findViewById(R.id.iv_pic);
        contentView = (ForwardTextView) findViewById(R.id.tv_content);
        userInfoView = (BusinessCircleListUserInfoView)findViewById(R.id.user_info);
        commentPraiseView = (BCForwardCommentPraiseView)findViewById(R.id.bc_comment_praise_share);
        titleView = (TextView)findViewById(R.id.tv_quote_title);
        quoteContentView = (TextView)findViewById(R.id.tv_quote_content);
        picSize = getContext().getResources().getDimensionPixelSize(R.dimen.px_160);
        quoteLayout = (RelativeLayout)findViewById(R.id.rl_quote);
    }

    public void setUpView(final UserBusinessCircleEntity entity,String curPageName,String fatherView){

        // Both sub-views receive the entity before the branch below, so they are filled the same
        // way whether or not it is a forward.
        userInfoView.setData(entity, fatherView);

        // Drops listeners left by an earlier call, so a reused view never opens a URL or user card
        // of the previous entity; each branch below attaches fresh ones.
        contentView.setOnClickListener(null);
        contentView.setOnItemClickListener(null);
        setOnClickListener(null);
        quoteLayout.setOnClickListener(null);

        commentPraiseView.setUpData(entity,fatherView,curPageName);

        String title = entity.title;
        String descripiton = entity.content;
        // Reset to visible because the non-forward branch hides it, and a reused view would
        // otherwise stay hidden.
        contentView.setVisibility(View.VISIBLE);
        if (videoPicList == null){
            videoPicList = new ArrayList<>();
        }else{
            videoPicList.clear();
        }
        StringBuffer contentText = new StringBuffer();
        if (entity.source_info!=null){

            //转发的转发
            contentText.append(entity.content);
            if (entity.forward_list != null && entity.forward_list.size()>0){

                // Each forward with a display name adds a "//@name：" prefix before its content.
                // The 170-character check runs only before a prefix, so a forward's content is
                // appended unchecked and the string can pass 170.
                for (BCForwardEntity forwardEntity : entity.forward_list) {
                    if (!TextUtils.isEmpty(forwardEntity.display_name)) {
                        String name = "//@" + forwardEntity.display_name + "：";
                        if (contentText.toString().length() + name.length() > 170) {

                            contentText.append("...");
                            break;
                        }
                        contentText.append(name);
                    }
                    contentText.append(forwardEntity.content);
                }

                // Example: own content of 100 chars, "//@Bob：" (7) and 80 chars of forward content
                // give 187; the next prefix fails the check, "..." makes 190, and this line keeps
                // the first 170 chars plus "...".
                contentView.setText((contentText.toString().length() > 170 ? contentText.toString().substring(0, 170) + "..." : contentText.toString()));
            }else{
                // Without forwards the limit is 140 instead of 170.
                contentView.setText((contentText.toString().length() > 140 ? contentText.toString().substring(0, 140) + "..." : contentText.toString()));
            }

            contentView.setOnItemClickListener(new ForwardTextView.OnItemClickListener() {
                @Override
                public void onClick(String nickName) {
                    BCForwardEntity forwardEntity = new BCForwardEntity();
                    // Drops the first and last character of the tapped name before lookup. indexOf
                    // matches through BCForwardEntity.equals, so finding the entry depends on how
                    // that class compares a name-only instance.
                    forwardEntity.display_name = nickName.substring(1,nickName.length() - 1);
                    int index = entity.forward_list.indexOf(forwardEntity);
                    // A name with no matching entry does nothing.
                    if (index == -1){
                        return;
                    }
                    PluginWorkHelper.showUserCard(entity.forward_list.get(index).customer_id, BaseYMTApp.getApp().getCurrentPageName(),entity.dynamic_id,entity.getStag());
                }
            });
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // hashCode() here belongs to the anonymous listener, so the fast-repeat check
                    // is keyed per listener instance.
                    if (XClickUtil.isFastDoubleClick(hashCode(),v)){
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BCQuoteView$2");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    // Tapping the chain text opens the forwarding entity's own URL, not the
                    // source's.
                    if (!TextUtils.isEmpty(entity.target_url)){
                        PluginWorkHelper.jump(entity.target_url);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // Videos go first, so when a source has both, the thumbnail comes from the first
            // video's preview URL.
            if (entity.source_info.video!=null){
                videoPicList.addAll(entity.source_info.video);
            }
            if (entity.source_info.img!=null) {
                for (String imageUrl : entity.source_info.img) {
                    VideoPicPreviewEntity previewEntity = new VideoPicPreviewEntity();
                    previewEntity.setPre_url(imageUrl);
                    videoPicList.add(previewEntity);
                }
            }

            // The quote box shows the source's title and text rather than the forwarding entity's.
            title = entity.source_info.title;
            descripiton = entity.source_info.content;

            quoteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(),v)){
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BCQuoteView$3");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    // The quote box opens the quoted source, while the chain text above opens the
                    // forward itself.
                    if (!TextUtils.isEmpty(entity.source_info.target_url)){
                        PluginWorkHelper.jump(entity.source_info.target_url);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        }else{

            //非转发的转发

            contentView.setVisibility(View.GONE);


            // Without a source, the entity's own media fills the quote box.
            if (entity.video!=null){
                videoPicList.addAll(entity.video);
            }
            if (entity.img!=null) {
                for (String imageUrl : entity.img) {
                    VideoPicPreviewEntity previewEntity = new VideoPicPreviewEntity();
                    previewEntity.setPre_url(imageUrl);
                    videoPicList.add(previewEntity);
                }
            }

            // Here the quote box and the whole view open the same target_url.
            quoteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(),v)){
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BCQuoteView$4");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (!TextUtils.isEmpty(entity.target_url)){
                        PluginWorkHelper.jump(entity.target_url);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        //显示图片
        String imgUrl = "";
        // The placeholder is set first so a reused view shows no old image when the new entity has
        // no usable preview URL.
        pictureView.setImageResource(R.drawable.default_supply_icon);
        // Only the first media entry is checked; an empty pre_url there leaves the placeholder
        // even if later entries have one.
        if (videoPicList != null && videoPicList.size()>0 && !TextUtils.isEmpty(videoPicList.get(0).getPre_url())){
            imgUrl = videoPicList.get(0).getPre_url();
            // The URL is rewritten for a picSize by picSize image before loading.
            imgUrl = PicUtil.PicUrlParse(imgUrl, picSize,picSize);
            ImageLoadManager.loadImage(getContext(), imgUrl, pictureView);
        }

        // title and descripiton hold the entity's values unless the forward branch replaced them
        // with the source's.
        if (!TextUtils.isEmpty(title)){
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }else{
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(descripiton)){
            quoteContentView.setText(descripiton);
            quoteContentView.setVisibility(View.VISIBLE);

        }else{
            quoteContentView.setVisibility(View.GONE);
        }

        // Set last, after the old listener was cleared at the top; taps outside children that
        // handle their own clicks fall here and open the entity's target_url.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(),v)){
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BCQuoteView$5");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (!TextUtils.isEmpty(entity.target_url)){
                    PluginWorkHelper.jump(entity.target_url);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * The null check only skips forwarding when the bar view was not bound.
     */
    public void setHandleShieldForwardLinstener(OnShowShieldFollowPopLinstener linstener){
        if (commentPraiseView != null){
            commentPraiseView.setHandleShieldForwardLinstener(linstener);
        }
    }

    /**
     * Passes the shared input view to the comment bar so replies there can use it.
     */
    public void setbCommentInputView(BCommentInputView bCommentInputView) {

        commentPraiseView.setCommentInputView(bCommentInputView);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A RuntimeException while drawing children is logged and traced instead of propagating,
        // so the app keeps running but this frame may draw only part of the children.
        try {
            super.dispatchDraw(canvas);
        }catch (RuntimeException e){
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/BCQuoteView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/feedView/BCQuoteView");
            e.printStackTrace();
        }
    }
}
