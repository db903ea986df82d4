/*
 * A bottom bar for posting a comment on a moment or a reply to a comment. A showWithInfo call
 * stores the target ids and the listener through open, shows the bar and asks for the keyboard.
 * The send button runs send, which checks the text and posts an AddCommentRequest with API.fetch.
 * On success it clears the text, dismisses the bar and reports the new comment id. Dismissal hides
 * the keyboard and the bar and passes the text left in the box to the dismiss listener. The
 * sending flag stops a second request until the first one answers.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.StagManager;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.util.ToastUtil;

/**
 * The comment bar at the bottom of the feed pages. showWithInfo opens it with the keyboard for a
 * comment on a moment or a reply to a comment; send posts /biz-net/comment/app_add_comment and
 * hands the new comment to the caller. It closes when the keyboard goes.
 */
public class FollowCommentInputView extends LinearLayout {
    /**
     * The limit applies to the trimmed text, counted in Java chars.
     */
    private static final int MAX_LENGTH = 500;

    private EditText inputView;
    /**
     * This value is never null because setSource maps null to an empty string; it is sent with
     * every request.
     */
    private String source = "";
    private long dynamicId;
    private long dynamicCustomerId;
    private long receiverId;
    /**
     * This is 0 for a comment on the moment itself, or the id of the comment being replied to.
     */
    private long commentId;
    private OnAddCommentListener addCommentListener;
    private OnDismissListener dismissListener;
    /**
     * It is true from the start of a request until its success or failure callback runs.
     */
    private boolean sending;

    public interface OnAddCommentListener {
        void onAddComment(String content, long commentId);
    }

    public interface OnDismissListener {
        /**
         * savedInputText is the unsent text, kept as a draft.
         */
        void onDismiss(String savedInputText);
    }

    public FollowCommentInputView(Context context) {
        this(context, null);
    }

    public FollowCommentInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_follow_comment_input, this);
        inputView = findViewById(R.id.edit_input);
        findViewById(R.id.tv_comment).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps on the send button are dropped before send runs.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    return;
                }
                send();
            }
        });
        // The bar stays hidden until open makes it visible.
        setVisibility(GONE);
    }

    public void setSource(String source) {
        this.source = source == null ? "" : source;
    }

    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setHint(String hint) {
        inputView.setHint(hint);
    }

    public void setText(String text) {
        inputView.setText(text);
        // The cursor moves to the end so that a restored draft can be continued.
        inputView.setSelection(inputView.getText().length());
    }

    /**
     * The keyboard height pads the bar up; 0 means the keyboard went away, which closes the bar.
     */
    public void setPaddingBottom(int bottom) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottom);
        // Dismissal happens only while the bar is visible, so repeated zero paddings do not
        // dismiss it again or report the draft twice.
        if (bottom == 0 && getVisibility() == VISIBLE) {
            dismiss();
        }
    }

    /**
     * Comment on the moment dynamicId of dynamicCustomerId.
     */
    public void showWithInfo(long dynamicId, long dynamicCustomerId, OnAddCommentListener listener) {
        // For a comment on the moment, the receiver is the moment's owner and the comment id is 0.
        open(dynamicId, dynamicCustomerId, dynamicCustomerId, 0, listener);
    }

    /**
     * Reply to the comment commentId of replyCustomerId under the moment dynamicId.
     */
    public void showWithInfo(long dynamicId, long commentId, long dynamicCustomerId, long replyCustomerId, String replyName, OnAddCommentListener listener) {
        if (!TextUtils.isEmpty(replyName)) {
            // The hint changes only when a name is given; otherwise the previous hint stays.
            setHint("回复" + replyName + ":");
        }
        open(dynamicId, dynamicCustomerId, replyCustomerId, commentId, listener);
    }

    private void open(long dynamicId, long dynamicCustomerId, long receiverId, long commentId, OnAddCommentListener listener) {
        this.dynamicId = dynamicId;
        this.dynamicCustomerId = dynamicCustomerId;
        this.receiverId = receiverId;
        this.commentId = commentId;
        this.addCommentListener = listener;
        setVisibility(VISIBLE);
        inputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void dismiss() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }
        setVisibility(GONE);
        if (dismissListener != null) {
            // The raw, untrimmed text is passed on. After a successful send it is empty, because
            // the text is cleared before dismiss runs.
            dismissListener.onDismiss(inputView.getText().toString());
        }
    }

    private void send() {
        // The text is trimmed first, so input made only of whitespace counts as empty. The length
        // limit is also checked on the trimmed text.
        final String content = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入评论内容");
            return;
        }
        if (content.length() > MAX_LENGTH) {
            ToastUtil.show("评论最多" + MAX_LENGTH + "字");
            return;
        }
        // This check comes after validation, so the toasts still appear for invalid input while a
        // request is in flight.
        if (sending) {
            return;
        }
        sending = true;
        // The listener is captured now, so a later open with a different listener does not receive
        // this result.
        final OnAddCommentListener listener = addCommentListener;
        long senderId = UserInfoManager.getInstance().getCustomerId();
        // The ids are the ones stored by the last open call. The sender is the current user from
        // UserInfoManager.
        API.fetch(new UserInfoApi.AddCommentRequest(dynamicId, content, senderId, receiverId, dynamicCustomerId, commentId, 1, 0, source),
                new APICallback<UserInfoApi.AddCommentResponse>() {
                    @Override
                    public void completedResponse(IAPIRequest request, IAPIResponse response) {
                        sending = false;
                        UserInfoApi.AddCommentResponse res = (UserInfoApi.AddCommentResponse) response;
                        // On a null response or an error status, the bar stays open with its text,
                        // so the user can send again; sending has already been reset.
                        if (res == null || res.isStatusError()) {
                            return;
                        }
                        // The text is cleared before dismiss, so the dismiss listener receives an
                        // empty draft after a successful post.
                        inputView.setText("");
                        dismiss();
                        if (listener != null) {
                            listener.onAddComment(content, res.comment_id);
                        }
                    }

                    @Override
                    public void failedResponse(int statusCode, String message, org.apache.http.Header[] headers) {
                        super.failedResponse(statusCode, message, headers);
                        // After a failure, only the flag is reset; the text and the bar are left
                        // as they are.
                        sending = false;
                    }
                }, StagManager.getCurrentStag());
    }
}
