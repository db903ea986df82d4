package com.cyrotec.app.internet.api;

import android.util.Log;

import org.apache.http.Header;

/**
 * Callback of API.fetch, run on the main thread. completedResponse gets every parsed answer,
 * including one whose status is an error (callers check isStatusError()); failedResponse gets
 * transport and HTTP errors (statusCode 0 when no HTTP answer came).
 * The default completedResponse hands the answer on to completedResponse(request, T), whose
 * default hands it on to handleResponse.
 */
public abstract class APICallback<T> {
    private Header[] headers;

    public void completedResponse(IAPIRequest request, IAPIResponse response) {
        completedResponse(request, (T) response);
    }

    public void completedResponse(IAPIRequest request, T response) {
        handleResponse(request, response);
    }

    public void handleResponse(IAPIRequest request, T response) {
    }

    public void failedResponse(int statusCode, String message, Header[] headers) {
        Log.w("APICallback", "request failed: " + statusCode + " " + message);
    }

    /** Value of a header of the last answer, or null. */
    public String getHeaders(String name) {
        if (headers != null) {
            for (Header header : headers) {
                if (header.getName().equalsIgnoreCase(name)) {
                    return header.getValue();
                }
            }
        }
        return null;
    }

    /** Set by API before the callback runs. */
    public void setHeaders(Header[] headers) {
        this.headers = headers;
    }
}
