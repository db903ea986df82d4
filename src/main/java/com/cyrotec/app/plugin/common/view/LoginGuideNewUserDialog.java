/*
 * Builds a small dialog in code with a message and two buttons. Each button closes the dialog
 * first and then calls its own listener if one is set.
 */
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks a signed-out user to log in before opening a new-user page: "去登录" calls the login
 * listener, "以后再说" the close listener; either closes the dialog.
 */
public class LoginGuideNewUserDialog extends BaseDialog {

    public interface OnLoginListener {
        void onLogin();
    }

    public interface OnCloseListener {
        void onClose();
    }

    /**
     * Both listeners may stay null; the buttons then only close the dialog.
     */
    private OnLoginListener loginListener;
    private OnCloseListener closeListener;

    public LoginGuideNewUserDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(0xffffffff);
        // 20 dp of padding converted to pixels with the display density.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(context);
        text.setText("登录后即可领取新人专享福利");
        text.setTextColor(0xff333333);
        root.addView(text);
        Button login = new Button(context);
        login.setText("去登录");
        // Dismissing before calling the listener means the login screen opens with this dialog
        // already gone.
        login.setOnClickListener(v -> {
            dismiss();
            if (loginListener != null) {
                loginListener.onLogin();
            }
        });
        root.addView(login);
        Button close = new Button(context);
        close.setText("以后再说");
        close.setOnClickListener(v -> {
            dismiss();
            if (closeListener != null) {
                closeListener.onClose();
            }
        });
        root.addView(close);
        setContentView(root);
    }

    public void setOnLoginListener(OnLoginListener listener) {
        this.loginListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }
}
