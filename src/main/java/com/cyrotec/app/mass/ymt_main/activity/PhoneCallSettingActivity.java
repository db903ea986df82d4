/*
 * Shows two privacy toggles, one for phone calls and one for recommendations, loads each state
 * from the server when the screen is created, and writes user changes back. onCreate starts two
 * independent fetches that fill in and enable the controls once data arrives. Phone-call changes
 * come through the switch's checked-change listener; recommendation changes come from taps on a
 * row, with a confirmation dialog before turning off, and are uploaded by updateRecommendStatus.
 * Setting a state from code is kept from triggering an upload by suppress flags that the setters
 * arm and the upload paths clear, and a failed upload puts the previous state back.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Switch;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.ui.dialog.YMTDialogUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.util.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;

@PageInfo(business = "jishi", owner = "张三", pageName = "首页-联系隐私设置", pageSubtitle = "")
public class PhoneCallSettingActivity extends YmtPluginActivity implements View.OnClickListener {

    public NBSTraceUnit traceUnit;
    Switch phoneCallSwitch;
    View recommendLayout;
    /**
     * The recommendation state the next row tap starts from; onClick flips it, and
     * setRecommendEnabled keeps it in step with the switch.
     */
    private boolean pendingRecommendState;
    /**
     * Set only for the synchronous span of onClick, so a tap that arrives while that call is still
     * running is ignored.
     */
    private boolean handlingClick;
    private boolean suppressRecommendListener;
    /**
     * Armed by setPhoneCallEnabled when setChecked is about to change the switch, and cleared by
     * the listener on the one callback that follows, so that callback skips the upload.
     */
    boolean suppressCallListener;
    private Switch recommendSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_call_setting);
        setTitleText("隐私设置");

        recommendLayout = findViewById(R.id.ll_recommend_switch);
        phoneCallSwitch = (Switch) findViewById(R.id.phone_call_switch);
        // Every control starts disabled and is enabled only after its status fetch succeeds, so
        // nothing can be sent before the real state is known.
        phoneCallSwitch.setEnabled(false);
        recommendSwitch = (Switch) findViewById(R.id.phone_recommend_switch);
        recommendSwitch.setEnabled(false);
        recommendLayout.setOnClickListener(this);
        recommendLayout.setEnabled(false);

        showProgressDialog();
        // A request error or an error status shows a toast and closes the screen, because the
        // switch would otherwise show a state that was never loaded.
        rxAPI.fetch(new UserInfoApi.GetPhoneCallStatusRequest())
            .doOnError(throwable -> {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/activity/PhoneCallSettingActivity$$Lambda$1", "rx");
                ToastUtil.show("网络错误");
                PhoneCallSettingActivity.this.finish();
            })
            .filter(getPhoneCallStatusResponse -> {
                if (getPhoneCallStatusResponse.isStatusError()) {
                    ToastUtil.show("网络错误");
                    PhoneCallSettingActivity.this.finish();
                    return false;
                }
                return true;
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getPhoneCallStatusResponse -> {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/activity/PhoneCallSettingActivity$$Lambda$3", "rx");
                dismissProgressDialog();
                if (getPhoneCallStatusResponse != null && getPhoneCallStatusResponse.data != null) {
                    phoneCallSwitch.setEnabled(true);
                    // The switch is enabled before setPhoneCallEnabled is called, so the switch is
                    // already usable when its listener runs for this change.
                    setPhoneCallEnabled(getPhoneCallStatusResponse.data.call_enable); // 设置状态，但不触发上传
                }
            }, throwable -> { });

        // Unlike the phone-call fetch, an error status here is dropped with no toast, and the row
        // simply stays disabled; only a request error closes the screen.
        rxAPI.fetch(new UserInfoApi.GetRecommandStatusRequest())
            .doOnError(throwable -> {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/activity/PhoneCallSettingActivity$$Lambda$4", "rx");
                PhoneCallSettingActivity.this.finish();
            })
            .filter(getPhoneCallStatusResponse -> {
                if (getPhoneCallStatusResponse.isStatusError()) {
                    return false;
                }
                return true;
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getPhoneCallStatusResponse -> {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/activity/PhoneCallSettingActivity$$Lambda$6", "rx");
                if (getPhoneCallStatusResponse != null && getPhoneCallStatusResponse.data != null) {
                    // The server sends the recommendation state as a number, and only 1 counts as
                    // on.
                    setRecommendEnabled(getPhoneCallStatusResponse.data.recommendation == 1); // 设置状态，但不触发上传
                    recommendLayout.setEnabled(true);
                }
            }, throwable -> { });

        phoneCallSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            // A change made by setPhoneCallEnabled lands here once; the flag is cleared so the
            // next change by the user is uploaded.
            if (suppressCallListener) {
                suppressCallListener = false;
                return;
            }
            // The switch stays disabled until this request finishes, which stops a second toggle
            // from overlapping the one still in flight.
            phoneCallSwitch.setEnabled(false);
            showProgressDialog();
            rxAPI.fetch(new UserInfoApi.SetPhoneCallStatusRequest(isChecked))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/activity/PhoneCallSettingActivity$$Lambda$13", "rx");
                    ToastUtil.show("网络错误");
                    phoneCallSwitch.setEnabled(true);
                    // The switch is set back to !isChecked through setPhoneCallEnabled, so the
                    // listener sees the rollback as a change from code and does not send it as a
                    // new request.
                    setPhoneCallEnabled(!isChecked); // 修改状态，但不触发上传
                    dismissProgressDialog();
                })
                .filter(getPhoneCallStatusResponse -> {
                    if (getPhoneCallStatusResponse.isStatusError()) {
                        ToastUtil.show("网络错误");
                        phoneCallSwitch.setEnabled(true);
                        setPhoneCallEnabled(!isChecked); // 修改状态，但不触发上传
                        dismissProgressDialog();
                        return false;
                    }
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getPhoneCallStatusResponse -> {
                    ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/activity/PhoneCallSettingActivity$$Lambda$15", "rx");
                    dismissProgressDialog();
                    phoneCallSwitch.setEnabled(true);

                }, throwable -> { });
        });

        NBSAppInstrumentation.activityCreateEndIns();
    }


    void setPhoneCallEnabled(boolean enabled) {
        // Example: the switch shows off and the server says on, so the flag is true and
        // setChecked(true) fires the listener once, which clears the flag. If the switch already
        // shows on, setChecked makes no change, no callback fires, and the flag stays false.
        suppressCallListener = phoneCallSwitch.isChecked() != enabled;
        phoneCallSwitch.setChecked(enabled); // 设置状态，但不触发上传
    }

    void setRecommendEnabled(boolean enabled) {
        recommendSwitch.setChecked(enabled); // 设置状态，但不触发上传
        suppressRecommendListener = recommendSwitch.isChecked() != enabled;
        // Keeping pendingRecommendState equal to the shown state means the next tap in onClick
        // asks for the opposite of what the user sees.
        pendingRecommendState = enabled;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Taps that come too fast are dropped before any state is touched, so one double tap
        // cannot flip pendingRecommendState twice.
        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/PhoneCallSettingActivity");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (handlingClick) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Example: the switch shows on and pendingRecommendState is true, so a tap makes it false
        // and handlePhoneCallChange opens the turn-off dialog.
        pendingRecommendState = !pendingRecommendState;
        handlingClick = true;
        handlePhoneCallChange(pendingRecommendState);
        handlingClick = false;
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Despite its name, this method handles only the recommendation toggle. Turning off needs a
     * confirmation, while turning on is sent at once.
     */
    private void handlePhoneCallChange(boolean enabled) {
        if (!enabled) {
            // The dialog is attached to the app's current activity, not to this one, and it
            // reports the choice through the two listeners below.
            YMTDialogUtil.showDialog_206(BaseYMTApp.getApp().getCurrentActivity(), "温馨提示", "关闭后看不到感兴趣的内容了", "确认关闭", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/PhoneCallSettingActivity$$Lambda$8");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    // On confirm, the turn-off is sent, and pendingRecommendState already holds
                    // false from onClick.
                    updateRecommendStatus(enabled);
                    NBSActionInstrumentation.onClickEventExit();
                }
            }, "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/PhoneCallSettingActivity$$Lambda$9");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    // On cancel nothing is sent, and setRecommendEnabled puts the switch and
                    // pendingRecommendState back to on, undoing the flip made in onClick.
                    setRecommendEnabled(!enabled);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            updateRecommendStatus(enabled);
        }
    }

    final void updateRecommendStatus(boolean enabled) {
        // A pending suppression uses up this call, which is cleared and returns without sending
        // any request.
        if (suppressRecommendListener){
            suppressRecommendListener = false;
            return;
        }
        // The row stays disabled until the response or an error comes in, so a second tap cannot
        // start a competing update.
        recommendLayout.setEnabled(false);
        showProgressDialog();
        rxAPI.fetch(new UserInfoApi.SetRecommandStatusRequest(enabled))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/activity/PhoneCallSettingActivity$$Lambda$10", "rx");
                    ToastUtil.show("网络错误");
                    recommendLayout.setEnabled(true);
                    // On failure the previous state (!enabled) is put back, so the switch and
                    // pendingRecommendState match the server again.
                    setRecommendEnabled(!enabled); // 修改状态，但不触发上传
                    dismissProgressDialog();
                })
                .filter(response -> {
                    if (response.isStatusError()) {
                        ToastUtil.show("网络错误");
                        recommendLayout.setEnabled(true);
                        setRecommendEnabled(!enabled); // 修改状态，但不触发上传
                        dismissProgressDialog();
                        return false;
                    }
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/activity/PhoneCallSettingActivity$$Lambda$12", "rx");
                    dismissProgressDialog();
                    // The switch is updated only after the server accepts the change, so the
                    // switch always matches what the server last accepted.
                    setRecommendEnabled(enabled); // 修改状态，但不触发上传
                    recommendLayout.setEnabled(true);
                    ToastUtil.show(enabled ? "成功开启接受" : "关闭成功");
                }, throwable -> { });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This only records the key event for tracing; back and other keys are then handled by the
        // base class as usual.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override places tracing calls before and after the super call, so the
        // time measured covers just the base class's work.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Start and stop of this screen are reported to the app state monitor, which uses them to
        // track whether the app is in the foreground.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
