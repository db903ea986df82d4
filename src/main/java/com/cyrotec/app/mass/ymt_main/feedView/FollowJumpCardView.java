/*
 * Renders one follow-feed card that links out: a rounded image, a user info header, optional tag
 * and content text, a button label, and a comment/praise bar. The constructors inflate the layout
 * and cache the child views. setUpView then binds an entity and wires three click targets, each
 * jumping to a different URL taken from that entity. Delete and praise-list callbacks are passed
 * straight through to the comment/praise child.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserFollowCardEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.CommonRoundImageView;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class FollowJumpCardView extends LinearLayout {
    public CommonRoundImageView cardImage;
    private FollowUserInfoView userInfoView;
    private FollowCommentPraiseView commentPraiseView;
    private TextView quoteTitleView;
    private TextView quoteContentView;
    private TextView quoteView;
    private RelativeLayout quoteLayout;

    public FollowJumpCardView(Context context) {
        super(context);
        initView();
    }

    public FollowJumpCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById lookups below resolve against them. Every later method assumes these fields
        // are non-null.
        inflate(getContext(), R.layout.view_follow_jump_card_layout, this);
        cardImage = (CommonRoundImageView) findViewById(R.id.iv_pic);
        userInfoView = (FollowUserInfoView) findViewById(R.id.user_info);
        commentPraiseView = (FollowCommentPraiseView) findViewById(R.id.comment_praise_view);

        quoteTitleView = (TextView) findViewById(R.id.tv_quote_title);
        quoteContentView = (TextView) findViewById(R.id.tv_quote_content);
        quoteLayout = (RelativeLayout) findViewById(R.id.rl_quote);
        quoteView = (TextView) findViewById(R.id.tv_quote);

        // Uses the px_8 dimension for both radius arguments, applied to the corner set chosen by
        // Type.TYPE_LEFT.
        cardImage.setRoundCircle(getContext().getResources().getDimensionPixelSize(R.dimen.px_8), getContext().getResources().getDimensionPixelSize(R.dimen.px_8), CommonRoundImageView.Type.TYPE_LEFT);
    }

    /**
     * Can be called again for each new entity, as when a list row is reused. Every listener is
     * replaced, and each optional text view has its visibility set in both directions, so nothing
     * from an earlier entity remains. title and position go only to the comment/praise bar, and
     * page goes to both it and the user header.
     */
    public void setUpView(final UserFollowCardEntity entity, String title, String page, int position) {
        userInfoView.setData(entity, page);
        // Listeners from a previous binding capture the old entity. They are cleared before the
        // child views are refreshed, and new ones are installed below.
        setOnClickListener(null);
        quoteLayout.setOnClickListener(null);
        commentPraiseView.setUpData(entity, page, title, position);
        quoteLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Rapid repeat taps are dropped. The key is the anonymous listener's own hash
                // code, because an unqualified hashCode() resolves there, so each click target is
                // throttled separately.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/FollowJumpCardView$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // The tap is still logged and tracked when the URL is null or empty; only the jump
                // is skipped.
                if(!TextUtils.isEmpty(entity.card_target_url)) {
                    PluginWorkHelper.jump(entity.card_target_url);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Only null falls back to the default drawable; an empty string is still handed to the
        // image loader.
        if (null != entity.card_img) {
            ImageLoadManager.loadImage(getContext(), entity.card_img, cardImage);
        } else {
            cardImage.setImageResource(R.drawable.default_supply_icon);
        }
        // The tag and the content text each hide when null or empty. For example, a card with
        // content but no tag shows only the content line.
        if (!TextUtils.isEmpty(entity.card_img_tag)) {
            quoteTitleView.setText(entity.card_img_tag);
            quoteTitleView.setVisibility(VISIBLE);
        } else {
            quoteTitleView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(entity.card_content)) {
            quoteContentView.setText(entity.card_content);
            quoteContentView.setVisibility(VISIBLE);
        } else {
            quoteContentView.setVisibility(GONE);
        }
        quoteView.setText(entity.card_button);

        quoteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/FollowJumpCardView$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if(!TextUtils.isEmpty(entity.card_button_url)) {
                    PluginWorkHelper.jump(entity.card_button_url);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The whole card opens target_url. Touches on the quote block or the button are consumed
        // by their own listeners and do not reach this one.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/FollowJumpCardView$3");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if(!TextUtils.isEmpty(entity.target_url)) {
                    PluginWorkHelper.jump(entity.target_url);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A RuntimeException thrown while drawing the children is logged and swallowed, so that
        // frame is left partly drawn instead of crashing the app.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/FollowJumpCardView");
            Trace.d("dispatchDraw error" + this.getClass().getName(),
                    e.getMessage(), "com/cyrotec/app/mass/ymt_main/feedView/FollowJumpCardView");
            e.printStackTrace();
        }
    }

    /**
     * Both setters only forward to the comment/praise bar and rely on the constructor having
     * already found it.
     */
    public void setOnClickDelMoment(FollowCommentPraiseView.onClickDelMoment onClickDelMoment) {
        commentPraiseView.setOnClickDelMoment(onClickDelMoment);
    }

    public void setShowPraiseList(FollowCommentPraiseView.IShowPraiseList listener) {
        commentPraiseView.setShowPraiseList(listener);
    }
}
