/*
 * Full-screen order reminder dialog. onCreate inflates the layout and binds the buyer avatar, name
 * and product image. It then starts a one-second countdown to the order's close time, shown as
 * two-digit hours, minutes and seconds. The pay-details button calls the optional confirm
 * listener, jumps to the order's page path and dismisses; the close icon only dismisses. show and
 * dismiss report popup state to MainPagePopupManager, and dismiss also cancels the timer.
 */
package com.cyrotec.app.mass.ymt_main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.entity.OrderNotifyInfo;
import com.cyrotec.app.mass.ymt_main.mainpopup.MainPagePopupManager;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.CircleImageView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.lang.ref.WeakReference;

/**
 * 下单提醒dialog
 */

public class NotifyOrderDialog extends Dialog {
    private Context context;
    private CircleImageView avatarView;
    private ImageView skuImageView;
    private TextView userNameView, goPayDetailsView;
    TextView hoursView, minutesView, secondsView;
    private ImageView closeView;
    /**
     * Optional: a null listener is skipped when the pay-details button is tapped.
     */
    OnConfirmListener confirmListener;
    OrderNotifyInfo orderInfo;
    /**
     * Created in onCreate and cancelled in dismiss; it is null until onCreate runs, which is why
     * dismiss checks it.
     */
    private CountDownTimer countDownTimer;
    String avatarUrl,userName;

    /**
     * Only stores the arguments; onCreate reads orderInfo's fields directly, so orderInfo must be
     * non-null by then.
     */
    public NotifyOrderDialog(Context context, OrderNotifyInfo orderInfo, String avatarUrl, String userName) {
        super(context, R.style.ymt_dialog_fullscreen);
        this.context = context;
        this.orderInfo = orderInfo;
        this.avatarUrl = avatarUrl;
        this.userName = userName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog runs onCreate on its first show only, so this event is tracked once per dialog
        // instance.
        StatServiceUtil.trackEvent("notify_order_dialog", "function", "show_dialog");
        View v = LayoutInflater.from(context).inflate(R.layout.notify_order_dialog, null);
        setContentView(v);
        avatarView = (CircleImageView) v.findViewById(R.id.iv_user_avatar);
        userNameView = (TextView) v.findViewById(R.id.tv_user_name);
        skuImageView = (ImageView) v.findViewById(R.id.iv_sku);
        closeView = (ImageView) v.findViewById(R.id.iv_close_dialog);
        hoursView = (TextView) v.findViewById(R.id.tv_hours);
        minutesView = (TextView) v.findViewById(R.id.tv_minute);
        secondsView = (TextView) v.findViewById(R.id.tv_second);
        goPayDetailsView = (TextView) v.findViewById(R.id.go_pay_details);

        goPayDetailsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Double-tap guard keyed by the listener's own hashCode; a repeated tap returns
                // early and still closes the instrumentation bracket opened above.
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/dialog/NotifyOrderDialog$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                StatServiceUtil.trackEvent("notify_order_dialog", "function", "go_pay_details");
                // The listener runs before the jump and the dismiss, so it is called while the
                // dialog is still showing.
                if(confirmListener!=null) confirmListener.onConfirm();
                PluginWorkHelper.jump(orderInfo.page_path);
                // This dismiss also cancels the countdown and reports the popup as closed.
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/dialog/NotifyOrderDialog$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                StatServiceUtil.trackEvent("notify_order_dialog", "function", "iv_close_dialog");
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoadManager.loadAvatar(context,avatarUrl,avatarView);
        }
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // throwing.
        userNameView.setText("" + userName);
        if(!TextUtils.isEmpty(orderInfo.product_img)){
            ImageLoadManager.loadImage(context,orderInfo.product_img,skuImageView);
        }
        // close_time is in seconds, so the remaining seconds are scaled to milliseconds; for
        // example, 1000 seconds left gives 1,000,000 ms. A close time already past gives zero or
        // less, and CountDownTimer then goes straight to onFinish.
        long delTime =( orderInfo.close_time - (System.currentTimeMillis()/1000) ) * 1000;

        countDownTimer = new CountDownTimer(delTime,1000){
            // Holds the three text views weakly and skips any whose reference has been cleared.
            WeakReference<TextView> hoursRef,minutesRef,secondsRef;
            {
                hoursRef =new WeakReference<TextView>(hoursView);
                minutesRef =new WeakReference<TextView>(minutesView);
                secondsRef =new WeakReference<TextView>(secondsView);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the whole seconds into parts: 3725 gives hours 1, minute 62 - 60 = 2 and
                // second 3725 - 3600 - 120 = 5, shown as 01, 02 and 05.
                long tempTime = millisUntilFinished/1000;
                long hours = tempTime / 3600;
                long minute = (tempTime / 60) - hours * 60;
                long second = tempTime - hours * 60 * 60 - minute * 60;

                if(hoursRef.get()!=null) {
                    // Values 0 to 9 get a leading zero and larger ones print as they are, so 100
                    // or more hours shows three digits.
                    if (hours >= 0 && hours <= 9)
                        hoursRef.get().setText("0" + hours);
                    else
                        hoursRef.get().setText("" + hours);
                }
                if(minutesRef.get()!=null) {
                    if (minute >= 0 && minute <= 9)
                        minutesRef.get().setText("0" + minute);
                    else
                        minutesRef.get().setText("" + minute);
                }
                if(secondsRef.get()!=null) {
                    if (second >= 0 && second <= 9)
                        secondsRef.get().setText("0" + second);
                    else
                        secondsRef.get().setText("" + second);
                }
            }

            @Override
            public void onFinish() {
                // Uses the fields directly rather than the weak references and sets every part to
                // 00.
                hoursView.setText("00");
                minutesView.setText("00");
                secondsView.setText("00");
            }
        }.start();
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    @Override
    public void show() {
        super.show();
        // Reports a visible popup to the shared manager after the window is shown.
        MainPagePopupManager.getInstance().onPopupStateChanged(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The timer is null if dismiss runs before onCreate; cancelling it stops further ticks
        // from writing to the views.
        if (countDownTimer != null) countDownTimer.cancel();
        // Reports the popup as gone, pairing with the true sent in show.
        MainPagePopupManager.getInstance().onPopupStateChanged(false);
    }
}
