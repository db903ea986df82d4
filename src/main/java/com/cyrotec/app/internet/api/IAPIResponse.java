package com.cyrotec.app.internet.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An answer of the API server. The API layer creates it with its no-argument constructor and
 * fills it from the JSON answer with populateUsingJSONObject.
 */
public interface IAPIResponse extends com.cyrotec.app.fetchers.api.IAPIResponse {
    void populateUsingJSONObject(JSONObject jsonObject) throws JSONException;
}
