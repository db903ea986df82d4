package com.cyrotec.app.dynamicload;

import android.content.pm.PackageInfo;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.dynamicload.entity.PluginPackage;
import com.cyrotec.app.dynamicload.ymtinternal.core.PluginHolder;
import com.cyrotec.app.plugin.common.fragment.BaseWeexFragment;

import java.util.Map;

/**
 * Finds plugins and makes their fragments. Only plugins in PluginHolder are here; a page of
 * another plugin is the host's, so it answers null for it.
 */
public class PluginManager {

    private static final String TAG = "PluginManager";
    private static final PluginManager instance = new PluginManager();

    public static PluginManager getInstance() {
        return instance;
    }

    public Map<String, PluginPackage> getLoadedPlugins() {
        return PluginHolder.getInstance().loadedPlugins;
    }

    public PluginPackage getPlugin(String packageName) {
        return getLoadedPlugins().get(packageName);
    }

    /** Plugins are not loaded at run time here: one that is not in this build stays absent. */
    public void loadPlugin(String packageName) {
        if (getPlugin(packageName) == null) {
            Log.i(TAG, "plugin not in this build: " + packageName);
        }
    }

    /** This application's own plugin. */
    public PluginPackage getPluginInfo() {
        return getPlugin(BaseYMTApp.getContext().getPackageName());
    }

    public PackageInfo getPluginPackageInfo() {
        BaseYMTApp app = BaseYMTApp.getApp();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("own package not installed", e);
        }
    }

    /** The fragment className of the plugin, or null when the plugin is not loaded. */
    public BaseWeexFragment loadFragment(String packageName, String className) {
        try {
            return (BaseWeexFragment) createPluginFragment(packageName, className);
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.w(TAG, "cannot load " + className, e);
            return null;
        }
    }

    public Fragment createPluginFragment(String packageName, String className) throws ReflectiveOperationException {
        if (getPlugin(packageName) == null) {
            Log.i(TAG, "fragment of a plugin not in this build: " + packageName + "/" + className);
            return null;
        }
        return (Fragment) Class.forName(className).getDeclaredConstructor().newInstance();
    }
}
