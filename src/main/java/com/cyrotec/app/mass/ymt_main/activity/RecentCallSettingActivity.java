/*
 * Shows a settings screen for call records with two switches, one allowing incoming calls and one
 * pinning the call list on top, and keeps each in step with the server. onCreate builds the view
 * and wires the switch listeners, then loadCallRecordInfo fetches the current values along with
 * the name, avatar and summary. Each user toggle sends one request and disables that switch behind
 * a progress dialog until the reply. On failure the switch is reverted through setChecked or
 * setCheckedSticky, which share the ignore flags with the listeners so a programmatic change never
 * starts a request. The lifecycle overrides only add tracing calls around the superclass behavior.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi.GetCallRecordInfoResponse;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi.SetCallStickyResponse;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi.SetPhoneCallStatusResponse;
import com.cyrotec.app.mass.ymt_main.util.StatusBarUtil;
import com.cyrotec.app.plugin.common.YmtPluginPrefrences;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.view.FirstNameImageView;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.util.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * All view fields below stay null until initView runs from onCreate, so nothing may touch them
 * earlier.
 */
@PageInfo(business = "jishi", owner = "王五", pageName = "首页-通话列表设置页", pageSubtitle = "")
public class RecentCallSettingActivity extends YmtMainActivity {

    FirstNameImageView avatarImage;

    TextView nicknameView;

    TextView introView;

    Switch disturbSwitch;

    Switch stickySwitch;

    // Set when a switch is changed from code, so its listener skips the next callback
    boolean ignoreDisturbEvent;

