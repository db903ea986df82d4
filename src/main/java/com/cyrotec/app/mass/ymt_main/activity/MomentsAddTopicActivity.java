/*
 * Lets the user type one topic and returns it to the calling screen as a JSON-encoded
 * TagSuggestEntity. A text watcher restyles the finish button as the text turns blank or
 * non-blank. The button's click handler checks the text with stringFilter, wraps it in # marks,
 * sets result code 100 with the extra "input_topic" and finishes. The RxEvents binding made in
 * onCreate is released in onDestroy, and every finish runs hideImm first.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.apiEntity.TagSuggestEntity;
import com.cyrotec.app.mass.ymt_main.util.StatusBarUtil;
import com.cyrotec.app.plugin.common.ui.bar.TitleBar;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.JsonHelper;
import com.cyrotec.app.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 动态发布，添加话题
 */

@PageInfo(business = "jishi", pageName = "发布动态-话题添加", owner = "王小明", pageSubtitle = "")
@PageName("动态新增话题页面")
@PageID("page_dynamic_publish")
public class MomentsAddTopicActivity extends YmtMainActivity {

    public EditText topicInput;
    public NBSTraceUnit traceUnit;
    private View rootView;
    private TitleBar titleBar;
    private Button finishButton;
    private UnBinder unBinder;
    private YmtTextWatcher textWatcher;

    @Override
    public void onCreate(Bundle live) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(live);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_f2f2f2), 0);
        StatusBarUtil.setLightMode(this, true);
        // The layout is inflated with no parent and set as the whole content view; initViews must
        // run after setContentView because it looks up views by id.
        rootView = getLayoutInflater().inflate(R.layout.activity_moments_add_topic_layout, null, false);
        setContentView(rootView);
        initViews();
        unBinder = RxEvents.getInstance().binding(this);

        NBSAppInstrumentation.activityCreateEndIns();

    }

    private void initViews() {
        topicInput = findViewById(R.id.et_topic);
        finishButton = findViewById(R.id.bt_finish);
        titleBar = findViewById(R.id.topic_title);
        titleBar.setBackgroundResource(R.color.color_f2f2f2);
        titleBar.getActionButton().setVisibility(View.GONE);
        this.setTitleText("添加话题");
        // The watcher reaches the activity only through a WeakReference, so the listener attached
        // to topicInput does not by itself keep this activity reachable.
        textWatcher = new YmtTextWatcher(this);
        topicInput.addTextChangedListener(textWatcher);

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Taps that come too soon after a previous one are dropped. Every early return
                // here and below still calls onClickEventExit to pair with onClickEventEnter.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/MomentsAddTopicActivity$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                String editString = topicInput.getText().toString();
                // stringFilter removes every disallowed character, so the text passes only if
                // filtering leaves it unchanged. For example, "abc12" stays "abc12" and is
                // accepted, while "abc 12" becomes "abc12" and shows the hint.
                String inputString = stringFilter(editString);
                // Only zero-length text is rejected silently. Whitespace-only text reaches the
                // next check and fails it, because filtering removes the spaces.
                if (TextUtils.isEmpty(editString)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                } else if (!topicInput.getText().toString().equals(inputString)) {
                    ToastUtil.showHint("只能包含汉字、数字或英文字母");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                TagSuggestEntity tagSuggestEntity = new TagSuggestEntity();
                // The id is the current time in milliseconds modulo 100, so it falls between 0 and
                // 99; a time ending in ...4567 gives 67.
                tagSuggestEntity.id = (int) (System.currentTimeMillis() % 100);
                tagSuggestEntity.name = "#" + topicInput.getText().toString() + "#";
                tagSuggestEntity.type = "local";
                Intent intent = new Intent();
                // The caller receives the entity as JSON under "input_topic" with result code 100,
                // not RESULT_OK, so its result handling must test for 100.
                intent.putExtra("input_topic", JsonHelper.toJson(tagSuggestEntity));
                setResult(100, intent);
                MomentsAddTopicActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void finish() {
        // hideImm runs before super.finish, so every path that finishes this activity, including
        // the finish button, goes through it first.
        hideImm();
        super.finish();
    }

    /**
     * Removes every character outside a-z, A-Z, 0-9 and U+4E00 to U+9FA5, then trims. input must be
     * non-null.
     */
    public static String stringFilter(String input) {
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(input);
        return m.replaceAll("").trim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (topicInput != null) {
            topicInput.clearFocus();
            topicInput = null;
        }
        // The isUnbind check keeps an already released binding from being unbound a second time.
        if (unBinder != null && !unBinder.isUnbind()) {
            unBinder.unbind();
        }
    }

    /**
     * Restyles the finish button from the trimmed text. Any non-whitespace character gives the
     * highlighted background and makes the button clickable, for example " a ". Empty or
     * whitespace-only text, for example "   ", gives the grey background and makes it unclickable.
     */
    private static class YmtTextWatcher implements TextWatcher {
        public WeakReference<MomentsAddTopicActivity> activityRef;

        public YmtTextWatcher(MomentsAddTopicActivity activity) {
            this.activityRef = new WeakReference<MomentsAddTopicActivity>(activity);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Returns without effect once the activity is gone, so late text events never touch
            // its views.
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            MomentsAddTopicActivity mAavtivity = activityRef.get();

            if (s.toString().trim().length() > 0) {
                mAavtivity.finishButton.setBackgroundResource(R.drawable.bg_circle_23be9f_px4);
                mAavtivity.finishButton.setClickable(true);
            } else if (s.toString().trim().length() == 0) {
                mAavtivity.finishButton.setBackgroundResource(R.drawable.bg_b7b7b7_corners_px_4);
                mAavtivity.finishButton.setClickable(false);
            }
        }
    }


    /**
     * Builds the launch intent through newIntent with this class as the target, so callers can
     * start the page without naming the class.
     */
    public static Intent getIntent2Me() {
        Class<?> targetCls = MomentsAddTopicActivity.class;
        Intent intent = MomentsAddTopicActivity.newIntent(targetCls);

        return intent;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This override and the lifecycle overrides below only wrap the matching super call with
        // NBS agent reports of key presses and of restart, resume, start and stop timing.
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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        
        NBSAppInstrumentation.activityResumeEndIns();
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
