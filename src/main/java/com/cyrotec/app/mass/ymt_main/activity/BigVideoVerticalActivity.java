/*
 * Shows a list of videos as full-screen pages in a vertical pager, one VideoViewPagerFragment per
 * video. onCreate reads a start index and a JSON array of video settings from the launching
 * intent. Each entry with a non-empty url becomes a fragment whose arguments carry its urls and
 * login flag, and the fragment list is handed to a state pager adapter. A page-change listener
 * marks the newly selected fragment as visible to the user. The other lifecycle overrides only
 * wrap the superclass calls with performance-monitoring hooks.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.adapter.VerticalViewPagerAdapter;
import com.cyrotec.app.mass.ymt_main.apiEntity.NoticeVideoSettingEntity;
import com.cyrotec.app.mass.ymt_main.fragment.VideoViewPagerFragment;
import com.cyrotec.app.mass.ymt_main.util.StatusBarUtil;
import com.cyrotec.app.mass.ymt_main.view.VerticalViewPager;
import com.cyrotec.app.plugin.common.adapter.MyFragmentStatePagerAdapter;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

@PageInfo(business = "jishi", owner = "王明", pageName = "首页-视频全屏播放", pageSubtitle = "")
public class BigVideoVerticalActivity extends YmtMainActivity {

    VerticalViewPagerAdapter pagerAdapter;
    public NBSTraceUnit traceUnit;
    private ImageView backButton;
    /**
     * Parsed from the intent's "entity" extra; when toList yields null, no fragments are built and
     * the pager gets an empty adapter.
     */
    private ArrayList<NoticeVideoSettingEntity> videoEntities;
    private VerticalViewPager videoPager;
    /**
     * Index into fragments, not into videoEntities, of the page the pager opens on; defaults to
     * the first page.
     */
    private int startPosition = 0;
    private MyFragmentStatePagerAdapter fragmentPagerAdapter;
    /**
     * Built in onCreate and shared by the adapter and the page-change listener; its order is the
     * page order.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // Passes null rather than the saved state, so the superclass restores nothing from a
        // previous instance and the pages are always rebuilt from the intent.
        super.onCreate(null);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
        StatusBarUtil.setStatusBarMode(this, true);
        setContentView(R.layout.activity_big_video_vertical);

        videoPager = findViewById(R.id.video_pager);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A fast repeat click is dropped, but the exit hook still runs so every
                // onClickEventEnter stays matched by onClickEventExit.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/BigVideoVerticalActivity$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        if (getIntent() != null) {
            // The "position" extra must be a decimal string; a missing or non-numeric value makes
            // Integer.parseInt throw and onCreate fails.
            startPosition = Integer.parseInt(getIntent().getStringExtra("position"));
            // The raw cast requires toList to return an ArrayList at runtime, otherwise it throws
            // ClassCastException.
            videoEntities = (ArrayList) JsonHelper.toList(getIntent().getStringExtra("entity"), NoticeVideoSettingEntity[].class);

            if (videoEntities != null) {
                for (NoticeVideoSettingEntity entity : videoEntities) {
                    // Entries with an empty url get no page, so a page index can be lower than the
                    // index of its entity.
                    if (!TextUtils.isEmpty(entity.url) && fragments != null) {
                        VideoViewPagerFragment videoViewPagerFragment = new VideoViewPagerFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("URL", entity.url);
                        bundle.putString("PREURL", entity.prePicUrl);
                        bundle.putString("BTNTARGETURL", entity.clickUrl);
                        bundle.putInt("ISLOGIN", entity.needLogin);
                        videoViewPagerFragment.setArguments(bundle);
                        fragments.add(videoViewPagerFragment);
                    }
                }
            }

            if (fragmentPagerAdapter == null) {
                fragmentPagerAdapter = new MyFragmentStatePagerAdapter(
                        getSupportFragmentManager(), fragments);

                videoPager.setAdapter(fragmentPagerAdapter);
            } else {
                fragmentPagerAdapter.notifyDataSetChanged();

            }
            videoPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    NBSActionInstrumentation.onPageSelectedEnter(position, this);
                    // Only ever sets the hint to true; the page scrolled away from is not reset to
                    // false here.
                    if (fragments != null && fragments.get(position) != null) {
                            fragments.get(position).setUserVisibleHint(true);
                    }
                    NBSActionInstrumentation.onPageSelectedExit();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Example: entities A, B (empty url) and C with position "1" give fragments [A, C], so
            // the pager opens on C; an index past the end is clamped by ViewPager to the last
            // page.
            videoPager.setCurrentItem(startPosition);
            // Keeps one page on each side of the current one in memory.
            videoPager.setOffscreenPageLimit(1);
        }
        // Closes the trace started at the top of onCreate, so it has to stay the last statement.
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end hooks bracket the superclass call so the monitor times just that lifecycle
        // step; onResume and onStart follow the same pattern.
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
