/*
 * Shows a debug screen with three CrashListFragment pages in a tab strip. The title is the app
 * version joined to the plugin version, and a settings group stays hidden until a request to
 * CONFIG_URL answers 200. onCreate, onResume and each click handler build an AspectJ JoinPoint
 * from a static part made in an initJoinPoints method. Each one packs its target, arguments and
 * point into an Object array and passes an AroundClosure to EventHandler, whose run method unpacks
 * the array and calls a static body method. Plain clicks pass through aroundClick, then a dispatch
 * method that wraps the body closure in aroundEvent; the long click uses aroundEvent alone. The
 * code also shares state outside this screen: the static BaseAppConstants.enableEncode flag and
 * the Proxy_host and Proxy_port preferences.
 */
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

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

@PageName(value = "异常日志查看|异常日志列表页面")
@PageID(value = "page_crash")
public class CrashListActivity extends YmtMainActivity implements View.OnClickListener {
    /**
     * Requested once by fetchConfig to decide whether the settings group appears, and opened by
     * openConfigUrl on a plain click of the right button.
     */
    public static final String CONFIG_URL = "http://config-server.example/static/config/index.html";

    /**
     * Static parts for the join points of onCreate, the catch in initViews, the catch in
     * onResumeBody, onResume and onClick. They stay null until initJoinPoints runs from the static
     * block below, and Factory.makeJP reads them on every call.
     */
    private static JoinPoint.StaticPart onCreatePoint = null;
    private static JoinPoint.StaticPart versionExceptionPoint = null;
    private static JoinPoint.StaticPart resumeExceptionPoint = null;
    private static JoinPoint.StaticPart onResumePoint = null;
    private static JoinPoint.StaticPart onClickPoint = null;

    static {
        // Runs when the class is initialised, so the static parts are set before any instance
        // method can pass them to Factory.makeJP.
        initJoinPoints();
    }

    /**
     * Returns an intent for this activity built by newIntent from the class object alone.
     */
    public static Intent getIntent2Me(Context ctx) {
        return newIntent(CrashListActivity.class);
    }

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    /**
     * Indexed by page position in MyListAdapter.getPageTitle, so it must hold at least as many
     * entries as getCount returns.
     */
    private String[] tabTitles = {"开发", "测试", "线上"};
    private MyListAdapter adapter;
    /**
     * Set by showProxyDialog to the dialog now shown, and dismissed by both proxy button listeners
     * through their activity reference; it is null until the dialog is first shown.
     */
    DialogPlus proxyDialog;
    private View proxyView;
    /**
     * Created together with proxyView in showProxyDialog and read by
     * ProxyConfirmClickListener.saveProxySettings.
     */
    MaterialEditText hostEdit;
    MaterialEditText portEdit;

    /**
     * Filled by MyListAdapter.getItem under the 0-based page position; building a page again puts
     * the new fragment under the same key.
     */
    private SparseArray<CrashListFragment> fragments = new SparseArray<>();

