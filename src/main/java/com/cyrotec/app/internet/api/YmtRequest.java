package com.cyrotec.app.internet.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the request classes. T names the answer's class; the fields of the subclass are the
 * request's parameters (transient fields are not sent).
 */
public class YmtRequest<T extends IAPIResponse> implements IAPIRequest {

    /** Parameters added to the URL query; subclasses add to the map they get from super. */
    public Map<String, String> getExtraParameters() {
        return new HashMap<>();
    }
}
