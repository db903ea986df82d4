/*
 * Shows a list of notification-related settings and marks which ones are already switched on. Each
 * onResume reads whether system notifications are enabled. For a logged-in user it then asks the
 * server whether the user follows the WeChat service account before fetching the config list;
 * otherwise it fetches the list directly. The list callback marks matching entries as opened,
 * inserts an always-on entry built on the device at position 1, and hands the list to the adapter.
 * A rotating detecting icon started in onCreate then gives way to an exit animation no sooner than
 * 2 seconds after it began, unless the "dont_animate" extra is "1".
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.adapter.NoticeOpenConfigAdapter;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.NoticeSettingEntity;
import com.cyrotec.app.mass.ymt_main.util.StatusBarUtil;
import com.cyrotec.app.plugin.common.util.AlwaysOnNotificationUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.OSUtil;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

/**
 * 通知开启配置界面
 */
@PageInfo(business = "jishi", pageName = "首页-通知开启页面", owner = "王小明", pageSubtitle = "")
public class NoticeOpenActivity extends YmtMainActivity {

    private RecyclerView configList;
    NoticeOpenConfigAdapter configAdapter;
    LinearLayoutManager layoutManager;
    public NBSTraceUnit traceUnit;
    private ImageView detectingIcon;
    /**
     * Stays 0 when animation is off. The elapsed time in the list callback is then always over
     * 2000 ms, so playExitAnimation is called at once and returns immediately.
     */
    long startTime;//开始检测的时间点  控制最小检测时长
    /**
     * Both flags are read in the config-list callback. followWechat is written only by a
     * successful follow response, so for a logged-out user it keeps its prior value, which starts
     * as false.
     */
    boolean notificationEnabled;
    boolean followWechat;

