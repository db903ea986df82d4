package com.cyrotec.app.mass.ymt_main.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyrotec.app.BaseAppConstants;
import com.cyrotec.app.activityBase.YmtFragmentPagerAdapter;
import com.cyrotec.app.dynamicload.PluginManager;
import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.mass.ymt_main.fragment.CrashListFragment;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.view.DialogPlus;
import com.cyrotec.app.plugin.common.view.MaterialEditText;
import com.cyrotec.app.plugin.common.view.PagerSlidingTabStrip;
import com.cyrotec.app.util.NetUtil;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@PageName(value = "异常日志查看|异常日志列表页面")
@PageID(value = "page_crash")
public class CrashListActivity extends YmtMainActivity implements View.OnClickListener {
    public static final String CONFIG_URL = "http://config-server.example/static/config/index.html";

    private static JoinPoint.StaticPart onCreatePoint = null;
    private static JoinPoint.StaticPart versionExceptionPoint = null;
    private static JoinPoint.StaticPart resumeExceptionPoint = null;
    private static JoinPoint.StaticPart onResumePoint = null;
    private static JoinPoint.StaticPart onClickPoint = null;

    static {
        // This runs after the five fields above are set to null, so the parts it builds are kept.
        // Static initializers run in the order they are written.
        initJoinPoints();
    }

    public static Intent getIntent2Me(Context ctx) {
        return newIntent(CrashListActivity.class);
    }

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private String[] tabTitles = {"开发", "测试", "线上"};
    private MyListAdapter adapter;
    DialogPlus proxyDialog;
    private View proxyView;
    MaterialEditText hostEdit;
    MaterialEditText portEdit;

    private SparseArray<CrashListFragment> fragments = new SparseArray<>();

