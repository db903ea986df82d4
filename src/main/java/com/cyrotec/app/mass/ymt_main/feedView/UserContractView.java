/*
 * Provides a bar with three contact actions for a user entity: call, chat and add contact. setData
 * installs click listeners that capture the entity. Call checks the entity's can_call flag, chat
 * checks SMS verification and refuses to chat with oneself, and add contact checks phone
 * verification and self, shows a progress dialog and starts an addInPhoneBook request whose
 * subscription is kept in a field. When the request returns, AddContactCallback cancels that
 * subscription, then on the UI thread closes the dialog, shows the result and, on success, marks
 * the entity as collected and calls setData again. Several paths cast the view's context to
 * YmtPluginActivity or Activity.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.interfaces.SimpleEventCallback;
import com.cyrotec.app.plugin.common.manager.CallTransferManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import rx.Subscription;

/**
 * 用户联系组件
 * 关注
 * 私聊
 * 电话
 */

public class UserContractView extends LinearLayout {

    private View addPhoneLayout;
    private View callView;
    private View chatView;
    private TextView addPhoneText;

    /**
     * Package-private so that AddContactCallback can unsubscribe it and clear it.
     */
    Subscription addContactSubscription;

    public UserContractView(Context context) {
        super(context);
        initView();
    }

