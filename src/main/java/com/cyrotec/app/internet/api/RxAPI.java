package com.cyrotec.app.internet.api;

import com.cyrotec.app.internet.API;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * API requests as Observables, run on a background scheduler. fetch emits the answer (whatever
 * its status) or an error when the request failed; fetchCache emits the last successful answer to
 * the same request, or nothing. page is the calling page or its stag (see API).
 */
public class RxAPI {
    public static <T extends IAPIResponse> Observable<T> fetch(YmtRequest<T> request, Object page) {
        return request(request, null, page);
    }

    public static <T extends IAPIResponse> Observable<T> fetchCache(YmtRequest<T> request) {
        return cache(request, null);
    }

    static <T extends IAPIResponse> Observable<T> request(YmtRequest<T> request, String path, Object page) {
        return Observable.fromCallable(() -> API.execute(request, path, page)).subscribeOn(Schedulers.io());
    }

    static <T extends IAPIResponse> Observable<T> cache(YmtRequest<T> request, String path) {
        return Observable.defer(() -> {
            T cached = API.cached(request, path);
            return cached == null ? Observable.<T>empty() : Observable.just(cached);
        }).subscribeOn(Schedulers.io());
    }
}
