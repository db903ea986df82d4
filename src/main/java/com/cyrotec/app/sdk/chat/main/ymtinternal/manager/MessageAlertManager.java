/*
 * Shows a small popup near a conversation row that offers delete and pin or unpin. Dialog ids "-2"
 * to "-5" get both actions disabled with explanatory labels. Delete closes the popup and opens a
 * confirmation dialog, and only its confirm button reaches the listener. Pin goes to the listener
 * at once. Whenever the popup is dismissed, the row's backgrounds are reset from the
 * conversation's set_top value, so the listener should be set before any tap.
 */
package com.cyrotec.app.sdk.chat.main.ymtinternal.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.plugin.common.ui.dialog.YMTDialogUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.push.entity.YmtConversation;
import com.cyrotec.app.sdk.chat.main.R;
import com.cyrotec.app.sdk.chat.main.ymtinternal.listener.OnMessageAlertClickListener;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class MessageAlertManager{
    /**
     * Only the latest popup is kept here; each showOperationDialog call overwrites it, and
     * dismissDialog acts on it alone.
     */
    private AlertDialog dialog;
    /**
     * May be null, in which case the buttons still close the popup and show the confirmation, but
     * notify no one.
     */
    OnMessageAlertClickListener clickListener;

    public static MessageAlertManager create2() {
        return new MessageAlertManager();
    }

    public void setClickListener(OnMessageAlertClickListener clickListener){
        this.clickListener = clickListener;
    }

    /**
     * An empty or null dialog id returns before anything is built. view and mBgLayout are the row
     * views restyled on dismiss, and targetView's y anchors the popup.
     */
    public void showOperationDialog(View view, View mBgLayout, YmtConversation conversation, View targetView) {
        if (TextUtils.isEmpty(conversation.getDialog_id()))
            return;
        try {
            Activity currentActivity = BaseYMTApp.getApp().getCurrentActivity();
            final View alertView = LayoutInflater.from(currentActivity).inflate(R.layout.dialog_message_list_operation, null);

            TextView mDelTextView = (TextView) alertView.findViewById(R.id.tv_del);
            TextView mTopChatTextView = (TextView) alertView.findViewById(R.id.tv_settop);


            // Only these four exact strings are blocked: "-3" disables delete with no click
            // handler, while "-6" falls to the else branch.
            if ("-2".equals(conversation.getDialog_id()) || "-3".equals(conversation.getDialog_id())
                    || "-4".equals(conversation.getDialog_id()) || "-5".equals(conversation.getDialog_id())) {
                mDelTextView.setText("暂不支持删除");
                mDelTextView.setEnabled(false);
            } else {
                mDelTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignore repeated taps in quick succession
                        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                            return;
                        }
                        // The popup closes before the confirmation opens, so the two never
                        // overlap.
                        dismissDialog();
                        YMTDialogUtil.showDialog_202(currentActivity, "确认删除该对话？", null, "确定", (d, which) -> {
                            // The event is tracked only on confirm; cancel does nothing at all.
                            StatServiceUtil.trackEvent("message_page_delete_dialog");
                            if(clickListener != null){
                                clickListener.onDeleteClick(conversation.getDialog_id());
                            }
                        }, "取消", (d, which) -> {
                        }, false, null, true, null, null);
                    }
                });

            }

            if ("-2".equals(conversation.getDialog_id()) || "-3".equals(conversation.getDialog_id())
                    || "-4".equals(conversation.getDialog_id()) || "-5".equals(conversation.getDialog_id())) {
                mTopChatTextView.setText("暂不支持置顶");
                mTopChatTextView.setEnabled(false);
            } else {
                // A set_top above 0 counts as pinned, so the label offers unpinning; 0 or below
                // offers pinning.
                mTopChatTextView.setText(conversation.getSet_top() > 0 ? "取消置顶" : "置顶聊天");
                mTopChatTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignore repeated taps in quick succession
                        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                            return;
                        }
                        dismissDialog();
                        // The tracked label is computed from set_top before the listener runs,
                        // matching the text the user tapped.
                        StatServiceUtil.trackEvent("message_page", "function", conversation.getSet_top() > 0 ? "取消置顶" : "置顶聊天");

                        if(clickListener != null){
                            // Unlike delete, this passes the whole conversation rather than just
                            // its id.
                            clickListener.onSetTopClick(conversation);
                        }
                    }
                });
            }

            // A new dialog is built on every call, with the transparent style supplying the
            // popup's look.
            dialog = new AlertDialog.Builder(currentActivity, R.style.ymt_transparent_dialog).create();
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attr = window.getAttributes();
                window.setGravity(Gravity.TOP);
                // A dim amount of 0 together with FLAG_DIM_BEHIND leaves the background visibly
                // undimmed.
                attr.dimAmount = 0.0f;
                // Uses the target's getY, which is relative to its parent, plus a dimension. For
                // example, y 300 with the dimension at 58 px places the popup 358 px from the top.
                attr.y = (int) targetView.getY() + currentActivity.getResources().getDimensionPixelSize(R.dimen.px_58);
                attr.x = currentActivity.getResources().getDimensionPixelSize(R.dimen.px_104);
                window.setAttributes(attr);
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            dialog.show();
            // Content is set after show(), since AlertDialog installs its own layout when it is
            // first shown.
            dialog.setContentView(alertView);
            // Every dismissal (outside tap, either button, or dismissDialog) restores the pinned
            // or normal row look, read from set_top at that time.
            dialog.setOnDismissListener(dialog -> {
                updateItemBackground(view,mBgLayout,conversation.getSet_top() > 0);
            });
        } catch (Exception e) {
            // Failures are logged and swallowed, so the caller gets no signal.
            LocalLog.log(e, "com/ymt360/app/sdk/chat/main/ymtinternal/manager/MessageAlertManager");
            e.printStackTrace();
        }

    }

    /**
     * Pinned rows get the pinned selector and f5f5f5 tint, others the default selector and ffffff.
     */
    final void updateItemBackground(View view ,View mConversationLayout, boolean isFixedTop){
        view.setBackgroundResource(isFixedTop ? R.drawable.dialog_list_settop_selector : R.drawable.dialog_list_selector);
        mConversationLayout.setBackgroundResource(isFixedTop ? R.color.color_f5f5f5 : R.color.color_ffffff);
    }

    /**
     * Returns true only when a popup was showing and got closed; false if none was created or it
     * is already hidden.
     */
    public boolean dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
