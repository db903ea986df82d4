/*
 * Two search word calls that share HotSearchResponse, so both answers are read the same way from
 * its result list.
 */
package com.cyrotec.app.plugin.common.api;

import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.plugin.common.entity.SearchSuggestEntity;

import java.util.List;

public class SearchApi {

    /**
     * 热搜词
     */
    @Post("/supply_search/g/v1/hot_search")
    public static class HotSearchRequest extends YmtRequest<HotSearchResponse> {
    }

    /**
     * 搜索框轮播的热词，trade_type:种植业、渔业、食品加工等，空为全部
     */
    @Post("/supply_search/g/v1/hot_box_search")
    public static class HotBoxSearchRequest extends YmtRequest<HotSearchResponse> {
        public String trade_type;

        /**
         * This form leaves trade_type null.
         */
        public HotBoxSearchRequest() {
        }

        public HotBoxSearchRequest(String trade_type) {
            this.trade_type = trade_type;
        }
    }

    public static class HotSearchResponse extends YmtResponse {
        /**
         * Read through getResult; the words sit under result, not data.
         */
        private List<SearchSuggestEntity> result;

        public List<SearchSuggestEntity> getResult() {
            return result;
        }
    }
}