    /**
     * Builds each static join point description once for the class. Every lifecycle and click
     * wrapper passes one of them to Factory.makeJP.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("CrashListActivity.java", CrashListActivity.class);
        onCreatePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.ymt_main.activity.CrashListActivity",
                "android.os.Bundle", "bundle", "", "void"), 68);
        versionExceptionPoint = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.ymt_main.activity.CrashListActivity",
                "java.lang.Exception", "<missing>"), 78);
        resumeExceptionPoint = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.ymt_main.activity.CrashListActivity",
                "java.lang.Throwable", "e"), 256);
        onResumePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.cyrotec.app.mass.ymt_main.activity.CrashListActivity", "",
                "", "", "void"), 253);
        onClickPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.activity.CrashListActivity",
                "android.view.View", "v", "", "void"), 268);
    }

    /**
     * The real onCreate work, reached through EventHandler.aroundLifecycle. The layout must be set
     * before initViews, which looks its views up by ID.
     */
    static final void onCreateBody(CrashListActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_crash_list);
        activity.initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onCreate only hands the work to aroundLifecycle. The state array must stay in the order
        // {activity, bundle, join point} that CrashListActivity$AjcClosure1 reads.
        JoinPoint point = Factory.makeJP(onCreatePoint, this, this, savedInstanceState);
        EventHandler handler = EventHandler.getInstance();
        Object[] state = {this, savedInstanceState, point};
        handler.aroundLifecycle(new CrashListActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    private void initViews() {
        String version = "";
        // If the app version can't be read, the title is empty. If only the plugin version fails,
        // the title keeps the app version without the suffix. Example: "1.2" and "3" give "1.2.3".
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            version += "." + PluginManager.getInstance().getPluginPackageInfo().versionName;
        } catch (Exception e) {
            // The failure is reported through EventHandler and the screen is still built.
            JoinPoint point = Factory.makeJP(versionExceptionPoint, this, null, e);
            EventHandler.getInstance().handleException(point);
        }

        setTitleText(version);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.ps_tab);
        tabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.px_32));
        tabStrip.setTextColorResource(R.color.color_black_2);
        tabStrip.setTabSelectTextColor(getResources().getColor(R.color.cgn));
        tabStrip.setDividerWidth(getResources().getDimensionPixelSize(R.dimen.px_1));

        viewPager = (ViewPager) findViewById(R.id.vp_client);
        adapter = new MyListAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // With three pages and a limit of 3, every tab stays alive once it has been created.
        viewPager.setOffscreenPageLimit(3);
        tabStrip.setViewPager(viewPager);

        // The right button stays hidden until fetchConfig gets a 200 reply. showSettingsGroup then
        // reveals it.
        getRightBtn().setVisibility(View.GONE);
        fetchConfig();
        // A long click opens WeexSettingActivity and a plain click opens CONFIG_URL, through
        // access$600 and access$700.
        getRightBtn().setOnLongClickListener(CrashListActivity$$Lambda$1.create(this));

        getRightBtn().setOnClickListener(CrashListActivity$$Lambda$2.getInstance());

        findViewById(R.id.tv_lazyplugin_show).setOnClickListener(CrashListActivity$$Lambda$3.create(this));

        findViewById(R.id.tv_enable_encode).setOnClickListener(CrashListActivity$$Lambda$4.create(this));
    }

    // Bodies of the listeners set in initViews, called from the CrashListActivity$$Lambda classes.
    static boolean access$600(CrashListActivity activity, View view) {
        activity.startActivity(newIntent(WeexSettingActivity.class));
        // Returning true consumes the long click, so no plain click follows it.
        return true;
    }

    static void access$700(View view) {
        PluginWorkHelper.jump(CONFIG_URL);
    }

    static void access$800(CrashListActivity activity, View view) {
        activity.showPluginList();
    }

    static void access$900(CrashListActivity activity, View view) {
        activity.updateEncodeLabel(true);
    }

    /**
     * With toggle true, the shared BaseAppConstants.enableEncode flag is flipped before the label
     * is set. With false, only the label is refreshed. While the environment is 2, neither
     * happens.
     */
    private void updateEncodeLabel(boolean toggle) {
        if (YMTApp.getApp().getEnvironment() != 2) {
            Boolean encode = BaseAppConstants.enableEncode;
            if (toggle) {
                encode = !encode;
                BaseAppConstants.enableEncode = encode;
            }
            ((TextView) findViewById(R.id.tv_enable_encode)).setText(encode ? "加密中" : "未加密");
        }
    }

    // The settings group is only shown when the config page can be reached.
    private void fetchConfig() {
        // The request runs off the main thread. CrashListActivity$1 posts the UI change back to
        // it.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(new Request.Builder()
                .url(CONFIG_URL).build()).enqueue(new CrashListActivity$1(this));
    }

    /**
     * Runs on the main thread, posted from CrashListActivity$1.onResponse.
     */
    final void showSettingsGroup() {
        getRightBtn().setVisibility(View.VISIBLE);
        getRightBtn().setText("设置");
        findViewById(R.id.ll_setting_group).setVisibility(View.VISIBLE);
        updateEncodeLabel(false);
    }

    final void showPluginList() {
        // Map keys are cast to String. Each item reads "<key without package prefix> --> <value>".
        // Example: with package "a.b", key "a.b.chat" gives "chat --> ...". replace drops every
        // occurrence of the prefix, not only the leading one.
        Map<?, ?> plugins = PluginManager.getInstance().getLoadedPlugins();
        String[] pluginArr = new String[plugins.size()];
        int i = 0;
        for (Map.Entry<?, ?> entry : plugins.entrySet()) {
            pluginArr[i++] = ((String) entry.getKey()).replace(YmtMainApp.getAppContext().getPackageName() + ".", "") + " --> " + entry.getValue();
        }
        new AlertDialog.Builder(getActivity()).setItems(pluginArr, null).create().show();
    }

    private String formatIpAddress(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    /**
     * The view and its two fields are built once and reused, so text typed earlier survives later
     * openings. A new dialog is created on each call.
     */
    private void showProxyDialog() {
        if (proxyDialog == null || proxyView == null) {
            proxyView = LayoutInflater.from(this).inflate(R.layout.view_set_proxy, null);
            hostEdit = (MaterialEditText) proxyView.findViewById(R.id.et_host);
            portEdit = (MaterialEditText) proxyView.findViewById(R.id.et_port);

            // Only for network type 4 is the device address pre-filled as host. A saved host below
            // replaces it.
            if (NetUtil.getNetworkType(this) == 4) {
                WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    String ip = formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
                    hostEdit.setText(ip);
                    // Moves the cursor to the end of the pre-filled address.
                    if (hostEdit.getText() != null && !TextUtils.isEmpty(hostEdit.getText().toString())) {
                        hostEdit.setSelection(hostEdit.getText().toString().length());
                    }
                }
            }
            final String host = YmtMainApp.getMainApp().getSettings().getPreferences().getString("Proxy_host", "");
            // The port defaults to 8888 when none is saved. A non-positive port leaves the field
            // empty.
            final int port = YmtMainApp.getMainApp().getSettings().getPreferences().getInt("Proxy_port", 8888);
            if (!TextUtils.isEmpty(host)) {
                hostEdit.setText(host);
            }

            if (port > 0) {
                portEdit.setText(port + "");
            }
        }

        // Listeners are set on every call because the view outlives each dialog.
        proxyView.findViewById(R.id.btn_alert_cancel).setOnClickListener(new CrashListActivity$2(this));

        proxyView.findViewById(R.id.btn_alert_confirm).setOnClickListener(new CrashListActivity$3(this));
        // proxyDialog must point at the dialog now shown, because CrashListActivity$2 and $3
        // dismiss it.
        proxyDialog = DialogHelper.showDialog(this, proxyView);
    }

    /**
     * A throwable from selecting the tab is reported and printed, so resume still finishes.
     */
    static final void onResumeBody(CrashListActivity activity, JoinPoint point) {
        activity.super$onResume();
        try {
            // The environment value is used directly as the tab index; valid tabs are 0 to 2.
            activity.viewPager.setCurrentItem(YmtMainApp.getMainApp().getEnvironment());
        } catch (Throwable e) {
            JoinPoint exceptionPoint = Factory.makeJP(resumeExceptionPoint, activity, null, e);
            EventHandler.getInstance().handleException(exceptionPoint);
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Same hand-off as onCreate, with state {activity, join point}.
        JoinPoint point = Factory.makeJP(onResumePoint, this, this);
        EventHandler handler = EventHandler.getInstance();
        Object[] state = {this, point};
        handler.aroundLifecycle(new CrashListActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    static final void onViewClickBody(CrashListActivity activity, View v, JoinPoint point) {
        v.getId();
    }

    /**
     * Second click stage. onClick goes through aroundClick, this step goes through aroundEvent,
     * and only then onViewClickBody runs.
     */
    static final void dispatchViewClick(CrashListActivity activity, View v, JoinPoint point) {
        EventHandler handler = EventHandler.getInstance();
        Object[] state = {activity, v, point};
        handler.aroundEvent(new CrashListActivity$AjcClosure5(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        // Any throwable from the handlers is rethrown unchanged through rethrow$, without being
        // declared.
        try {
            JoinPoint point = Factory.makeJP(onClickPoint, this, this, v);
            EventHandler handler = EventHandler.getInstance();
            Object[] state = {this, v, point};
            handler.aroundClick(new CrashListActivity$AjcClosure7(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Pages are created on demand, and each fragment is stored in fragments under its position.
     */
    private class MyListAdapter extends YmtFragmentPagerAdapter {

        public MyListAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Fragments take 1-based indices: position 0 creates instance 1.
            CrashListFragment fragmentE = CrashListFragment.newInstance(position + 1);
            fragments.append(position, fragmentE);
            return fragmentE;
        }

        @Override
        public int getCount() {
            // This must match the length of tabTitles, or getPageTitle goes out of bounds.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    private String getStringRes(int res) {
        return YmtMainApp.getMainApp().getString(res);
    }

    /**
     * The unchecked cast lets any Throwable, checked or not, leave a method that declares none. It
     * never returns, so callers write "throw rethrow$(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Static bodies can't use super, so these give them the superclass lifecycle methods.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void super$onResume() {
        super.onResume();
    }
}
