package com.cyrotec.app.internet.api;

/**
 * Result given to an IAPICallback: success is true when an answer was received and parsed
 * (responseData; its status may still be an error), false when the request failed.
 */
public class DataResponse<T> extends com.cyrotec.app.fetchers.DataResponse<T> {
    public boolean success;
}