    public UserContractView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Replaces the click listeners. Each listener captures this entity, so this must be called
     * again after the entity changes, as the add-contact callback does.
     */
    public void setData(final UserBusinessCircleEntity sameCityEntity) {

        // Call and chat use named listener classes that apply the double-click check and click
        // tracking.
        callView.setOnClickListener(new CallClickListener(this, sameCityEntity));


        chatView.setOnClickListener(new ChatClickListener(this, sameCityEntity));

        addPhoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addContact(sameCityEntity);
            }
        });

    }

    private void initView() {
        // Inflates with this view as the parent, so the layout's children are attached directly.
        inflate(getContext(), R.layout.view_user_contract, this);
        addPhoneLayout = findViewById(R.id.view_add_phone);
        callView = findViewById(R.id.view_call);
        chatView = findViewById(R.id.view_chat);
        addPhoneText = (TextView) findViewById(R.id.tv_add_phone);
    }

    /**
     * 开始聊天
     */
    final void startChat(long toCustomerId, String nickname, String stag) {
        // When the verification helper returns true, the chat is not started.
        if(PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", getContext())){
            return;
        }
        // Compares the logged-in customer id with the target id, so a user cannot open a chat with
        // themselves.
        if (UserInfoManager.getInstance().getCustomerId() == toCustomerId) {
            ToastUtil.show("不能和自己进行聊天~");
            return;
        }
        PluginWorkHelper.goIM(toCustomerId, nickname, "dynamic_ad_chat", stag);
    }

    /**
     * 打电话
     */
    void callCustomer(final UserBusinessCircleEntity sellerCircleListActivity) {
        // Any Throwable, including a NumberFormatException from parsing customer_id, is logged,
        // and any progress dialog is dismissed.
        try {
            // Only a can_call value of 1 allows the call. Any other value shows the hint dialog
            // instead.
            if (sellerCircleListActivity.can_call == 1) {
                // customer_id is passed both as a string and parsed to a long, so it must be
                // numeric.
                CallTransferManager.getInstance().call400(BaseYMTApp.getApp().getCurrentActivity(), "dynamic_ad_call", sellerCircleListActivity.customer_id, Long.parseLong(sellerCircleListActivity.customer_id), sellerCircleListActivity.getStag(), null);
            } else {
                showHint(getContext().getString(R.string.no_submit_hint));
            }
        } catch (Throwable throwable) {
            LocalLog.log(throwable, "com/cyrotec/app/mass/ymt_main/feedView/UserContractView");
            throwable.printStackTrace();
            DialogHelper.dismissProgressDialog();
        }
    }

    private void showHint(String content) {
        // The dialog is attached to the app's current activity, not to this view's context.
        DialogHelper.showHintDialog(BaseYMTApp.getApp().getCurrentActivity(), getContext().getString(R.string.win_xin_ti_shi), content);
    }


    private void addContact(final UserBusinessCircleEntity entity) {

        // The action is tracked before any check, so taps that stop early are counted too.
        StatServiceUtil.trackAction("hot_circle_add", "", "");

        // An unverified phone starts SMS verification and ends the action, and the user must tap
        // again after verifying.
        if (!PhoneNumberManager.getInstance().isPhoneVerified()) {
            PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", getContext(), false);
            return;
        }

        // customer_id must parse as a long. This is not wrapped in a try, unlike callCustomer.
        if (UserInfoManager.getInstance().getCustomerId() == Long.parseLong(entity.customer_id)) {
            ToastUtil.show("不能关注自己！");
            return;
        }

        ((YmtPluginActivity) getContext()).showProgressDialog();

        AddContactCallback callback = new AddContactCallback(this, entity);
        // The subscription is kept so that the callback can cancel it, and the progress dialog
        // shown above is closed in ShowResultAction.
        addContactSubscription = PluginWorkHelper.addInPhoneBook(Long.parseLong(entity.customer_id), entity.dynamic_id, callback, "", entity.getStag());
    }

    /**
     * try catch 拦截绘制异常
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A RuntimeException while drawing children is logged, traced and printed instead of
        // ending the draw pass with a crash, and the frame may be left partly drawn.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/UserContractView");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/feedView/UserContractView");
            e.printStackTrace();
        }
    }

    /**
     * Binds a tap on the call view to callCustomer for the captured entity.
     */
    static class CallClickListener implements View.OnClickListener {
        final UserBusinessCircleEntity entity;
        final UserContractView contractView;

        CallClickListener(UserContractView userContractView, UserBusinessCircleEntity userBusinessCircleEntity) {
            this.contractView = userContractView;
            this.entity = userBusinessCircleEntity;
        }

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            // The double-click check is keyed by this listener's hashCode, and the exit hook is
            // still called on the early return.
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/UserContractView$CallClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            this.contractView.callCustomer(this.entity);
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Binds a tap on the chat view to startChat, using the captured entity's id, nickname and
     * stag.
     */
    static class ChatClickListener implements View.OnClickListener {
        final UserBusinessCircleEntity entity;
        final UserContractView contractView;

        ChatClickListener(UserContractView userContractView, UserBusinessCircleEntity userBusinessCircleEntity) {
            this.contractView = userContractView;
            this.entity = userBusinessCircleEntity;
        }

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/UserContractView$ChatClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            // Long.valueOf throws if customer_id is not numeric, and nothing in this listener
            // catches it.
            this.contractView.startChat(Long.valueOf(this.entity.customer_id).longValue(), this.entity.nick_name, this.entity.getStag());
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Receives the result of addInPhoneBook for one entity and reports it on the UI thread.
     */
    static class AddContactCallback extends SimpleEventCallback<Boolean> {
        final UserBusinessCircleEntity entity;
        final UserContractView contractView;

        AddContactCallback(UserContractView view, UserBusinessCircleEntity userBusinessCircleEntity) {
            this.contractView = view;
            this.entity = userBusinessCircleEntity;
        }

        @Override
        public void onCallback(Boolean result) {
            handleResult(result);
        }

        public void handleResult(final Boolean result) {
            // Unsubscribes only while the subscription still exists and is active, then clears the
            // field. A failure is logged and does not stop the result from being shown.
            if (!(this.contractView.addContactSubscription == null || this.contractView.addContactSubscription.isUnsubscribed())) {
                try {
                    this.contractView.addContactSubscription.unsubscribe();
                    this.contractView.addContactSubscription = null;
                } catch (Throwable e) {
                    LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/UserContractView$AddContactCallback");
                }
            }
            ((Activity) this.contractView.getContext()).runOnUiThread(new ShowResultAction(this, result));
        }

        /**
         * Runs on the UI thread, because it closes the dialog, shows toasts and rebuilds
         * listeners.
         */
        static class ShowResultAction implements Runnable {
            final AddContactCallback callback;
            final Boolean result;

            ShowResultAction(AddContactCallback callback, Boolean result) {
                this.callback = callback;
                this.result = result;
            }

            @Override
            public void run() {
                ((YmtPluginActivity) this.callback.contractView.getContext()).dismissProgressDialog();
                // On success the entity's collect flag is set to 1 and setData reinstalls the
                // listeners. On failure only a toast is shown and collect is unchanged.
                if (this.result.booleanValue()) {
                    ToastUtil.show("已加关注");
                    this.callback.entity.collect = 1;
                    this.callback.contractView.setData(this.callback.entity);
                    return;
                }
                ToastUtil.show("关注失败");
            }
        }
    }
}
