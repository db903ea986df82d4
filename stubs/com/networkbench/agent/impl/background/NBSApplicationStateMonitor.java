// Stand-in for the NetworkBench (Tingyun) APM agent's NBSApplicationStateMonitor: the agent is not
// served here, and the app does not need its monitoring, so the calls do nothing.
package com.networkbench.agent.impl.background;

public class NBSApplicationStateMonitor {
    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted(String name) {
    }

    public void activityStopped(String name) {
    }
}
