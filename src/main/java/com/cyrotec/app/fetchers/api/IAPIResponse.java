package com.cyrotec.app.fetchers.api;

/**
 * A parsed answer; isStatusError() is true when the server's status says the call failed.
 */
public interface IAPIResponse {
    boolean isStatusError();
}
