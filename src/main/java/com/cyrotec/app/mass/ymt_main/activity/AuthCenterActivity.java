/*
 * Shows a two-column grid of authentication status tags fetched from the server, framed by a
 * full-width spacer block at the top and bottom. Creation requires a verified phone number;
 * otherwise the user is sent to SMS verification and the page closes. Each resume fetches the tags
 * again, and the response handler rebuilds the list and stores the tag count that the grid's span
 * lookup reads to place the trailing spacer. Lifecycle overrides wrap their super calls with
 * tracing instrumentation calls.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.viewItem.BlockViewItem;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.StatusBarUtil;
import com.cyrotec.app.plugin.common.util.StatusbarColorUtils;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

@PageInfo(business = "jishi", owner = "张三", pageName = "首页-认证聚合页", pageSubtitle = "")
public class AuthCenterActivity extends YmtMainActivity{
    private RecyclerView recyclerView;
    YmtCommonRecyclerAdapter adapter;
    /**
     * Number of tags in the last list given to the adapter; it stays 0 until a non-empty response
     * arrives.
     */
    int tagCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_center);
        // Unverified users leave at once and the grid is never set up; the instrumentation end
        // call is still made before returning so the create trace is closed.
        if (!PhoneNumberManager.getInstance().isPhoneVerified()) {
            PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", this);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // White status bar with dark text, matching the light page.
        StatusBarUtil.addSatusBarAndSetColor(this, Color.parseColor("#FFFFFF"), 0);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        StatusbarColorUtils.setStatusBarTextColor(this, true);
        setTitleText(getString(R.string.my_home_item_auth_center));
        setupRecyclerView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Fetching here rather than in onCreate refreshes the tags each time the page returns to
        // the foreground.
        loadAuthCenterInfo();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_auth_info);
        // Two spans per row, so each tag takes half the width unless the lookup below widens it.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Example: with 3 tags the list is spacer, 3 tags, spacer at positions 0 to 4, so
            // positions 0 and 4 get both spans and positions 1 to 3 get one each.
            @Override
            public int getSpanSize(int position) {
                // the leading and trailing spacer blocks span the full row
                if (position == 0 || position == tagCount + 1)
                    return 2;
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty; content arrives only through updateData in the fetch callback.
        adapter = new YmtCommonRecyclerAdapter(this, layoutManager);
        recyclerView.setAdapter(adapter);
    }


    private void loadAuthCenterInfo() {
        showProgressDialogV2();
        api.fetch(new UserInfoApi.AuthCenterRequest(), new APICallback<UserInfoApi.AuthCenterResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                handleAuthCenterResponse(request, (UserInfoApi.AuthCenterResponse) response);
            }

            public void handleAuthCenterResponse(IAPIRequest request, UserInfoApi.AuthCenterResponse response) {
                // The dialog is dismissed before any check so it never stays open on a null or
                // error response.
                dismissProgressDialog();
                // A null or error response returns quietly, leaving whatever list the adapter
                // already shows.
                if (response == null || response.isStatusError()) {
                    return;
                }

                // One white block, sized by the px_28 dimension, is reused as both the leading and
                // the trailing spacer.
                BlockViewItem blockViewItem = new BlockViewItem(Color.WHITE, getResources().getDimensionPixelSize(R.dimen.px_28));
                List<Object> data = new ArrayList<>();
                // With no tags, neither tagCount nor the adapter changes.
                if(response.status_tags != null && !ListUtil.isEmpty(response.status_tags.center_tags_status)){
                    // Set before updateData so the span lookup sees the new count when the grid
                    // lays out the fresh list.
                    tagCount = response.status_tags.center_tags_status.size();
                    data.add(blockViewItem);
                    data.addAll(response.status_tags.center_tags_status);
                    data.add(blockViewItem);
                    adapter.updateData(data);
                }
            }

            @Override
            public void failedResponse(int statusCode, String content, Header[] headers) {
                dismissProgressDialog();
                // Unlike an error status in a completed response, a request failure shows a toast
                // and closes the page.
                super.failedResponse(statusCode, content, headers);
                ToastUtil.show("服务暂不可用, 请稍后重试");
                finish();
            }
        });
    }

    /**
     * 页面间跳转,跳转到认证聚合页
     */
    public static Intent getIntent2Me() {
        // Other screens use this intent to open the page.
        return newIntent(AuthCenterActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result code 0 is Activity.RESULT_CANCELED, so cancelling the screen started with request
        // code 1215 closes this page as well.
        if (requestCode == 1215 && resultCode == 0) {
            finish();
        }
    }


    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for tracing, then keeps the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // Reports the start to the app state monitor before the super call, then closes the start
        // trace.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    public NBSTraceUnit _nbs_trace;

}
