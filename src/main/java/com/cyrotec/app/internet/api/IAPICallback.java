package com.cyrotec.app.internet.api;

/**
 * receivedResponse runs on the request's background thread as soon as the result is known;
 * completedResponse runs afterwards on the main thread. Both get the same DataResponse.
 */
public interface IAPICallback<T> {
    void receivedResponse(IAPIRequest request, DataResponse<T> response);

    void completedResponse(IAPIRequest request, DataResponse<T> response);
}
