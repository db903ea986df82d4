package com.cyrotec.app.internet.api;

/**
 * A request class annotated with @Post or @Get; see YmtRequest.
 */
public interface IAPIRequest extends com.cyrotec.app.fetchers.api.IAPIRequest {
}
