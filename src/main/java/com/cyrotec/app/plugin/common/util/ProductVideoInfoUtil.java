/*
 * Fetches pages of a supply list's videos through RxAPI and switches to the main thread before
 * handling each response. Each successful page is appended to one list held by the singleton.
 * Callers page by page number and the list's psId, and read the accumulated videos through
 * getProductVideoList.
 */
package com.cyrotec.app.plugin.common.util;

import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.plugin.common.entity.VideoListEntity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/** The videos of a supply list, loaded page by page and kept for the video pages. */
public class ProductVideoInfoUtil {

    public interface CallBack {
        void requestSucceed();

        void requestResponse(List<VideoListEntity.VideoItem> videoItems);

        void requestFailed();
    }

    private static final ProductVideoInfoUtil INSTANCE = new ProductVideoInfoUtil();
    /**
     * Only ever appended to here, so pages from every request build up in one list, even across
     * different psId values; a caller starting over clears the list that getProductVideoList
     * returns.
     */
    private final List<VideoListEntity.VideoItem> productVideoList = new ArrayList<>();

    public static ProductVideoInfoUtil getInstance() {
        return INSTANCE;
    }

    /** The videos loaded so far. */
    public List<VideoListEntity.VideoItem> getProductVideoList() {
        return productVideoList;
    }

    /** Loads a page of the list's videos; the callback runs on the main thread. */
    public void requestVideos(int pageNum, int psId, final CallBack callBack) {
        RxAPI.fetch(new VideoListRequest(psId, pageNum), null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A missing response, or one flagged by isStatusError, goes to requestFailed
                    // and leaves the list unchanged.
                    if (response == null || response.isStatusError()) {
                        callBack.requestFailed();
                        return;
                    }
                    // A null data list counts as an empty page: requestSucceed runs, then
                    // requestResponse receives an empty list.
                    List<VideoListEntity.VideoItem> items = response.data == null ? new ArrayList<>() : response.data;
                    productVideoList.addAll(items);
                    callBack.requestSucceed();
                    callBack.requestResponse(items);
                }, error -> callBack.requestFailed());
    }

    public static class VideoListResponse extends YmtResponse {
        public List<VideoListEntity.VideoItem> data;
    }

    @Post("/feige-main/intro/list")
    public static class VideoListRequest extends YmtRequest<VideoListResponse> {
        private final int ps_id;
        private final int page_num;

        /**
         * The constructor takes ps_id before the page number, the reverse of the argument order in
         * requestVideos.
         */
        VideoListRequest(int ps_id, int page_num) {
            this.ps_id = ps_id;
            this.page_num = page_num;
        }
    }
}
