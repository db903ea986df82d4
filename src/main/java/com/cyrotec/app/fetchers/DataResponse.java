package com.cyrotec.app.fetchers;

/**
 * What a fetch hands to its callback: the parsed response, or null when the request failed.
 */
public class DataResponse<T> {
    public T responseData;
}
