package com.cyrotec.app.internet.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the answers: "status" 0 means success. The fields of the subclass are filled from the
 * JSON keys of the same names.
 */
public class YmtResponse implements IAPIResponse {
    /** Transient so that Gson leaves it alone (some subclasses declare their own status). */
    private transient int status;

    public int getStatus() {
        return status;
    }

    @Override
    public boolean isStatusError() {
        return status != 0;
    }

    @Override
    public void populateUsingJSONObject(JSONObject jsonObject) throws JSONException {
        status = jsonObject.optInt("status", 0);
        final YmtResponse self = this;
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(getClass(), (InstanceCreator<YmtResponse>) type -> self)
                .create();
        try {
            gson.fromJson(jsonObject.toString(), getClass());
        } catch (JsonParseException e) {
            throw new JSONException(getClass().getName() + ": " + e.getMessage());
        }
    }
}
