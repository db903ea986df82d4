/*
 * Shapes of the cart count call: the request sends a client time and the answer nests the total
 * under data.
 */
package com.cyrotec.app.plugin.common.api;

import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;

public class SupplyApi {

    /**
     * 购物车商品数
     */
    @Post("orderv3_read/cart/count?app_key=0")
    public static class ShoppingCartCntRequest extends YmtRequest<ShoppingCartCntResponse> {
        public long client_time;

        public ShoppingCartCntRequest(long client_time) {
            this.client_time = client_time;
        }
    }

    public static class ShoppingCartCntResponse extends YmtResponse {
        public ShoppingCartCnt data;
    }

    public static class ShoppingCartCnt {
        /**
         * Stays 0 unless the answer sets it.
         */
        public int total_count;
    }
}
