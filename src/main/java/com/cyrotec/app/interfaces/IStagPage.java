package com.cyrotec.app.interfaces;

/**
 * A page that tags the requests it sends with its statistics tag (stag).
 */
public interface IStagPage {

    String getMyStag();
}