    /**
     * Counterpart of ignoreDisturbEvent for stickySwitch, set by setCheckedSticky and cleared by
     * the sticky listener on its next callback.
     */
    boolean ignoreStickyEvent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the measured span covers the whole creation,
        // which ends at activityCreateEndIns after initView.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.setLightMode(this, true);
        setContentView(R.layout.activity_recent_call_setting);
        setTitleText("设置");
        // initView must follow setContentView, because it looks up every view by id and
        // immediately starts the network load.
        initView();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    protected void initView() {
        avatarImage = (FirstNameImageView) findViewById(R.id.img_avatar);
        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        introView = (TextView) findViewById(R.id.tv_introduce);
        // Placeholder title, avatar and introduction, shown until loadCallRecordInfo replaces them
        // with the server's name, avatar and summary.
        nicknameView.setText("通话记录");
        ImageLoadManager.loadImage(RecentCallSettingActivity.this, "http://img.app.example/misc/5f28d0f7b8277368a2425d4300900090.png", avatarImage);

        introView.setText("您拨打、接听、遗漏的电话均可在此查到。关闭允许来电，将影响您的电话接通率评分!");

        disturbSwitch = (Switch) findViewById(R.id.sw_disturbing);

        disturbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
                // Tracking runs before the ignore check, so changes made by setChecked are tracked
                // as clicks too.
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
                // A change made by setChecked, such as the revert after a failed request, is
                // consumed here: the flag is cleared and no request is sent, so a revert cannot
                // loop into another request.
                if (ignoreDisturbEvent) {
                    ignoreDisturbEvent = false;
                    return;
                }
                // The switch stays disabled until the reply arrives, so at most one status request
                // for this switch is in flight.
                disturbSwitch.setEnabled(false);
                showProgressDialog();
                // The request carries the new state b. An error first runs doOnError and then
                // reaches the empty error handler in subscribe, which keeps the stream from
                // failing with an unhandled error.
                rxAPI.fetch(new UserInfoApi.SetPhoneCallStatusRequest(b))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ToastUtil.show("网络错误");
                                disturbSwitch.setEnabled(true);
                                // Reverting to !b restores the position the switch had before the
                                // user toggled it; setChecked sets the ignore flag so the revert
                                // is not resent.
                                setChecked(!b);
                                dismissProgressDialog();
                            }
                        })
                        .filter(new Func1<SetPhoneCallStatusResponse, Boolean>() {
                            @Override
                            public Boolean call(SetPhoneCallStatusResponse response) {
                                // A reply flagged as a status error is handled like a network
                                // failure and filtered out, so subscribe only sees changes the
                                // server accepted.
                                if (response.isStatusError()) {
                                    ToastUtil.show("网络错误");
                                    disturbSwitch.setEnabled(true);
                                    setChecked(!b);
                                    dismissProgressDialog();
                                    return false;
                                }
                                return true;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<SetPhoneCallStatusResponse>() {
                            @Override
                            public void call(SetPhoneCallStatusResponse response) {
                                // Success only closes the dialog and re-enables the switch; the
                                // switch already shows the new state.
                                dismissProgressDialog();
                                disturbSwitch.setEnabled(true);
                            }
                        }, throwable -> { });
            }
        });

        stickySwitch = (Switch) findViewById(R.id.sw_chat_sticky);
        stickySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
                if (ignoreStickyEvent) {
                    ignoreStickyEvent = false;
                    return;
                }
                stickySwitch.setEnabled(false);
                showProgressDialog();
                // The sticky endpoint takes an int, so true is sent as 1 and false as 0.
                rxAPI.fetch(new UserInfoApi.SetCallStickyRequest(b ? 1 : 0))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ToastUtil.show("网络错误");
                                stickySwitch.setEnabled(true);
                                // Same revert as for the disturb switch, through setCheckedSticky
                                // so the sticky listener skips it.
                                setCheckedSticky(!b);
                                dismissProgressDialog();
                            }
                        })
                        .filter(new Func1<SetCallStickyResponse, Boolean>() {
                            @Override
                            public Boolean call(SetCallStickyResponse response) {
                                if (response.isStatusError()) {
                                    ToastUtil.show("网络错误");
                                    stickySwitch.setEnabled(true);
                                    setCheckedSticky(!b);
                                    dismissProgressDialog();
                                    return false;
                                }
                                return true;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<SetCallStickyResponse>() {
                            @Override
                            public void call(SetCallStickyResponse response) {
                                dismissProgressDialog();
                                stickySwitch.setEnabled(true);
                                // The choice is mirrored locally only after the server accepts it.
                                // The key is UserInfoManager.getInstance().getCustomerId() followed by "call_top", and
                                // the value is 1 or 0.
                                if (b) {
                                    YmtPluginPrefrences.getInstance().save(UserInfoManager.getInstance().getCustomerId() + "call_top", 1);
                                } else {
                                    YmtPluginPrefrences.getInstance().save(UserInfoManager.getInstance().getCustomerId() + "call_top", 0);
                                }
                            }
                        }, throwable -> { });
            }
        });
        // Current values are loaded after both listeners are attached; the setters' ignore flags
        // keep the loaded values from being sent back to the server.
        loadCallRecordInfo();
    }

    private void loadCallRecordInfo() {
        // Both switches are disabled while loading, so the user cannot toggle from a layout
        // default the server has not confirmed.
        disturbSwitch.setEnabled(false);
        stickySwitch.setEnabled(false);
        showProgressDialog();
        rxAPI.fetch(new UserInfoApi.GetCallRecordInfoRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        ToastUtil.show("网络错误");
                        dismissProgressDialog();
                    }
                }).filter(new Func1<GetCallRecordInfoResponse, Boolean>() {
            @Override
            public Boolean call(final GetCallRecordInfoResponse response) {
                if (response.isStatusError()) {
                    ToastUtil.show("网络错误");
                    return false;
                }
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetCallRecordInfoResponse>() {
                    @Override
                    public void call(final GetCallRecordInfoResponse response) {
                        dismissProgressDialog();
                        disturbSwitch.setEnabled(true);
                        stickySwitch.setEnabled(true);
                        // A null result leaves the placeholder texts and the layout's switch
                        // defaults in place, with both switches enabled.
                        if (response.result != null) {
                            // Only a value of 1 turns a switch on; 0 or any other value turns it
                            // off. Example: call_enable 1 while the switch is off sets
                            // ignoreDisturbEvent, so the listener swallows the change instead of
                            // sending a request.
                            setChecked(response.result.call_enable == 1);
                            setCheckedSticky(response.result.sticky_on_top == 1);
                            nicknameView.setText(response.result.name);
                            ImageLoadManager.loadImage(RecentCallSettingActivity.this, response.result.avatar, avatarImage);
                            introView.setText(response.result.summary);
                        }
                    }
                }, throwable -> { });
    }

    /**
     * The flag is set only when the state will actually change, because setting an unchanged value
     * does not call the listener. Example: switch on, setChecked(false) sets the flag, the
     * listener fires and clears it; setChecked(true) on an already-on switch leaves it false, so
     * it cannot swallow the user's next toggle.
     */
    public void setChecked(boolean checked) {
        ignoreDisturbEvent = disturbSwitch.isChecked() != checked;
        disturbSwitch.setChecked(checked);
    }

    /**
     * Same rule as setChecked, applied to stickySwitch and ignoreStickyEvent.
     */
    public void setCheckedSticky(boolean checked) {
        ignoreStickyEvent = stickySwitch.isChecked() != checked;
        stickySwitch.setChecked(checked);
    }


    public NBSTraceUnit _nbs_trace;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is reported to the instrumentation first; the result is whatever the
        // superclass returns.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Restart and resume are each bracketed by begin and end tracing calls, so the span
        // measures only the superclass work.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor learns of the start before super.onStart, and the start span is closed
        // after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The stop is reported before the superclass handles it, with no end call afterwards.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
