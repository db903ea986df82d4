package com.cyrotec.app.internet.api;

import rx.Observable;

/**
 * A page's source of request Observables (see RxAPI); its requests carry the page's stag.
 * fetchOverCache emits the cached answer first, when there is one, then the fresh one.
 */
public class RxAPIFactory {
    private final Object page;

    private RxAPIFactory(Object page) {
        this.page = page;
    }

    public static RxAPIFactory getRxAPI(Object page) {
        return new RxAPIFactory(page);
    }

    public <T extends IAPIResponse> Observable<T> fetch(YmtRequest<T> request) {
        return RxAPI.request(request, null, page);
    }

    public <T extends IAPIResponse> Observable<T> fetchCache(YmtRequest<T> request) {
        return RxAPI.cache(request, null);
    }

    public <T extends IAPIResponse> Observable<T> fetchOverCache(YmtRequest<T> request) {
        return fetchOverCache(request, null);
    }

    public <T extends IAPIResponse> Observable<T> fetchOverCache(YmtRequest<T> request, String path) {
        return Observable.concat(RxAPI.cache(request, path), RxAPI.request(request, path, page));
    }
}
