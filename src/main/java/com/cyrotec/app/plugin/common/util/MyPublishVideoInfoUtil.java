/*
 * Fetches pages of the user's published videos through RxAPI and switches to the main thread
 * before handling each response. Each successful page is appended to one list held by the
 * singleton. Callers page with a page number and the pt_id cursor, and read the accumulated videos
 * through getMyVideoList.
 */
package com.cyrotec.app.plugin.common.util;

import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.plugin.common.entity.MyVideoListEntity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/** The user's published videos, loaded page by page after a cursor (pt_id) and kept for the pages. */
public class MyPublishVideoInfoUtil {

    public interface CallBack {
        void requestSucceed();

        void requestResponse(List<MyVideoListEntity.VideoItem> videoItems);

        void requestFailed();
    }

    private static final MyPublishVideoInfoUtil INSTANCE = new MyPublishVideoInfoUtil();
    /**
     * Only ever appended to here, so pages build up across calls; to start over, a caller clears
     * the list that getMyVideoList returns.
     */
    private final List<MyVideoListEntity.VideoItem> myVideoList = new ArrayList<>();

    public static MyPublishVideoInfoUtil getInstance() {
        return INSTANCE;
    }

    /** The videos loaded so far. */
    public List<MyVideoListEntity.VideoItem> getMyVideoList() {
        return myVideoList;
    }

    /** Loads the page after the video ptId; the callback runs on the main thread. */
    public void requestVideos(int pageNum, String ptId, final CallBack callBack) {
        RxAPI.fetch(new MyVideoListRequest(pageNum, ptId), null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A missing response, or one flagged by isStatusError, goes to requestFailed
                    // and adds nothing to the list.
                    if (response == null || response.isStatusError()) {
                        callBack.requestFailed();
                        return;
                    }
                    // A null data list counts as an empty page, so the call still succeeds:
                    // requestSucceed runs, then requestResponse receives an empty list.
                    List<MyVideoListEntity.VideoItem> items = response.data == null ? new ArrayList<>() : response.data;
                    myVideoList.addAll(items);
                    callBack.requestSucceed();
                    // requestSucceed runs before requestResponse, and by then the page is already
                    // in myVideoList.
                    callBack.requestResponse(items);
                }, error -> callBack.requestFailed());
    }

    public static class MyVideoListResponse extends YmtResponse {
        public List<MyVideoListEntity.VideoItem> data;
    }

    @Post("/feige-main/intro/my_list")
    public static class MyVideoListRequest extends YmtRequest<MyVideoListResponse> {
        private final int page_num;
        private final String pt_id;

        MyVideoListRequest(int page_num, String pt_id) {
            this.page_num = page_num;
            this.pt_id = pt_id;
        }
    }
}
