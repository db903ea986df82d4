package com.cyrotec.app.plugin.common.util;

import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.internet.api.YmtRequest;

import rx.Observable;

/** Requests as Observables (see com.cyrotec.app.internet.api.RxAPI). */
public class RxAPI {

    public static <T extends IAPIResponse> Observable<T> fetch(YmtRequest<T> request, Object tag) {
        return com.cyrotec.app.internet.api.RxAPI.fetch(request, tag);
    }
}
