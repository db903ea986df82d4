package com.cyrotec.app.mass.pluginConnector;

/**
 * An answer of the older connector's requests.
 */
public interface YmtResponse {
}
