// Stand-in for the NetworkBench (Tingyun) APM agent's NBSTraceEngine: tracing is a no-op.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {
    public static void startTracing(String name) {
    }

    public static void startTracingInFragment(String name) {
    }
}
