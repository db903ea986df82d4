package com.cyrotec.app.mass.pluginConnector;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;

import org.apache.http.Header;

/**
 * Callback of the older connector's requests: the answer, or the failure's status and message.
 */
public abstract class APICallback<T extends IAPIResponse> {

    public abstract void completedResponse(IAPIRequest request, T response);

    public void failedResponse(int status, String message, Header[] headers) {
    }
}
