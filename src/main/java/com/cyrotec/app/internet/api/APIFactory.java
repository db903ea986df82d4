package com.cyrotec.app.internet.api;

import com.cyrotec.app.internet.API;

/**
 * Gives a page (or its view/presenter) the API object it sends its requests with.
 */
public class APIFactory {
    public static API getApiInstance(Object page) {
        return new API(page);
    }
}
