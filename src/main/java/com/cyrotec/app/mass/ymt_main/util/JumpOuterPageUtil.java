/*
 * Opens a target described by a string. An empty or null string opens this app's system details
 * settings page. Strings starting with "ymt" or "http" go straight to PluginWorkHelper.jump.
 * "intent:" URIs are parsed and started from the current activity. Any other string also goes to
 * PluginWorkHelper.jump, and if that throws, a toast is shown and a device report is serialized in
 * the background and uploaded. Two private helpers build an explicit component Intent and split a
 * query string into a map.
 */
package com.cyrotec.app.mass.ymt_main.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.tencent.bugly.crashreport.BuglyLog;
import com.cyrotec.app.apm.UploadExceptionUtils;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.apiEntity.DeviceInfoEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.util.OSUtil;
import com.cyrotec.app.util.ToastUtil;

import java.net.URISyntaxException;
import java.util.HashMap;

public class JumpOuterPageUtil {
    /**
     * 跳转第三方页面
     *
     * @param uri schema的URI
     */
    public static void jumpToPage(String uri) {
        if (TextUtils.isEmpty(uri)) {
            Intent intent = new Intent();
            // GINGERBREAD and later use the details settings action with a "package:" URI; FROYO
            // and earlier name the old settings class directly. Because these are consecutive API
            // levels, exactly one branch applies.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", BaseYMTApp.getApp().getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", BaseYMTApp.getApp().getPackageName());
            }
            // Starting from the current activity means no new-task flag is needed, but a current
            // activity must exist.
            BaseYMTApp.getApp().getCurrentActivity().startActivity(intent);
        } else {
            if (!(uri.startsWith("ymt") || uri.startsWith("http"))) {
                if (uri.startsWith("intent:")) {
                    try {
                        // An "intent:" URI is parsed into an Intent and started directly. Syntax
                        // errors and a missing target activity are caught here.
                        Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
                        BaseYMTApp.getApp().getCurrentActivity().startActivity(intent);
                    } catch (URISyntaxException | ActivityNotFoundException e) {
                        LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/util/JumpOuterPageUtil");
                        e.printStackTrace();
                    }
                } else {

                    try {
                        // Any Throwable from the jump is caught here, and the code falls back to a
                        // toast and a device report.
                        PluginWorkHelper.jump(uri);
                    } catch (Throwable e) {
                        LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/util/JumpOuterPageUtil");
                        e.printStackTrace();

                        try {
                            // Huawei devices get a whitelist hint; other devices, or a failing OS
                            // check, get the generic message.
                            if (OSUtil.getInstance().isHuawei()) {
                                ToastUtil.show("跳转失败。请到“设置-省电管理-纯净后台白名单");
                            } else {
                                ToastUtil.show("打开设置失败了，请参考图片手动开启~");
                            }
                        } catch (Exception e1) {
                            LocalLog.log(e1, "com/cyrotec/app/mass/ymt_main/util/JumpOuterPageUtil");
                            e1.printStackTrace();
                            ToastUtil.show("打开设置失败了，请参考图片手动开启~");
                        }

                        final DeviceInfoEntity entity = new DeviceInfoEntity();
                        entity.brand = Build.BRAND;
                        entity.model = Build.MODEL;
                        try {
                            // If the OS version lookup throws, os_version stays unset and the
                            // report is still sent.
                            entity.os_version = OSUtil.getInstance().getOsVersion();
                        } catch (Exception e2) {
                            LocalLog.log(e2, "com/cyrotec/app/mass/ymt_main/util/JumpOuterPageUtil");
                            e2.printStackTrace();
                        }
                        entity.customer_id = "" + UserInfoManager.getInstance().getCustomerId();
                        entity.origin = Build.FINGERPRINT;
                        // Gson serialization runs on a background thread, and the upload runs back
                        // on the main thread in onPostExecute.
                        new AsyncTask() {
                            @Override
                            protected Object doInBackground(Object[] params) {
                                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/util/JumpOuterPageUtil$1", "AsyncTask");
                                return NBSGsonInstrumentation.toJson(new Gson(), entity);
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                                String json = (String) o;
                                //upload this to bugly
                                try {
                                    // Here e is the Throwable caught from the jump, attached to
                                    // the Bugly log together with the device JSON.
                                    BuglyLog.e("open_whitelist_exception", json, e);
                                    UploadExceptionUtils.getInstance().upload(new Exception("open_whitelist_exception" + json));
                                } catch (Exception e) {
                                    LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/util/JumpOuterPageUtil$1");
                                    e.printStackTrace();
                                }
                            }
                        }.execute();
                    }
                }

            } else {
                // This direct jump has no try block, so exceptions from it reach the caller.
                PluginWorkHelper.jump(uri);
            }
        }
    }

    /**
     * Builds an explicit Intent for the given component and adds each map entry as a String extra;
     * a null map gives an Intent without extras.
     */
    private static Intent buildComponentIntent(String packageName, String className, HashMap<String, String> paramsMap) {
        ComponentName component = new ComponentName(packageName, className);
        Intent intent = new Intent();
        intent.setComponent(component);
        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                intent.putExtra(key, paramsMap.get(key));
            }
        }
        return intent;
    }

    /**
     * 解析uri中的查询参数并转换为hashmap
     */
    private static HashMap<String, String> parseQueryParams(String query) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        // Splits on "&" and then on "=", and values that contain "=" are joined back together. For
        // example, "a=1&b=x=y" gives {a:1, b:"x=y"}. Pieces without a value, such as "c" or "c=",
        // are dropped because split discards trailing empty strings. For a repeated key, the last
        // occurrence wins.
        String[] params = query.split("\\&");
        if (params.length > 0) {
            for (int i = 0; i < params.length; i++) {
                String param = params[i];
                if (param != null) {
                    String[] keyValue = param.split("\\=");
                    if (keyValue.length == 2) {
                        paramsMap.put(keyValue[0], keyValue[1]);
                    } else if (keyValue.length >= 3) {
                        String value = "";
                        for (int j = 1; j < keyValue.length - 1; j++) {
                            value += keyValue[j] + "=";
                        }
                        value += keyValue[keyValue.length - 1];
                        paramsMap.put(keyValue[0], value);
                    }
                }
            }
        }
        return paramsMap;
    }

}
