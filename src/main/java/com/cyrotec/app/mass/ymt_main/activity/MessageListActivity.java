/*
 * Shows the message screen by embedding a MessageDialogsFragment, flagged as not hosted in the
 * main activity, into the layout's container, and makes the recent-call entry open
 * RecentCallActivity.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.os.Bundle;
import android.view.View;

import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.sdk.chat.main.fragment.MessageDialogsFragment;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * 消息列表页面，包含消息列表和最近通话。
 */

@PageID(value = "message_list_page")
@PageName(value = "消息列表页面")
public class MessageListActivity extends YmtMainActivity {

    private View recentCallView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);

        // initView must run before initFragment, because initFragment sets a click listener on
        // recentCallView, which stays null until initView assigns it.
        initView();
        initFragment();
    }

    private void initView() {
        recentCallView = findViewById(R.id.view_recent_call);
        setTitleText("消息");
    }

    private void initFragment() {
        MessageDialogsFragment fragment = new MessageDialogsFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_in_mainactivity", false);
        fragment.setArguments(args);
        // commitAllowingStateLoss does not throw if the activity state has already been saved, but
        // the add can then be lost when the state is restored.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commitAllowingStateLoss();
        recentCallView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalLog.log(v);
                startActivity(createIntent(RecentCallActivity.class));
            }
        });
    }
}
