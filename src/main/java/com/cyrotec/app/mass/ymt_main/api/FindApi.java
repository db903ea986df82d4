/*
 * Pairs a field-less request for the discover endpoint with a response whose result is the list of
 * FindItem entries.
 */
package com.cyrotec.app.mass.ymt_main.api;

import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.ymt_main.apiEntity.FindItem;

import java.util.List;

public class FindApi {
    @Post("uc/ucenter/index/discover.json")
    public static class FindItemListRequest extends YmtRequest<FindItemListResponse> {

    }

    public static class FindItemListResponse extends YmtResponse {

        public List<FindItem> result;		//发现页

    }
}