    private boolean animate = true;//是否需要加载动画
    @Override
    public void onCreate(Bundle live) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(live);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
        StatusBarUtil.setLightMode(this, true);
        setContentView(R.layout.activity_notice_open);
        setTitleText("消息通知提醒设置");
        configList = (RecyclerView) findViewById(R.id.rv_config);
        detectingIcon = (ImageView) findViewById(R.id.iv_detecting);
        layoutManager = new LinearLayoutManager(this);
        configList.setLayoutManager(layoutManager);
        configAdapter = new NoticeOpenConfigAdapter(this);
        String dont_animate = getIntent().getStringExtra("dont_animate");
        // Only the exact string "1" turns animation off; a missing extra or any other value, such
        // as "0", keeps it on.
        animate = !"1".equals(dont_animate);
        if(!animate){
            findViewById(R.id.ll_title).setBackgroundColor(0xFFEEF7FF);
        }
        configList.setAdapter(configAdapter);
        configList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // RecyclerView can report onScrolled with zero deltas after a layout pass;
                // skipping those leaves the title as it is until a real scroll happens.
                if(dx == 0 && dy == 0){
                    return;
                }
                // Once the first visible row is past position 0, the title turns white and shows
                // the header text. Back at the top, it returns to the tinted color and hides the
                // text.
                if(layoutManager.findFirstVisibleItemPosition() != 0){
                    findViewById(R.id.ll_title).setBackgroundColor(0xFFFFFFFF);
                    findViewById(R.id.app_header_text).setVisibility(View.VISIBLE);
                }else{
                    findViewById(R.id.ll_title).setBackgroundColor(0xFFEEF7FF);
                    findViewById(R.id.app_header_text).setVisibility(View.GONE);
                }
            }
        });

        findViewById(R.id.iv_back2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if(XClickUtil.isFastDoubleClick(hashCode(), v)){
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/NoticeOpenActivity$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        if(!animate){
            findViewById(R.id.layout_detecting).setVisibility(View.GONE);
        }else{
            // The linear interpolator keeps the rotation at a constant speed. startTime marks when
            // detection began, for the 2-second minimum.
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.circle_rotate);
            animation.setInterpolator(new LinearInterpolator());
            startTime = System.currentTimeMillis();

            detectingIcon.startAnimation(animation);
        }

        NBSAppInstrumentation.activityCreateEndIns();

    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Loading runs on every resume, not only at creation, so returning from system settings
        // re-reads the notification state and refreshes the list.
        loadNoticeStatus();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void loadNoticeStatus() {
        notificationEnabled = OSUtil.getInstance().isNotificationEnabled();
        // Logged-out users skip the follow request. A status error from that request returns
        // without fetching the list, and a failed request shows a toast and closes the page.
        if(!PhoneNumberManager.getInstance().isLoggedIn()) {
            fetchConfigList();
        }else {
            api.fetch(new UserInfoApi.IsFollowYmtWechatRequest(), new APICallback<UserInfoApi.IsFollowYmtWechatResponse>() {
                @Override
                public void completedResponse(IAPIRequest req, IAPIResponse res) {
                    handleFollowResponse(req, (UserInfoApi.IsFollowYmtWechatResponse) res);
                }

                public void handleFollowResponse(IAPIRequest req, UserInfoApi.IsFollowYmtWechatResponse res) {
                    if (res.isStatusError()) {
                        return;
                    }

                    // follow_service must equal 1 to count as following; any other value sets
                    // followWechat to false.
                    if (res.follow_service == 1) {//已关注
                        followWechat = true;
                    } else {
                        followWechat = false;
                    }
                    fetchConfigList();
                }

                @Override
                public void failedResponse(int statusCode, String content, Header[] header) {
                    super.failedResponse(statusCode, content, header);
                    ToastUtil.show("服务暂不可用，请稍后再试");
                    finish();
                }
            });
        }
    }

    /**
     * 拉取配置列表并刷新列表
     */
    final void fetchConfigList(){
        api.fetch(new UserInfoApi.NotifyConfigListRequest(), new APICallback<UserInfoApi.NotifyConfigListResponse>() {
            @Override
            public void completedResponse(IAPIRequest req, IAPIResponse res) {
                handleConfigList(req, (UserInfoApi.NotifyConfigListResponse) res);
            }
            public void handleConfigList(IAPIRequest req, UserInfoApi.NotifyConfigListResponse res){
                // A status error or a null data list leaves both the adapter and the detecting
                // animation as they are.
                if (res.isStatusError()) {
                    return;
                }
                if(res.data == null){
                    return;
                }
                // Entries are only ever set to opened here: an "open_notification" entry when
                // notifications are enabled, and a "follow_wechat" entry when the user follows. In
                // every other case the hasOpened value from the server is kept.
                for(NoticeSettingEntity entity: res.data){
                    if(notificationEnabled){
                        if("open_notification".equals(entity.type)){
                            entity.hasOpened = true;
                        }
                    }
                    if(followWechat){
                        if("follow_wechat".equals(entity.type)){
                            entity.hasOpened = true;
                        }
                    }
                }
                // The always-on entry is inserted only when the server sends at least two entries,
                // and it becomes the second row. Entries A, B, C become A, always-on, B, C, while
                // a one-entry list is shown unchanged.
                if (res.data.size() > 1) {
                    res.data.add(1, buildAlwaysOnEntity());
                }

                configAdapter.setItems(res.data);
                // Keeps the detecting animation on screen for at least 2000 ms. A response 700 ms
                // after startTime posts the exit 1300 ms later, while a response after 2500 ms
                // plays it at once.
                if(System.currentTimeMillis() - startTime > 2000){
                    playExitAnimation();
                }else{
                    BaseYMTApp.getApp().getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playExitAnimation();
                        }
                    }, 2000 - (System.currentTimeMillis() - startTime));
                }
            }

            @Override
            public void failedResponse(int statusCode, String content, Header[] header) {
                super.failedResponse(statusCode, content, header);
                ToastUtil.show("服务暂不可用，请稍后再试");
                finish();
            }
        });
    }

    /**
     * Built on the device from AlwaysOnNotificationUtil.isAlwaysOn on each call. The first btnText
     * is always replaced by one of the two branches below.
     */
    final NoticeSettingEntity buildAlwaysOnEntity() {
        boolean isAlwaysOn = AlwaysOnNotificationUtil.isAlwaysOn();
        NoticeSettingEntity entity = new NoticeSettingEntity();
        entity.title = "开启常驻通知栏";
        entity.btnText = "已开启";
        entity.desc = "点击右侧\"去开启\"按钮，即可开启常驻通知栏";
        entity.type = "open_always_on";
        entity.guideGif = "http://img.example/misc/5d8ca307b827736e3b011a02ce6cd2db.gif";
        if(isAlwaysOn){ // 已开启
            entity.btnText = "已开启";
            entity.hasOpened = true;
        }else{
            entity.btnText = "去开启";
            entity.hasOpened = false;
        }
        return entity;
    }

    /**
     * 停止动画
     */
    final void playExitAnimation(){
        if(!animate){
            return;
        }
        detectingIcon.clearAnimation();
        findViewById(R.id.ll_title).setBackgroundColor(0xFFEEF7FF);
        // Shrinks view_detecting to 30% around its center while the translation moves it up by 1.3
        // times its own height, both over 1000 ms. A 200 px view, for example, moves up 260 px.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.3f, 1.0f, 0.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        TranslateAnimation animation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1.3f );
        animation1.setDuration(1000);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(animation);
        set.addAnimation(animation1);
        set.setDuration(1000);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding layout_detecting once the motion ends removes the faded panel from the
                // layout.
                findViewById(R.id.layout_detecting).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The panel fades from full to 0.2 alpha during the second half of the motion, starting at
        // 500 ms and ending at 1000 ms together with the set.
        ObjectAnimator anim = ObjectAnimator.ofFloat(findViewById(R.id.layout_detecting), "alpha", 1.0f, 0.2f);
        anim.setDuration(500);
        anim.setStartDelay(500);
        anim.start();
        findViewById(R.id.view_detecting).startAnimation(set);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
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
}
