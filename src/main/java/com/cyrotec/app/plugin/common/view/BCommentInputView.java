package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.StagManager;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.plugin.common.listener.onAddCommenSuccessWithForwardLinstener;
import com.cyrotec.app.util.ToastUtil;

/**
 * Comment bar of the business-circle feed: showWithInfo opens it with the keyboard for a comment
 * on a post (optionally also forwarding it); send posts the comment and tells the listener.
 */
public class BCommentInputView extends LinearLayout {

    private static final int MAX_LENGTH = 500;

    private final EditText inputView;
    private final CheckBox forwardBox;
    private long dynamicId;
    private long dynamicCustomerId;
    private long receiverId;
    private long commentId;
    private onAddCommenSuccessWithForwardLinstener listener;
    private boolean sending;

    public BCommentInputView(Context context) {
        this(context, null);
    }

    public BCommentInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BCommentInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xffffffff);
        inputView = new EditText(context);
        addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        forwardBox = new CheckBox(context);
        forwardBox.setText("同时转发");
        addView(forwardBox);
        TextView send = new TextView(context);
        send.setText("发送");
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        send.setPadding(pad, pad, pad, pad);
        send.setOnClickListener(v -> send());
        addView(send);
        setVisibility(GONE);
    }

    /**
     * Opens the bar for a comment on post dynamicId of dynamicCustomerId, addressed to receiverId
     * (a reply when commentId is not 0). The forward box shows when showForward, can be ticked
     * when forwardEnabled is 1, and starts ticked when forwardChecked is 1.
     */
    public void showWithInfo(String hint, long dynamicId, long dynamicCustomerId, long receiverId, long commentId,
                             boolean showForward, int forwardEnabled, int forwardChecked,
                             onAddCommenSuccessWithForwardLinstener listener) {
        this.dynamicId = dynamicId;
        this.dynamicCustomerId = dynamicCustomerId;
        this.receiverId = receiverId;
        this.commentId = commentId;
        this.listener = listener;
        inputView.setHint(TextUtils.isEmpty(hint) ? "说点什么吧" : hint);
        forwardBox.setVisibility(showForward ? VISIBLE : GONE);
        forwardBox.setEnabled(forwardEnabled == 1);
        forwardBox.setChecked(forwardEnabled == 1 && forwardChecked == 1);
        setVisibility(VISIBLE);
        inputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void close() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }
        setVisibility(GONE);
    }

    private void send() {
        final String content = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入评论内容");
            return;
        }
        if (content.length() > MAX_LENGTH) {
            ToastUtil.show("评论最多" + MAX_LENGTH + "字");
            return;
        }
        if (sending) {
            return;
        }
        sending = true;
        final boolean forward = forwardBox.getVisibility() == VISIBLE && forwardBox.isChecked();
        final onAddCommenSuccessWithForwardLinstener callback = listener;
        long senderId = UserInfoManager.getInstance().getCustomerId();
        API.fetch(new UserInfoApi.AddCommentRequest(dynamicId, content, senderId, receiverId, dynamicCustomerId, commentId, 1, forward ? 1 : 0),
                new APICallback<UserInfoApi.AddCommentResponse>() {
                    @Override
                    public void completedResponse(IAPIRequest request, IAPIResponse response) {
                        sending = false;
                        UserInfoApi.AddCommentResponse res = (UserInfoApi.AddCommentResponse) response;
                        if (res == null || res.isStatusError()) {
                            return;
                        }
                        inputView.setText("");
                        close();
                        if (callback != null) {
                            callback.onAddCommenSuccess(content, res.comment_id, forward);
                        }
                    }

                    @Override
                    public void failedResponse(int statusCode, String message, org.apache.http.Header[] headers) {
                        super.failedResponse(statusCode, message, headers);
                        sending = false;
                    }
                }, StagManager.getCurrentStag());
    }
}
