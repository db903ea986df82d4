// Stand-in for the NetworkBench (Tingyun) APM agent's NBSTraceUnit (only used as a field type).
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
