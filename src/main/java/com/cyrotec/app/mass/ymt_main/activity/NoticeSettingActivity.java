/*
 * Shows the notification settings screen: a title chosen by the device's system variant, a row
 * that opens notification settings or a guide to enable them, image and video guide entries, and
 * two switches stored through AlwaysOnNotificationUtil. onCreate binds the views and sets each
 * switch from its stored value before attaching that switch's listener. Every onResume rebuilds
 * the video RecyclerView and requests the video config list. VideoConfigCallback then shows either
 * the image guide row or the video list, and a failed request closes the screen. The listeners are
 * static nested classes that hold the activity and reach its package-visible fields and
 * openVideoGuide.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.adapter.NoticeVideoConfigAdapter;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.NoticeVideoSettingEntity;
import com.cyrotec.app.mass.ymt_main.util.JumpOuterPageUtil;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.AlwaysOnNotificationUtil;
import com.cyrotec.app.plugin.common.util.NotificationGuideUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.OSUtil;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.util.ArrayList;

@PageInfo(business = "jishi", owner = "张三", pageName = "首页-通知设置页面", pageSubtitle = "")
public class NoticeSettingActivity extends YmtMainActivity {


    private TextView settingTitleText;
    private TextView settingDescText;
    private LinearLayout noticeLayout;
    /**
     * Package-visible so VideoConfigCallback can show or hide these two rows depending on whether
     * the video list came back non-empty.
     */
    LinearLayout imgNoticeLayout;
    LinearLayout videoNoticeLayout;
    private TextView scanImgText;
    private LinearLayout alwaysOnLayout;
    private Switch alwaysOnSwitch;
    /**
     * Package-visible because AlwaysOnCheckedListener turns this switch on whenever the always-on
     * switch is turned on.
     */
    Switch doubleRingtoneSwitch;

    private OSUtil osUtil;

    /**
     * Assigned only in initRecyclerView, so it stays null until the first onResume.
     */
    RecyclerView videoRecyclerView;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Replaced by a new adapter on every onResume and set to null in onDestroy;
     * VideoConfigCallback writes the fetched list into it.
     */
    public NoticeVideoConfigAdapter videoConfigAdapter;
    private ArrayList<NoticeVideoSettingEntity> videoConfigList;
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_setting);
        settingTitleText = (TextView) findViewById(R.id.tv_notice_setting);
        settingDescText = (TextView) findViewById(R.id.tv_notice_setting_desc);
        noticeLayout = (LinearLayout) findViewById(R.id.ll_notice);
        imgNoticeLayout = (LinearLayout) findViewById(R.id.ll_notice_img);
        videoNoticeLayout = (LinearLayout) findViewById(R.id.ll_notice_video);
        alwaysOnLayout = (LinearLayout) findViewById(R.id.ll_always_on);
        alwaysOnSwitch = (Switch) findViewById(R.id.sw_always_on);
        doubleRingtoneSwitch = (Switch) findViewById(R.id.sw_double_ringtone);
        scanImgText = (TextView) findViewById(R.id.scan_img);
        setTitleText("提醒设置");

        noticeLayout.setOnClickListener(new NoticeRowClickListener(this));

        imgNoticeLayout.setOnClickListener(new ImageGuideClickListener(this));

        scanImgText.setOnClickListener(new ScanImageClickListener(this));

        osUtil = OSUtil.getInstance();
        // The first matching system check picks the title, and a device matching none of the
        // checks gets the generic title.
        if (osUtil.isEmui()) {
            settingTitleText.setText("华为手机通知设置");
        } else if (osUtil.isMiui()) {
            settingTitleText.setText("小米手机通知设置");
        } else if (osUtil.isColorOs()) {
            settingTitleText.setText("OPPO手机通知设置");
        } else if (osUtil.isFuntouchOs()) {
            settingTitleText.setText("VIVO手机通知设置");
        } else {
            settingTitleText.setText("手机通知设置");
        }

        // The switch is set before its listener is attached, so restoring the stored value does
        // not call switchAlwaysOn again.
        boolean isAlwaysOn = AlwaysOnNotificationUtil.isAlwaysOn();
        alwaysOnSwitch.setChecked(isAlwaysOn);

        alwaysOnSwitch.setOnCheckedChangeListener(new AlwaysOnCheckedListener(this));

        boolean isDoubleRingtone = AlwaysOnNotificationUtil.isDoubleRingtone();
        // Same order as above: the switch is set first so that restoring it does not call
        // switchDoubleRingtone.
        doubleRingtoneSwitch.setChecked(isDoubleRingtone);
        doubleRingtoneSwitch.setOnCheckedChangeListener(new DoubleRingtoneCheckedListener(this));



        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Records the click, then asks NotificationGuideUtil for a guide URI and opens it through
     * PluginWorkHelper. When the URI is null or empty (TextUtils.isEmpty covers both), it starts
     * NoticeOpenActivity in this app with a dont_animate extra of "1". Both the image guide row
     * and the scan text end up here.
     */
    final void openVideoGuide() {
        StatServiceUtil.trackEventValidated("notice_setting", "function", "phone_notice_setting_img");
        String jumpUri = NotificationGuideUtil.findVideoGuide();

        if (!TextUtils.isEmpty(jumpUri)) {
            PluginWorkHelper.jump(jumpUri);
        } else {
            Intent intent = newIntent(NoticeOpenActivity.class);
            intent.putExtra("dont_animate", "1");
            startActivity(intent);
        }
    }

    /**
     * Called from onResume, so each resume looks up the list view again, builds a new layout
     * manager and adapter, and sends a new config request.
     */
    private void initRecyclerView() {
        videoRecyclerView = (RecyclerView) findViewById(R.id.fl_video);
        // Two columns laid out vertically, so items fill row by row in a staggered grid.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        videoRecyclerView.setHasFixedSize(true);// 使RecyclerView保持固定的大小,这样会提高RecyclerView的性能

        videoRecyclerView.setLayoutManager(layoutManager);
        videoRecyclerView.setItemAnimator(new DefaultItemAnimator());
        videoConfigAdapter = new NoticeVideoConfigAdapter(this);
        videoRecyclerView.setAdapter(videoConfigAdapter);
        // The request is sent only after the adapter is attached, because VideoConfigCallback
        // calls setData on videoConfigAdapter when the data arrives.
        fetchVideoConfig();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Rebuilding here rather than in onCreate reloads the video config each time the user
        // comes back, for example after returning from system notification settings.
        initRecyclerView();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * api comes from the superclass; the result is delivered asynchronously to
     * VideoConfigCallback, which updates this activity's views.
     */
    private void fetchVideoConfig() {
        UserInfoApi.NotifyVideoConfigListRequest request = new UserInfoApi.NotifyVideoConfigListRequest();
        api.fetch(request, new VideoConfigCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both references exist only after at least one onResume, so a screen destroyed before
        // resuming skips this step.
        if (videoConfigAdapter != null && videoRecyclerView != null) {
            videoRecyclerView.setVisibility(View.GONE);
            videoConfigAdapter = null;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    /**
     * Opens the notification page when notifications are already enabled; otherwise it hands the
     * activity to goOpenNotification to guide the user to enable them.
     */
    static class NoticeRowClickListener implements View.OnClickListener {
        final NoticeSettingActivity activity;

        NoticeRowClickListener(NoticeSettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // The fast-double-click check is keyed by this listener's hashCode, so a second tap in
            // quick succession on the same listener is ignored.
            if (!XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/NoticeSettingActivity$NoticeRowClickListener");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                StatServiceUtil.trackEventValidated("notice_setting", "function", "phone_notice_setting");
                if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                    JumpOuterPageUtil.jumpToPage("");
                } else {
                    NotificationGuideUtil.goOpenNotification(activity);
                }

            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Debounced like the row listener, then delegates to openVideoGuide.
     */
    static class ImageGuideClickListener implements View.OnClickListener {
        final NoticeSettingActivity activity;

        ImageGuideClickListener(NoticeSettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (!XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/NoticeSettingActivity$ImageGuideClickListener");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                activity.openVideoGuide();
            }

            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Does the same as ImageGuideClickListener but has its own debounce key, so taps on the scan
     * text are filtered separately from taps on the image row.
     */
    static class ScanImageClickListener implements View.OnClickListener
    {
        final NoticeSettingActivity activity;

        ScanImageClickListener(NoticeSettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (!XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/NoticeSettingActivity$ScanImageClickListener");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                activity.openVideoGuide();
            }

            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Stores the new always-on state and, when it is turned on, also turns the double-ringtone
     * switch on.
     */
    static class AlwaysOnCheckedListener implements CompoundButton.OnCheckedChangeListener {
        final NoticeSettingActivity activity;

        AlwaysOnCheckedListener(NoticeSettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            // The stored value is written before the second switch changes, so the always-on state
            // is saved even if the follow-up change does nothing.
            AlwaysOnNotificationUtil.switchAlwaysOn(isChecked);
            // 总开关开启时，默认开启双响铃开关
            if (isChecked && !activity.doubleRingtoneSwitch.isChecked()) {
                // setChecked(true) triggers DoubleRingtoneCheckedListener, which then stores true.
                // Turning always-on off leaves double ringtone as it was.
                activity.doubleRingtoneSwitch.setChecked(true);
            }
        }
    }

    /**
     * Stores every change of the double-ringtone switch, including changes made by
     * AlwaysOnCheckedListener.
     */
    static class DoubleRingtoneCheckedListener implements CompoundButton.OnCheckedChangeListener {
        final NoticeSettingActivity activity;

        DoubleRingtoneCheckedListener(NoticeSettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            AlwaysOnNotificationUtil.switchDoubleRingtone(isChecked);
        }

    }

    /**
     * Turns the config-list response into view visibility and adapter data on the activity it
     * holds; on failure it shows a message and closes the activity.
     */
    static class VideoConfigCallback extends APICallback<UserInfoApi.NotifyVideoConfigListResponse> {
        final NoticeSettingActivity activity;

        VideoConfigCallback(NoticeSettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void completedResponse(IAPIRequest iRequest, IAPIResponse iResponse) {
            // The cast assumes the API delivers a NotifyVideoConfigListResponse for the request
            // sent by fetchVideoConfig.
            UserInfoApi.NotifyVideoConfigListResponse response = (UserInfoApi.NotifyVideoConfigListResponse) iResponse;
            handleVideoConfigResponse(iRequest, response);
        }

        public void handleVideoConfigResponse(IAPIRequest iRequest, UserInfoApi.NotifyVideoConfigListResponse response) {
            // A status error, a null list or an empty list all fall back to the image guide row
            // with the video views hidden. For example, a successful response with 3 entries hides
            // the image row, shows the video section and passes all 3 entries to the adapter.
            if (response.isStatusError() || response.data == null || response.data.size() <= 0) {
                activity.imgNoticeLayout.setVisibility(View.VISIBLE);
                activity.videoNoticeLayout.setVisibility(View.GONE);
                activity.videoRecyclerView.setVisibility(View.GONE);
            } else {
                activity.imgNoticeLayout.setVisibility(View.GONE);
                activity.videoNoticeLayout.setVisibility(View.VISIBLE);
                activity.videoRecyclerView.setVisibility(View.VISIBLE);

                // Relies on initRecyclerView having created the adapter before the request was
                // sent.
                activity.videoConfigAdapter.setData(response.data);
            }
        }

        /**
         * On a failed request, it calls the base handling first, then shows a message and finishes
         * the activity, so the user leaves this screen.
         */
        @Override
        public void failedResponse(int errorCode, String errorMsg, Header[] headers) {
            super.failedResponse(errorCode, errorMsg, headers);
            ToastUtil.getSystemProperty("服务暂不可用，请稍后再试");
            activity.finish();
        }
    }
}
