/*
 * Shows one entry of a business circle comment thread, either a top-level comment or a reply, in a
 * RelativeLayout inflated from a fixed layout. Each constructor stores the context and calls
 * initView, which finds the children, makes the root, avatar, name and content clickable, and
 * builds one ClickableSpan kept for the life of the view. setUpView then binds a
 * BusinessCircleCommentEntity, storing the sender and target ids and names in public fields that
 * the click handlers read later. Taps on the avatar or name open the sender's user card, taps on
 * the highlighted target name open the target's card, and taps on the root or content go to the
 * ReplyListener.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.BusinessCircleCommentEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.FirstNameImageView;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * @Description 评论单 （ 评论／回复 ）
 */
public class CommentDetailView extends RelativeLayout implements View.OnClickListener {

    private FirstNameImageView avatarView;
    private ImageView commentIcon;
    private TextView userNameView;
    private TextView timeView;
    private TextView contentView;
    private View dividerView;
    /**
     * Created once in initView and attached again on each reply binding; it reads toCustomerId
     * when clicked, so it targets the most recently bound reply.
     */
    private ClickableSpan replySpan;
    private Context context;
    private ReplyListener replyListener;

    /**
     * Set by setUpView. A zero id stands for no user, and the click handlers open no user card for
     * it.
     */
    public long fromCustomerId;
    public long toCustomerId;

    /**
     * Filled by setUpView with fallbacks: a single space for a missing sender name and an empty
     * string for a missing target name.
     */
    public String fromCustomerName;
    public String toCustomerName;
    public CommentDetailView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CommentDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CommentDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_detail_comment, this, true);
        findViewById(R.id.rl_root).setOnClickListener(this);
        avatarView = (FirstNameImageView) findViewById(R.id.user_portrait);
        avatarView.setOnClickListener(this);
        userNameView = (TextView) findViewById(R.id.user_name);
        userNameView.setOnClickListener(this);
        commentIcon = (ImageView)findViewById(R.id.icon_comment);
        timeView = (TextView) findViewById(R.id.dynamic_data);
        contentView = (TextView) findViewById(R.id.dynamic_content);
        // LinkMovementMethod is what routes taps on the content text to the ClickableSpan; the
        // highlight color tints the span while it is pressed.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setHighlightColor(getResources().getColor(R.color.dfdfdf));
        contentView.setOnClickListener(this);

        dividerView = findViewById(R.id.divider_line);
        replySpan = new ClickableSpan() {

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/CommentDetailView$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

                // A zero target id opens nothing.
                if (toCustomerId != 0) {
                    PluginWorkHelper.showUserCard(toCustomerId);
                }
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.color_5F6A90));
            }
        };

    }

    /**
     * Hides the whole view when the entity is null, has a zero sender id or has empty content. It
     * returns before any field is written, so the public fields keep the values of the previous
     * binding.
     */
    public void setUpView(BusinessCircleCommentEntity business_circle_replies, boolean isComment) {

        if (business_circle_replies == null || business_circle_replies.from_customer_id == 0 || TextUtils.isEmpty(business_circle_replies.content)) {

            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        this.fromCustomerId = business_circle_replies.from_customer_id;
        this.toCustomerId = business_circle_replies.to_customer_id;

        this.fromCustomerName = !TextUtils.isEmpty(business_circle_replies.from_customer_name) ? business_circle_replies.from_customer_name : " ";
        this.toCustomerName = !TextUtils.isEmpty(business_circle_replies.to_customer_name) ? business_circle_replies.to_customer_name : "";
        // A comment shows the comment icon and hides the divider, and a reply does the reverse.
        commentIcon.setVisibility(isComment ? VISIBLE : GONE);
        dividerView.setVisibility(isComment ? GONE : VISIBLE);
        // Without an avatar url, the avatar shows the first name of fromCustomerName instead,
        // which may be the single-space fallback.
        if (!TextUtils.isEmpty(business_circle_replies.avatar_url)) {
            ImageLoadManager.loadImage(context, business_circle_replies.avatar_url, avatarView);
        } else {
            avatarView.setFirstName(fromCustomerName);
        }
        userNameView.setText(fromCustomerName);
        timeView.setText(!TextUtils.isEmpty(business_circle_replies.msg_time) ? business_circle_replies.msg_time : "");
        // Cleared first because the reply branch adds its text with append; without this, text
        // from an earlier binding of a reused view would remain.
        contentView.setText("");

        String userName = fromCustomerName;
        // The reply form is used only when both the target id and the target name are present.
        // Otherwise the raw content is shown with no span.
        if (business_circle_replies.to_customer_id != 0 && !TextUtils.isEmpty(business_circle_replies.to_customer_name)) {
            // Example: target "Li", content "ok" gives "回复 Li：ok". The "回复 " prefix is 3 chars, so
            // the name is looked up from index 3 and the span covers 3..5.
            String sp = "回复 " + business_circle_replies.to_customer_name + "：" + business_circle_replies.content;

            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(business_circle_replies.to_customer_name)) {
                int replyStartIndex = sp.indexOf(business_circle_replies.to_customer_name, "回复 ".length());

                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(sp);
                stringBuilder.setSpan(replySpan, replyStartIndex, replyStartIndex + business_circle_replies.to_customer_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentView.append(stringBuilder);
            }

        } else {
            contentView.setText(business_circle_replies.content);
        }

    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (XClickUtil.isFastDoubleClick(CommentDetailView.this.hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/CommentDetailView");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

        // Avatar and name taps open the sender's card when the sender id is nonzero. Root and
        // content taps go to the reply listener, and other ids get only the tracking calls.
        switch (view.getId()) {
            case R.id.user_portrait:
            case R.id.user_name:
                if (fromCustomerId != 0) {
                    PluginWorkHelper.showUserCard(fromCustomerId);
                }
                break;
            case R.id.rl_root:
            case R.id.dynamic_content:
                // With no listener set, root and content taps only do the tracking.
                if (replyListener != null) {
                    replyListener.onContentClick();
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Replaces any earlier listener; only one is kept, and null turns content taps off.
     */
    public void setReplyListener(ReplyListener listener) {
        this.replyListener = listener;
    }

    public interface ReplyListener{
        void onContentClick();
    }
}
