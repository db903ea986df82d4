// Stand-in for the NetworkBench (Tingyun) APM agent's NBSJSONArrayInstrumentation: prints the array.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;

public class NBSJSONArrayInstrumentation {
    public static String toString(JSONArray array) {
        return array.toString();
    }
}
