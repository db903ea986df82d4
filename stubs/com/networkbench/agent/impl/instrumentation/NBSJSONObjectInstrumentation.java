// Stand-in for the NetworkBench (Tingyun) APM agent's NBSJSONObjectInstrumentation: parses the JSON.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {
    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }
}
