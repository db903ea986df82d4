package com.cyrotec.app.internet.api;

/**
 * Data shared by all answers of a kind (see IAPIResponse implementations).
 */
public interface IAPIObject {
}