    /**
     * Each makeSJP call pairs a join point kind, method execution or exception handler, with the
     * signature of the method or catch clause it describes. The resulting static parts are reused
     * by every later makeJP call in this class.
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
     * The order matters: superOnCreate sets up the activity first, then the layout is inflated,
     * because initViews looks up its views in that layout.
     */
    static final void onCreateBody(CrashListActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_crash_list);
        activity.initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onCreate only hands the work to aroundLifecycle. The state array must stay in the order
        // {activity, bundle, join point} that OnCreateBodyClosure reads.
        JoinPoint point = Factory.makeJP(onCreatePoint, this, this, savedInstanceState);
        EventHandler handler = EventHandler.getInstance();
        Object[] state = {this, savedInstanceState, point};
        handler.aroundLifecycle(new OnCreateBodyClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Builds the title, sets up the pager and tabs, starts the config check and attaches the
     * listeners for the right button and the two setting rows.
     */
    private void initViews() {
        String version = "";
        try {
            // The title joins two version names with a dot; for example, app version 3.1 and
            // plugin version 12 give 3.1.12.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            version += "." + PluginManager.getInstance().getPluginPackageInfo().versionName;
        } catch (Exception e) {
            // A failure in either lookup is reported here and the title uses whatever version
            // already holds: empty if the app lookup failed, or only the app version if the plugin
            // lookup failed.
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
        // With three pages, a limit of 3 keeps every CrashListFragment alive once it is built, so
        // swiping between tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        tabStrip.setViewPager(viewPager);

        // Hidden until showSettingsGroup makes it visible after a 200 from CONFIG_URL; the
        // listeners below are attached anyway, so they work as soon as the button appears.
        getRightBtn().setVisibility(View.GONE);
        fetchConfig();
        // A long click opens WeexSettingActivity and a plain click opens CONFIG_URL, through
        // openWeexSetting and openConfigUrl.
        getRightBtn().setOnLongClickListener(WeexSettingLongClickListener.create(this));

        getRightBtn().setOnClickListener(ConfigPageClickListener.getInstance());

        // This listener and the encode listener below each hold this activity, so their final
        // bodies act on this instance.
        findViewById(R.id.tv_lazyplugin_show).setOnClickListener(PluginListClickListener.create(this));

        findViewById(R.id.tv_enable_encode).setOnClickListener(EncodeToggleClickListener.create(this));
    }

    // Bodies of the listeners set in initViews, called from WeexSettingLongClickListener,
    // ConfigPageClickListener, PluginListClickListener and EncodeToggleClickListener.
    static boolean openWeexSetting(CrashListActivity activity, View view) {
        activity.startActivity(newIntent(WeexSettingActivity.class));
        // Returning true marks the long click as consumed, so Android does not also deliver the
        // plain click to the listener on the same button.
        return true;
    }

    static void openConfigUrl(View view) {
        // Needs no activity, which is why ConfigPageClickListener can be one shared instance.
        PluginWorkHelper.jump(CONFIG_URL);
    }

    static void openPluginList(CrashListActivity activity, View view) {
        activity.showPluginList();
    }

    static void toggleEncode(CrashListActivity activity, View view) {
        // Passes true so updateEncodeLabel flips the flag before redrawing the label.
        activity.updateEncodeLabel(true);
    }

    /**
     * With toggle false it only redraws the label from BaseAppConstants.enableEncode; with toggle
     * true it first flips that static flag, so the change outlives this activity. Nothing happens
     * when the app environment is 2. For example, with the flag false and toggle true, it stores
     * true and shows the first label.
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
        // The request runs off the main thread. ConfigCheckCallback posts the UI change back to
        // it.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(new Request.Builder()
                .url(CONFIG_URL).build()).enqueue(new ConfigCheckCallback(this));
    }

    /**
     * Runs on the main thread, posted from ConfigCheckCallback.onResponse.
     */
    final void showSettingsGroup() {
        getRightBtn().setVisibility(View.VISIBLE);
        getRightBtn().setText("设置");
        findViewById(R.id.ll_setting_group).setVisibility(View.VISIBLE);
        // Passes false so the label shows the current flag without flipping it.
        updateEncodeLabel(false);
    }

    final void showPluginList() {
        Map<?, ?> plugins = PluginManager.getInstance().getLoadedPlugins();
        // The array is sized from the map and filled in iteration order, so an empty map gives a
        // dialog with no items.
        String[] pluginItems = new String[plugins.size()];
        int i = 0;
        for (Map.Entry<?, ?> entry : plugins.entrySet()) {
            // Removes the app package name and its dot from each key. For example, key pkg.demo
            // under package pkg shows as demo --> followed by the value. Keys are cast to String,
            // and values are joined in as text.
            pluginItems[i++] = ((String) entry.getKey()).replace(YmtMainApp.getAppContext().getPackageName() + ".", "") + " --> " + entry.getValue();
        }
        // With a null item listener, tapping an entry starts no action of its own.
        new AlertDialog.Builder(getActivity()).setItems(pluginItems, null).create().show();
    }

    /**
     * Reads the int low byte first: bits 0 to 7 give the first number and bits 24 to 31 the last.
     * For example, 0x0100A8C0 yields 192.168.0.1. The final mask keeps the last part in 0 to 255
     * even when the arithmetic shift carries the sign bit.
     */
    private String formatIpAddress(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    /**
     * The view and its two fields are built only once and then kept. Later calls reuse them with
     * whatever text they hold, attach fresh button listeners and show a new dialog around the same
     * view.
     */
    private void showProxyDialog() {
        if (proxyDialog == null || proxyView == null) {
            proxyView = LayoutInflater.from(this).inflate(R.layout.view_set_proxy, null);
            hostEdit = (MaterialEditText) proxyView.findViewById(R.id.et_host);
            portEdit = (MaterialEditText) proxyView.findViewById(R.id.et_port);

            // Only for network type 4 is the host field filled with this device's Wi-Fi address,
            // with the cursor moved to the end of the text.
            if (NetUtil.getNetworkType(this) == 4) {
                WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    String ip = formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
                    hostEdit.setText(ip);
                    if (hostEdit.getText() != null && !TextUtils.isEmpty(hostEdit.getText().toString())) {
                        hostEdit.setSelection(hostEdit.getText().toString().length());
                    }
                }
            }
            // Saved preferences are read only when the view is first built. A non-empty Proxy_host
            // replaces the Wi-Fi address, Proxy_port defaults to 8888 when unset, and only a
            // positive port is written into its field.
            final String host = YmtMainApp.getMainApp().getSettings().getPreferences().getString("Proxy_host", "");
            final int port = YmtMainApp.getMainApp().getSettings().getPreferences().getInt("Proxy_port", 8888);
            if (!TextUtils.isEmpty(host)) {
                hostEdit.setText(host);
            }

            if (port > 0) {
                portEdit.setText(port + "");
            }
        }

        // Both listeners hold this activity rather than the dialog, and read proxyDialog and the
        // fields through it when clicked.
        proxyView.findViewById(R.id.btn_alert_cancel).setOnClickListener(new ProxyCancelClickListener(this));

        proxyView.findViewById(R.id.btn_alert_confirm).setOnClickListener(new ProxyConfirmClickListener(this));
        // proxyDialog must point at the dialog now shown, because ProxyCancelClickListener and ProxyConfirmClickListener
        // dismiss it.
        proxyDialog = DialogHelper.showDialog(this, proxyView);
    }

    /**
     * superOnResume runs first. Then the pager moves to the page whose index equals the main app's
     * environment value. Any Throwable from that step is reported to handleException and printed,
     * so the resume still completes.
     */
    static final void onResumeBody(CrashListActivity activity, JoinPoint point) {
        activity.superOnResume();
        try {
            activity.viewPager.setCurrentItem(YmtMainApp.getMainApp().getEnvironment());
        } catch (Throwable e) {
            JoinPoint exceptionPoint = Factory.makeJP(resumeExceptionPoint, activity, null, e);
            EventHandler.getInstance().handleException(exceptionPoint);
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Follows the same pattern as onCreate, but with a two-element state, activity then join
        // point, which OnResumeBodyClosure reads in that order.
        JoinPoint point = Factory.makeJP(onResumePoint, this, this);
        EventHandler handler = EventHandler.getInstance();
        Object[] state = {this, point};
        handler.aroundLifecycle(new OnResumeBodyClosure(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * End of the activity's own click path: the view id is read, no branch follows, and nothing on
     * screen changes.
     */
    static final void onViewClickBody(CrashListActivity activity, View v, JoinPoint point) {
        v.getId();
    }

    /**
     * Second stage of onClick, called from DispatchViewClickClosure inside aroundClick. It wraps
     * the body in aroundEvent, so each click passes both hooks in that order.
     */
    static final void dispatchViewClick(CrashListActivity activity, View v, JoinPoint point) {
        EventHandler handler = EventHandler.getInstance();
        Object[] state = {activity, v, point};
        handler.aroundEvent(new OnViewClickBodyClosure(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        // Any throwable from the handlers is rethrown unchanged through rethrow, without being
        // declared.
        try {
            JoinPoint point = Factory.makeJP(onClickPoint, this, this, v);
            EventHandler handler = EventHandler.getInstance();
            Object[] state = {this, v, point};
            handler.aroundClick(new DispatchViewClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Serves three fixed pages; the tab titles come from tabTitles by position.
     */
    private class MyListAdapter extends YmtFragmentPagerAdapter {

        public MyListAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Fragments get 1-based numbers: position 0 builds newInstance(1) and position 2
            // builds newInstance(3).
            CrashListFragment fragmentE = CrashListFragment.newInstance(position + 1);
            fragments.append(position, fragmentE);
            return fragmentE;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * Resolves the string through the main app rather than this activity.
     */
    private String getStringRes(int res) {
        return YmtMainApp.getMainApp().getString(res);
    }

    /**
     * The unchecked cast lets any Throwable, checked or not, leave a method that declares none. It
     * never returns, so callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A static body method cannot write super.onCreate, so onCreateBody and onResumeBody reach the
     * superclass through these instance helpers.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void superOnResume() {
        super.onResume();
    }

    /**
     * OkHttp calls both methods on its own worker thread, so nothing here touches views directly.
     * A failed request leaves the right button and the settings group hidden.
     */
    static class ConfigCheckCallback implements Callback{
        final CrashListActivity activity;

        ConfigCheckCallback(CrashListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }

        @Override
        public void onResponse(Call call, Response r) throws IOException {
            try {
                // Only status 200 reveals the settings; any other status keeps them hidden.
                if (r.code() == 200) {
                    // Posting to the decor view queues showSettingsGroup to run on the main
                    // thread.
                    activity.getWindow().getDecorView().post(ShowSettingsGroupAction.create(this));
                }
            } finally {
                // The body is closed in finally for every status, and also when posting throws, so
                // the response is released.
                r.body().close();
            }
        }

        /**
         * Lets ShowSettingsGroupAction reach the activity held by the callback.
         */
        static void showSettingsGroupOf(ConfigCheckCallback callback) {
            callback.activity.showSettingsGroup();
        }

        /**
         * Runnable posted from onResponse; it holds only the callback and forwards to
         * showSettingsGroupOf when the main thread runs it.
         */
        static final class ShowSettingsGroupAction implements Runnable {

            private final ConfigCheckCallback owner;
            private ShowSettingsGroupAction(ConfigCheckCallback owner) {
                this.owner = owner;
            }

            public static Runnable create(ConfigCheckCallback owner) {
                return new ShowSettingsGroupAction(owner);
            }

            @Override
            public void run() {
                ConfigCheckCallback.showSettingsGroupOf(owner);
            }
        }
    }

    /**
     * Dismisses proxyDialog through the activity. onClick wraps DispatchClickClosure in
     * aroundClick, dispatchClick wraps DismissDialogBodyClosure in aroundEvent, and
     * dismissDialogBody runs last.
     */
    static class ProxyCancelClickListener implements View.OnClickListener {
        final CrashListActivity activity;
        ProxyCancelClickListener(CrashListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            try {
                JoinPoint point = Factory.makeJP(clickPoint, this, this, view);
                EventHandler handler = EventHandler.getInstance();
                Object[] state = {this, view, point};
                handler.aroundClick(new DispatchClickClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }
        /**
         * Set by initJoinPoints from this class's static block before any onClick can pass it to
         * makeJP.
         */
        private static JoinPoint.StaticPart clickPoint = null;
        private static void initJoinPoints() {
            Factory factory = new Factory("CrashListActivity.java", ProxyCancelClickListener.class);
            clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.activity.CrashListActivity$ProxyCancelClickListener", "android.view.View", "v", "", "void"), 195);
        }

        static final void dismissDialogBody(ProxyCancelClickListener listener, View view, JoinPoint point){
            // Dismisses the dialog stored by the most recent showProxyDialog call.
            listener.activity.proxyDialog.dismiss();
        }
        private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {throw (T) th;}
        static final void dispatchClick(ProxyCancelClickListener listener, View view, JoinPoint point) {
            EventHandler handler = EventHandler.getInstance();
            Object[] state = {listener, view, point};
            handler.aroundEvent(new DismissDialogBodyClosure(state).linkClosureAndJoinPoint(69648));
        }
        static {initJoinPoints();}

        public static class DismissDialogBodyClosure extends AroundClosure {
            public DismissDialogBodyClosure(Object[] args) {
                super(args);
            }

            /**
             * Unpacks listener, view and join point in the same order that dispatchClick packs
             * them.
             */
            public Object run(Object[] args) {
                Object[] state = this.state;
                ProxyCancelClickListener listener = (ProxyCancelClickListener) state[0];
                View view = (View) state[1];
                JoinPoint point = (JoinPoint) state[2];
                ProxyCancelClickListener.dismissDialogBody(listener, view, point);
                return null;
            }
        }

        public static class DispatchClickClosure extends AroundClosure {
            public DispatchClickClosure(Object[] args) {
                super(args);
            }

            /**
             * Outer closure of the cancel path, run inside aroundClick.
             */
            public Object run(Object[] args) {
                Object[] state = this.state;
                ProxyCancelClickListener listener = (ProxyCancelClickListener) state[0];
                View view = (View) state[1];
                JoinPoint point = (JoinPoint) state[2];
                ProxyCancelClickListener.dispatchClick(listener, view, point);
                return null;
            }
        }
    }

    /**
     * Checks the two fields and stores the proxy host and port. It follows the same two-stage
     * click path as the cancel listener and ends in saveProxySettings.
     */
    static class ProxyConfirmClickListener implements View.OnClickListener{
        final CrashListActivity activity;
    ProxyConfirmClickListener(CrashListActivity activity) {
                this.activity = activity;
            }

        @Override
        public void onClick(View view) {
            try {
                JoinPoint point = Factory.makeJP(clickPoint, this, this, view);
                EventHandler handler = EventHandler.getInstance();
                Object[] state = {this, view, point};
                handler.aroundClick(new DispatchClickClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }
        /**
         * Static part for the catch in saveProxySettings; it and clickPoint are both set by
         * initJoinPoints.
         */
        private static JoinPoint.StaticPart exceptionPoint = null;
        private static JoinPoint.StaticPart clickPoint = null;
        private static void initJoinPoints() {
            Factory factory = new Factory("CrashListActivity.java", ProxyConfirmClickListener.class);
            exceptionPoint = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.ymt_main.activity.CrashListActivity$ProxyConfirmClickListener", "java.lang.Exception", "<missing>"), 211);
            clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.activity.CrashListActivity$ProxyConfirmClickListener", "android.view.View", "v", "", "void"), 201);
        }

        /**
         * An empty host or port sets an error on its field and returns with the dialog still open.
         * Otherwise the port is parsed from the trimmed text; a parse failure is reported and 8888
         * is kept. For example, " 8080 " saves 8080 and "abc" saves 8888.
         */
        static final void saveProxySettings(ProxyConfirmClickListener listener, View view, JoinPoint point){
            if(listener.activity.hostEdit == null || listener.activity.hostEdit.getText() == null || TextUtils.isEmpty(listener.activity.hostEdit.getText().toString())){
                listener.activity.hostEdit.setError("请输入服务器地址");
                return;
            }
            if(listener.activity.portEdit == null || listener.activity.portEdit.getText() == null || TextUtils.isEmpty(listener.activity.portEdit.getText().toString())){
                listener.activity.portEdit.setError("请输入端口号");
                return;
            }
            int port = 8888;
            try {
                port = Integer.parseInt(listener.activity.portEdit.getText().toString().trim());
            } catch (Exception e) {
                JoinPoint exceptionJoinPoint = Factory.makeJP(exceptionPoint, listener, null, e);
                EventHandler.getInstance().handleException(exceptionJoinPoint);
            }
            // The dialog closes before the writes. commit stores each value synchronously in two
            // separate edits, so both are saved by the time this method returns.
            listener.activity.proxyDialog.dismiss();
            // The host is trimmed before it is saved, just as the port text was.
            YmtMainApp.getMainApp().getSettings().getPreferences().edit().putString("Proxy_host", listener.activity.hostEdit.getText().toString().trim()).commit();
            YmtMainApp.getMainApp().getSettings().getPreferences().edit().putInt("Proxy_port", port).commit();
        }
        private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {throw (T) th;}
        static final void dispatchClick(ProxyConfirmClickListener listener, View view, JoinPoint point) {
            EventHandler handler = EventHandler.getInstance();
            Object[] state = {listener, view, point};
            handler.aroundEvent(new SaveProxySettingsClosure(state).linkClosureAndJoinPoint(69648));
        }
        static {initJoinPoints();}

        public static class SaveProxySettingsClosure extends AroundClosure {
            public SaveProxySettingsClosure(Object[] args) {
                super(args);
            }

            /**
             * Innermost closure of the confirm path, run inside aroundEvent.
             */
            public Object run(Object[] args) {
                Object[] state = this.state;
                ProxyConfirmClickListener listener = (ProxyConfirmClickListener) state[0];
                View view = (View) state[1];
                JoinPoint point = (JoinPoint) state[2];
                ProxyConfirmClickListener.saveProxySettings(listener, view, point);
                return null;
            }
        }

        public static class DispatchClickClosure extends AroundClosure {
            public DispatchClickClosure(Object[] args) {
                super(args);
            }

            /**
             * Outer closure of the confirm path, run inside aroundClick.
             */
            public Object run(Object[] args) {
                Object[] state = this.state;
                ProxyConfirmClickListener listener = (ProxyConfirmClickListener) state[0];
                View view = (View) state[1];
                JoinPoint point = (JoinPoint) state[2];
                ProxyConfirmClickListener.dispatchClick(listener, view, point);
                return null;
            }
        }
    }

    /**
     * Long-click listener that holds its activity. The click passes through EventHandler.aroundEvent
     * before reaching openWeexSetting.
     */
    static final class WeexSettingLongClickListener implements View.OnLongClickListener {

        private final CrashListActivity activity;
        private WeexSettingLongClickListener(CrashListActivity activity) {
            this.activity = activity;
        }

        public static View.OnLongClickListener create(CrashListActivity activity) {
            return new WeexSettingLongClickListener(activity);
        }

        @Override
        public boolean onLongClick(View view) {
            JoinPoint point = Factory.makeJP(clickPoint, this, this, view);
            EventHandler handler = EventHandler.getInstance();
            Object[] state = {this, view, point};
            // Conversions turns the Object returned by aroundEvent back into the boolean Android
            // expects; OnLongClickBodyClosure boxes that value on the way out.
            return Conversions.booleanValue(handler.aroundEvent(new OnLongClickBodyClosure(state).linkClosureAndJoinPoint(69648)));
        }
        /**
         * Set by initJoinPoints from the static block below, before any long click can reach
         * makeJP.
         */
        private static JoinPoint.StaticPart clickPoint = null;
        private static void initJoinPoints() {
            Factory factory = new Factory("<Unknown>", WeexSettingLongClickListener.class);
            clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLongClick", "com.cyrotec.app.mass.ymt_main.activity.CrashListActivity$WeexSettingLongClickListener", "android.view.View", "arg0", "", "boolean" ), 0);
        }

        /**
         * Returns the result of openWeexSetting, which is true, through the closure back to
         * onLongClick.
         */
        static final boolean onLongClickBody(WeexSettingLongClickListener listener, View view, JoinPoint point) {
            return CrashListActivity.openWeexSetting(listener.activity, view);
        }
        static {initJoinPoints();}

        public static class OnLongClickBodyClosure extends AroundClosure {
            public OnLongClickBodyClosure(Object[] args) {
                super(args);
            }

            @Override
            public Object run(Object[] args) {
                Object[] state = this.state;
                WeexSettingLongClickListener listener = (WeexSettingLongClickListener) state[0];
                View view = (View) state[1];
                JoinPoint point = (JoinPoint) state[2];
                return Conversions.booleanObject(WeexSettingLongClickListener.onLongClickBody(listener, view, point));
            }
        }
    }

    /**
     * Holds no state, so one INSTANCE serves every right button. The click ends in openConfigUrl
     * after passing aroundClick and then aroundEvent.
     */
    static final class ConfigPageClickListener implements View.OnClickListener {

        private final static ConfigPageClickListener INSTANCE = new ConfigPageClickListener();

        private ConfigPageClickListener() {
        }

        public static View.OnClickListener getInstance() {
            return INSTANCE;
        }

        @Override
        public void onClick(View view) {
            try {
                JoinPoint point = Factory.makeJP(clickPoint, this, this, view);
                EventHandler handler = EventHandler.getInstance();
                Object[] state = {this, view, point};
                // Click chain: aroundClick runs DispatchClickClosure, which calls dispatchClick. That wraps
                // OpenConfigPageClosure in aroundEvent, which finally calls openConfigPage.
                handler.aroundClick(new DispatchClickClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }
        private static JoinPoint.StaticPart clickPoint = null;
        private static void initJoinPoints() {
            Factory factory = new Factory("<Unknown>", ConfigPageClickListener.class);
            clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.activity.CrashListActivity$ConfigPageClickListener", "android.view.View", "arg0", "", "void"), 0);
        }

        /**
         * Only the view is passed on; the listener and join point are not needed to open the page.
         */
        static final void openConfigPage(ConfigPageClickListener listener, View v, JoinPoint point) {
            CrashListActivity.openConfigUrl(v);
        }
        private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {throw (T) th;}
        static final void dispatchClick(ConfigPageClickListener listener, View view, JoinPoint point) {
            EventHandler handler = EventHandler.getInstance();
            Object[] state = {listener, view, point};
            handler.aroundEvent(new OpenConfigPageClosure(state).linkClosureAndJoinPoint(69648));
        }
        static {initJoinPoints();}

        public static class OpenConfigPageClosure extends AroundClosure {
            public OpenConfigPageClosure(Object[] args) {
                super(args);
            }

            /**
             * Innermost closure of the config-page path; it unpacks listener, view and join point
             * in packing order.
             */
            public Object run(Object[] args) {
                Object[] state = this.state;
                ConfigPageClickListener listener = (ConfigPageClickListener) state[0];
                View view = (View) state[1];
                JoinPoint point = (JoinPoint) state[2];
                ConfigPageClickListener.openConfigPage(listener, view, point);
                return null;
            }
        }

        public static class DispatchClickClosure extends AroundClosure {
            public DispatchClickClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                Object[] state = this.state;
                ConfigPageClickListener listener = (ConfigPageClickListener) state[0];
                View view = (View) state[1];
                JoinPoint point = (JoinPoint) state[2];
                ConfigPageClickListener.dispatchClick(listener, view, point);
                return null;
            }
        }
    }

    /**
     * Holds its activity so that the final body, showPluginListBody, can call openPluginList on
     * it. The click follows the same aroundClick-then-aroundEvent path as the other listeners.
     */
    static final class PluginListClickListener implements View.OnClickListener {

        private final CrashListActivity activity;
        private PluginListClickListener(CrashListActivity activity) {
            this.activity = activity;
        }

        public static View.OnClickListener create(CrashListActivity activity) {
            return new PluginListClickListener(activity);
        }

        @Override
        public void onClick(View view) {
            try {
                JoinPoint point = Factory.makeJP(clickPoint, this, this, view);
                EventHandler handler = EventHandler.getInstance();
                Object[] state = {this, view, point};
                handler.aroundClick(new DispatchClickClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }
        private static JoinPoint.StaticPart clickPoint = null;
        private static void initJoinPoints() {
            Factory factory = new Factory("<Unknown>", PluginListClickListener.class);
            clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.activity.CrashListActivity$PluginListClickListener", "android.view.View", "arg0", "", "void"), 0);
        }

        static final void showPluginListBody(PluginListClickListener listener, View view, JoinPoint point) {
            CrashListActivity.openPluginList(listener.activity, view);
        }
        private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {throw (T) th;}
        static final void dispatchClick(PluginListClickListener listener, View view, JoinPoint point) {
            EventHandler handler = EventHandler.getInstance();
            Object[] state = {listener, view, point};
            handler.aroundEvent(new ShowPluginListBodyClosure(state).linkClosureAndJoinPoint(69648));
        }
        static {initJoinPoints();}

        public static class ShowPluginListBodyClosure extends AroundClosure {
            public ShowPluginListBodyClosure(Object[] args) {
                super(args);
            }

            /**
             * Innermost closure of the plugin-list path, run inside aroundEvent.
             */
            public Object run(Object[] args) {
                Object[] state = this.state;
                PluginListClickListener listener = (PluginListClickListener) state[0];
                View view = (View) state[1];
                JoinPoint point = (JoinPoint) state[2];
                PluginListClickListener.showPluginListBody(listener, view, point);
                return null;
            }
        }

        public static class DispatchClickClosure extends AroundClosure {
            public DispatchClickClosure(Object[] args) {
                super(args);
            }

            /**
             * Outer closure of the plugin-list path, run inside aroundClick.
             */
            public Object run(Object[] args) {
                Object[] state = this.state;
                PluginListClickListener listener = (PluginListClickListener) state[0];
                View view = (View) state[1];
                JoinPoint point = (JoinPoint) state[2];
                PluginListClickListener.dispatchClick(listener, view, point);
                return null;
            }
        }
    }

    /**
     * Flips the shared encode flag through toggleEncode. Click chain: aroundClick, then dispatchClick,
     * then aroundEvent, then toggleEncodeBody.
     */
    static final class EncodeToggleClickListener implements View.OnClickListener {

        private final CrashListActivity activity;
        private EncodeToggleClickListener(CrashListActivity activity) {
            this.activity = activity;
        }

        public static View.OnClickListener create(CrashListActivity activity) {
            return new EncodeToggleClickListener(activity);
        }

        @Override
        public void onClick(View view) {
            try {
                JoinPoint point = Factory.makeJP(clickPoint, this, this, view);
                EventHandler handler = EventHandler.getInstance();
                Object[] state = {this, view, point};
                handler.aroundClick(new DispatchClickClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }
        private static JoinPoint.StaticPart clickPoint = null;
        private static void initJoinPoints() {
            Factory factory = new Factory("<Unknown>", EncodeToggleClickListener.class);
            clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.activity.CrashListActivity$EncodeToggleClickListener", "android.view.View", "arg0", "", "void"), 0);
        }

        /**
         * Each click flips the flag once, so two clicks restore the original value and label.
         */
        static final void toggleEncodeBody(EncodeToggleClickListener listener, View view, JoinPoint point) {
            CrashListActivity.toggleEncode(listener.activity, view);
        }
        private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {throw (T) th;}
        static final void dispatchClick(EncodeToggleClickListener listener, View view, JoinPoint point) {
            EventHandler handler = EventHandler.getInstance();
            Object[] state = {listener, view, point};
            handler.aroundEvent(new ToggleEncodeBodyClosure(state).linkClosureAndJoinPoint(69648));
        }
        static {initJoinPoints();}

        public static class ToggleEncodeBodyClosure extends AroundClosure {
            public ToggleEncodeBodyClosure(Object[] args) {
                super(args);
            }

            /**
             * Innermost closure of the encode path, run inside aroundEvent.
             */
            public Object run(Object[] args) {
                Object[] state = this.state;
                EncodeToggleClickListener listener = (EncodeToggleClickListener) state[0];
                View view = (View) state[1];
                JoinPoint point = (JoinPoint) state[2];
                EncodeToggleClickListener.toggleEncodeBody(listener, view, point);
                return null;
            }
        }

        public static class DispatchClickClosure extends AroundClosure {
            public DispatchClickClosure(Object[] args) {
                super(args);
            }

            /**
             * Outer closure of the encode path, run inside aroundClick.
             */
            public Object run(Object[] args) {
                Object[] state = this.state;
                EncodeToggleClickListener listener = (EncodeToggleClickListener) state[0];
                View view = (View) state[1];
                JoinPoint point = (JoinPoint) state[2];
                EncodeToggleClickListener.dispatchClick(listener, view, point);
                return null;
            }
        }
    }

    /**
     * Reads state[0] as the activity, state[1] as the Bundle, which is null on a fresh launch, and
     * state[2] as the join point, matching the array built in onCreate.
     */
    public static class OnCreateBodyClosure extends AroundClosure {
        public OnCreateBodyClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = this.state;
            CrashListActivity activity = (CrashListActivity) state[0];
            Bundle savedInstanceState = (Bundle) state[1];
            JoinPoint point = (JoinPoint) state[2];
            CrashListActivity.onCreateBody(activity, savedInstanceState, point);
            return null;
        }
    }

    /**
     * Unlike the other closures, its state has two slots: the activity, then the join point.
     */
    public static class OnResumeBodyClosure extends AroundClosure {
        public OnResumeBodyClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = this.state;
            CrashListActivity activity = (CrashListActivity) state[0];
            JoinPoint point = (JoinPoint) state[1];
            CrashListActivity.onResumeBody(activity, point);
            return null;
        }
    }

    /**
     * Innermost closure of the activity's own click path, run inside aroundEvent.
     */
    public static class OnViewClickBodyClosure extends AroundClosure {
        public OnViewClickBodyClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = this.state;
            CrashListActivity activity = (CrashListActivity) state[0];
            View view = (View) state[1];
            JoinPoint point = (JoinPoint) state[2];
            CrashListActivity.onViewClickBody(activity, view, point);
            return null;
        }
    }

    /**
     * Outer closure of the activity's own click path, run inside aroundClick.
     */
    public static class DispatchViewClickClosure extends AroundClosure {
        public DispatchViewClickClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = this.state;
            CrashListActivity activity = (CrashListActivity) state[0];
            View view = (View) state[1];
            JoinPoint point = (JoinPoint) state[2];
            CrashListActivity.dispatchViewClick(activity, view, point);
            return null;
        }
    }
}
