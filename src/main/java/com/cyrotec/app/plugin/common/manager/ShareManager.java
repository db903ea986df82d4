package com.cyrotec.app.plugin.common.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.cyrotec.app.application.BaseYMTApp;

import java.util.UUID;

/**
 * Sharing and WeChat login go through the WeChat app, which is another module's service; here
 * WeChat is taken as not installed unless its package is on the device, and nothing is sent.
 */
public class ShareManager {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    /** The state of the last login request; a login answer with another state is not ours. */
    public static String randomWechatState = "";

    static boolean isWechatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void notInstalled(Context context) {
        Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
    }

    /** Asks WeChat for a login; without WeChat the user is told so and no answer comes. */
    public static void wechatLogin() {
        randomWechatState = UUID.randomUUID().toString();
        Context context = BaseYMTApp.getContext();
        if (!isWechatInstalled(context)) {
            notInstalled(context);
        }
    }

    public static class ShareBuilder {
        private Activity activity;
        private int share_target;
        private int share_type;
        private int share_style;
        private String arg;
        private String share_url;

        public ShareBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public ShareBuilder setShare_target(int share_target) {
            this.share_target = share_target;
            return this;
        }

        public ShareBuilder setShare_type(int share_type) {
            this.share_type = share_type;
            return this;
        }

        public ShareBuilder setShare_style(int share_style) {
            this.share_style = share_style;
            return this;
        }

        public ShareBuilder setArg(String arg) {
            this.arg = arg;
            return this;
        }

        public ShareBuilder setShare_url(String share_url) {
            this.share_url = share_url;
            return this;
        }

        /** Shares through WeChat; without WeChat the user is told so. */
        public ShareBuilder build() {
            Context context = activity != null ? activity : BaseYMTApp.getContext();
            if (!isWechatInstalled(context)) {
                notInstalled(context);
            }
            return this;
        }

        public String getShareUrl() {
            return share_url;
        }
    }
}
