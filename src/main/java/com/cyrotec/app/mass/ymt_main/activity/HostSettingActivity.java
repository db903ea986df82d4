/*
 * Shows a preference screen where the user picks the app's backend host from a fixed list. The
 * constructor opens a private SharedPreferences file through the YmtPluginApp singleton. onCreate
 * inflates the screen, fills the "setAppHost" list and shows the saved host as its summary. When
 * the user picks a host, the listener sends it to JsScope, updates the summary and saves it under
 * the same key, so the next visit shows the choice. The other overrides only wrap the superclass
 * lifecycle calls in tracing hooks.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.manager.JsScope;
import com.cyrotec.app.stat.annotation.PageName;

@PageName("appdomain设置")
@NBSInstrumented
public class HostSettingActivity extends PreferenceActivity {

    /**
     * Filled in the constructor, so it is ready before onCreate reads it and before the change
     * listener writes to it.
     */
    SharedPreferences preferences;

    public NBSTraceUnit traceUnit;

    /**
     * Parallel to hostValues: the label at index i is shown for the value at index i, so the two
     * arrays must keep the same order and length.
     */
    private static final String[] hostLabels = {"(后端开发环境)app.dev-host-001.example",
            "(联调环境)igfw.example",
            "gfwdev.test.example",
            "s1gfw.example",
            "s2gfw.example",
            "s3gfw.example",
            "liantiao-gfw.example",
            "gfw.qa-host-qa005.example",
            "gfw.example"};
    private static final String[] hostValues = {"app.dev-host-001.example",
            "igfw.example",
            "gfwdev.test.example",
            "s1gfw.example",
            "s2gfw.example",
            "s3gfw.example",
            "liantiao-gfw.example",
            "gfw.qa-host-qa005.example",
            "gfw.example"};

    ListPreference hostPreference;

    public HostSettingActivity() {
        // AppMethodBeat.i and AppMethodBeat.o wrap each method body with the same id, and every
        // exit path has to reach the matching o call.
        AppMethodBeat.i(76381);
        // The activity has no usable context of its own while its constructor runs, so this relies
        // on the YmtPluginApp instance already existing.
        preferences = YmtPluginApp.getInstance().getSharedPreferences("com.cyrotec.app.mass_preferences", Context.MODE_PRIVATE);
        AppMethodBeat.o(76381);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(76382);
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        setTheme(android.R.style.Theme_Holo_Light);

        // The XML must be inflated before findPreference, or the lookup on the next line finds
        // nothing.
        addPreferencesFromResource(R.xml.fragment_host_setting);

        // The cast requires the XML entry keyed "setAppHost" to be a ListPreference; if it were
        // missing, setEntries would throw a NullPointerException.
        hostPreference = (ListPreference) findPreference("setAppHost");
        hostPreference.setEntries(hostLabels);
        hostPreference.setEntryValues(hostValues);

        // Returns an empty string when nothing has been saved yet, so the summary is blank on the
        // first visit.
        String hostValue = preferences.getString("setAppHost", "");
        hostPreference.setSummary(hostValue);
        hostPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                AppMethodBeat.i(76425);
                // The new value is sent to JsScope first, then shown and saved; picking the second
                // label applies, displays and stores the second entry of hostValues.
                JsScope.setAppHost(null, (String) newValue);
                hostPreference.setSummary((String) newValue);
                // apply() writes in the background, so the saved value may reach disk after the
                // listener returns.
                preferences.edit().putString("setAppHost", (String) newValue).apply();

                AppMethodBeat.o(76425);
                // Returning true lets the ListPreference accept the new selection; false would
                // keep the old one.
                return true;
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
        AppMethodBeat.o(76382);
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppMethodBeat.i(76384);
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // The key is reported to the tracing agent first, then default handling decides the
        // result, which is passed through unchanged.
        boolean handled = super.onKeyDown(keyCode, event);
        AppMethodBeat.o(76384);
        return handled;
    }

    @Override
    protected void onStart() {
        AppMethodBeat.i(76385);
        // The tracer is told the activity started before super.onStart, and the end hook runs
        // after it, so the hooks bracket the framework call.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
        AppMethodBeat.o(76385);
    }

    @Override
    protected void onRestart() {
        AppMethodBeat.i(76383);
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
        AppMethodBeat.o(76383);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.i(76387);
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
        AppMethodBeat.o(76387);
    }

    @Override
    protected void onStop() {
        AppMethodBeat.i(76386);
        // The stop is recorded before super.onStop, and no end hook follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        AppMethodBeat.o(76386);
    }
}
