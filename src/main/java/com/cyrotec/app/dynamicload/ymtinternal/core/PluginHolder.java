/*
 * Lazily builds a single, read-only map from package name to PluginPackage. Its only entry is the
 * application's own package, read from the package manager. PluginManager looks plugins up in this
 * map.
 */
package com.cyrotec.app.dynamicload.ymtinternal.core;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.dynamicload.entity.PluginPackage;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The plugins loaded in this process by package name. This build holds one plugin: the
 * application's own package; the other modules' plugins are the host's.
 */
public class PluginHolder {

    private static PluginHolder instance;

    public final Map<String, PluginPackage> loadedPlugins;

    /**
     * Needs BaseYMTApp.getApp() to be set, so the first getInstance must come after the
     * application's onCreate.
     */
    private PluginHolder(BaseYMTApp app) {
        Map<String, PluginPackage> plugins = new LinkedHashMap<>();
        String packageName = app.getPackageName();
        PackageInfo info;
        try {
            info = app.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("own package not installed", e);
        }
        // A null versionName is stored as "", so PluginPackage.toString never shows "null".
        plugins.put(packageName, new PluginPackage(packageName, app, info.versionCode,
                info.versionName == null ? "" : info.versionName));
        // Callers get loadedPlugins directly, so the map is made unmodifiable.
        loadedPlugins = Collections.unmodifiableMap(plugins);
    }

    /**
     * synchronized so that two threads asking at once still build only one holder.
     */
    public static synchronized PluginHolder getInstance() {
        if (instance == null) {
            instance = new PluginHolder(BaseYMTApp.getApp());
        }
        return instance;
    }
}
