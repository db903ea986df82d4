/*
 * Holds one loaded plugin's package name, Application, version code and version name. PluginHolder
 * builds it from the package manager's info for the app's own package.
 */
package com.cyrotec.app.dynamicload.entity;

import android.app.Application;

/**
 * A plugin loaded in this process: its package, its application and its version.
 */
public class PluginPackage {
    public final int version;
    public final String versionName;
    private final String packageName;
    private final Application application;

    public PluginPackage(String packageName, Application application, int version, String versionName) {
        this.packageName = packageName;
        this.application = application;
        this.version = version;
        this.versionName = versionName;
    }

    public String getPackageName() {
        return packageName;
    }

    public Application getApplication() {
        return application;
    }

    @Override
    public String toString() {
        // For example, versionName "2.1" and version 30 give "2.1 (30)".
        return versionName + " (" + version + ")";
    }
}
