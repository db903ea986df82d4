package com.cyrotec.app.plugin.common.util;

/** The Observable request API of a page (see com.cyrotec.app.internet.api.RxAPIFactory). */
public class RxAPIFactory {

    public static com.cyrotec.app.internet.api.RxAPIFactory getRxAPI(Object page) {
        return com.cyrotec.app.internet.api.RxAPIFactory.getRxAPI(page);
    }
}
