package com.cyrotec.app.fetchers.api;

/**
 * A request that a fetcher can send.
 */
public interface IAPIRequest {
}
