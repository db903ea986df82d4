package com.cyrotec.app.fetchers.api;

import com.cyrotec.app.fetchers.DataResponse;

/**
 * Receives the result of a fetch on the main thread: completedResponse when an answer was parsed
 * (its status may still be an error), failedResponse when the request or the parsing failed.
 */
public interface IAPICallback<T> {
    void completedResponse(IAPIRequest request, DataResponse<T> response);

    void failedResponse(IAPIRequest request, DataResponse<T> response);
}
